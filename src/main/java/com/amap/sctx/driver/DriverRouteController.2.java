package com.amap.sctx.driver;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviPath;
import com.amap.collisionDetection.CollisionDetectionManager;
import com.amap.sctx.DriverRouteManager;
import com.amap.sctx.OnceOverSpeedInfo;
import com.amap.sctx.RouteConfig;
import com.amap.sctx.RouteOverlayOptions;
import com.amap.sctx.SCTXNaviView;
import com.amap.sctx.core.routeinfo.RouteInfo2;
import com.amap.sctx.core.waypoint.WayPointUser;
import com.amap.sctx.core.waypoint.Waypoint2;
import com.amap.sctx.driver.forbidparkingarea.core.ForbidParkingAreaManager;
import com.amap.sctx.driver.historyaccident.core.HistoryAccidentManager;
import com.amap.sctx.driver.navi.NaviController;
import com.amap.sctx.driver.net.DriverNetClient;
import com.amap.sctx.driver.net.DriverResponseHandler;
import com.amap.sctx.driver.params.RouteParams;
import com.amap.sctx.driver.waitpsgguide.WaitPassengerGuideController;
import com.amap.sctx.driver.waypoint.WaypointManager;
import com.amap.sctx.location.LocationManager2;
import com.amap.sctx.log.LogContext;
import com.amap.sctx.log.LogEntry;
import com.amap.sctx.log.LogMessageRecord;
import com.amap.sctx.log.LogRecord;
import com.amap.sctx.log.LogTag;
import com.amap.sctx.log.Logger2;
import com.amap.sctx.overlay.RouteOverlay;
import com.amap.sctx.ui.SCTXInfoWindow;
import com.amap.sctx.utils.ConfigStore;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public final class DriverRouteController {

    private static final String CONFIG_FILE_NAME = "amap_sctx_config";

    private LatLng currentLatLng;

    private NaviController naviController;

    private int[] pathIndexes;

    private Waypoint2 currentWayPoint;

    private boolean isNightMode;

    private int speedLimit;

    private long lastLocationTime;

    /**
     * Volatile because it is read on the task thread and may be written from other threads.
     */
    private volatile boolean overSpeedEnabled;

    private volatile boolean overSpeedChecking;

    private AMapNaviLocation lastNaviLocation;

    private boolean overSpeedReady;

    /**
     * Consecutive over-limit samples in the first phase, capped at 5.
     */
    private int overSpeedCount;

    /**
     * Consecutive normal samples after the first phase completes. At 5 a report is sent.
     */
    private int normalCount;

    private NaviPath[] naviPaths;

    private HandlerThread actionThread;

    private ForbidParkingAreaManager forbidParkingArea;

    private HistoryAccidentManager historyAccident;

    private WaitPassengerGuideController waitPassengerGuide;

    private CollisionDetectionManager collisionManager;

    private String entityId;

    private List<ActionCallback> actionListeners;

    private Handler actionHandler;

    private HandlerThread taskThread;

    private Handler taskHandler;

    private Handler overSpeedHandler;

    private Context context;

    private AMapNavi naviEngine;

    private RouteOverlayOptions overlayOptions;

    private DriverRouteManager.DriverRouteCallback routeCallback;

    private DriverRouteManager.OnSelectRouteListener selectRouteListener;

    private DriverRouteManager.OnRestoreRouteListener restoreRouteListener;

    private DriverRouteManager.PassengerInfoCallback passengerInfoCallback;

    private DriverRouteManager.RelayOrderInfoCallback relayOrderInfoCallback;

    private DriverRouteManager.DriverOnPickUpPointCallback pickUpPointCallback;

    private RouteOverlay routeOverlay;

    private RouteInfo2 routeInfo;

    private LocationManager2 locationManager;

    private WaypointManager waypointManager;

    private SCTXInfoWindow infoWindow;

    private DriverNetClient netClient;

    private DriverResponseHandler netResponseHandler;

    private DriverRouteHelper routeHelper;

    private RouteConfig routeConfig;

    private RouteParams driverParams;

    private AMap.InfoWindowAdapter infoWindowAdapter;

    private SCTXNaviView naviView;

    /**
     * Volatile because it is read by isArrived and set by markArrived, possibly from other
     * threads.
     */
    private volatile boolean arrived;

    private volatile String orderId;

    // Allowed fraction above the speed limit before a sample counts as over speed.
    private float overSpeedTolerance;

    /**
     * Holds the samples of the current over-speed episode in arrival order. It is cleared after
     * each report and on any reset.
     */
    private ArrayList<SpeedSample> speedSamples;

    private List<String> historyIds;

    private List<String> cachedIds;

    private boolean isPassengerMode;

    private boolean routeRestored;

    private volatile boolean busy;

    private long lastLocateTime;

    private final LocationManager2.LocationListener2 locationListener;

    private volatile boolean gpsSignalWeak;

    private AMap aMap;

    public interface ActionCallback {

        void onComplete();
    }

    /**
     * Bound to the main looper, so route callbacks fire on the UI thread. Any exception from the
     * callback is swallowed, and what codes other than 30001 are ignored.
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
                switch (msg.what) {
                    case 30001:
                        OnceOverSpeedInfo onceOverSpeedInfo = (OnceOverSpeedInfo) msg.obj;
                        if (DriverRouteController.this.routeCallback != null) {
                            DriverRouteController.this.routeCallback.onOnceOverSpeed(onceOverSpeedInfo);
                            break;
                        }
                        break;
                }
            } catch (Throwable th) {
            }
            AppMethodBeat.o(102042);
        }
    }

    /**
     * run() catches every Throwable, so a crash inside the looper only prints a trace and the
     * thread ends without propagating.
     */
    public final class TaskHandlerThread extends HandlerThread {
        public TaskHandlerThread(String name) {
            super(name);
        }

        @Override
        public final void onLooperPrepared() {
            AppMethodBeat.i(102088);
            try {
                super.onLooperPrepared();
                Logger2.info(true, "司机端内部任务-线程初始化", LogEntry.create(null, new LogTag(false, "DriverRouteController$TaskHandlerThread", "onLooperPrepared")));
            } catch (Throwable th) {
                th.printStackTrace();
            }
            AppMethodBeat.o(102088);
        }

        @Override
        public final void run() {
            AppMethodBeat.i(102089);
            try {
                super.run();
            } catch (Throwable th) {
                th.printStackTrace();
            }
            AppMethodBeat.o(102089);
        }
    }

    /**
     * Runs on the looper it is given. Message 20001 runs one over-speed tick, 20002 stops
     * checking, and 20003 writes a log record through the net client. Exceptions are swallowed so
     * one failing task does not end the looper.
     */
    public final class TaskHandler extends Handler {
        public TaskHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            AppMethodBeat.i(102036);
            try {
                switch (msg.what) {
                    case 20001:
                        DriverRouteController.runOverSpeedCheck(DriverRouteController.this);
                        break;
                    case 20002:
                        DriverRouteController.stopOverSpeedCheck(DriverRouteController.this);
                        break;
                    case 20003:
                        LogRecord logRecord = (LogRecord) msg.obj;
                        Logger2.write(logRecord, true, new LogMessageRecord(DriverRouteController.this.netClient, logRecord));
                        break;
                }
                AppMethodBeat.o(102036);
            } catch (Throwable th) {
                AppMethodBeat.o(102036);
            }
        }
    }

    /**
     * When endpoint markers are hidden, the end waypoint is appended to the list passed to the
     * overlay, so it is drawn as an ordinary waypoint. Otherwise the start and end markers carry
     * their waypoint objects instead.
     */
    private void updateWayPointMarkers() {
        AppMethodBeat.i(101872);
        if (this.waypointManager != null && this.routeOverlay != null) {
            List<Waypoint2> b = this.waypointManager.getWaypoints();
            if (!this.driverParams.showEndpointMarkers) {
                b.add(this.driverParams.endWaypoint);
            } else {
                Marker startMarker = this.routeOverlay.getStartMarker();
                if (startMarker != null) {
                    if (this.driverParams.startWaypoint != null) {
                        startMarker.setObject(this.driverParams.startWaypoint.getMarkerObject());
                    }
                }
                Marker endMarker = this.routeOverlay.getEndMarker();
                if (endMarker != null) {
                    if (this.driverParams.endWaypoint != null) {
                        endMarker.setObject(this.driverParams.endWaypoint.getMarkerObject());
                    }
                }
            }
            this.routeOverlay.updateWaypointList(b, this.waypointManager.getCurrentIndex());
        }
        AppMethodBeat.o(101872);
    }

    private void cancelNetRequest() {
        AppMethodBeat.i(101874);
        if (this.netClient != null) {
            this.netClient.cancel();
        }
        AppMethodBeat.o(101874);
    }

    private void updateRoute() {
        AppMethodBeat.i(101879);
        // No route is uploaded while the user is still selecting one.
        if (this.driverParams.selectingRoute) {
            Logger2.info(true, "正在选路中，不上传路线", buildLogParams("doUpdateRoute", null));
            AppMethodBeat.o(101879);
            return;
        }
        if (!(this.routeInfo == null || this.naviEngine == null)) {
            AMapNaviPath naviPath = this.naviEngine.getNaviPath();
            // The route is skipped when the engine's current path id equals the id already held,
            // so unchanged paths are not redrawn.
            if (naviPath != null && this.routeInfo.getPathId() == naviPath.getPathid()) {
                Logger2.info(true, "当前路线id和新路线id一致，不需要更新路线", buildLogParams("doUpdateRoute", "currentNaviPathId: " + naviPath.getPathid()));
                AppMethodBeat.o(101879);
                return;
            }
        }
        drawRoutes();
        // After a reroute, the start and end markers are pinned back to the POI coordinates. A
        // missing POI passes null.
        if (this.driverParams.rerouting && this.routeOverlay != null) {
            LatLng coordinate = this.driverParams.startPoi != null ? this.driverParams.startPoi.getCoordinate() : null;
            LatLng coordinate2 = this.driverParams.endPoi != null ? this.driverParams.endPoi.getCoordinate() : null;
            this.routeOverlay.setStartPoint(coordinate);
            this.routeOverlay.setEndPoint(coordinate2);
        }
        this.driverParams.startTime = System.currentTimeMillis();
        if (this.actionHandler != null) {
            // Any pending 103 is dropped and 104 is posted at once, so only the newest route
            // triggers the follow-up.
            this.actionHandler.removeMessages(103);
            postActionMessage(104, 0L);
        }
        AppMethodBeat.o(101879);
    }

    private void uploadRouteInfo() {
        AppMethodBeat.i(101887);
        if (this.netClient != null) {
            this.routeInfo.setRouteResult(this.netClient.getRouteResult());
        }
        AppMethodBeat.o(101887);
    }

    /**
     * distanceThreshold is compared with elapsed milliseconds, so here it acts as a minimum
     * interval. Example: threshold 5000 with the last update 2000 ms ago posts 1007 after 3000 ms.
     * Without an action handler, the refresh runs at once regardless of the interval.
     */
    private void scheduleCalculate() {
        AppMethodBeat.i(101889);
        long elapsed = System.currentTimeMillis() - this.driverParams.lastUpdateTime;
        if (elapsed < this.driverParams.distanceThreshold) {
            if (this.actionHandler != null) {
                // Too soon since the last update: retry once the interval has passed.
                this.actionHandler.removeMessages(103);
                postActionMessage(1007, this.driverParams.distanceThreshold - elapsed);
                AppMethodBeat.o(101889);
                return;
            }
        }
        refreshRoute(true, true);
        AppMethodBeat.o(101889);
    }

    private void cancelRouteTimeout() {
        AppMethodBeat.i(101899);
        if (this.actionHandler == null) {
            AppMethodBeat.o(101899);
            return;
        }
        this.actionHandler.removeMessages(106);
        AppMethodBeat.o(101899);
    }

    /**
     * The navi controller is released before the engine it wraps. The car-hailing XML is cleared
     * before stopNavi. AMapNavi.destroy is static and acts on the shared instance. All errors are
     * swallowed so teardown can finish.
     */
    private void releaseNavi() {
        AppMethodBeat.i(101917);
        try {
            if (this.naviController != null) {
                this.naviController.release();
                this.naviController = null;
            }
            if (this.driverParams.tsApiElement != null) {
                this.driverParams.tsApiElement.release();
            }
            if (this.naviEngine != null) {
                this.naviEngine.setOnlineCarHailingXML(null);
                this.naviEngine.stopNavi();
                AMapNavi.destroy();
                this.naviEngine = null;
            }
        } catch (Throwable th) {
        }
        AppMethodBeat.o(101917);
    }

    private void checkOverSpeed() {
        AppMethodBeat.i(101930);
        try {
            AMapNaviLocation location = this.lastNaviLocation;
            if (location != null) {
                // Over-speed detection works in two phases. The first needs five consecutive
                // over-limit samples, and any normal sample resets the count and discards the
                // collected samples. A sample counts only when the fix time differs from the
                // previous one, so the same fix polled twice is not counted twice. Example: limit
                // 60 and tolerance 0.1 give a threshold of 66, so a speed of 66 is normal and 66.5
                // is over.
                if (this.overSpeedCount < 5) {
                    // Collect consecutive over-speed samples; any normal sample starts over.
                    if (this.speedLimit > 0 && this.lastLocationTime != location.getTime().longValue()
                            && this.lastNaviLocation.getSpeed() > this.speedLimit * (this.overSpeedTolerance + 1.0F)) {
                        this.overSpeedCount++;
                        recordSpeedSample();
                    } else {
                        this.overSpeedCount = 0;
                        this.speedSamples.clear();
                    }
                } else if (this.normalCount < 5) {
                    // Keep recording until enough consecutive normal samples end the episode.
                    if (this.speedLimit > 0 && this.lastLocationTime != location.getTime().longValue()
                            && this.lastNaviLocation.getSpeed() > this.speedLimit * (this.overSpeedTolerance + 1.0F)) {
                        this.normalCount = 0;
                    } else {
                        this.normalCount++;
                    }
                    recordSpeedSample();
                } else {
                    // The report fires on the tick after the fifth normal sample, so each report
                    // includes those trailing normal samples. That tick records no sample of its
                    // own.
                    reportOverSpeed();
                }
                // The fix time is kept so the next tick can spot an unchanged fix. When the
                // location is null, nothing is counted and this time stays as it was.
                this.lastLocationTime = this.lastNaviLocation.getTime();
            }
        } catch (Throwable th) {
        }
        // The check reschedules itself every 1000 ms on the task thread. The chain ends when
        // either flag is cleared or when resetOverSpeed removes the pending 20001.
        if (this.overSpeedEnabled && this.overSpeedReady) {
            postTaskMessage(20001, 1000L);
        }
        AppMethodBeat.o(101930);
    }

    private void reportOverSpeed() {
        AppMethodBeat.i(101931);
        try {
            this.overSpeedCount = 0;
            this.normalCount = 0;
            OnceOverSpeedInfo info = new OnceOverSpeedInfo();
            int size = this.speedSamples.size();
            // If the list is empty, get(0) throws. The catch below then drops the report, and the
            // counters stay reset.
            SpeedSample first = this.speedSamples.get(0);
            LatLng startLatLng = first.getLatLng();
            long startTime = first.getTime();
            SpeedSample last = this.speedSamples.get(size - 1);
            LatLng endLatLng = last.getLatLng();
            // Sample times are wall-clock times taken at recording, not fix times. The extra 1000
            // ms counts the last one-second tick, so samples at 0 and 9000 ms give a duration of
            // 10000.
            long duration = last.getTime() - first.getTime() + 1000L;
            float speedSum = 0.0F;
            long count = 0L;
            for (SpeedSample sample : this.speedSamples) {
                speedSum += sample.getSpeed();
                count += 1L;
            }
            info.startLatlng = startLatLng;
            info.endLatlng = endLatLng;
            // This is the arithmetic mean over every recorded sample, including the trailing
            // normal ones.
            info.averageSpeed = speedSum / count;
            info.overSpeedDuration = duration;
            info.startOverSpeedTime = startTime;
            this.speedSamples.clear();
            Message message = Message.obtain();
            message.what = 30001;
            message.obj = info;
            // The info goes to the main-looper handler, so onOnceOverSpeed runs on the main thread
            // rather than the task thread.
            this.overSpeedHandler.sendMessage(message);
        } catch (Throwable th) {
        }
        AppMethodBeat.o(101931);
    }

    /**
     * The overSpeedChecking flag keeps at most one check chain alive. A chain starts only on a
     * false-to-true change of enabled plus ready, and message 20002 stops it when either condition
     * drops.
     */
    private void toggleOverSpeedCheck() {
        AppMethodBeat.i(101932);
        if (this.overSpeedChecking) {
            if (!this.overSpeedEnabled || !this.overSpeedReady) {
                this.overSpeedChecking = false;
                postTaskMessage(20002, 0L);
                AppMethodBeat.o(101932);
                return;
            }
        } else if (this.overSpeedEnabled && this.overSpeedReady) {
            this.overSpeedChecking = true;
            postTaskMessage(20001, 0L);
        }
        AppMethodBeat.o(101932);
    }

    private void recordSpeedSample() {
        AppMethodBeat.i(101933);
        try {
            SpeedSample sample = new SpeedSample();
            sample.setSpeed(this.lastNaviLocation.getSpeed());
            sample.setLatLng(new LatLng(this.lastNaviLocation.getCoord().getLatitude(), this.lastNaviLocation.getCoord().getLongitude()));
            sample.setTime(System.currentTimeMillis());
            this.speedSamples.add(sample);
        } catch (Throwable th) {
        }
        AppMethodBeat.o(101933);
    }

    /**
     * Pending 20001 messages are removed so that no queued tick restarts counting after the reset.
     */
    private void resetOverSpeed() {
        AppMethodBeat.i(101934);
        try {
            this.overSpeedChecking = false;
            if (this.taskHandler != null) {
                this.taskHandler.removeMessages(20001);
            }
            this.overSpeedCount = 0;
            this.normalCount = 0;
            if (this.speedSamples != null && this.speedSamples.size() > 0) {
                this.speedSamples.clear();
            }
        } catch (Throwable th) {
        }
        AppMethodBeat.o(101934);
    }

    /**
     * One failing listener does not stop the others. Any failure of the iteration itself, such as
     * the list changing during the loop, is only logged.
     */
    private void notifyActionListeners() {
        AppMethodBeat.i(101941);
        try {
            if (this.actionListeners != null) {
                for (ActionCallback callback : this.actionListeners) {
                    try {
                        callback.onComplete();
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            }
        } catch (Throwable th) {
            Logger2.warn(true, "rrsc e", null);
        }
        AppMethodBeat.o(101941);
    }

    public static RouteParams getDriverParams(DriverRouteController controller) {
        return controller.driverParams;
    }

    public static void dispatchProcessMessage(DriverRouteController controller, Message message) {
        AppMethodBeat.i(101959);
        controller.processMessage(message);
        AppMethodBeat.o(101959);
    }

    public static AMapNavi getNaviEngine(DriverRouteController controller) {
        return controller.naviEngine;
    }

    public static DriverRouteHelper getRouteHelper(DriverRouteController controller) {
        return controller.routeHelper;
    }

    public static void dispatchSendOrderInfo(DriverRouteController controller, Message message) {
        AppMethodBeat.i(101962);
        controller.sendOrderInfo(message);
        AppMethodBeat.o(101962);
    }

    public static DriverNetClient getNetClient(DriverRouteController controller) {
        return controller.netClient;
    }

    public static RouteOverlayOptions getOverlayOptions(DriverRouteController controller) {
        return controller.overlayOptions;
    }

    public static AMap getAMap(DriverRouteController controller) {
        return controller.aMap;
    }

    public static RouteOverlay getRouteOverlay(DriverRouteController controller) {
        return controller.routeOverlay;
    }

    public static RouteInfo2 getRouteInfo(DriverRouteController controller) {
        return controller.routeInfo;
    }

    public static Handler getActionHandler(DriverRouteController controller) {
        return controller.actionHandler;
    }

    public static WaitPassengerGuideController getWaitPassengerGuide(DriverRouteController controller) {
        return controller.waitPassengerGuide;
    }

    public static LatLng getCurrentLatLng(DriverRouteController controller) {
        return controller.currentLatLng;
    }

    public static WaypointManager getWaypointManager(DriverRouteController controller) {
        return controller.waypointManager;
    }

    public static Waypoint2 getCurrentWayPoint(DriverRouteController controller) {
        return controller.currentWayPoint;
    }

    public static DriverRouteManager.DriverRouteCallback getRouteCallback(DriverRouteController controller) {
        return controller.routeCallback;
    }

    public static void dispatchUpdateWayPointMarkers(DriverRouteController controller) {
        AppMethodBeat.i(101949);
        controller.updateWayPointMarkers();
        AppMethodBeat.o(101949);
    }

    public static SCTXInfoWindow getInfoWindow(DriverRouteController controller) {
        return controller.infoWindow;
    }

    public static String getOrderId(DriverRouteController controller) {
        return controller.orderId;
    }

    /**
     * The flag is one-way here and always returns true. Only reCalculateRoute clears it.
     */
    public static boolean markArrived(DriverRouteController controller) {
        controller.arrived = true;
        return true;
    }

    public static SCTXNaviView getNaviView(DriverRouteController controller) {
        return controller.naviView;
    }

    public static int[] getPathIndexes(DriverRouteController controller) {
        return controller.pathIndexes;
    }

    public static void dispatchNotifyActionListeners(DriverRouteController controller) {
        AppMethodBeat.i(101950);
        controller.notifyActionListeners();
        AppMethodBeat.o(101950);
    }

    public static NaviPath[] getNaviPaths(DriverRouteController controller) {
        return controller.naviPaths;
    }

    public static void dispatchToggleOverSpeedCheck(DriverRouteController controller) {
        AppMethodBeat.i(101951);
        controller.toggleOverSpeedCheck();
        AppMethodBeat.o(101951);
    }

    public final RouteConfig getRouteConfig() {
        return routeConfig;
    }

    public final DriverRouteManager.OnSelectRouteListener getSelectRouteListener() {
        return selectRouteListener;
    }

    public final DriverRouteManager.OnRestoreRouteListener getRestoreRouteListener() {
        return restoreRouteListener;
    }

    /**
     * Each handler's queue is cleared before its thread quits, so queued actions never run against
     * released parts. An exception partway through skips the remaining steps but still reaches the
     * flush. The route overlay is destroyed only while a map is present.
     */
    public final void destroy() {
        AppMethodBeat.i(101916);
        LogEntry d = buildLogParams("destroy", null);
        StringBuilder sb = new StringBuilder();
        sb.append("销毁DriverRouteManager");
        try {
            Logger2.info(true, sb.toString(), d);
            if (this.aMap != null) {
                RouteOverlay routeOverlay2 = this.routeOverlay;
                if (routeOverlay2 != null) {
                    routeOverlay2.destroy();
                    this.routeOverlay = null;
                }
            }
            if (this.netClient != null) {
                this.netClient.release();
                this.netClient = null;
            }
            if (this.netResponseHandler != null) {
                this.netResponseHandler.release();
                this.netResponseHandler = null;
            }
            List<WayPointUser> list = this.driverParams.waypoints;
            if (list != null) {
                list.clear();
            }
            if (this.actionHandler != null) {
                this.actionHandler.removeCallbacksAndMessages(null);
                this.actionHandler = null;
            }
            if (this.actionThread != null) {
                this.actionThread.quit();
                this.actionThread = null;
            }
            if (this.taskHandler != null) {
                this.taskHandler.removeCallbacksAndMessages(null);
                this.taskHandler = null;
            }
            if (this.taskThread != null) {
                this.taskThread.quit();
                this.taskThread = null;
            }
            if (this.locationManager != null) {
                this.locationManager.stop();
            }
            if (this.naviView != null) {
                this.naviView.setRouteOverlayVisible(false);
            }
            if (this.forbidParkingArea != null) {
                this.forbidParkingArea.destroy();
            }
            if (this.historyAccident != null) {
                this.historyAccident.destroy();
            }
            if (this.actionListeners != null) {
                this.actionListeners.clear();
                this.actionListeners = null;
            }
            if (this.waitPassengerGuide != null) {
                this.waitPassengerGuide.reset();
                this.waitPassengerGuide = null;
            }
            if (this.collisionManager != null) {
                this.collisionManager.destroy();
            }
            releaseNavi();
            // The stored entry for this order is removed from the config file, so a later start
            // cannot restore this order's route.
            ConfigStore.remove(this.context, CONFIG_FILE_NAME, this.driverParams.orderId);
            this.routeCallback = null;
            this.context = null;
            if (this.cachedIds != null) {
                this.cachedIds.clear();
                this.cachedIds = null;
            }
            if (this.historyIds != null) {
                this.historyIds.clear();
                this.historyIds = null;
            }
        } catch (Throwable e) {
            StringBuilder sb2 = sb;
            Logger2.error(true, sb2.append(",发生异常!!!!").toString(), d, e);
        }
        // This runs even after an exception, so the teardown log always reaches storage.
        Logger2.flush(true);
        AppMethodBeat.o(101916);
    }

    public final void notifyCalculateFailure() {
        AppMethodBeat.i(101920);
        if (this.routeCallback != null) {
            this.routeCallback.onCalculateRouteFailure();
        }
        AppMethodBeat.o(101920);
    }

    public final void refreshForbidParkingArea() {
        AppMethodBeat.i(101925);
        if (this.forbidParkingArea != null) {
            this.forbidParkingArea.refresh();
        }
        AppMethodBeat.o(101925);
    }

    public final void refreshHistoryAccident() {
        AppMethodBeat.i(101927);
        if (this.historyAccident != null) {
            this.historyAccident.refresh();
        }
        AppMethodBeat.o(101927);
    }

    public static long getLastLocateTime(DriverRouteController controller) {
        return controller.lastLocateTime;
    }

    public static String setLabelId(DriverRouteController controller, String labelId) {
        controller.labelId = labelId;
        return labelId;
    }

    public static boolean isArrived(DriverRouteController controller) {
        return controller.arrived;
    }

    public static void dispatchHandleDriverMessage(DriverRouteController controller, Message message) {
        AppMethodBeat.i(101960);
        controller.handleDriverMessage(message);
        AppMethodBeat.o(101960);
    }

    public static void dispatchHandleNaviMessage(DriverRouteController controller, Message message) {
        AppMethodBeat.i(101961);
        controller.handleNaviMessage(message);
        AppMethodBeat.o(101961);
    }

    public static boolean isBusy(DriverRouteController controller) {
        return controller.busy;
    }

    public static void dispatchLocationMessage(DriverRouteController controller, Message message) {
        AppMethodBeat.i(101963);
        controller.onLocationChanged(message);
        AppMethodBeat.o(101963);
    }

    public final int getMode() {
        return this.driverParams.phase;
    }

    public final List<WayPointUser> getWayPointList() {
        return this.driverParams.waypoints;
    }

    public final WaypointManager getWaypointController() {
        return this.waypointManager;
    }

    public final Poi getStartPoi() {
        return this.driverParams.startPoi;
    }

    public final Poi getEndPoi() {
        return this.driverParams.endPoi;
    }

    public final AMapNaviLocation getLastNaviLocation() {
        return this.lastNaviLocation;
    }

    public final String getRouteId() {
        return this.lastOrderId;
    }

    public final RouteOverlay getOverlay() {
        return this.routeOverlay;
    }

    /**
     * Recalculation is forced back on and the arrival flag is cleared first, so a new route is not
     * treated as already arrived.
     */
    public final void reCalculateRoute() {
        AppMethodBeat.i(101858);
        this.driverParams.enabled = true;
        StringBuilder sb = new StringBuilder();
        LogEntry d = LogEntry.create(new LogContext(this.driverParams.orderId, this.driverParams.status), new LogTag(true, "DriverRouteController", "reCalculateRoute"));
        sb.append("主动发起重新算路");
        this.arrived = false;
        // The specified route is followed (message 102) only when it is in use, status is 3 and it
        // is not ignored. Every other case does a plain recalculation (message 106).
        if (!this.driverParams.useSpecifiedRoute || this.driverParams.status != 3 || this.driverParams.ignoreSpecifiedRoute) {
            Logger2.info(true, sb.toString(), d);
            postActionMessage(106, 0L);
        } else {
            Logger2.info(true, sb.append("，需要根据指定路线进行重算").toString(), d);
            postActionMessage(102, 0L);
        }
        AppMethodBeat.o(101858);
    }
}
