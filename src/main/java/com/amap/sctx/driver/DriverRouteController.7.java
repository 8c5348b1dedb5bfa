package com.amap.sctx.driver;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.collisionDetection.CollisionDetectionListener;
import com.amap.collisionDetection.CollisionDetectionManager;
import com.amap.sctx.DriverRouteManager;
import com.amap.sctx.OnceOverSpeedInfo;
import com.amap.sctx.RouteOverlayOptions;
import com.amap.sctx.SCTXConfig;
import com.amap.sctx.SCTXNaviView;
import com.amap.sctx.WayPointInfo;
import com.amap.sctx.core.proxy.SctxProxyManager;
import com.amap.sctx.core.routeinfo.RouteCandidate;
import com.amap.sctx.core.routeinfo.RouteInfo;
import com.amap.sctx.core.routeinfo.RouteSection;
import com.amap.sctx.core.statistic.StatisticReporter;
import com.amap.sctx.core.waypoint.WayPointItem;
import com.amap.sctx.core.waypoint.WayPointRecord;
import com.amap.sctx.driver.forbidparkingarea.ForbidParkingAreaListener;
import com.amap.sctx.driver.forbidparkingarea.ForbidParkingAreaOptions;
import com.amap.sctx.driver.forbidparkingarea.core.ForbidParkingAreaManager;
import com.amap.sctx.driver.historyaccident.HistoryAccidentListener;
import com.amap.sctx.driver.historyaccident.core.HistoryAccidentManager;
import com.amap.sctx.driver.navi.DriverNaviListener;
import com.amap.sctx.driver.navi.NaviPathParser;
import com.amap.sctx.driver.net.DriverNetManager;
import com.amap.sctx.driver.params.DriverParams;
import com.amap.sctx.driver.waitpsgguide.WaitPassengerGuide;
import com.amap.sctx.driver.waypoint.WayPointManager;
import com.amap.sctx.log.Logger2;
import com.amap.sctx.log.LogContext;
import com.amap.sctx.log.LogEntry;
import com.amap.sctx.log.LogMessageRecord;
import com.amap.sctx.log.LogRecord;
import com.amap.sctx.log.LogTag;
import com.amap.sctx.overlay.RouteOverlay;
import com.amap.sctx.overlay.routepolyline.RoutePolylineListener;
import com.amap.sctx.request.orderinfo.SelectRouteParams;
import com.amap.sctx.request.push.exchange.ExchangeMessageBuilder;
import com.amap.sctx.ui.SCTXInfoWindow;
import com.amap.sctx.utils.GeoUtils2;
import com.amap.sctx.utils.SctxUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Work is split across two background handler threads: an action thread for the MSG_ and ACTION_
 * codes below and a task thread for the 2000x codes. Over-speed events go to the main thread. Each
 * AppMethodBeat.i id must be matched by an AppMethodBeat.o with the same id on every exit path.
 */
public final class DriverRouteController {
    /**
     * These codes share one handler and must stay distinct, because posting replaces pending
     * messages with the same what.
     */
    private static final int MSG_ROUTE_REQUEST = 100;
    private static final int MSG_DESTROY_ROUTE = 101;
    private static final int MSG_GET_ORDER_INFO = 102;
    private static final int MSG_REFRESH_ROUTE = 103;
    private static final int MSG_RETRIEVE_ROUTE = 104;
    private static final int MSG_ONCE_OVER_SPEED = 105;
    private static final int ACTION_LAUNCH_NAVI = 109;
    private static final int MSG_REQUEST_NAVIGATION = 106;
    private static final int MSG_CANCEL_NAVIGATION = 107;
    private static final int MSG_STOP_NET_TASK = 108;
    private static final int ACTION_LOCATION_RETRY = 1004;
    private static final int ACTION_REFRESH_TIMEOUT = 1007;
    private static final int ACTION_DISABLE_AUTO_ADVANCE = 1013;
    private static final int ACTION_ENABLE_AUTO_ADVANCE = 1014;
    private static final int MSG_SEND_WORKER_CMD = 110;
    private static final int MSG_PROCESS_MSG_CODE = 111;
    private static final int MSG_ON_MAIN_TASK = 112;
    private static final int MSG_PROCESS_PUSH_MSG = 113;
    
    private Context context;
    private AMap aMap;
    private RouteOverlayOptions overlayOptions;
    private AMapCarInfo carInfo;
    private AMap.InfoWindowAdapter infoWindowAdapter;
    private DriverRouteManager.DriverRouteCallback routeCallback;
    private SCTXNaviView naviView;
    private RouteOverlay routeOverlay;
    private AMapNavi naviEngine;
    private RouteInfo routeInfo;
    private WayPointManager waypointManager;
    private SCTXInfoWindow infoWindow;
    private LatLng currentLatLng;
    
    /**
     * Each of these managers may be null. Their setters below then do nothing.
     */
    private ForbidParkingAreaManager forbidParkingArea;
    private HistoryAccidentManager historyAccident;
    private CollisionDetectionManager collisionManager;
    
    private List<ActionCallback> actionListeners;
    private DriverRouteManagerListener infoWindowAdapterImpl;
    private Handler actionHandler;
    private HandlerThread actionThread;
    private Handler taskHandler;
    private HandlerThread taskThread;
    
    private DriverNetManager netClient;
    private DriverRouteManager.OnRestoreRouteListener restoreRouteListener;
    private DriverParams driverParams;
    private DriverRouteManager.RelayOrderInfoCallback relayOrderInfoCallback;
    private WaitPassengerGuide waitPassengerGuide;
    
    private String orderId;
    private int[] indexArray;

    private WayPointItem currentWayPoint;
    private int lastStatus;
    private long lastTime;
    private int normalCount;

    public final class TaskHandler extends Handler {
        public TaskHandler(Looper looper) {
            super(looper);
        }

        /**
         * Task failures are swallowed without logging.
         */
        @Override
        public final void handleMessage(Message message) {
            AppMethodBeat.i(102036);
            try {
                switch (message.what) {
                    case 20001:
                        onRouteRequested();
                        break;
                    case 20002:
                        onRouteCanceled();
                        break;
                    case 20003:
                        // Messages with what 20003 must carry a LogRecord. It is written through
                        // this controller's net client.
                        LogRecord log = (LogRecord) message.obj;
                        Logger2.write(log, true, new LogMessageRecord(netClient, log));
                        break;
                    default:
                } 
            } catch (Throwable ignored) {
            } finally {
                AppMethodBeat.o(102036);
            } 
        }
    }

    public final class TaskHandlerThread extends HandlerThread {
        public TaskHandlerThread(String string) {
            super(string);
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

        @Override
        public final void run() {
            AppMethodBeat.i(102089);
            try {
                // A throwable that ends the loop is printed instead of propagated, and the thread
                // then finishes.
                super.run();
            } catch (Throwable e) {
                e.printStackTrace();
            } 
            AppMethodBeat.o(102089);
        }
    }

    public final class ActionHandler extends Handler {
        public final String handlerName = "DriverRouteController$ActionHandler";

        public ActionHandler(Looper looper) {
            super(looper);
        }

        /**
         * Any throwable from a handler is logged with the order id and status, so one failing
         * action does not stop the action thread.
         */
        @Override
        public final void handleMessage(Message message) {
            AppMethodBeat.i(102087);
            try {
                switch (message.what) {
                    case MSG_ROUTE_REQUEST:
                        handleRouteRequest(message);
                        break;
                    case MSG_DESTROY_ROUTE:
                        onDestroyRoute();
                        break;
                    case MSG_GET_ORDER_INFO:
                        handleOrderInfoMessage(message);
                        break;
                    case MSG_REFRESH_ROUTE:
                        // Refresh passes (true, false) and retrieve passes (false, true) to
                        // requestRefresh.
                        refreshRoute(true, false);
                        break;
                    case MSG_RETRIEVE_ROUTE:
                        refreshRoute(false, true);
                        break;
                    case MSG_ONCE_OVER_SPEED:
                        handleSpeedMessage(message);
                        break;
                    case MSG_REQUEST_NAVIGATION:
                        requestNavigation(true);
                        break;
                    case MSG_CANCEL_NAVIGATION:
                        requestNavigation(false);
                        break;
                    case MSG_STOP_NET_TASK:
                        stopNetTask();
                        break;
                    case ACTION_LAUNCH_NAVI:
                        launchNaviEngine();
                        break;
                    case ACTION_LOCATION_RETRY:
                        onLocationRetry();
                        break;
                    case ACTION_REFRESH_TIMEOUT:
                        onRouteRefreshTimeout();
                        break;
                    // Auto-advance is switched on the action thread, so the change is ordered with
                    // the other queued actions.
                    case ACTION_DISABLE_AUTO_ADVANCE:
                        driverParams.autoAdvance = false;
                        break;
                    case ACTION_ENABLE_AUTO_ADVANCE:
                        driverParams.autoAdvance = true;
                        break;
                    case MSG_SEND_WORKER_CMD:
                        sendWorkerCommand(message);
                        break;
                    case MSG_PROCESS_MSG_CODE:
                        handleMainMessage(message);
                        break;
                    case MSG_ON_MAIN_TASK:
                        handleTaskMessage(message);
                        break;
                    case MSG_PROCESS_PUSH_MSG:
                        processMessage(message);
                        break;
                    default:
                        break;
                }
            } catch (Throwable e) {
                LogContext log = new LogContext(driverParams.orderId, driverParams.status);
                Logger2.error(true, "handleMessage 异常！",
                        LogEntry.create(log, new LogTag(false, "DriverRouteController", "handleMessage")), e);
            } finally {
                AppMethodBeat.o(102087);
            }
        }
    }

    public final class ActionHandlerThread extends HandlerThread {
        public ActionHandlerThread(String string) {
            super(string);
        }

        @Override
        public final void onLooperPrepared() {
            AppMethodBeat.i(102118);
            try {
                super.onLooperPrepared();
                // SctxUtils and Logger2 are enabled when the looper is prepared, before any action
                // message can be handled.
                SctxUtils.setEnabled(context, true);
                Logger2.setEnabled(context, true);
                Logger2.info(true, "司机端内部线程初始化",
                        LogEntry.create(null, new LogTag(false, "DriverRouteController$ActionHandlerThread", "onLooperPrepared")));
            } catch (Throwable e) {
                e.printStackTrace();
            } 
            AppMethodBeat.o(102118);
        }

        @Override
        public final void run() {
            AppMethodBeat.i(102119);
            try {
                // A throwable that ends the loop is printed instead of propagated, and the thread
                // then finishes.
                super.run();
            } catch (Throwable e) {
                e.printStackTrace();
            } 
            AppMethodBeat.o(102119);
        }
    }

    public final class DriverRouteManagerListener implements AMap.ImageInfoWindowAdapter, DriverNaviListener, RoutePolylineListener {
        public final String name;

        private DriverRouteManagerListener() {
            this.name = "DriverRouteController$MyDriverRouteManagerListener";
        }

        @Override
        public final void onNaviStart() {
            AppMethodBeat.i(102043);
            driverParams.silent = true;
            AppMethodBeat.o(102043);
        }

        @Override
        public final void onRoutesUpdated() {
            AppMethodBeat.i(102044);
            List<RouteCandidate> routeInfos;
            try {
                if (aMap != null && routeOverlay != null) {
                    AMapNaviPath naviPath = naviEngine.getNaviPath();
                    List<LatLng> polylineCoordsTemp = new ArrayList<>();
                    List<RouteSection> sections = new ArrayList<>();
                    NaviPathParser.collectRouteData(naviPath, polylineCoordsTemp, sections, null);
                    // An engine path that yields no sections changes nothing: no sections are
                    // stored, no refresh is cancelled and no timeout is posted.
                    if (sections.size() > 0 && routeInfo != null) {
                        Map<Integer, AMapNaviPath> multipleRoutes;
                        routeInfo.setSections(sections);
                        // Alternative routes are only re-synced in status 3 with multi-route
                        // enabled; otherwise only the main sections change.
                        if (driverParams.status == 3
                                && driverParams.multiRouteEnabled) {
                            multipleRoutes = naviEngine.getNaviPaths();
                            routeInfos = new ArrayList<>();
                            routeInfos.addAll(routeInfo.getRouteInfos());
                            // If the engine has no paths or there are no candidates, the stored
                            // candidate list is left as it was.
                            if (!(multipleRoutes == null || multipleRoutes.size() <= 0 || routeInfos.size() <= 0)) {
                                List<RouteCandidate> routeInfosTemp = new ArrayList<>();
                                // Inside this loop routeInfo names the candidate and hides the
                                // field; the routeInfo.updateRouteInfos call after the loop goes
                                // back to the field.
                                for (RouteCandidate routeInfo : routeInfos) {
                                    for (Map.Entry<Integer, AMapNaviPath> entry : multipleRoutes.entrySet()) {
                                        // A candidate is kept only if some engine path has a
                                        // matching path id; unmatched candidates are dropped from
                                        // the stored list. Each kept candidate gets its sections
                                        // rebuilt from that engine path.
                                        if (routeInfo.getRouteId().equals(
                                                String.valueOf(((AMapNaviPath) entry.getValue()).getPathid()))) {
                                            List<LatLng> polylineCoordsTemp2 = new ArrayList<>();
                                            List<RouteSection> sections2 = new ArrayList<>();
                                            NaviPathParser.collectRouteData((AMapNaviPath) entry.getValue(), polylineCoordsTemp2, sections2, null);
                                            routeInfo.setSections(sections2);
                                            routeInfosTemp.add(routeInfo);
                                        }
                                    }
                                }
                                routeInfos = routeInfosTemp;
                                routeInfo.updateRouteInfos(routeInfos);
                            }
                        }
                        // A fresh route has just arrived, so any pending refresh request is
                        // dropped. The timeout action is then posted at once, replacing any queued
                        // one.
                        actionHandler.removeMessages(MSG_REFRESH_ROUTE);
                        postActionMessage(ACTION_REFRESH_TIMEOUT, 0);
                        if (routeOverlay != null) {
                            routeOverlay.setRouteSegments(sections);
                        }
                    }
                }
            } catch (Throwable ignored) {
            } finally {
                AppMethodBeat.o(102044);
            }
        }

        @Override
        public final void onEmulatorNaviArrived() {
            AppMethodBeat.i(102046);
            try {
                StringBuilder info = new StringBuilder();
                info.append("模拟导航");
                // Marked as cancelled for every status before callbacks run. Statuses other than 1
                // and 3 are only logged.
                driverParams.cancelled = true;
                if (driverParams.status == 1) {
                    info.append(", 到达乘客上车点。");
                    if (routeCallback != null) {
                        routeCallback.onArrivePickUpPosition();
                    }
                } else if (driverParams.status == 3) {
                    info.append(" ,乘客目的地。");
                    if (routeCallback != null) {
                        routeCallback.onArriveDestination();
                    }
                }
                Logger2.info(true, info.toString(), buildLogParams("onEndEmulatorNavi", null));
            } catch (Throwable throwable) {
                Logger2.error(true, "收到导航模拟导航到达回调后，逻辑处理异常",
                        buildLogParams("onEndEmulatorNavi", null), throwable);
            } finally {
                AppMethodBeat.o(102046);
            }
        }
    }

    public final class OverSpeedHandler extends Handler {
        public OverSpeedHandler() {
            // Bound to the main looper, so onOnceOverSpeed always runs on the main thread.
            super(Looper.getMainLooper());
            AppMethodBeat.i(102041);
            AppMethodBeat.o(102041);
        }

        @Override
        public final void handleMessage(Message message) {
            AppMethodBeat.i(102042);
            try {
                // Messages with what 30001 must carry an OnceOverSpeedInfo. Any throwable,
                // including one from a missing callback, is swallowed.
                if (message.what == 30001) {
                    OnceOverSpeedInfo info = (OnceOverSpeedInfo) message.obj;
                    routeCallback.onOnceOverSpeed(info);
                }
                AppMethodBeat.o(102042);
            } catch (Throwable th) {
                AppMethodBeat.o(102042);
            }
        }
    }

    public interface ActionCallback {
        void onComplete();
    }

    public final void changeUserStatus(String userId, int status) {
        AppMethodBeat.i(101898);
        try {
            // Only acts in phase 1 with a non-empty user id. Otherwise it returns before the
            // navigation request is posted.
            if (TextUtils.isEmpty(userId) || driverParams.phase != 1) {
                return;
            }
            List<WayPointItem> waypoints = waypointManager != null ? waypointManager.getWaypoints() : null;
            if (waypoints != null && waypoints.size() > 0) {
                int targetIndex = -1;
                for (int i = 0; i < waypoints.size(); i++) {
                    WayPointInfo wp = (WayPointInfo) waypoints.get(i);
                    // Only the first waypoint matching both the user and the given type is
                    // removed.
                    if (userId.equals(wp.getUserId()) && wp.getType() == status) {
                        targetIndex = i;
                        break;
                    }
                }
                
                if (targetIndex >= 0) {
                    waypoints.remove(targetIndex);
                    // Records are only touched when a waypoint was removed. Only the user's first
                    // record is affected: status 1 drops it and any other status resets it. The
                    // break right after the removal keeps the index loop from going on over a
                    // shortened list.
                    if (driverParams.waypoints != null && driverParams.waypoints.size() > 0) {
                        for (int i = 0; i < driverParams.waypoints.size(); i++) {
                            WayPointRecord wpInfo = driverParams.waypoints.get(i);
                            if (userId.equals(wpInfo.getUserId())) {
                                if (status == 1) {
                                    driverParams.waypoints.remove(wpInfo);
                                } else {
                                    wpInfo.resetStatus();
                                }
                                break;
                            }
                        }
                    }
                }
            }
            
            // Posted even when nothing matched. The 100 ms delay with replacement merges quick
            // successive status changes into one request.
            postActionMessage(MSG_REQUEST_NAVIGATION, 100L);
        } catch (Exception e) {
            Logger2.error(true, "changeUserStatus 异常！", buildLogParams("changeUserStatus", null), e);
        } finally {
            AppMethodBeat.o(101898);
        }
    }

    /**
     * Always replaces any pending message with the same what.
     */
    public final void postActionMessage(int what, long time) {
        AppMethodBeat.i(101900);
        Message message = Message.obtain();
        message.what = what;
        sendActionMessage(message, time, true);
        AppMethodBeat.o(101900);
    }

    /**
     * With remove set, pending messages of the same what are dropped first, so repeated posts
     * collapse into one and a delayed post restarts its delay. A time of zero or less sends at
     * once. With no action handler the message is not sent.
     */
    public final void sendActionMessage(Message message, long time, boolean remove) {
        AppMethodBeat.i(101901);
        if (actionHandler == null) {
            AppMethodBeat.o(101901);
        } else {
            if (remove) {
                actionHandler.removeMessages(message.what);
            }
            if (time > 0) {
                actionHandler.sendMessageDelayed(message, time);
            } else {
                actionHandler.sendMessage(message);
            }
            AppMethodBeat.o(101901);
        }
    }

    /**
     * Always replaces any pending task message with the same what before sending. With no task
     * handler the message is not sent. Send failures are logged, not thrown.
     */
    public final void sendTaskMessage(Message message, long time) {
        AppMethodBeat.i(101903);
        try {
            if (taskHandler == null) {
                AppMethodBeat.o(101903);
            } else {
                taskHandler.removeMessages(message.what);
                if (time > 0) {
                    taskHandler.sendMessageDelayed(message, time);
                } else {
                    taskHandler.sendMessage(message);
                }
                AppMethodBeat.o(101903);
            }
        } catch (Throwable e) {
            Logger2.error(true, "sendTaskMessage 异常！", buildLogParams("changeUserStatus", null), e);
            AppMethodBeat.o(101903);
        }
    }

    private void refreshRoute(boolean canCancel, boolean isRefresh) {
        AppMethodBeat.i(101911);
        if (netClient != null) {
            netClient.requestRefresh(canCancel, isRefresh);
        }
        AppMethodBeat.o(101911);
    }

    public final void setNaviView(SCTXNaviView view) {
        AppMethodBeat.i(101912);
        // Passing the same view again does nothing. Views are compared by reference.
        if (this.naviView != view) {
            driverParams.naviViewChanged = true;
            if (view != null) {
                aMap = view.getMap();
                overlayOptions = view.getRouteOverlayOptions();
                // A view that supplies no overlay options gets default ones, so the overlay always
                // has options.
                if (overlayOptions == null) {
                    overlayOptions = new RouteOverlayOptions();
                }
                
                ensureRouteOverlay();
                updateWayPointMarkers();
                
                // The car marker is placed at the last known position before the route is redrawn
                // on the new map.
                if (routeOverlay != null) {
                    routeOverlay.setCarPosition(currentLatLng);
                }
                routeOverlay.updateRoute(routeInfo, true, driverParams.index, driverParams.cancelled);
                
                if (aMap != null) {
                    aMap.setInfoWindowAdapter(infoWindowAdapter);
                }
            } else {
                // The overlay is destroyed only while a map is attached. The outgoing view is
                // reset to mode 0 and its overlay hidden before the map reference is cleared.
                if (aMap != null && routeOverlay != null) {
                    routeOverlay.destroy();
                    routeOverlay = null;
                }
                if (naviView != null) {
                    naviView.changeViewMode(0);
                    naviView.setRouteOverlayVisible(false);
                }
                aMap = null;
            }
            // The new view is stored and its overlay shown only after the old view has been torn
            // down.
            naviView = view;
            if (naviView != null) {
                naviView.setRouteOverlayVisible(true);
            }
        }
        AppMethodBeat.o(101912);
    }

    private void sendSelectRouteResult(int errorCode, String actionType, boolean isSuccess, String actionId, 
                                      boolean causeByPassenger, String businessName) {
        AppMethodBeat.i(101914);
        String errorInfo = SCTXConfig.getErrorDetail(errorCode);
        // The error goes to the callback and the statistics reporter before the exchange message
        // is forwarded.
        notifyError(errorCode, errorInfo);
        
        // A missing action id is replaced by a random UUID, so every forwarded message has one.
        if (TextUtils.isEmpty(actionId)) {
            actionId = UUID.randomUUID().toString();
        }
        
        Bundle opts = new Bundle();
        opts.putBoolean("selectRouteOnBoardByPassengerSelf", causeByPassenger);
        opts.putString("dataType", businessName);
        
        forwardMessage(ExchangeMessageBuilder.build(
                actionType, actionId, 1, errorCode, errorInfo, 
                null, isSuccess, driverParams.status, opts));
        
        AppMethodBeat.o(101914);
    }

    /**
     * Same as sendSelectRouteResult with no business name.
     */
    private void sendSelectRouteDefault(int errorCode, String actionType, boolean isSuccess, String actionId, boolean causeByPassenger) {
        AppMethodBeat.i(101915);
        sendSelectRouteResult(errorCode, actionType, isSuccess, actionId, causeByPassenger, null);
        AppMethodBeat.o(101915);
    }

    public static SelectRouteParams buildSelectRouteActionParams(
            DriverParams temp, boolean isPassenger, String requestId, String routeId,
            LatLng passengerLocation) {
        AppMethodBeat.i(101918);
        LogContext ctx = new LogContext(temp.orderId, temp.status);
        LogEntry entry = LogEntry.create(ctx, new LogTag(false, "DriverRouteController", "buildSelectRouteActionUploadParams"));
        SelectRouteParams selectParam = new SelectRouteParams();
        selectParam.orderId = temp.orderId;
        selectParam.phase = temp.phase;
        selectParam.status = temp.status;
        selectParam.geoInfo = GeoUtils2.getCityCode();
        selectParam.lastLocation = temp.lastLocation;
        selectParam.requestId = requestId;
        selectParam.selectRouteId = routeId;
        
        // sourceType 0 marks a passenger choice and 1 a driver choice. Only passenger choices
        // carry the passenger location.
        if (isPassenger) {
            selectParam.sourceType = 0;
            selectParam.passengerLatLng = passengerLocation;
            Logger2.info(true, "生成选路事件param请求参数，乘客", entry);
        } else {
            selectParam.sourceType = 1;
            Logger2.info(true, "生成选路事件param请求参数，司机", entry);
        }
        
        AppMethodBeat.o(101918);
        return selectParam;
    }

    /**
     * An exception from the callback is logged and does not stop the statistics report. The report
     * is sent even when no callback is set.
     */
    public final void notifyError(int errorCode, String errorMessage) {
        AppMethodBeat.i(101919);
        try {
            if (routeCallback != null) {
                routeCallback.onError(errorCode, errorMessage);
            }
        } catch (Throwable th) {
            Logger2.error(true, "onError 异常！", buildLogParams("onError", th.getMessage()), th);
        }
        StatisticReporter.report(context, driverParams.orderId, driverParams.phase, 
                driverParams.status, errorCode, errorMessage, driverParams.lastLocation, true);
        AppMethodBeat.o(101919);
    }

    /**
     * With no driver params the entry has no order context. An empty msg adds no parameter.
     */
    private LogEntry buildLogParams(String methodName, String msg) {
        AppMethodBeat.i(101921);
        LogContext ctx = null;
        if (driverParams != null) {
            ctx = new LogContext(driverParams.orderId, driverParams.status);
        }
        LogTag tag = new LogTag(false, "DriverRouteController", methodName);
        if (!TextUtils.isEmpty(msg)) {
            tag.addParam(msg);
        }
        LogEntry entry = LogEntry.create(ctx, tag);
        AppMethodBeat.o(101921);
        return entry;
    }

    /**
     * Does nothing if the forbidden-parking manager does not exist. The same holds for the
     * listener setters below.
     */
    public final void setForbidParkingAreaOptions(ForbidParkingAreaOptions options) {
        AppMethodBeat.i(101923);
        if (forbidParkingArea != null) {
            forbidParkingArea.setOptions(options);
        }
        AppMethodBeat.o(101923);
    }

    public final void setForbidParkingAreaListener(ForbidParkingAreaListener listener) {
        AppMethodBeat.i(101924);
        if (forbidParkingArea != null) {
            forbidParkingArea.setListener(listener);
        }
        AppMethodBeat.o(101924);
    }

    public final void setHistoryAccidentListener(HistoryAccidentListener listener) {
        AppMethodBeat.i(101926);
        if (historyAccident != null) {
            historyAccident.setListener(listener);
        }
        AppMethodBeat.o(101926);
    }

    public final void setCollisionDetectionListener(CollisionDetectionListener listener) {
        AppMethodBeat.i(101928);
        if (collisionManager != null) {
            collisionManager.setCollisionDetectionListener(listener);
        }
        AppMethodBeat.o(101928);
    }

    /**
     * Static: it sets the listener on the shared SctxProxyManager instance, not on this
     * controller.
     */
    public static void addRouteIntersectionListener(DriverRouteManager.OnRouteIntersectionListener listener) {
        AppMethodBeat.i(101935);
        SctxProxyManager.getInstance().setRouteListener(listener);
        AppMethodBeat.o(101935);
    }

    /**
     * The list is created lazily. Null callbacks are ignored, and the same callback added twice is
     * stored twice.
     */
    public final void addActionListener(ActionCallback callback) {
        AppMethodBeat.i(101939);
        if (actionListeners == null) {
            actionListeners = new ArrayList<>();
        }
        if (callback != null) {
            actionListeners.add(callback);
        }
        AppMethodBeat.o(101939);
    }

    /**
     * Ignored when there is no wait-passenger guide.
     */
    public final void setWaitPassengerPoi(Poi poi) {
        AppMethodBeat.i(101942);
        if (waitPassengerGuide != null) {
            waitPassengerGuide.updatePoiCoordinate(poi);
        }
        AppMethodBeat.o(101942);
    }

}
