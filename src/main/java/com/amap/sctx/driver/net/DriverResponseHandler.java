/*
 * Processes network results and server pushes for the driver side on a background thread. The
 * looper of a HandlerThread runs ResponseHandler, which dispatches each Message by its what code
 * to a processor. Most processors unpack a Parcelable from the "p_result" key of the message
 * Bundle. The processors read and update the RouteParams held in driverParams, such as retry
 * counters, update timestamps, restore flags and POIs. They drive the AMapNavi engine to select or
 * restore routes and report back to DriverRouteController through notifyError, postActionMessage,
 * sendStateMessage and listener callbacks. The constructor must run first because it starts the
 * thread and creates the handler; quitHandlerThread ends it, and queued work no longer runs after
 * that.
 */
package com.amap.sctx.driver.net;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPoi;
import com.amap.sctx.DriverRouteManager;
import com.amap.sctx.RouteConfig;
import com.amap.sctx.RouteOverlayOptions;
import com.amap.sctx.SCTXConfig;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.sctx.core.routeinfo.RouteInfo2;
import com.amap.sctx.core.statistic.StatisticReporter;
import com.amap.sctx.core.tsapielement.CarHailingConfig;
import com.amap.sctx.core.waypoint.Waypoint;
import com.amap.sctx.core.waypoint.Waypoint2;
import com.amap.sctx.driver.DriverRouteController;
import com.amap.sctx.driver.navi.NaviHelper;
import com.amap.sctx.driver.params.RouteParams;
import com.amap.sctx.driver.waypoint.WaypointManager;
import com.amap.sctx.log.LogContext;
import com.amap.sctx.log.LogEntry;
import com.amap.sctx.log.LogTag;
import com.amap.sctx.log.Logger2;
import com.amap.sctx.overlay.RouteOverlay;
import com.amap.sctx.request.aosUserInfo.UserInfoResult;
import com.amap.sctx.request.push.exchange.ExchangeMessageUtil;
import com.amap.sctx.request.push.route.PushRoute;
import com.amap.sctx.request.selectroute.query.RouteInfo;
import com.amap.sctx.request.selectroute.query.RouteQueryResult;
import com.amap.sctx.request.track.upload.RouteUploadResult;
import com.amap.sctx.request.userinfo.query.QueryUserInfoResponse;
import com.amap.sctx.request.userinfo.query.UserInfoItem;
import com.amap.sctx.request.userinfo.query.UserInfoQueryResult;
import com.amap.sctx.request.waypoints.query.WayPointsQueryResult;
import com.amap.sctx.utils.GeoUtils2;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * The process and update methods are reached only through ResponseHandler.handleMessage, so they
 * run on the looper thread of handlerThread. processAosUserInfoResult is public and runs on
 * whichever thread calls it. The report methods and postRouteRestore are public entry points as
 * well.
 */
public final class DriverResponseHandler {
    /**
     * Worker thread whose looper backs responseHandler. It is started in the constructor and set
     * to null by quitHandlerThread, so a second quit does nothing.
     */
    private HandlerThread handlerThread = null;
    /**
     * Handler on the looper of handlerThread. Producers post results to it through
     * getResponseHandler, and postRouteRestore queues code 10001 on it.
     */
    private ResponseHandler responseHandler = null;
    /**
     * Parameter object taken from the controller once, at construction. The processors keep state
     * between messages in its counters, timestamps, status and flags, so a change made while
     * handling one message is seen by the next.
     */
    private RouteParams driverParams = null;
    /**
     * Controller that receives every outcome: error codes through notifyError, follow-up work
     * through postActionMessage and sendActionMessage, and the navigator, overlay and listeners
     * through its accessors.
     */
    private DriverRouteController driver = null;
    private List<UserInfoItem> userInfoList = null;

    /**
     * 自定义Handler
     */
    public final class ResponseHandler extends Handler {
        public final String tag = "DriverResponseHandler$ResponseHandler";

        /**
         * Binds message handling to the given looper, which the outer constructor takes from
         * handlerThread.
         */
        public ResponseHandler(Looper looper) {
            super(looper);
        }

        /**
         * Routes by what code. Code 3000 is a polled user-info query and 1102 a pushed one;
         * updateRouteOverlay handles both. Codes 3002 and 3003 are track-upload results, 3001 and
         * 3006 are route-by-order query results, 1100 is waypoints, 1101 a pushed route selection,
         * 3005 the passenger adiu result, and 10001 the delayed redraw queued by postRouteRestore.
         * Any other code is ignored.
         */
        @Override
        public final void handleMessage(Message msg) {
            AppMethodBeat.i(102146);
            try {
                switch (msg.what) {
                    case 3000:
                        updateRouteOverlay(msg, false);
                        break;
                    case 3005:
                        processAosUserInfoResult(msg);
                        break;
                    case 3002:
                    case 3003:
                        processRouteUploadResult(msg);
                        break;
                    case 3001:
                    case 3006:
                        processQueryRouteIdByOrderIdResult(msg);
                        break;
                    case 1100:
                        processWaypointsResult(msg);
                        break;
                    case 1101:
                        processPushSelectRouteInfo(msg);
                        break;
                    case 1102:
                        updateRouteOverlay(msg, true);
                        break;
                    case 10001:
                        applyAnimation(msg.getData());
                        break;
                }
            } catch (Throwable t) {
                LogEntry logContext = LogEntry.create(
                        new LogContext(driverParams.orderId, driverParams.status),
                        new LogTag(false, "DriverResponseHandler", "handleMessage"));
                Logger2.error(true, "handleMessage 异常！", logContext, t);
            }
            AppMethodBeat.o(102146);
        }
    }

    /**
     * Resets every field, starts the worker thread and only then builds the handler.
     * HandlerThread.getLooper blocks until the started thread has prepared its looper and returns
     * null for a thread that was never started, so start must come first.
     */
    public DriverResponseHandler(DriverRouteController driver) {
        AppMethodBeat.i(102148);
        handlerThread = null;
        responseHandler = null;
        driverParams = null;
        this.driver = null;
        userInfoList = null;
        handlerThread = new HandlerThread("DriverControllerResponseHandlerThread");
        handlerThread.start();
        responseHandler = new ResponseHandler(handlerThread.getLooper());
        this.driver = driver;
        // The reference is captured once here; every processor below reads and writes this same
        // object.
        driverParams = DriverRouteController.getDriverParams(driver);
        AppMethodBeat.o(102148);
    }

    /**
     * Queues a redraw with code 10001 whose Bundle may carry "animationDuration" and
     * "isDoAnimate". Pending redraws are removed first, so only the latest one runs. Example: two
     * calls with a 500 ms delay, made 100 ms apart, give one redraw 500 ms after the second call.
     * Nothing is queued when the handler does not exist.
     */
    public final void postRouteRestore(Bundle bundle, long delayed) {
        AppMethodBeat.i(102163);
        if (responseHandler != null) {
            // Message.obtain takes a message from the pool, and the caller's bundle becomes its
            // data.
            Message msg = Message.obtain();
            msg.what = 10001;
            msg.setData(bundle);
            responseHandler.removeMessages(10001);
            responseHandler.sendMessageDelayed(msg, delayed);
        }
        AppMethodBeat.o(102163);
    }

    /**
     * Looper.quit drops messages still in the queue, so pending results and redraws are lost.
     * responseHandler is kept, but its looper has ended.
     */
    public final void quitHandlerThread() {
        AppMethodBeat.i(102164);
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
        AppMethodBeat.o(102164);
    }

    /**
     * Producers send network results through this handler; the what code and the "p_result"
     * Parcelable in the data Bundle choose and feed the processor.
     */
    public final Handler getResponseHandler() {
        return responseHandler;
    }


    /**
     * Handles track-upload results for codes 3002 and 3003. Only failures under 3003 count toward
     * the back-off. Every result that gets past the back-off, success or failure, is passed to
     * notifyError with its own code and message.
     */
    private void processRouteUploadResult(Message msg) {
        AppMethodBeat.i(102149);
        if (msg == null) {
            AppMethodBeat.o(102149);
            return;
        }

        Bundle bundle = msg.getData();
        if (bundle == null) {
            AppMethodBeat.o(102149);
            return;
        }

        // Bundle needs the class loader of the app's Parcelable classes before getParcelable;
        // without it, unparcelling a custom type fails on this thread.
        bundle.setClassLoader(RouteUploadResult.class.getClassLoader());
        RouteUploadResult result = bundle.getParcelable("p_result");
        if (result == null) {
            AppMethodBeat.o(102149);
            return;
        }

        // Code 0 is the only success value tested in this method.
        int errCode = result.errorCode;

        String errMsg = result.errorMessage;
        try {
            // Trace: with counter at 9, another 3003 failure raises it to 10. uploadInterval
            // becomes 60000 ms, counter goes back to 0, error 1000 is notified, and the raw
            // failure code is not. Failures under 3002 skip this block and are only notified.
            if (errCode != 0 && msg.what == 3003) {
                driverParams.counter++;
                if (driverParams.counter >= 10) {
                    driverParams.uploadInterval = 60000;
                    driverParams.counter = 0;

                    LogEntry logContext = LogEntry.create(
                            new LogContext(driverParams.orderId, driverParams.status),
                            new LogTag(false, "DriverResponseHandler", "processRouteUploadResult"));
                    Logger2.warn(true, "司机端，连续多次轨迹上传失败", logContext);
                    if (driver != null) {
                        driver.notifyError(1000, SCTXConfig.getErrorDetail(1000));
                    }
                    AppMethodBeat.o(102149);
                    return;
                }
            }

            // Only a success restores the interval and clears the failure count; otherwise ten
            // failures in a row could never be counted.
            if (errCode == 0) {
                // On success the interval comes from the overlay options, or is 10000 ms when the
                // controller has none. lastUploadTime records when the success was processed here.
                RouteOverlayOptions options = DriverRouteController.getOverlayOptions(driver);
                driverParams.uploadInterval = options != null ? options.getIntervalUploadDriverPosition() : 10000;
                driverParams.counter = 0;
                driverParams.lastUploadTime = System.currentTimeMillis();
            }

            // Reached for successes and for failures below the back-off threshold; code 0 is
            // notified too.
            if (driver != null) {
                driver.notifyError(errCode, errMsg);
            }
        } catch (Throwable t) {
            LogEntry logContext = LogEntry.create(
                    new LogContext(driverParams.orderId, driverParams.status),
                    new LogTag(false, "DriverResponseHandler", "processRouteUploadResult"));
            Logger2.error(true, "doProcessRouteUploadResult", logContext, t);
        }
        AppMethodBeat.o(102149);
    }

    /**
     * Applies a waypoint query result. The waypoint part and the passenger-point part each run
     * only when their timestamp string is non-empty. A change in either part leads to a single
     * request 106 to the controller.
     */
    private void processWaypointsResult(Message msg) {
        AppMethodBeat.i(102150);
        // Stays false when the message, bundle or result is missing, and then nothing is posted.
        boolean modified = false;
        if (msg != null) {
            Bundle bundle = msg.getData();
            if (bundle != null) {
                bundle.setClassLoader(WayPointsQueryResult.class.getClassLoader());
                WayPointsQueryResult result = (WayPointsQueryResult) bundle.getParcelable("p_result");
                if (result != null) {
                    // TextUtils.isEmpty treats null and "" alike, so an absent timestamp skips
                    // that part entirely.
                    if (!TextUtils.isEmpty(result.wayPointsTime)) {
                        // The or-assignment does not short-circuit, so the passenger part below is
                        // still applied after a waypoint change.
                        modified = modified | applyWaypointPoints(result);
                    }

                    if (!TextUtils.isEmpty(result.passengerPointsTime)) {
                        modified |= applyPassengerPoints(result);
                    }
                }
            }
        }
        // Only one 106 is posted even when both parts changed. A non-numeric timestamp throws
        // before this point and is caught in handleMessage, so nothing is posted in that case.
        if (modified) {
            driver.postActionMessage(106, 0L);
        }
        AppMethodBeat.o(102150);
    }

    /**
     * Applies a passenger's route choice pushed to the driver with code 1101. Once status is above
     * 2, it reports 3007 on success or 3008 otherwise, both to the controller and as exchange JSON
     * to the passenger side.
     */
    private void processPushSelectRouteInfo(Message msg) {
        AppMethodBeat.i(102156);
        if (msg == null) {
            AppMethodBeat.o(102156);
            return;
        }

        Bundle bundle = msg.getData();
        if (bundle == null) {
            AppMethodBeat.o(102156);
            return;
        }

        LogTag logTag = new LogTag(
                false, "DriverResponseHandler", "processPushSelectRouteInfo");

        LogEntry logContext = LogEntry.create(
                new LogContext(driverParams.orderId, driverParams.status),
                logTag);


        // Route selection pushes are gated on driverParams.status: below 2 they are dropped silently,
        // at exactly 2 they only trigger 102 when index == 1 and the driver is navigating, and only at 3 is
        // the pushed route applied.
        if (driverParams.status < 2) {
            Logger2.info(true, "司机端，等客状态之前不需要还原乘客选择的路线", logContext);
            AppMethodBeat.o(102156);
            return;
        } else if (driverParams.status == 2) {
            if (driverParams.index == 1 && driver.isDriverNavigating()) {
                Logger2.info(true, "司机端，等客状态下同步乘客端选择路线", logContext);
                driver.postActionMessage(102, 0L);
            }

            AppMethodBeat.o(102156);
            return;
        }

        // From here status is at least 3. A status above 3 leaves res false and ends in a 3008
        // report.
        bundle.setClassLoader(PushRoute.class.getClassLoader());
        PushRoute result = (PushRoute) bundle.getParcelable("p_result");
        boolean res = false;
        String requestId = null;

        AMapNavi mNavi = DriverRouteController.getNaviEngine(driver);
        DriverRouteManager.OnSelectRouteListener listener = driver.getSelectRouteListener();
        if (result != null) {
            // The local named status holds the pushed route id, not a state; it is also kept as
            // requestId for the reply.
            String status = result.getId();
            requestId = status;
            if (driverParams.status == 3) {
                if (mNavi != null) {
                    // A getPathId result above 0 means the navigator knows this id. The same
                    // string is then parsed as a long for selectMainPathID.
                    if (NaviHelper.getPathId(mNavi, status) > 0) {
                        mNavi.selectMainPathID(Long.parseLong(status));
                        res = true;
                        if (listener != null) {
                            // A listener exception is printed and swallowed, so the route update,
                            // notifyError and the exchange message still follow.
                            try {
                                listener.onSelectRouteId(status, 0);
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }
                        // Schedules action 105 with a freshly generated id and the pushed point;
                        // see postRouteUpdate.
                        postRouteUpdate(status, GeoUtils2.generateId(), result.getPoint());
                    } else {
                        Logger2.warn(true,
                                "司机端，收到push选择路线，routeId不存在：" + status, logContext);
                    }
                }
            }
        }

        int code = res ? 3007 : 3008;
        String detail = SCTXConfig.getErrorDetail(code);
        if (code != 3007) {
            Logger2.warn(true, "processSelectRouteInfo 失败!" + detail, logContext);
        }

        if (driver != null) {
            driver.notifyError(code, detail);
        }

        if (driver != null) {
            // requestId and the route name are null when no PushRoute was unpacked. Path id 1 and
            // the current status go into the JSON.
            String iMessage = ExchangeMessageUtil
                    .buildSelectRouteJson(requestId, result == null ? null : result.getName(), 1, code, detail, driverParams.status);
            sendExchangeMessage(iMessage);
        }
        AppMethodBeat.o(102156);
    }

    /**
     * Applies a newer waypoint list to the waypoint controller and returns whether the list
     * changed.
     */
    private boolean applyWaypointPoints(WayPointsQueryResult result) {
        AppMethodBeat.i(102151);
        // Results whose time in wayPointsTime is not newer than driverParams.waypointsUpdateTime are ignored, so replayed or
        // out-of-order responses cannot roll waypoints back; c must parse as a long.
        long time = Long.parseLong(result.wayPointsTime);
        if (time <= driverParams.waypointsUpdateTime) {
            AppMethodBeat.o(102151);
            return false;
        }

        List<LatLng> wayPoints = result.wayPoints;

        WaypointManager controller = driver.getWaypointController();
        if (controller != null) {
            driverParams.waypointsUpdateTime = time;
            // The timestamp in waypointsUpdateTime is advanced before the comparison, so an identical list with a
            // newer time still moves v forward but returns false and sends no 1004.
            if (GeoUtils2.isSamePoints(wayPoints, controller.getWayPointLatLngs())) {
                AppMethodBeat.o(102151);
                return false;
            }
            // The new list replaces the controller's waypoints, and then state message 1 tells the
            // controller they changed.
            controller.setLatLngWayPoints(wayPoints);
            driver.sendStateMessage(1);
        }

        if (driver != null) {
            // Error 1004 signals the waypoint change; when a controller exists, only a changed
            // list gets this far.
            driver.notifyError(1004, SCTXConfig.getErrorDetail(1004));
        }
        AppMethodBeat.o(102151);

        return true;
    }

    /**
     * Moves the pickup or destination POI to newer passenger points and returns whether either one
     * moved. driverParams.pointsChanged stays set for later readers.
     */
    private boolean applyPassengerPoints(WayPointsQueryResult result) {
        AppMethodBeat.i(102152);
        long time = Long.parseLong(result.passengerPointsTime);
        // Passenger points use their own timestamp passengerPointsUpdateTime, which only advances when a point actually
        // changed, so an unchanged update with a newer time is not remembered.
        if (time <= driverParams.passengerPointsUpdateTime) {
            AppMethodBeat.o(102152);
            return false;
        }

        List<LatLng> passengerPoints = result.passengerPoints;
        LatLng position = null;
        LatLng tail = null;
        // The last point is the destination candidate. The first point is a start candidate only
        // when there are at least two points. Example: one point sets only tail; three points take
        // position from index 0 and tail from index 2, and the middle point is ignored.
        if (passengerPoints != null) {
            int count = passengerPoints.size();
            if (count > 0) {
                tail = passengerPoints.get(count - 1);
                if (count > 1) {
                    position = passengerPoints.get(0);
                }
            }
        }

        // modified records whether either POI changed and is also the return value.
        boolean modified = false;
        // The start is replaced only while driverParams.status is 1, and the end only while it is 3, so
        // the same payload can move the start or the end depending on state, never both.
        if (position != null && driverParams.status == 1) {
            Poi start = driverParams.startPoi;
            // A missing startPoi is never created here. Only an existing one whose coordinate
            // differs is replaced, with a Poi that has a coordinate but no name or id.
            if (start != null && !position.equals(start.getCoordinate())) {
                driverParams.startPoi = new Poi(null, position, null);
                driverParams.passengerPointsUpdateTime = time;
                driverParams.pointsChanged = true;
                // The controller also receives the new waiting point, and error 1011 reports the
                // change of start.
                driver.setWaitPassengerPoi(driverParams.startPoi);
                modified = true;
                if (driver != null) {
                    driver.notifyError(1011, SCTXConfig.getErrorDetail(1011));
                }
            }
        }

        if (tail != null && driverParams.status == 3) {
            Poi end = driverParams.endPoi;
            // The end follows the same rule: endPoi must exist and differ, and error 1005 reports
            // the change.
            if (end != null && !tail.equals(end.getCoordinate())) {
                driverParams.endPoi = new Poi(null, tail, null);
                driverParams.passengerPointsUpdateTime = time;
                driverParams.pointsChanged = true;
                modified = true;
                if (driver != null) {
                    driver.notifyError(1005, SCTXConfig.getErrorDetail(1005));
                }
            }
        }

        // State message 3 is sent once when either point moved.
        if (modified) {
            driver.sendStateMessage(3);
        }
        AppMethodBeat.o(102152);
        return modified;
    }

    /**
     * Builds the select-route action from driverParams with the route id, the generated id and the
     * point, and sends it as action 105 after 100 ms.
     */
    private void postRouteUpdate(String routeId, String qos, LatLng position) {
        AppMethodBeat.i(102157);
        Message message = Message.obtain();
        message.what = 105;
        // The true flag and the generated id are passed to buildSelectRouteActionParams unchanged.
        message.obj = DriverRouteController.buildSelectRouteActionParams(driverParams, true, qos, routeId, position);
        driver.sendActionMessage(message, 100L, false);
        AppMethodBeat.o(102157);
    }

    /**
     * Restores a route looked up by order id, for code 3001 or the 3006 variant. The result is
     * checked against pushSource, data type, restore strategy, waypoints and destination, and then
     * the cached route JSON is pushed into the navigator. Each failure reports a code chosen by
     * origin. Failures for data other than "0_6" end by asking the controller for a new route with
     * action 106.
     */
    private void processQueryRouteIdByOrderIdResult(Message msg) {
        AppMethodBeat.i(102158);
        LogContext logParams = driverParams != null ? new LogContext(driverParams.orderId, driverParams.status) : null;
        LogTag logTag = new LogTag(
                false, "DriverResponseHandler", "processQueryRouteIDByOrderIDResult");
        LogEntry logContext = LogEntry.create(logParams, logTag);

        // Without a message nothing can be restored, so a new route is requested with 106 and
        // refreshRequested marks it as pending. handleRestoreFailure is not called because msg is
        // null.
        if (msg == null) {
            Logger2.warn(
                    true, "根据订单id请求路线返回结果的msg为空，进行重新算路！", logContext);
            driver.postActionMessage(106, 0L);
            driverParams.refreshRequested = true;
            AppMethodBeat.o(102158);
            return;
        }

        Logger2.info(true, "处理订单还原路线结果！", logContext);

        Bundle bundle = msg.getData();
        // A missing bundle gets the same replan plus handleRestoreFailure, which reports 3029 only
        // when the message was 3006.
        if (bundle == null) {
            Logger2.warn(true, "根据订单id请求路线返回结果的bundle为空，进行重新算路！", logContext);
            driver.postActionMessage(106, 0L);
            driverParams.refreshRequested = true;

            handleRestoreFailure(msg, "bindRouteInfoNull");
            AppMethodBeat.o(102158);
            return;
        }

        bundle.setClassLoader(RouteQueryResult.class.getClassLoader());
        RouteQueryResult result = (RouteQueryResult) bundle.getParcelable("p_result");
        // p_dataType chooses the branches below. Data "0_6" skips the strategy,
        // parameter-difference, waypoint and destination checks and is routed from the current
        // location. Data "0_5" sets the on-board flag and uses its own error codes.
        String pushDataType = bundle.getString("p_dataType");
        // restoreResult becomes true only when the navigator accepts the pushed route.
        boolean restoreResult = false;

        AMapNavi mNavi = DriverRouteController.getNaviEngine(driver);
        // The listener, the restore listener and the waypoint controller are read once up front;
        // each may be null and is checked before use.
        DriverRouteManager.OnSelectRouteListener listener = driver.getSelectRouteListener();
        DriverRouteManager.OnRestoreRouteListener onRestoreRouteListener = driver.getRestoreRouteListener();
        WaypointManager waypointController = driver.getWaypointController();

        Logger2.info(true, "处理订单还原路线结果！", logContext);
        if (result != null) {
            int errorCode = result.errorCode;

            String requestId = null;

            RouteInfo output = result.data;

            Logger2.info(true, "处理订单还原路线结果 response 不为空 errorCode is " + errorCode, logContext);
            // Both 10000 and 0 count as success. Any other code goes to handleRestoreFailure
            // without setting refreshRequested.
            if (errorCode == 10000 || errorCode == 0) {
                if (output != null) {
                    // The server's requestId is echoed in the error reports below, except the 3012
                    // and 3006 fallbacks, which send none.
                    requestId = output.requestId;
                    int pushSource = output.pushSource;
                    // A route bound by the shared service (pushSource 2) is rejected unless
                    // driverParams.fromAMap is set or the data type is "0_6".
                    if (!driverParams.fromAMap && pushSource == 2 && !"0_6".equals(pushDataType)) {
                        Logger2.warn(true, "根据订单id请求路线，返回结果，路线来自于共享服务绑路，但是不是来自于共享的订单，不处理！", logContext);
                        reportSelectRouteError(3017, output.routeId, true, 1, requestId, false);

                        driver.postActionMessage(106, 0L);
                        driverParams.refreshRequested = true;
                        AppMethodBeat.o(102158);
                        return;
                    }

                    Logger2.info(true, "送驾路线还原 pushDataType  " + pushDataType, logContext);

                    // For data other than "0_6" with restoreStrategy 1 or 2, the returned route id
                    // is written into the config held in tsApiElement. Its string form is handed
                    // to the navigator before any route push. Nothing is set when there is no
                    // navigator.
                    if (!"0_6".equals(pushDataType)) {
                        Logger2.info(true, "送驾路线还原 进入  ", logContext);
                        int restoreStrategy = output.restoreStrategy;

                        if ((restoreStrategy == 1 || restoreStrategy
                                == 2) && mNavi != null) {
                            CarHailingConfig p_xml = driverParams.tsApiElement;
                            if (p_xml != null) {
                                p_xml.setRouteId(output.routeId);
                                mNavi.setOnlineCarHailingXML(driverParams.tsApiElement.toString());
                            }
                        }
                    }

                    // An empty or missing cachedRoute means there is nothing to restore.
                    // handleRestoreFailure runs, and for data other than "0_6" the fallback 106 at
                    // the end replans.
                    if (!TextUtils.isEmpty(output.cachedRoute)) {
                        int source = 0;
                        // source is 1 only when output.restoreStrategy is 1. Selection is then allowed for
                        // source 1, for pushSource 2, or for source 0 only when driverParams.passengerSelectRouteEnabled is
                        // set.
                        if (output.restoreStrategy == 1) {
                            source = 1;
                        }

                        Logger2.info(true, "路线还原 pushDataJson 不为空  source is " + source, logContext);

                        // The statistic is reported for every non-empty cached route, before the
                        // selection check decides whether the route is used.
                        StatisticReporter.reportRouteSelect(DriverRouteController.getContext(driver),
                                driverParams.orderId,
                                driverParams.status,
                                driverParams.lastLocation,
                                output.routeId);

                        // Example: restoreStrategy 2, pushSource 1 and passengerSelectRouteEnabled
                        // false give source 0 and no selection. Nothing is pushed, restoreResult
                        // stays false, and the fallback 106 runs.
                        boolean isAllowSelectRoute = false;
                        if ((driverParams.passengerSelectRouteEnabled && source == 0) || source
                                == 1 || pushSource == 2) {
                            isAllowSelectRoute = true;
                        }

                        Logger2.info(true, "客户端 允许选路  isAllowSelectRoute is " + isAllowSelectRoute, logContext);

                        if (isAllowSelectRoute) {
                            // Only data other than "0_6" is checked against the request
                            // parameters, the current waypoints and the destination.
                            if (!"0_6".equals(pushDataType)) {
                                Logger2.info(true, "送驾路线还原检查 ", logContext);

                                // Each entry maps a parameter name to the pair {requested value,
                                // returned value}. A server value of -1 means the value was not
                                // returned and never counts as a difference. The listener is only
                                // told of differences; the restore continues either way.
                                if (onRestoreRouteListener != null) {
                                    RouteConfig routeConfig = driver.getRouteConfig();
                                    HashMap<String, String[]> diffKeyValueMap = new HashMap();

                                    int requestDisableFerry = routeConfig.isDisableFerry() ? 1 : 0;
                                    // Example: disableFerry requested as 1 but returned as 0 adds
                                    // "disableFerry" with {"1", "0"}. A returned -1 or 1 adds
                                    // nothing.
                                    if (!(output.disableFerry == -1
                                            || output.disableFerry == requestDisableFerry)) {
                                        diffKeyValueMap.put("disableFerry",
                                                new String[]{String.valueOf(requestDisableFerry),
                                                        String.valueOf(output.disableFerry)});
                                    }

                                    int requestRouteUserType = routeConfig.getRouteUserType();
                                    if (!(output.routeUserType == -1
                                            || output.routeUserType ==
                                            requestRouteUserType)) {
                                        diffKeyValueMap.put("routeUserType",
                                                new String[]{String
                                                        .valueOf(requestRouteUserType),
                                                        String.valueOf(output.routeUserType)});
                                    }

                                    int requestDisableEndDispatch = routeConfig.isDisableEndDispatch() ? 1 : 0;
                                    if (!(output.disableEndDispatch == -1
                                            || output.disableEndDispatch == requestDisableEndDispatch)) {
                                        diffKeyValueMap.put("disableEndDispatch",
                                                new String[]{String
                                                        .valueOf(requestDisableEndDispatch),
                                                        String.valueOf(output.disableEndDispatch)});
                                    }

                                    // bizScene is compared as a boolean: any nonzero output.bizScene
                                    // counts as enabled, so 2 versus enabled is not a difference.
                                    if (output.bizScene != -1 && (
                                            (routeConfig.isEnableBizScene()
                                                    && output.bizScene == 0)
                                            || (!routeConfig.isEnableBizScene() && output.bizScene != 0))) {
                                        diffKeyValueMap.put("bizScene",
                                                new String[]{String
                                                        .valueOf(routeConfig.isEnableBizScene() ? 1 : 0),
                                                        String.valueOf(output.bizScene != 0 ? 1 : 0)});
                                    }

                                    if (diffKeyValueMap.size() > 0) {
                                        onRestoreRouteListener.onParamDiffWhenRestoreRoute(diffKeyValueMap);
                                    }
                                }

                                // Without a waypoint controller the current list is empty. Only
                                // positions are compared; names and POI ids are dropped.
                                List<Waypoint2> curPoints = waypointController != null ? waypointController.getWaypoints() : new ArrayList<Waypoint2>();
                                List<LatLng> wayPoints = new ArrayList(curPoints.size());
                                for (Waypoint2 wPoint : curPoints) {
                                    wayPoints.add(wPoint.getPosition());
                                }

                                // backWayPoints stays null when the server sent no via points.
                                List<LatLng> backWayPoints = output.viaPoints != null ? new ArrayList(output.viaPoints.size()) : null;
                                if (output.viaPoints != null) {
                                    for (Waypoint wPoint : output.viaPoints) {
                                        backWayPoints.add(wPoint.getPosition());
                                    }
                                }

                                // A waypoint mismatch reports an error code chosen by origin,
                                // marks driverParams.refreshRequested, posts its own 106 and returns, skipping
                                // the fallback at the end.
                                if (!GeoUtils2.isSamePoints(wayPoints, backWayPoints)) {
                                    Logger2.warn(true,
                                            "司机端还原行前选路失败！！途经点不一致！需要重新算路！", logContext);
                                    // Shared-service routes report 3023 as car-pooling with path
                                    // id 1. Messages under 3006 report 3031 with the tagged data
                                    // type. All others report 3023, with the on-board flag set for
                                    // "0_5" data.
                                    if (pushSource == 2) {
                                        reportSelectRouteError(3023, output.routeId, true, 1, requestId, false);
                                    } else if (msg.what == 3006) {
                                        reportSelectRouteError(3031, output.routeId, false, 0, requestId, false, "fake_push_dt_restoreroute_changepoint");
                                    } else {
                                        reportSelectRouteError(3023, output.routeId, false, 0, requestId, "0_5".equals(pushDataType));
                                    }
                                    driver.postActionMessage(106, 0L);
                                    driverParams.refreshRequested = true;
                                    AppMethodBeat.o(102158);
                                    return;
                                }

                                LatLng endPoint = output.end;
                                // The destination check runs only when both the returned end and
                                // endPoi exist. A difference replans with 3016, 3021, 3030 or 3012
                                // depending on origin, and 3012 carries no route id or request id.
                                if (endPoint != null && driverParams.endPoi != null) {
                                    if (!GeoUtils2.isSamePosition(endPoint, driverParams.endPoi.getCoordinate())) {
                                        if (pushSource == 2) {
                                            Logger2.warn(true,
                                                    "路线还原失败！！目的地有变更！无法进行路线还原！需要重新算路！", logContext);
                                            reportSelectRouteError(3016, output.routeId, true, 1, requestId, false);
                                        } else if ("0_5".equals(pushDataType)) {
                                            Logger2.warn(true,
                                                    "乘客端自主选路-路线还原失败！！目的地有变更！乘客端无法行程中选路！需要重新算路！", logContext);
                                            reportSelectRouteError(3021, output.routeId, false, 0, requestId, true);
                                        } else if (msg.what == 3006) {
                                            reportSelectRouteError(3030, output.routeId, false, 0, requestId, false, "fake_push_dt_restoreroute_changepoint");
                                        } else {
                                            Logger2.warn(true,
                                                    "路线还原失败！！目的地有变更！乘客端无法行程前选路！需要重新算路！", logContext);
                                            reportSelectRouteError(3012, "", false, 0, null, false);
                                        }

                                        driver.postActionMessage(106, 0L);
                                        driverParams.refreshRequested = true;
                                        AppMethodBeat.o(102158);
                                        return;
                                    }
                                }
                            }

                            // The driver's own start and end POIs, not the server's, are passed to
                            // the navigator with name, coordinate and POI id. Either one is null
                            // when driverParams lacks it.
                            NaviPoi startPoi = null;
                            if (driverParams.startPoi != null) {
                                startPoi = new NaviPoi(driverParams.startPoi.getName(), driverParams.startPoi.getCoordinate(), driverParams.startPoi.getPoiId());
                            }

                            NaviPoi endPoi = null;
                            if (driverParams.endPoi != null) {
                                endPoi = new NaviPoi(driverParams.endPoi.getName(), driverParams.endPoi.getCoordinate(), driverParams.endPoi.getPoiId());
                            }

                            List<NaviPoi> passPoints = null;

                            // For data other than "0_6", pass points come from the server's via
                            // points, as an empty list when there are none. For "0_6" they stay
                            // null.
                            if (!"0_6".equals(pushDataType)) {
                                passPoints = output.viaPoints != null ? new ArrayList(output.viaPoints.size()) : new ArrayList();
                                if (output.viaPoints != null && output.viaPoints.size() > 0) {
                                    for (Waypoint wayPoiPoint : output.viaPoints) {
                                        NaviPoi point = new NaviPoi(wayPoiPoint.getName(),
                                                wayPoiPoint.getPosition(),
                                                wayPoiPoint.getPoiId());
                                        passPoints.add(point);
                                    }
                                }
                            }

                            // With no navigator nothing is pushed and restoreResult stays false.
                            // For data other than "0_6" the fallback 106 then applies.
                            if (mNavi != null) {
                                JSONObject routeJson = null;
                                String routeStr = output.cachedRoute;
                                Logger2.info(true, "解析路线还原数据  " + routeStr, logContext);
                                try {
                                    routeJson = new JSONObject(routeStr);
                                } catch (Throwable t) {
                                    Logger2.error(true, "解析路线还原数据出错，无法进行路线数据还原！", logContext, t);

                                    // Failure codes by origin: shared "0_6" data gives 3027 with
                                    // data type "0_6", other shared data 3014, "0_5" data 3019
                                    // with the on-board flag, messages under 3006 give 3029, and
                                    // anything else gives 3006 with no route id or request id.
                                    if (pushSource == 2) {
                                        if ("0_6".equals(pushDataType)) {
                                            reportSelectRouteError(3027, output.routeId, true, 1, requestId, false, "0_6");
                                        } else {
                                            reportSelectRouteError(3014, output.routeId, true, 1, requestId, false);
                                        }
                                    } else if ("0_5".equals(pushDataType)) {
                                        reportSelectRouteError(3019, output.routeId, false, 0, requestId, true);
                                    } else if (msg.what == 3006) {
                                        reportSelectRouteError(3029, output.routeId, false, 0, requestId, false, "fake_push_dt_restoreroute_changepoint");
                                    } else {
                                        reportSelectRouteError(3006, "", false, 0, null, false);
                                    }
                                }

                                if (routeJson != null) {
                                    // Any running navigation is stopped before the stored route is
                                    // pushed with maxRetries.
                                    mNavi.stopNavi();
                                    // "0_6" data is routed from the driver's current location to
                                    // output.end, or to the start POI when g is absent, without pass
                                    // points.
                                    if ("0_6".equals(pushDataType)) {
                                        NaviLatLng naviLatLng = this.driver.getLastNaviLocation().getCoord();
                                        NaviPoi currentPoi = new NaviPoi("", new LatLng(naviLatLng.getLatitude(),
                                                naviLatLng.getLongitude()), "");

                                        NaviPoi naviPoi = output.end == null ? startPoi : new NaviPoi(
                                                "", output.end, "");
                                        restoreResult = mNavi.pushRouteGuideWithData(routeJson,
                                                currentPoi,
                                                naviPoi,
                                                null, driverParams.maxRetries);
                                    } else {
                                        // Data other than "0_6" uses the driver's start and end
                                        // POIs together with the server's via points.
                                        restoreResult = mNavi.pushRouteGuideWithData(routeJson,
                                                startPoi,
                                                endPoi,
                                                passPoints,
                                                driverParams.maxRetries);
                                    }

                                    Logger2.info(true, "送驾路线还原 结果 is " + restoreResult, logContext);
                                    // A refused push uses the same origin-to-code table as a parse
                                    // failure.
                                    if (!restoreResult) {
                                        Logger2.warn(true,
                                                "路线还原失败！！", logContext);
                                        if (pushSource == 2) {
                                            if ("0_6".equals(pushDataType)) {
                                                reportSelectRouteError(3027, output.routeId, true, 1, requestId, false, "0_6");
                                            } else {
                                                reportSelectRouteError(3014, output.routeId, true, 1, requestId, false);
                                            }
                                        } else if ("0_5".equals(pushDataType)) {
                                            reportSelectRouteError(3019, output.routeId, false, 0, requestId, true);
                                        } else if (msg.what == 3006) {
                                            reportSelectRouteError(3029, output.routeId, false, 0, requestId, false, "fake_push_dt_restoreroute_changepoint");
                                        } else {
                                            reportSelectRouteError(3006, "", false, 0, null, false);
                                        }
                                    } else {
                                        Logger2.info(true, "送驾路线还原 成功 回调业务 " + restoreResult, logContext);
                                        // source is 1 only for restoreStrategy 1 and is otherwise
                                        // 0. Exceptions from the listener are swallowed, so the
                                        // flags below are still set.
                                        if (listener != null) {
                                            try {
                                                listener.onSelectRouteId(output.routeId, source);
                                            } catch (Throwable t) {
                                            }
                                        }

                                        // The success flag set depends on origin: restoringPickUpRoute for shared
                                        // "0_6", restoreFlag for other shared data,
                                        // restoringPassengerRoute for "0_5" and
                                        // restoringChangedPointRoute for 3006; tag keeps the
                                        // request id in every case.
                                        if (pushSource == 2) {
                                            if ("0_6".equals(pushDataType)) {
                                                driverParams.restoringPickUpRoute = true;
                                            } else {
                                                driverParams.restoreFlag = true;
                                            }
                                        } else if ("0_5".equals(pushDataType)) {
                                            driverParams.restoringPassengerRoute = true;
                                        } else if (msg.what == 3006) {
                                            driverParams.restoringChangedPointRoute = true;
                                        }

                                        driverParams.tag = output.requestId;
                                    }
                                } else {
                                    Logger2.warn(true, "解析路线还原数据失败！无还原数据", logContext);

                                    if (pushSource == 2) {
                                        if ("0_6".equals(pushDataType)) {
                                            reportSelectRouteError(3027, output.routeId, true, 1, requestId, false, "0_6");
                                        } else {
                                            reportSelectRouteError(3014, output.routeId, true, 1, requestId, false);
                                        }
                                    } else if ("0_5".equals(pushDataType)) {
                                        reportSelectRouteError(3019, output.routeId, false, 0, requestId, true);
                                    } else if (msg.what == 3006) {
                                        reportSelectRouteError(3029, output.routeId, false, 0, requestId, false, "fake_push_dt_restoreroute_changepoint");
                                    } else {
                                        reportSelectRouteError(3006, "", false, 0, null, false);
                                    }
                                }
                            }
                        }
                    } else {
                        // A success code with no cached route produces a report (3029) only for a
                        // 3006 message.
                        handleRestoreFailure(msg, "bindRouteInfoNull");

                        Logger2.info(true, "无路线还原数据，不需要还原！", logContext);
                    }
                } else {
                    Logger2.info(true, "路线信息为空，不还原！", logContext);
                    handleRestoreFailure(msg, "bindRouteInfoNull");
                }
                // driverParams.refreshRequested is set after any success-coded response, whether or not the
                // restore itself succeeded; error codes and a null result leave it unchanged.
                driverParams.refreshRequested = true;
            } else {
                Logger2.info(true, "请求选路数据失败，不还原！", logContext);

                handleRestoreFailure(msg, "bindRouteInfoNull");
            }
        } else {
            Logger2.info(true, "请求选路数据返回内容为空，不进行还原操作！", logContext);

            handleRestoreFailure(msg, "bindRouteInfoNull");
        }

        // Fallback replan for every outcome other than "0_6" that did not push a route, including
        // an empty cached route or a refused selection. Paths that returned early have already
        // posted their own 106. Example: "0_6" data whose push fails is reported but posts no 106.
        if (!"0_6".equals(pushDataType) && !restoreResult) {
            driver.postActionMessage(106, 0L);
        }
        AppMethodBeat.o(102158);
    }

    /**
     * 处理查询乘客信息
     */
    public final void processAosUserInfoResult(Message msg) {
        // Handles the shared passenger adiu lookup for code 3005 and hands the adiu to the
        // navigator.
        AppMethodBeat.i(102165);
        LogEntry logContext = LogEntry.create(
                new LogContext(driverParams.orderId, driverParams.status),
                new LogTag(false, "DriverResponseHandler", "processQueryAosUserInfoResult"));

        if (msg == null) {
            AppMethodBeat.o(102165);
            return;
        }

        Bundle bundle = msg.getData();
        if (bundle == null) {
            AppMethodBeat.o(102165);
            return;
        }

        bundle.setClassLoader(UserInfoResult.class.getClassLoader());
        UserInfoResult result = bundle.getParcelable("p_result");
        if (result == null) {
            AppMethodBeat.o(102165);
            return;
        }

        // StringBuffer builds a single log line that grows with the outcome.
        StringBuffer logMsg = new StringBuffer();
        logMsg.append("获取共享乘客Adiu");

        AMapNavi navi;
        // Failure means a non-success code or an empty adiu. Up to three retries are
        // scheduled 5 s apart while errorCode counts 0, 1, 2; the fourth failure sets flagX and clears the
        // navigator's adiu.
        if (!((result.errorCode == 10000 || result.errorCode == 0) && !TextUtils.isEmpty(result.adiu))) {
            logMsg.append(", 失败！");
            // driverParams.errorCode serves as the retry counter here. It is not reset on the
            // final failure, so any later failure also goes straight to the else branch until a
            // success resets it.
            if (driverParams.errorCode < 3) {
                driver.postActionMessage(108, 5000L);

                logMsg.append("5秒后重新尝试一次。");
                Logger2.info(true, logMsg.toString(), logContext);

                driverParams.errorCode = driverParams.errorCode + 1;
            } else {
                Logger2.info(true, logMsg.toString(), logContext);

                driverParams.flagX = true;

                navi = DriverRouteController.getNaviEngine(driver);
                if (navi != null) {
                    navi.setSCTXPassangerAdiu(null);
                }
            }
            AppMethodBeat.o(102165);
            return;
        }

        // A success resets the retry counter. flagX is set in both the success case and the
        // final-failure case.
        driverParams.errorCode = 0;
        driverParams.flagX = true;

        String adiu = result.adiu;

        navi = DriverRouteController.getNaviEngine(driver);
        if (navi != null) {
            Logger2.debug(true, "设置是否共享adiu！" + adiu, logContext);
            // The navigator receives the adiu only when one is present; the final failure clears
            // it with null instead.
            navi.setSCTXPassangerAdiu(adiu);
        }

        logMsg.append("成功！");
        Logger2.info(true, logMsg.toString(), logContext);
        AppMethodBeat.o(102165);
    }

    /**
     * Handles passenger info from a query (3000) or a push (1102) and updates the controller and
     * the overlay. It then schedules the next query as action 101.
     */
    private void updateRouteOverlay(Message msg, boolean pushData) {
        AppMethodBeat.i(102153);
        RouteOverlayOptions options = DriverRouteController.getOverlayOptions(driver);
        RouteOverlay renderer = DriverRouteController.getRouteOverlay(driver);
        // Drawing on the overlay also requires the options to allow the user location to be shown.
        boolean optionVisible = options != null && options.isUserLocationVisible();
        // When the mode is 1 the full route info is applied and drawn; otherwise only the
        // passenger location is used, and
        // only while driverParams.status is at most 2.
        if (1 == driver.getMode()) {
            UserInfoQueryResult routeInfo = extractRouteInfo(msg, pushData);
            if (routeInfo != null) {
                // The controller receives the whole result; drawing also needs a renderer.
                driver.onUserInfoResult(routeInfo);
                if (renderer != null && optionVisible) {
                    drawRouteOverlay(pushData, options, renderer, routeInfo);
                }
            }
        } else if (driverParams.status <= 2) {
            UserInfoQueryResult mainInfo = extractRouteInfo(msg, pushData);
            if (mainInfo != null) {
                driver.notifyPassengerPositionChange(mainInfo.location);
                if (renderer != null && optionVisible) {
                    renderer.setPassengerPosition(mainInfo.location);
                }
            }
        }

        // Example: after a pushed update the next 101 comes in 30000 ms, and after a queried one
        // in 10000 ms. This runs even when nothing was extracted or drawn.
        long intervalMs = pushData ? 30000L : 10000L;
        driver.postActionMessage(101, intervalMs);
        AppMethodBeat.o(102153);
    }

    /**
     * Returns null when the message, bundle or parcelable is missing, or when a query response has
     * no data. It is static because it only reads the message.
     */
    private static UserInfoQueryResult extractRouteInfo(Message msg, boolean pushData) {
        AppMethodBeat.i(102154);
        UserInfoQueryResult routeInfo = null;
        if (msg != null) {
            Bundle bundle = msg.getData();
            if (bundle != null) {
                if (pushData) {
                    // Push data carries e directly under "p_result", while a query result wraps it
                    // in its data field.
                    bundle.setClassLoader(UserInfoQueryResult.class.getClassLoader());
                    routeInfo = bundle.getParcelable("p_result");
                } else {
                    bundle.setClassLoader(QueryUserInfoResponse.class.getClassLoader());
                    QueryUserInfoResponse queryResult = (QueryUserInfoResponse) bundle.getParcelable("p_result");
                    routeInfo = queryResult != null ? queryResult.data : null;
                }
            }
        }
        AppMethodBeat.o(102154);
        return routeInfo;
    }

    /**
     * Any exception from the renderer is swallowed, leaving the overlay as it was. The mixed
     * display rule comes from the options and the passenger ids from the controller.
     */
    private void drawRouteOverlay(boolean pushData, RouteOverlayOptions options, RouteOverlay renderer, UserInfoQueryResult routeInfo) {
        AppMethodBeat.i(102155);
        try {
            renderer.updateUserLocations(pushData, options.getVerMixPassengerPositionDisplayRule(), routeInfo, driver.getPassengerIds());
        } catch (Throwable t) {
            AppMethodBeat.o(102155);
            return;
        }
        AppMethodBeat.o(102155);
    }

    /**
     * Reports a select-route or restore outcome twice: to the controller through notifyError with
     * the configured detail text, and to the passenger side as full select-route JSON with the
     * current status.
     */
    private void reportSelectRouteError(int appSelectErrCode, String routeId, boolean carPooling, int pathId, String orderId2PsgAdiuList2Number, boolean processOnBoard, String mainPathQosId) {
        AppMethodBeat.i(102160);
        String errMsg = SCTXConfig.getErrorDetail(appSelectErrCode);
        if (driver != null) {
            driver.notifyError(appSelectErrCode, errMsg);
        }

        if (driver != null) {
            // A null or empty request id is replaced with a random UUID, so each such report
            // carries a fresh id. Example: report passes null and therefore gets a new UUID.
            String requestId = TextUtils.isEmpty(orderId2PsgAdiuList2Number) ? UUID.randomUUID().toString() : orderId2PsgAdiuList2Number;
            // The extras carry the on-board flag under "selectRouteOnBoardByPassengerSelf" and the
            // data type under "dataType". The data type is null when the shorter overload is used.
            Bundle extra = new Bundle();
            extra.putBoolean("selectRouteOnBoardByPassengerSelf", processOnBoard);
            extra.putString("dataType", mainPathQosId);
            // Route id, request id, path id, code, detail, car-pooling flag, status and extras go
            // into one JSON string, with null as the sixth argument.
            String iMessage = ExchangeMessageUtil.buildSelectRouteJsonFull(
                    routeId, requestId, pathId, appSelectErrCode, errMsg, null, carPooling, driverParams.status, extra);
            sendExchangeMessage(iMessage);
        }

        AppMethodBeat.o(102160);
    }

    /**
     * Same report, with no data type.
     */
    private void reportSelectRouteError(int appSelectErrCode, String routeId, boolean carPooling, int pathId, String orderId2PsgAdiuList2Number, boolean processOnBoard) {
        AppMethodBeat.i(102161);
        reportSelectRouteError(appSelectErrCode, routeId, carPooling, pathId, orderId2PsgAdiuList2Number, processOnBoard, null);
        AppMethodBeat.o(102161);
    }

    /**
     * Turns a restore failure into a 3029 report only for 3006 messages whose reason is
     * "bindRouteRestoreFailed" or "bindRouteInfoNull". Other codes, such as 3001, report nothing
     * here. The report has an empty route id and an empty request id, so a UUID is generated.
     */
    private void handleRestoreFailure(Message msg, String reason) {
        AppMethodBeat.i(102159);
        if (msg == null) {
            AppMethodBeat.o(102159);
            return;
        }
        if (msg.what == 3006 && ("bindRouteRestoreFailed".equals(reason) || "bindRouteInfoNull".equals(reason))) {
            reportSelectRouteError(3029, "", false, 0, "", false, "fake_push_dt_restoreroute_changepoint");
        }
        AppMethodBeat.o(102159);
    }

    /**
     * Redraws the route overlay for code 10001 from the controller's route info, using the shared
     * index and cancelled flag.
     */
    private void applyAnimation(Bundle bundle) {
        AppMethodBeat.i(102162);
        if (bundle == null) {
            AppMethodBeat.o(102162);
            return;
        }
        RouteOverlay renderer = DriverRouteController.getRouteOverlay(driver);
        // Missing keys fall back to a 3000 ms animation with animation turned on.
        int duration = bundle.getInt("animationDuration", 3000);
        boolean doAnimate = bundle.getBoolean("isDoAnimate", true);
        if (renderer != null) {
            // Route info is read when the message runs, so a redraw delayed by postRouteRestore
            // uses the route that is current when it fires.
            RouteInfo2 routeInfo = DriverRouteController.getRouteInfo(driver);
            renderer.updateData(routeInfo, false, driverParams.index, driverParams.cancelled, false, duration, doAnimate);
        }
        AppMethodBeat.o(102162);
    }

    /**
     * Exchange messages go to the passenger side through the driver's net client.
     */
    private void sendExchangeMessage(String json) {
        // Without a net client the JSON is dropped without notice.
        DriverNetClient client = DriverRouteController.getNetClient(driver);
        if (client != null) {
            client.send(json);
        }
    }

    /**
     * Reports a select-route or restore result code with no route id.
     */
    public final void report(int code, int status) {
        // Passes a null request id, so a fresh UUID is used. The path id is 0, and there is no
        // car-pooling, no on-board flag and no data type.
        reportSelectRouteError(code, "", false, 0, null, false);
    }

    /**
     * Reports a route-restore result for the request id; a car-pooling restore uses path id 1.
     */
    public final void reportRestore(int code, String requestId, int status, boolean carPooling, boolean onBoard) {
        // Example: carPooling true gives path id 1 and false gives 0. An empty requestId is
        // replaced by a UUID.
        reportSelectRouteError(code, "", carPooling, carPooling ? 1 : 0, requestId, onBoard);
    }

    /**
     * Works like reportRestore but also forwards dataType into the "dataType" extra of the
     * exchange JSON.
     */
    public final void reportRestoreWithReason(int code, String requestId, int status, boolean carPooling, boolean onBoard, String dataType) {
        reportSelectRouteError(code, "", carPooling, carPooling ? 1 : 0, requestId, onBoard, dataType);
    }
}
