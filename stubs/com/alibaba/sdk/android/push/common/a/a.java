// Stand-in for the push SDK's channel error codes (com.alibaba.sdk.android.push.common.a.a): each has
// a code string a() (a decimal number), a message b() and whether the status counts as handled c().
package com.alibaba.sdk.android.push.common.a;

public enum a {
    REG_SUCCESS("200", "register success", true),
    ACCS_UNKNOWN_ERROR("1000", "unknown error", false),
    ACCS_CONN_INVALID("1001", "connection invalid", false),
    ACCS_REG_TIME_OUT("1002", "register time out", false),
    ACCS_NO_CONNECTION("1003", "no connection", false),
    ACCS_NO_NETWORK("1004", "no network", false),
    ACCS_APPKEY_NULL("1005", "appkey null", false),
    ACCS_APPSECRET_NULL("1006", "appsecret null", false),
    ACCS_APPRECEIVER_NULL("1007", "app receiver null", false),
    ACCS_TAIR_ERROR("1008", "tair error", false),
    ACCS_INVALID_DEVICEID("1009", "invalid device id", false),
    ACCS_INVALID_PACKAGE("1010", "invalid package", false),
    ACCS_CHANNEL_INIT_FAIL("1011", "channel init fail", false);

    private final String code;
    private final String msg;
    private final boolean handled;

    a(String code, String msg, boolean handled) {
        this.code = code;
        this.msg = msg;
        this.handled = handled;
    }

    public String a() {
        return code;
    }

    public String b() {
        return msg;
    }

    public boolean c() {
        return handled;
    }
}
