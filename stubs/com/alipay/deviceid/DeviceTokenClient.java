// Stand-in for the Alipay device-token SDK (com.alipay.deviceid.DeviceTokenClient): no token
// service is reached, so each init reports no token and a failure code.
package com.alipay.deviceid;

import android.content.Context;

public class DeviceTokenClient {
    public interface InitResultListener {
        void onResult(String token, int resultCode);
    }

    private static DeviceTokenClient instance;

    public static synchronized DeviceTokenClient getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceTokenClient();
        }
        return instance;
    }

    public void initToken(String appName, String appKey, InitResultListener listener) {
        if (listener != null) {
            listener.onResult("", -1);
        }
    }
}
