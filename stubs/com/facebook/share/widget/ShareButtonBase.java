// Stand-in for the Facebook SDK's share buttons (see com.facebook.CallbackManager): a plain button whose
// tap is a share attempt that ends in the registered callback's onCancel.
package com.facebook.share.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public abstract class ShareButtonBase extends Button {

    private ShareContent shareContent;
    private FacebookCallback<Sharer.Result> callback;

    protected ShareButtonBase(Context context, AttributeSet attrs, String label) {
        super(context, attrs);
        if (getText().length() == 0) setText(label);
        setOnClickListener(v -> {
            if (callback != null) callback.onCancel();
        });
    }

    public ShareContent getShareContent() {
        return shareContent;
    }

    public void setShareContent(ShareContent shareContent) {
        this.shareContent = shareContent;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }
}
