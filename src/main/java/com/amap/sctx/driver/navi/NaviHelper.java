package com.amap.sctx.driver.navi;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPath;
import com.amap.sctx.DriverRouteManager;
import com.amap.sctx.NaviPathInfo;
import com.amap.sctx.core.routeinfo.RouteInfo;
import com.amap.sctx.core.routeinfo.RouteInfo2;
import com.amap.sctx.core.routeinfo.RouteSection;
import com.amap.sctx.core.waypoint.Waypoint2;
import com.amap.sctx.driver.DriverRouteController;
import com.amap.sctx.driver.params.RouteParams;
import com.amap.sctx.driver.waypoint.WaypointManager;
import com.amap.sctx.log.LogContext;
import com.amap.sctx.log.LogEntry;
import com.amap.sctx.log.LogTag;
import com.amap.sctx.log.Logger2;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注释: 司机端与导航引擎打交道的工具方法：开始导航、选路、把导航路径转成路线信息
 */
public final class NaviHelper {
    private NaviHelper() {
    }

    public static void init(Context context, String orderId, int status) {
        Logger2.info(true, "司机端导航初始化",
                LogEntry.create(new LogContext(orderId, status), new LogTag(false, "NaviHelper", "init")));
    }

    /**
     * 驶过终点：定位与终点的距离超过半径，且是 GPS 定位（1）时才算
     */
    public static boolean isPassedDestination(LatLng location, int locationType, LatLng destination, float radius) {
        if (location == null || destination == null || locationType != 1) {
            return false;
        }
        return AMapUtils.calculateLineDistance(location, destination) > radius;
    }

    public static void startNavi(AMapNavi navi, RouteParams params, DriverRouteController controller) {
        AppMethodBeat.i(102321);
        if (navi != null && params != null && navi.getNaviPath() != null && params.status != 2) {
            navi.startNavi(params.naviType);
            params.naviStartTime = System.currentTimeMillis();
        }
        AppMethodBeat.o(102321);
    }

    public static void startNavi(AMapNavi navi, RouteParams params, WaypointManager waypoints,
                                 DriverRouteController controller, boolean openLs, boolean isAutoChange) {
        AppMethodBeat.i(102322);
        if (navi != null) {
            navi.setMultipleRouteNaviMode(params != null && params.multiRouteEnabled && isAutoChange);
        }
        startNavi(navi, params, controller);
        AppMethodBeat.o(102322);
    }

    /**
     * 打开导航页面：带上车辆信息和 labelId，到达后不再开始
     */
    public static void startNavi(Context context, INaviInfoCallback callback, DriverRouteManager.NaviParams naviParams,
                                 AMapNavi navi, RouteParams params, WaypointManager waypoints, boolean cacheEnabled,
                                 AMapCarInfo carInfo, boolean arrived, String labelId) {
        AppMethodBeat.i(102323);
        if (navi == null || arrived) {
            AppMethodBeat.o(102323);
            return;
        }
        if (carInfo != null) {
            navi.setCarInfo(carInfo);
        }
        if (!TextUtils.isEmpty(labelId)) {
            navi.setLabelId(labelId);
        }
        if (naviParams != null) {
            navi.setMultipleRouteNaviMode(naviParams.isMultipleRouteNaviMode());
        }
        startNavi(navi, params, (DriverRouteController) null);
        AppMethodBeat.o(102323);
    }

    public static void applyParams(AMapNavi navi, RouteParams params, boolean cacheEnabled) {
        if (navi == null || params == null) {
            return;
        }
        if (params.orderProperty != null) {
            navi.setCPOrderId(params.orderProperty.getOrderId());
        }
        navi.setShareBizScene(params.fromAMap);
    }

    public static void fillRouteInfo(AMapNaviPath path, RouteInfo2 routeInfo) {
        AppMethodBeat.i(102324);
        if (path == null || routeInfo == null) {
            AppMethodBeat.o(102324);
            return;
        }
        List<LatLng> points = new ArrayList<>();
        List<RouteSection> sections = new ArrayList<>();
        NaviPathParser.collectRouteData(path, points, sections, null);
        routeInfo.setRouteId(path.getPathid());
        routeInfo.setPoints(points);
        routeInfo.setSections(sections);
        List<RouteInfo2.Segment> segments = new ArrayList<>();
        segments.add(new RouteInfo2.Segment(0));
        routeInfo.setSegments(segments);
        AppMethodBeat.o(102324);
    }

    /**
     * 有途经点或在送驾阶段时，路线按途经点分段，记下每段在整条路线中的起点
     */
    public static void applyRouteDisplay(AMapNavi navi, AMapNaviPath path, List<LatLng> points, RouteParams params,
                                         WaypointManager waypoints, RouteInfo2 routeInfo) {
        if (path == null || points == null || routeInfo == null) {
            return;
        }
        List<RouteInfo2.Segment> segments = new ArrayList<>();
        segments.add(new RouteInfo2.Segment(0));
        List<Waypoint2> list = waypoints == null ? null : waypoints.getWaypoints();
        if (list != null) {
            for (Waypoint2 point : list) {
                int index = nearestIndex(points, point.getPosition());
                if (index > 0) {
                    segments.add(new RouteInfo2.Segment(index));
                }
            }
        }
        routeInfo.setSegments(segments);
    }

    private static int nearestIndex(List<LatLng> points, LatLng target) {
        if (target == null) {
            return -1;
        }
        int best = -1;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < points.size(); i++) {
            float d = AMapUtils.calculateLineDistance(points.get(i), target);
            if (d < bestDistance) {
                bestDistance = d;
                best = i;
            }
        }
        return best;
    }

    /**
     * 选中导航路径；routeId 不是引擎中的路径时返回 false
     */
    public static boolean selectPath(AMapNavi navi, String routeId) {
        if (navi == null || TextUtils.isEmpty(routeId)) {
            return false;
        }
        try {
            long id = Long.parseLong(routeId);
            Map<Integer, AMapNaviPath> paths = navi.getNaviPaths();
            if (paths != null && !paths.isEmpty()) {
                boolean found = false;
                for (AMapNaviPath path : paths.values()) {
                    if (path != null && path.getPathid() == id) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    return false;
                }
            }
            return navi.selectMainPathID(id);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 引擎中 routeId 对应路径的 ID，没有时为 -1
     */
    public static long getPathId(AMapNavi navi, String routeId) {
        if (navi == null || TextUtils.isEmpty(routeId)) {
            return -1L;
        }
        try {
            long id = Long.parseLong(routeId);
            Map<Integer, AMapNaviPath> paths = navi.getNaviPaths();
            if (paths != null) {
                for (AMapNaviPath path : paths.values()) {
                    if (path != null && path.getPathid() == id) {
                        return id;
                    }
                }
            }
            AMapNaviPath main = navi.getNaviPath();
            return main != null && main.getPathid() == id ? id : -1L;
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    /**
     * 定位匹配的是第几段路径（没有路径时为 -1，单路径为 0）
     */
    public static int getPathIndex(AMapNaviLocation location, AMapNaviPath path) {
        if (location == null || path == null || !location.isMatchNaviPath()) {
            return -1;
        }
        return 0;
    }

    public static boolean isLabelMatched(AMapNaviPath path, String labelId) {
        if (path == null || TextUtils.isEmpty(labelId)) {
            return true;
        }
        return labelId.equals(path.getLabelId());
    }

    public static List<NaviPathInfo> getNaviPathInfos(AMapNavi navi) {
        if (navi == null) {
            return null;
        }
        HashMap<Integer, AMapNaviPath> paths = navi.getNaviPaths();
        AMapNaviPath main = navi.getNaviPath();
        if (paths == null || paths.size() <= 1) {
            return null;
        }
        List<NaviPathInfo> infos = new ArrayList<>();
        for (AMapNaviPath path : paths.values()) {
            infos.add(new NaviPathInfo(String.valueOf(path.getPathid()), path.getAllLength(), path.getAllTime(),
                    main != null && main.getPathid() == path.getPathid()));
        }
        return infos;
    }

    /**
     * 当前所在导航段、link 的第一个形点，作为导航位置
     */
    public static AMapNaviLocation toNaviLocation(AMapNaviPath path, int step, int link) {
        if (path == null || path.getSteps() == null || step < 0 || step >= path.getSteps().size()) {
            return null;
        }
        AMapNaviStep naviStep = path.getSteps().get(step);
        List<NaviLatLng> coords = naviStep.getCoords();
        if (naviStep.getLinks() != null && link >= 0 && link < naviStep.getLinks().size()) {
            coords = naviStep.getLinks().get(link).getCoords();
        }
        if (coords == null || coords.isEmpty()) {
            return null;
        }
        AMapNaviLocation location = new AMapNaviLocation();
        location.setCoord(coords.get(0));
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /**
     * 经过途经点所在导航段后标记其已到达
     */
    public static void updateStepInfo(AMapNavi navi, int step, int stepLeftTime, int stepLeftDistance,
                                      WaypointManager waypoints, RouteParams params, RouteInfo2 routeInfo) {
        if (navi == null || waypoints == null || navi.getNaviPath() == null) {
            return;
        }
        List<NaviLatLng> ways = navi.getNaviPath().getWayPoint();
        List<Waypoint2> list = waypoints.getWaypoints();
        if (ways == null || list == null || navi.getNaviPath().getSteps() == null) {
            return;
        }
        int passed = 0;
        List<AMapNaviStep> steps = navi.getNaviPath().getSteps();
        for (NaviLatLng way : ways) {
            for (int i = 0; i < step && i < steps.size(); i++) {
                List<NaviLatLng> coords = steps.get(i).getCoords();
                if (coords != null && !coords.isEmpty() && coords.get(coords.size() - 1).equals(way)) {
                    passed++;
                    break;
                }
            }
        }
        for (int i = 0; i < passed && i < list.size(); i++) {
            list.get(i).setArrived(true);
        }
    }

    public static List<RouteInfo> buildRouteInfos(AMapNaviPath mainPath, NaviPath[] backupPaths) {
        List<RouteInfo> infos = new ArrayList<>();
        if (mainPath == null) {
            return infos;
        }
        List<LatLng> points = new ArrayList<>();
        List<RouteSection> sections = new ArrayList<>();
        NaviPathParser.collectRouteData(mainPath, points, sections, null);
        RouteInfo main = new RouteInfo(String.valueOf(mainPath.getPathid()), points, sections);
        main.setMainRoute(true);
        main.setDistance(mainPath.getAllLength());
        main.setEstimatedTime(mainPath.getAllTime());
        infos.add(main);
        if (backupPaths != null) {
            for (NaviPath path : backupPaths) {
                if (path != null && path.getPathId() != mainPath.getPathid()) {
                    RouteInfo backup = new RouteInfo();
                    backup.setRouteId(String.valueOf(path.getPathId()));
                    backup.setMainRoute(false);
                    infos.add(backup);
                }
            }
        }
        return infos;
    }

    public static void bindSessionKey(AMapNavi navi, String sessionKey) {
        if (navi != null && !TextUtils.isEmpty(sessionKey)) {
            navi.setInnerOptRecordEnable(sessionKey);
        }
    }
}
