// Stand-in replacement for DBFlow's ITransaction (com.raizlabs.android.dbflow, 4.x API) under the name its callers write, written for this project.
package b.d.a.a.h.m.m;


/** Work run by b.d.a.a.c.c_2.executeTransaction inside one SQLite transaction. */
public interface c_2 {
    void a(b.d.a.a.h.m.i_2 databaseWrapper);
}
