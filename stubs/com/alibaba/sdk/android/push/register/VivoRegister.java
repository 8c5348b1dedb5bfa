// Stand-in for the Alibaba push SDK's Vivo channel (com.alibaba.sdk.android.push.register.VivoRegister):
// there is no vendor push service here, so registering does nothing and reports false.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class VivoRegister {
    public static boolean register(Context context) {
        return false;
    }
}
