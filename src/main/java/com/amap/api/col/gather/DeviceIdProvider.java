package com.amap.api.col.gather;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 注释: 设备标识，首次生成后保存在本地，之后保持不变
 */
public final class DeviceIdProvider {
    private static final String SP_NAME = "amap_device_id";
    private static final String SP_KEY = "diu";
    private static volatile String deviceId = null;

    private DeviceIdProvider() {
    }

    public static String getDeviceId(Context context) {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        synchronized (DeviceIdProvider.class) {
            if (TextUtils.isEmpty(deviceId) && context != null) {
                SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
                String id = sp.getString(SP_KEY, null);
                if (TextUtils.isEmpty(id)) {
                    id = UUID.randomUUID().toString().replace("-", "");
                    sp.edit().putString(SP_KEY, id).apply();
                }
                deviceId = id;
            }
        }
        return deviceId == null ? "" : deviceId;
    }
}
