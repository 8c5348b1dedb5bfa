package aldelor.com.mitezo.business.wing;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.amap.sctx.SCTXConfig;
import com.autonavi.common.utils.RemotePackageConfig;
import com.autonavi.leoric.Leoric;
import com.autonavi.leoric.LeoricConfigs;
import com.autonavi.leoric.ResidentService;
import com.talvovo.common.CloudConfig;
import com.talvovo.utils.MapSharePreference;
import com.sg.SGCheckListener;
import com.sg.SGImp;

import aldelor.com.mitezo.foundation.sdcard.PathManager;

import java.util.List;

import org.json.JSONArray;

import unnamed.ActivityTracker;
import unnamed.AjxInit;
import unnamed.AppEnvUtil;
import unnamed.CrashManager;
import unnamed.DebugChecker;
import unnamed.DownloaderManager;
import unnamed.DumpCrashModule;
import unnamed.EventLogger;
import unnamed.ExtraConfigProvider;
import unnamed.LaunchTimer;
import unnamed.PageTracer;
import unnamed.PatchManager;
import unnamed.PerformanceConfig;
import unnamed.PerformanceMonitor;
import unnamed.PerformanceReporter;
import unnamed.PermissionRequester;
import unnamed.ProcessNameUtil;
import unnamed.RouteFormatUtil;
import unnamed.ScenarioRecorder;
import unnamed.StartupGuard;
import unnamed.StatsFacade;
import unnamed.ToastHelper;
import unnamed.VAppManager;

/**
 * Lifecycle entry points are final; subclasses extend startup and shutdown through
 * onAttachBaseContext, onApplicationCreate and onApplicationTerminate.
 */
public class WingApplication extends Application {
    public static boolean hasInitedLibsg;
    public static boolean isColdStartApp;
    public static boolean isInColdAutoPageScreen;
    public static SGImp mSGImp;
    public static boolean startAPP;
    public static int encryptType = 0;
    private boolean isAppLauched = false;
    private boolean isStartLeoric = true;
    private int needCheckDebugModel = 0;

    private void initSCTXConfig() {
        SCTXConfig.updatePrivacyShow(getApplicationContext(), true, true);
        SCTXConfig.updatePrivacyAgree(getApplicationContext(), true);
        RouteFormatUtil.initSdkEnvironment();
        SCTXConfig.initSCTXConfig(this);
    }

    private void startLeoric(Context applicationContext) {
        // The resident service runs in its own process named "<package>:resident".
        LeoricConfigs leoricConfigs = new LeoricConfigs(new LeoricConfigs.Config(applicationContext.getPackageName() + ":resident", ResidentService.class.getCanonicalName()));
        leoricConfigs.setOnBootReceivedListener(new LeoricConfigs.OnBootReceivedListener() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // After boot the resident service is started again.
                context.startService(new Intent(context, ResidentService.class));
            }
        });
        Leoric.init(applicationContext, leoricConfigs);
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // MultiDex must be installed before any later step touches classes that may sit outside
        // the primary dex.
        MultiDex.install(this);
        onAttachBaseContext(this);
        DownloaderManager.getInstance().initApplication(this);
        // The security SDK starts here, before onCreate, in every process, with no privacy check.
        initLibsg(context);
    }

    public void initApplication() {
        // Main-process setup runs only after privacy consent. In other processes, or before
        // consent, isStartLeoric keeps its initial true and needCheckDebugModel stays 0.
        if (isMainProcess() && PermissionRequester.isPrivacyAgreed()) {
            EventLogger.logEvent("native", "appInit", "{appInit: true}");
            // Skips the rest of the application setup entirely
            if (StartupGuard.isInitBlocked()) {
                // Returning here also leaves isAppLauched false, so a later restart() can still
                // start VAppManager.
                return;
            }
            isColdStartApp = true;
            PageTracer.trace("WingApplication.onCreate");
            ToastHelper.init(this);
            initSCTXConfig();
            // The flag stops a second AjxInit.init if initApplication runs again.
            if (!AjxInit.initialized) {
                AjxInit.init(this);
                AjxInit.initialized = true;
            }
            PageTracer.trace("WingApplication.onCreate  AjxInit.initAuiEngine");

            PerformanceReporter.getInstance().initPreferences();
            PerformanceReporter.getInstance().setOneTime(System.currentTimeMillis());
            LaunchTimer.getNativeStartTime().markProcessStart();
            PathManager.getInstance().init(this);
            registerActivityLifecycleCallbacks(new ActivityTracker());
            MapSharePreference mapSharePreference = new MapSharePreference(MapSharePreference.SharePreferenceName.APP_Cloud_Config);
            // A missing key turns Leoric off in the main process, unlike the field default of
            // true.
            isStartLeoric = mapSharePreference.getBoolean("androidNativeLeoricEnabled",false);
            needCheckDebugModel = mapSharePreference.getInt("checkDebugEnabled",0);
            ScenarioRecorder.reportMainAppCreateFinished();
            ScenarioRecorder.reportVAppLoad();
            ScenarioRecorder.reportVAppDispatch();
            VAppManager.getInstance().dispatchLowMemory();

            PatchManager.getInstance().init(this);

            StatsFacade.init(this);
        }

        // Built in every process, because crash and performance setup below both read it.
        final PerformanceConfig performanceConfig = new PerformanceConfig(String.valueOf(AppEnvUtil.getVersionCode()), CloudConfig.getPerformanceConfig(), ExtraConfigProvider.get());

        // 新的 dumpcrash init 统一放到 性能 init 之前
        if (isMainProcess() && PermissionRequester.isPrivacyAgreed()) {
            if (performanceConfig.useNewDumpCrash) {
                CrashManager.init(this, AppEnvUtil.buildAMapInfo(), false);
            } else {
                new DumpCrashModule().onInit(this);
            }
        }
        if (performanceConfig.performanceEnable) {
            // Runs in every process; main-process status and consent are passed on instead of
            // gating the call.
            PerformanceMonitor.init(this, false, false, isMainProcess(), PermissionRequester.isPrivacyAgreed(), performanceConfig);
        }

        // Leoric is started only when enabled by cloud config and the package type is 1
        if (isStartLeoric && RemotePackageConfig.getType(this) == 1) {
            startLeoric(this);
        }

        // Runs in every process once setup gets this far.
        VAppManager.getInstance().init();
        VAppManager.getInstance().dispatchApplicationCreate();

        // Marks VAppManager as started so restart() will not run init and dispatch a second time.
        isAppLauched = true;
        PageTracer.endSection();

        // The subclass hook runs only after the base setup, including VAppManager, has finished.
        onApplicationCreate();

        // Only a cloud value of exactly 1 turns the check on; it is never on outside the main
        // process or before consent.
        if (needCheckDebugModel == 1) {
            DebugChecker.check(this);
        }
    }

    public void initLibsg(Context applicationContext) {
        mSGImp = SGImp.getInstance(new SGCheckListener() {
            @Override
            public void getCheckResult(int i, Object obj) {
                new StringBuilder("getCheckResult result:").append(i).append(" obj:").append(obj);
                // Set on every callback result, whatever kind of check it reports.
                hasInitedLibsg = true;
                if (i == SGImp.CHECK_SIMULATOR) {
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("type", "CHECK_SIMULATOR");
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                    EventLogger.logEvent("native", "antiDebug", jSONObject.toString());
                } else if (i == SGImp.CHECK_DEBUG) {
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("type", "CHECK_DEBUG");
                    } catch (JSONException e2) {
                        e2.printStackTrace();

                    }
                    EventLogger.logEvent("native", "antiDebug", jSONObject.toString());
                } else {
                    if (i == SGImp.CHECK_JAVAHOOK) {
                        try {
                            JSONArray jSONArray = new JSONArray();
                            // obj should be a List of PackageInfo. Any other element type throws
                            // inside the outer try, and the whole report is dropped.
                            if (obj != null && obj instanceof List) {
                                List list = (List) obj;
                                for (int i2 = 0; i2 < list.size(); i2++) {
                                    PackageInfo packageInfo = (PackageInfo) list.get(i2);
                                    // Only packages that are not system apps are listed.
                                    if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                                        JSONObject jSONObject2 = new JSONObject();
                                        jSONObject2.put("pkg", packageInfo.packageName);
                                        jSONObject2.put("name", packageInfo.applicationInfo.loadLabel(WingApplication.this.getPackageManager()).toString());
                                        jSONObject2.put("version", packageInfo.versionName);
                                        jSONArray.put(jSONObject2);
                                    }
                                }
                            }
                            JSONObject jSONObject3 = new JSONObject();
                            try {
                                jSONObject3.put("type", "CHECK_JAVAHOOK");
                                jSONObject3.put("appList", jSONArray);
                            } catch (JSONException e3) {
                                e3.printStackTrace();
                            }
                            // Sent even when the list is empty or obj was not a List.
                            EventLogger.logEvent("native", "javaHook", jSONObject3.toString());
                            new StringBuilder("applist:").append(jSONArray.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            new StringBuilder("exception:").append(Log.getStackTraceString(e));
                        }
                    }
                }
            }
        }, applicationContext);
    }

    public boolean isMainAppReady() {
        // Always true here; subclasses may override it.
        return true;
    }

    public final boolean isMainProcess() {
        return ProcessNameUtil.isMainProcess();
    }

    public void onApplicationCreate() {
    }

    public void onApplicationTerminate() {
    }

    public void onAttachBaseContext(Context context) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initApplication();
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
        onApplicationTerminate();
        VAppManager.getInstance().dispatchAttachBaseContext();
    }

    public final void restart() {
        // Does nothing after a full initApplication has already started VAppManager.
        if (!isAppLauched) {
            VAppManager.getInstance().init();
            VAppManager.getInstance().dispatchApplicationCreate();
            isAppLauched = true;
        }
    }
}
