package com.amap.sctx.utils;

import android.content.Context;
import android.text.TextUtils;

import com.amap.sctx.core.SctxException;

import org.json.JSONObject;

/**
 * 注释: 位置上报结果的鉴权检查：errcode 在 10001~10099（key 无效、权限不足、配额超限等鉴权类错误）时抛出 SctxException
 */
public final class PositionSender {
    private PositionSender() {
    }

    public static void checkResponse(Context context, String response, String path, boolean isDriver) throws SctxException {
        if (TextUtils.isEmpty(response)) {
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(response);
        } catch (Exception e) {
            return;
        }
        int code = json.optInt("errcode", 0);
        if (code > 10000 && code < 10100) {
            String message = json.optString("errmsg");
            String detail = json.optString("errdetail");
            throw new SctxException(code, TextUtils.isEmpty(detail) ? message : message + "(" + detail + ") " + path);
        }
    }
}
