package unnamed;

import com.talvovo.dingTalk.im.IMException;
import com.talvovo.dingTalk.im.auth.IMConnectionStatus;
import com.talvovo.dingTalk.im.auth.IMLoginStatus;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 登录状态与长连接状态的监听中心，IMBizManager 在状态变化时通知这里
 */
public class IMAuthManager {
    public static volatile IMAuthManager instance;

    public CopyOnWriteArraySet<AuthListener> authListeners = new CopyOnWriteArraySet<>();
    public CopyOnWriteArraySet<ConnectionListener> connectionListeners =
            new CopyOnWriteArraySet<>();

    public static IMAuthManager getInstance() {
        if (instance == null) {
            synchronized (IMAuthManager.class) {
                if (instance == null) {
                    instance = new IMAuthManager();
                }
            }
        }
        return instance;
    }

    /**
     * 登录状态监听
     */
    public interface AuthListener {
        void onLoginStatusChanged(IMLoginStatus status);

        /**
         * 被踢下线或在别处登出
         */
        void onUserLoggedOut(String uid);

        void onAuthError(IMException error);

        /**
         * 登录后服务可用
         */
        default void onReady() {
        }

        default void onLogout() {
        }
    }

    /**
     * 长连接状态监听
     */
    public interface ConnectionListener {
        void onConnectionStatusChanged(IMConnectionStatus status);
    }

    /**
     * 同一个监听只登记一次
     */
    public void registerAuthListener(AuthListener listener) {
        if (listener != null) {
            authListeners.add(listener);
        }
    }

    public void unregisterAuthListener(AuthListener listener) {
        if (listener != null) {
            authListeners.remove(listener);
        }
    }

    public void addConnectionListener(ConnectionListener listener) {
        if (listener != null) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(ConnectionListener listener) {
        if (listener != null) {
            connectionListeners.remove(listener);
        }
    }

    public void notifyLoginStatusChanged(IMLoginStatus status) {
        for (AuthListener listener : authListeners) {
            listener.onLoginStatusChanged(status);
        }
    }

    public void notifyReady() {
        for (AuthListener listener : authListeners) {
            listener.onReady();
        }
    }

    public void notifyLogout() {
        for (AuthListener listener : authListeners) {
            listener.onLogout();
        }
    }

    public void notifyAuthError(IMException error) {
        for (AuthListener listener : authListeners) {
            listener.onAuthError(error);
        }
    }

    public void notifyConnectionStatusChanged(IMConnectionStatus status) {
        for (ConnectionListener listener : connectionListeners) {
            listener.onConnectionStatusChanged(status);
        }
    }
}
