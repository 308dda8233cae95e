// Stand-in replacement for DBFlow's OrderBy (com.raizlabs.android.dbflow, 4.x API) under the name its callers write, written for this project.
package b.d.a.a.g.e;


/** An ORDER BY term; descending unless e() (ascending) is called, as in DBFlow. */
public class o {

    private final String column;
    private boolean ascending;

    private o(String column, boolean ascending) {
        this.column = column;
        this.ascending = ascending;
    }

    public static o a(b.d.a.a.g.e.v.a_2 property) {
        return new o(property.getQuery(), false);
    }

    public o e() {
        ascending = true;
        return this;
    }

    public String getQuery() {
        return column + (ascending ? " ASC" : " DESC");
    }
}
