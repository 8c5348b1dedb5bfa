// Stands in for the IM SDK's AIMAuthTokenCallback (com.alibaba.android.ark): asked for a token when
// signing in.
package com.alibaba.android.ark;

public abstract class AIMAuthTokenCallback {
    public abstract void OnCallback(AIMUserId userId, AIMAuthTokenGotCallback callback);
}
