// Stands in for the IM SDK's AIMAuthService (com.alibaba.android.ark): signing in. The stand-in
// asks the token callback for a token and takes any token it is given; a failure of the callback
// fails the sign-in.
package com.alibaba.android.ark;

import java.util.concurrent.CopyOnWriteArraySet;

public class AIMAuthService {
    private final AIMUserId userId;
    private final CopyOnWriteArraySet<AIMAuthListener> listeners = new CopyOnWriteArraySet<>();
    private volatile boolean loggedIn;
    private volatile AIMAuthToken token;

    public AIMAuthService(AIMUserId userId) {
        this.userId = userId;
    }

    public void AddListener(AIMAuthListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void RemoveListener(AIMAuthListener listener) {
        listeners.remove(listener);
    }

    public void RemoveAllListeners() {
        listeners.clear();
    }

    public void Login(AIMAuthTokenCallback tokenCallback) {
        if (tokenCallback == null) {
            loggedIn = true;
            for (AIMAuthListener l : listeners) {
                l.OnLogin(userId);
            }
            return;
        }
        tokenCallback.OnCallback(userId, new AIMAuthTokenGotCallback() {
            @Override
            public void OnSuccess(AIMAuthToken authToken) {
                token = authToken;
                loggedIn = true;
                for (AIMAuthListener l : listeners) {
                    l.OnLogin(userId);
                }
            }

            @Override
            public void OnFailure(int code, String message) {
                loggedIn = false;
                AIMError error = new AIMError(code, message);
                for (AIMAuthListener l : listeners) {
                    l.OnLoginFailure(error);
                }
            }
        });
    }

    public void Logout() {
        boolean was = loggedIn;
        loggedIn = false;
        token = null;
        if (was) {
            for (AIMAuthListener l : listeners) {
                l.OnLogout(userId);
            }
        }
    }
}
