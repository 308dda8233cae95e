// Stand-in for the Facebook SDK's SendButton (see ShareButtonBase).
package com.facebook.share.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SendButton extends ShareButtonBase {

    public SendButton(Context context, AttributeSet attrs) {
        super(context, attrs, "Отправить");
    }
}
