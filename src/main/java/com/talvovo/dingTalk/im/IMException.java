package com.talvovo.dingTalk.im;

import com.alibaba.android.ark.AIMError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IM 错误。code: -2 参数错误，-3 状态错误，-4 未登录，-5 服务端错误，-9 下载错误；
 * 由 AIMError 转来的保留 SDK 的错误码。
 */
public class IMException extends Exception {
    private final int code;

    public IMException(int code, String message) {
        super(message);
        this.code = code;
    }

    public IMException(AIMError error) {
        this(error == null ? -5 : error.code, error == null ? "aim error is null." : error.toString());
    }

    public int getCode() {
        return code;
    }

    /**
     * {"code":code,"message":message}
     */
    public String toJSON() {
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
            object.put("message", getMessage());
        } catch (JSONException e) {
            // 不会发生
        }
        return object.toString();
    }

    @Override
    public String toString() {
        return "IMException{code=" + code + ", message=" + getMessage() + "}";
    }
}
