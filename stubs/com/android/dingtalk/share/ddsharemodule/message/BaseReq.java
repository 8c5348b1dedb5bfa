// Stand-in for the DingTalk share SDK's request (com.android.dingtalk.share.ddsharemodule.message.BaseReq).
package com.android.dingtalk.share.ddsharemodule.message;

public class BaseReq {
    public String transaction;
}
