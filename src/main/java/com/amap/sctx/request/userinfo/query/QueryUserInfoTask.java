/*
 * Builds a GET request (post is false) for the query path and turns the JSON reply into a
 * QueryUserInfoResponse. The key, the query id and, when set, the sub-order ids go out as request
 * parameters. getRequestParams casts params back to UserInfoQueryParams, so the object handed to
 * the constructor is what it reads.
 */
package com.amap.sctx.request.userinfo.query;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.col.gather.rf;
import com.amap.sctx.request.BaseRequest;
import com.amap.sctx.utils.GeoUtils2;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class QueryUserInfoTask extends BaseRequest {

    @Override
    public final Object parseResponse(String response) throws Throwable {
        AppMethodBeat.i(102576);
        QueryUserInfoResponse result = parseQueryResponse(response);
        AppMethodBeat.o(102576);
        return result;
    }

    public QueryUserInfoTask(Context context, UserInfoQueryParams queryParams) {
        super(context, queryParams);
        this.logEnabled = true;
        this.post = false;
    }

    @Override
    public final Map<String, String> getRequestParams() {
        AppMethodBeat.i(102574);
        Map<String, String> requestParams = new HashMap<>(8);
        requestParams.put("key", rf.f(this.key));
        requestParams.put("id", ((UserInfoQueryParams)this.params).getId());
        // TextUtils.isEmpty treats null and empty alike, so subOrderIds is left out of the
        // parameters in both cases.
        if (!TextUtils.isEmpty(((UserInfoQueryParams)this.params).getSubOrderIds())) {
            requestParams.put("subOrderIds", ((UserInfoQueryParams)this.params).getSubOrderIds());
        }

        AppMethodBeat.o(102574);
        return requestParams;
    }

    @Override
    public final String getUrlPath() {
        return "v1/traffic/track/userinfo/query";
    }

    /**
     * If errcode is absent, code stays -1 and message and detail stay empty. If errcode is present
     * without errdetail, detail stays empty. Example: {"errcode":10000,"errmsg":"OK"} gives code
     * 10000, message "OK" and an empty detail.
     */
    private static QueryUserInfoResponse parseQueryResponse(String json) throws Throwable {
        AppMethodBeat.i(102575);
        QueryUserInfoResponse response = new QueryUserInfoResponse();
        JSONObject object = new JSONObject(json);
        String message = "";
        int code = -1;
        String detail;
        if (object.has("errcode")) {
            // optInt returns 0 when errcode is not a number.
            code = object.optInt("errcode");
            String errorMessage = object.optString("errmsg");
            detail = message;
            if (object.has("errdetail")) {
                detail = object.optString("errdetail");
            }

            message = errorMessage;
        } else {
            detail = message;
        }

        response.errorCode = code;
        response.errorMessage = message;
        response.errorDetail = detail;
        // The data part is only read for errcode 10000
        if (code == 10000 && !GeoUtils2.isEmpty(object.optString("data"))) {
            // optString is empty when data is missing, so the check above skips absent data.
            // optJSONObject returns null when data is not an object, for example a plain string,
            // and response.data then stays null.
            JSONObject data = object.optJSONObject("data");
            if (data != null) {
                UserInfoQueryResult result = GeoUtils2.parseQueryResult(data, false);
                response.data = result;
            }
        }

        AppMethodBeat.o(102575);
        return response;
    }
}
