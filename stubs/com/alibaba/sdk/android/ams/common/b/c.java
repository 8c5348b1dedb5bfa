// Stand-in for the push SDK's configuration holder (com.alibaba.sdk.android.ams.common.b.c). The
// SDK is not set up here, so a() answers null (no configuration).
package com.alibaba.sdk.android.ams.common.b;

public class c {
    public static b a() {
        return null;
    }
}
