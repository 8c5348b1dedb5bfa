/*
 * Sets up the Ajx engine and keeps the static state that its engine callbacks use later. init runs
 * the setup in order: it prepares the upgrade manager, copies the debugger flag into shared flags,
 * chooses the base directory, checks the bundle, builds the file info, and starts the delegate
 * with delegateListener. It then registers view tags, fonts, the size provider, the broadcast
 * bridge, the camera, an action listener and image loaders. currentDir, set during init, controls
 * which asset root getBaseJsPath returns. When DelegateListener reports that the engine is
 * initialized, onEngineReady releases any task held in pending, once.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.jni.ajx3.platform.ackor.AjxFileInfo;
import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.debug.AjxDebugConstant;
import com.autonavi.minimap.ajx3.sdk.AjxDelegate;
import com.autonavi.minimap.ajx3.sdk.IAjxDelegateListener;
import com.autonavi.minimap.ajx3.util.LogHelper;
import com.autonavi.minimap.ajx3.widget.AjxViewSizeProvider;
import com.autonavi.minimap.ajx3.widget.view.timepicker.TimePickerView;
import com.google.zxing.ajx3.AjxCameraManager;
import com.talvovo.ajx3.customqr.CustomQRView;
import com.talvovo.ajx3.facescan.Ajx3FaceScanView;
import com.talvovo.ajx3.map.views.Ajx3CustomTrafficProgressView;
import com.talvovo.ajx3.map.views.Ajx3DriverWayView;
import com.talvovo.ajx3.map.views.Ajx3NextTurnTipView;
import com.talvovo.ajx3.map.views.Ajx3SmapBubbleView;
import com.talvovo.ajx3.map.views.Ajx3SpeedView;
import com.talvovo.ajx3.map.views.Ajx3WaveView;
import com.talvovo.ajx3.map.views.Ajx3ZoomInIntersectionView;
import com.talvovo.ajx3.map.views.AjxSMapView;
import com.talvovo.ajx3.ocr.Ajx3OcrScanView;
import com.talvovo.ajx3.views.Ajx3Barchart;
import com.talvovo.ajx3.views.Ajx3BubbleView;
import com.talvovo.ajx3.views.Ajx3CircleChart;
import com.talvovo.ajx3.views.Ajx3LineChart;
import com.talvovo.ajx3.views.Ajx3LoadingView;
import com.talvovo.ajx3.views.Ajx3Lottie;
import com.talvovo.ajx3.views.Ajx3NavBar;
import com.talvovo.ajx3.views.Ajx3OfflineLabel;
import com.talvovo.ajx3.views.Ajx3RatingBar;
import com.talvovo.ajx3.views.Ajx3Svg;
import com.talvovo.ajx3.views.Ajx3Switch;
import com.talvovo.ajx3.views.Ajx3SwitchX;
import com.talvovo.ajx3.views.Ajx3WebView;
import com.talvovo.ajx3.views.AjxPhoto;
import com.talvovo.ajx3.views.AjxQRView;
import com.talvovo.ajx3.views.AjxScaleImg;

import java.io.File;

public class AjxInit {
    /**
     * Each method below first asks AndroidInstantRuntime whether its string id is supported. If it
     * is, the call and its arguments go to this object, and the method body is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * Becomes true near the end of init, after the camera is set up but before the action listener
     * and image loaders are registered.
     */
    public static boolean initialized = false;

    public static boolean enabled = false;

    /**
     * Holds the base directory name only when it contains "ajx_file_current". Otherwise it stays
     * at its previous value, null at first. getBaseJsPath reads it to build the asset root.
     */
    public static String currentDir = null;

    /**
     * A deferred task run by runPendingTask. It is cleared after it runs, so each task assigned
     * here is released at most once.
     */
    public static Releasable pending = null;

    /**
     * Does nothing unless the runtime forwards the call.
     */
    public static void noop() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1716154791")) {
            ipChange.ipc$dispatch("-1716154791", new Object[]{});
            return;
        }
    }

    /**
     * Called from DelegateListener.onEngineInitialized, so pending work waits until the engine
     * reports that it is ready.
     */
    public static void onEngineReady() {
        runPendingTask();
    }

    /**
     * Writes the same trace label that DelegateListener.onEngineInitialized writes.
     */
    public static void traceEngineInitialized() {
        if (AndroidInstantRuntime.support($ipChange, "1746234272")) {
            $ipChange.ipc$dispatch("1746234272", new Object[0]);
            return;
        }
        PageTracer.trace("AjxInit.onEngineInitialized");
    }

    public static void init(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "122478268")) {
            $ipChange.ipc$dispatch("122478268", new Object[]{context});
            return;
        }

        // Runs before the same manager is asked for its base path and file-info map, and before it
        // is given a base directory name.
        AjxUpgradeManager.getInstance().init(context);

        Context applicationContext = context.getApplicationContext();

        // This one flag decides debug behaviour here and in DelegateListener. Its copy in
        // SdkVersionInfo.enabled decides whether file errors are shown on screen or reported.
        boolean enable = DebugMenu.isAjx3DebuggerOn();

        SdkVersionInfo.enabled = enable;
        AjxFileInfo.isDebug = enable;

        // On the undispatched path getBaseDirName returns "ajx_file_base". That name fails the
        // "ajx_file_current" check, so currentDir stays null and the upgrade manager keeps its own
        // base name.
        String baseDirName = getBaseDirName(applicationContext);
        if (baseDirName.contains("ajx_file_current")) {
            AjxUpgradeManager.getInstance().setBaseDirName(baseDirName);
            currentDir = baseDirName;
        }

        AjxDebugConstant.UIAUTOMATOR_ALLOWED = false;

        if (enable) {
            getBaseJsPath();
            LogHelper.init(true, applicationContext);
        }

        String fileInfoMap = AjxUpgradeManager.getInstance().getFileInfoMap();
        String baseDirPath = AjxUpgradeManager.getInstance().getBaseDirAbsolutePath();
        // Checks the bundle with the same map and path that go into AjxFileInfo on the next line.
        BundleChecker.check(context, fileInfoMap, baseDirPath);

        AjxFileInfo aiXFileInfo = new AjxFileInfo(baseDirName, baseDirPath, fileInfoMap);

        // delegateListener is a static field with an initializer, so it is already set when the
        // class is first used, before init runs.
        AjxDelegate.getInstance().init(context, aiXFileInfo, delegateListener);
        if (!DebugMenu.isLocalSource()) {
            AjxFileInfo.debugSetReadSource(false);
        }

        Ajx.getInstance().registerView("datepicker", TimePickerView.class);
        Ajx.getInstance().registerView("circlechart", Ajx3CircleChart.class);
        Ajx.getInstance().registerView("linechart", Ajx3LineChart.class);
        Ajx.getInstance().registerView("switch", Ajx3Switch.class);
        Ajx.getInstance().registerView("switchx", Ajx3SwitchX.class);
        Ajx.getInstance().registerView("loading", Ajx3LoadingView.class);
        Ajx.getInstance().registerView("navbar", Ajx3NavBar.class);
        Ajx.getInstance().registerView("miniwebview", Ajx3WebView.class);
        Ajx.getInstance().registerView("bubbleview", Ajx3BubbleView.class);
        Ajx.getInstance().registerView("waveview", Ajx3WaveView.class);
        Ajx.getInstance().registerView("offlinelabel", Ajx3OfflineLabel.class);
        Ajx.getInstance().registerView("rating", Ajx3RatingBar.class);
        Ajx.getInstance().registerView("barchart", Ajx3Barchart.class);
        Ajx.getInstance().registerView("lottie", Ajx3Lottie.class);
        Ajx.getInstance().registerView("facescan", Ajx3FaceScanView.class);
        Ajx.getInstance().registerView("ocrscan", Ajx3OcrScanView.class);
        // The "scan" tag is bound to one of two classes, chosen by the business type. "3001"
        // selects CustomQRView, and any other value, including null, selects AjxQRView.
        if (TextUtils.equals(PagePaths.getBizType(), "3001")) {
            Ajx.getInstance().registerView("scan", CustomQRView.class);
        } else {
            Ajx.getInstance().registerView("scan", AjxQRView.class);
        }
        Ajx.getInstance().registerView("photo", AjxPhoto.class);
        Ajx.getInstance().registerView("scaleimg", AjxScaleImg.class);
        Ajx.getInstance().registerView("smapview", AjxSMapView.class);
        Ajx.getInstance().registerView("navispeed", Ajx3SpeedView.class);
        Ajx.getInstance().registerView("navitrafficprogress", Ajx3CustomTrafficProgressView.class);
        Ajx.getInstance().registerView("navidriveway", Ajx3DriverWayView.class);
        Ajx.getInstance().registerView("crossindicateimg", Ajx3ZoomInIntersectionView.class);
        Ajx.getInstance().registerView("naviturnimage", Ajx3NextTurnTipView.class);
        Ajx.getInstance().registerView("svg", Ajx3Svg.class);
        Ajx.getInstance().registerView("smapbubbleview", Ajx3SmapBubbleView.class);
        // Each call maps a font alias used by pages to an asset path. Two aliases may point to
        // different files of the same family, for example "Alibaba_Sans_102" to the Bold file.
        Ajx.getInstance().registerCustomTypeface("yyNumber_Regular", "font/yyNumber_Regular-Regular.otf");
        Ajx.getInstance().registerCustomTypeface("Alibaba_Sans_102", "font/AlibabaSans102-Bold.otf");
        Ajx.getInstance().registerCustomTypeface("AlibabaSans102-Bd", "font/AlibabaSans102-Bd.otf");
        Ajx.getInstance().registerCustomTypeface("AlibabaSans102-Md", "font/AlibabaSans102-Medium.otf");
        Ajx.getInstance().registerCustomTypeface("AlibabaSans102-Rg", "font/AlibabaSans102-Regular.otf");

        AjxSizeCalculator calculator = AjxSizeCalculator.getInstance(context);
        AjxViewSizeProvider.register(calculator);

        //默认关闭 eagleeye
        Ajx.getInstance().setEagleEyeEnable(false);
        //默认不开启 AjxEngine 内部的性能日志打印
        Ajx.getInstance().setPerformanceLogEnabled(false);

        // The route receiver is registered before the message interface is attached, and both use
        // the same BroadcastBridge singleton.
        BroadcastBridge.getInstance().registerRouteReceiver();
        BroadcastBridge.getInstance().setMessageInterface(Ajx.getInstance().getAjx3ModuleMessageInterfaceInstance());

        //相机库初始化
        AjxCameraManager.init(context);
        initialized = true;

        Ajx.getInstance().registerActionListener(new AjxMessageHandler());

        // One loader instance serves both the "im_http" and "im_https" schemes.
        AjxImageLoader imageLoader = new AjxImageLoader(AMapAppGlobal.getApplication().getApplicationContext());
        Ajx.getInstance().registerImageLoader("im_http", imageLoader);
        Ajx.getInstance().registerImageLoader("im_https", imageLoader);
    }

    /**
     * Returns the fixed name "ajx_file_base" unless the runtime forwards the call.
     */
    public static String getBaseDirName(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "-474059245")) {
            return (String) $ipChange.ipc$dispatch("-474059245", new Object[]{context});
        }
        return "ajx_file_base";
    }

    /**
     * Chooses the root for base.js in three steps. A base.js file on mounted external storage
     * wins. If there is none, currentDir is used when it contains "ajx_file_current". Otherwise
     * the bundled base asset is used.
     */
    public static String getBaseJsPath() {
        if (AndroidInstantRuntime.support($ipChange, "466228133")) {
            return (String) $ipChange.ipc$dispatch("466228133", new Object[]{});
        }
        // 外部存储中存在本地 base.js 时优先使用
        if (Environment.getExternalStorageState().equals("mounted")) {
            // LocalPaths.ajxDir is joined directly to "base.js", so it must end with a path
            // separator.
            String localBasePath = LocalPaths.ajxDir + "base.js";
            File file = new File(localBasePath);
            if (file.exists()) {
                return localBasePath;
            }
        }

        if (null == currentDir || !currentDir.contains("ajx_file_current")) {
            return "asset://ajx_file_base/";
        } else {
            return "asset://" + currentDir + "/";
        }
    }

    public static void runPendingTask() {
        if (AndroidInstantRuntime.support($ipChange, "-742114720")) {
            $ipChange.ipc$dispatch("-742114720", new Object[0]);
            return;
        }

        // If release throws, pending is not cleared, and the task stays queued for the next call.
        if (pending != null) {
            pending.release();
            pending = null;
        }
    }

    public static IAjxDelegateListener delegateListener = new DelegateListener();


    /**
     * A unit of work that is held until the engine is ready.
     */
    public interface Releasable {
        void release();
    }
}
