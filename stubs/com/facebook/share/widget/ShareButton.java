// Stand-in for the Facebook SDK's ShareButton (see ShareButtonBase).
package com.facebook.share.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ShareButton extends ShareButtonBase {

    public ShareButton(Context context, AttributeSet attrs) {
        super(context, attrs, "Поделиться");
    }
}
