// Stand-in for the DingTalk share SDK's response (com.android.dingtalk.share.ddsharemodule.message.BaseResp).
package com.android.dingtalk.share.ddsharemodule.message;

public class BaseResp {
    public static final int ERR_OK = 0;

    public int mErrCode;
    public String mErrStr;
    public String mTransaction;
}
