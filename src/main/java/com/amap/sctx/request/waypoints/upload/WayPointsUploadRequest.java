package com.amap.sctx.request.waypoints.upload;

import android.content.Context;

import com.amap.api.col.gather.rf;
import com.amap.api.maps.model.LatLng;
import com.amap.sctx.request.BaseRequest;
import com.amap.sctx.utils.GeoUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 注释: 上传乘客修改的起终点与途经点（POST，请求体打包）
 */
public final class WayPointsUploadRequest extends BaseRequest {

    public WayPointsUploadRequest(Context context, WayPointsUploadParams params) {
        super(context, params);
        this.isPost = true;
    }

    @Override
    public String getUrlPath() {
        return "v1/traffic/track/waypoints/upload";
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>(4);
        params.put("key", rf.f(this.context));
        params.put("cipher", "1");
        return params;
    }

    private static String join(List<LatLng> points) {
        StringBuilder sb = new StringBuilder();
        for (LatLng point : points) {
            if (point == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(';');
            }
            sb.append(GeoUtils2.formatLatLng(point));
        }
        return sb.toString();
    }

    @Override
    public String getRequestBody() {
        WayPointsUploadParams params = (WayPointsUploadParams) this.params;
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", params.orderId);
            json.put("uploadType", params.uploadType);
            if (params.wayPoints != null) {
                json.put("wayPoints", join(params.wayPoints));
            }
            if (params.startEndPoints != null) {
                json.put("startEnd", join(params.startEndPoints));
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
        WayPointsUploadResult result = new WayPointsUploadResult();
        result.errorCode = json.optInt("errcode", -1);
        result.errorMessage = json.optString("errmsg");
        result.errorDetail = json.optString("errdetail");
        return result;
    }
}
