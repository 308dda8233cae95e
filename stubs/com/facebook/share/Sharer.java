// Stand-in for the Facebook SDK's Sharer (see com.facebook.CallbackManager): a share never succeeds.
package com.facebook.share;

public interface Sharer {

    final class Result {
        private Result() {
        }
    }
}
