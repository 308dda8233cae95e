// Stand-in for the Facebook SDK's ShareContent (see com.facebook.CallbackManager).
package com.facebook.share.model;

public abstract class ShareContent {
}
