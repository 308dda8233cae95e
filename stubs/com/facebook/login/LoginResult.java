// Stand-in for the Facebook SDK's LoginResult (see com.facebook.CallbackManager): never produced.
package com.facebook.login;

public final class LoginResult {

    private LoginResult() {
    }
}
