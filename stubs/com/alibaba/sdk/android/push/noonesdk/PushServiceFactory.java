// Stand-in for the Alibaba push SDK's entry (com.alibaba.sdk.android.push.noonesdk.PushServiceFactory):
// init keeps the config; the service it gives has no push channel.
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {
    private static volatile PushInitConfig config;
    private static final CloudPushService SERVICE = new CloudPushService();

    public static void init(PushInitConfig pushInitConfig) {
        config = pushInitConfig;
    }

    public static PushInitConfig getConfig() {
        return config;
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
