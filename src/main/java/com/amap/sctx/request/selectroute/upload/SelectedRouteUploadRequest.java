package com.amap.sctx.request.selectroute.upload;

import android.content.Context;

import com.amap.api.col.gather.rf;
import com.amap.sctx.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 注释: 上传乘客选中的路线ID（GET）
 */
public final class SelectedRouteUploadRequest extends BaseRequest {

    public SelectedRouteUploadRequest(Context context, SelectedRouteUploadParams params) {
        super(context, params);
        this.isPost = false;
    }

    @Override
    public String getUrlPath() {
        return "v1/traffic/track/route/select";
    }

    @Override
    public Map<String, String> getRequestParams() {
        SelectedRouteUploadParams params = (SelectedRouteUploadParams) this.params;
        Map<String, String> map = new HashMap<>(8);
        map.put("key", rf.f(this.context));
        map.put("orderID", params.getOrderId());
        map.put("orderStatus", String.valueOf(params.getOrderState()));
        map.put("routeId", params.getRouteId());
        return map;
    }

    @Override
    public Object parseResponse(String response) throws Throwable {
        JSONObject json = new JSONObject(response);
        SelectedRouteUploadResult result = new SelectedRouteUploadResult();
        result.errorCode = json.optInt("errcode", -1);
        result.errorMessage = json.optString("errmsg");
        result.errorDetail = json.optString("errdetail");
        result.data = ((SelectedRouteUploadParams) this.params).getRouteId();
        return result;
    }
}
