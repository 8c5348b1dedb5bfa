package com.amap.sctx.request.vehicletrack;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.col.gather.rf;
import com.amap.sctx.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 注释: 查询车辆剩余行程（GET）。data 中 distance 为剩余距离（米），time 为剩余时间（秒）
 */
public final class VehicleTrackRequest extends BaseRequest {

    public VehicleTrackRequest(Context context, VehicleTrackParams params) {
        super(context, params);
        this.isPost = false;
    }

    @Override
    public String getUrlPath() {
        return "v1/traffic/track/vehicle/query";
    }

    @Override
    public Map<String, String> getRequestParams() {
        VehicleTrackParams params = (VehicleTrackParams) this.params;
        Map<String, String> map = new HashMap<>(8);
        map.put("key", rf.f(this.context));
        map.put("orderID", params.getOrderId());
        map.put("orderStatus", params.getOrderState());
        if (!TextUtils.isEmpty(params.getVehicleId())) {
            map.put("vehicleId", params.getVehicleId());
        }
        map.put("routeTime", String.valueOf(params.getRouteTime()));
        return map;
    }

    @Override
    public Object parseResponse(String response) throws Throwable {
        JSONObject json = new JSONObject(response);
        VehicleTrackResponse result = new VehicleTrackResponse();
        result.errorCode = json.optInt("errcode", -1);
        result.errorMessage = json.optString("errmsg");
        result.errorDetail = json.optString("errdetail");
        JSONObject data = json.optJSONObject("data");
        if (result.errorCode == 10000 && data != null) {
            result.data = new VehicleTrackInfo(data.optLong("distance"), data.optLong("time"));
        }
        return result;
    }
}
