// Stand-in for the push SDK's app configuration (com.alibaba.sdk.android.ams.common.b.b): b() is
// the app key the SDK was set up with.
package com.alibaba.sdk.android.ams.common.b;

public class b {
    private final String appKey;

    public b(String appKey) {
        this.appKey = appKey;
    }

    public String b() {
        return appKey;
    }
}
