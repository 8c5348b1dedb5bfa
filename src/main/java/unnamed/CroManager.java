/*
 * Drives a CcrcService through a process-wide singleton. A config response from CroWuKongBridge
 * sets the device enable flag and, when true, registers once a record listener and a PCM consumer
 * with AudioErrorHandler, so record start and stop activate and deactivate the service. init
 * checks package type, cloud config, login token and province, then runs innerInit on a thread
 * pool, which prepares the service once under a lock. detect forwards samples only after init,
 * re-activating instead while init has not reported success and fewer than 10 failures are
 * counted; reinitIfStale restarts init when no success has come within an hour.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.security.ccrc.enums.InitState;
import com.alibaba.security.ccrc.interfaces.OnCcrcCallback;
import com.alibaba.security.ccrc.model.InitResult;
import com.alibaba.security.ccrc.service.CcrcContext;
import com.alibaba.security.ccrc.service.CcrcDetectResult;
import com.alibaba.security.ccrc.service.CcrcService;
import com.alibaba.security.wukong.model.CCRCRiskSample;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.crash.utils.SystemUtil;
import com.autonavi.common.utils.RemotePackageConfig;
import com.autonavi.server.aos.serverkey;
import com.talvovo.common.CloudConfig;
import com.talvovo.utils.MapSharePreference;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class CroManager {
    /**
     * Built in the constructor and passed to CcrcContext.init in innerInit; it reports the cloud
     * config result to mOnConfigResponseCallback.
     */
    private final CroWuKongBridge configManager;
    public CcrcService ccrcService;
    /**
     * Fixed once in the constructor; since the constructor runs a single time per process, later
     * changes to the env or the VIP currentEnv preference do not alter it until restart.
     */
    private String serviceName = "YOUR_CCRC_SERVICE_CODE"; //线上服务名
    /**
     * Shared by every activate call, so init results from all activations update the same success
     * flag and retry counter.
     */
    private final OnCcrcCallback ccrcCallback;

    private CroManager() {
        // mOnConfigResponseCallback is declared further down, but field initializers run before
        // the constructor body, so it is non-null here.
        configManager = new CroWuKongBridge(mOnConfigResponseCallback);
        ccrcCallback = new OnCcrcCallback() {
            @Override
            public void onInit(InitState initState, InitResult initResult) {
                EventLogger.getInstance().logRaw("CroManager#activateCcrcService onInit" +
                        " initState: " + initState + ", initResult: " + initResult, null
                );
                // INITED is treated like INIT_SUCCESS, so a service that was already set up also
                // counts as ready.
                mCcrcServiceInitSuccess = initState.equals(InitState.INIT_SUCCESS) || initState.equals(InitState.INITED);
                if (mCcrcServiceInitSuccess) {
                    mActiveRetryCount.set(0);
                    // mAsrFileChecked is never reset, so the cache-file size is measured and
                    // reported at most once per process, on the first successful init.
                    if (!mAsrFileChecked) {
                        File croAsrFile = new File(AMapAppGlobal.getApplication().getExternalCacheDir() + "/cro_asr");
                        long croAsrFileSize = FileUtils2.getFileSize(croAsrFile);
                        EventLogger.getInstance().logMessage("CroManager#activateCcrcService croAsrFile: " + croAsrFile.getAbsolutePath() +
                                ", croAsrFileSize: " + croAsrFileSize + ", initResult: " + initResult
                        );

                        Map<String, String> map = new HashMap<>();
                        map.put("action", "cro_service_active_res");
                        map.put("activeResult", "active success!");
                        map.put("croAsrModelsFileSize", (croAsrFileSize + ""));
                        EventLogger.logMap("native", "cro_service", map);

                        mAsrFileChecked = true;
                    }
                } else {
                    // Each failed init raises the counter that detect compares with 10; a success
                    // resets it to 0, allowing another 10 attempts after a later failure.
                    int activeRetryCount = mActiveRetryCount.incrementAndGet();
                    EventLogger.getInstance().logRaw("CroManager#activateCcrcService mActiveRetryCount: " + activeRetryCount, null);

                    Map<String, String> map = new HashMap<>();
                    map.put("action", "cro_service_active_res");
                    map.put("activeResult", "active failed!");
                    EventLogger.logMap("native", "cro_service", map);

                    AlcLogger.log("error", "cro_service_error", "cro_service_active_error", "active failed");
                }
            }

            @Override
            public void onDetectResult(CcrcDetectResult ccrcDetectResult) {
                EventLogger.getInstance().logRaw("CroManager#activateCcrcService ccrcDetectResult: " + ccrcDetectResult, null);
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("action", "cro_service_croutil_init");
        EventLogger.logMap("native", "cro_service", map);

        // Any env other than publish selects the pre-release name; a VIP preference currentEnv of
        // pre does the same even under publish.
        if (!TextUtils.equals("publish", serverkey.getEnv())) {
            serviceName = "YOUR_CCRC_PRE_SERVICE_CODE";//预发服务名
        }
        String currentEnv = (new MapSharePreference("VIP")).getStringValue("currentEnv", "publish");
        if (TextUtils.equals("pre", currentEnv)) {
            serviceName = "YOUR_CCRC_PRE_SERVICE_CODE";//预发服务名
        }

        CroSetup.run();
    }

    /**
     * The holder class is initialised on first call, so the constructor runs lazily and once, with
     * thread-safety from JVM class initialization.
     */
    public static CroManager getInstance() {
        return CroManager.SingletonHolder.getInstance();
    }

    /**
     * 服务端下发配置后的处理
     *
     */
    private final CroWuKongBridge.SuccessCallback mOnConfigResponseCallback = new CroWuKongBridge.SuccessCallback() {
        @Override
        public void onResult(boolean isEnable) {

            EventLogger.getInstance().logRaw("CroManager#onConfigResponse currentThread:" + Thread.currentThread(), null);

            // 1. 获取云控配置并存储，用于控制引擎是否使用，注意引擎默认不使用
            mCroEnabledForDevice = isEnable;
            // A false response returns before the listeners are added; listeners added by an
            // earlier true response stay registered, and activate and detect then stop at the
            // disabled flag.
            if (!mCroEnabledForDevice) {
                AlcLogger.logTraced("error", "cro_service_error", "cro_service_init_error", "", "isCroEnableForCurrentDevice is false");
                return;
            }

            // 2. 添加录音机启停监听，用于 ccrc 服务启停
            if (null == mRecordListener) {
                // Created only while null, so repeated config responses never register a second
                // listener.
                mRecordListener = new PublishIdListener() {
                    @Override
                    public void onRecordStart(String orderId) {
                        EventLogger.getInstance().logRaw("CroManager#onConfigResponse onRecordStart orderId:" + orderId, null);
                        activateCcrcService(orderId);
                    }

                    @Override
                    public void onRecordStop(String orderId) {
                        EventLogger.getInstance().logRaw("CroManager#onConfigResponse onRecordStop orderId:" + orderId, null);
                        deactivateCcrcService();
                    }
                };
                AudioErrorHandler.getInstance().addRecordListener(mRecordListener);
            }

            // 3. 设置 pcm 消费者，用于接收录音数据
            if (null == mPcmConsumer) {
                EventLogger.getInstance().logRaw("CroManager#onConfigResponse addPcmConsumer", null);
                // The consumer is registered both for PCM data and as a record listener, so it
                // also gets start and stop events.
                mPcmConsumer = new CroAudioPcmConsumer();
                AudioErrorHandler.getInstance().addPcmConsumer(mPcmConsumer);
                AudioErrorHandler.getInstance().addRecordListener(mPcmConsumer);
            }
        }
    };

    /**
     * synchronized so two queued init tasks cannot both prepare the service; the second sees
     * mHasInited and returns.
     */
    private synchronized void innerInit(final Context context) {
        EventLogger.getInstance().logRaw("CroManager#innerInit mHasInited:" + mHasInited, null);

        // Stamped before the early return, so any call, even one that does nothing, restarts the
        // one-hour window checked in reinitIfStale.
        lastInitTime = System.currentTimeMillis();
        if (mHasInited) {
            return;
        }

        EventLogger.getInstance().logRaw("CroManager#innerInit startTime: " + System.currentTimeMillis(), null);
        CcrcContext.init(context, configManager);

        CcrcContext.setLogEnable(true);

        String riskEncryptKey = "MIIBIjANBgkqhkiG9w0ULEQRUWHNRX2MVXHIIfHJGEFGyl7F/fGnWQErGQDvWaixjIq192AQLYPrEgb1tE9mLLvHK27pYuHzKu08QiHIpn/HVhXECDq89x51HuzmMZzROhd5k5pJLSSwauzW9Dzxf8jBxQcP7ub/kmOJA2cvp93SSfd1j29CF1vhLOmqCX43X/sxnF5afzC9uDmPHNB79tZQw0+wyvwFFisXyKJlcnzKMRyrMltTl4g6ZmX0KNiNSs0/JkwXDx3xQZyUBRAn9UtxKXzQplHukXz0tTDfTtXPokCQackgD10RXgh3EVvT6Cg/ahQ3+zukZStKe8112L0ySEyYLzBWqkK3E7k8jMgy/qGJ3K/R9poguigOEyqb9TFEVEIR";

        // Runs getService, setRiskEncryptKey and prepare in this order before mHasInited is set,
        // so any thread that reads the volatile flag as true also sees ccrcService assigned.
        ccrcService = CcrcService.getService(serviceName);
        ccrcService.setRiskEncryptKey(riskEncryptKey);
        ccrcService.prepare();
        mHasInited = true;

        EventLogger.getInstance().logRaw("CroManager#innerInit endTime: " + System.currentTimeMillis(), null);

        Map<String, String> map = new HashMap<>();
        map.put("action", "cro_service_init");
        EventLogger.logMap("native", "cro_service", map);
    }

    private static final class SingletonHolder {
        private static final CroManager instance = new CroManager();

        public static CroManager getInstance() {
            return CroManager.SingletonHolder.instance;
        }
    }

    /**
     * These initializers run before the constructor body even though declared after it. mHasInited
     * means innerInit has prepared the service; mCcrcServiceInitSuccess is the last onInit
     * outcome.
     */
    private volatile boolean mHasInited = false;
    private volatile long lastInitTime = 0;
    private volatile boolean mCcrcServiceInitSuccess = false;
    /**
     * Counts failed onInit results and activate calls that threw; detect stops re-activating at
     * 10.
     */
    private final AtomicInteger mActiveRetryCount = new AtomicInteger(0);
    private volatile boolean mAsrFileChecked = false;

    /**
     * Returns silently unless initialised, enabled for the device and memory allows; an active
     * session is deactivated first so each call starts a fresh one with a pid from orderId, or a
     * random UUID when orderId is null.
     */
    public void activateCcrcService(String orderId) {
        if (!mHasInited) {
            EventLogger.getInstance().logRaw("CroManager#activateCcrcService mHasInited: false!", null);
            return;
        }

        if (!isCroEnableForCurrentDevice()) {
            EventLogger.getInstance().logRaw("CroManager#activateCcrcService isCroEnableForCurrentDevice: false!", null);
            return;
        }

        if (!isMemoryAvailableForCro()) {
            EventLogger.getInstance().logRaw("CroManager#activateCcrcService isMemoryAvailableForCro: false!", null);
            return;
        }

        if (ccrcService.isActivate()) {
            deactivateCcrcService();
        }

        //开启服务
        CcrcService.Config config = new CcrcService.Config.Builder()
                .setPid(orderId == null ? UUID.randomUUID().toString() : orderId)
                .build();
        // A throw is logged and counted as a retry. The "cro_service_active" event below is sent
        // whether or not activate succeeded.
        try {
            ccrcService.activate(config, ccrcCallback);
        } catch (Exception e) {
            EventLogger.getInstance().logRaw("CroManager#activateCcrcService exception: " + e, null);
            mActiveRetryCount.incrementAndGet();
        }

        Map<String, String> map = new HashMap<>();
        map.put("action", "cro_service_active");
        EventLogger.logMap("native", "cro_service", map);
    }

    /**
     * When memory control is off, or the system memory info is null, the check passes; otherwise
     * available memory must exceed croMMLimitAnd megabytes.
     */
    private boolean isMemoryAvailableForCro() {
        CloudConfig.AudioRecordCroConfig audioRecordCroConfig = CloudConfig.getAudioRecordCroConfig();
        if (!audioRecordCroConfig.isCroMMControlEnable()) {
            EventLogger.getInstance().logMessage("CroManager#activateCcrcService isCroMMControlEnable: false!");
            return true;
        }

        ActivityManager.MemoryInfo systemMemoryInfo = SystemUtil.getSystemMemoryInfo(AMapAppGlobal.getApplication());
        if (null != systemMemoryInfo) {
            // Megabytes to bytes with long math: a limit of 500 gives 500 × 1024 × 1024 =
            // 524,288,000, so 400 MB available yields false.
            long croMMLimitAndBytes = audioRecordCroConfig.croMMLimitAnd * 1024L * 1024L;
            boolean isEnable = systemMemoryInfo.availMem > croMMLimitAndBytes;

            EventLogger.getInstance().logMessage(
                    "CroManager#activateCcrcService totalMemoryBytes=" + systemMemoryInfo.totalMem +
                            ", availMemoryBytes=" + systemMemoryInfo.availMem +
                            ", croMMLimitAndBytes=" + croMMLimitAndBytes +
                            ", isEnable=" + isEnable
            );

            final Map<String, String> map = new HashMap<>();
            map.put("action", "cro_check_memory_available");
            map.put("totalMem", systemMemoryInfo.totalMem + "");
            map.put("availMem", systemMemoryInfo.availMem + "");
            map.put("croMMLimitAnd", audioRecordCroConfig.croMMLimitAnd + "");
            // Sent on every measured check, whether or not memory passes.
            map.put("isMemAvailableForCro", (isEnable ? "1" : "0"));
            EventLogger.logMap("native", "cro_service", map);
            return isEnable;
        }

        return true;
    }

    /**
     * Does nothing before innerInit has run; a throw from deActivate is only logged and the
     * deactive event is still sent.
     */
    public void deactivateCcrcService() {
        EventLogger.getInstance().logRaw("CroManager#deactivateCcrcService", null);

        if (!mHasInited) {
            return;
        }

        //关闭服务
        try {
            ccrcService.deActivate();
        } catch (Exception e) {
            EventLogger.getInstance().logRaw("CroManager#deactivateCcrcService exception: " + e, null);
        }

        Map<String, String> map = new HashMap<>();
        map.put("action", "cro_service_deactive");
        EventLogger.logMap("native", "cro_service", map);
    }

    /**
     * Samples are dropped, not queued: before init, when disabled, and during re-activation the
     * call returns without detecting.
     */
    public void detect(String orderId, CCRCRiskSample sample) {
        EventLogger.getInstance().logRaw("CroManager#detect orderId："  + orderId +  ", sample: " + sample, null);
        if (!mHasInited) {
            EventLogger.getInstance().logRaw("CroManager#detect mHasInited: false", null);
            return;
        }

        if (!isCroEnableForCurrentDevice()) {
            EventLogger.getInstance().logRaw("CroManager#detect isCroEnableForCurrentDevice: false!", null);
            return;
        }

        // 服务尚未初始化成功时，在重试次数内重新激活
        if (!mCcrcServiceInitSuccess && mActiveRetryCount.get() < 10) {
            EventLogger.getInstance().logRaw("CroManager#detect mCcrcServiceInitSuccess: " + mCcrcServiceInitSuccess +
                    ", mActiveRetryCount: " + mActiveRetryCount, null);
            // Uses this sample's orderId as the pid; the sample itself is discarded. After 10
            // counted failures samples go to detect even though init never succeeded.
            activateCcrcService(orderId);


            return;
        }

        try {
            // Errors from detect are logged and swallowed, so a failing sample does not reach the
            // caller.
            ccrcService.detect(sample);
        } catch (Exception e) {
            EventLogger.getInstance().logRaw("CroManager#detect exception: " + e, null);
        }
    }

    private volatile TextRange listener;

    public TextRange getListener() {
        return listener;
    }

    public void setListener(TextRange listener) {
        this.listener = listener;
    }

    /**
     * Written only by the config callback; starts false, so activate and detect do nothing until a
     * true response arrives.
     */
    private volatile boolean mCroEnabledForDevice = false;
    //录音监听
    private PublishIdListener mRecordListener;
    //回调处理
    private CroAudioPcmConsumer mPcmConsumer;

    public boolean isCroEnableForCurrentDevice() {
        return mCroEnabledForDevice;
    }

    private int serviceMode = 0;

    public int getServiceMode() {
        return serviceMode;
    }

    /**
     * Besides storing the mode, passes it to CroStorage as the shard index.
     */
    public void setServiceMode(int serviceMode) {
        this.serviceMode = serviceMode;
        CroStorage.getInstance().setShardIndex(serviceMode);
    }

    /**
     * If never initialised it simply calls init. Otherwise it re-runs init only when the last
     * onInit was not a success and over 3,600,000 ms (1000 × 60 × 60, one hour) have passed since
     * innerInit was last entered; a stamp 61 minutes old triggers it.
     */
    public void reinitIfStale() {
        if (!mHasInited) {
            init(AMapAppGlobal.getApplication());
            return;
        }

        if (!mCcrcServiceInitSuccess && lastInitTime > 0) {
            boolean shouldReInit = (System.currentTimeMillis() - lastInitTime) > (1000 * 60 * 60);
            if (shouldReInit) {
                // Cleared so init and innerInit do not stop at their guards; if init then returns
                // early on a gate, the flag stays false and activate, deactivate and detect stay
                // no-ops.
                mHasInited = false;
                init(AMapAppGlobal.getApplication());
            }
        }
    }

    public void init(final Context context) {
        // Checked without the lock, so two quick calls can both queue innerInit; the synchronized
        // check there keeps preparation single.
        if (mHasInited) {
            return;
        }

        if (RemotePackageConfig.getType(AMapAppGlobal.getApplication()) != 1) {
            return;
        }

        if (!CloudConfig.getAudioRecordCroConfig().isCroEnable()) {
            EventLogger.getInstance().logRaw("CroManager#init isCroEnable: false!", null);
            return;
        }

        String token = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences).getStringValue("login_token_key", "");
        String city = LocationProxy.getInstance().getProvinceName();
        // Without a login token or province name nothing is queued; a later init or reinitIfStale
        // call can try again.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(city)) {
            return;
        }

        EventLogger.getInstance().logRaw("CroManager#init called", null);
        ThreadPoolManager3.getInstance().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        EventLogger.getInstance().logRaw("CroManager#init", null);
                        innerInit(context);

                        // City and ad codes are only logged after init.
                        String cityCode = LocationProxy.getInstance().getCityCode();
                        String adCode = LocationProxy.getInstance().getAdCode();
                        EventLogger.getInstance().logRaw(
                                "CroManager#init: cityCode=" + cityCode + ", adCode=" + adCode, null
                        );
                    }
                });
    }
}
