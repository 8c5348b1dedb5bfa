/*
 * Connects the passenger side of an order to the network. Track queries, uploads of waypoints,
 * passenger position and the chosen route, and route calculations run as tasks on TaskExecutor2,
 * and each outcome is posted back as a numbered message through the inherited sendMessage. Server
 * pushes reach onReceivePushMessage, which sorts them by service id and posts each under its own
 * code. A RouteCalculator, created by initRouteManager, sends drive and walk results into the same
 * message path through RouteResultCallback. The workers read the inherited context, orderProperty,
 * moduleName and enabled fields through the static accessors at the end; within this class enabled
 * only sets the flag passed to Logger2.
 */
package com.amap.sctx.passenger.net;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;

import com.amap.api.col.gather.sv;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.sctx.OrderProperty;
import com.amap.sctx.SCTXConfig;
import com.amap.sctx.core.SctxException;
import com.amap.sctx.log.LogContext;
import com.amap.sctx.log.LogEntry;
import com.amap.sctx.log.LogRecord;
import com.amap.sctx.log.LogTag;
import com.amap.sctx.log.Logger2;
import com.amap.sctx.request.BaseRequest;
import com.amap.sctx.request.OrderRequest;
import com.amap.sctx.request.push.PushMessage;
import com.amap.sctx.request.push.alert.PushAlertInfo;
import com.amap.sctx.request.push.route.PushRoute;
import com.amap.sctx.request.route.RouteCalculator;
import com.amap.sctx.request.selectroute.query.RouteCalcParams;
import com.amap.sctx.request.selectroute.query.RouteCalcRequest;
import com.amap.sctx.request.selectroute.query.RouteCalcResult;
import com.amap.sctx.request.selectroute.upload.SelectedRouteUploadParams;
import com.amap.sctx.request.selectroute.upload.SelectedRouteUploadRequest;
import com.amap.sctx.request.selectroute.upload.SelectedRouteUploadResult;
import com.amap.sctx.request.track.query.RouteTrackData;
import com.amap.sctx.request.track.query.RouteTrackQuery;
import com.amap.sctx.request.track.query.RouteTrackQueryRequest;
import com.amap.sctx.request.track.query.RouteTrackResult;
import com.amap.sctx.request.trsearch.TraceSearchResult;
import com.amap.sctx.request.userinfo.upload.PassengerPositionParams;
import com.amap.sctx.request.userinfo.upload.PassengerPositionRequest;
import com.amap.sctx.request.waypoints.upload.WayPointsUploadParams;
import com.amap.sctx.request.waypoints.upload.WayPointsUploadRequest;
import com.amap.sctx.request.waypoints.upload.WayPointsUploadResult;
import com.amap.sctx.trace.SCTXTraceResult;
import com.amap.sctx.utils.GeoUtils2;
import com.amap.sctx.utils.TaskExecutor2;

import java.util.List;

/**
 * Each public network method hands its work to TaskExecutor2 and returns at once. The synchronized
 * ones hold the lock only while the task is submitted, not while the request runs.
 */
public final class PassengerNetManager extends OrderRequest {
    /**
     * 算路管理类
     */
    private RouteCalculator routeManager;

    /**
     * The context passed here goes to the superclass; the workers later read it back through the
     * static accessors such as getContext.
     */
    public PassengerNetManager(Context context) {
        super(context);
        // Every is*Enabled accessor returns this inherited field, so every log call below gets
        // false until something else sets it.
        enabled = false;
    }

    /**
     * Relays RouteCalculator output to the message queue; its constructor is private, so only
     * initRouteManager creates one.
     */
    public final class RouteResultCallback implements RouteCalculator.RouteCallback {
        private RouteResultCallback() {
        }

        @Override
        public void onDriveRouteResult(DriveRouteResult result) {
            // A null drive result is dropped, so no 2005 message is posted for it.
            if (result != null) {
                sendTrackInfo(PassengerNetManager.this, result);
            }
        }

        @Override
        public void onWalkRouteResult(WalkRouteResult result) {
            // Unlike the drive case there is no null check, so a null walk result is still posted
            // as message 2001.
            sendWaypoints(PassengerNetManager.this, result);
        }
    }


    /**
     * Must run before planRoute; each call replaces the calculator and its callback.
     */
    public final void initRouteManager(Context context) {
        routeManager = new RouteCalculator(context);
        routeManager.setCallback(new RouteResultCallback());
    }

    /**
     * Does nothing until initRouteManager has run; results come back asynchronously through
     * RouteResultCallback, not as a return value.
     */
    public final void planRoute(LatLng startPt, LatLng endPt, boolean byCar) {
        if (routeManager != null) {
            routeManager.calculateRoute(startPt, endPt, byCar);
        }
    }

    /**
     * 查询历史轨迹。获取历史轨迹
     */
    public final synchronized void queryRouteTrack(final RouteTrackQuery queryMsg) {
        // Without a context no request can be built, so nothing is queued and no 2000 message is
        // sent.
        if (context == null) {
            return;
        }
        try {
            TaskExecutor2.getInstance().execute2(new Runnable() {
                @Override
                public void run() {
                    // The worker builds one log entry, tagged with the order id and state, and
                    // reuses it for every log line of this query.
                    final RouteTrackQuery query = queryMsg;
                    final LogEntry logEntry = LogEntry.create(new LogContext(query.getOrderId(), query.getOrderState()),
                            new LogTag(false, "PassengerNetManager", "queryRouteTrack "));
                    StringBuffer sb = new StringBuffer("开始查询历史轨迹");
                    Logger2.info(false, sb.toString(), logEntry);
                    RouteTrackResult result = null;
                    try {
                        RouteTrackQueryRequest sender = new RouteTrackQueryRequest(getContext(PassengerNetManager.this), query);
                        result = (RouteTrackResult) sender.execute();
                        RouteTrackData queryResult = result.data;
                        // The local history trace is fetched only when the query asks for it, an
                        // order property exists, the server reports order status 3, and the server
                        // gave at least one passenger point. In every other case result is passed
                        // on unchanged.
                        if (query.isHistoryTrackNeeded() && queryResult != null && getOrderProperty(PassengerNetManager.this) != null && queryResult.getOrderStatus() == 3 && queryResult.getPoints() != null && queryResult.getPoints().size() > 0) {
                            String endTimeText = queryResult.getEndTime();
                            long traceEndTime = 0;
                            // An empty end time from the server means the trace runs up to the
                            // current time.
                            if (GeoUtils2.isEmpty(endTimeText)) {
                                traceEndTime = System.currentTimeMillis();
                            } else {
                                traceEndTime = GeoUtils2.parseTime(endTimeText);
                            }
                            long traceStartTime = query.getTraceStartTime();
                            // A start time of 0 in the query falls back to the server's start
                            // time. If that is also empty it stays 0 and is passed on as is.
                            if (traceStartTime == 0) {
                                String startTime = queryResult.startTime;
                                if (!GeoUtils2.isEmpty(startTime)) {
                                    traceStartTime = GeoUtils2.parseTime(startTime);
                                }
                            }
                            // The order id and service id come from the shared orderProperty,
                            // while the order state comes from the query.
                            TraceSearchResult historyTrackResult = GeoUtils2.queryHistoryTrace(getTrackContext(PassengerNetManager.this), getTrackOrder(PassengerNetManager.this).getOrderId(), query.getOrderState(), getSelectOrder(PassengerNetManager.this).getServiceId(), traceStartTime, traceEndTime, false);
                            if (historyTrackResult != null) {
                                SCTXTraceResult queryTraceResult = historyTrackResult.traceResult;
                                if (queryTraceResult != null && queryTraceResult.tracks != null && queryTraceResult.tracks.size() > 0) {
                                    List points = queryTraceResult.tracks.get(0).getPoints();
                                    if (points != null && points.size() > 0) {
                                        if (Logger2.debugEnabled) Logger2.debug(false, sb.append(", 查询历史轨迹结束，历史轨迹点个数：" + points.size()).toString(), logEntry);
                                        List<LatLng> pointsList = GeoUtils2.toLatLngList(points);
                                        // The start and end passenger points are read from index 0
                                        // and index 1 of the server's point list. With only one
                                        // point, the whole track is kept.
                                        LatLng startPassengerLatLng = queryResult.getPoints().get(0);
                                        LatLng endPassengerLatLng = queryResult.getPoints().size() > 1 ? queryResult.getPoints().get(1) : startPassengerLatLng;
                                        // With two or more server points, the direction from the
                                        // first to the second is given to SpatialRelationUtil
                                        // along with the first point, and the index in
                                        // result1.first marks where the local track is cut.
                                        Pair<Integer, LatLng> result1 = queryResult.getPoints().size() > 1 ? SpatialRelationUtil.calShortestDistancePoint(pointsList, startPassengerLatLng, GeoUtils2.getAngle(startPassengerLatLng, endPassengerLatLng), 2.0) : null;
                                        if (result1 != null) {
                                            int nearestPosition = result1.first;// 按最近点截取轨迹
                                            // Cuts the track at the point nearest the passenger.
                                            // The end index is capped at size, so the nearest point
                                            // is always included. For example, with 10 points and
                                            // nearest 3 the list keeps points 0..3; with nearest 9
                                            // it keeps 0..9. subList returns a view backed by
                                            // pointsList.
                                            List<LatLng> newPointsList = pointsList.subList(0, Math.min(nearestPosition + 1, pointsList.size()));
                                            queryResult.trackPoints = newPointsList;
                                        } else queryResult.trackPoints = pointsList;
                                    } else {
                                        Logger2.warn(isNetEnabled(PassengerNetManager.this), "乘客端, 查询历史轨迹，轨迹中没有位置点！！", logEntry);
                                    }
                                } else {
                                    Logger2.warn(isPushEnabled(PassengerNetManager.this), "查询到的历史轨迹为空！", logEntry);
                                }
                            }
                        }
                    } catch (SctxException e) {
                        // An SctxException thrown before execute returns leaves result null, so an
                        // error result is built from the exception. If result already exists it
                        // keeps its server data and error fields.
                        if (result == null) {
                            result = new RouteTrackResult();
                            result.errorCode = e.getErrorCode();
                            result.errorMessage = e.getMessage();
                        }
                        Logger2.warn(false, "查询路线数据失败！错误信息【" + e.getErrorCode() + ":" + e.getErrorMessage() + "】", logEntry);
                    } catch (Throwable t) {
                        Logger2.error(false, "查询路线数据发生异常", logEntry, t);
                    } finally {
                        // Runs on every path, so listeners always get message 2000. After a
                        // non-SctxException failure before execute returns, the payload is null.
                        sendNaviInfo(PassengerNetManager.this, result);
                    }
                }
            });
        } catch (Throwable t) {
            sv.c(t, "PassengerNetManager", "queryRouteTrack ");
        }
    }

    /**
     * 上传途经点
     */
    public final synchronized void uploadWayPoints(final WayPointsUploadParams request) {
        // No context check is made here, unlike queryRouteTrack; the request gets whatever
        // getRouteContext returns.
        try {
            TaskExecutor2.getInstance().execute2(new Runnable() {
                @Override
                public void run() {
                    LogEntry logEntry = LogEntry.create(new LogContext(request.orderId, 0), new LogTag(false, "PassengerNetManager", "uploadWayPoints"));
                    try {
                        WayPointsUploadRequest sender = new WayPointsUploadRequest(getRouteContext(PassengerNetManager.this), request);
                        WayPointsUploadResult result = (WayPointsUploadResult) sender.execute();
                        // The outcome is only logged; nothing is posted to the message queue, so
                        // callers get no result message for waypoint uploads.
                        Logger2.info(isUploadEnabled(PassengerNetManager.this), "上传途经点结果==> errorCode:" + result.errorCode + ", detail:" + SCTXConfig.getErrorDetail(result.errorCode), logEntry);
                    } catch (SctxException e) {
                        Logger2.error(isTrackEnabled(PassengerNetManager.this), "上传途经点失败，错误码：" + e.getErrorCode(), logEntry, e);
                    } catch (Throwable t) {
                        Logger2.error(isSelectEnabled(PassengerNetManager.this), "上传途经点发生异常：" + t.getMessage(), logEntry, t);
                    }
                }
            });
        } catch (Throwable t) {
            sv.c(t, "PassengerNetManager", "uploadWayPoints");
        }
    }

    /**
     * 上传乘客位置
     */
    public final synchronized void uploadPassengerPosition(final PassengerPositionParams request, final String orderStateChangeCardId) {
        try {
            TaskExecutor2.getInstance().execute2(new Runnable() {
                @Override
                public void run() {
                    LogEntry logEntry = LogEntry.create(new LogContext(getModuleName(PassengerNetManager.this), 0), new LogTag(false, "PassengerNetManager", "uploadPassengerPosition"));
                    try {
                        BaseRequest sender = new PassengerPositionRequest(getUploadContext(PassengerNetManager.this), request);
                        // A non-empty card id forces a plain HTTP request, whether or not the
                        // socket is available.
                        if (!TextUtils.isEmpty(orderStateChangeCardId)) { // 使用http请求
                            sender.useSocket = false;
                            sender.execute();
                        } else {
                            // Without a card id the position goes over the websocket when it is
                            // up, and otherwise falls back to HTTP. Only the request data is sent
                            // on the socket path, and execute is not called.
                            if (isSocketAvailable()) { // 通过websocket上传位置
                                sender.useSocket = true;
                                sendSocketMessage(sender.getRequestData());
                            } else {
                                sender.useSocket = false;
                                sender.execute();
                            }
                        }
                    } catch (SctxException e) {
                        Logger2.warn(isWaypointEnabled(PassengerNetManager.this), "上传乘客位置失败！！错误信息：" + e.getErrorCode() + ", " + e.getErrorMessage(), logEntry);
                    } catch (Throwable t) {
                        Logger2.error(isPositionEnabled(PassengerNetManager.this), "上传乘客位置异常！", logEntry, t);
                    }
                }
            });
        } catch (Throwable t) {
            sv.c(t, "PassengerNetManager", "uploadPassengerPosition");
        }
    }

    /**
     * 查询路线，用于行前/行中选路
     */
    public final void calcRouteForSelect(final RouteCalcParams routeParams) {
        // Not synchronized, unlike the upload and track methods; each call queues its own
        // independent request.
        try {
            TaskExecutor2.getInstance().execute2(new Runnable() {
                @Override
                public void run() {
                    LogEntry logEntry = LogEntry.create(new LogContext(routeParams.getOrderId(), 0), new LogTag(false, "PassengerNetManager", "calcRouteForSelect"));
                    RouteCalcResult response = null;
                    try {
                        Logger2.info(isRouteEnabled(PassengerNetManager.this), "乘客端，查询路线，用于行前/行中选路", logEntry);
                        RouteCalcRequest request = new RouteCalcRequest(getSelectContext(PassengerNetManager.this), routeParams);
                        response = (RouteCalcResult) request.execute();
                    } catch (SctxException e) {
                        // SctxException becomes an error response that also carries the readable
                        // detail from SCTXConfig, so listeners can show it.
                        response = new RouteCalcResult();
                        response.errorCode = e.getErrorCode();
                        response.errorMessage = e.getErrorMessage();
                        response.errorDetail = SCTXConfig.getErrorDetail(e.getErrorCode());
                        Logger2.error(isAlertEnabled(PassengerNetManager.this), "乘客端，行前/行中算路失败！", logEntry, e);
                    } catch (Throwable t) {
                        // Any other failure leaves response null, and that null is what gets
                        // posted.
                        Logger2.error(isAppLogEnabled(PassengerNetManager.this), "乘客端，行前/行中算路出现异常！！", logEntry, t);
                    } finally {
                        // Message 2002 is posted on every path: with the server result, with the
                        // error response, or with null.
                        sendRouteResult(PassengerNetManager.this, response);
                    }
                }
            });
        } catch (Throwable t) {
            sv.c(t, "PassengerNetManager", "calcRouteForSelect");
        }
    }

    /**
     * 上传乘客选择的路线id
     */
    public final void uploadSelectedRouteId(final SelectedRouteUploadParams requestUpload) {
        try {

            // The public field on this Runnable is never read or written in run; the outcome lives
            // in the local uploadResult.
            TaskExecutor2.getInstance().execute2(new Runnable() {
                public SelectedRouteUploadResult selectedRouteResult = null;

                @Override
                public void run() {
                    LogEntry logEntry = LogEntry.create(new LogContext(requestUpload.getOrderId(), requestUpload.getOrderState()), new LogTag(false, "PassengerNetManager", "uploadSelectedRouteId"));
                    SelectedRouteUploadResult uploadResult = null;
                    try {
                        Logger2.info(isSelectPathEnabled(PassengerNetManager.this), "上传选中的路线ID", logEntry);
                        SelectedRouteUploadRequest sender = new SelectedRouteUploadRequest(getSelectUploadContext(PassengerNetManager.this), requestUpload);
                        uploadResult = (SelectedRouteUploadResult) sender.execute();
                    } catch (SctxException e) {
                        // As in calcRouteForSelect, an SctxException is turned into an error
                        // result with code and message, but without errorDetail.
                        uploadResult = new SelectedRouteUploadResult();
                        uploadResult.errorCode = e.getErrorCode();
                        uploadResult.errorMessage = e.getErrorMessage();
                        Logger2.error(isSelfRouteEnabled(PassengerNetManager.this), "乘客端，上传选中的路线失败！！" + e.getErrorMessage(), logEntry, e);
                    } catch (Throwable t) {
                        Logger2.error(isRouteUpdateEnabled(PassengerNetManager.this), "乘客端，上传选中的路线出现异常！" + t.getMessage(), logEntry, t);
                    } finally {
                        // Message 2003 is posted on every path; after a non-SctxException failure
                        // the payload is null.
                        sendCancelRoute(PassengerNetManager.this, uploadResult);
                    }
                }
            });
        } catch (Throwable t) {
            sv.c(t, "PassengerNetManager", "uploadSelectedRouteId");
        }
    }

    /**
     * Code 2000 carries track results, both from queryRouteTrack and from driver-position pushes.
     * All five helpers post with false and 0 as the last two arguments, while the push handler
     * uses true and a delay of 0 or 100.
     */
    public static void sendNaviInfo(PassengerNetManager sctxManager, Parcelable p) {
        sctxManager.sendMessage(2000, p, false, 0);
    }

    public static void sendRouteResult(PassengerNetManager sctxManager, Parcelable p) {
        sctxManager.sendMessage(2002, p, false, 0);
    }

    public static void sendCancelRoute(PassengerNetManager sctxManager, Parcelable p) {
        sctxManager.sendMessage(2003, p, false, 0);
    }

    public static void sendTrackInfo(PassengerNetManager sctxManager, Parcelable p) {
        sctxManager.sendMessage(2005, p, false, 0);
    }

    public static void sendWaypoints(PassengerNetManager sctxManager, Parcelable p) {
        sctxManager.sendMessage(2001, p, false, 0);
    }

    @Override
    public final void onWebSocketFailure(int what, String errorCode, String desc) {
        // Codes 0 and 10000 are ignored; any other code is only logged, with no retry or message
        // posted.
        if (what != 0 && what != 10000) {
            LogEntry logEntry = LogEntry.create(new LogContext(moduleName, 0), new LogTag(false, "PassengerNetManager", "onReceiveAPushMessage"));
            Logger2.error(enabled, "通过websocket上传位置失败，错误码：".concat(String.valueOf(what)), logEntry, null);
        }
    }

    @Override
    public final void onReceivePushMessage(PushMessage message) {
        if (message == null) return;
        LogEntry logEntry = LogEntry.create(new LogContext(moduleName, 0), new LogTag(false, "PassengerNetManager", "onReceiveAPushMessage"));
        String pushServiceId = message.getServiceId();
        // The service ids are checked by separate if statements, not else-if, so one message goes
        // through every comparison, but at most one matches since the ids are distinct.
        if ("0_1".equals(pushServiceId)) { // 0_1:司机位置更新
            if (Logger2.debugEnabled) {
                Logger2.debug(enabled, "乘客端收到push消息，司机位置更新", logEntry);
            }
            RouteTrackData data = (RouteTrackData) message.getData();
            // Driver positions are wrapped in a RouteTrackResult with error code 0 and source 1,
            // then posted under code 2000, the same code queryRouteTrack uses. Listeners tell the
            // two apart by source.
            if (data != null) {
                RouteTrackResult dataResult = new RouteTrackResult();
                dataResult.errorCode = 0;
                dataResult.data = data;
                dataResult.source = 1;
                sendMessage(2000, dataResult, true, 100);
            }
            // Sent even when the push has no data, so message 1002 follows every 0_1 push.
            sendEmptyMessage(1002, 100);
        }
        // Both dt_selectpath and 0_5 post their PushRoute as code 1003, so listeners cannot tell
        // the two push types apart by code.
        if ("dt_selectpath".equals(pushServiceId)) {
            Logger2.info(enabled, "乘客端收到push消息，司机端切换路线结果", logEntry);
            sendMessage(1003, (PushRoute) message.getData(), true, 0);
        }
        if ("0_5".equals(pushServiceId)) {
            Logger2.info(enabled, "乘客端行中自主选路收到push消息，司机端切换路线结果", logEntry);
            sendMessage(1003, (PushRoute) message.getData(), true, 0);
        }
        // Code 1004 carries no payload; the push only signals that the route should be refreshed.
        if ("0_2".equals(pushServiceId)) { // 0_2:通知进行路线更新
            Logger2.info(enabled, "乘客端收到push消息，通知进行路线更新", logEntry);
            sendMessage(1004, null, true, 100);
        }
        // The alert's type and content are logged, then the alert is posted as code 1005.
        if ("dt_alert".equals(pushServiceId)) {
            PushAlertInfo detailResult = (PushAlertInfo) message.getData();
            Logger2.info(enabled, "乘客端收到pushAlert消息，errorCode:" + detailResult.getType() + ", detail: " + detailResult.getContent(), logEntry);
            sendMessage(1005, detailResult, true, 100);
        }
        // Log records pushed from the server are posted as code 1106 with no delay.
        if ("dt_applog".equals(pushServiceId)) {
            Logger2.info(enabled, "乘客端行中自主选路收到push消息，司机端切换路线结果", logEntry);
            sendMessage(1106, (LogRecord) message.getData(), true, 0);
        }
    }

    /**
     * This accessor and every other is*Enabled accessor below return the same enabled field, so
     * the different names all share one flag.
     */
    public static boolean isNetEnabled(PassengerNetManager sctxManager) {
        return sctxManager.enabled;
    }

    public static boolean isSelectEnabled(PassengerNetManager sctxManager) {
        return sctxManager.enabled;
    }

    /**
     * All the get*Context accessors return the same inherited context, and getTrackOrder,
     * getOrderProperty and getSelectOrder all return the same orderProperty.
     */
    public static Context getContext(PassengerNetManager sctxManager) {
        return sctxManager.context;
    }

    public static String getModuleName(PassengerNetManager sctxManager) {
        return sctxManager.moduleName;
    }

    public static Context getTrackContext(PassengerNetManager sctxing) {
        return sctxing.context;
    }

    /**
     * queryRouteTrack reads the order id through this accessor and the service id through
     * getSelectOrder, and both come from the same object. It checks only getOrderProperty for null
     * before using either.
     */
    public static OrderProperty getTrackOrder(PassengerNetManager sctxing) {
        return sctxing.orderProperty;
    }

    public static OrderProperty getOrderProperty(PassengerNetManager sctxManager) {
        return sctxManager.orderProperty;
    }

    public static Context getUploadContext(PassengerNetManager sctxManager) {
        return sctxManager.context;
    }

    public static OrderProperty getSelectOrder(PassengerNetManager sctxing) {
        return sctxing.orderProperty;
    }

    public static Context getRouteContext(PassengerNetManager sctxing) {
        return sctxing.context;
    }

    public static Context getSelectContext(PassengerNetManager sctxing) {
        return sctxing.context;
    }

    public static Context getSelectUploadContext(PassengerNetManager sctxing) {
        return sctxing.context;
    }


    public static boolean isPushEnabled(PassengerNetManager sctxManager) {
        return sctxManager.enabled;
    }

    public static boolean isAppLogEnabled(PassengerNetManager sctxing) {
        return sctxing.enabled;
    }

    public static boolean isAlertEnabled(PassengerNetManager sctxing) {
        return sctxing.enabled;
    }

    public static boolean isSelectPathEnabled(PassengerNetManager sctxing) {
        return sctxing.enabled;
    }

    public static boolean isSelfRouteEnabled(PassengerNetManager sctxing) {
        return sctxing.enabled;
    }

    public static boolean isRouteUpdateEnabled(PassengerNetManager sctxing) {
        return sctxing.enabled;
    }

    public static boolean isTrackEnabled(PassengerNetManager sctxing) {
        return sctxing.enabled;
    }

    public static boolean isUploadEnabled(PassengerNetManager sctxing) {
        return sctxing.enabled;
    }

    public static boolean isWaypointEnabled(PassengerNetManager sctxing) {
        return sctxing.enabled;
    }

    public static boolean isPositionEnabled(PassengerNetManager sctxing) {
        return sctxing.enabled;
    }

    public static boolean isRouteEnabled(PassengerNetManager sctxing) {
        return sctxing.enabled;
    }

}
