// Stand-in for the Facebook SDK's LoginManager (see com.facebook.CallbackManager): every login attempt
// ends in the registered callbacks' onCancel.
package com.facebook.login;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.List;

public class LoginManager {

    private static LoginManager instance;
    private final List<FacebookCallback<LoginResult>> callbacks = new ArrayList<>();

    public static synchronized LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbacks.add(callback);
    }

    /** A login attempt: Facebook cannot be reached, so it is cancelled. */
    public void logIn() {
        for (FacebookCallback<LoginResult> callback : new ArrayList<>(callbacks)) callback.onCancel();
    }
}
