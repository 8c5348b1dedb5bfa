// Stands in for the IM SDK's AIMAuthTokenGotCallback (com.alibaba.android.ark): receives a fetched
// token.
package com.alibaba.android.ark;

public abstract class AIMAuthTokenGotCallback {
    public abstract void OnSuccess(AIMAuthToken token);
    public abstract void OnFailure(int code, String message);
}
