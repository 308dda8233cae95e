// Stand-in for Fabric (io.fabric.sdk.android.Fabric) under the name its caller writes; these machines
// cannot reach it: kits are not started, nothing is reported.
package e.a.a.a;

import android.content.Context;

public final class c_2 {
    /** with */
    public static c_2 a(Context context, Object... kits) {
        return new c_2();
    }
}
