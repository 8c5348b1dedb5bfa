package com.talvovo.dingTalk.im.auth;

import com.alibaba.android.ark.AIMAuthListener;
import com.alibaba.android.ark.AIMAuthService;
import com.alibaba.android.ark.AIMEngine;
import com.alibaba.android.ark.AIMError;
import com.alibaba.android.ark.AIMManager;
import com.alibaba.android.ark.AIMUserId;
import com.talvovo.dingTalk.im.IMException;

import java.util.HashSet;

import unnamed.AIMEngineHolder;
import unnamed.AccountStore;
import unnamed.ActionDialogConfig;
import unnamed.IMAuthManager;
import unnamed.ImCallback;
import unnamed.ImTokenCallback;
import unnamed.Logger3;

/**
 * 业务登录管理：登记业务类型，登录时向服务端取 token 并建立 AIM 服务，登出时撤销
 */
public class IMBizManager {
    private static final String TAG = "IMBizManager";

    private final AIMEngineHolder services;
    private final ActionDialogConfig config;
    private final HashSet<String> bizTypes = new HashSet<>();
    private volatile IMLoginStatus loginStatus = IMLoginStatus.IM_STATUS_NON_LOGIN;

    public IMBizManager(AIMEngineHolder services, ActionDialogConfig config) {
        this.services = services;
        this.config = config;
    }

    /**
     * @return true 表示此业务类型可用
     */
    public synchronized boolean registerBiz(String bizType) {
        bizTypes.add(bizType);
        return true;
    }

    public synchronized boolean unregisterBiz(String bizType) {
        return bizTypes.remove(bizType);
    }

    public IMLoginStatus getLoginStatus() {
        return loginStatus;
    }

    private void setLoginStatus(IMLoginStatus status) {
        loginStatus = status;
        IMAuthManager.getInstance().notifyLoginStatusChanged(status);
    }

    /**
     * 已登录的同一 uid 直接成功；否则保存 uid，取 token 登录，成功后把各服务交给 services
     */
    public synchronized void login(final String uid, final ImCallback callback) {
        if (loginStatus == IMLoginStatus.IM_STATUS_LOGIN_ED && uid.equals(AccountStore.getUid())) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        AccountStore.saveUid(uid);
        AIMUserId userId = AccountStore.getUserId();
        final AIMEngine engine = AIMEngine.GetInstance();
        final AIMManager manager = engine.GetIMManager(userId);
        AIMAuthService authService = manager.GetAuthService();
        authService.RemoveAllListeners();
        authService.AddListener(new AIMAuthListener() {
            @Override
            public void OnLogin(AIMUserId id) {
                services.engine = engine;
                services.manager = manager;
                services.convService = manager.GetConvService();
                services.msgService = manager.GetMsgService();
                services.groupService = manager.GetGroupService();
                services.mediaService = manager.GetMediaService();
                IMAuthManager.getInstance().notifyConnectionStatusChanged(IMConnectionStatus.IM_CONNECTION_STATUS_AUTHED);
                setLoginStatus(IMLoginStatus.IM_STATUS_LOGIN_ED);
                IMAuthManager.getInstance().notifyReady();
                Logger3.logWarn(TAG, "login success: " + uid);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void OnLogout(AIMUserId id) {
                IMAuthManager.getInstance().notifyConnectionStatusChanged(IMConnectionStatus.IM_CONNECTION_STATUS_UNCONNECTED);
                setLoginStatus(IMLoginStatus.IM_STATUS_NON_LOGIN);
                IMAuthManager.getInstance().notifyLogout();
            }

            @Override
            public void OnLoginFailure(AIMError error) {
                AccountStore.reset();
                setLoginStatus(IMLoginStatus.IM_STATUS_NON_LOGIN);
                IMException e = new IMException(error);
                IMAuthManager.getInstance().notifyAuthError(e);
                Logger3.logError(TAG, "login fail: " + e);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
        setLoginStatus(IMLoginStatus.IM_STATUS_LOGINING);
        authService.Login(new ImTokenCallback(config));
    }

    public synchronized void logout(ImCallback callback) {
        AIMManager manager = services.manager;
        if (manager != null && loginStatus == IMLoginStatus.IM_STATUS_LOGIN_ED) {
            manager.GetAuthService().Logout();
        } else {
            setLoginStatus(IMLoginStatus.IM_STATUS_NON_LOGIN);
            AccountStore.reset();
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
