// Stand-in replacement for DBFlow's QueryBuilder (com.raizlabs.android.dbflow, 4.x API) under the name its callers write, written for this project.
package b.d.a.a.g;

/** SQL name helpers. */
public final class c_2 {

    private c_2() {
    }

    /** The name in backticks, unless it is already in backticks (null stays null). */
    public static String c(String name) {
        if (name == null || (name.length() > 1 && name.startsWith("`") && name.endsWith("`"))) {
            return name;
        }
        return "`" + name.replace("`", "``") + "`";
    }
}
