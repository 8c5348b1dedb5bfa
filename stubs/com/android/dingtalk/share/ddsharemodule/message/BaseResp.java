// Stand-in for the DingTalk share SDK's response (com.android.dingtalk.share.ddsharemodule.message.BaseResp).
package com.android.dingtalk.share.ddsharemodule.message;

public class BaseResp {
    /** 0 when the share went through. */
    public int mErrCode;
}
