package com.alibaba.security.ccrc.service.build;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * 收集每条上报都携带的客户端信息
 */
public class ClientInfoCollector {

    public static Map<String, Object> collect(Context context) {
        Map<String, Object> info = new HashMap<>();
        info.put("os", "android");
        info.put("osVersion", Build.VERSION.RELEASE);
        info.put("model", Build.MODEL);
        info.put("brand", Build.BRAND);
        if (context != null) {
            info.put("appName", AppInfoUtil.getAppName(context));
            info.put("appVersion", AppInfoUtil.getVersionName(context));
            info.put("appKey", WuKongBridgeManager.getInstance().getAppPackageName(context));
        }
        return info;
    }
}
