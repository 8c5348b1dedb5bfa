package com.amap.sctx.driver;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviPath;
import com.amap.sctx.DriverRouteManager;
import com.amap.sctx.NaviPathInfo;
import com.amap.sctx.OnceOverSpeedInfo;
import com.amap.sctx.RouteOverlayOptions;
import com.amap.sctx.SCTXConfig;
import com.amap.sctx.SCTXNaviView;
import com.amap.sctx.core.routeinfo.RouteInfo2;
import com.amap.sctx.core.waypoint.Waypoint2;
import com.amap.sctx.driver.navi.NaviEventListener;
import com.amap.sctx.driver.navi.NaviHelper;
import com.amap.sctx.driver.waypoint.WaypointManager;
import com.amap.sctx.location.LocationManager2;
import com.amap.sctx.log.LogEntry;
import com.amap.sctx.log.LogMessageRecord;
import com.amap.sctx.log.LogRecord;
import com.amap.sctx.log.LogTag;
import com.amap.sctx.log.Logger2;
import com.amap.sctx.overlay.RouteOverlay;
import com.amap.sctx.overlay.routepolyline.RoutePolylineListener;
import com.amap.sctx.ui.SCTXInfoWindow;
import com.amap.sctx.utils.GeoUtils2;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public final class DriverRouteController {
    private Context context;
    private AMap aMap;
    private SCTXNaviView naviView;
    private RouteOverlay routeOverlay;

    private RouteInfo2 routeInfo;
    private LocationManager2 locationManager;
    private RouteOverlayOptions overlayOptions;

    private WaypointManager waypointManager;
    private AMapNavi naviEngine;
    private int[] indexArray;

    private DriverRouteManager.OnSelectRouteListener selectRouteListener;
    private DriverRouteManager.OnRestoreRouteListener restoreRouteListener;
    private DriverRouteManager.DriverRouteCallback routeCallback;
    private DriverRouteManager.PassengerInfoCallback passengerInfoCallback;
    private DriverRouteManager.RelayOrderInfoCallback relayOrderInfoCallback;
    private DriverRouteManager.DriverOnPickUpPointCallback mPickUpPointCallback;

    private HandlerThread taskThread;

    private AMapCarInfo carInfo;
    private String labelId;
    private SCTXInfoWindow infoWindow;

    private LatLng currentLatLng;

    private boolean restoreFlag;

    private static final int MSG_SPEED_CHECK = 30001;

    private static final int MSG_ACTION_DESTROY_LISTENER = 20001;
    private static final int MSG_ACTION_REFRESH_WAY_POINTS = 20002;

    static final int MSG_ACTION_UPDATE_ONLINE = 1004;
    static final int MSG_ACTION_TYPE_ORDER = 1007;

    private static final int MSG_ACTION_COLLECT_LOCATION = 1013;
    private static final int MSG_ACTION_UPLOAD_COLLECT_LOCATION = 1014;

    private static final int MSG_ACTION_RESET_OVER_SPEED_STATUS = 104;

    private ArrayList<AlternativeRoute> alternativeRoutes;

    private int overSpeedCount;
    private int normalCount;

    private AMap.InfoWindowAdapter adapter;

    public interface SimpleCallback {
        void onCall();
    }

    /**
     * Bound to the main looper, so over-speed callbacks reach routeCallback on the UI thread.
     */
    public final class OverSpeedHandler extends Handler {
        public OverSpeedHandler() {
            super(Looper.getMainLooper());
            AppMethodBeat.i(102041);
            AppMethodBeat.o(102041);
        }

        @Override
        public final void handleMessage(Message msg) {
            AppMethodBeat.i(102042);
            try {
                // Only MSG_SPEED_CHECK is handled; msg.obj must be an OnceOverSpeedInfo. Any
                // exception, including a null routeCallback, is swallowed.
                switch (msg.what) {
                    case MSG_SPEED_CHECK:
                        OnceOverSpeedInfo onceSpeed = ((OnceOverSpeedInfo) msg.obj);
                        routeCallback.onOnceOverSpeed(onceSpeed);
                        break;
                }
            } catch (Throwable ignored) {
            }
            AppMethodBeat.o(102042);
        }
    }

    public final class TaskHandlerThread extends HandlerThread {
        public TaskHandlerThread(String name) {
            super(name);
        }

        @Override
        public final void onLooperPrepared() {
            AppMethodBeat.i(102088);
            try {
                super.onLooperPrepared();

                Logger2.info(true, "司机端内部任务-线程初始化",
                        LogEntry.create(null, new LogTag(false, "DriverRouteController$TaskHandlerThread", "onLooperPrepared")));
            } catch (Throwable e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(102088);
        }

        /**
         * Catching here keeps an exception from a queued task from reaching the thread's
         * uncaught-exception handler; the looper still stops.
         */
        @Override
        public final void run() {
            AppMethodBeat.i(102089);
            try {
                super.run();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(102089);
        }
    }

    /**
     * Runs on the task thread's looper; unknown message codes are ignored and exceptions
     * swallowed.
     */
    public final class TaskHandler extends Handler {
        public TaskHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message message) {
            AppMethodBeat.i(102036);
            try {
                int what = message.what;
                switch (what) {
                    case MSG_ACTION_DESTROY_LISTENER:
                        invokeDestroyListeners();
                        break;

                    case MSG_ACTION_REFRESH_WAY_POINTS:
                        refreshWayPoints();
                        break;

                    // Writes a queued LogRecord off the caller's thread; message.obj must be a
                    // LogRecord.
                    case 20003: {
                        LogRecord record = (LogRecord) message.obj;
                        Logger2.write(record, true, new LogMessageRecord(netRequest, record));
                        break;
                    }
                }
            } catch (Throwable ignored) {
            }
            AppMethodBeat.o(102036);
        }
    }

    public final class DriverRouteManagerListener implements AMap.ImageInfoWindowAdapter, NaviEventListener, RoutePolylineListener {

        public DriverRouteManagerListener(byte unused) {
            super();
        }

        /**
         * 到达目的地
         */
        @Override
        public final void onArriveDestination2() {
            AppMethodBeat.i(102047);
            try {
                // Marked before the status check, so any status sets it; only status 1 (pick-up
                // point) and 3 (destination) notify.
                params.arrivedDestination = true;
                if (params.status == 1) {
                    Logger2.info(true, "到达乘客上车点",
                            createLogInfo("onArriveDestination", null));

                    if (routeCallback != null) {
                        routeCallback.onArrivePickUpPosition();
                    }
                    // Guidance starts only on arrival at the pick-up point.
                    if (guideController != null) {
                        guideController.start();
                    }
                } else if (params.status == 3) {
                    Logger2.info(true, "到达乘客目的地",
                            createLogInfo("onArriveDestination", null));
                    if (routeCallback != null) {
                        routeCallback.onArriveDestination();
                    }
                }
            } catch (Throwable t) {
                Logger2.error(true, "onArriveDestination 异常！", createLogInfo("onArriveDestination", t.getMessage()), t);
            }
            AppMethodBeat.o(102047);
        }

        @Override
        public final void onRouteUpdated() {
            AppMethodBeat.i(102054);
            if (taskHandler != null) {
                naviFlag = false;
                // naviFlag ends true only when the engine's current path id is among naviPaths;
                // with no naviPaths it stays false.
                if (naviPaths != null) {
                    for (NaviPath path : naviPaths) {
                        if (path.getPathId() == naviEngine.getNaviPath().getPathid()) {
                            naviFlag = true;
                            break;
                        }
                    }
                }
                // Drops pending 104, 1007 and 103 actions, then queues one online update after 200
                // ms, so a burst of route updates yields a single update.
                taskHandler.removeMessages(MSG_ACTION_RESET_OVER_SPEED_STATUS);
                taskHandler.removeMessages(MSG_ACTION_TYPE_ORDER);
                taskHandler.removeMessages(103);
                postActionMessage(MSG_ACTION_UPDATE_ONLINE, 200L);
            }
            AppMethodBeat.o(102054);
        }

        @Override
        public final void onNaviRefresh() {
            AppMethodBeat.i(102058);
            // A navigation refresh marks the route not ready; onNaviInterrupted with type 1 or 2
            // sets it back.
            onRouteReady = false;
            invokeOverSpeedState();
            AppMethodBeat.o(102058);
        }

        @Override
        public final View getInfoWindow(Marker marker) {
            AppMethodBeat.i(102059);
            // One info window is created lazily and reused for every marker.
            if (infoWindow == null) {
                infoWindow = new SCTXInfoWindow(context);
            }
            SCTXInfoWindow window = infoWindow;
            AppMethodBeat.o(102059);
            return window;
        }

        @Override
        public final void onLocationChanged(AMapNaviLocation loc) {
            AppMethodBeat.i(102045);
            try {
                if (guideController != null) {
                    guideController.updateDriverLocation(loc);
                }

                // Stored, and passed to guideController, before the status check, so both stay
                // current even while status is 0.
                lastAMapNaviLocation = loc;

                // 未进入行程状态时不处理位置
                if (params.status == 0) {
                    AppMethodBeat.o(102045);
                    return;
                }

                currentLatLng = new LatLng(loc.getCoord().getLatitude(),
                        loc.getCoord().getLongitude());

                int curOrdPathIndex = NaviHelper.getPathIndex(loc, naviEngine.getNaviPath());

                int index = -1;
                boolean recalculate = false;
                // Any route points turn on recalculation, even when no absolute index can be
                // computed.
                if (!GeoUtils2.isEmpty(routeInfo.getPoints())) {
                    recalculate = true;

                    if (curOrdPathIndex != -1 && routeInfo.getSegments() != null) {
                        // Absolute point index on the whole route: the point index within the
                        // current path plus that segment's start index, e.g. point 5 of a segment
                        // starting at 120 gives 125. It stays -1 when the location matches no path
                        // or there are no segments.
                        index = (loc.getCurPointIndex() + routeInfo.getSegments().get(curOrdPathIndex).startIndex);
                    }
                }

                float speed = loc.getSpeed();
                applyLocationUpdate(loc.getBearing(), currentLatLng,
                        index, loc.isMatchNaviPath(), recalculate, speed);

                // Only in phase 1 with waypoints: moving at least the configured distance from the
                // current waypoint either re-arms it (still listed, action 107 after 100 ms) or
                // forgets it (already removed).
                if (params.phase == 1
                        && waypointManager != null
                        && waypointManager.getCount() > 0) {
                    if (currentWayPoint != null) {
                        float value = AMapUtils.calculateLineDistance(currentWayPoint.getPosition(), currentLatLng);
                        if (value >= driverHelper.getWayPointDistance()) {
                            LogEntry info = createLogInfo("onLocationChange", null);
                            StringBuilder summary = new StringBuilder();
                            summary.append("收到导航位置回调，当前订单为拼车单， ");
                            summary.append("需要处理途经点，当前位置点:" + currentLatLng.toString()
                                    + " 与途经点:" + currentWayPoint.getPosition().toString() + " 距离"
                                    + value + "米,超过了设置值:" + driverHelper.getWayPointDistance());
                            if (waypointManager.contains(currentWayPoint)) {
                                Logger2.warn(true, summary.append(", 司机没有到达或者移除途经点")
                                        .append(", 触发重新算路").toString(), info);
                                currentWayPoint.setArrived(false);
                                postActionMessage(107, 100L);
                            } else {
                                currentWayPoint = null;
                                Logger2.info(true, summary.append("，移除途径点。").toString(), info);
                            }
                        }
                    }
                }
            } catch (Throwable t) {
            }

            // This runs even after an exception above. Each location collects at once and pushes
            // the pending upload back to 30 s from now, so the upload fires only after 30 s
            // without a location. The early return for status 0 skips this scheduling.
            if (taskHandler != null) {
                taskHandler.removeMessages(MSG_ACTION_UPLOAD_COLLECT_LOCATION);
                postActionMessage(MSG_ACTION_COLLECT_LOCATION, 0L);
                taskHandler.sendEmptyMessageDelayed(MSG_ACTION_UPLOAD_COLLECT_LOCATION, 1000 * 30);
            }
            AppMethodBeat.o(102045);
        }

        @Override
        public final void onNaviInterrupted(int i) {
            AppMethodBeat.i(102057);
            if (i == 1 || i == 2) {
                onRouteReady = true;
                invokeOverSpeedState();
            }
            AppMethodBeat.o(102057);
        }

        /**
         * 算路成功的回调
         */
        @Override
        public final void onCalculateRouteSuccess2(AMapCalcRouteResult calRes) {
            AppMethodBeat.i(102052);
            StringBuilder summary = new StringBuilder();
            LogEntry info = createLogInfo("onCalculateRouteSuccess", null);
            summary.append("收到导航算路成功回调");
            try {
                // Cleared first so a new route always resets arrival, even if later steps throw.
                params.arrivedDestination = false;
                recalculate = false;
                summary.append(", 算路类型：" + calRes.getCalcRouteType());

                // A labelId mismatch is only logged here; processing continues.
                if (params.status == 3) {
                    AMapNaviPath path = naviEngine.getNaviPath();
                    if (!NaviHelper.isLabelMatched(path, labelId)) {
                        summary.append(", labelId不匹配，丢弃算路结果。当前labelId:" + labelId + ", 算路结果labelId:" + path.getLabelId());
                        Logger2.warn(true, summary.toString(), info);
                    }
                }

                markRecalculating();

                if ((params.status == 1 || params.status == 3)
                        && naviView != null) {
                    naviView.setRouteOverlayVisible(true);
                }

                // Route ids are kept before the callbacks below run, so onCalculateRouteSuccess
                // receives this result's ids.
                indexArray = calRes.getRouteid();

                // Type 200 results keep the stored position; every other type clears it.
                if (routeInfo != null && calRes.getCalcRouteType() != 200) {
                    routeInfo.setPosition((LatLng) null);
                }

                List<NaviPathInfo> pathInfos = NaviHelper.getNaviPathInfos(naviEngine);
                if (routeCallback != null) {
                    if (pathInfos != null) {
                        // The listener decides whether to wait for a route choice, but a single
                        // candidate path never waits.
                        params.waitingForRouteSelection = routeCallback.onSelectRoute(pathInfos);
                        if (pathInfos.size() == 1) {
                            params.waitingForRouteSelection = false;
                        }
                    }
                    routeCallback.onCalculateRouteSuccess(indexArray);
                }

                // Navigation starts at once unless a choice is pending or status is 2.
                if (!params.waitingForRouteSelection && params.status != 2 && naviEngine != null) {
                    naviEngine.startNavi(params.naviType);
                    summary.append(", 不是等客状态，直接开始导航");
                }
                Logger2.info(true, summary.toString(), info);
            } catch (Throwable t) {
                Logger2.error(true, "算路成功回调中出现异常！", info, t);
            }

            // Outside the try, so this report is sent even when the handling above threw.
            if (params.passengerSelectRouteEnabled && calRes.getCalcRouteType() == 1) {
                Logger2.info(true, summary.append(", 开启了允许乘客端选路功能，偏航算路成功，将信息推送给乘客端").toString(), info);
                netRequest.report(3009, params.status);
            }

            // Type 200 results report exactly one restore outcome; the first set flag wins and is
            // cleared. onRouteRestored runs for every type 200 success, even with no flag set.
            if (calRes.getCalcRouteType() == 200) {
                if (params.restoreFlag) {
                    Logger2.info(true, "还原行中服务端推送路线成功！",
                            createLogInfo("onCalculateRouteSuccess", null));
                    netRequest.reportRestore(3013, params.tag, params.status, true, false);
                    params.restoreFlag = false;
                } else if (params.passengerSelectRouteEnabled && params.restoringPassengerRoute) {
                    Logger2.info(true, "还原行中乘客端自主选路-推送路线成功！",
                            createLogInfo("onCalculateRouteSuccess", null));
                    netRequest.reportRestore(3018, params.tag, params.status, false, true);
                    params.restoringPassengerRoute = false;
                } else if (params.restoringPickUpRoute) {
                    Logger2.info(true, "还原行前通过服务算路的接驾路线成功！",
                            createLogInfo("onCalculateRouteSuccess", null));
                    netRequest.reportRestoreWithReason(3026, params.tag, params.status, true, false, "0_6");
                    params.restoringPickUpRoute = false;
                } else if (params.restoringChangedPointRoute) {
                    netRequest.reportRestoreWithReason(3028, params.tag, params.status, false, false, "fake_push_dt_restoreroute_changepoint");
                    params.restoringChangedPointRoute = false;
                    Logger2.warn(true, "送驾中-还原修改途经点/终点绑定的路线成功！",
                            createLogInfo("onCalculateRouteSuccess", null));
                } else if (params.passengerSelectRouteEnabled) {
                    Logger2.info(true, "路线还原成功！！！",
                            createLogInfo("onCalculateRouteSuccess", null));
                    netRequest.report(3005, params.status);
                }

                onRouteRestored();
            }
            AppMethodBeat.o(102052);
        }

        /**
         * 算路失败的回调
         */
        @Override
        public final void onCalculateRouteFailure2(AMapCalcRouteResult calRes) {
            AppMethodBeat.i(102048);
            try {
                recalculate = false;
                if (calRes != null) {
                    // Type 200 failures report, clear the first set flag and always post action
                    // 106. The flag order differs from the success path: pick-up route is checked
                    // before passenger route.
                    if (calRes.getCalcRouteType() == 200) {
                        if (params.restoreFlag) {
                            netRequest.reportRestore(3014, params.tag, params.status, true, false);
                            params.restoreFlag = false;
                            Logger2.warn(true, "还原行中服务端推送路线失败！！！执行重新算路。",
                                    createLogInfo("onCalculateRouteFailure", null));
                        } else if (params.restoringPickUpRoute) {
                            netRequest.reportRestore(3027, params.tag, params.status, true, false);
                            params.restoringPickUpRoute = false;
                            Logger2.warn(true, "还原行前通过服务算路的接驾路线失败！！！执行重新算路。",
                                    createLogInfo("onCalculateRouteFailure", null));
                        } else if (params.restoringPassengerRoute) {
                            netRequest.reportRestore(3019, params.tag, params.status, false, true);
                            params.restoringPassengerRoute = false;
                            Logger2.warn(true, "还原行中乘客端自主选路-推送路线失败！！！执行重新算路。",
                                    createLogInfo("onCalculateRouteFailure", null));
                        } else if (params.restoringChangedPointRoute) {
                            netRequest.reportRestoreWithReason(3029, params.tag, params.status, false, false, "fake_push_dt_restoreroute_changepoint");
                            params.restoringChangedPointRoute = false;
                            Logger2.warn(true, "送驾中-还原修改途经点/终点绑定路线失败！！！执行重新算路。",
                                    createLogInfo("onCalculateRouteFailure", null));
                        } else {
                            netRequest.report(3006, params.status);
                            Logger2.warn(true, "路线还原失败！！！执行重新算路。",
                                    createLogInfo("onCalculateRouteFailure", null));
                        }

                        postActionMessage(106, 0L);
                    } else {
                        // Failures of other types are reported only when a route callback is set;
                        // with no callback nothing is reported. A null result only clears
                        // recalculate.
                        if (routeCallback != null) {
                            try {
                                notifyError(1001,
                                        SCTXConfig.getErrorDetail(1001)
                                                + calRes.getErrorCode() + "], type: "
                                                + calRes.getCalcRouteType()
                                                + ", detail: "
                                                + calRes.getErrorDetail());

                                routeCallback.onCalculateRouteFailure();
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }
                    }
                }
            } catch (Throwable t) {
                Logger2.error(true, "onCalculateRouteFailure 异常！", createLogInfo("onCalculateRouteFailure", null), t);
            }
            AppMethodBeat.o(102048);
        }

        @Override
        public final void onArrivedWayPoint(final int index) {
            AppMethodBeat.i(102049);
            LogEntry info = createLogInfo("onArrivedWayPoint", null);
            StringBuilder summary = new StringBuilder();
            summary.append("收到导航到达途径点回调， i:" + index);
            if (waypointManager != null) {
                // The waypoint is taken from the manager's next waypoint; the index argument is
                // only logged.
                Waypoint2 point = waypointManager.getNextWayPoint();
                if (point != null) {
                    try {
                        summary.append(", 到达途径点:");
                        summary.append(point.getPosition().toString());
                        Logger2.info(true, summary.toString(), info);

                        // An already tracked waypoint is kept until onLocationChanged clears it.
                        if (currentWayPoint == null) {
                            currentWayPoint = point;
                        }

                        // Only phase 0 marks the waypoint arrived here.
                        if (params.phase == 0) {
                            point.setArrived(true);
                        }

                        handleArrivedWayPoint();

                    } catch (Throwable t) {
                        Logger2.error(true, summary.append(", 内部处理逻辑出现异常！！").toString(), info, t);
                    }

                    // Called even when the handling above threw; being outside the try, an
                    // exception from the callback propagates to the caller.
                    if (routeCallback != null) {
                        routeCallback.onArriveWayPoint(point);
                    }
                }
            }
            AppMethodBeat.o(102049);
        }

        @Override
        public final void onSelectedPathChanged(final int i) {
            AppMethodBeat.i(102056);
            // Only the index is recorded; no other state changes.
            selectedPathIndex = i;
            AppMethodBeat.o(102056);
        }
    }
}
