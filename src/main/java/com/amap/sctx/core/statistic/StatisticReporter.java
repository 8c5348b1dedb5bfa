package com.amap.sctx.core.statistic;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.sctx.CarInfo;
import com.amap.sctx.SCTXRelayOrderInfo;
import com.amap.sctx.UserInfo;
import com.amap.sctx.log.LogContext;
import com.amap.sctx.log.LogEntry;
import com.amap.sctx.log.LogTag;
import com.amap.sctx.log.Logger2;

import java.util.List;

/**
 * 注释: 司乘同显的埋点：订单、路线与位置相关的关键操作各记一条日志（订单、状态、当前位置与内容）
 */
public final class StatisticReporter {
    private StatisticReporter() {
    }

    private static void record(String action, String orderId, int status, LatLng position, Object content) {
        Logger2.info(true, "[stat] " + action + " position:" + position + " content:" + content,
                LogEntry.create(new LogContext(orderId, status), new LogTag(true, "StatisticReporter", action)));
    }

    public static void report(Context context, String orderId, int status, LatLng position, String relayOrderId) {
        record("clearRelayOrder", orderId, status, position, relayOrderId);
    }

    public static void report(Context context, String orderId, int phase, int status, int errorCode, String detail,
                              LatLng position, boolean driver) {
        reportError(context, orderId, phase, status, errorCode, detail, position, driver);
    }

    public static void reportError(Context context, String orderId, int orderType, int status, int errorCode,
                                   String detail, LatLng position, boolean driver) {
        record(driver ? "driverError" : "passengerError", orderId, status, position,
                "type:" + orderType + " code:" + errorCode + " detail:" + detail);
    }

    public static void reportCarInfo(Context context, String orderId, int status, LatLng position, CarInfo carInfo) {
        record("carInfo", orderId, status, position,
                carInfo == null ? null : carInfo.getPlateNumber() + "/" + carInfo.getVehicleType());
    }

    public static void reportOrder(Context context, String orderId, int status, LatLng position) {
        record("order", orderId, status, position, null);
    }

    public static void reportOrderPoints(Context context, String orderId, int status, LatLng position, Poi start, Poi end) {
        record("orderPoints", orderId, status, position,
                (start == null ? null : start.getCoordinate()) + "->" + (end == null ? null : end.getCoordinate()));
    }

    public static void reportRelayOrderInfo(Context context, String orderId, int status, LatLng position, SCTXRelayOrderInfo info) {
        record("relayOrder", orderId, status, position, info == null ? null : info.getOrderId());
    }

    public static void reportWayPoints(Context context, String orderId, int status, LatLng position, List<?> wayPoints) {
        record("wayPoints", orderId, status, position, wayPoints == null ? 0 : wayPoints.size());
    }

    public static void reportRouteSelected(Context context, String orderId, int status, LatLng position, String routeId) {
        record("routeSelected", orderId, status, position, routeId);
    }

    public static void reportRouteSelect(Context context, String orderId, int status, LatLng position, String routeId) {
        record("routeSelect", orderId, status, position, routeId);
    }

    public static void reportUserInfo(Context context, String orderId, int status, LatLng position, UserInfo info) {
        record("userInfo", orderId, status, position, info == null ? null : info.getUserId());
    }

    public static void reportPositionChange(Context context, String orderId, int status, LatLng position, LatLng start, LatLng end) {
        record("positionChange", orderId, status, position, "start:" + start + " end:" + end);
    }

    public static void reportWayPointsChange(Context context, String orderId, int status, LatLng position, List<LatLng> wayPoints) {
        record("wayPointsChange", orderId, status, position, wayPoints == null ? 0 : wayPoints.size());
    }
}
