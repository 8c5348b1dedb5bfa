/*
 * Provides a process-wide entry point to an IM engine. A static config gates login, logout and biz
 * registration, which are handed to a lazily built IMBizManager, while conversation queries and
 * creation go straight to the engine services held in aimServices. An inner auth listener is
 * registered whenever registerBiz, unregisterBiz, login or logout passes its config check. It
 * reacts to login status changes by setting up the engine and attaching the conversation
 * dispatcher's listeners. On logout it detaches them, discards the dispatcher and clears the
 * conversation cache. setBizConfig must be called before the login-related methods do real work,
 * while most conversation calls report "not login" when no conversation service is present.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.ark.AIMConvCreateSingleConvParam;
import com.alibaba.android.ark.AIMConvService;
import com.alibaba.android.ark.AIMGroupService;
import com.talvovo.dingTalk.im.IMException;
import com.talvovo.dingTalk.im.auth.IMBizManager;
import com.talvovo.dingTalk.im.auth.IMLoginStatus;
import com.talvovo.dingTalk.im.util.ConversationUtil;

import java.util.HashMap;
import java.util.List;

public class IMService {
    /**
     * Singleton created by getInstance with double-checked locking; it is volatile so a thread
     * reading outside the lock sees a fully built instance.
     */
    public static volatile IMService instance;
    /**
     * Static config shared by every call; it stays null until setBizConfig, and each login-related
     * method treats null as not initialized.
     */
    public static volatile ActionDialogConfig bizConfig;

    /**
     * Built lazily by getConversationManager and set to null on logout, so each login session gets
     * a fresh dispatcher over the same conversationCache.
     */
    public volatile ConversationEventDispatcher conversationManager;
    /**
     * Created once, from whichever config the first getBizManager call passes; later configs never
     * replace it.
     */
    public volatile IMBizManager bizManager;

    /**
     * Holds the engine services; the conversation methods treat a null convService as not logged
     * in.
     */
    public AIMEngineHolder aimServices;
    /**
     * Cache shared with the dispatcher and with the list and lookup proxies; it is cleared on
     * logout.
     */
    public ConvStore conversationCache;

    public IMAuthManager.AuthListener authListener = new IMAuthManager.AuthListener() {
        // Last status this listener saw, compared against each new status so that setup and
        // teardown run only on a real transition.
        public IMLoginStatus loginStatus = IMLoginStatus.IM_STATUS_NON_LOGIN;

        @Override
        public synchronized void onLoginStatusChanged(IMLoginStatus status) {
            // Example: NON_LOGIN then LOGIN_ED runs onLoggedIn once. A repeated LOGIN_ED falls to
            // the else branch and is only recorded. LOGIN_ED then NON_LOGIN runs onLoggedOut. Any
            // other status value is only recorded, without setup or teardown.
            if (loginStatus != IMLoginStatus.IM_STATUS_LOGIN_ED && status == IMLoginStatus.IM_STATUS_LOGIN_ED) {
                loginStatus = status;
                onLoggedIn();
            } else if (loginStatus == IMLoginStatus.IM_STATUS_LOGIN_ED && status == IMLoginStatus.IM_STATUS_NON_LOGIN) {
                loginStatus = status;
                onLoggedOut();
            } else {
                loginStatus = status;
            }
        }

        @Override
        public synchronized void onUserLoggedOut(String uid) {
            // Forces the logged-out state and runs teardown whatever the previous status was,
            // unlike onLoginStatusChanged.
            loginStatus = IMLoginStatus.IM_STATUS_NON_LOGIN;
            onLoggedOut();
        }

        @Override
        public synchronized void onReady() {
            // Re-attaches message events and conversation listeners only; engine setup and group
            // listeners are left to onLoggedIn.
            AimMsgEventDispatcher.getInstance().refreshRegistration();
            getConversationManager().registerConvListeners(aimServices.convService);

        }

        @Override
        public void onAuthError(IMException error) {
            // Auth errors are only logged; the recorded status is not changed.
            Logger3.logDebug("IMService", "auth error:" + error.toString());
        }

        public final void onLoggedIn() {
            // Setup runs before the registrations below, which read convService and groupService
            // from this same holder.
            aimServices.onSetup();
            AimMsgEventDispatcher.getInstance().refreshRegistration();

            getConversationManager().registerConvListeners(aimServices.convService);
            getConversationManager().registerGroupChangeListener(aimServices.groupService);
            getConversationManager().registerGroupMemberChangeListener(aimServices.groupService);

        }

        public final void onLoggedOut() {
            AccountStore.reset();
            AimMsgEventDispatcher.getInstance().clearAll();
            // Holding the same lock as getConversationManager keeps another thread from creating a
            // dispatcher between unregistering and nulling the field. The getConversationManager
            // calls inside re-enter the lock and reuse the current instance.
            synchronized (IMService.this) {
                getConversationManager().unregisterConvListeners(aimServices.convService);
                getConversationManager().unregisterGroupChangeListener(aimServices.groupService);
                getConversationManager().unregisterGroupMemberChangeListener(aimServices.groupService);
                conversationManager = null;
            }
            // Listeners are detached from the holder's convService and groupService before
            // aimServices.logout() is called, and the cache is cleared last.
            aimServices.logout();
            conversationCache.clear();
        }
    };

    public IMService() {
        aimServices = new AIMEngineHolder();
        conversationCache = new ConvStore();
    }

    public static IMService getInstance() {
        if (instance == null) {
            synchronized (IMService.class) {
                if (instance == null) {
                    instance = new IMService();
                }
            }
        }
        return instance;
    }


    /**
     * The first non-null config wins and later calls are ignored, so AccountStore.setCorpId runs
     * at most once.
     */
    public static synchronized void setBizConfig(ActionDialogConfig config) {
        if (bizConfig == null) {
            bizConfig = config;
            AccountStore.setCorpId(bizConfig.appName);
        }
    }

    /**
     * register biz type
     *
     * @param bizType biz type
     * @return false if not initialized, else the result of the biz manager
     */

    public boolean registerBiz(String bizType) {
        // Without a config no biz manager can be built, so the call fails fast and the auth
        // listener is not registered.
        if (bizConfig == null) {
            Logger3.logError("IMService", "registerBiz error, invoke initialize method first.");
            return false;
        }

        // The auth listener is registered before delegating, so status changes reported afterwards
        // reach the setup and teardown logic.
        IMAuthManager.getInstance().registerAuthListener(authListener);

        return getBizManager(bizConfig).registerBiz(bizType);
    }

    /**
     * unregister biz type
     *
     * @return false if not initialized, else the result of the biz manager
     */

    public boolean unregisterBiz(String bizType) {
        if (bizConfig == null) {
            Logger3.logError("IMService", "unregisterBiz error, invoke initialize method first.");
            return false;
        }

        IMAuthManager.getInstance().registerAuthListener(authListener);

        return getBizManager(bizConfig).unregisterBiz(bizType);
    }

    /**
     * Logs in with the given uid. Fails if not initialized, if the uid is empty
     * or if a different uid is still logged in (logout() must be invoked first).
     *
     * @param uid uid
     */

    public synchronized void login(String uid, ImCallback callback) {

        // Reads the static field once into a local, so the null check and getBizManager see the
        // same value.
        ActionDialogConfig bizConfig = IMService.bizConfig;
        // Error codes used in this class: -3 for not initialized or a changed uid, -2 for an
        // invalid argument, and -4 when no conversation service is present.
        if (bizConfig == null) {
            if (callback != null) {
                callback.onError(new IMException(-3, "invoke initialize method first."));
            }
            Logger3.logError("IMService", "login error, invoke initialize method first.");
            return;
        }

        if (TextUtils.isEmpty(uid)) {
            if (callback != null) {
                callback.onError(new IMException(-2, "uid can not be null."));
            }
            Logger3.logError("IMService", "login error, uid can not be null.");
            return;
        }

        // Example: a stored uid "a" with uid "a" proceeds as a re-login. A stored "a" with uid "b"
        // fails with -3. With no stored uid, any non-empty uid proceeds.
        String lastUid = AccountStore.getUid();
        if (!TextUtils.isEmpty(lastUid) && !lastUid.equals(uid)) {
            IMException imException = new IMException(-3,
                    "login error, uid is changed, you should logout first；last uid：" + lastUid + ", current uid: " + uid);
            if (callback != null) {
                callback.onError(imException);
            }
            Logger3.logError("IMService", imException.toString());
            return;
        }
        IMAuthManager.getInstance().registerAuthListener(authListener);

        // Once these checks pass, success and any later failure are reported to callback by the
        // biz manager, not here.
        getBizManager(bizConfig).login(uid, callback);
    }

    /**
     * check login status
     *
     * @return true if logged in, or false
     */

    public boolean isLoggedIn() {
        return getLoginStatus() == IMLoginStatus.IM_STATUS_LOGIN_ED;
    }

    /**
     * get current login status
     *
     * @return IMLoginStatus constants, IM_STATUS_NON_LOGIN when not initialized.
     */

    public IMLoginStatus getLoginStatus() {
        if (bizConfig == null) {
            return IMLoginStatus.IM_STATUS_NON_LOGIN;
        }

        // Status comes from the biz manager, not from the auth listener's own loginStatus field.
        return getBizManager(bizConfig).getLoginStatus();
    }

    public synchronized void logout(ImCallback callback) {
        if (bizConfig == null) {
            if (callback != null) {
                callback.onError(new IMException(-3, "invoke initialize method first."));
            }
            Logger3.logError("IMService", "logout error, invoke initialize method first.");
            return;
        }
        IMAuthManager.getInstance().registerAuthListener(authListener);

        getBizManager(bizConfig).logout(callback);
    }

    /**
     * Creates a single chat conversation with the given uid.
     */
    public void createSingleConversation(String uid, String bizType, HashMap<String, String> hashMap, ImEventListener callback) {

        // Captured once, so the null check and the call below use the same service reference.
        AIMConvService aimService = aimServices.convService;
        if (aimService == null) {
            if (callback != null) {
                callback.onError(new IMException(-4, "you are not login."));
                // The error is logged only when a callback is present.
                Logger3.logError("IMService", String.format("%s, you are not login.", "createSingleConversation fail"));
            }
            return;
        }
        AIMConvCreateSingleConvParam param = ConversationUtil.buildSingleConvParam(uid, bizType);
        // ext is set to the caller's map after the param is built, replacing whatever the builder
        // put there.
        param.ext = hashMap;
        aimService.CreateSingleConversation(param, new ConvCreateListenerProxy(callback), null);
    }

    public IMConversation getCacheConversation(String cid) {
        // A null or empty cid returns null without touching the cache, the same result a caller
        // gets on a cache miss.
        if (TextUtils.isEmpty(cid)) {
            Logger3.logError("IMService", "getCacheConversation fail, cid is null.");
            return null;
        }

        return conversationCache.getConversation(cid);
    }

    public List<IMConversation> getCachedConversations() {
        return conversationCache.getConversations();
    }

    public void loadConversations(String anchorCid, int count, ConversationListCallback callback) {
        // The range is checked before login state, so a count of 0 or 101 fails with -2 even when
        // logged out, while 1 through 100 pass.
        if (count < 1 || count > 100) {
            if (callback != null) {
                callback.onError(new IMException(-2, "count must between 1 and 100."));
            }
            return;
        }


        AIMConvService aimService = aimServices.convService;
        if (aimService == null) {
            if (callback != null) {
                callback.onError(new IMException(-4, "you are not login."));
            }
            Logger3.logError("IMService", String.format("%s, you are not login.", "loadConversationsWithCid fail"));
            return;
        }

        // Lists from the local store starting at anchorCid; the proxy receives the cache and the
        // requested count along with callback.
        aimService.ListLocalConversationsWithCid(anchorCid, count, new ConvListProxy(conversationCache, count, callback));
    }

    public void getConversation(final String cid, ImEventListener callback) {
        // With no callback there is nowhere to report, so nothing is looked up.
        if (callback == null) {
            return;
        }

        if (TextUtils.isEmpty(cid)) {
            callback.onError(new IMException(-2, "cid is null."));
            return;
        }

        // A cache hit is answered synchronously through onConversationUpdated without asking the
        // service. Only a miss goes to GetConversation, whose proxy also receives the cache.
        IMConversation cached = getCacheConversation(cid);
        if (cached != null) {
            callback.onConversationUpdated(cached);
            return;
        }

        AIMConvService aimService = aimServices.convService;
        if (aimService != null) {
            aimService.GetConversation(cid, new ConversationListenerProxy(conversationCache, callback));
        } else {
            callback.onError(new IMException(-4, "you are not login."));
            Logger3.logError("IMService", String.format("%s, you are not login.", "getConversation fail"));
        }
    }


    public void hideConversation(String cid, MsgDeleteCallback callback) {
        // The callback check comes first, so a null callback skips even the login check.
        if (callback == null) {
            return;
        }

        AIMConvService convService = aimServices.convService;
        if (convService == null) {
            callback.onError(new IMException(-4, "you are not login."));
            Logger3.logError("IMService", String.format("%s, you are not login.", "hideConversation fail"));
            return;
        }
        ConvCompleteListener listener = new ConvCompleteListener(callback);
        listener.setTag("hideConversation: " + cid);
        convService.Hide(cid, listener);

    }

    public void addConversationListener(MessageListListener listener) {
        // Listeners go to the current dispatcher, and onLoggedOut discards that dispatcher, so
        // listeners added before a logout are not carried into the next one. A null listener is
        // skipped, but the log line is still written.
        if (listener != null) {
            getConversationManager().addConvListener(listener);
        }
        Logger3.logWarn("IMService", "addConversationListener: " + listener);
    }

    public void removeConversationListener(MessageListListener listener) {
        if (listener != null) {
            getConversationManager().removeConvListener(listener);
        }
        Logger3.logWarn("IMService", "removeConversationListener: " + listener);
    }

    public void addGroupChangeListener(GroupEventListener listener) {
        // Same pattern as addConversationListener, including loss of the listener when logout
        // discards the dispatcher.
        if (listener != null) {
            getConversationManager().addGroupListener(listener);
        }
        Logger3.logWarn("IMService", "addGroupChangeListener()");
    }

    public void removeGroupChangeListener(GroupEventListener listener) {
        if (listener != null) {
            getConversationManager().removeGroupListener(listener);
        }
        Logger3.logWarn("IMService", "removeGroupChangeListener()");
    }

    public void addGroupMemberChangeListener(GroupMemberListener3 listener) {
        // Group member listeners follow the same lifetime as the other dispatcher listeners.
        if (listener != null) {
            getConversationManager().addGroupMemberListener(listener);
        }
        Logger3.logWarn("IMService", "addGroupMemberChangeListener()");
    }

    public void removeGroupMemberChangeListener(GroupMemberListener3 listener) {
        if (listener != null) {
            getConversationManager().removeGroupMemberListener(listener);
        }
        Logger3.logWarn("IMService", "removeGroupMemberChangeListener()");
    }

    public void createGroupConversation(List<String> uidList, String bizType, String bizGroupId, String groupName, String groupIcon, HashMap<String, String> extData,
                                        ConversationCallback callback) {
        AIMGroupService aimGroupService = aimServices.groupService;
        // A missing group service is reported as -2 invalid parameter rather than -4, and is
        // logged at debug level. A null or empty uidList gets the same error.
        if (aimGroupService == null || uidList == null || uidList.size() == 0) {
            if (callback != null) {
                callback.onError(new IMException(-2,
                        "create group param is invalid."));
            }
            Logger3.logDebug("IMService", "create group param is invalid."
                    + ",aimGroupService:" + aimGroupService + ",uidList:" + uidList);
            return;
        }
        aimGroupService.CreateGroupConversation(
                ConversationUtil.buildGroupCreateParam(uidList, bizType, bizGroupId, groupName, groupIcon, extData),
                new GroupCreateListener(callback));
    }

    /**
     * The bizConfig argument is used only when the manager is first built; later calls return the
     * existing manager whatever config they pass.
     */
    public final IMBizManager getBizManager(@NonNull ActionDialogConfig bizConfig) {
        if (bizManager == null) {
            synchronized (this) {
                if (bizManager == null) {
                    bizManager = new IMBizManager(aimServices, bizConfig);
                }
            }
        }
        return bizManager;
    }

    public final ConversationEventDispatcher getConversationManager() {
        // The volatile field is read once into a local, so the returned value stays non-null even
        // if onLoggedOut nulls the field concurrently.
        ConversationEventDispatcher manager = conversationManager;
        if (manager == null) {
            synchronized (this) {
                manager = conversationManager;
                if (manager == null) {
                    manager = new ConversationEventDispatcher(conversationCache);
                    conversationManager = manager;
                }
            }
        }
        return manager;
    }

    /**
     * @return the AIM service holder
     */
    @NonNull
    public AIMEngineHolder getAimServices() {
        return aimServices;
    }

}
