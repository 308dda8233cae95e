// Stand-in replacement for DBFlow's Delete (com.raizlabs.android.dbflow, 4.x API) under the name its callers write, written for this project.
package b.d.a.a.g.e;

import com.raizlabs.android.dbflow.sql.language.From;
/** DELETE FROM a model's table; runs with execute(). */
public class f_2 {

    public f_2() {
    }

    public <T> From<T> a(Class<T> table) {
        return new From<>("DELETE ", table);
    }
}
