// Stand-in for the Alibaba push SDK's Oppo channel (com.alibaba.sdk.android.push.register.OppoRegister):
// there is no vendor push service here, so registering does nothing and reports false.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class OppoRegister {
    public static boolean register(Context context, String appId, String appKey) {
        return false;
    }
}
