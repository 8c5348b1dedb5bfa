/*
 * Supplies the application config to the base class. When isSdk is true it sets
 * PagePaths.initialized and returns getConfig's result; otherwise it clears the flag and fills a
 * new ApplicationConfig from serverkey getters. As shown, isSdk returns false and getConfig
 * returns null, so the serverkey branch runs unless a subclass overrides both.
 */
package com.talvovo.app;

import com.autonavi.server.aos.serverkey;

import unnamed.ApplicationConfig;
import unnamed.PagePaths;

public class MapApplication extends BaseMapApplication {
    @Override
    public ApplicationConfig getApplicationConfig() {
        if (isSdk()) {
            PagePaths.initialized = true;
            return getConfig();
        } else {
            PagePaths.initialized = false;
            // Each call builds a fresh config and reads every key again, so callers do not share
            // an instance.
            ApplicationConfig config = new ApplicationConfig();
            config.setPlaceholder(serverkey.getEMKey());
            config.setCloudPushAppKey(serverkey.getACloudPushAppId());
            config.setCloudPushAppSecret(serverkey.getACloudPushAppSecret());
            config.setXiaomiPushId(serverkey.getXiaoMiPushId());
            config.setXiaomiPushKey(serverkey.getXiaoMiPushKey());
            config.setOppoPushKey(serverkey.getOppoPushId());
            config.setOppoPushSecret(serverkey.getOppoPushKey());
            config.setWechatAppId(serverkey.getWetChatAppId());
            config.setTencentAppId(serverkey.getTecentAppId());
            config.setDingTalkAppId(serverkey.getDingTalkAppId());
            config.setOpenSdkKey(serverkey.getOpenSdkKey());
            config.setMeizuAppKey(serverkey.getMeiZuPushKey());
            config.setMeizuAppId(serverkey.getMeiZuPushId());
            return config;
        }
    }

    /**
     * Used only on the isSdk branch; nothing here checks the null it returns.
     */
    public ApplicationConfig getConfig() {
        return null;
    }

    public boolean isSdk() {
        return false;
    }

    @Override
    public boolean isSupportImmersive() {
        return true;
    }
}
