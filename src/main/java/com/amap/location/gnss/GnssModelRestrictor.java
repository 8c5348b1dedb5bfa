/*
 * Decides, for each location, whether GNSS fixes may be gated by a per-device model inside a
 * geographic fence. checkLocation updates the FenceManager with the location and loads a model
 * keyed by fence name and device key. Only when that model is ready and the fence still applies
 * does it start the algorithm through the manager. Algorithm results come back through the
 * callback set on the shared GnssAlgoState; that callback toggles inFix, records lastFixTime or
 * stops the run, and checkLocation then reads inFix to pick its return code. The started and
 * networkRegistered flags make start/stop and network registration repeat-tolerant.
 */
package com.amap.location.gnss;

import com.amap.location.gnss.algo.GnssAlgoCallback;
import com.amap.location.gnss.algo.GnssAlgoState;
import com.amap.location.gnss.algo.GnssConfig;
import com.amap.location.gnss.algo.core.FenceManager;
import com.amap.location.gnss.algo.core.ModelLoader2;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.nl.NetworkLocationListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.TextUtils;

public class GnssModelRestrictor {

    private boolean started = false;
    /**
     * Set only by the algorithm callback on status 2 and cleared on status 1, in start and in
     * stop; checkLocation reads it to choose between returning 1 and 3.
     */
    private boolean inFix;
    private boolean networkRegistered = false;

    private GnssAlgoManager stateListener;

    /**
     * One instance is reused for every start, carrying the result callback and the current fence's
     * source name and coefficients.
     */
    private GnssAlgoState result = new GnssAlgoState();
    private FenceManager dataProvider;

    private ModelLoader2 checker;

    private String deviceKey = "";

    private AmapHandler handler;

    /**
     * Zero disables the no-fix timeout check in checkLocation until start sets it again.
     */
    private long lastFixTime;

    /*
     * network location listener
     */
    private NetworkLocationListener networkListener = new NetworkLocationListener(64) {

        @Override
        public void onLocationChanged(AmapLocationNetwork network, AmapFps fps) {
            // Invalid network fixes, and any fix arriving when no manager was given, are dropped
            // rather than forwarded.
            if (network == null || !network.isCorrect() || stateListener == null) {
                return;
            }

            stateListener.onLocationUpdate(network);
        }
    };

    public GnssModelRestrictor(AmapLooper amapLooper, GnssAlgoManager manager) {
        // The handler's looper is later used for network location delivery and is also handed to
        // the model checker.
        handler = AmapContext.getHandlerThreadManager().createHandler(amapLooper, null);
        stateListener = manager;
        dataProvider = new FenceManager(amapLooper);
        checker = new ModelLoader2(handler);

        // 设置result回调
        result.setCallback(new GnssAlgoCallback() {
            @Override
            public void onResult(int status, AmapLocation location) {
                // Status 1 ends a fix and, if one was running, stamps when it ended; status 3
                // marks the provider as in-fence before stopping, status 4 only stops, and any
                // other value is ignored.
                switch (status) {
                    case 1:
                        if (inFix) {
                            lastFixTime = AmapContext.getPlatformStatus().getCurrentTimeMillis();
                        }
                        inFix = false;
                        break;
                    case 2:
                        {
                            inFix = true;
                        }
                        break;
                    case 3:
                        {
                            dataProvider.setInFence(true);
                            stop();
                        }
                        break;
                    case 4:
                        {
                            stop();
                        }
                        break;
                }
            }
        });

        // The key is built once here, so header values that change later are not picked up.
        buildDeviceKey();
    }

    private void stop() {
        // The algorithm is released only if it was requested, but started is cleared either way.
        if (started) {
            if (stateListener != null) {
                stateListener.releaseAlgorithm(0);
            }
            inFix = false;
            stopNetworkUpdates();
        }

        started = false;
    }

    private void buildDeviceKey() {
        String model = HeaderConfig.getDeviceMode();
        String brand = HeaderConfig.getBrand();

        if (TextUtils.isEmpty(model) || TextUtils.isEmpty(brand)) {
            return;
        }

        // Spaces in the model become hyphens and both parts are lowercased, e.g. brand "Brand" and
        // model "Model A1" give "brand.model-a1".
        model = model.replaceAll(" ", "-").toLowerCase();
        brand = brand.toLowerCase();

        deviceKey = brand + "." + model;
    }

    /**
     * start gnss algo.
     */
    private void start() {
        if (!started) {
            inFix = false;
            // Stamping now lets the no-fix timeout in checkLocation count from the start even
            // before any fix arrives.
            lastFixTime = AmapContext.getPlatformStatus().getCurrentTimeMillis();
            result.setSource(dataProvider.getCurrentFence().name);
            result.setCoefficients(dataProvider.getCurrentFence().params);
            result.setSource(dataProvider.getCurrentFence().name);
            if (stateListener != null) {
                stateListener.requestAlgorithm(0, result);
            }
        }

        started = true;
    }

    /**
     * start network location updates.
     */
    private void startNetworkUpdates() {
        // The flag prevents a second registration, and nothing is registered without a handler.
        if (!networkRegistered && handler != null) {
            networkListener.setInterval(3000);
            networkListener.setOnlayOnline(true);
            AmapContext.getNetworkLocator()
                .requestLocationUpdates(networkListener, false, handler.getLooper());
            networkRegistered = true;
        }
    }

    /**
     * stop network location updates.
     */
    private void stopNetworkUpdates() {
        if (networkRegistered) {
            AmapContext.getNetworkLocator().removeUpdates(networkListener);
        }

        networkRegistered = false;
    }

    public int checkLocation(AmapLocation location) {
        // 系统版本低于8.0也关闭下电
        if (!GnssConfig.filterEnabled
            || HeaderConfig.getSystemVersionInt() < 26
            || location == null) {
            // A disabled filter or a null location also returns 2 without touching the fence
            // provider.
            return 2;
        }

        // update current fence
        if (!dataProvider.updateLocation(location)) {
            // 出围栏，停止下电解算
            lastFixTime = 0;
            // Leaving the fence stops the algorithm and network updates, and lastFixTime was
            // zeroed just above so the timeout check stays off.
            stop();
            return 2;
        }

        // 读取地理围栏下电模型(判断是否应该下电)
        String modelKey = dataProvider.getCurrentFence().name + "." + deviceKey;
        checker.load(dataProvider.getCurrentFence().name, modelKey);
        // The model is loaded on every call with the current fence name and the fence-plus-device
        // key.
        if (!checker.isReady()) {
            // 当checker不准备好时，禁启用
            return 2;
        }

        // 可能存在恢复不下电的情况
        if (!inFix && lastFixTime != 0
            && AmapContext.getPlatformStatus().getCurrentTimeMillis()
            - lastFixTime > GnssConfig.errorReportIntervalMs) {
            stop();
            dataProvider.setInFence(true);
            return 2;
        }

        // 启动下电解算
        start();
        // While a fix is active, the location's subtype is rewritten to 772 unless it is already
        // 768.
        if (inFix && location.getSubType() != 768) {
            location.setSubType(772);
        }

        // When the current fence is not enabled, network updates are started and 3 is returned
        // whatever inFix is.
        if (!dataProvider.getCurrentFence().enabled) {
            // 需要网络定位时开启网络定位
            startNetworkUpdates();
            return 3;
        } else {
            if (inFix && dataProvider.getCurrentFence() != null) {
                // While in a fix, the fence's md5Id is reported under 100772 on every call.
                UpTunnel
                    .reportBlockData(100772,
                        dataProvider.getCurrentFence().md5Id.getBytes());
            }

            if (inFix) {
                return 1;
            } else {
                return 3;
            }
        }
    }
}
