// Stands in for the IM SDK's AIMAuthListener (com.alibaba.android.ark): sign-in results of the auth
// service.
package com.alibaba.android.ark;

public abstract class AIMAuthListener {
    public abstract void OnLogin(AIMUserId userId);

    public abstract void OnLogout(AIMUserId userId);

    public abstract void OnLoginFailure(AIMError error);
}
