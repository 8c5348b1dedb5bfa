package com.amap.sctx.utils;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import android.util.Pair;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.GL3DModelOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.sctx.core.RouteLocation;
import com.amap.sctx.core.routeinfo.RouteInfo2;
import com.amap.sctx.core.routeinfo.RouteSection;
import com.amap.api.maps.model.Poi;
import com.amap.sctx.core.waypoint.Waypoint;
import com.amap.sctx.request.BaseRequest;
import com.amap.sctx.request.trsearch.TraceSearchResult;
import com.amap.sctx.trace.SCTXTraceLocation;
import com.amap.sctx.trace.SCTXTraceResult;
import com.amap.sctx.request.selectroute.query.RouteInfo;
import com.amap.sctx.request.selectroute.query.SelectRouteData;
import com.amap.sctx.request.userinfo.query.UserInfoItem;
import com.amap.sctx.request.userinfo.query.UserInfoQueryResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 注释: 司乘同显的通用工具：判空、坐标串解析与格式化、距离与方向计算、请求体打包与解包、时间格式化
 */
public final class GeoUtils2 {
    private static final double EARTH_RADIUS = 6378137.0d;

    private GeoUtils2() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0 || "null".equals(text.toString());
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmptyList(Collection<?> list) {
        return isEmpty(list);
    }

    /**
     * 解析 "lng,lat;lng,lat;..." 形式的坐标串，格式不对的点跳过
     */
    public static List<LatLng> parsePoints(String points) {
        AppMethodBeat.i(103100);
        List<LatLng> list = new ArrayList<>();
        if (!isEmpty(points)) {
            String[] items = points.split(";");
            for (String item : items) {
                String[] lngLat = item.split(",");
                if (lngLat.length < 2) {
                    continue;
                }
                try {
                    double lng = Double.parseDouble(lngLat[0].trim());
                    double lat = Double.parseDouble(lngLat[1].trim());
                    list.add(new LatLng(lat, lng));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        AppMethodBeat.o(103100);
        return list;
    }

    /**
     * 两点间的球面距离（米），参数按 经度、纬度、经度、纬度 的顺序
     */
    public static double calculateDistance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }

    /**
     * 从 from 到 to 的方向角，正北为 0，顺时针 0~360
     */
    public static float calculateBearing(LatLng from, LatLng to) {
        if (from == null || to == null) {
            return 0f;
        }
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        double bearing = Math.toDegrees(Math.atan2(y, x));
        return (float) ((bearing + 360) % 360);
    }

    public static float getAngle(LatLng from, LatLng to) {
        return calculateBearing(from, to);
    }

    public static boolean isValidLatLng(LatLng latLng) {
        return latLng != null && latLng.latitude != 0 && latLng.longitude != 0
                && Math.abs(latLng.latitude) <= 90 && Math.abs(latLng.longitude) <= 180;
    }

    public static boolean isValidPoi(Poi poi) {
        return poi != null && isValidLatLng(poi.getCoordinate());
    }

    public static boolean isSamePosition(LatLng a, LatLng b) {
        if (a == null || b == null) {
            return a == b;
        }
        return Math.abs(a.latitude - b.latitude) < 1e-6 && Math.abs(a.longitude - b.longitude) < 1e-6;
    }

    /**
     * "lng,lat"，保留 6 位小数
     */
    public static String formatLatLng(LatLng latLng) {
        if (latLng == null) {
            return "";
        }
        return formatNumber(latLng.longitude) + "," + formatNumber(latLng.latitude);
    }

    /**
     * 途经点写成 "[类型,用户ID,lng,lat];..."，用于日志
     */
    public static String formatWayPoints(List<com.amap.sctx.WayPointInfo> wayPoints) {
        if (wayPoints == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (com.amap.sctx.WayPointInfo info : wayPoints) {
            if (info == null) {
                continue;
            }
            sb.append('[').append(info.getType()).append(',').append(info.getUserId()).append(',')
                    .append(formatLatLng(info.getPosition())).append("];");
        }
        return sb.toString();
    }

    private static volatile String cityCode = "";

    /**
     * 当前城市编码，不知道时为空串
     */
    public static String getCityCode() {
        return cityCode;
    }

    public static String formatPoint(LatLng latLng) {
        return formatLatLng(latLng);
    }

    public static String formatNumber(double value) {
        return String.format(Locale.US, "%.6f", value);
    }

    /**
     * 距离文字：不足 1000 米显示 "xx米"，否则显示 "x.x公里"
     */
    public static String formatDistance(int meters) {
        if (meters < 1000) {
            return meters + "米";
        }
        return String.format(Locale.US, "%.1f公里", meters / 1000.0f);
    }

    public static String formatTime(long time) {
        return formatTime(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * 解析毫秒时间戳文本，空或格式不对时为 0
     */
    public static long parseTime(String time) {
        if (isEmpty(time)) {
            return 0L;
        }
        try {
            return Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static String generateId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getClientInfo() {
        return "platform=Android&sdkversion=5.2.0&product=sctx";
    }

    /**
     * 请求体打包（gzip），与 unpack 互逆
     */
    public static byte[] encrypt(byte[] data) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(bos);
            gzip.write(data);
            gzip.close();
            return bos.toByteArray();
        } catch (java.io.IOException e) {
            // 写入内存流不会失败
            throw new IllegalStateException(e);
        }
    }

    public static byte[] unpack(byte[] data) throws Exception {
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
            return bos.toByteArray();
        } finally {
            in.close();
        }
    }

    public static byte[] decode(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }

    /**
     * 把 ConfigStore.putParcelable 保存的 Base64 文本还原为对象，空或损坏时为 null
     */
    public static <T extends Parcelable> T parseParcelable(String content, Parcelable.Creator<T> creator) {
        if (TextUtils.isEmpty(content) || creator == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = Base64.decode(content, Base64.NO_WRAP);
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } catch (Throwable t) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    /**
     * "lng,lat" 解析为 LatLng，格式不对时为 null
     */
    public static LatLng parseLatLng(String text) {
        List<LatLng> points = parsePoints(text);
        return points.isEmpty() ? null : points.get(0);
    }

    /**
     * 解析用户信息查询结果：位置、名称、时间、上车点名称，以及拼车时每个子订单的位置与距离。
     * onlyUser 为 true 时不解析子订单
     */
    public static UserInfoQueryResult parseQueryResult(JSONObject data, boolean onlyUser) {
        UserInfoQueryResult result = new UserInfoQueryResult();
        result.location = parseLatLng(data.optString("location"));
        result.name = data.optString("name", null);
        result.time = data.optDouble("time", 0.0d);
        result.startName = data.optString("startName", null);
        JSONArray orders = data.optJSONArray("orders");
        if (!onlyUser && orders != null) {
            List<UserInfoItem> items = new ArrayList<>();
            for (int i = 0; i < orders.length(); i++) {
                JSONObject order = orders.optJSONObject(i);
                if (order == null) {
                    continue;
                }
                UserInfoItem item = new UserInfoItem();
                item.setOrderId(order.optString("orderId"));
                item.setSubOrderId(order.optString("subOrderId"));
                item.setDistance(order.optDouble("distance", 0.0d));
                item.setLocation(parseLatLng(order.optString("location")));
                items.add(item);
            }
            result.orders = items;
        }
        return result;
    }

    /**
     * 解析一条路线：路线ID、排序、时长（秒）、距离（米）、起终点 "lng,lat"、途经点与展示信息
     */
    public static RouteInfo parseRouteInfo(JSONObject data) {
        RouteInfo info = new RouteInfo();
        info.routeId = data.optString("routeId", null);
        info.sortOrder = data.optInt("sortOrder");
        info.duration = data.optInt("duration");
        info.distance = data.optInt("distance");
        info.start = parseLatLng(data.optString("start"));
        info.end = parseLatLng(data.optString("end"));
        JSONArray via = data.optJSONArray("viaPoints");
        if (via != null) {
            List<Waypoint> points = new ArrayList<>();
            for (int i = 0; i < via.length(); i++) {
                JSONObject item = via.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                Waypoint waypoint = new Waypoint();
                waypoint.setType(item.optInt("type"));
                waypoint.setName(item.optString("name", null));
                waypoint.setPoiId(item.optString("poiId", null));
                waypoint.setTypeCode(item.optString("typeCode", null));
                waypoint.setPosition(parseLatLng(item.optString("point")));
                points.add(waypoint);
            }
            info.viaPoints = points;
        }
        info.title = data.optString("title", null);
        info.subtype = data.optInt("subtype");
        info.mode = data.optInt("mode");
        info.priority = data.optInt("priority", 1);
        info.flag = data.optInt("flag");
        return info;
    }

    /**
     * 解析选路算路结果中的路线列表 "routes"：每条含 routeId、label、distance（米）、duration（秒）、tollCost、
     * trafficLights、points（形点串）与 traffic（路况）
     */
    public static SelectRouteData parseCalcData(JSONObject data) {
        SelectRouteData result = new SelectRouteData();
        JSONArray routes = data.optJSONArray("routes");
        List<com.amap.sctx.core.routeinfo.RouteInfo> list = new ArrayList<>();
        if (routes != null) {
            for (int i = 0; i < routes.length(); i++) {
                JSONObject route = routes.optJSONObject(i);
                if (route == null) {
                    continue;
                }
                com.amap.sctx.core.routeinfo.RouteInfo info = new com.amap.sctx.core.routeinfo.RouteInfo();
                info.setRouteId(route.optString("routeId", null));
                info.setLabel(route.optString("label", null));
                info.setDistance(route.optInt("distance"));
                info.setEstimatedTime(route.optLong("duration"));
                info.setTollCost((float) route.optDouble("tollCost", 0));
                info.setTrafficLightCount(route.optInt("trafficLights"));
                info.setPoints(parsePoints(route.optString("points")));
                info.setSections(parseTrafficSections(route.optString("traffic")));
                list.add(info);
            }
        }
        result.routes = list;
        return result;
    }

    /**
     * 路况文字转为状态：畅通 1、缓行 2、拥堵 3、严重拥堵 4，其他（含“未知”）0
     */
    public static int parseTrafficStatus(String status) {
        if (status == null) {
            return 0;
        }
        switch (status) {
            case "畅通":
                return 1;
            case "缓行":
                return 2;
            case "拥堵":
                return 3;
            case "严重拥堵":
                return 4;
            default:
                return 0;
        }
    }

    /**
     * 解析路况串 "起点序号,终点序号,状态;..."，格式不对的段跳过
     */
    public static List<RouteSection> parseTrafficSections(String traffic) {
        List<RouteSection> sections = new ArrayList<>();
        if (isEmpty(traffic)) {
            return sections;
        }
        for (String item : traffic.split(";")) {
            String[] parts = item.split(",");
            if (parts.length < 3) {
                continue;
            }
            try {
                sections.add(new RouteSection(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                        Integer.parseInt(parts[2].trim())));
            } catch (NumberFormatException ignored) {
            }
        }
        return sections;
    }

    public static boolean isSamePoints(List<LatLng> a, List<LatLng> b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            if (!isSamePosition(a.get(i), b.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 途经点相同：数量一致，且每个点的类型、所属用户与位置都相同
     */
    public static boolean isSameWaypoints(List<com.amap.sctx.core.waypoint.Waypoint2> a, List<com.amap.sctx.core.waypoint.Waypoint2> b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            com.amap.sctx.core.waypoint.Waypoint2 x = a.get(i);
            com.amap.sctx.core.waypoint.Waypoint2 y = b.get(i);
            if (x == null || y == null) {
                if (x != y) {
                    return false;
                }
                continue;
            }
            if (x.getType() != y.getType() || !TextUtils.equals(x.getUserId(), y.getUserId())
                    || !isSamePosition(x.getPosition(), y.getPosition())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 供选择的路线，selectedRouteId 对应的那条标为选中
     */
    public static List<com.amap.sctx.NaviPathInfo> toNaviPathInfos(List<com.amap.sctx.core.routeinfo.RouteInfo> routes, String selectedRouteId) {
        List<com.amap.sctx.NaviPathInfo> list = new ArrayList<>();
        if (routes == null) {
            return list;
        }
        for (com.amap.sctx.core.routeinfo.RouteInfo route : routes) {
            if (route != null) {
                list.add(new com.amap.sctx.NaviPathInfo(route.getRouteId(), route.getDistance(), route.getEstimatedTime(),
                        selectedRouteId != null && selectedRouteId.equals(route.getRouteId())));
            }
        }
        return list;
    }

    public static List<com.amap.sctx.NaviPathInfo> toNaviPathInfoList(List<com.amap.sctx.core.routeinfo.RouteInfo> routes) {
        return toNaviPathInfos(routes, null);
    }

    /**
     * 拼车时取出这位乘客自己的一段路线：接驾（状态 1）取到上车点为止，送驾（状态 3）取上车点到下车点。
     * 序号不对或其他状态时为 null
     */
    public static List<LatLng> extractUserRoute(List<LatLng> routePoints, com.amap.sctx.UserInfo userInfo, int orderState) {
        if (routePoints == null || userInfo == null) {
            return null;
        }
        int start = userInfo.getStartWayPointIndex();
        int end = userInfo.getEndWayPointIndex();
        if (orderState == 1 && start >= 0 && start < routePoints.size()) {
            return new ArrayList<>(routePoints.subList(0, start + 1));
        }
        if (orderState == 3 && start >= 0 && end > start && end < routePoints.size()) {
            return new ArrayList<>(routePoints.subList(start, end + 1));
        }
        return null;
    }

    /**
     * 车辆离路线不超过此距离（米）时算在路线上
     */
    private static final double ON_ROUTE_DISTANCE = 50.0d;
    /**
     * 没有路况时使用的纹理序号（RouteStyle 的默认纹理）
     */
    private static final int TEXTURE_DEFAULT = 5;

    /**
     * 每段（相邻两个形点之间）的纹理序号：所在路况段的状态，不在任何路况段内的用默认纹理
     */
    public static List<Integer> buildTextureIndex(List<RouteSection> sections, int pointCount) {
        int count = Math.max(pointCount - 1, 1);
        List<Integer> index = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            int texture = TEXTURE_DEFAULT;
            if (sections != null) {
                for (RouteSection section : sections) {
                    if (section != null && i >= section.getStartIndex() && i < Math.max(section.getEndIndex(), section.getStartIndex() + 1)) {
                        texture = section.getStatus() >= 0 && section.getStatus() < TEXTURE_DEFAULT ? section.getStatus() : TEXTURE_DEFAULT;
                        break;
                    }
                }
            }
            index.add(texture);
        }
        return index;
    }

    /**
     * 把地图移到能显示全部点的范围，四边留出给定的像素边距
     */
    public static void zoomToSpan(AMap map, List<LatLng> points, int left, int right, int top, int bottom) {
        if (map == null || points == null || points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : points) {
            if (point != null) {
                builder.include(point);
            }
        }
        map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), left, right, top, bottom));
    }

    public static boolean isValidDescriptor(BitmapDescriptor descriptor) {
        return descriptor != null && descriptor.getBitmap() != null && !descriptor.getBitmap().isRecycled();
    }

    /**
     * 车辆 3D 模型的默认设置
     */
    public static GL3DModelOptions createDefault3DModelOptions(Context context) {
        return new GL3DModelOptions().angle(0f);
    }

    /**
     * 把车辆位置匹配到路线上：离路线最近的点不超过 50 米时在路线上，位置取路线上的最近点；否则不在路线上，位置取车辆位置。
     * 路线未变时从 referencePosition（上一次匹配的位置）对应的点往后找，车辆不会在路线上倒退。没有车辆位置时为 null
     */
    public static RouteLocation matchRouteLocation(List<LatLng> points, RouteInfo2 routeInfo, boolean routeChanged,
                                                   boolean jumpToPosition, LatLng referencePosition) {
        if (routeInfo == null || routeInfo.getCarPosition() == null) {
            return null;
        }
        LatLng car = routeInfo.getCarPosition();
        if (points == null || points.size() < 2) {
            return new RouteLocation(-1, car, false);
        }
        int from = 0;
        if (!routeChanged && !jumpToPosition && referencePosition != null) {
            Pair<Integer, LatLng> ref = SpatialRelationUtil.calShortestDistancePoint(points, referencePosition);
            if (ref != null && ref.first != null) {
                from = Math.max(0, Math.min(ref.first, points.size() - 2));
            }
        }
        List<LatLng> rest = from == 0 ? points : points.subList(from, points.size());
        Pair<Integer, LatLng> nearest = SpatialRelationUtil.calShortestDistancePoint(rest, car);
        if (nearest == null || nearest.second == null) {
            return new RouteLocation(-1, car, false);
        }
        double distance = calculateDistance(car.longitude, car.latitude, nearest.second.longitude, nearest.second.latitude);
        if (distance > ON_ROUTE_DISTANCE) {
            return new RouteLocation(-1, car, false);
        }
        return new RouteLocation(from + nearest.first, nearest.second, true);
    }

    /**
     * 轨迹点转为坐标：元素可以是 LatLng 或 SCTXTraceLocation，其他元素跳过
     */
    public static List<LatLng> toLatLngList(List<?> points) {
        List<LatLng> list = new ArrayList<>();
        if (points == null) {
            return list;
        }
        for (Object point : points) {
            if (point instanceof LatLng) {
                list.add((LatLng) point);
            } else if (point instanceof SCTXTraceLocation && ((SCTXTraceLocation) point).getLocation() != null) {
                list.add(((SCTXTraceLocation) point).getLocation());
            }
        }
        return list;
    }

    /**
     * 查询订单在时间段内走过的轨迹（GET v1/traffic/track/trace/query，返回 data.tracks[].points 为形点串）。
     * 失败时为 null
     */
    public static TraceSearchResult queryHistoryTrace(final Context context, final String orderId, final int orderState,
                                                      final String serviceId, final long startTime, final long endTime,
                                                      final boolean logEnabled) {
        BaseRequest request = new BaseRequest(context) {
            @Override
            public String getUrlPath() {
                return "v1/traffic/track/trace/query";
            }

            @Override
            public Map<String, String> getRequestParams() {
                Map<String, String> params = new HashMap<>(8);
                params.put("key", com.amap.api.col.gather.rf.f(context));
                params.put("orderID", orderId);
                params.put("orderStatus", String.valueOf(orderState));
                if (!isEmpty(serviceId)) {
                    params.put("sid", serviceId);
                }
                params.put("startTime", String.valueOf(startTime));
                params.put("endTime", String.valueOf(endTime));
                return params;
            }

            @Override
            public Object parseResponse(String response) throws Throwable {
                JSONObject json = new JSONObject(response);
                TraceSearchResult result = new TraceSearchResult();
                result.errorCode = json.optInt("errcode", -1);
                result.errorMessage = json.optString("errmsg");
                JSONObject data = json.optJSONObject("data");
                if (result.errorCode == 10000 && data != null) {
                    SCTXTraceResult traceResult = new SCTXTraceResult();
                    traceResult.tracks = new ArrayList<>();
                    JSONArray tracks = data.optJSONArray("tracks");
                    if (tracks != null) {
                        for (int i = 0; i < tracks.length(); i++) {
                            JSONObject track = tracks.optJSONObject(i);
                            if (track != null) {
                                traceResult.tracks.add(new SCTXTraceResult.Track(parsePoints(track.optString("points"))));
                            }
                        }
                    }
                    result.traceResult = traceResult;
                }
                return result;
            }
        };
        try {
            return (TraceSearchResult) request.execute();
        } catch (Throwable t) {
            return null;
        }
    }
}
