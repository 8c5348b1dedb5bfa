package com.amap.api.col.gather;

import android.content.Context;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviDriveListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPoi;
import com.amap.api.navi.model.search.PoiItem;
import com.amap.api.services.core.LatLonPoint;
import com.autonavi.amap.navicore.AMapNaviCoreManager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线规划的当前请求与状态
 *
 * 每次规划先用 setRequest 记下起点、终点、途经点、策略与路线数据，再交给 {@link RouteSearchTask}
 * 在后台执行；任务执行中若请求已被新的请求替换，则放弃本次规划。规划失败时通知导航监听。
 */
public final class NaviConfig {

    /** 没有方向时的起点方向 */
    private static final float NO_DIRECTION = 0.1111F;

    private final Context context;
    private NaviPoi startPoi;
    private NaviPoi endPoi;
    private List wayPoints;
    private int strategy;
    private JSONObject routeJson;
    /** -1 未规划，0 已交给引擎规划，其他为失败的错误码 */
    private volatile int calculateState = -1;

    public NaviConfig(Context context) {
        this.context = context;
    }

    /**
     * 记下新的规划请求
     */
    public synchronized void setRequest(NaviPoi startPoi, NaviPoi endPoi, List wayPoints, int strategy, JSONObject routeJson) {
        this.startPoi = startPoi;
        this.endPoi = endPoi;
        this.wayPoints = wayPoints;
        this.strategy = strategy;
        this.routeJson = routeJson;
    }

    /**
     * 检查起终点：终点无效时错误码 6，起点无效时错误码 3，都有效时返回 null
     */
    public static AMapCalcRouteResult checkRoutePoints(NaviConfig config, NaviPoi start, NaviPoi end, List ways) {
        if (toPoiItem(end) == null) {
            AMapCalcRouteResult result = new AMapCalcRouteResult(6);
            result.setErrorDescription("终点错误");
            return result;
        }
        if (toPoiItem(start) == null) {
            AMapCalcRouteResult result = new AMapCalcRouteResult(3);
            result.setErrorDescription("起点错误");
            return result;
        }
        return null;
    }

    public static PoiItem searchStartPoiItem(NaviConfig config, NaviPoi poi) {
        return toPoiItem(poi);
    }

    public static PoiItem searchEndPoiItem(NaviConfig config, NaviPoi poi) {
        return toPoiItem(poi);
    }

    /** 途经点中无效的点被跳过 */
    public static List searchWayPoiItems(NaviConfig config, List ways) {
        List<PoiItem> items = new ArrayList<>();
        if (ways != null) {
            for (Object way : ways) {
                if (way instanceof NaviPoi) {
                    PoiItem item = toPoiItem((NaviPoi) way);
                    if (item != null) {
                        items.add(item);
                    }
                }
            }
        }
        return items;
    }

    /**
     * 起点方向：取给定的方向（0 到 360 度），没有有效方向时为 0.1111
     */
    public static float getStartDirection(NaviConfig config, NaviLatLng start, float direction) {
        if (direction >= 0 && direction <= 360) {
            return direction;
        }
        return NO_DIRECTION;
    }

    public static synchronized NaviPoi getStartPoi(NaviConfig config) {
        return config.startPoi;
    }

    public static synchronized NaviPoi getEndPoi(NaviConfig config) {
        return config.endPoi;
    }

    public static synchronized List getWayPoints(NaviConfig config) {
        return config.wayPoints;
    }

    public static synchronized int getStrategy(NaviConfig config) {
        return config.strategy;
    }

    public static synchronized JSONObject getRouteJson(NaviConfig config) {
        return config.routeJson;
    }

    @SuppressWarnings("unchecked")
    public static boolean calculateDriveRoute(NaviConfig config, PoiItem start, PoiItem end, List ways, int strategy,
                                              float startDirection) {
        return AMapNaviCoreManager.calculateDriveRoute(start, end, ways, strategy, startDirection, null, null);
    }

    /**
     * 用已有的路线与引导数据规划
     */
    @SuppressWarnings("unchecked")
    public static boolean calculateDriveRouteWithData(NaviConfig config, PoiItem start, PoiItem end, List ways,
                                                      int strategy, float startDirection, byte[] routeData,
                                                      byte[] guideData) {
        return AMapNaviCoreManager.calculateDriveRoute(start, end, ways, strategy, startDirection, routeData, guideData);
    }

    public static void updateCalculateState(NaviConfig config, int state) {
        config.calculateState = state;
    }

    /**
     * 记下失败并通知导航的驾车监听
     */
    public static void notifyCalculateFailure(NaviConfig config, AMapCalcRouteResult result) {
        config.calculateState = result.getErrorCode();
        try {
            for (AMapNaviDriveListener listener : AMapNavi.getInstance(config.context).getNaviListeners()) {
                listener.onCalculateRouteFailure(result);
            }
        } catch (AMapException e) {
            ErrorReporter.report(e, "NaviConfig", "notifyCalculateFailure");
        }
    }

    private static PoiItem toPoiItem(NaviPoi poi) {
        if (poi == null) {
            return null;
        }
        // 没有 POI 检索服务，只有带坐标的点能用
        LatLng coordinate = poi.getCoordinate();
        if (coordinate == null) {
            return null;
        }
        return new PoiItem(poi.getPoiId(), new LatLonPoint(coordinate.latitude, coordinate.longitude), poi.getName());
    }
}
