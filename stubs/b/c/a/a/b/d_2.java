// Stand-in for Google Analytics' HitBuilders.EventBuilder under the name its callers write: builds the
// hit's fields; the tracker stand-in drops them.
package b.c.a.a.b;

import java.util.HashMap;
import java.util.Map;

public class d_2 {
    private final Map<String, String> params = new HashMap<>();

    /** setCategory */
    public d_2 b(String category) {
        params.put("&ec", category);
        return this;
    }

    /** setAction */
    public d_2 a(String action) {
        params.put("&ea", action);
        return this;
    }

    /** setLabel */
    public d_2 c(String label) {
        params.put("&el", label);
        return this;
    }

    /** build */
    public Map<String, String> a() {
        return new HashMap<>(params);
    }
}
