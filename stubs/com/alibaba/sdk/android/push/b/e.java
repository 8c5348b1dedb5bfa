// Stand-in for the push SDK's request exception (com.alibaba.sdk.android.push.b.e): a message, the
// error code and the kind of request that failed.
package com.alibaba.sdk.android.push.b;

public class e extends Exception {
    private final int code;
    private final int type;

    public e(String message, int code, int type) {
        super(message);
        this.code = code;
        this.type = type;
    }

    public int a() {
        return code;
    }

    public int b() {
        return type;
    }
}
