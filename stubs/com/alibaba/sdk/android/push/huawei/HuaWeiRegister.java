// Stand-in for the Alibaba push SDK's Huawei channel (com.alibaba.sdk.android.push.huawei.HuaWeiRegister):
// there is no vendor push service here, so registering does nothing and reports false.
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static boolean register(Application application) {
        return false;
    }
}
