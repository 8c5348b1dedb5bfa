/*
 * Keeps one process-wide set of keyed script callbacks and relays IM events to all of them. The
 * first added callback registers four listeners: conversation, message, connection and auth.
 * Removing the last callback unregisters them. Each listener copies the current callbacks, turns
 * its event into an event name plus a string payload, and calls every callback with that pair.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.talvovo.dingTalk.im.IMException;
import com.talvovo.dingTalk.im.auth.IMConnectionStatus;
import com.talvovo.dingTalk.im.auth.IMLoginStatus;
import com.talvovo.dingTalk.im.util.ConversationUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;

/**
 * 全局IM回调管理器
 * 单例模式，全局唯一实例
 */
public class ImCallbackManager {
    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully built
     * instance.
     */
    public static volatile ImCallbackManager instance;
    /**
     * Holds one callback per key, so adding again under the same key replaces the earlier
     * callback.
     */
    public ConcurrentHashMap<String, JsFunctionCallback> callbacks;
    /**
     * Tells whether the four listeners are registered. It is changed only inside the synchronized
     * add and remove methods, so registration and removal happen once per cycle.
     */
    public boolean subscribed;

    public ImCallbackManager() {
        callbacks = new ConcurrentHashMap<>();
        subscribed = false;
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static ImCallbackManager getInstance() {
        if (instance == null) {
            synchronized (ImCallbackManager.class) {
                if (instance == null) {
                    instance = new ImCallbackManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加回调并注册监听
     */
    public synchronized void addCallback(@NonNull String key, @NonNull JsFunctionCallback callback) {
        callbacks.put(key, callback);
        // Listeners are registered only on the change from no subscription to subscribed, so a
        // second or later callback does not register them twice.
        if (!subscribed) {
            subscribed = true;
            IMService.getInstance().addConversationListener(conversationListener);
            IMAuthManager.getInstance().addConnectionListener(connectionListener);
            IMAuthManager.getInstance().registerAuthListener(authListener);
            AimMsgEventDispatcher.getInstance().addListener(messageListener);
        }
    }

    /**
     * 移除回调，如果没有任何回调则取消监听
     */
    public synchronized void removeCallback(@NonNull String key, @NonNull JsFunctionCallback callback) {
        JsFunctionCallback existing = callbacks.get(key);
        // Compares by identity, so a stale remove does not drop a newer callback. For example,
        // after add("a", c1), add("a", c2) and remove("a", c1), c2 stays registered.
        if (existing == callback) {
            callbacks.remove(key);
            // Unsubscribes only when the last callback is gone, so the next addCallback subscribes
            // again.
            if (callbacks.isEmpty() && subscribed) {
                subscribed = false;
                IMService.getInstance().removeConversationListener(conversationListener);
                IMAuthManager.getInstance().removeConnectionListener(connectionListener);
                IMAuthManager.getInstance().unregisterAuthListener(authListener);
                AimMsgEventDispatcher.getInstance().removeListener(messageListener);
            }
        }
    }

    /**
     * Maps each conversation delivery state to a fixed event name. For example, onSending is sent
     * as "onBizTypeChanged" and onMuted as "onConversationListLastMessageChanged".
     */
    public MessageListListener conversationListener = new MessageListListener() {
        @Override
        public void onSending(List<IMConversation> conversations) {
            notifyCallbacks(conversations, "onBizTypeChanged");
        }

        @Override
        public void onSent(List<IMConversation> conversations) {
            notifyCallbacks(conversations, "onConversationListRefreshed");
        }

        @Override
        public void onDelivered(List<IMConversation> conversations) {
            notifyCallbacks(conversations, "onConversationListRemoved");
        }

        @Override
        public void onRead(List<IMConversation> conversations) {
            notifyCallbacks(conversations, "onConversationListUnreadCountChanged");
        }

        @Override
        public void onFailed(List<IMConversation> conversations) {
            notifyCallbacks(conversations, "onConversationListDraftChanged");
        }

        @Override
        public void onRecalled(List<IMConversation> conversations) {
            notifyCallbacks(conversations, "onConversationListAdded");
        }

        @Override
        public void onDeleted(List<IMConversation> conversations) {
            notifyCallbacks(conversations, "onConversationListExtensionChanged");

        }

        @Override
        public void onPending(List<IMConversation> conversations) {

        }

        @Override
        public void onMuted(List<IMConversation> conversations) {
            notifyCallbacks(conversations, "onConversationListLastMessageChanged");
        }

        @Override
        public void onPinned(List<IMConversation> conversationList) {

        }

        public final void notifyCallbacks(List<IMConversation> conversations, String eventType) {
            List<JsFunctionCallback> snapshot;
            synchronized (this) {
                // Copies the callbacks before calling them, so adds or removes during dispatch do
                // not affect this round.
                snapshot = new ArrayList<>(callbacks.values());
            }
            // Returning here when no callbacks exist skips converting the conversations to JSON.
            if (snapshot.isEmpty()) return;
            // Serializes once and passes the same string to every callback.
            String json = ConversationUtil.conversationsToJson(conversations).toString();
            for (JsFunctionCallback cb : snapshot) {
                cb.callback(eventType, json);
            }
        }
    };

    /**
     * A successful result is sent as "onNewMessageListArrived" and a failed one as
     * "onMessageListRecalled". Either way the message list is sent as a JSON array string.
     */
    public ResultListCallback messageListener = new ResultListCallback() {
        @Override
        public void onSuccess(List<IMMessageModel> messageModelList) {
            dispatchEvent("onNewMessageListArrived", messageModelList);
        }

        @Override
        public void onFailure(List<IMMessageModel> messageModelList) {
            dispatchEvent("onMessageListRecalled", messageModelList);
        }

        public void dispatchEvent(String eventName, List<IMMessageModel> messages) {
            List<JsFunctionCallback> snapshot;
            synchronized (this) {
                snapshot = new ArrayList<>(callbacks.values());
            }
            if (snapshot.isEmpty()) return;
            String data = MessageContentBuilder.toJsonArray(messages).toString();
            for (JsFunctionCallback cb : snapshot) {
                cb.callback(eventName, data);
            }
        }
    };

    public IMAuthManager.ConnectionListener connectionListener = new IMAuthManager.ConnectionListener() {
        @Override
        public void onConnectionStatusChanged(IMConnectionStatus status) {
            List<JsFunctionCallback> snapshot;
            synchronized (this) {
                snapshot = new ArrayList<>(callbacks.values());
            }
            if (snapshot.isEmpty()) return;
            for (JsFunctionCallback function : snapshot) {
                // Passes the status value itself as the payload, without JSON wrapping.
                function.callback("onConnectionStatusChanged", status.getValue());
            }
        }
    };

    public IMAuthManager.AuthListener authListener = new IMAuthManager.AuthListener() {
        @Override
        public void onLoginStatusChanged(IMLoginStatus status) {
            // The payload is a two-element JSON array: the login status value, then the current
            // user id, or an empty string when there is none.
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(status.getValue());
            String userId = AccountStore.getUid();
            jsonArray.put(TextUtils.isEmpty(userId) ? "" : userId);
            dispatchAuthEvent("onLoginStatusChanged", jsonArray.toString());
        }

        @Override
        public void onUserLoggedOut(String userId) {
            // Passes the logged-out user id as the raw payload, under the event name
            // "onUserKickOut".
            dispatchAuthEvent("onUserKickOut", userId);
        }

        @Override
        public void onLogout() {
        }

        @Override
        public void onAuthError(IMException error) {
            // The error reaches callbacks as its own JSON form under the event name "onError".
            dispatchAuthEvent("onError", error.toJSON());
        }

        public final void dispatchAuthEvent(String eventType, String data) {
            List<JsFunctionCallback> snapshot;
            synchronized (this) {
                snapshot = new ArrayList<>(callbacks.values());
            }
            if (snapshot.isEmpty()) return;
            for (JsFunctionCallback cb : snapshot) {
                cb.callback(eventType, data);
                // Logs once per callback, after that callback has run.
                Logger3.logDebug("AjxModuleIm", "disp a t c hAuthStatus: " + eventType + "/" + data + "/ callback: " + cb);
            }
        }
    };
}
