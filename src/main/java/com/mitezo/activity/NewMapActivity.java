/*
 * Hosts the app's single main map screen: init() builds the map view, the layer containers, the
 * splash and the page stack once, and the lifecycle hooks then forward each pause, resume, start
 * and stop to the map, the location overlay, the page host and several helper singletons. Hooks do
 * nothing while startupGuard.guardActive is set, and most reach the subsystems only after
 * initialized is true, because pageHost and lifecycleDispatcher are created inside init(). Startup
 * runs through the splash controller and the permission flow and ends in onAjxShow, which needs
 * both started and loginReady before it removes the splash and schedules deferred work. Incoming
 * intents and app-scheme links go to a SchemeHandler, and drawRoute keeps only the newest route
 * request on the map. The exit and destroy paths end the process with System.exit.
 */
package com.mitezo.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.Process;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.ExceptionLogger;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.navi.AMapNavi;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.talvovo.widget.immersionbar.ImmersionBar;
import com.amap.api.services.route.WalkRouteResult;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.common.tool.CrashLogUtil;
import com.autonavi.common.utils.RemotePackageConfig;
import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.util.ImmersiveStatusBarUtil;
import com.autonavi.minimap.ajx3.util.StringUtils;
import com.autonavi.minimap.ddshare.DDShareActivityUtil;
import com.autonavi.minimap.wxpay.WxPayEntryActivityUtil;
import com.autonavi.server.aos.serverkey;
import com.autonavi.utils.device.ScreenUtil;
import com.talvovo.ajx3.Ajx3DialogPage;
import com.talvovo.ajx3.Ajx3Page;
import com.talvovo.ajx3.modules.ModuleAmapApp;
import com.talvovo.ajx3.modules.ModuleSchemeTest;
import com.talvovo.app.BaseMapApplication;
import com.talvovo.app.KeepAliveService;
import com.talvovo.common.Page;
import com.talvovo.driver.R;
import com.talvovo.map.adapter.MapAdapterViewOptions;
import com.talvovo.pages.fragmentcontainer.page.AbstractBasePage;
import com.talvovo.pages.webivew.page.WebViewPage;
import com.talvovo.push.NotificationChannelIds;
import com.talvovo.utils.MapSharePreference;
import com.talvovo.utils.PermissionUtil;

import floatingwindow.ModuleFloatingWindow;

import aldelor.com.mitezo.business.wing.WingActivity;
import aldelor.com.mitezo.business.wing.WingApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityHolder;
import unnamed.ActivityStackListener;
import unnamed.AdCacheManager;
import unnamed.AjxInit;
import unnamed.AjxUpgradeManager;
import unnamed.AlcLogger;
import unnamed.AlertDialogBuilder;
import unnamed.AlertUtils;
import unnamed.AppActiveReporter;
import unnamed.AppConfig2;
import unnamed.AppStateChecker;
import unnamed.AppStatsMonitor;
import unnamed.Checkable;
import unnamed.ComponentRegistry;
import unnamed.CroManager;
import unnamed.DDShareHandler;
import unnamed.DensityUtils;
import unnamed.DeviceInfo2;
import unnamed.EntryStack;
import unnamed.ErrorReporter;
import unnamed.EventTracker;
import unnamed.ExitReporter;
import unnamed.FileUtils2;
import unnamed.IdleTaskQueue;
import unnamed.JsCallbackListener;
import unnamed.LaunchTimer;
import unnamed.LibUpdateThread;
import unnamed.LifecycleDispatcher;
import unnamed.LocationOverlay;
import unnamed.LocationProxy;
import unnamed.LogWriter;
import unnamed.MapActivityHost;
import unnamed.MapBridge;
import unnamed.MapHandle;
import unnamed.MapPageHost;
import unnamed.NavUtils;
import unnamed.NaviPageHost;
import unnamed.NaviViewHolder;
import unnamed.Page2;
import unnamed.PageDataSource;
import unnamed.PageHost;
import unnamed.PageHost2;
import unnamed.PagePaths;
import unnamed.PatchCallbacks;
import unnamed.PerformanceReporter;
import unnamed.PermissionEntry;
import unnamed.PermissionGrantListener;
import unnamed.PermissionRequester;
import unnamed.PopWindowManager;
import unnamed.ProcessGuard;
import unnamed.ProgressListener3;
import unnamed.ProviderCallback;
import unnamed.ResourceUtil;
import unnamed.RouteOverlay;
import unnamed.RouteParams;
import unnamed.RouteSearchProvider;
import unnamed.ScenarioRecorder;
import unnamed.SchemeHandler;
import unnamed.SchemeNames;
import unnamed.ScreenAppInfo;
import unnamed.ScreenshotHelper;
import unnamed.ScreenshotWatcher;
import unnamed.ServiceInitializer;
import unnamed.SplashController;
import unnamed.StartupGuard;
import unnamed.StartupHelper;
import unnamed.PageTracer;

import unnamed.StringStack;
import unnamed.SystemUtils2;
import unnamed.Task2;
import unnamed.ToastHelper;
import unnamed.TtsManager;
import unnamed.ValueStore;
import unnamed.VAppManager;
import unnamed.ViewLayerStack;
import unnamed.WingAppHelper;
import unnamed.WxPayEntryHandler;

/**
 * Implements several host interfaces so that pages and JS modules reach the map container, the
 * layer views, the permission callbacks and the JS callbacks through this one activity object.
 */
public class NewMapActivity extends WingActivity
implements MapActivityHost, NaviPageHost, PermissionUtil.PermissionRequestHost, Checkable, MapPageHost, JsCallbackListener {

    /**
     * Created in init(). pauseAll and resumeAll pause and resume it only while
     * AdCacheManager.enabled and splashAdReady are both true.
     */
    public SplashController splashController;
    public FrameLayout splashLayout;
    public RelativeLayout splashBgLayout;
    public ImageView splashMaskView;
    /**
     * Wraps alert_layout and is handed to the page host when the host is built in
     * initFragmentContainer.
     */
    public ViewLayerStack viewLayerStack;
    /**
     * Holds the navi map view that initMap adds to it. getContainer returns it, and
     * showMap/hideMap toggle its visibility.
     */
    public RelativeLayout sctxView;
    /**
     * The bottom, custom, setting and top views are the layer slots addressed by index in
     * setLayerView and clearLayer. settingView only serves as the anchor for the layer-2 popup.
     */
    public RelativeLayout bottomView;
    public RelativeLayout customView;
    public RelativeLayout settingView;
    public LinearLayout topView;
    /**
     * Bundle received in onPreCreate and later passed to naviHolder.onCreate in initMap, so it
     * must be stored before init() runs.
     */
    public Bundle savedState;
    public LifecycleDispatcher lifecycleDispatcher;
    /**
     * Set by dispatchLaunchIntent only when no page exists yet at dispatch time.
     */
    public Intent launchIntent;
    public LocationOverlay locationOverlay;
    /**
     * JS callback registered through onCallback. It is sent "[]" when the splash closes with
     * status 0 or 2, or when a cold start reaches a home or login page.
     */
    public JsFunctionCallback mapCallback;
    public ActivityStackListener.ServiceEventListener activityListener;
    /**
     * Null until initMap runs. initMapPage and the overlay helpers test it for null so they do not
     * build the map twice or touch a missing view.
     */
    public NaviViewHolder naviHolder;
    public ScreenshotWatcher screenshotWatcher;

    /**
     * The static handler subclass holds only a weak reference, so a delayed message does not keep
     * a finished activity reachable. releaseAll and isActive clear every pending message.
     */
    public final Handler handler = new ActivityHandler(this);
    /**
     * Created in initListeners, registered in resumeAll and unregistered in pauseAll.
     * receiverRegistered keeps both calls from running twice in a row.
     */
    public BroadcastReceiver screenOffReceiver;
    public boolean receiverRegistered = false;
    /**
     * True from pauseAll until the next resumeAll. Screenshot callbacks are ignored while it is
     * set.
     */
    public boolean inBackground = false;

    /**
     * Static, so it is shared by every instance. init() sets it, and releaseAll and isActive clear
     * it. initStartupFlow does its work only while it is true.
     */
    public static boolean mapInitialized;
    /**
     * Read once when the activity is constructed. When true, onPreCreate clears the task and
     * exits, and releaseAll skips its page-host teardown.
     */
    public boolean shouldExit = ProcessGuard.from(BaseMapApplication.getApplication()).shouldExit();
    public boolean paused;

    /**
     * One-shot callback. onRequestPermissionsResult clears it before invoking it, and only for
     * request code 1.
     */
    public PermissionUtil.PermissionCallback permissionCallback = null;
    /**
     * One-shot callback consumed by onActivityResultHook for request codes 1701 and 1702, then
     * reset to null.
     */
    public PermissionUtil.PermissionCallback writeSettingsCallback = null;

    /**
     * Makes init() run at most once. Lifecycle, key, focus and configuration handlers skip their
     * map work until it is true.
     */
    public boolean initialized = false;
    /**
     * While false, onAjxShow records started and returns before it tears down the splash or runs
     * deferred initialization.
     */
    public boolean loginReady = false;

    /**
     * JS callback from setJsCallback. When the screenshot alert preference is off, it receives the
     * screenshot path as JSON.
     */
    public JsFunctionCallback navCallback;

    /**
     * Set by each onPauseHook outside the guard, so resumeAll calls startupHelper.launch(false)
     * only on resumes that follow a pause. It is never reset in the shown code.
     */
    public boolean resumedFlag = false;
    /**
     * Holds an intent with an action or data that arrived before schemeHandler existed.
     * dispatchLaunchIntent may use it in place of getIntent() and then clears it.
     */
    public Intent pendingIntent = null;

    /**
     * Set by bindKeepAliveService so that isActive unbinds and stops the keep-alive service only
     * when it was bound.
     */
    public boolean serviceBound = false;
    public final KeepAliveConnection keepAliveConnection = new KeepAliveConnection();
    /**
     * Read only in onAjxShow, where false is one of the three conditions that allow the single
     * launch-time report.
     */
    public boolean startupDone = false;
    /**
     * While its guardActive flag is set, the lifecycle hooks and onDestroyHook skip their work.
     * shouldBlockStartup stops onPreCreate before init() runs.
     */
    public StartupGuard startupGuard = new StartupGuard(this);
    public StartupHelper startupHelper;
    public SchemeHandler schemeHandler;
    /**
     * Created in initStartupFlow. init() sets mapInitialized before calling initStartupFlow, so
     * the queue exists by the time init() adds its TTS task. onAjxShow registers the idle handler
     * that runs the queued tasks.
     */
    public IdleTaskQueue idleTaskQueue;
    /**
     * Rationale banner shown during permission requests. It is null until initPermissionViews
     * runs, which is why permissionObserver checks it first.
     */
    public ViewGroup permissionDescLayout;
    public TextView permissionNameView;
    public TextView permissionDescView;
    /**
     * Rebuilt on every initPermissionFlow call. onNewIntentHook dismisses the old requester's
     * dialog before rebuilding it.
     */
    public PermissionRequester permissionRequester;

    /**
     * Page stack created in initFragmentContainer. Its lifecycle follows the activity through
     * pauseAll, resumeAll, activateAll and deactivateAll, and releaseAll destroys it.
     */
    public PageHost2 pageHost;

    /**
     * Runs when permissions are in place. It marks login as ready and makes sure init() has run.
     * If a page has already shown, it calls onAjxShow again so the splash teardown that was
     * skipped while loginReady was false now happens.
     */
    public PermissionGrantListener permissionGrantListener = new PermissionGrantListener() {
        @Override
        public void onPermissionsGranted() {
            loginReady = true;
            NewMapActivity.this.ensureInitialized();
            if (started) {
                NewMapActivity.this.onAjxShow();
            }
        }
    };

    /**
     * Passed to SplashController. When data is ready before any page has shown (started is false),
     * closing is delayed by 500 ms; otherwise it happens at once. In both cases the status reaches
     * onPageClosed.
     */
    public PageDataSource pageDataSource = new PageDataSource() {
        @Override
        public void onDataReady(final int status) {
            if (!started) {
                splashLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onPageClosed(status);
                    }
                }, 500L);
            } else {
                onPageClosed(status);
            }
        }
    };

    /**
     * Set through splashCallback. Together with AdCacheManager.enabled, it decides whether the
     * splash is paused and resumed along with the activity.
     */
    public boolean splashAdReady = false;

    public com.autonavi.common.Callback splashCallback = new com.autonavi.common.Callback() {
        @Override
        public void callback(Object obj) {
            // The value must be a non-null Boolean; anything else makes the cast or the unboxing
            // throw here.
            splashAdReady = (Boolean) obj;
        }

        @Override
        public void error(Throwable th, boolean z) {
        }
    };

    /**
     * deactivateAll sets both timestamps to the current time. onMapPageResume can later overwrite
     * lastResumeTime with a time supplied by the caller.
     */
    public long lastPauseTime = 0L;
    public long lastResumeTime = 0L;
    public boolean started = false;
    /**
     * Set on the first onAjxShow that finds a web or Ajx3 page, so the launch report in onAjxShow
     * is sent at most once.
     */
    public boolean pageVisited = false;
    /**
     * Tracks whether layer 0 currently holds a view. Layer 3 (the top strip) is shown only while
     * this is true.
     */
    public boolean bottomVisible = true;

    /**
     * Added in onPreCreate and removed in onDestroyHook. Each PermissionTip it receives fills and
     * shows the rationale banner, which onRequestPermissionsResult hides again.
     */
    public final Observer permissionObserver = new Observer() {
        @Override
        public void update(Observable observable, Object obj) {
            // The observer is registered in onPreCreate, before init() inflates the layout, so
            // early notifications find no banner and are dropped here.
            if (permissionDescLayout == null) {
                return;
            }
            if (obj instanceof PermissionUtil.PermissionTip) {
                PermissionUtil.PermissionTip permissionTip = (PermissionUtil.PermissionTip) obj;
                permissionDescLayout.setVisibility(View.VISIBLE);
                permissionNameView.setText(permissionTip.getTitle());
                permissionDescView.setText(permissionTip.getDescription());
            }
        }
    };

    /**
     * Callback for the write-settings request. A denial before init() shows a dialog whose confirm
     * button requests the permission again with this same callback and whose cancel button exits
     * the app, so startup repeats the request until the user grants it or quits.
     */
    public PermissionUtil.PermissionCallback permissionFlowCallback = new PermissionUtil.PermissionCallback() {
        @Override
        public void onDenied() {
            // Denials after initialization are ignored; only startup requires this permission.
            if (!initialized) {
                Runnable retry = new Runnable() {
                    @Override
                    public void run() {
                        NewMapActivity newMapActivity = NewMapActivity.this;
                        PermissionUtil.requestWriteSettingsPermission(newMapActivity, newMapActivity.permissionFlowCallback);
                    }
                };
                // Joins the two tip strings with a comma and replaces the XXXX placeholder with
                // the application name.
                String message = (ResourceUtil.getString(R.string.permission_tip_write_settings2) + ","
                        + ResourceUtil.getString(R.string.permission_dialog_tip)).replace("XXXX", AppConfig2.getAppName());
                showConfirmDialog(message, retry, exitRunnable);
            }
        }

        @Override
        public void onGranted() {
            // Grant before init() completes startup; grant after the first page has shown repeats
            // onAjxShow instead.
            if (!initialized) {
                init();
            } else if (started) {
                NewMapActivity.this.onAjxShow();
            }
        }
    };

    /**
     * Used as the dialog's cancel action. It finishes the activity and then kills the current
     * process.
     */
    public Runnable exitRunnable = new Runnable() {
        @Override
        public void run() {
            NewMapActivity.this.finish();
            Process.killProcess(Process.myPid());
        }
    };

    public PopupWindow popupWindow;
    public ArrayList<RouteParams> routeParamsList = new ArrayList<>();
    public JsFunctionCallback activityResultCallback = null;

    /**
     * Binding callback for the keep-alive service. The binder is cast to
     * KeepAliveService.LocalBinder, so the cast only succeeds for a local, same-process binding of
     * that service.
     */
    public class KeepAliveConnection implements ServiceConnection {

        public KeepAliveConnection() {
        }

        /**
         * Asks the service to post its notification on the keep-alive channel. The title is the
         * route-name string with XXXX replaced by the app name, and the text is the app-running
         * string.
         */
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            ((KeepAliveService.LocalBinder) iBinder).getService().startNotification(NotificationChannelIds.KEEP_ALIVE,
                    R.drawable.v3_icon,
                    NewMapActivity.this.getResources().getString(R.string.autonavi_app_name_in_route)
                            .replace("XXXX", AppConfig2.getAppName()),
                    NewMapActivity.this.getResources().getString(R.string.app_running));
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    }

    /**
     * Shows the background toast for message 100, which the activity listener posts 500 ms after
     * onServiceBound and removes in onServiceStopped.
     */
    public static class ActivityHandler extends Handler {
        public WeakReference<NewMapActivity> activityRef;

        public ActivityHandler(NewMapActivity newMapActivity) {
            this.activityRef = new WeakReference<>(newMapActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Skips every message once the activity has been garbage collected.
            if (this.activityRef != null && this.activityRef.get() != null) {
                // Posted with a delay when the app leaves the foreground
                if (msg.what == 100) {
                    Activity topActivity = AMapAppGlobal.getTopActivity();
                    // The toast appears only if this map screen is still the top activity and the
                    // ajx_hijackSave preference (default true) is set. The toast text is the app
                    // name followed by a fixed suffix.
                    if (topActivity instanceof NewMapActivity
                            && new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences)
                            .getBooleanValue("ajx_hijackSave", true)) {
                        ToastHelper.showLong(topActivity.getResources().getString(com.tencent.matrix.R.string.app_name)
                                + "已进入后台");
                    }
                }
            }
        }
    }

    /**
     * Binds one RouteParams to an asynchronous drive-route search. The constructor stores itself
     * as params.searchListener so that drawRoute and cancelRoutesBefore can cancel the search
     * later.
     */
    public class RouteSearchListener implements RouteSearch.OnRouteSearchListener {
        public RouteOverlay overlay;
        public RouteParams params;
        public AMap map;

        public RouteSearchListener(RouteParams routeParams, AMap aMap) {
            this.params = routeParams;
            routeParams.searchListener = this;
            this.map = aMap;
        }

        /**
         * Marks the params as removed and cancelled, but only when routeParamsList is not empty. A
         * later search result is then ignored, and the next drawRoute drops the entry. Any overlay
         * already drawn is cleared.
         */
        public void cancelRoute() {
            if (NewMapActivity.this.routeParamsList.size() > 0) {
                if (this.params != null) {
                    this.params.removed = true;
                    this.params.cancelled = true;
                }
            }
            if (this.overlay != null) {
                this.overlay.clearOverlays();
            }
        }

        @Override
        public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
        }

        @Override
        public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
            // A result that arrives after cancelRoute is ignored, as is an empty result. Only the
            // first returned path is drawn.
            if (this.params != null && !this.params.cancelled) {
                if (driveRouteResult != null && driveRouteResult.getPaths() != null && driveRouteResult.getPaths().size() > 0) {
                    DrivePath drivePath = driveRouteResult.getPaths().get(0);
                    if (drivePath == null) {
                        return;
                    }
                    // The overlay draws traffic, then the start and end markers, spot markers and
                    // JS markers, and finally zooms to the route using the request's four
                    // paddings.
                    this.overlay = new RouteOverlay(this.map, drivePath, this.params.start, this.params.end,
                            this.params.startInfo, this.params.endInfo, this.params.routeStyle, this.params.routeOptions);
                    this.overlay.drawTraffic();
                    this.overlay.updateOriginDestinationMarkers();
                    this.overlay.addSpotMarkers();
                    this.overlay.addAjxMarkers();
                    this.overlay.zoomToRoute(this.params.paddingLeft, this.params.paddingTop,
                            this.params.paddingRight, this.params.paddingBottom);
                }
            }
        }

        @Override
        public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
        }

        @Override
        public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
        }
    }

    public static class StartEventHandler implements PatchCallbacks.StartEvent {
    }

    public static class StopEventHandler implements PatchCallbacks.StopEvent {
    }

    /**
     * Passes only pages that implement PageHost on to NavUtils; all other pages are ignored.
     */
    public static class PageLifecycleListener implements PatchCallbacks.PageListener {

        @Override
        public void onPage(Page page) {
            if (!(page instanceof PageHost)) {
                return;
            }
            NavUtils.handlePage((PageHost) page);
        }
    }

    /**
     * Reports not ready on every call.
     */
    public static class MapReadyChecker implements PatchCallbacks.ReadyChecker {

        @Override
        public boolean isReady() {
            return false;
        }
    }

    public static boolean isMapInitialized() {
        return mapInitialized;
    }

    public final boolean isScreenshotEnabled() {
        return false;
    }

    /**
     * Registers the app as the current activity, the permission observer and the battery receiver
     * before the process-block check, so they are in place even when shouldExitProcess ends the
     * process. After that, a startup block stops here. Otherwise shouldExit clears the task and
     * exits; if it is false, the method runs init(), binds the keep-alive service only for remote
     * package type 1, and starts the permission flow.
     */
    @Override
    public void onPreCreate(Bundle bundle) {
        AMapAppGlobal.setNewMapActivity(this);
        // These hooks set WingApplication.startAPP whenever they run while the app is not in the
        // foreground. onAjxShow skips the launch-time report while that flag is set.
        if (!AppStateChecker.isAppForeground(this)) {
            WingApplication.startAPP = true;
        }
        PermissionUtil.addPermissionObserver(this.permissionObserver);
        PerformanceReporter.getInstance().registerBatteryReceiver(AMapAppGlobal.getApplication().getApplicationContext());
        PageTracer.trace("NewMapActivity.onActivityCreate");
        if (!shouldExitProcess()) {
            this.savedState = bundle;
            Application application = AMapAppGlobal.getApplication();
            if (application instanceof BaseMapApplication) {
                ImmersiveStatusBarUtil.updateSupportFlag(((BaseMapApplication) application).isSupportImmersive());
            }
            ScenarioRecorder.recordScenario("NewMapActivity-onActivityCreate");
            ActivityHolder.setCurrentActivity(this);
            this.schemeHandler = new SchemeHandler(this);
            this.startupHelper = new StartupHelper(this);
            if (!this.startupGuard.shouldBlockStartup()) {
                if (this.shouldExit) {
                    ProcessGuard.clearTask(this);
                    finish();
                    System.exit(0);
                } else {
                    init();
                    if (RemotePackageConfig.getType(AMapAppGlobal.getApplication()) == 1) {
                        bindKeepAliveService();
                    }
                    initPermissionFlow();
                    AlcLogger.log("info", "statistic_user", "", "appStart");
                    ScenarioRecorder.recordScenario("NewMapActivity-onActivityCreated");
                    AppStatsMonitor.reportProcessExit(this);
                }
            }
        }
    }

    /**
     * Cancels pending scheme work even when the guard is active. Without the guard, it releases
     * the map subsystems (only if init() ran), resets the recorder, unregisters the requester and
     * then ends the process.
     */
    @Override
    public void onDestroyHook() {
        if (this.schemeHandler != null) {
            this.schemeHandler.cancelPending();
        }
        if (!this.startupGuard.guardActive) {
            PermissionUtil.removePermissionObserver(this.permissionObserver);
            if (this.initialized) {
                releaseAll();
            }
            ScenarioRecorder.reset();
            if (this.permissionRequester != null) {
                this.permissionRequester.dismissAndUnregister();
            }
            System.exit(0);
        }
    }

    /**
     * Moves flagC over to flagD. After init(), the new intent is handled here: launch extras or
     * scheme data are processed, any open permission dialog is dismissed and the permission flow
     * runs again. Before init(), the intent goes to the superclass.
     */
    @Override
    public void onNewIntentHook(Intent intent) {
        if (SystemUtils2.flagC) {
            SystemUtils2.flagD = true;
            SystemUtils2.flagC = false;
        }
        if (this.initialized) {
            handleLaunchIntent(intent);
            if (this.permissionRequester != null) {
                this.permissionRequester.dismissPermissionDialog();
            }
            initPermissionFlow();
            return;
        }
        super.onNewIntentHook(intent);
    }

    /**
     * Resets the global current-activity reference on every resume and reports pending routes even
     * while the guard is active. resumeAll runs only after init().
     */
    @Override
    public void onResumeHook() {
        if (!AppStateChecker.isAppForeground(this)) {
            WingApplication.startAPP = true;
        }
        AMapAppGlobal.setActivity(this);
        PerformanceReporter.getInstance().reportPendingRoutes();
        if (!this.startupGuard.guardActive) {
            this.paused = false;
            if (this.initialized) {
                resumeAll();
            }
        }
    }

    /**
     * Sets resumedFlag, so the next resumeAll relaunches the startup helper with false.
     */
    @Override
    public void onPauseHook() {
        if (!AppStateChecker.isAppForeground(this)) {
            WingApplication.startAPP = true;
        }
        if (!this.startupGuard.guardActive) {
            this.paused = true;
            this.resumedFlag = true;
            if (this.initialized) {
                pauseAll();
            }
        }
    }

    @Override
    public void onStartHook() {
        if (!AppStateChecker.isAppForeground(this)) {
            WingApplication.startAPP = true;
        }
        // activateAll and deactivateAll use pageHost and lifecycleDispatcher, which exist only
        // after init(), hence the initialized check.
        if (!this.startupGuard.guardActive && this.initialized) {
            activateAll();
        }
    }

    @Override
    public void onStopHook() {
        if (!this.startupGuard.guardActive && this.initialized) {
            deactivateAll();
        }
    }

    @Override
    public void onRestartHook() {
        if (!AppStateChecker.isAppForeground(this)) {
            WingApplication.startAPP = true;
        }
        if (!this.startupGuard.guardActive) {
            onRestartInternal();
        }
    }

    public final void onRestartInternal() {
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        AMapAppGlobal.setActivity(this);
    }

    /**
     * An intent whose data scheme equals the app's own scheme is handled inside the app by
     * schemeHandler and never started as an activity. This requires onPreCreate to have created
     * schemeHandler.
     */
    @Override
    public void startActivity(Intent intent) {
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null && serverkey.getAppScheme().equals(data.getScheme())) {
                this.schemeHandler.handleIntent(intent);
                return;
            }
        }
        super.startActivity(intent);
    }

    /**
     * Every result first goes to ModuleSchemeTest and to the current page when it is an
     * AbstractBasePage; the request code then selects any extra handling. For 1701 and 1702, the
     * pending write-settings callback gets false (after a toast) if the permission is still
     * missing, otherwise true, and is then cleared so it fires once. Code 1000 is consumed with no
     * further action.
     */
    @Override
    public void onActivityResultHook(int requestCode, int resultCode, Intent data) {
        boolean granted = true;
        ModuleSchemeTest.onActivityResult(getApplicationContext(), requestCode, resultCode, data);
        PageHost currentPage = ComponentRegistry.getDefaultKey();
        if (currentPage != null && (currentPage instanceof AbstractBasePage)) {
            ((AbstractBasePage) currentPage).onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 12368) {
            handleScreenshotIntent();
        } else if (this.writeSettingsCallback != null && requestCode == 1701) {
            if (!PermissionUtil.hasWriteSettingsPermission(this)) {
                ToastHelper.showLong(ResourceUtil.getString(R.string.permission_tip_write_settings));
                granted = false;
            }
            if (this.writeSettingsCallback != null) {
                this.writeSettingsCallback.onResult(granted);
            }
            this.writeSettingsCallback = null;
        } else if (this.writeSettingsCallback != null && requestCode == 1702) {
            if (!PermissionUtil.hasOverlayPermission(this)) {
                ToastHelper.showLong(ResourceUtil.getString(R.string.permission_tip_overlay));
                granted = false;
            }
            if (this.writeSettingsCallback != null) {
                this.writeSettingsCallback.onResult(granted);
            }
            this.writeSettingsCallback = null;
        } else if (requestCode != 1000) {
            // Code 1705 reruns the permission flow. Codes 1008 and 1009 are forwarded to their
            // modules.
            if (requestCode == 1008) {
                ModuleAmapApp.onActivityResult(getApplicationContext(), requestCode, resultCode, data);
            } else if (requestCode == 1705) {
                initPermissionFlow();
            } else if (requestCode == 1009) {
                ModuleFloatingWindow.onActivityResult(getApplicationContext(), requestCode, resultCode, data);
            } else if (requestCode == 10086) {
                String str = "onactivityresult:resultCode:" + resultCode;
                if (this.activityResultCallback != null) {
                    this.activityResultCallback.callback(resultCode == Activity.RESULT_CANCELED);
                }
                this.activityResultCallback = null;
            }
        }
    }

    /**
     * Compares the remote package type with 1. The same comparison elsewhere chooses keep-alive
     * binding, TTS initialization, the dark status bar and the delayed splash removal.
     */
    public final boolean isRemotePackage() {
        return RemotePackageConfig.getType(AMapAppGlobal.getApplication()) == 1;
    }

    /**
     * When ProcessGuard reports the process as blocked, finishes the activity and ends the
     * process. System.exit does not return normally, so the true result is not seen in a normal
     * run.
     */
    public final boolean shouldExitProcess() {
        if (!ProcessGuard.isBlocked(this)) {
            return false;
        }
        finish();
        System.exit(0);
        return true;
    }

    /**
     * Removes the overlay from the location listeners before destroying it. Clears the handler so
     * no delayed toast fires after teardown, then destroys the navi view, stops upgrades and drops
     * the activity listener. The page host is destroyed and the process exits only when shouldExit
     * is false.
     */
    public final void releaseAll() {
        LogWriter.getInstance().log("NewMapActivity onDestroyOver", null);
        AjxInit.noop();
        if (this.locationOverlay != null) {
            LocationProxy.getInstance().removeSearchListener(this.locationOverlay);
            this.locationOverlay.destroy();
        }
        mapInitialized = false;
        this.handler.removeCallbacksAndMessages(null);
        if (this.naviHolder != null) {
            this.naviHolder.onDestroy();
        }
        AjxUpgradeManager.getInstance().stopUpdate();
        unregisterActivityListener();
        if (!this.shouldExit) {
            this.startupHelper.release();
            WingAppHelper.getInstance().onAppStart();
            this.pageHost.getLifecycle().destroy();
            this.lifecycleDispatcher = null;
            Ajx.getInstance().stopService(PagePaths.servicePage);
            System.exit(0);
        }
    }

    /**
     * Idempotent because of initialized, which is set first so a re-entrant call returns at once.
     * The order matters: setContentView must come before every findViewById, the layer views must
     * be found before initMap adds the map to sctxView, and initStartupFlow must create
     * idleTaskQueue before the TTS task is added to it.
     */
    public final void init() {
        if (!this.initialized) {
            this.initialized = true;
            mapInitialized = true;
            WingAppHelper.getInstance().initService();
            ScenarioRecorder.recordScenario("NewMapActivity-setGLMapViewMode");
            setContentView(R.layout.map_activity);
            this.splashBgLayout = (RelativeLayout) findViewById(R.id.splash_bg);
            this.splashMaskView = (ImageView) findViewById(R.id.mapview_mask);
            PopWindowManager.init((FrameLayout) findViewById(R.id.push_layout));
            Application application = AMapAppGlobal.getApplication();
            if (application instanceof BaseMapApplication) {
                boolean isSupportImmersive = ((BaseMapApplication) application).isSupportImmersive();
                ImmersiveStatusBarUtil.updateSupportFlag(isSupportImmersive);
                // With immersive mode, the status bar becomes transparent with dark icons for
                // package type 1 and light icons otherwise.
                if (isSupportImmersive) {
                    if (RemotePackageConfig.getType(AMapAppGlobal.getApplication()) == 1) {
                        ImmersiveStatusBarUtil.setStatusBarDarkMode(this, Color.parseColor("#00000000"));
                    } else {
                        ImmersiveStatusBarUtil.setStatusBarLightMode(this, Color.parseColor("#00000000"));
                    }
                } else {
                    // Without immersive support, the mask is shifted up by the status-bar height
                    // so it still covers the top edge. For example, a 72 px status bar gives a
                    // topMargin of -72.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.topMargin = -ScreenUtil.getStatusBarHeight(this);
                    this.splashMaskView.setLayoutParams(layoutParams);
                }
            }
            initFragmentContainer();
            initListeners();
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.fl_content_view);
            this.sctxView = (RelativeLayout) findViewById(R.id.sctx_view);
            this.bottomView = (RelativeLayout) findViewById(R.id.bottom_view);
            this.customView = (RelativeLayout) findViewById(R.id.custom_view);
            this.settingView = (RelativeLayout) findViewById(R.id.setting_view);
            this.topView = (LinearLayout) findViewById(R.id.top_view);
            initMap();
            // Low-density screens are locked to portrait.
            if (ScreenAppInfo.isLowDensityScreen()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            this.splashLayout = (FrameLayout) findViewById(R.id.splash_layout);
            // The splash is shown after the map is created. pageDataSource and splashCallback
            // report back to this activity when it closes and whether an ad is ready.
            this.splashController = new SplashController(this, getSupportFragmentManager(), this.splashLayout, this.pageDataSource, this.splashCallback);
            this.splashController.showSplash();
            initStartupFlow();
            WxPayEntryActivityUtil.setIWxPayEntryActivityUtil(new WxPayEntryHandler());
            DDShareActivityUtil.setIDDShareActivityUtil(new DDShareHandler());
            // serverkey.init runs only while PagePaths.initialized is false.
            if (!PagePaths.initialized) {
                serverkey.init();
            }
            initPermissionViews();
            this.idleTaskQueue.addTask(new Task2() {
                @Override
                public void run() {
                    // The idle task starts TTS only for package type 1, and only when the TTS init
                    // state is not already 2.
                    if (RemotePackageConfig.getType(AMapAppGlobal.getApplication()) == 1 && TtsManager.getInstance().getInitState() != 2) {
                        TtsManager.getInstance().initializeTts();
                    }
                }
            });
            CroManager.getInstance().reinitIfStale();
            AlcLogger.scheduleUpload();
        }
    }

    /**
     * Finds the rationale banner views and pushes the permission block down by the status-bar
     * height so the bar does not cover it.
     */
    public final void initPermissionViews() {
        this.permissionDescLayout = (ViewGroup) findViewById(R.id.native_permission_desc_layout);
        View permissionView = findViewById(R.id.llIncludePermission);
        this.permissionNameView = (TextView) findViewById(R.id.tvPermissionName);
        this.permissionDescView = (TextView) findViewById(R.id.tvPermissionDesc);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) permissionView.getLayoutParams();
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this);
        String str = "statusBarHeight = " + layoutParams.topMargin;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Padding is updated only after init(), because permissionDescLayout is inflated there.
        if (this.initialized) {
            updateContentPadding(configuration);
        }
    }

    @Override
    public boolean isPaused() {
        return this.paused;
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running. serviceBound lets isActive unbind
     * and stop it later.
     */
    public final void bindKeepAliveService() {
        bindService(new Intent(this, KeepAliveService.class), this.keepAliveConnection, Context.BIND_AUTO_CREATE);
        this.serviceBound = true;
    }

    /**
     * Removes every fragment the fragment manager already holds, for example ones restored from
     * saved state, in one committed transaction, so the page stack starts empty. The patch
     * callbacks and the page host are set up next. The JS service is started before the main page
     * opens, and the main page is opened here only for package type 0.
     */
    public void initFragmentContainer() {
        System.currentTimeMillis();
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    beginTransaction.remove(fragment);
                }
            }
        }
        beginTransaction.commit();
        PatchCallbacks.fireStop(new StopEventHandler());
        PatchCallbacks.fireStart(new StartEventHandler());
        PatchCallbacks.setPageListener(new PageLifecycleListener());
        PatchCallbacks.setReadyChecker(new MapReadyChecker());
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fragment_container);
        FrameLayout alertLayout = (FrameLayout) findViewById(R.id.alert_layout);
        ViewLayerStack layerStack = this.viewLayerStack = new ViewLayerStack(alertLayout);
        registerWingListener(pageHost = new PageHost2(this, frameLayout, EntryStack.class, layerStack));
        PageTracer.trace("NewMapActivity.initFragmentContainer startJsService");
        LaunchTimer.getNativeStartTime().markAjxStart();
        PerformanceReporter.getInstance().setServiceTime(System.currentTimeMillis());
        // The service page path is passed both as the service name and as its page URL.
        Ajx.getInstance().startService(PagePaths.servicePage, PagePaths.servicePage);
        if (RemotePackageConfig.getType(AMapAppGlobal.getApplication()) == 0) {
            ValueStore valueStore = new ValueStore();
            valueStore.putString("url", PagePaths.mainPage);
            pageHost.openPage(Ajx3Page.class, valueStore);
        }
    }

    /**
     * Requires init() to have found sctxView and onPreCreate to have stored savedState. The navi
     * map starts at zoom 12 with the overlay, compass and my-location layer off. Rotation and the
     * zoom controls are disabled, and zoom gestures are centred on the screen. Rendering stays off
     * until other code enables it.
     */
    public final void initMap() {
        MapsInitializer.setExceptionLogger(new ExceptionLogger() {
            private MapSharePreference mPreference = new MapSharePreference(MapSharePreference.SharePreferenceName.APP_Cloud_Config);

            @Override
            public void onException(Throwable th) {
            }

            @Override
            public void onDownloaderException(int i, int i2) {
            }
        });
        this.naviHolder = new NaviViewHolder(this);
        this.sctxView.addView(this.naviHolder.getView());
        this.naviHolder.onCreate(this.savedState);
        MapAdapterViewOptions mapAdapterViewOptions = new MapAdapterViewOptions();
        mapAdapterViewOptions.setOverlayEnabled(false);
        mapAdapterViewOptions.setCompassEnabled(false);
        mapAdapterViewOptions.setMyLocationEnabled(false);
        mapAdapterViewOptions.setZoomLevel(12);
        this.naviHolder.setNaviOptions(mapAdapterViewOptions);
        this.naviHolder.setViewMode(0);
        MapHandle mapHandle = new MapHandle(this.naviHolder);
        mapHandle.getUiSettings().setRotateGesturesEnabled(false);
        mapHandle.getUiSettings().setGestureScaleByMapCenter(true);
        mapHandle.getUiSettings().setZoomInByScreenCenter(true);
        mapHandle.getUiSettings().setZoomControlsEnabled(false);
        this.locationOverlay = new LocationOverlay(this, this.naviHolder.getMap());
        mapHandle.setRenderingEnabled(false);
        // When the map has loaded, map-ready is dispatched again. For package type 0, the map is
        // switched to the normal type with traffic off.
        mapHandle.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                VAppManager.getInstance().dispatchMapReady();
                if (RemotePackageConfig.getType(AMapAppGlobal.getApplication()) == 0) {
                    naviHolder.getMap().setMapType(AMap.MAP_TYPE_NORMAL);
                    naviHolder.getMap().setTrafficEnabled(false);
                }
            }
        });
        MapBridge.getInstance().bindMapHandle(mapHandle);
        CroManager.getInstance().init(this);
    }

    /**
     * Builds a new requester each time. If all permissions are already held, dispatches the VApp
     * onCreate and marks login as ready. Otherwise it calls the grant listener directly, which
     * also sets loginReady, makes sure init() has run and, once a page has shown, calls onAjxShow.
     */
    public final void initPermissionFlow() {
        this.permissionRequester = createPermissionRequester(new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences));
        if (PermissionRequester.hasAllPermissions(this)) {
            ScenarioRecorder.recordScenario("NewMapActivity-init");
            VAppManager.getInstance().dispatchOnCreate();
            ScenarioRecorder.recordScenario("NewMapActivity-dispatchActivityOnCreateWithPermission");
            this.loginReady = true;
            return;
        }
        this.permissionGrantListener.onPermissionsGranted();
    }

    /**
     * Each entry pairs a primary permission with its rationale text and a companion permission:
     * coarse with fine location, and write with read storage.
     */
    public final PermissionRequester createPermissionRequester(MapSharePreference mapSharePreference) {
        List<PermissionEntry> arrayList = new ArrayList<>();
        arrayList.add(new PermissionEntry("android.permission.ACCESS_COARSE_LOCATION", getString(R.string.permission_explain_location), "android.permission.ACCESS_FINE_LOCATION"));
        arrayList.add(new PermissionEntry("android.permission.WRITE_EXTERNAL_STORAGE", getString(R.string.permission_explain_storage), "android.permission.READ_EXTERNAL_STORAGE"));
        return new PermissionRequester(this, arrayList);
    }

    /**
     * Creates the lifecycle dispatcher and starts the library update thread, then installs the
     * screen receiver, the screenshot watcher, the preference flags and the activity listener.
     * Finally, it restarts location in the background if permission is held.
     */
    public final void initListeners() {
        this.lifecycleDispatcher = new LifecycleDispatcher();
        new LibUpdateThread(this);
        this.screenOffReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Screen off pauses location unless this is the remote package. Screen on stops
                // location while the app is in the foreground. The connectivity action in the
                // filter matches neither branch.
                if (action.equals("android.intent.action.SCREEN_OFF")) {
                    if (!isRemotePackage()) {
                        LocationProxy.getInstance().pause();
                    }
                } else if (action.equals("android.intent.action.SCREEN_ON") && ScreenAppInfo.isAppForeground()) {
                    LocationProxy.getInstance().stop();
                }
            }
        };
        MapSharePreference mapSharePreference = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
        // The preference is read once here, so a later change takes effect only when the activity
        // is created again.
        final boolean listenScreenshot = mapSharePreference.getBooleanValue("ajx_listen_screenshot", true);
        (this.screenshotWatcher = ScreenshotWatcher.create(this)).setListener(new ScreenshotWatcher.Listener() {
            @Override
            public void onScreenshot(String str) {
                LogWriter.getInstance().log("onScreenShot callback ImgPath: " + str, null);
                // Screenshots taken while the activity is paused are ignored. Otherwise the
                // current page is reported, and then either the alert is shown or, when the
                // preference is off, the path is sent to navCallback.
                if (!inBackground) {
                    reportCurrentPageScreen();
                    if (listenScreenshot) {
                        AlertUtils.showAlertWithCancel(NewMapActivity.this.getString(R.string.screenshot_alert_title), NewMapActivity.this.getString(R.string.screenshot_alert_message), NewMapActivity.this.getString(R.string.screenshot_alert_ok), null);
                    } else if (navCallback != null) {
                        JSONObject jSONObject = new JSONObject();
                        try {
                            jSONObject.put("screenCaptured", true);
                            jSONObject.put("imgFilePath", "file://" + str);
                        } catch (JSONException e) {
                        }
                        navCallback.callback(jSONObject);
                    }
                }
            }
        });
        this.screenshotWatcher.startWatching();
        // flagA comes from ajx_accessibility (default false). flagB comes from the cloud-config
        // key sctxLongLinkEnable (default false).
        SystemUtils2.flagA = mapSharePreference.getBooleanValue("ajx_accessibility", false);
        SystemUtils2.flagB = new MapSharePreference(MapSharePreference.SharePreferenceName.APP_Cloud_Config).getBooleanValue("sctxLongLinkEnable", false);
        registerActivityListener();
        // Runs the location restart on the application executor, off the main thread.
        BaseMapApplication.getExecutorService().submit(new Runnable() {
            @Override
            public void run() {
                if (PermissionRequester.hasLocationPermission(NewMapActivity.this)) {
                    LocationProxy.getInstance().restartLocation();
                }
            }
        });
    }

    /**
     * Unregisters the previous listener first, so repeated calls leave a single listener
     * registered. onServiceBound schedules message 100 after 500 ms and marks crash logs as
     * background. onServiceStopped cancels the message and marks them foreground, so returning
     * within 500 ms suppresses the toast.
     */
    public final void registerActivityListener() {
        unregisterActivityListener();
        ErrorReporter.addActivityListener(this.activityListener = new ActivityStackListener.ServiceEventListener() {
            @Override
            public void onServiceStarted(@NonNull Class<?> cls) {
            }

            @Override
            public void onServiceStopped(@NonNull Class<?> cls) {
                handler.removeMessages(100);
                CrashLogUtil.setForeground(true);
            }

            @Override
            public void onServiceBound(@NonNull Class<?> cls) {
                handler.sendEmptyMessageDelayed(100, 500L);
                CrashLogUtil.setForeground(false);
            }
        });
    }

    /**
     * activityListener is not cleared, so a later call removes the same listener again.
     */
    public final void unregisterActivityListener() {
        if (this.activityListener != null) {
            ErrorReporter.removeActivityListener(this.activityListener);
        }
    }

    /**
     * Takes the last registry item as the topmost page. For an Ajx3Page, the reported path is its
     * JS path unless StringStack is non-empty, in which case the stack's top entry is used. A
     * WebViewPage reports its URL, and other page types report nothing.
     */
    public final void reportCurrentPageScreen() {
        ArrayList<Page2> allItems = ComponentRegistry.getAllItems();
        if (allItems != null && !allItems.isEmpty()) {
            PageHost keyAt = ComponentRegistry.getKeyAt(allItems.size() - 1);
            if (keyAt != null) {
                if (keyAt instanceof Ajx3Page) {
                    String jsPath = ((Ajx3Page) keyAt).getAjxView().getAjxContext().getJsPath();
                    if (StringStack.getInstance().size() > 0) {
                        jsPath = StringStack.getInstance().peek();
                    }
                    reportScreenshotPath(jsPath);
                } else if (keyAt instanceof WebViewPage) {
                    reportScreenshotPath(((WebViewPage) keyAt).getWebViewUrl());
                }
            }
        }
    }

    /**
     * Sends the path under the "system" category with the event name dri-screenshot-a. A failed
     * put is printed, and the event is still sent.
     */
    public final void reportScreenshotPath(String str) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("path", str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventTracker.track("system", "dri-screenshot-a", jSONObject);
    }

    public final void registerScreenReceiver() {
        if (!this.receiverRegistered) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.SCREEN_OFF");
            intentFilter.addAction("android.intent.action.SCREEN_ON");
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(this.screenOffReceiver, intentFilter);
            this.receiverRegistered = true;
        }
    }

    /**
     * The overlay and navi helpers below do nothing before initMap has created locationOverlay and
     * naviHolder.
     */
    public void showLocationMarker(int i) {
        if (this.locationOverlay != null) {
            this.locationOverlay.showMarker(i);
        }
    }

    public void showCurrentLocation() {
        if (this.locationOverlay != null) {
            this.locationOverlay.showAtCurrentLocation();
        }
    }

    public void hideLocationOverlay() {
        if (this.locationOverlay != null) {
            this.locationOverlay.hideLocation();
        }
    }

    public void hideMaskView() {
        if (this.locationOverlay != null) {
            this.locationOverlay.clearAnimation();
        }
    }

    public void applyNaviDefaults() {
        if (this.naviHolder != null) {
            this.naviHolder.applyDefaultOptions();
        }
    }

    /**
     * Runs only while mapInitialized is true. Stale recents data is cleared before the startup
     * helper launches. The queued idle task binds WingAppHelper and initializes services once
     * onAjxShow registers the idle handler. The launch intent is then dispatched, and map-ready is
     * announced.
     */
    public final void initStartupFlow() {
        if (mapInitialized) {
            clearIntentIfRelaunch(getIntent());
            this.startupHelper.launch(true);
            handleScreenshotIntent();
            this.idleTaskQueue = new IdleTaskQueue().addTask(new Task2() {
                @Override
                public void run() {
                    WingAppHelper.getInstance().bindActivity(NewMapActivity.this);
                    ServiceInitializer.getInstance().init(AMapAppGlobal.getApplication());
                }
            });
            dispatchLaunchIntent();
            VAppManager.getInstance().dispatchMapReady();
        }
    }

    /**
     * Passes the focus state to WingAppHelper and to the current page, and lets the immersive
     * status-bar helper react when immersive mode is supported.
     */
    public final void handleWindowFocus(boolean z) {
        WingAppHelper.getInstance().setForeground(z);
        PageHost currentPage = ComponentRegistry.getDefaultKey();
        if (currentPage != null && (currentPage instanceof AbstractBasePage)) {
            ((AbstractBasePage) currentPage).onWindowFocusChanged(z);
        }
        Application application = AMapAppGlobal.getApplication();
        if ((application instanceof BaseMapApplication) && ((BaseMapApplication) application).isSupportImmersive()) {
            ImmersiveStatusBarUtil.onActivityFocused(this);
        }
    }

    public final void handleScreenshotIntent() {
        if (ScreenshotHelper.isGpsEnabled(getApplication())) {
            isScreenshotEnabled();
        }
    }

    /**
     * Changes the given intent in place, so every later getIntent() from this activity sees no
     * data, an empty action and no extras.
     */
    public final void clearIntentIfRelaunch(Intent intent) {
        // Launched from recents: drop the stale launch data
        if (intent != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) {
            intent.setData(null);
            intent.setAction("");
            intent.replaceExtras(new Bundle());
        }
    }

    /**
     * Uses the current intent unless a pending intent exists and the current one has neither data
     * nor an action. For example, a plain launcher intent plus an earlier pending deep link
     * dispatches the pending link. Dispatch waits 150 ms, is skipped if the activity is finishing,
     * and clears pendingIntent afterwards.
     */
    public final void dispatchLaunchIntent() {
        if (this.schemeHandler == null) {
            return;
        }
        Intent intent = getIntent();
        final Intent intent2 = (this.pendingIntent == null || (intent != null && (intent.getData() != null || intent.getAction() != null))) ? intent : this.pendingIntent;
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NewMapActivity.this.isFinishing()) {
                    // A null intent goes to dispatchIntent; a non-null one goes to handleIntent.
                    if (intent2 != null) {
                        if (ComponentRegistry.getDefaultKey() == null) {
                            launchIntent = intent2;
                        }
                        schemeHandler.handleIntent(intent2);
                    } else {
                        schemeHandler.dispatchIntent(intent2);
                    }
                    pendingIntent = null;
                }
            }
        }, 150L);
    }

    /**
     * A background JS page URI in the extras opens that page directly. Otherwise, relaunch data is
     * cleared and the intent goes to schemeHandler, or, if the handler is not created yet and the
     * intent has an action or data, it is kept as pendingIntent.
     */
    public final void handleLaunchIntent(Intent intent) {
        if (intent != null) {
            String stringExtra = intent.getStringExtra("intent_background_ajx_uri");
            String stringExtra2 = intent.getStringExtra("intent_background_ajx_data");
            if (!TextUtils.isEmpty(stringExtra)) {
                ValueStore valueStore = new ValueStore();
                valueStore.putString("url", stringExtra);
                valueStore.putString("jsData", stringExtra2);
                Class cls = Ajx3Page.class;
                if (stringExtra2 != null) {
                    try {
                        JSONObject jSONObject = new JSONObject(stringExtra2);
                        if (jSONObject.has("validTime") && jSONObject.has("timeStamp")) {
                            long optLong = jSONObject.optLong("validTime");
                            long optLong2 = jSONObject.optLong("timeStamp");
                            // Expired requests are dropped. With timeStamp = now - 10000 and
                            // validTime = 5000, the elapsed 10000 exceeds 5000, so nothing opens.
                            // A zero or missing value turns the check off.
                            if (optLong > 0L && optLong2 > 0L && System.currentTimeMillis() - optLong2 > optLong) {
                                return;
                            }
                        }
                        if (jSONObject.has("isDialogPage")) {
                            String string = jSONObject.getString("isDialogPage");
                            // isDialogPage set to a true string opens the page as an
                            // Ajx3DialogPage. Malformed JSON is ignored, and the page then opens
                            // as a normal Ajx3Page.
                            if (!TextUtils.isEmpty(string) && StringUtils.parseBoolean(string)) {
                                cls = Ajx3DialogPage.class;
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                // When a page already exists, the new page is registered through it; otherwise the
                // page host opens it as the first page.
                ProviderCallback pageContext = ComponentRegistry.getDefaultKey();
                if (pageContext != null) {
                    pageContext.registerTyped(cls, valueStore);
                } else {
                    this.pageHost.openPage(cls, valueStore);
                }
                return;
            }
            clearIntentIfRelaunch(intent);
            handleSchemeUri(intent.getData());
        }
        if (this.schemeHandler != null) {
            this.schemeHandler.dispatchIntent(intent);
        } else if (intent != null && (!TextUtils.isEmpty(intent.getAction()) || intent.getData() != null)) {
            this.pendingIntent = intent;
        }
    }

    public final void handleSchemeUri(Uri uri) {
        if (uri != null) {
            String scheme = uri.getScheme();
            if (!TextUtils.isEmpty(scheme) && !scheme.equals(((SchemeNames.Schemes) null).appScheme)) {
                scheme.equals(((SchemeNames.Schemes) null).webScheme);
            }
        }
    }

    /**
     * Finishes startup if init() has not run yet; if a page has already shown, it calls onAjxShow
     * again.
     */
    public void ensureInitialized() {
        if (!this.initialized) {
            init();
        } else if (this.started) {
            onAjxShow();
        }
    }

    /**
     * Every call records show timings. The launch report is sent only once, on a first visit that
     * is not flagged by startAPP, and a WebViewPage marks the visit without reporting. started is
     * set before the loginReady check so the grant listener can call this again later. Past that
     * check, package type 1 hides the splash after a delay when a page exists, other types remove
     * it at once, and deferred app init plus the idle handler run on each such call.
     */
    @Override
    public void onAjxShow() {
        PerformanceReporter.getInstance().markAjxShow();
        LaunchTimer.getNativeStartTime().markAjxShow();
        if (!WingApplication.startAPP && !this.startupDone && !this.pageVisited) {
            PageHost currentPage = ComponentRegistry.getDefaultKey();
            if (currentPage instanceof WebViewPage) {
                this.pageVisited = true;
            } else if (currentPage instanceof Ajx3Page) {
                this.pageVisited = true;
                LaunchTimer.getNativeStartTime().reportLaunch();
                PerformanceReporter.getInstance().reportLaunch(System.currentTimeMillis());
            }
        }
        this.started = true;
        if (!this.loginReady) {
            return;
        }
        if (RemotePackageConfig.getType(AMapAppGlobal.getApplication()) == 1) {
            if (ComponentRegistry.getDefaultKey() != null) {
                hideSplashDelayed();
                LogWriter.getInstance().log("NewMapActivity onAjxShow() pageContext != null  ", null);
            }
        } else {
            this.splashBgLayout.setBackgroundColor(Color.parseColor("#00000000"));
            this.splashMaskView.setImageDrawable(null);
            this.splashBgLayout.removeAllViews();
            this.splashBgLayout.setVisibility(View.GONE);
        }
        ((BaseMapApplication) AMapAppGlobal.getApplication()).startDelayInit();
        this.idleTaskQueue.registerIdleHandler();
    }

    /**
     * Does something only while the mask is still visible, and clears the splash background and
     * mask after 400 ms.
     */
    public final void hideSplashDelayed() {
        ImageView maskView = this.splashMaskView;
        if (maskView != null && maskView.getVisibility() != View.GONE) {
            this.splashMaskView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    splashBgLayout.setBackgroundColor(Color.parseColor("#00000000"));
                    splashBgLayout.removeAllViews();
                    splashBgLayout.setVisibility(View.GONE);
                    splashMaskView.setImageDrawable(null);
                }
            }, 400L);
        }
    }

    /**
     * Forwards the configuration to the registry, then sets horizontal banner padding to 50 dp in
     * landscape and 25 dp otherwise. At a density of 3, that is 150 px or 75 px per side. Requires
     * initPermissionViews to have run.
     */
    public final void updateContentPadding(Configuration configuration) {
        ComponentRegistry.onConfigurationChanged(configuration);
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.permissionDescLayout.setPadding(DensityUtils.dpToPx(this, 50.0f), 0, DensityUtils.dpToPx(this, 50.0f), 0);
        } else {
            this.permissionDescLayout.setPadding(DensityUtils.dpToPx(this, 25.0f), 0, DensityUtils.dpToPx(this, 25.0f), 0);
        }
    }

    /**
     * Hides and empties the splash, restores the current Ajx3Page's status-bar style and runs
     * onAjxShow. Status 0 or 2 turns off the ad cache and sends "[]" to mapCallback. One second
     * later, the guide-view flag is cleared and "0" is posted to the JS module.
     */
    public final void onPageClosed(int i) {
        this.splashLayout.setVisibility(View.GONE);
        this.splashLayout.removeAllViews();
        this.splashLayout.postInvalidate();
        PageHost currentPage = ComponentRegistry.getDefaultKey();
        if (currentPage instanceof Ajx3Page) {
            ((Ajx3Page) currentPage).applyStatusBarStyle();
        }
        onAjxShow();
        if (i == 0 || i == 2) {
            AdCacheManager.enabled = false;
            if (this.mapCallback != null) {
                this.mapCallback.callback("[]");
            }
        }
        this.splashLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdCacheManager.setGuideViewShown(false);
                Ajx.getInstance().postModuleMessageToAjx("_native_guideview_show", "0");
            }
        }, 1000L);
    }

    /**
     * Sets inBackground first so screenshot callbacks stop. It then pauses the overlay, the page
     * lifecycle, the screen receiver, the location cache, the navi view, the popup page and the
     * dispatcher. The splash is paused only when an ad is active and ready.
     */
    public final void pauseAll() {
        this.inBackground = true;
        if (this.locationOverlay != null) {
            this.locationOverlay.onPause();
        }
        this.pageHost.getLifecycle().pause();
        WingAppHelper.getInstance().onAppStop();
        unregisterScreenReceiver();
        LocationProxy.getInstance().clearCache();
        if (this.naviHolder != null) {
            this.naviHolder.onPause();
        }
        onAfterPause();
        PopWindowManager.getInstance().hidePage();
        this.lifecycleDispatcher.pause();
        if (AdCacheManager.enabled && this.splashAdReady) {
            this.splashController.pauseSplash();
        }
    }

    /**
     * Empty hook called from pauseAll; subclasses may override it.
     */
    public void onAfterPause() {
    }

    /**
     * Resumes the navi view and adds the overlay back as a location listener, then clears
     * inBackground and re-registers the screen receiver. After an earlier pause, the startup
     * helper is relaunched with false. The page lifecycle, dispatcher, popup page and (when an ad
     * is active and ready) the splash are resumed.
     */
    public final void resumeAll() {
        if (this.naviHolder != null) {
            this.naviHolder.onResume();
        }
        if (this.locationOverlay != null) {
            LocationProxy.getInstance().addSearchListener(this.locationOverlay);
            this.locationOverlay.onResume();
        }
        this.inBackground = false;
        WingAppHelper.getInstance().onAppPause();
        AjxUpgradeManager.getInstance().checkUpgrade();
        registerScreenReceiver();
        if (this.resumedFlag) {
            this.startupHelper.launch(false);
        }
        this.pageHost.getLifecycle().resume();
        this.lifecycleDispatcher.resume();
        PopWindowManager.getInstance().showPage();
        if (AdCacheManager.enabled && this.splashAdReady) {
            this.splashController.resumeSplash();
        }
        CroManager.getInstance().reinitIfStale();
    }

    /**
     * Starts the page lifecycle and the dispatcher and reports the app as active.
     */
    public final void activateAll() {
        WingAppHelper.getInstance().onActivityResume(this);
        this.pageHost.getLifecycle().start();
        this.lifecycleDispatcher.start();
        AppActiveReporter.getInstance().onStart();
    }

    /**
     * Stops the page lifecycle and the dispatcher and records the same current time into both
     * timestamps.
     */
    public final void deactivateAll() {
        this.pageHost.getLifecycle().stop();
        this.lastPauseTime = System.currentTimeMillis();
        this.lastResumeTime = System.currentTimeMillis();
        WingAppHelper.getInstance().onActivityPause(this);
        this.lifecycleDispatcher.stop();
    }

    /**
     * The flag is reset even if nothing was registered, which keeps it in line with
     * registerScreenReceiver.
     */
    public final void unregisterScreenReceiver() {
        if (this.receiverRegistered) {
            unregisterReceiver(this.screenOffReceiver);
        }
        this.receiverRegistered = false;
    }

    /**
     * Calls isActive for its release side effects and ignores the result. Reports exit, finishes
     * the activity, asks the system to kill this package's background processes and ends the
     * process.
     */
    @Override
    public void exitApp() {
        LogWriter.getInstance().log("NewMapActivity onExitApp", null);
        if (this.schemeHandler != null && this.schemeHandler.hasPending()) {
            DeviceInfo2.setListener(null);
        }
        // Releases location, navigation, the screenshot watcher and the keep-alive binding. It
        // returns true on every path that returns normally, including when AMapException is
        // caught.
        isActive();
        PerformanceReporter.getInstance().release();
        ExitReporter.getInstance().report();
        super.onBackPressed();
        finish();
        ((ActivityManager) getSystemService("activity")).killBackgroundProcesses(getPackageName());
        System.exit(0);
    }

    @Override
    public boolean isActive() {
        try {
            mapInitialized = false;
            ToastHelper.cancel();
            this.handler.removeCallbacksAndMessages(null);
            DeviceInfo2.resetInfo();
            DeviceInfo2.releaseInfo();
            DeviceInfo2.setListener(null);
            if (RemotePackageConfig.getType(AMapAppGlobal.getApplication()) == 1) {
                FileUtils2.release();
            }
            LocationProxy.getInstance().release();
            AMapNavi.getInstance(getApplicationContext());
            AMapNavi.destroy();
            if (this.screenshotWatcher != null) {
                this.screenshotWatcher.stopWatching();
                this.screenshotWatcher = null;
            }
            // Unbinds before stopping the service, and clears serviceBound so a second call does
            // nothing here.
            if (this.serviceBound) {
                unbindService(this.keepAliveConnection);
                this.serviceBound = false;
                stopService(new Intent(this, KeepAliveService.class));
            }
        } catch (AMapException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void handleIntent(Intent intent) {
        this.schemeHandler.handleIntent(intent);
    }

    /**
     * An open popup takes priority: it is dismissed and dropped, and the page stack does not see
     * the press. Otherwise the press goes to the top page once init() has run.
     * IllegalStateException is printed and swallowed.
     */
    @Override
    public void onBackPressed() {
        try {
            if (this.popupWindow != null) {
                if (this.popupWindow.isShowing()) {
                    this.popupWindow.dismiss();
                }
                this.popupWindow = null;
            } else if (this.initialized) {
                dispatchBackPressed();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * The press goes to the top page of pageHost's stack; nothing happens when the stack is empty.
     */
    public final void dispatchBackPressed() {
        Page2 topPage = this.pageHost.getStack().getTopPage();
        if (topPage != null) {
            topPage.onBackPressed();
        }
    }

    /**
     * The current page may consume the key; otherwise default handling applies.
     */
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (this.initialized && dispatchKeyToPage(i, keyEvent)) {
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    public final boolean dispatchKeyToPage(int i, KeyEvent keyEvent) {
        PageHost currentPage = ComponentRegistry.getDefaultKey();
        if (currentPage != null && currentPage instanceof AbstractBasePage && ((AbstractBasePage) currentPage).onKeyDownPage(i, keyEvent)) {
            return true;
        }
        return false;
    }

    @Override
    public void setPermissionCallback(PermissionUtil.PermissionCallback permissionCallback2) {
        this.permissionCallback = permissionCallback2;
    }

    @Override
    public void setWriteSettingsCallback(PermissionUtil.PermissionCallback permissionCallback2) {
        this.writeSettingsCallback = permissionCallback2;
    }

    /**
     * Layer 0 is the bottom container, 1 the custom container, 2 a full-screen popup and 3 the
     * status-bar strip. Views are added without removing earlier ones, so clearLayer must run
     * before a replacement. A null view hides layer 0 or 1, and a null view in layer 0 also clears
     * bottomVisible.
     */
    @Override
    public void setLayerView(int i, View view) {
        switch (i) {
            case 0:
                if (view != null) {
                    this.bottomVisible = true;
                    this.bottomView.setVisibility(View.VISIBLE);
                    this.bottomView.addView(view);
                    return;
                }
                this.bottomVisible = false;
                this.bottomView.setVisibility(View.GONE);
                return;
            case 1:
                if (view == null) {
                    this.customView.setVisibility(View.GONE);
                    return;
                } else {
                    this.customView.setVisibility(View.VISIBLE);
                    this.customView.addView(view);
                    return;
                }
            case 2:
                // The popup is focusable and touchable outside, with a transparent background, and
                // is shown at the bottom of settingView. onBackPressed and clearLayer(2) dismiss
                // it.
                this.popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                this.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
                this.popupWindow.setFocusable(true);
                this.popupWindow.setOutsideTouchable(true);
                this.popupWindow.showAtLocation(this.settingView, Gravity.BOTTOM, 0, 0);
                return;
            case 3:
                if (!this.bottomVisible) {
                    this.topView.setVisibility(View.GONE);
                    return;
                }
                // The strip is one status-bar height tall and black. For example, a 63 px status
                // bar gives a 63 px strip.
                int statusBarHeight = ImmersiveStatusBarUtil.getStatusBarHeight(this);
                this.topView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
                this.topView.setVisibility(View.VISIBLE);
                this.topView.setBackgroundColor(Color.parseColor("#000000"));
                return;
            default:
                return;
        }
    }

    /**
     * Layers 0 and 1 lose their children but keep their visibility. Layer 2 dismisses and drops
     * the popup, and layer 3 hides the strip.
     */
    @Override
    public void clearLayer(int i) {
        switch (i) {
            case 0:
                this.bottomView.removeAllViews();
                return;
            case 1:
                this.customView.removeAllViews();
                return;
            case 2:
                if (this.popupWindow != null) {
                    if (this.popupWindow.isShowing()) {
                        this.popupWindow.dismiss();
                    }
                    this.popupWindow = null;
                    return;
                }
                return;
            case 3:
                this.topView.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    /**
     * Always hides the banner and passes every result to the requester. Only request code 1 saves
     * each permission state and resolves permissionCallback.
     */
    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        boolean z = false;
        if (this.permissionDescLayout != null) {
            this.permissionDescLayout.setVisibility(View.GONE);
        }
        if (this.permissionRequester != null) {
            this.permissionRequester.onRequestPermissionsResult(i, strArr, iArr);
        }
        if (i == 1) {
            List<String> arrayList = new ArrayList<>();
            for (int i2 = 0; i2 < strArr.length; i2++) {
                PermissionUtil.savePermissionState(strArr[i2], iArr[i2]);
                if (iArr[i2] != PackageManager.PERMISSION_GRANTED) {
                    arrayList.add(strArr[i2]);
                }
            }
            // The result is true only when at least one permission was returned and none was
            // denied. An empty result, such as an interrupted request, counts as false.
            if (arrayList.size() <= 0 && iArr.length > 0) {
                z = true;
            }
            PermissionUtil.PermissionCallback permissionCallback2 = this.permissionCallback;
            if (permissionCallback2 != null) {
                // The field is cleared before the callback runs, so a callback that sets a new one
                // is not overwritten.
                this.permissionCallback = null;
                permissionCallback2.onResult(z);
            }
        }
    }

    @Override
    public boolean onSearchRequested(SearchEvent event) {
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        if (this.initialized) {
            handleWindowFocus(z);
        }
    }

    @Override
    @Nullable
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return null;
    }

    @Override
    public RelativeLayout getContainer() {
        return this.sctxView;
    }

    @Override
    public NaviViewHolder getNaviView() {
        return this.naviHolder;
    }

    /**
     * Stores the callback for result code 10086. If the settings screen cannot be started, the
     * callback gets true at once and is cleared.
     */
    public void requestIgnoreBatteryOptimization(Activity activity, @Nullable JsFunctionCallback jsFunctionCallback) {
        this.activityResultCallback = jsFunctionCallback;
        try {
            Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, 10086);
        } catch (Exception e) {
            e.printStackTrace();
            if (this.activityResultCallback != null) {
                this.activityResultCallback.callback(true);
            }
            this.activityResultCallback = null;
        }
    }

    /**
     * Returns false when the power service is unavailable. isIgnoringBatteryOptimizations needs
     * API 23, as the annotation states.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean isBatteryOptimizationIgnored(Activity activity) {
        PowerManager powerManager = (PowerManager) activity.getSystemService("power");
        if (powerManager != null) {
            return powerManager.isIgnoringBatteryOptimizations(activity.getPackageName());
        }
        return false;
    }

    /**
     * Needs either the given map or the navi map. Adds the request and finds the largest
     * timestamp. Every other request is cancelled: a drawn non-search one has its overlay cleared
     * and is marked removed, and a search is cancelled through its listener. The newest request is
     * then drawn. Exceptions are swallowed. For example, with A (timestamp 100, search) and a new
     * B (timestamp 200), A is cancelled and dropped and B is searched.
     */
    public void drawRoute(RouteParams routeParams, AMap aMap, List<LatLonPoint> list) {
        try {
            if (aMap != null || (this.naviHolder != null && this.naviHolder.getMap() != null)) {
                this.routeParamsList.add(routeParams);
                RouteParams latest = null;
                long j = 0L;
                for (RouteParams routeParams3 : this.routeParamsList) {
                    if (routeParams3.timestamp > j) {
                        j = routeParams3.timestamp;
                    }
                }
                // Only the newest request is kept; older ones are cancelled
                for (RouteParams routeParams4 : this.routeParamsList) {
                    // On equal timestamps, the later entry in the list becomes latest. A
                    // non-search request without an overlay is left in the list untouched.
                    if (routeParams4.timestamp == j) {
                        latest = routeParams4;
                    } else if (!routeParams4.searchRoute) {
                        if (routeParams4.overlay != null) {
                            routeParams4.removed = true;
                            routeParams4.cancelled = true;
                            routeParams4.overlay.clearOverlays();
                        }
                    } else if (routeParams4.searchListener != null) {
                        routeParams4.searchListener.cancelRoute();
                    }
                }
                // Iterates backwards so that removals do not shift entries that have not been
                // visited yet.
                for (int i = this.routeParamsList.size() - 1; i >= 0; i--) {
                    RouteParams routeParams5 = this.routeParamsList.get(i);
                    if (routeParams5.removed) {
                        this.routeParamsList.remove(routeParams5);
                    }
                }
                if (latest != null) {
                    // A non-search request draws only the start and end markers and zooms to them,
                    // without any route search.
                    if (!latest.searchRoute) {
                        RouteOverlay routeOverlay = new RouteOverlay(aMap == null ? this.naviHolder.getMap() : aMap, (DrivePath) null, latest.start, latest.end, latest.startInfo, latest.endInfo, latest.routeStyle, latest.routeOptions);
                        latest.overlay = routeOverlay;
                        routeOverlay.updateOriginDestinationMarkers();
                        routeOverlay.zoomToOriginDestination(latest.paddingLeft, latest.paddingTop, latest.paddingRight, latest.paddingBottom);
                        return;
                    }
                    RouteSearchListener routeSearchListener = new RouteSearchListener(latest, aMap == null ? this.naviHolder.getMap() : aMap);
                    RouteSearchProvider routeSearchHelper = new RouteSearchProvider(AMapAppGlobal.getApplication());
                    routeSearchHelper.getRouteSearch().setRouteSearchListener(routeSearchListener);
                    RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(latest.start.latitude, latest.start.longitude), new LatLonPoint(latest.end.latitude, latest.end.longitude));
                    // Waypoints are passed only when the list is non-empty; the list itself must
                    // not be null.
                    RouteSearchProvider.DriveQueryHolder query = list.size() > 0 ? new RouteSearchProvider.DriveQueryHolder(fromAndTo, 1, list, null, "") : new RouteSearchProvider.DriveQueryHolder(fromAndTo, 1, null, null, "");
                    query.setExtensions("all");
                    routeSearchHelper.getRouteSearch().calculateDriveRouteAsyn(query.getDriveRouteQuery());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Cancels requests strictly older than the given time. Searched ones are cancelled through
     * their listener (which also marks them removed). Others only have their overlay cleared and
     * stay in routeParamsList, because only entries marked removed are purged by a later
     * drawRoute.
     */
    public void cancelRoutesBefore(long j) {
        for (RouteParams routeParams : this.routeParamsList) {
            if (routeParams.timestamp < j) {
                if (routeParams.searchListener != null) {
                    routeParams.searchListener.cancelRoute();
                } else if (routeParams.overlay != null) {
                    routeParams.overlay.clearOverlays();
                }
            }
        }
    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
    }

    /**
     * The dialog cannot be cancelled, so one of the two buttons must be pressed. Each button
     * dismisses the dialog and then runs its runnable if it is not null. A failure to show the
     * dialog is printed and swallowed.
     */
    public final void showConfirmDialog(String str, final Runnable runnable, final Runnable runnable2) {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
        alertDialogBuilder.setMessage(str);
        alertDialogBuilder.setPositiveButton(R.string.sure, new ProgressListener3() {
            @Override
            public void onProgress(AlertDialogBuilder dialog, int i) {
                dialog.dismiss();
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
        alertDialogBuilder.setNegativeButton(R.string.cancel, new ProgressListener3() {
            @Override
            public void onProgress(AlertDialogBuilder dialog, int i) {
                dialog.dismiss();
                if (runnable2 != null) {
                    runnable2.run();
                }
            }
        });
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.create();
        try {
            alertDialogBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setJsCallback(JsFunctionCallback jsFunctionCallback) {
        this.navCallback = jsFunctionCallback;
    }

    @Override
    public void onCallback(JsFunctionCallback jsFunctionCallback) {
        this.mapCallback = jsFunctionCallback;
    }

    /**
     * During a cold start in the auto page screen, a page name containing HomePage or Login ends
     * the cold state, turns off the ad cache and sends "[]" to mapCallback. Any other name keeps
     * isInColdAutoPageScreen true.
     */
    @Override
    public void onPageSwitched(String str) {
        if (WingApplication.isColdStartApp && WingApplication.isInColdAutoPageScreen) {
            if (str.contains("HomePage") || str.contains("Login")) {
                AdCacheManager.enabled = false;
                WingApplication.isColdStartApp = false;
                WingApplication.isInColdAutoPageScreen = false;
                if (this.mapCallback != null) {
                    this.mapCallback.callback("[]");
                }
            } else {
                WingApplication.isInColdAutoPageScreen = true;
            }
        }
    }

    /**
     * The map page was created: the map is set up if it is not yet.
     */
    public void initMapPage() {
        // initMap adds the map to sctxView, so the layer views must already have been found by
        // init().
        if (this.naviHolder == null) {
            initMap();
        }
    }

    /**
     * Shows the map, drawn at the given frame rate.
     */
    public void showMap(int fps) {
        // The container is shown even when naviHolder is still null; the frame rate is then not
        // applied.
        this.sctxView.setVisibility(View.VISIBLE);
        if (this.naviHolder != null) {
            this.naviHolder.getMap().setRenderFps(fps);
        }
    }

    public void hideMap() {
        this.sctxView.setVisibility(View.GONE);
    }

    public void showAnnotationView() {
        this.customView.setVisibility(View.VISIBLE);
    }

    public void hideAnnotationView() {
        this.customView.setVisibility(View.GONE);
    }

    /**
     * Overwrites the value that deactivateAll also writes with the current time.
     */
    public void onMapPageResume(long time) {
        this.lastResumeTime = time;
    }
}
