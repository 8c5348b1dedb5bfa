// Stand-in for the Alibaba push SDK's MiPush channel (com.alibaba.sdk.android.push.register.MiPushRegister):
// there is no vendor push service here, so registering does nothing and reports false.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class MiPushRegister {
    public static boolean register(Context context, String appId, String appKey) {
        return false;
    }
}
