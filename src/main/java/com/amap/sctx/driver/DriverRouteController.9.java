package com.amap.sctx.driver;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.InnerNaviInfo;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPath;
import com.amap.sctx.DriverRouteManager;
import com.amap.sctx.OnceOverSpeedInfo;
import com.amap.sctx.RouteOverlayOptions;
import com.amap.sctx.SCTXConfig;
import com.amap.sctx.core.routeinfo.RouteInfo;
import com.amap.sctx.driver.navi.NaviController;
import com.amap.sctx.driver.navi.NaviEventListener;
import com.amap.sctx.driver.navi.NaviHelper;
import com.amap.sctx.log.LogContext;
import com.amap.sctx.log.LogEntry;
import com.amap.sctx.log.LogMessageRecord;
import com.amap.sctx.log.LogRecord;
import com.amap.sctx.log.LogTag;
import com.amap.sctx.log.Logger2;
import com.amap.sctx.overlay.routepolyline.RoutePolylineListener;
import com.amap.sctx.request.push.exchange.ExchangeMessageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 司机端导航控制类
 */
public final class DriverRouteController {

    private NaviController naviController;
    private int[] values;
    private volatile boolean stopped;
    private HandlerThread taskThread;
    private Context context;
    private RouteOverlayOptions routeOverlayOptions;
    private DriverRouteManager.DriverRouteCallback driverRouteCallback;
    private DriverRouteManager.OnRestoreRouteListener onRestoreRouteListener;
    private DriverRouteManager.PassengerInfoCallback passengerInfoCallback;
    private DriverRouteManager.RelayOrderInfoCallback relayOrderInfoCallback;
    private DriverRouteManager.DriverOnPickUpPointCallback pickUpPointCallback;
    private DriverData driverData;
    private AMapCarInfo carInfo;
    private AMap aMap;

    /**
     * Catches everything around looper setup and the loop, so a Throwable escaping either is
     * printed here instead of reaching the thread's uncaught-exception handler. The loop still
     * ends once run returns.
     */
    public final class TaskHandlerThread extends HandlerThread{
        public TaskHandlerThread(String name) {
            super(name);
        }

        @Override
        public final void onLooperPrepared() {
            try {
                super.onLooperPrepared();

                Logger2.info(true, "司机端内部任务-线程初始化", LogEntry.create(null, new LogTag(false, "DriverRouteController$TaskHandlerThread", "onLooperPrepared")));
            }
            catch (Throwable e){
                e.printStackTrace();
            }
        }

        @Override
        public final void run() {
            try {
                // An exception thrown from a handled message ends the loop. TaskHandler catches
                // its own exceptions, so its failing tasks do not get this far.
                super.run();
            }
            catch (Throwable e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs background tasks on the looper it is given. Every exception is swallowed, so one
     * failing task never stops later messages. Message codes other than 20001, 20002 and 20003 are
     * ignored.
     */
    public final class TaskHandler extends Handler {
        public TaskHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 20001: {
                        DriverRouteController.onRouteRequested(DriverRouteController.this);
                        break;
                    }
                    case 20002: {
                        DriverRouteController.onRouteCanceled(DriverRouteController.this);
                        break;
                    }
                    case 20003: {
                        // msg.obj must be a LogRecord for this code. Any other type throws
                        // ClassCastException, which is swallowed, and the record is silently
                        // dropped.
                        LogRecord logRecord = (LogRecord) msg.obj;
                        Logger2.record(logRecord, true, new LogMessageRecord(DriverRouteController.getNetClient(DriverRouteController.this), logRecord));
                        break;
                    }
                    default:{
                        break;
                    }
                }
            }
            catch (Throwable e){
                // 任务异常忽略
            }
        }
    }

    /**
     * Receives navigation, info-window and route-polyline events and writes their results into the
     * controller's route state.
     */
    public final class DriverRouteManagerListener implements AMap.ImageInfoWindowAdapter, NaviEventListener, RoutePolylineListener {

        @Override
        public final void onRouteRetainUpdate(InnerNaviInfo[] retainInfos) {
            try {
                if(DriverRouteController.getRouteInfoHolder(DriverRouteController.this) == null
                        || DriverRouteController.getRouteInfoHolder(DriverRouteController.this).getRouteInfos() == null
                        || DriverRouteController.getRouteInfoHolder(DriverRouteController.this).getRouteInfos().size() <= 0
                        || retainInfos == null || retainInfos.length <= 0)
                    return;

                // Iterates over a copy, so replacing the holder's list below cannot disturb the
                // loop. The copy holds the same RouteInfo objects, so the setters change the
                // originals too.
                List<RouteInfo> routeInfos = new ArrayList<RouteInfo>();
                List<RouteInfo> list = DriverRouteController.getRouteInfoHolder(DriverRouteController.this).getRouteInfos();
                routeInfos.addAll(list);

                // Keeps only routes whose id matches a retained path, in the holder's order.
                // Routes with no match are dropped. A path id listed twice adds the same route
                // twice.
                List<RouteInfo> retainInfoList = new ArrayList<RouteInfo>();
                for(RouteInfo info : routeInfos){
                    for(NaviInfo naviInfo : retainInfos){
                        // Ids are compared as text: path id 12 matches route id "12". A null route
                        // id throws here, and the whole update is ignored.
                        if(info.getRouteId().equals(String.valueOf(naviInfo.getPathId()))){
                            info.setEstimatedTime(naviInfo.getPathRetainTime());
                            info.setDistance(naviInfo.getPathRetainDistance());
                            info.setTrafficLightCount(naviInfo.getRouteRemainLightCount());
                            retainInfoList.add(info);
                        }
                    }
                }

                DriverRouteController.getRouteInfoHolder(DriverRouteController.this).setRouteInfos(retainInfoList);
            }
            catch (Throwable e){
                // 更新异常忽略
            }
        }

        @Override
        public final void onNaviInfoUpdate(NaviInfo naviInfo) {
            try {
                DriverRouteController controller = DriverRouteController.this;
                // Dereferences naviInfo and the engine with no null check. A null for either is
                // caught below and only logged.
                DriverRouteController.setLastNaviLocation(controller, NaviHelper.toNaviLocation(DriverRouteController.getNaviEngine(controller).getNaviPath(), naviInfo.getCurStep(), naviInfo.getCurLink()));

                DriverRouteController.getRouteInfoHolder(DriverRouteController.this).setRemainDistance(naviInfo.getPathRetainDistance());
                DriverRouteController.getRouteInfoHolder(DriverRouteController.this).setRemainTime(naviInfo.getPathRetainTime());
                DriverRouteController.getRouteInfoHolder(DriverRouteController.this).setTrafficLightCount(naviInfo.getRouteRemainLightCount());

                if(DriverRouteController.getParams(DriverRouteController.this).routeRemainInfo != null){
                    DriverRouteController.getParams(DriverRouteController.this).routeRemainInfo.updateRemainDistance(DriverRouteController.getRouteInfoHolder(DriverRouteController.this).getRemainDistance());
                    DriverRouteController.getParams(DriverRouteController.this).routeRemainInfo.updateRemainTime(DriverRouteController.getRouteInfoHolder(DriverRouteController.this).getRemainTime());
                }

                //更新关键点信息
                if(DriverRouteController.getWaypointManager(DriverRouteController.this) != null && DriverRouteController.getWaypointManager(DriverRouteController.this).size() > 0){
                    int curStep = naviInfo.getCurStep();
                    int curStepLeftTime = naviInfo.getCurStepRetainTime();
                    int curStepLeftDis = naviInfo.getCurStepRetainDistance();
                    NaviHelper.updateStepInfo(DriverRouteController.getNaviEngine(DriverRouteController.this), curStep, curStepLeftTime, curStepLeftDis,
                            DriverRouteController.getWaypointManager(DriverRouteController.this), DriverRouteController.getParams(DriverRouteController.this),
                            DriverRouteController.getRouteInfoHolder(DriverRouteController.this));
                }

                if(DriverRouteController.getRouteCallback(DriverRouteController.this) != null){
                    // Has its own catch so a failing callback cannot skip the info-window and
                    // car-marker refresh that follows.
                    try {
                        DriverRouteController.getRouteCallback(DriverRouteController.this).onRouteStatusChange(0, 0,
                                DriverRouteController.getRouteInfoHolder(DriverRouteController.this).getRemainDistance(),
                                DriverRouteController.getRouteInfoHolder(DriverRouteController.this).getRemainTime());
                    }
                    catch (Throwable e){
                        e.printStackTrace();
                    }
                }

                if(DriverRouteController.getRouteOverlay(DriverRouteController.this) != null){
                    if (DriverRouteController.getSctxInfoWindow(DriverRouteController.this) != null) {
                        DriverRouteController.getSctxInfoWindow(DriverRouteController.this).updateInfo(
                                DriverRouteController.getRouteInfoHolder(DriverRouteController.this).getRemainDistance(),
                                (long)(DriverRouteController.getRouteInfoHolder(DriverRouteController.this).getRemainTime() / 60.0), 0.0F);
                    }
                    BasePointOverlay carOverlay = DriverRouteController.getRouteOverlay(DriverRouteController.this).getCarMarkerOverlay();
                    if (carOverlay != null) {
                        // Shown again on every update so the info window displays the values just
                        // written.
                        carOverlay.showInfoWindow();
                    }
                }
            }
            catch (Throwable e){
                Logger2.error(true, "onNaviInfoUpdate 异常", DriverRouteController.createLogInfo(DriverRouteController.this, "onNaviInfoUpdate", null), e);
            }
        }

        @Override
        public final void onBackupPathsUpdate(NaviPath[] naviPaths) {
            StringBuilder info = new StringBuilder();
            info.append("收到导航备选路线更新回调");
            // Stored before any check, so the paths are kept even when the update is otherwise
            // ignored. This method has no catch, so exceptions reach the caller.
            DriverRouteController.setNaviPaths(DriverRouteController.this, naviPaths);

            // Alternatives are used only in state 3, and only when the passenger may choose the
            // route.
            if(DriverRouteController.getParams(DriverRouteController.this).state != 3 || !DriverRouteController.getParams(DriverRouteController.this).allowPassengerSelectRoute){
                Logger2.info(true, info.append(", 非行中或者不允许乘客选路，不做处理！").toString(),
                        DriverRouteController.createLogInfo(DriverRouteController.this, "updateBackupPath", "允许乘客选路？" + DriverRouteController.getParams(DriverRouteController.this).allowPassengerSelectRoute));
                return;
            }

            // A navi type of -1 means no navigation is running, as the log text says. Backup paths
            // are ignored then.
            if(DriverRouteController.getNaviEngine(DriverRouteController.this) != null && DriverRouteController.getNaviEngine(DriverRouteController.this).getNaviType() == -1){
                Logger2.info(true, info.append(", 非导航状态， 不做处理！").toString(), DriverRouteController.createLogInfo(DriverRouteController.this, "updateBackupPath", null));
                return;
            }

            if(DriverRouteController.getTaskHandler(DriverRouteController.this) != null && DriverRouteController.getRouteInfoHolder(DriverRouteController.this) != null){
                AMapNaviPath naviPath = DriverRouteController.getNaviEngine(DriverRouteController.this).getNaviPath();
                if(naviPath == null)
                    return;

                List<NaviLatLng> wayPoint = naviPath.getWayPoint();
                if(wayPoint != null && wayPoint.size() > 0){
                    //有途经点时清空备选路线
                    List<RouteInfo> emptyRouteInfo = new ArrayList<RouteInfo>();
                    DriverRouteController.getRouteInfoHolder(DriverRouteController.this).setRouteInfos(emptyRouteInfo);
                    return;
                }

                List<RouteInfo> routeInfos = NaviHelper.buildRouteInfos(naviPath, naviPaths);
                DriverRouteController.getRouteInfoHolder(DriverRouteController.this).setRouteInfos(routeInfos);
                // Pending 103 messages are dropped before 104 is posted with a 600 ms delay.
                DriverRouteController.getTaskHandler(DriverRouteController.this).removeMessages(103);
                DriverRouteController.this.postActionMessage(104, 600L);
            }
        }

        @Override
        public final void onGpsSignalWeakChanged(boolean gpsSignalWeak) {
            // Acts only for an order with a non-empty id, in a state below 4, and only when the
            // value actually changes. Repeated identical callbacks therefore send nothing.
            if(!TextUtils.isEmpty(DriverRouteController.getParams(DriverRouteController.this).orderId) && DriverRouteController.getParams(DriverRouteController.this).state < 4
                    && gpsSignalWeak != DriverRouteController.getParams(DriverRouteController.this).gpsSignalWeak){
                // Stored before the checks below so they read the new value. It is stored even
                // when no net client is available to send the alert.
                DriverRouteController.getParams(DriverRouteController.this).gpsSignalWeak = gpsSignalWeak;
                int code;
                boolean isWeak = false;
                // Each alert gets a fresh random tag, so no two alerts share one.
                String routeTag = UUID.randomUUID().toString();
                if(DriverRouteController.getParams(DriverRouteController.this).gpsSignalWeak){
                    // Weak signal sends code 4001; recovery sends 4002.
                    code = 4001;
                    isWeak = true;
                }
                else {
                    code = 4002;
                }

                if (DriverRouteController.getNetClient(DriverRouteController.this) != null) {
                    String request = ExchangeMessageUtil.buildAlertJson(routeTag, code, SCTXConfig.getErrorDetail(code));
                    DriverRouteController.getNetClient(DriverRouteController.this).send(request);
                }

                StringBuilder info = new StringBuilder();
                info.append("收到导航GPS信号回调");
                info.append(", isGpsSignalWeak:").append(DriverRouteController.getParams(DriverRouteController.this).gpsSignalWeak);

                if(isWeak){
                    Logger2.warn(true, info.append(", GPS信号弱！！").toString(), DriverRouteController.createLogInfo(DriverRouteController.this, "onGpsSignalWeak", null));
                    // The weak case is logged as a warning and returns, so only recovery reaches
                    // the info log below.
                    return;
                }

                Logger2.info(true, info.toString(), DriverRouteController.createLogInfo(DriverRouteController.this, "onGpsSignalWeak", null));
            }
        }

        @Override
        public final View getInfoContents(Marker marker) {
            return null;
        }

        @Override
        public final long getInfoWindowUpdateTime() {
            return 0;
        }

        @Override
        public final void onFocusRoute(RouteInfo routeInfo) {
            if (null != routeInfo) {
                // The focused route's id becomes the route tag before the session key is bound to
                // the engine.
                DriverRouteController.setRouteTag(DriverRouteController.this, routeInfo.getRouteId());
                NaviHelper.bindSessionKey(DriverRouteController.getNaviEngine(DriverRouteController.this), DriverRouteController.getSessionKey(DriverRouteController.this));

                // State 2 is the waiting-for-passenger state named in the comment below. There,
                // selecting a route only records it and does not start navigation.
                if (DriverRouteController.getParams(DriverRouteController.this).state != 2 && DriverRouteController.getNaviEngine(DriverRouteController.this) != null) {
                    //非等客状态，收到选中路线回调，直接开始导航
                    DriverRouteController.getNaviEngine(DriverRouteController.this).startNavi(DriverRouteController.getParams(DriverRouteController.this).naviType);
                    DriverRouteController.getParams(DriverRouteController.this).naviStartTime = System.currentTimeMillis();
                    // Both timestamps get the same value, so elapsed time since the last update
                    // starts at zero when navigation starts.
                    DriverRouteController.getParams(DriverRouteController.this).lastUpdateTime = DriverRouteController.getParams(DriverRouteController.this).naviStartTime;
                    Logger2.info(true, "收到选中路线回调，非等客状态，直接开始导航",
                            LogEntry.create(DriverRouteController.getParams(DriverRouteController.this) != null
                                    ? new LogContext(DriverRouteController.getParams(DriverRouteController.this).orderId, DriverRouteController.getParams(DriverRouteController.this).state) : null,
                                    new LogTag(false, "DriverRouteController$MyDriverRouteManagerListener", "onFocusRoute")));
                }
            }
        }
    }

    public interface ActionCallback{
        void onComplete();
    }

    /**
     * Bound to the main looper, so over-speed callbacks run on the UI thread whatever thread posts
     * them.
     */
    public final class OverSpeedHandler extends Handler {
        public OverSpeedHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public final void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 30001:
                        // msg.obj must be an OnceOverSpeedInfo. A wrong type, or a null route
                        // callback, throws, and the exception is swallowed, so the event is lost
                        // without notice.
                        OnceOverSpeedInfo overSpeedInfo = (OnceOverSpeedInfo) msg.obj;
                        DriverRouteController.getRouteCallback(DriverRouteController.this).onOnceOverSpeed(overSpeedInfo);
                        break;
                    default:
                        break;
                }
            }
            catch (Throwable e){
                return;
            }
        }
    }
}
