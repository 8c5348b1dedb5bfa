// Stand-in for the push SDK's channel result codes (com.alibaba.sdk.android.push.common.a.e):
// SUCCESS with its numeric code a().
package com.alibaba.sdk.android.push.common.a;

public enum e {
    SUCCESS(0);

    private final int code;

    e(int code) {
        this.code = code;
    }

    public int a() {
        return code;
    }
}
