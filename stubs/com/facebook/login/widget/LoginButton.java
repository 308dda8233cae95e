// Stand-in for the Facebook SDK's LoginButton (see com.facebook.CallbackManager): a plain button whose
// tap is a login attempt that ends in onCancel.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.login.LoginManager;

public class LoginButton extends Button {

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText().length() == 0) setText("Войти через Facebook");
        setOnClickListener(v -> LoginManager.getInstance().logIn());
    }
}
