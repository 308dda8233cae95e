// Stand-in for Google Analytics' Tracker under the name its callers write: hits are dropped.
package b.c.a.a.b;

import java.util.Map;

public class i_2 {
    /** send */
    public void a(Map<String, String> params) {
    }

    /** setScreenName */
    public void f(String screenName) {
    }

    /** The three enable… switches App.onCreate turns on (exception reporting, advertising id, activity tracking). */
    public void a(boolean enable) {
    }

    public void b(boolean enable) {
    }

    public void c(boolean enable) {
    }
}
