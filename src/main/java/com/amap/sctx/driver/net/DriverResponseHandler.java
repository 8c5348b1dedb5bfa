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
import com.amap.sctx.log.b;
import com.amap.sctx.log.i;
import com.amap.sctx.log.j;
import com.amap.sctx.log.k;
import com.amap.sctx.request.selectroute.query.c;
import com.amap.sctx.request.selectroute.query.d;
import com.amap.sctx.request.userinfo.query.e;
import com.amap.sctx.utils.f;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public final class DriverResponseHandler {
    private HandlerThread handlerThread = null;
    private ResponseHandler responseHandler = null;
    private com.amap.sctx.driver.params.a driverParams = null;
    private com.amap.sctx.driver.a driver = null;
    private List<com.amap.sctx.request.userinfo.query.a> userInfoList = null;

    /**
     * 自定义Handler
     */
    public final class ResponseHandler extends Handler {
        public final String tag = "DriverResponseHandler$ResponseHandler";

        public ResponseHandler(Looper looper) {
            super(looper);
        }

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
                j logContext = j.a(
                        new k(driverParams.d, driverParams.a),
                        new b(false, "DriverResponseHandler", "handleMessage"));
                i.a(true, "handleMessage 异常！", logContext, t);
            }
            AppMethodBeat.o(102146);
        }
    }

    public DriverResponseHandler(com.amap.sctx.driver.a driver) {
        AppMethodBeat.i(102148);
        handlerThread = null;
        responseHandler = null;
        driverParams = null;
        this.driver = null;
        userInfoList = null;
        // A dedicated looper thread keeps response processing off the caller's thread.
        handlerThread = new HandlerThread("DriverControllerResponseHandlerThread");
        handlerThread.start();
        responseHandler = new ResponseHandler(handlerThread.getLooper());
        this.driver = driver;
        driverParams = driver.z();
        AppMethodBeat.o(102148);
    }

    public final void postRouteRestore(Bundle bundle, long delayed) {
        AppMethodBeat.i(102163);
        if (responseHandler != null) {
            Message msg = Message.obtain();
            msg.what = 10001;
            msg.setData(bundle);
            // Removing any pending 10001 first means only one restore animation is ever queued:
            // repeated calls debounce, and the last bundle and delay win.
            responseHandler.removeMessages(10001);
            responseHandler.sendMessageDelayed(msg, delayed);
        }
        AppMethodBeat.o(102163);
    }

    public final void quitHandlerThread() {
        AppMethodBeat.i(102164);
        if (handlerThread != null) {
            // Quitting discards all pending messages, including a delayed 10001, without
            // delivering them.
            handlerThread.quit();
            handlerThread = null;
        }
        AppMethodBeat.o(102164);
    }

    public final Handler getResponseHandler() {
        return responseHandler;
    }


    private void processRouteUploadResult(Message msg) {
        // Every early return calls AppMethodBeat.o with the same id as the entry call; keep the
        // pair when adding a return.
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

        // The class loader must be set before getParcelable, or the Bundle cannot unmarshal the
        // SDK's Parcelable classes when reading "p_result".
        bundle.setClassLoader(com.amap.sctx.request.track.upload.d.class.getClassLoader());
        com.amap.sctx.request.track.upload.d result = bundle.getParcelable("p_result");
        if (result == null) {
            AppMethodBeat.o(102149);
            return;
        }

        int errCode = result.a;

        String errMsg = result.b;
        try {
            if (errCode != 0 && msg.what == 3003) {
                driverParams.x++;
                if (driverParams.x >= 10) {
                    driverParams.q = 60000;
                    driverParams.x = 0;

                    j logContext = j.a(
                            new k(driverParams.d, driverParams.a),
                            new b(false, "DriverResponseHandler", "processRouteUploadResult"));
                    i.c(true, "司机端，连续多次轨迹上传失败", logContext);
                    if (driver != null) {
                        driver.a(1000, SCTXConfig.getErrorDetail(1000));
                    }
                    AppMethodBeat.o(102149);
                    return;
                }
            }

            RouteOverlayOptions options = driver.x();
            // Without overlay options the upload interval falls back to 10000.
            driverParams.q = options != null ? options.getIntervalUploadDriverPosition() : 10000;
            driverParams.x = 0;
            driverParams.r = System.currentTimeMillis();

            if (driver != null) {
                driver.a(errCode, errMsg);
            }
        } catch (Throwable t) {
            j logContext = j.a(
                    new k(driverParams.d, driverParams.a),
                    new b(false, "DriverResponseHandler", "processRouteUploadResult"));
            i.a(true, "doProcessRouteUploadResult", logContext, t);
        }
        AppMethodBeat.o(102149);
    }

    private void processWaypointsResult(Message msg) {
        AppMethodBeat.i(102150);
        boolean modified = false;
        if (msg != null) {
            Bundle bundle = msg.getData();
            if (bundle != null) {
                bundle.setClassLoader(com.amap.sctx.request.waypoints.query.a.class.getClassLoader());
                com.amap.sctx.request.waypoints.query.a result = (com.amap.sctx.request.waypoints.query.a) bundle.getParcelable("p_result");
                if (result != null) {
                    if (!TextUtils.isEmpty(result.b())) {
                        // The non-short-circuit | is needed so that applyPassengerPoints still
                        // runs after waypoints have changed; with || passenger points would be
                        // skipped.
                        modified = modified | applyWaypointPoints(result);
                    }

                    if (!TextUtils.isEmpty(result.a())) {
                        modified |= applyPassengerPoints(result);
                    }
                }
            }
        }
        // At most one 106 is posted, with no delay, even when both waypoints and passenger points
        // changed.
        if (modified) {
            driver.a(106, 0L);
        }
        AppMethodBeat.o(102150);
    }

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

        b logTag = new b(
                false, "DriverResponseHandler", "processPushSelectRouteInfo");

        j logContext = j.a(
                new k(driverParams.d, driverParams.a),
                logTag);


        // Route selection pushes are gated on driverParams.a: below 2 they are dropped silently,
        // at exactly 2 they only trigger 102 when E == 1 and driver.m() holds, and only at 3 is
        // the pushed route applied.
        if (driverParams.a < 2) {
            i.b(true, "司机端，等客状态之前不需要还原乘客选择的路线", logContext);
            AppMethodBeat.o(102156);
            return;
        } else if (driverParams.a == 2) {
            if (driverParams.E == 1 && driver.m()) {
                i.b(true, "司机端，等客状态下同步乘客端选择路线", logContext);
                driver.a(102, 0L);
            }

            AppMethodBeat.o(102156);
            return;
        }

        bundle.setClassLoader(com.amap.sctx.request.push.route.a.class.getClassLoader());
        com.amap.sctx.request.push.route.a result = (com.amap.sctx.request.push.route.a) bundle.getParcelable("p_result");
        boolean res = false;
        String requestId = null;

        AMapNavi mNavi = driver.u();
        DriverRouteManager.OnSelectRouteListener listener = driver.J();
        if (result != null) {
            String status = result.a();
            requestId = status;
            if (driverParams.a == 3) {
                if (mNavi != null) {
                    // The route id must be known to the navigator (b(...) > 0) before it is
                    // selected; Long.parseLong throws on a non-numeric id, and the catch in
                    // handleMessage then only logs it, so no 3007/3008 reply is sent.
                    if (com.amap.sctx.driver.navi.c.b(mNavi, status) > 0) {
                        mNavi.selectMainPathID(Long.parseLong(status));
                        res = true;
                        if (listener != null) {
                            try {
                                listener.onSelectRouteId(status, 0);
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }
                        postRouteUpdate(status, f.a(), result.f());
                    } else {
                        i.c(true,
                                "司机端，收到push选择路线，routeId不存在：" + status, logContext);
                    }
                }
            }
        }

        // 3008 covers every path that did not select a route: null result, a state other than 3,
        // no navigator, or an unknown id.
        int code = res ? 3007 : 3008;
        String detail = SCTXConfig.getErrorDetail(code);
        if (code != 3007) {
            i.c(true, "processSelectRouteInfo 失败!" + detail, logContext);
        }

        if (driver != null) {
            driver.a(code, detail);
        }

        if (driver != null) {
            String iMessage = com.amap.sctx.request.push.exchange.d
                    .a(requestId, result.b(), 1, code, detail, driverParams.a);
            driver.c(iMessage);
        }
        AppMethodBeat.o(102156);
    }

    private boolean applyWaypointPoints(com.amap.sctx.request.waypoints.query.a result) {
        AppMethodBeat.i(102151);
        // Results whose time in c is not newer than driverParams.v are ignored, so replayed or
        // out-of-order responses cannot roll waypoints back; c must parse as a long.
        long time = Long.parseLong(result.c);
        if (time <= driverParams.v) {
            AppMethodBeat.o(102151);
            return false;
        }

        List<LatLng> wayPoints = result.a;

        com.amap.sctx.driver.waypoint.a controller = driver.C();
        if (controller != null) {
            driverParams.v = time;
            // The timestamp in v is advanced before the comparison, so an identical list with a
            // newer time still moves v forward but returns false and sends no 1004.
            if (f.a(wayPoints, controller.d())) {
                AppMethodBeat.o(102151);
                return false;
            }
            controller.b(wayPoints);
            driver.b(1);
        }

        if (driver != null) {
            driver.a(1004, SCTXConfig.getErrorDetail(1004));
        }
        AppMethodBeat.o(102151);

        return true;
    }

    private boolean applyPassengerPoints(com.amap.sctx.request.waypoints.query.a result) {
        AppMethodBeat.i(102152);
        long time = Long.parseLong(result.d);
        // Passenger points use their own timestamp w, and w only advances when a point actually
        // changed, so an unchanged update with a newer time is not remembered.
        if (time <= driverParams.w) {
            AppMethodBeat.o(102152);
            return false;
        }

        List<LatLng> passengerPoints = result.b;
        LatLng position = null;
        LatLng tail = null;
        if (passengerPoints != null) {
            // The last point is always taken as the end, but the first point is taken as the start
            // only when there are at least two. Example: [A] gives end A and no start; [A, B]
            // gives start A and end B.
            int count = passengerPoints.size();
            if (count > 0) {
                tail = passengerPoints.get(count - 1);
                if (count > 1) {
                    position = passengerPoints.get(0);
                }
            }
        }

        boolean modified = false;
        // The start is replaced only while driverParams.a is 1, and the end only while it is 3, so
        // the same payload can move the start or the end depending on state, never both.
        if (position != null && driverParams.a == 1) {
            Poi start = driverParams.e;
            if (start != null && !position.equals(start.getCoordinate())) {
                driverParams.e = new Poi(null, position, null);
                driverParams.w = time;
                driverParams.J = true;
                driver.a(driverParams.e);
                modified = true;
                if (driver != null) {
                    driver.a(1011, SCTXConfig.getErrorDetail(1011));
                }
            }
        }

        if (tail != null && driverParams.a == 3) {
            Poi end = driverParams.f;
            if (end != null && !tail.equals(end.getCoordinate())) {
                driverParams.f = new Poi(null, tail, null);
                driverParams.w = time;
                driverParams.J = true;
                modified = true;
                if (driver != null) {
                    driver.a(1005, SCTXConfig.getErrorDetail(1005));
                }
            }
        }

        // b(3) runs once even when both start and end changed.
        if (modified) {
            driver.b(3);
        }
        AppMethodBeat.o(102152);
        return modified;
    }

    private void postRouteUpdate(String routeId, String qos, LatLng position) {
        AppMethodBeat.i(102157);
        Message message = Message.obtain();
        message.what = 105;
        // The update is routed back through the driver as message 105 with a 100 ms delay rather
        // than being applied on this thread.
        message.obj = com.amap.sctx.driver.a.a(driverParams, true, routeId, qos, position);
        driver.a(message, 100L, false);
        AppMethodBeat.o(102157);
    }

    private void processQueryRouteIdByOrderIdResult(Message msg) {
        AppMethodBeat.i(102158);
        // logParams may be null so that logging still works when driverParams is null.
        k logParams = driverParams != null ? new k(driverParams.d, driverParams.a) : null;
        b logTag = new b(
                false, "DriverResponseHandler", "processQueryRouteIDByOrderIDResult");
        j logContext = j.a(logParams, logTag);

        if (msg == null) {
            i.c(
                    true, "根据订单id请求路线返回结果的msg为空，进行重新算路！", logContext);
            driver.a(106, 0L);
            driverParams.I = true;
            AppMethodBeat.o(102158);
            return;
        }

        i.b(true, "处理订单还原路线结果！", logContext);

        Bundle bundle = msg.getData();
        if (bundle == null) {
            i.c(true, "根据订单id请求路线返回结果的bundle为空，进行重新算路！", logContext);
            driver.a(106, 0L);
            driverParams.I = true;

            // Called with a non-null message, so a 3006 request still sends its 3029 reply.
            handleRestoreFailure(msg, "bindRouteInfoNull");
            AppMethodBeat.o(102158);
            return;
        }

        bundle.setClassLoader(c.class.getClassLoader());
        com.amap.sctx.request.c result = (c) bundle.getParcelable("p_result");
        String pushDataType = bundle.getString("p_dataType");
        boolean restoreResult = false;

        AMapNavi mNavi = driver.u();
        DriverRouteManager.OnSelectRouteListener listener = driver.J();
        DriverRouteManager.OnRestoreRouteListener onRestoreRouteListener = driver.K();
        com.amap.sctx.driver.waypoint.a waypointController = driver.C();

        i.b(true, "处理订单还原路线结果！", logContext);
        if (result != null) {
            int errorCode = result.a;

            String requestId = null;

            d output = (d) result.d;

            i.b(true, "处理订单还原路线结果 response 不为空 errorCode is " + errorCode, logContext);
            // Both 10000 and 0 count as success codes here, as in processAosUserInfoResult.
            if (errorCode == 10000 || errorCode == 0) {
                if (output != null) {
                    requestId = output.i;
                    int pushSource = output.d;
                    // A route bound by the shared service (pushSource 2) is rejected unless
                    // driverParams.Q is set or the data type is "0_6".
                    if (!driverParams.Q && pushSource == 2 && !"0_6".equals(pushDataType)) {
                        i.c(true, "根据订单id请求路线，返回结果，路线来自于共享服务绑路，但是不是来自于共享的订单，不处理！", logContext);
                        reportSelectRouteError(3017, output.a, true, 1, requestId, false);

                        driver.a(106, 0L);
                        driverParams.I = true;
                        AppMethodBeat.o(102158);
                        return;
                    }

                    i.b(true, "送驾路线还原 pushDataType  " + pushDataType, logContext);

                    // "0_6" data skips the XML update, the parameter-diff, waypoint and
                    // destination checks, and gets no pass points.
                    if (!"0_6".equals(pushDataType)) {
                        i.b(true, "送驾路线还原 进入  ", logContext);
                        int restoreStrategy = output.c;

                        if ((restoreStrategy == 1 || restoreStrategy
                                == 2) && mNavi != null) {
                            com.amap.sctx.core.tsapielement.a p_xml = driverParams.N;
                            if (p_xml != null) {
                                p_xml.a(output.a);
                                mNavi.setOnlineCarHailingXML(driverParams.N.toString());
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(output.e)) {
                        int source = 0;
                        // source is 1 only when output.c is 1. Selection is then allowed for
                        // source 1, for pushSource 2, or for source 0 only when driverParams.G is
                        // set.
                        if (output.c == 1) {
                            source = 1;
                        }

                        i.b(true, "路线还原 pushDataJson 不为空  source is " + source, logContext);

                        com.amap.sctx.core.statistic.b.a(driver.v(),
                                driverParams.d,
                                driverParams.a,
                                driverParams.j,
                                output.a,
                                output.c);

                        boolean isAllowSelectRoute = false;
                        if ((driverParams.G && source == 0) || source
                                == 1 || pushSource == 2) {
                            isAllowSelectRoute = true;
                        }

                        i.b(true, "客户端 允许选路  isAllowSelectRoute is " + isAllowSelectRoute, logContext);

                        if (isAllowSelectRoute) {
                            if (!"0_6".equals(pushDataType)) {
                                i.b(true, "送驾路线还原检查 ", logContext);

                                if (onRestoreRouteListener != null) {
                                    RouteConfig routeConfig = driver.I();
                                    HashMap<String, String[]> diffKeyValueMap = new HashMap();

                                    int requestDisableFerry = routeConfig.isDisableFerry() ? 1 : 0;
                                    // -1 from the server means the value was not reported, so only
                                    // a known mismatch is recorded, as [local value, server
                                    // value].
                                    if (!(output.j == -1
                                            || output.j == requestDisableFerry)) {
                                        diffKeyValueMap.put("disableFerry",
                                                new String[]{String.valueOf(requestDisableFerry),
                                                        String.valueOf(output.j)});
                                    }

                                    int requestRouteUserType = routeConfig.getRouteUserType();
                                    if (!(output.k == -1
                                            || output.k ==
                                            requestRouteUserType)) {
                                        diffKeyValueMap.put("routeUserType",
                                                new String[]{String
                                                        .valueOf(requestRouteUserType),
                                                        String.valueOf(output.k)});
                                    }

                                    int requestDisableEndDispatch = routeConfig.isDisableEndDispatch() ? 1 : 0;
                                    if (!(output.l == -1
                                            || output.l == requestDisableEndDispatch)) {
                                        diffKeyValueMap.put("disableEndDispatch",
                                                new String[]{String
                                                        .valueOf(requestDisableEndDispatch),
                                                        String.valueOf(output.l)});
                                    }

                                    // bizScene is compared as a boolean: any nonzero output.m
                                    // counts as enabled, so 2 versus enabled is not a difference.
                                    if (output.m != -1 && (
                                            (routeConfig.isEnableBizScene()
                                                    && output.m == 0)
                                            || (!routeConfig.isEnableBizScene() && output.m != 0))) {
                                        diffKeyValueMap.put("bizScene",
                                                new String[]{String
                                                        .valueOf(routeConfig.isEnableBizScene() ? 1 : 0),
                                                        String.valueOf(output.m != 0 ? 1 : 0)});
                                    }

                                    // Parameter differences are only reported to the listener;
                                    // they never stop the restore.
                                    if (diffKeyValueMap.size() > 0) {
                                        onRestoreRouteListener.onParamDiffWhenRestoreRoute(diffKeyValueMap);
                                    }
                                }

                                List<com.amap.sctx.core.waypoint.c> curPoints = waypointController != null ? waypointController.e() : null;
                                List<LatLng> wayPoints = new ArrayList(curPoints.size());
                                for (com.amap.sctx.core.waypoint.c wPoint : curPoints) {
                                    wayPoints.add(wPoint.getPosition());
                                }

                                List<LatLng> backWayPoints = output.h != null ? new ArrayList(output.h.size()) : null;
                                if (output.h != null) {
                                    for (com.amap.sctx.core.waypoint.b wPoint : output.h) {
                                        backWayPoints.add(wPoint.e());
                                    }
                                }

                                // A waypoint mismatch reports an error code chosen by origin,
                                // marks driverParams.I, posts its own 106 and returns, skipping
                                // the fallback at the end.
                                if (!f.a(wayPoints, backWayPoints)) {
                                    i.c(true,
                                            "司机端还原行前选路失败！！途经点不一致！需要重新算路！", logContext);
                                    // Error reporting follows one pattern throughout: pushSource 2
                                    // sends carPooling true with path id 1, "0_5" sets
                                    // processOnBoard, a 3006 message adds the changepoint data
                                    // type, and otherwise the generic code goes out with an empty
                                    // route id and a null request id.
                                    if (pushSource == 2) {
                                        reportSelectRouteError(3023, output.a, true, 1, requestId, false);
                                    } else if (msg.what == 3006) {
                                        reportSelectRouteError(3031, output.a, false, 0, requestId, false, "fake_push_dt_restoreroute_changepoint");
                                    } else {
                                        reportSelectRouteError(3023, output.a, false, 0, requestId, "0_5".equals(pushDataType));
                                    }
                                    driver.a(106, 0L);
                                    driverParams.I = true;
                                    AppMethodBeat.o(102158);
                                    return;
                                }

                                LatLng endPoint = output.g;
                                if (endPoint != null) {
                                    // A changed destination makes the pushed route unusable, so
                                    // this branch always recalculates (106) and returns.
                                    if (!f.c(endPoint, driverParams.f.getCoordinate())) {
                                        if (pushSource == 2) {
                                            i.c(true,
                                                    "路线还原失败！！目的地有变更！无法进行路线还原！需要重新算路！", logContext);
                                            reportSelectRouteError(3016, output.a, true, 1, requestId, false);
                                        } else if ("0_5".equals(pushDataType)) {
                                            i.c(true,
                                                    "乘客端自主选路-路线还原失败！！目的地有变更！乘客端无法行程中选路！需要重新算路！", logContext);
                                            reportSelectRouteError(3021, output.a, false, 0, requestId, true);
                                        } else if (msg.what == 3006) {
                                            reportSelectRouteError(3030, output.a, false, 0, requestId, false, "fake_push_dt_restoreroute_changepoint");
                                        } else {
                                            i.c(true,
                                                    "路线还原失败！！目的地有变更！乘客端无法行程前选路！需要重新算路！", logContext);
                                            reportSelectRouteError(3012, "", false, 0, null, false);
                                        }

                                        driver.a(106, 0L);
                                        driverParams.I = true;
                                        AppMethodBeat.o(102158);
                                        return;
                                    }
                                }
                            }

                            NaviPoi startPoi = null;
                            if (driverParams.e != null) {
                                // Start and end are converted only when set; a null POI stays null
                                // in the push call.
                                startPoi = new NaviPoi(driverParams.e.getName(), driverParams.e.getCoordinate(), driverParams.e.getPoiId());
                            }

                            NaviPoi endPoi = null;
                            if (driverParams.f != null) {
                                endPoi = new NaviPoi(driverParams.f.getName(), driverParams.f.getCoordinate(), driverParams.f.getPoiId());
                            }

                            List<NaviPoi> passPoints = null;

                            if (!"0_6".equals(pushDataType)) {
                                // For non-"0_6" data passPoints is never null, only possibly
                                // empty; for "0_6" it stays null.
                                passPoints = output.h != null ? new ArrayList(output.h.size()) : new ArrayList();
                                if (output.h != null && output.h.size() > 0) {
                                    for (com.amap.sctx.core.waypoint.b wayPoiPoint : output.h) {
                                        NaviPoi point = new NaviPoi(wayPoiPoint.b(),
                                                wayPoiPoint.e(),
                                                wayPoiPoint.c());
                                        passPoints.add(point);
                                    }
                                }
                            }

                            if (mNavi != null) {
                                JSONObject routeJson = null;
                                String routeStr = output.e;
                                i.b(true, "解析路线还原数据  " + routeStr, logContext);
                                try {
                                    routeJson = new JSONObject(routeStr);
                                } catch (Throwable t) {
                                    i.a(true, "解析路线还原数据出错，无法进行路线数据还原！", logContext, t);

                                    if (pushSource == 2) {
                                        if ("0_6".equals(pushDataType)) {
                                            reportSelectRouteError(3027, output.a, true, 1, requestId, false, "0_6");
                                        } else {
                                            reportSelectRouteError(3014, output.a, true, 1, requestId, false);
                                        }
                                    } else if ("0_5".equals(pushDataType)) {
                                        reportSelectRouteError(3019, output.a, false, 0, requestId, true);
                                    } else if (msg.what == 3006) {
                                        reportSelectRouteError(3029, output.a, false, 0, requestId, false, "fake_push_dt_restoreroute_changepoint");
                                    } else {
                                        reportSelectRouteError(3006, "", false, 0, null, false);
                                    }
                                }

                                if (routeJson != null) {
                                    // Navigation is stopped before the pushed route is applied; if
                                    // the push fails, the fallback at the end posts 106 for
                                    // non-"0_6" data.
                                    mNavi.stopNavi();
                                    // "0_6" data is routed from the driver's current location to
                                    // output.g, or to the start POI when g is absent, without pass
                                    // points.
                                    if ("0_6".equals(pushDataType)) {
                                        NaviLatLng naviLatLng = this.driver.F().getCoord();
                                        NaviPoi currentPoi = new NaviPoi("", new LatLng(naviLatLng.getLatitude(),
                                                naviLatLng.getLongitude()), "");

                                        NaviPoi naviPoi = output.g == null ? startPoi : new NaviPoi(
                                                "", output.g, "");
                                        restoreResult = mNavi.pushRouteGuideWithData(routeJson,
                                                currentPoi,
                                                naviPoi,
                                                null, driverParams.B);
                                    } else {
                                        restoreResult = mNavi.pushRouteGuideWithData(routeJson,
                                                startPoi,
                                                endPoi,
                                                passPoints,
                                                driverParams.B);
                                    }

                                    i.b(true, "送驾路线还原 结果 is " + restoreResult, logContext);
                                    if (!restoreResult) {
                                        i.c(true,
                                                "路线还原失败！！", logContext);
                                        if (pushSource == 2) {
                                            if ("0_6".equals(pushDataType)) {
                                                reportSelectRouteError(3027, output.a, true, 1, requestId, false, "0_6");
                                            } else {
                                                reportSelectRouteError(3014, output.a, true, 1, requestId, false);
                                            }
                                        } else if ("0_5".equals(pushDataType)) {
                                            reportSelectRouteError(3019, output.a, false, 0, requestId, true);
                                        } else if (msg.what == 3006) {
                                            reportSelectRouteError(3029, output.a, false, 0, requestId, false, "fake_push_dt_restoreroute_changepoint");
                                        } else {
                                            reportSelectRouteError(3006, "", false, 0, null, false);
                                        }
                                    } else {
                                        i.b(true, "送驾路线还原 成功 回调业务 " + restoreResult, logContext);
                                        if (listener != null) {
                                            try {
                                                listener.onSelectRouteId(output.a, source);
                                            } catch (Throwable t) {
                                            }
                                        }

                                        // The success flag set depends on origin: T for shared
                                        // "0_6", R for other shared data, S for "0_5" and U for
                                        // 3006; V keeps the request id in every case.
                                        if (pushSource == 2) {
                                            if ("0_6".equals(pushDataType)) {
                                                driverParams.T = true;
                                            } else {
                                                driverParams.R = true;
                                            }
                                        } else if ("0_5".equals(pushDataType)) {
                                            driverParams.S = true;
                                        } else if (msg.what == 3006) {
                                            driverParams.U = true;
                                        }

                                        driverParams.V = output.i;
                                    }
                                } else {
                                    i.c(true, "解析路线还原数据失败！无还原数据", logContext);

                                    if (pushSource == 2) {
                                        if ("0_6".equals(pushDataType)) {
                                            reportSelectRouteError(3027, output.a, true, 1, requestId, false, "0_6");
                                        } else {
                                            reportSelectRouteError(3014, output.a, true, 1, requestId, false);
                                        }
                                    } else if ("0_5".equals(pushDataType)) {
                                        reportSelectRouteError(3019, output.a, false, 0, requestId, true);
                                    } else if (msg.what == 3006) {
                                        reportSelectRouteError(3029, output.a, false, 0, requestId, false, "fake_push_dt_restoreroute_changepoint");
                                    } else {
                                        reportSelectRouteError(3006, "", false, 0, null, false);
                                    }
                                }
                            }
                        }
                    } else {
                        handleRestoreFailure(msg, "bindRouteInfoNull");

                        i.b(true, "无路线还原数据，不需要还原！", logContext);
                    }
                } else {
                    i.b(true, "路线信息为空，不还原！", logContext);
                    handleRestoreFailure(msg, "bindRouteInfoNull");
                }
                // driverParams.I is set after any success-coded response, whether or not the
                // restore itself succeeded; error codes and a null result leave it unchanged.
                driverParams.I = true;
            } else {
                i.b(true, "请求选路数据失败，不还原！", logContext);

                handleRestoreFailure(msg, "bindRouteInfoNull");
            }
        } else {
            i.b(true, "请求选路数据返回内容为空，不进行还原操作！", logContext);

            handleRestoreFailure(msg, "bindRouteInfoNull");
        }

        // Fallback recalculation whenever no route was restored, except for "0_6" data. Early
        // returns above have already posted their own 106.
        if (!"0_6".equals(pushDataType) && !restoreResult) {
            driver.a(106, 0L);
        }
        AppMethodBeat.o(102158);
    }

    /**
     * 处理查询乘客信息
     */
    public final void processAosUserInfoResult(Message msg) {
        AppMethodBeat.i(102165);
        j logContext = j.a(
                new k(driverParams.d, driverParams.a),
                new b(false, "DriverResponseHandler", "processQueryAosUserInfoResult"));

        if (msg == null) {
            AppMethodBeat.o(102165);
            return;
        }

        Bundle bundle = msg.getData();
        if (bundle == null) {
            AppMethodBeat.o(102165);
            return;
        }

        bundle.setClassLoader(com.amap.sctx.request.aosUserInfo.a.class.getClassLoader());
        com.amap.sctx.request.aosUserInfo.a result = bundle.getParcelable("p_result");
        if (result == null) {
            AppMethodBeat.o(102165);
            return;
        }

        StringBuffer logMsg = new StringBuffer();
        logMsg.append("获取共享乘客Adiu");

        AMapNavi navi;
        // Failure means a non-success code or an empty adiu in d. Up to three retries are
        // scheduled 5 s apart while W counts 0, 1, 2; the fourth failure sets X and clears the
        // navigator's adiu.
        if (!((result.a == 10000 || result.a == 0) && !TextUtils.isEmpty(result.d))) {
            logMsg.append(", 失败！");
            if (driverParams.W < 3) {
                driver.a(108, 5000L);

                logMsg.append("5秒后重新尝试一次。");
                i.b(true, logMsg.toString(), logContext);

                driverParams.W = driverParams.W + 1;
            } else {
                i.b(true, logMsg.toString(), logContext);

                driverParams.X = true;

                navi = driver.u();
                if (navi != null) {
                    navi.setSCTXPassangerAdiu(null);
                }
            }
            AppMethodBeat.o(102165);
            return;
        }

        // Success resets the retry count so that a later failure gets three fresh retries.
        driverParams.W = 0;
        driverParams.X = true;

        String adiu = result.d;

        navi = driver.u();
        if (navi != null) {
            i.a(true, "设置是否共享adiu！" + adiu, logContext);
            navi.setSCTXPassangerAdiu(adiu);
        }

        logMsg.append("成功！");
        i.b(true, logMsg.toString(), logContext);
        AppMethodBeat.o(102165);
    }

    private void updateRouteOverlay(Message msg, boolean pushData) {
        AppMethodBeat.i(102153);
        RouteOverlayOptions options = driver.x();
        com.amap.sctx.overlay.a renderer = driver.H();
        boolean optionVisible = options != null && options.isUserLocationVisible();
        // When A() is 1 the full route info is applied and drawn; otherwise only a_5 is used, and
        // only while driverParams.a is at most 2.
        if (1 == driver.A()) {
            e routeInfo = extractRouteInfo(msg, pushData);
            if (routeInfo != null) {
                driver.a(routeInfo);
                if (renderer != null && optionVisible) {
                    drawRouteOverlay(pushData, options, renderer, routeInfo);
                }
            }
        } else if (driverParams.a <= 2) {
            e mainInfo = extractRouteInfo(msg, pushData);
            if (mainInfo != null) {
                driver.b(mainInfo.a_5);
                if (renderer != null && optionVisible) {
                    renderer.d(mainInfo.a_5);
                }
            }
        }

        // The next 101 poll is scheduled even when nothing was extracted: 30 s after push data, 10
        // s after a query result.
        long intervalMs = pushData ? 30000L : 10000L;
        driver.a(101, intervalMs);
        AppMethodBeat.o(102153);
    }

    private static e extractRouteInfo(Message msg, boolean pushData) {
        AppMethodBeat.i(102154);
        e routeInfo = null;
        if (msg != null) {
            Bundle bundle = msg.getData();
            if (bundle != null) {
                if (pushData) {
                    // Push data carries e directly under "p_result", while a query result wraps it
                    // in its d field.
                    bundle.setClassLoader(e.class.getClassLoader());
                    routeInfo = bundle.getParcelable("p_result");
                } else {
                    bundle.setClassLoader(com.amap.sctx.request.userinfo.query.d.class.getClassLoader());
                    com.amap.sctx.request.userinfo.query.d queryResult = (com.amap.sctx.request.userinfo.query.d) bundle.getParcelable("p_result");
                    routeInfo = queryResult.d;
                }
            }
        }
        AppMethodBeat.o(102154);
        return routeInfo;
    }

    private void drawRouteOverlay(boolean pushData, RouteOverlayOptions options, com.amap.sctx.overlay.a renderer, e routeInfo) {
        AppMethodBeat.i(102155);
        try {
            // Renderer exceptions are swallowed here so that updateRouteOverlay still schedules
            // the next poll.
            renderer.a(pushData, options.getVerMixPassengerPositionDisplayRule(), routeInfo, driver.e());
        } catch (Throwable t) {
            AppMethodBeat.o(102155);
            return;
        }
        AppMethodBeat.o(102155);
    }

    private void reportSelectRouteError(int appSelectErrCode, String routeId, boolean carPooling, int pathId, String orderId2PsgAdiuList2Number, boolean processOnBoard, String mainPathQosId) {
        AppMethodBeat.i(102160);
        String errMsg = SCTXConfig.getErrorDetail(appSelectErrCode);
        if (driver != null) {
            driver.a(appSelectErrCode, errMsg);
        }

        if (driver != null) {
            // An empty id is replaced by a random UUID, so every report carries a request id.
            String requestId = TextUtils.isEmpty(orderId2PsgAdiuList2Number) ? UUID.randomUUID().toString() : orderId2PsgAdiuList2Number;
            Bundle extra = new Bundle();
            extra.putBoolean("selectRouteOnBoardByPassengerSelf", processOnBoard);
            extra.putString("dataType", mainPathQosId);
            String iMessage = com.amap.sctx.request.push.exchange.d.a(
                    routeId, requestId, pathId, appSelectErrCode, errMsg, null, carPooling, driverParams.a, extra);
            driver.c(iMessage);
        }

        AppMethodBeat.o(102160);
    }

    private void reportSelectRouteError(int appSelectErrCode, String routeId, boolean carPooling, int pathId, String orderId2PsgAdiuList2Number, boolean processOnBoard) {
        AppMethodBeat.i(102161);
        reportSelectRouteError(appSelectErrCode, routeId, carPooling, pathId, orderId2PsgAdiuList2Number, processOnBoard, null);
        AppMethodBeat.o(102161);
    }

    private void handleRestoreFailure(Message msg, String reason) {
        AppMethodBeat.i(102159);
        if (msg == null) {
            AppMethodBeat.o(102159);
            return;
        }
        // Only 3006 messages report 3029 for these reasons; for any other what this method does
        // nothing.
        if (msg.what == 3006 && ("bindRouteRestoreFailed".equals(reason) || "bindRouteInfoNull".equals(reason))) {
            reportSelectRouteError(3029, "", false, 0, "", false, "fake_push_dt_restoreroute_changepoint");
        }
        AppMethodBeat.o(102159);
    }

    private void applyAnimation(Bundle bundle) {
        AppMethodBeat.i(102162);
        if (bundle == null) {
            AppMethodBeat.o(102162);
            return;
        }
        com.amap.sctx.overlay.a renderer = driver.H();
        // Missing keys default to a 3000 ms animation with animation on.
        int duration = bundle.getInt("animationDuration", 3000);
        boolean doAnimate = bundle.getBoolean("isDoAnimate", true);
        if (renderer != null) {
            com.amap.sctx.core.routeinfo.c routeInfo = driver.y();
            renderer.a(routeInfo, false, driverParams.E, driverParams.y, false, duration, doAnimate);
        }
        AppMethodBeat.o(102162);
    }
}
