package com.amap.sctx.request.track.upload;

import android.content.Context;

import com.amap.api.col.gather.rf;
import com.amap.api.maps.model.LatLng;
import com.amap.sctx.request.BaseRequest;
import com.amap.sctx.utils.GeoUtils2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 注释: 司机端路线与位置上报（POST，请求体打包）；长连接可用时同样的内容改走长连接
 */
public final class RouteUploadRequest extends BaseRequest {

    public RouteUploadRequest(Context context, RouteUploadParams params) {
        super(context, params);
        this.isPost = true;
    }

    @Override
    public String getUrlPath() {
        return "v1/traffic/track/route/upload";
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
        RouteUploadParams params = (RouteUploadParams) this.params;
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", params.orderId);
            json.put("orderStatus", params.orderStatus);
            if (params.position != null) {
                json.put("location", GeoUtils2.formatLatLng(params.position));
            }
            json.put("direction", GeoUtils2.formatNumber(params.bearing));
            json.put("speed", GeoUtils2.formatNumber(params.speed));
            json.put("locationTime", params.locationTime);
            if (params.routeId != null) {
                json.put("routeId", params.routeId);
            }
            json.put("remainDistance", params.remainDistance);
            json.put("remainTime", params.remainTime);
            if (params.withRoute && params.routePoints != null) {
                StringBuilder points = new StringBuilder();
                for (LatLng point : params.routePoints) {
                    if (points.length() > 0) {
                        points.append(';');
                    }
                    points.append(GeoUtils2.formatLatLng(point));
                }
                json.put("polyline", points.toString());
            }
            if (!GeoUtils2.isEmpty(driverProductId)) {
                json.put("cpProduct", driverProductId);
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
        RouteUploadResult result = new RouteUploadResult();
        result.errorCode = json.optInt("errcode", -1);
        result.errorMessage = json.optString("errmsg");
        result.errorDetail = json.optString("errdetail");
        return result;
    }
}
