// Stand-in for the Facebook SDK (com.facebook, 4.x API), which these machines cannot reach: nobody is
// ever signed in; a login or share attempt ends in its callback's onCancel.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            // No Facebook activity ever answers, so there is no result to hand on.
            return (requestCode, resultCode, data) -> false;
        }
    }
}
