// Stand-in replacement for DBFlow's SQLite (com.raizlabs.android.dbflow, 4.x API) under the name its callers write, written for this project.
package b.d.a.a.g.e;

import com.raizlabs.android.dbflow.sql.language.Select;
/** Query starters. */
public final class q {

    private q() {
    }

    /** SELECT COUNT(*); meant for hasData or a count. */
    public static Select b() {
        return new Select("COUNT(*)");
    }
}
