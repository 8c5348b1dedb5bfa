// Stand-in for the Alibaba push SDK's service (com.alibaba.sdk.android.push.CloudPushService).
// There is no push server here: register answers at once that the channel could not be opened.
package com.alibaba.sdk.android.push;

import android.content.Context;

public class CloudPushService {
    public static final String ERROR_NO_CHANNEL = "-1";

    public void register(Context context, CommonCallback callback) {
        if (callback != null) {
            callback.onFailed(ERROR_NO_CHANNEL, "no push channel");
        }
    }

    /**
     * The id the channel gives a registered device; with no channel there is none (null).
     */
    public String getDeviceId() {
        return null;
    }
}
