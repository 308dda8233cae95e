// Stand-in replacement for DBFlow's IProperty (com.raizlabs.android.dbflow, 4.x API) under the name its callers write, written for this project.
package b.d.a.a.g.e.v;

/** A column of a table. */
public interface a_2 {

    /** The quoted column name, e.g. "`name`". */
    String getQuery();
}
