// Stand-in for the push SDK's API result codes (com.alibaba.sdk.android.push.common.a.f): each has
// a numeric code a() and a short description b().
package com.alibaba.sdk.android.push.common.a;

public enum f {
    OK(0, "ok"),
    MISSING_PARAM(1, "missing param"),
    INVALID_PARAM(2, "invalid param"),
    SIGN_NOT_MATCH(3, "sign not match"),
    TAG_ERROR(4, "tag error"),
    ALIAS_ERROR(5, "alias error"),
    INTERNAL_ERROR(6, "internal error"),
    VIP_REGISTER_API_ERROR(7, "register api error"),
    VIP_OTHER_API_ERROR(8, "other api error"),
    REPONSE_PARSE_ERROR(9, "response parse error"),
    CONNECTION_FAIL(10, "connection fail"),
    IO_ERROR(11, "io error");

    private final int code;
    private final String desc;

    f(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int a() {
        return code;
    }

    public String b() {
        return desc;
    }
}
