package com.amap.sctx.driver.net;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;

import com.amap.sctx.core.SctxException;
import com.amap.sctx.core.routeinfo.RouteInfo2;
import com.amap.sctx.driver.DriverRouteController;
import com.amap.sctx.driver.params.RouteParams;
import com.amap.sctx.log.LogContext;
import com.amap.sctx.log.LogEntry;
import com.amap.sctx.log.LogRecord;
import com.amap.sctx.log.LogTag;
import com.amap.sctx.log.Logger2;
import com.amap.sctx.request.OrderRequest;
import com.amap.sctx.request.aosUserInfo.UserInfoRequest;
import com.amap.sctx.request.selectroute.query.RouteQueryAllRequest;
import com.amap.sctx.request.selectroute.query.RouteQueryParams;
import com.amap.sctx.request.orderinfo.OrderInfo;
import com.amap.sctx.request.push.PushMessage;
import com.amap.sctx.request.push.route.PushRoute;
import com.amap.sctx.request.track.upload.RouteUploadParams;
import com.amap.sctx.request.track.upload.RouteUploadRequest;
import com.amap.sctx.request.track.upload.RouteUploadResult;
import com.amap.sctx.utils.TaskExecutor2;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 注释: 司机端一个订单的网络管理：上报司机位置与路线、转发 exchange 消息、把推送交给结果 Handler
 * （DriverResponseHandler 的 Handler）。上报结果：3003 为定时上报，3002 为其他上报
 */
public final class DriverNetClient extends OrderRequest {
    private final DriverRouteController controller;
    private volatile String requestId;
    private volatile String routeResult;

    public DriverNetClient(DriverRouteController controller, Context context) {
        super(context);
        this.controller = controller;
    }

    @Override
    protected boolean isDriver() {
        return true;
    }

    public final void setCallback(Handler handler) {
        setResultHandler(handler);
    }

    public final void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * 最近一次上报的结果（错误码:错误信息），还没上报过时为 null
     */
    public final String getRouteResult() {
        return routeResult;
    }

    private LogEntry logEntry(String method) {
        RouteParams params = DriverRouteController.getDriverParams(controller);
        return LogEntry.create(params == null ? null : new LogContext(params.orderId, params.status),
                new LogTag(false, "DriverNetClient", method));
    }

    /**
     * 上报司机位置（withRoute 为 true 时连同路线）：长连接可用时走长连接，否则走 http，
     * http 的结果以 3003（定时上报）或 3002 交给结果 Handler
     */
    public final void requestRefresh(final boolean periodic, final boolean withRoute) {
        AppMethodBeat.i(102331);
        final RouteParams params = DriverRouteController.getDriverParams(controller);
        final RouteInfo2 routeInfo = DriverRouteController.getRouteInfo(controller);
        if (!enabled || params == null || routeInfo == null || context == null
                || TextUtils.isEmpty(params.orderId) || routeInfo.getPosition() == null) {
            AppMethodBeat.o(102331);
            return;
        }
        final RouteUploadParams upload = new RouteUploadParams();
        upload.orderId = params.orderId;
        upload.orderStatus = params.status;
        upload.position = routeInfo.getPosition();
        upload.bearing = routeInfo.getBearing();
        upload.speed = routeInfo.getSpeed();
        upload.locationTime = System.currentTimeMillis();
        upload.routeId = routeInfo.getRouteId();
        upload.remainDistance = routeInfo.getDistance();
        upload.remainTime = routeInfo.getRemainTime();
        upload.routePoints = routeInfo.getPoints();
        upload.withRoute = withRoute || !periodic;
        upload(upload, periodic ? 3003 : 3002);
        AppMethodBeat.o(102331);
    }

    /**
     * 按定位上报司机位置（只报位置），结果以 3002 交给结果 Handler
     */
    public final void uploadLocation(AMapLocation location) {
        AppMethodBeat.i(102332);
        RouteParams params = DriverRouteController.getDriverParams(controller);
        RouteInfo2 routeInfo = DriverRouteController.getRouteInfo(controller);
        if (!enabled || location == null || params == null || context == null || TextUtils.isEmpty(params.orderId)) {
            AppMethodBeat.o(102332);
            return;
        }
        RouteUploadParams upload = new RouteUploadParams();
        upload.orderId = params.orderId;
        upload.orderStatus = params.status;
        upload.position = new LatLng(location.getLatitude(), location.getLongitude());
        upload.bearing = location.getBearing();
        upload.speed = location.getSpeed();
        upload.locationTime = location.getTime();
        if (routeInfo != null) {
            upload.routeId = routeInfo.getRouteId();
            upload.remainDistance = routeInfo.getDistance();
            upload.remainTime = routeInfo.getRemainTime();
        }
        upload(upload, 3002);
        AppMethodBeat.o(102332);
    }

    private void upload(final RouteUploadParams upload, final int what) {
        TaskExecutor2.getInstance().execute2(new Runnable() {
            @Override
            public void run() {
                RouteUploadRequest request = new RouteUploadRequest(context, upload);
                RouteUploadResult result;
                if (!upload.withRoute && isSocketAvailable()) {
                    // 只报位置时走长连接，失败由 onWebSocketFailure 交回
                    request.useSocket = true;
                    if (sendSocketMessage(request.getRequestData())) {
                        return;
                    }
                }
                try {
                    request.useSocket = false;
                    result = (RouteUploadResult) request.execute();
                } catch (SctxException e) {
                    result = new RouteUploadResult(e.getErrorCode(), e.getErrorMessage());
                } catch (Throwable t) {
                    result = new RouteUploadResult(RouteUploadRequest.ERROR_NETWORK, t.toString());
                }
                routeResult = result.errorCode + ":" + result.errorMessage;
                if (result.errorCode != 0 && result.errorCode != 10000) {
                    Logger2.warn(true, "司机端上报位置失败：" + routeResult, logEntry("upload"));
                } else {
                    // 成功以 0 交给结果 Handler
                    result.errorCode = 0;
                }
                sendMessage(what, result, false, 0);
            }
        });
    }

    /**
     * 把一个现成的结果（如业务设置的路线数据）连同附加数据交给结果 Handler
     */
    public final void sendRequest(int what, Parcelable result, boolean removePrevious, long delayMs, Bundle extras) {
        Handler handler = getResultHandler();
        if (handler == null) {
            return;
        }
        if (removePrevious) {
            handler.removeMessages(what);
        }
        Message message = handler.obtainMessage(what);
        Bundle bundle = extras == null ? new Bundle() : extras;
        bundle.putParcelable(RESULT_KEY, result);
        message.setData(bundle);
        handler.sendMessageDelayed(message, Math.max(delayMs, 0L));
    }

    /**
     * 按类型发起请求：3001 查询订单绑定的路线，3005 查询乘客 adiu，3002/3003 为位置上报；
     * 结果以同一类型交给结果 Handler，其他类型只交一条空消息
     */
    public final void sendRequest(final int type) {
        if (type == 3002 || type == 3003) {
            requestRefresh(type == 3003, type == 3002);
            return;
        }
        final RouteParams params = DriverRouteController.getDriverParams(controller);
        if ((type != 3001 && type != 3005) || params == null || context == null || TextUtils.isEmpty(params.orderId)) {
            sendEmptyMessage(type, 0);
            return;
        }
        TaskExecutor2.getInstance().execute2(new Runnable() {
            @Override
            public void run() {
                Parcelable result = null;
                try {
                    if (type == 3001) {
                        result = (Parcelable) new RouteQueryAllRequest(context,
                                new RouteQueryParams(params.orderId, String.valueOf(params.status))).execute();
                    } else {
                        result = (Parcelable) new UserInfoRequest(context, params.orderId).execute();
                    }
                } catch (Throwable t) {
                    Logger2.warn(true, "司机端请求失败(" + type + ")：" + t, logEntry("sendRequest"));
                }
                sendMessage(type, result, true, 0);
            }
        });
    }

    public final void uploadOrderInfo(OrderInfo info) {
        if (info != null) {
            sendPushMessage(info.toJson());
        }
    }

    /**
     * 通过 exchange 接口把消息转给乘客端
     */
    public final void dispatch(String json, int what) {
        if (!TextUtils.isEmpty(json)) {
            sendPushMessage(json);
        }
    }

    public final void send(String json) {
        dispatch(json, 0);
    }

    @Override
    public final void onWebSocketFailure(int what, String errorCode, String desc) {
        if (what != 0 && what != 10000) {
            Logger2.error(true, "通过websocket上传位置失败，错误码：" + what, logEntry("onWebSocketFailure"), null);
        }
    }

    @Override
    public final void onReceivePushMessage(PushMessage message) {
        if (message == null) {
            return;
        }
        String serviceId = message.getServiceId();
        // 乘客选路（行前 dt_selectpath，行中 0_5）交给 1101
        if ("dt_selectpath".equals(serviceId) || "0_5".equals(serviceId)) {
            Logger2.info(true, "司机端收到push消息，乘客选择路线", logEntry("onReceivePushMessage"));
            sendMessage(1101, (PushRoute) message.getData(), true, 0);
        } else if ("dt_applog".equals(serviceId)) {
            sendMessage(1106, (LogRecord) message.getData(), true, 0);
        }
    }
}
