package com.alibaba.security.ccrc.service;

import android.content.Context;

import com.alibaba.security.ccrc.common.log.Logging;
import com.alibaba.security.ccrc.service.build.LogUploader;
import com.alibaba.security.ccrc.service.build.MTopHttpManager;
import com.alibaba.security.ccrc.service.build.TrackLogManager;
import com.alibaba.security.ccrc.service.build.TrackLogUploader;
import com.alibaba.security.ccrc.service.build.UploadHost;
import com.alibaba.security.ccrc.service.build.WuKongBridgeManager;

/**
 * SDK 的全局上下文：宿主先调用 init 传入网络通道，然后才能取服务
 */
public class CcrcContext {

    private static Context sContext;

    private static MTopHttpManager sHttpManager;

    public static synchronized void init(Context context, IWuKongBridge bridge) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        WuKongBridgeManager.getInstance().setBridge(bridge);
        if (sHttpManager == null) {
            sHttpManager = new MTopHttpManager(sContext);
        }
        TrackLogManager.getInstance().init(sContext,
                new TrackLogUploader(new LogUploader(new UploadHost(sContext, sHttpManager))));
    }

    public static void setLogEnable(boolean enable) {
        Logging.setEnable(enable);
    }

    public static Context getContext() {
        return sContext;
    }

    public static MTopHttpManager getHttpManager() {
        return sHttpManager;
    }
}
