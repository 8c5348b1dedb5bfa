// Stand-in for the push SDK's error reporter (com.alibaba.sdk.android.push.d.a), a service that
// sends failures to the push server. Not present here: a() answers null, so nothing is sent.
package com.alibaba.sdk.android.push.d;

public class a {
    public static a a() {
        return null;
    }

    public void a(String errorCode, String errorMsg, String appKey) {
    }
}
