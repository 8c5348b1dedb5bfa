package com.amap.sctx.driver;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.sctx.CarSharingUserInfo;
import com.amap.sctx.DriverRouteManager;
import com.amap.sctx.OnceOverSpeedInfo;
import com.amap.sctx.RouteOverlayOptions;
import com.amap.sctx.SCTXNaviView;
import com.amap.sctx.SCTXRelayOrderInfo;
import com.amap.sctx.WayPointInfo;
import com.amap.sctx.core.routeinfo.RouteInfo2;
import com.amap.sctx.core.statistic.StatisticReporter;
import com.amap.sctx.driver.navi.NaviHelper;
import com.amap.sctx.driver.net.DriverNetClient;
import com.amap.sctx.driver.net.DriverResponseHandler;
import com.amap.sctx.driver.params.RouteParams;
import com.amap.sctx.driver.waitpsgguide.WaitPassengerGuideController;
import com.amap.sctx.driver.waypoint.WaypointManager;
import com.amap.sctx.location.LocationSource;
import com.amap.sctx.log.LogContext;
import com.amap.sctx.log.LogEntry;
import com.amap.sctx.log.LogMessageRecord;
import com.amap.sctx.log.LogRecord;
import com.amap.sctx.log.LogTag;
import com.amap.sctx.log.Logger2;
import com.amap.sctx.overlay.RouteOverlay;
import com.amap.sctx.request.userinfo.query.UserInfoItem;
import com.amap.sctx.request.userinfo.query.UserInfoQueryResult;
import com.amap.sctx.ui.SCTXInfoWindow;
import com.amap.sctx.utils.GeoUtils2;

import java.util.ArrayList;
import java.util.List;

public final class DriverRouteController {
    private Context context;
    /**
     * Volatile because it is read from handler threads as well as the caller's thread.
     */
    private volatile String labelId;
    private RouteOverlayOptions overlayOptions;
    private SCTXNaviView naviView;
    private WaitPassengerGuideController waitPassengerGuide;
    private boolean isPassengerMode;
    private boolean isPassengerNotified;
    private AMap aMap;
    private int[] indexArray;
    private DriverRouteManager.RelayOrderInfoCallback relayOrderInfoCallback;
    private DriverRouteManager.DriverOnPickUpPointCallback pickUpPointCallback;
    private DriverOptions driverConfig;
    private AMapCarInfo carInfo;
    private DriverResponseHandler mapAnimator;
    private DriverNetClient netClient;
    private RouteOverlay routeOverlay;
    private SCTXInfoWindow infoWindow;
    private AMap.InfoWindowAdapter infoWindowAdapter;
    private DriverRouteManager.DriverRouteCallback routeCallback;
    private DriverRouteManager.OnSelectRouteListener selectRouteListener;
    private DriverRouteManager.OnRestoreRouteListener restoreRouteListener;
    private DriverRouteManager.PassengerInfoCallback passengerInfoCallback;
    private WaypointManager waypointManager;

    private Handler actionHandler;
    private HandlerThread actionThread;
    private HandlerThread taskThread;
    private RouteParams driverParams;
    private RouteInfo2 routeInfo;
    private AMapNavi naviEngine;
    /**
     * Volatile because it is read on the caller's thread when navigation starts.
     */
    private volatile boolean arrived;

    public interface ActionCallback {
        void onComplete();
    }

    /**
     * A null info only logs. A missing order id or start position throws. Without routeInfo
     * nothing changes after logging.
     */
    public void setRelayOrderInfo(SCTXRelayOrderInfo info) throws AMapException{
        LogContext logContext = new LogContext(this.driverParams.orderId, this.driverParams.status);
        LogTag logTag = new LogTag(true, "DriverRouteController", "setRelayOrderInfo");
        if (info == null) {
            Logger2.warn(true, "设置空的接力单信息", LogEntry.create(logContext, logTag));
            return;
        }
        if (TextUtils.isEmpty(info.getOrderId()) || info.getStartPosition() == null) {
            Logger2.warn(true, "接力单订单信息, 设置有误!!", LogEntry.create(logContext, logTag));
            throw new AMapException("无效的参数 - IllegalArgumentException");
        }
        Logger2.info(true, "设置接力单信息", LogEntry.create(logContext, logTag));
        if (this.routeInfo == null) {
            return;
        }
        // Order matters: the info is stored before state 4 is sent and before navigating is set,
        // and only then is an upload (103) posted.
        this.routeInfo.setRelayOrderInfo(info);
        sendStateMessage(4);
        this.driverParams.navigating = true;
        postActionMessage(103, 0L);
        StatisticReporter.reportRelayOrderInfo(this.context,
                        this.driverParams.orderId,
                        this.driverParams.status,
                        this.driverParams.lastLocation,
                        info
                );
    }

    public void setRelayOrderInfoCallback(DriverRouteManager.RelayOrderInfoCallback callback) {
        this.relayOrderInfoCallback = callback;
    }

    public void setPickUpPointCallback(DriverRouteManager.DriverOnPickUpPointCallback pickUpPointCallback) {
        this.pickUpPointCallback = pickUpPointCallback;
        if (waitPassengerGuide != null) {
            waitPassengerGuide.setPickUpPointCallback(this.pickUpPointCallback);
        }
    }

    /**
     * 设置拼车单的途径点信息
     *
     * @param wayPoints 途经点列表
     */
    public void setWayPoints(List<WayPointInfo> wayPoints) {
        try {
            LogEntry logEntry =
                    buildLogParams("setWayPoints", null);
            StringBuilder sb = new StringBuilder();
            sb.append("设置拼车单的途经点信息");
            // 只有拼车单可以设置途经点
            if (this.driverParams.phase != 1) {
                Logger2.warn(true, sb.append(",订单类型[" + this.driverParams.phase + "] 无法设置拼车单途经点!!").toString(),
                        logEntry);
                return;
            }
            // A null or empty list changes nothing and sends no state message.
            if (wayPoints != null && wayPoints.size() > 0) {
                updateWayPoints(wayPoints);
                updateUserIds(wayPoints);
                List<WayPointInfo> waypointList = new ArrayList<>();
                // 途经点复制一份使用
                waypointList.addAll(wayPoints);
                Logger2.info(true, sb.append(":").append(GeoUtils2.formatWayPoints(waypointList)).toString(),
                        logEntry);
                if (waypointManager != null) {
                    waypointManager.applyWayPoints(waypointList, driverParams, routeOverlay);
                }
                sendStateMessage(1);
                StatisticReporter.reportWayPoints(this.context,
                        this.driverParams.orderId,
                        this.driverParams.status,
                        this.driverParams.lastLocation,
                        waypointList
                );
                // Recalculation (106, after 100 ms) is requested only in status 1 or 3.
                switch (this.driverParams.status) {
                    case 1:
                    case 3:
                        // 发送算路消息
                        Logger2.info(true, "途径点更新，发送算路消息", logEntry);
                        postActionMessage(106, 100L);
                        break;
                    default:
                        break;
                }
                // Passenger positions (101) are refreshed only if the user location is shown or
                // passenger mode is on.
                if ((this.overlayOptions != null && this.overlayOptions.isUserLocationVisible()) || this.isPassengerMode) {
                    postActionMessage(101, 0L);
                }
            } else {
                Logger2.warn(true, sb.append(", 途径点列表为空！不执行操作！！").toString(), logEntry);
            }
        } catch (Throwable e) {
            LogEntry logEntry =
                    buildLogParams("setWayPoints", "");
            Logger2.error(true, "设置途经点出现异常", logEntry, e);
        }
    }

    /**
     * 移除途经点
     *
     * @param wayPoint 途经点位置
     */
    public void removeWayPoint(LatLng wayPoint) {
        if (wayPoint == null) {
            return;
        }
        LogTag logTag = new LogTag(true, "DriverRouteController", "removeWayPoint");
        LogContext logContext = new LogContext(this.driverParams.orderId, this.driverParams.status);
        LogEntry logEntry = LogEntry.create(logContext, logTag);
        StringBuilder sb = new StringBuilder();
        sb.append("主动移除途经点: " + wayPoint);
        if (waypointManager != null) {
            // Recalculation is requested only when the manager reports the waypoint was actually
            // removed.
            boolean change = waypointManager.removeWaypoint(wayPoint);
            if (change) {
                Logger2.info(true, sb.append(",成功。发起算路").toString(),
                        logEntry);
                postActionMessage(106, 100L);
            } else {
                Logger2.warn(true, sb.append(", 失败！！！").toString(),
                        logEntry);
            }
        } else {
            Logger2.warn(true, sb.append(", mWayPointManager为null,不执行操作！！").toString(),
                    logEntry);
        }
    }

    /**
     * 开启或关闭乘客模式
     *
     * @param enable true 为打开乘客模式，false为关闭乘客模式
     */
    public void setPassengerMode(boolean enable, DriverRouteManager.PassengerInfoCallback callback) {
        // The callback is replaced even when disabling.
        isPassengerMode = enable;
        this.passengerInfoCallback = callback;
        if (enable) {
            // 只在第一次打开时发送
            if (!isPassengerNotified) {
                isPassengerNotified = true;
                postActionMessage(101, 100L);
            }
        }
    }

    /**
     * Delivered only while passenger mode is on and a callback is set. The top-level location
     * comes first, using startName as its sub-order id, followed by one entry per order. An empty
     * result is not delivered.
     */
    public void onUserInfoResult(UserInfoQueryResult passenger) {
        if (passengerInfoCallback != null && isPassengerMode) {
            List<CarSharingUserInfo> passengers = new ArrayList<>();
            if (passenger != null && passenger.location != null) {
                // 组装 CarSharingUserInfo
                CarSharingUserInfo userInfo = new CarSharingUserInfo();
                userInfo.setLocation(passenger.location);
                userInfo.setSubOrderId(passenger.startName);
                passengers.add(userInfo);
            }
            List<UserInfoItem> orders = passenger != null ? passenger.orders : null;
            if (orders != null && orders.size() > 0) {
                for (UserInfoItem order : passenger.orders) {
                    // 组装 CarSharingUserInfo
                    CarSharingUserInfo userInfo = new CarSharingUserInfo();
                    userInfo.setLocation(order.getLocation());
                    userInfo.setSubOrderId(order.getSubOrderId());
                    passengers.add(userInfo);
                }
            }
            if (passengers.size() > 0) {
                passengerInfoCallback.onCarSharingPassengerPositionChange(passengers);
            }
        }
    }

    public void setRouteCallback(DriverRouteManager.DriverRouteCallback callback) {
        this.routeCallback = callback;
    }

    /**
     * 设置选择路线的回调。
     *
     * @param listener 选择路线的回调接口
     */
    public void setSelectRouteListener(DriverRouteManager.OnSelectRouteListener listener) {
        this.selectRouteListener = listener;
    }

    /**
     * 设置恢复路线的回调。
     *
     * @param listener 恢复路线的回调接口
     */
    public void setRestoreRouteListener(DriverRouteManager.OnRestoreRouteListener listener) {
        this.restoreRouteListener = listener;
    }

    /**
     * arg1 carries the request type. Nothing is sent without a net client.
     */
    private void dispatchMessage(Message message) {
        if (netClient == null) {
            return;
        }
        if (message == null) {
            return;
        }
        int type = message.arg1;
        netClient.sendRequest(type);
    }

    private void uploadPosition(float bearing, LatLng location, int index, boolean flag, boolean isSmooth, float speed) {
        try {
            // A fix with either coordinate exactly 0 is dropped before any redraw or upload.
            if (location.latitude == 0 || location.longitude == 0) {
                return;
            }
            // Created on first use so a fix arriving before route data still has somewhere to
            // store bearing and position.
            if (routeInfo == null) {
                routeInfo = new RouteInfo2();
            }
            if (aMap != null) {
                if (routeOverlay != null) {
                    long duration = System.currentTimeMillis() - routeInfo.getLastUpdateTime();
                    // Redraws at most once per 3000 ms unless the point is smoothed. The elapsed
                    // time becomes the animation length: a last update 3500 ms ago gives
                    // animationDuration 3500 with animation on.
                    boolean isInDisplay = duration >= 3000 || isSmooth;
                    if (isInDisplay) {
                        // 以3s进行更新。
                        boolean onAnimationFirst = moveToMidpoint(isSmooth, location, index, flag);

                        routeInfo.setBearing(bearing);
                        routeInfo.setPosition(location);
                        routeInfo.setSectionIndex(index);
                        routeInfo.setFlag(flag);
                        routeInfo.setSpeed(speed);
                        Bundle args = new Bundle();
                        args.putInt("animationDuration", (int) (duration));
                        args.putBoolean("isDoAnimate", !isSmooth);
                        // 发送到handler中执行划线。
                        mapAnimator.postRouteRestore(args, onAnimationFirst ? 50L : 0L);
                    }
                }
            }
            long now = System.currentTimeMillis();
            // 开始后60秒内或已取消时，按3秒间隔上传
            int distanceThreshold = (now - driverParams.startTime) < 60000 || driverParams.cancelled ? 3000 :
                    driverParams.distanceThreshold;
            boolean isTriggerRequestTime = (now - driverParams.lastRecalcTime) >= distanceThreshold;
            if (isTriggerRequestTime) {
                // 更新方向信息
                routeInfo.setBearing(bearing);
                // 更新位置信息
                routeInfo.setPosition(location);
                postActionMessage(103, 0L);
                // 记录本次上传时间
                driverParams.lastRecalcTime = System.currentTimeMillis();
            }
        } catch (Throwable e) {
            Logger2.error(true, "uploadPosition 异常！", buildLogParams("uploadPosition", null),
                    e);
        }
    }

    /**
     * Draws an intermediate position halfway between the stored and the new point. It only does so
     * for smoothed input with a known previous position on the same section index. It returns
     * whether it drew, which the caller uses to delay its own redraw.
     */
    private boolean moveToMidpoint(boolean isSmooth, LatLng location, int index, boolean flag) {
        if (!isSmooth) {
            return false;
        }
        if (routeInfo == null || routeInfo.getPosition() == null) {
            return false;
        }
        if (index != routeInfo.getSectionIndex()) {
            return false;
        }
        // Plain average of coordinates: (30.0, 120.0) and (30.2, 120.4) give (30.1, 120.2).
        double longitude = (location.longitude + routeInfo.getPosition().longitude) / 2;
        double latitude = (location.latitude + routeInfo.getPosition().latitude) / 2;
        routeInfo.setPosition(new LatLng(latitude, longitude));
        routeInfo.setFlag(flag);
        // 发送到handler中执行划线。
        Bundle args = new Bundle();
        args.putInt("animationDuration", 0);
        args.putBoolean("isDoAnimate", !isSmooth);
        mapAnimator.postRouteRestore(args, 0L);
        return true;
    }

    /**
     * message.obj must be a String or null; a null obj yields an empty route id.
     */
    private void sendMessageRequest(Message message, int type, boolean success, boolean isSetState) {
        String routeId = "";
        if (message != null && message.obj != null) {
            routeId = (String) message.obj;
        }
        sendSelectRouteDefault(type, "", success, routeId, isSetState);
    }

    private void sendMessageTagRequest(Message message, String tag) {
        String routeId = "";
        if (message != null && message.obj != null) {
            routeId = (String) message.obj;
        }
        // Always reports code 3032 as a failure without setting state.
        sendSelectRouteResult(3032, "", false, routeId, false, tag);
    }

    public void setRouteUpdateTime(long updatetime) {
        driverParams.lastNotifyTime = updatetime;
    }

    public void setInfoWindowAdapter(AMap.InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
        if (aMap != null) {
            aMap.setInfoWindowAdapter(infoWindowAdapter);
        }
    }

    public void startNavi2(Context activity, INaviInfoCallback listener, DriverRouteManager.NaviParams params) {
        try {
            // Caching defaults to on when no driver options are set.
            boolean isCacheEnable = true;
            if (driverConfig != null) {
                isCacheEnable = driverConfig.isCache();
            }
            NaviHelper.startNavi(activity,
                    listener, params, naviEngine, driverParams, waypointManager,
                    isCacheEnable,
                    carInfo, arrived, labelId);
        } catch (Throwable e) {
            Logger2.error(true, "", buildLogParams("startNavi",
                            null
                    ), e
            );
        }
    }


    /**
     * A null location clears the stored source. A failed conversion leaves the previous source in
     * place.
     */
    private void onLocation(AMapLocation aMapLocation) {
        try {
            if (aMapLocation != null) {
                LocationSource locationSource = new LocationSource();
                locationSource.setAccuracy(aMapLocation.getAccuracy());
                locationSource.setAltitude(aMapLocation.getAltitude());
                locationSource.setBearing(aMapLocation.getBearing());
                locationSource.setLatitude(aMapLocation.getLatitude());
                locationSource.setLongitude(aMapLocation.getLongitude());
                locationSource.setLocationType(aMapLocation.getLocationType());
                locationSource.setSpeed(aMapLocation.getSpeed());
                locationSource.setTime(aMapLocation.getTime());
                driverParams.locationSource = locationSource;
            } else {
                driverParams.locationSource = null;
            }
        } catch (Throwable e) {
            // 忽略定位转换异常
        }
    }

    /**
     * 选择路线
     *
     * @param routeId 路线Id。
     */
    public boolean selectRoute(String routeId) {
        LogContext logContext = new LogContext(this.driverParams.orderId, this.driverParams.status);
        LogTag logTag = new LogTag(true, "DriverRouteController", "selectRoute");
        LogEntry logEntry = LogEntry.create(logContext, logTag);
        StringBuilder msg = new StringBuilder();
        msg.append("选择路线");
        if (this.naviEngine == null) {
            Logger2.warn(true, msg.append(", 导航未初始化，不执行导航的任何操作！！！").toString(), logEntry);
            return false;
        }
        msg.append(", routeId:" + routeId);
        // The pending flag is read and cleared in one step, so a failed selection triggers the
        // route refresh below at most once per pending flag.
        boolean firstSelectPending = this.driverParams.firstSelectPending;
        this.driverParams.firstSelectPending = false;
        boolean result = NaviHelper.selectPath(this.naviEngine, routeId);
        StatisticReporter.reportRouteSelected(this.context, this.driverParams.orderId,
                        this.driverParams.status, this.driverParams.lastLocation, routeId);
        // In the waiting-for-passenger state (2) navigation is not started. In any other state it
        // starts even when selectPath failed.
        if (this.driverParams.status != 2) {
            // 非等客状态，直接开启导航
            this.naviEngine.startNavi(this.driverParams.priority);
            msg.append(",不是等客状态,直接开启导航，");
        }

        if (!result) {
            if (firstSelectPending && this.actionHandler != null) {
                // 清理待处理的消息
                this.actionHandler.removeMessages(104);
                this.actionHandler.removeMessages(1007);
                this.actionHandler.removeMessages(103);
                Logger2.warn(true, "selectRoute 选路时算路失败，请求更新路线！", logEntry);
                postActionMessage(1004, 200L);
            }
        }
        boolean flag = result;
        if (flag) {
            Logger2.info(true, msg.append("，成功！").toString(), logEntry);

            // Only in state 3 does a successful selection schedule a route update for the chosen
            // id.
            if (this.driverParams.status == 3) {
                scheduleRouteUpdate(routeId);
            }
        } else {
            AMapNaviPath path = this.naviEngine.getNaviPath();
            // Path ids are compared as strings. Selecting the route already in use is logged as
            // "no switch needed" but still returns false.
            if (path != null && TextUtils.equals(String.valueOf(path.getPathid()), routeId)) {
                msg.append("选择路线当前路线相同，不需要切换！");
            } else {
                msg.append(", 失败! ");
            }
            Logger2.warn(true, msg.toString(), logEntry);
        }
        return flag;
    }

    /**
     * Throwables from the looper are printed rather than propagated, so a failing task ends this
     * thread quietly.
     */
    public final class TaskHandlerThread extends HandlerThread {

        public TaskHandlerThread(String name) {
            super(name);
        }

        @Override
        public void onLooperPrepared() {
            try {
                super.onLooperPrepared();
                Logger2.info(true, "司机端内部任务-线程初始化", LogEntry.create(null, new LogTag(false, "DriverRouteController$TaskHandlerThread", "onLooperPrepared")));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            try {
                super.run();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public final class TaskHandler extends Handler {
        public TaskHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // 20001 starts a route request and 20002 cancels it. For 20003, obj must be a
                // LogRecord.
                switch (msg.what) {
                    case 20001:
                        DriverRouteController.onRouteRequested(DriverRouteController.this);
                        break;
                    case 20002:
                        DriverRouteController.onRouteCanceled(DriverRouteController.this);
                        break;
                    case 20003:
                        LogRecord logRecord = (LogRecord) msg.obj;
                        Logger2.record(logRecord, true,
                                new LogMessageRecord(DriverRouteController.getNetRequest(DriverRouteController.this), logRecord));
                        break;
                    default:
                        break;
                }
            } catch (Throwable e) {
                // 忽略任务执行异常
            }
        }
    }

    /**
     * Runs on the main looper so the over-speed callback reaches the caller on the UI thread.
     */
    public final class OverSpeedHandler extends Handler {

        public OverSpeedHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 30001:
                        OnceOverSpeedInfo overSpeedInfo = (OnceOverSpeedInfo) msg.obj;
                        // With no route callback set, the message is dropped, because the
                        // exception is swallowed below.
                        routeCallback.onOnceOverSpeed(overSpeedInfo);
                        break;
                    default:
                        break;
                }
            } catch (Throwable e) {
                // 忽略回调异常
            }
        }
    }
}
