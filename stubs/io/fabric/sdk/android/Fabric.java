// Stand-in for Fabric (io.fabric.sdk.android), which these machines cannot reach: kits are not started,
// nothing is reported.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
