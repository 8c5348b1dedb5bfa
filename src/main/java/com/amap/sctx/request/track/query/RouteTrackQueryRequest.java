package com.amap.sctx.request.track.query;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.col.gather.rf;
import com.amap.sctx.request.BaseRequest;
import com.amap.sctx.utils.GeoUtils2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 注释: 乘客端查询司机位置与路线（GET）。返回的 data 中：orderStatus、routeId、route（形点串）、passed（走过的形点串）、
 * position（司机位置）、bearing、remainDistance、remainTime、traffic（路况）、points（乘客上下车点）与各时间戳
 */
public final class RouteTrackQueryRequest extends BaseRequest {

    public RouteTrackQueryRequest(Context context, RouteTrackQuery query) {
        super(context, query);
        this.isPost = false;
    }

    @Override
    public String getUrlPath() {
        return "v1/traffic/track/route/query";
    }

    @Override
    public Map<String, String> getRequestParams() {
        RouteTrackQuery query = (RouteTrackQuery) this.params;
        Map<String, String> params = new HashMap<>(8);
        params.put("key", rf.f(this.context));
        params.put("orderID", query.getOrderId());
        params.put("orderType", String.valueOf(query.getOrderType()));
        params.put("orderStatus", String.valueOf(query.getOrderState()));
        if (!TextUtils.isEmpty(query.getRouteTime())) {
            params.put("routeTime", query.getRouteTime());
        }
        if (!TextUtils.isEmpty(query.getTrafficTime())) {
            params.put("trafficTime", query.getTrafficTime());
        }
        if (!TextUtils.isEmpty(query.getUserId())) {
            params.put("userId", query.getUserId());
        }
        return params;
    }

    /**
     * 没有 errcode 时错误码为 -1；只有 10000 才解析 data
     */
    @Override
    public Object parseResponse(String response) throws Throwable {
        JSONObject json = new JSONObject(response);
        RouteTrackResult result = new RouteTrackResult();
        result.errorCode = json.optInt("errcode", -1);
        result.errorMessage = json.optString("errmsg");
        result.errorDetail = json.optString("errdetail");
        JSONObject data = json.optJSONObject("data");
        if (result.errorCode == 10000 && data != null) {
            RouteTrackData track = new RouteTrackData();
            track.setOrderStatus(data.optInt("orderStatus"));
            track.routeId = data.optString("routeId", null);
            track.routePoints = GeoUtils2.parsePoints(data.optString("route"));
            track.passedPoints = GeoUtils2.parsePoints(data.optString("passed"));
            track.driverPosition = GeoUtils2.parseLatLng(data.optString("position"));
            track.driverBearing = (float) data.optDouble("bearing", 0);
            track.remainingDistance = data.optLong("remainDistance", 0);
            track.remainingTime = data.optLong("remainTime", 0);
            track.positionTime = data.optString("positionTime", null);
            track.routeTime = data.optString("routeTime", null);
            track.mainRouteTime = data.optString("mainRouteTime", null);
            track.naviPathTime = data.optString("naviPathTime", null);
            track.trafficTime = data.optString("trafficTime", null);
            track.trafficData = data.optString("traffic", null);
            track.routeDetail = data.optString("routeDetail", null);
            track.mainRouteDetail = data.optString("mainRouteDetail", null);
            track.routeSummary = data.optString("routeSummary", null);
            track.startTime = data.optString("startTime", null);
            track.endTime = data.optString("endTime", null);
            track.points = GeoUtils2.parsePoints(data.optString("points"));
            track.mainOrderEndPosition = GeoUtils2.parseLatLng(data.optString("mainOrderEnd"));
            result.data = track;
        }
        return result;
    }
}
