/*
 * Runs one drive-route calculation off the caller's request. It checks the points, resolves the
 * end, start and via POIs, and fails early through notifyCalculateFailure when the end or start
 * cannot be found. Before calculating, it drops the task silently if the config's current request
 * no longer matches the values captured here. With a routeJson whose "merge" is false, it decodes
 * Base64 route and guide data and calculates with them; otherwise it plans normally. Any Throwable
 * is reported and turned into a failure with code 19.
 */
package com.amap.api.col.gather;

import android.util.Base64;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPoi;
import com.amap.api.navi.model.search.PoiItem;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import org.json.JSONObject;

public final class RouteSearchTask extends NetworkTask{
    private final NaviConfig naviConfig;
    final NaviPoi startPoi;
    final NaviPoi endPoi;
    final List viaPoints;
    /**
     * Set to false by the constructor, so a missing start item ends in failure.
     */
    final boolean allowNoStartItem;
    final int strategy;
    final JSONObject routeJson;

    public RouteSearchTask(NaviConfig naviConfig, NaviPoi startPoi, NaviPoi endPoi, List viaPoints, int strategy, JSONObject routeJson) {
        this.naviConfig = naviConfig;
        this.startPoi = startPoi;
        this.endPoi = endPoi;
        this.viaPoints = viaPoints;
        this.allowNoStartItem = false;
        this.strategy = strategy;
        this.routeJson = routeJson;
    }

    /**
     * 行程规划
     */
    @Override
    public final void runTask() {
        AppMethodBeat.i(94340);
        byte[] routeDeflateData = null;
        byte[] guideDeflateData = null;
        AMapCalcRouteResult result = null;
        try {
            // Any result returned here is kept and used as the failure passed on if a later lookup
            // fails.
            result = NaviConfig.checkRoutePoints(this.naviConfig, this.startPoi, this.endPoi, this.viaPoints);
            PoiItem endItem = NaviConfig.searchEndPoiItem(this.naviConfig, this.endPoi);
            // The end point is checked first; an unresolved end fails with code 6 unless a result
            // already exists, and the start point is never searched.
            if(null == endItem) {
                if(null == result) {
                    result = new AMapCalcRouteResult(6);
                    result.setErrorDescription("终点错误");
                }
                NaviConfig.notifyCalculateFailure(this.naviConfig, result);
                AppMethodBeat.o(94340);
                return;
            }

            PoiItem startItem = NaviConfig.searchStartPoiItem(this.naviConfig, this.startPoi);
            float startDirection;
            if(null != startItem) {
                startDirection = NaviConfig.getStartDirection(this.naviConfig,
                        new NaviLatLng(startItem.getLatLonPoint().getLatitude(), startItem.getLatLonPoint().getLongitude()),
                        startPoi.getDirection());
            } else {
                // With no start item and allowNoStartItem false, the task fails with code 3 unless
                // checkRoutePoints already produced a result.
                if(!this.allowNoStartItem) {
                    if(null == result) {
                        result = new AMapCalcRouteResult(3);
                        result.setErrorDescription("起点错误");
                    }
                    NaviConfig.notifyCalculateFailure(this.naviConfig, result);
                    AppMethodBeat.o(94340);
                    return;
                }

                startDirection = 0.1111F;
            }

            List viapoints = NaviConfig.searchWayPoiItems(this.naviConfig, this.viaPoints);
            // 请求参数已变化时放弃本次规划
            if((NaviConfig.getStartPoi(this.naviConfig) != this.startPoi
                    || NaviConfig.getWayPoints(this.naviConfig) != this.viaPoints
                    || NaviConfig.getEndPoi(this.naviConfig) != this.endPoi)
                    || NaviConfig.getStrategy(this.naviConfig) != this.strategy
                    || NaviConfig.getRouteJson(this.naviConfig) != this.routeJson) {
                AppMethodBeat.o(94340);
                return;
            }

            // Route and guide data are used only when "merge" is present and false; a decode error
            // leaves them null and falls back to normal planning. A null routeJson skips this and
            // uses normal planning.
            if(null != this.routeJson && this.routeJson.has("merge")) {
                try {
                    // Example: {"merge": false, "route": ..., "guide": ...} decodes both, while
                    // "merge": true decodes nothing. If guide fails after route decoded, guide
                    // stays null and normal planning is used.
                    if(!routeJson.getBoolean("merge")) {
                        // 行程规划数据，base64编码
                        routeDeflateData = Base64.decode(routeJson.getString("route").getBytes("utf-8"), Base64.DEFAULT);
                        // 行程规划引导数据，base64编码
                        guideDeflateData = Base64.decode(routeJson.getString("guide").getBytes("utf-8"), Base64.DEFAULT);
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }

            boolean replay;
            if(null != this.routeJson
                    && null != routeDeflateData
                    && null != guideDeflateData) {
                // 带有路线数据时使用该数据算路
                replay = NaviConfig.calculateDriveRouteWithData(this.naviConfig, startItem, endItem, viapoints, strategy, startDirection, routeDeflateData, guideDeflateData);
            } else {
                // 普通规划
                replay = NaviConfig.calculateDriveRoute(this.naviConfig, startItem, endItem, viapoints, strategy, startDirection);
            }

            // The calculate state is set to 0 only when the chosen calculate call returns true; a
            // false return does nothing more here.
            if(replay) {
                NaviConfig.updateCalculateState(this.naviConfig, 0);
            }
        } catch(Throwable e) {
            e.printStackTrace();
            // Any unexpected error is reported under this method name, and listeners receive code
            // 19 so a request never ends without an outcome.
            ErrorReporter.report(e, "A8C", "searchPoiIdInfoAndCalculateDriveRoute");
            AMapCalcRouteResult routeResult = new AMapCalcRouteResult(19);
            routeResult.setErrorDescription("引擎返回失败");
            NaviConfig.notifyCalculateFailure(this.naviConfig, routeResult);
        }
        AppMethodBeat.o(94340);
    }
}
