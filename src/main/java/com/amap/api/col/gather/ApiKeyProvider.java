package com.amap.api.col.gather;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.location.AMapLocationClientOption;

/**
 * 注释: 读取应用在 AndroidManifest meta-data 中配置的开放平台 key，没有时用应用交给定位 SDK 的 key
 */
public final class ApiKeyProvider {
    public static final String META_KEY = "com.amap.api.v2.apikey";
    private static volatile String key = null;

    private ApiKeyProvider() {
    }

    public static void setKey(String apiKey) {
        if (!TextUtils.isEmpty(apiKey)) {
            key = apiKey;
        }
    }

    public static String getKey(Context context) {
        if (TextUtils.isEmpty(key) && context != null) {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                if (metaData != null) {
                    key = metaData.getString(META_KEY);
                }
            } catch (Throwable t) {
                ErrorReporter.reportException(t, "ApiKeyProvider", "getKey");
            }
        }
        return TextUtils.isEmpty(key) ? AMapLocationClientOption.getAPIKEY() : key;
    }

    public static String getApiKey(Context context) {
        return getKey(context);
    }
}
