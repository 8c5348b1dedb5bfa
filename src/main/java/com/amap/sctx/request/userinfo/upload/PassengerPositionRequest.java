package com.amap.sctx.request.userinfo.upload;

import android.content.Context;

import com.amap.api.col.gather.rf;
import com.amap.sctx.request.BaseRequest;
import com.amap.sctx.utils.GeoUtils2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 注释: 乘客位置上报（POST，请求体打包）；长连接可用时同样的内容改走长连接
 */
public final class PassengerPositionRequest extends BaseRequest {

    public PassengerPositionRequest(Context context, PassengerPositionParams params) {
        super(context, params);
        this.isPost = true;
    }

    @Override
    public String getUrlPath() {
        return "v1/traffic/track/passenger/position";
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>(4);
        params.put("key", rf.f(this.context));
        params.put("cipher", "1");
        return params;
    }

    @Override
    public String getRequestBody() {
        PassengerPositionParams params = (PassengerPositionParams) this.params;
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", params.getOrderId());
            json.put("userId", params.getUserId());
            json.put("location", GeoUtils2.formatLatLng(params.getPosition()));
            json.put("accuracy", GeoUtils2.formatNumber(params.getAccuracy()));
            json.put("locationTime", params.getLocationTime());
            json.put("orderStatus", params.getOrderState());
            if (params.getStartPoint() != null) {
                json.put("start", GeoUtils2.formatLatLng(params.getStartPoint()));
                if (params.isWithName()) {
                    json.put("startName", params.getStartName());
                }
            }
            if (params.getEndPoint() != null) {
                json.put("end", GeoUtils2.formatLatLng(params.getEndPoint()));
                if (params.isWithName()) {
                    json.put("endName", params.getEndName());
                }
            }
            if (!GeoUtils2.isEmpty(productId)) {
                json.put("cpProduct", productId);
            }
            return json.toString();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public byte[] getEntityBytes() {
        String body = getRequestBody();
        if (body == null) {
            return null;
        }
        try {
            return GeoUtils2.encrypt(body.getBytes("utf-8"));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Object parseResponse(String response) throws Throwable {
        JSONObject json = new JSONObject(response);
        UploadUserInfoResponse result = new UploadUserInfoResponse();
        result.errorCode = json.optInt("errcode", -1);
        result.errorMessage = json.optString("errmsg");
        result.errorDetail = json.optString("errdetail");
        return result;
    }
}
