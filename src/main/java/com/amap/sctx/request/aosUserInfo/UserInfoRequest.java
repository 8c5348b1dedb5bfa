/*
 * Builds a request to v1/aos/route/userinfo for one order, with caching off and needSign on, and
 * turns the JSON reply into a UserInfoResult. The constructor stores the order ID, and getParams
 * sends it with the API key. parseResponse hands the raw reply text to parse, which always fills
 * the error fields and fills adiu only when errcode is 10000.
 */
package com.amap.sctx.request.aosUserInfo;

import android.content.Context;

import com.amap.api.col.gather.ApiKeyProvider;
import com.amap.sctx.request.BaseRequest;
import com.amap.sctx.utils.GeoUtils2;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 注释: 获取用户信息的网络请求
 */
public final class UserInfoRequest extends BaseRequest {
    /**
     * 订单ID
     */
    private String orderId;

    /**
     * Only sets the inherited request flags and stores orderId; a null orderId is put into the
     * HashMap as is.
     */
    public UserInfoRequest(Context context, String orderId) {
        super(context);
        cacheEnabled = false;
        needSign = true;
        this.orderId = orderId;
    }

    @Override
    public String getPath() {
        return "v1/aos/route/userinfo";
    }

    private static UserInfoResult parse(String response) throws Throwable {
        AppMethodBeat.i(102767);
        UserInfoResult result = new UserInfoResult();
        JSONObject object = new JSONObject(response);
        // Without an errcode key the result keeps -1 and empty strings, so the adiu branch below
        // is skipped.
        int errorCode = -1;
        String errorMsg = "";
        String errorDetail = "";
        if (object.has("errcode")) {
            errorCode = object.optInt("errcode");
            errorMsg = object.optString("errmsg");
            if (object.has("errdetail")) {
                errorDetail = object.optString("errdetail");
            }
        }
        result.errorCode = errorCode;
        result.errorMessage = errorMsg;
        result.errorDetail = errorDetail;

        // Example: {"errcode":10000,"data":{"adiu":"a1"}} gives adiu "a1"; if data is a plain
        // string, optJSONObject returns null and adiu stays null.
        if (errorCode == 10000) {
            String data = object.optString("data");
            if (!GeoUtils2.isEmpty(data)) {
                JSONObject obj = object.optJSONObject("data");
                if (obj != null) {
                    result.adiu = obj.optString("adiu");
                }
            }
        }
        AppMethodBeat.o(102767);
        return result;
    }

    @Override
    public Map<String, String> getParams() {
        AppMethodBeat.i(102766);
        Map<String, String> params = new HashMap<String, String>(8);
        params.put("key", ApiKeyProvider.getApiKey(context));
        params.put("orderID", orderId);
        AppMethodBeat.o(102766);
        return params;
    }

    @Override
    public Object parseResponse(String response) throws Throwable {
        AppMethodBeat.i(102768);
        UserInfoResult parse = parse(response);
        AppMethodBeat.o(102768);
        return parse;
    }
}
