/*
 * Runs one collection worker whose data feeds the network locator's upload path, gated by config,
 * product id and pause state. getInstance returns a lazily built singleton. start schedules a
 * delayed init on the given looper, and ensureWorker creates the worker only when reporting is
 * enabled, no worker exists and the manager is not paused. The new worker registers a
 * ReportCallback with ConfigHolder: uploads pull bytes from the collector and report success back
 * for that same batch. A created worker is never discarded.
 */
package com.amap.location.sdk.logging;

import android.os.Handler;
import android.os.Looper;

import com.amap.location.collection.CollectionManagerProxy;
import com.amap.location.collection.LocationConfig;
import com.amap.location.collection.result.CollectionResult;
import com.amap.location.networklocator.config.ConfigHolder;
import com.amap.location.networklocator.config.LocationProvider;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

public class ReportManager {

    /**
     * Holds the collector, its config and the last batch handed out for upload; ensureWorker
     * creates at most one per manager.
     */
    public static class ReportWorker {
        public CollectionManagerProxy collector;
        public LocationConfig config;
        public CollectionResult lastResult;

        public ReportWorker() {
            AppMethodBeat.i(54151);
            collector = new CollectionManagerProxy();
            config = createConfig();
            AppMethodBeat.o(54151);
        }

        /**
         * Initial config: collector and overall switch off, cache on with its own upload off. Only
         * the scene level is changed later, by applySceneConfig.
         */
        private LocationConfig createConfig() {
            AppMethodBeat.i(54154);
            LocationConfig locationConfig = new LocationConfig();
            locationConfig.getCollectorConfig().setEnabled(false);
            locationConfig.getCacheConfig().setEnabled(true);
            locationConfig.getCacheConfig().setUploadEnabled(false);
            locationConfig.setEnabled(false);
            AppMethodBeat.o(54154);
            return locationConfig;
        }

        public void applySceneConfig(JSONObject conf) {
            AppMethodBeat.i(54155);
            try {
                // A missing "loc_scene" key falls back to level "0". A null conf throws here and
                // is logged, leaving the level unchanged.
                String sceneStrategy = conf.optString("loc_scene", "0");
                config.getCollectorConfig().setLevel(sceneStrategy);
            } catch (Exception e) {
                ALLog.d(e);
            }
            AppMethodBeat.o(54155);
        }

        public void applyConfig() {
            AppMethodBeat.i(54157);
            if (config != null && collector != null) {
                collector.start(config);
            }
            AppMethodBeat.o(54157);
        }

        public void register() {
            AppMethodBeat.i(54160);
            // Each call gives ConfigHolder a new callback bound to this worker's collector and
            // lastResult.
            ConfigHolder.setProvider(new ReportCallback());
            AppMethodBeat.o(54160);
        }

        public void pause() {
            AppMethodBeat.i(54162);
            if (collector != null) {
                collector.pause();
            }
            AppMethodBeat.o(54162);
        }

        public void resume() {
            AppMethodBeat.i(54164);
            if (collector != null) {
                collector.resume();
            }
            AppMethodBeat.o(54164);
        }

        public void updateCollector(JSONObject config) {
            AppMethodBeat.i(54166);
            if (collector != null) {
                collector.updateConfig(config);
            }
            AppMethodBeat.o(54166);
        }

        public class ReportCallback implements LocationProvider {

            @Override
            public byte[] getUploadData() {
                AppMethodBeat.i(54055);
                if (collector == null) {
                    AppMethodBeat.o(54055);
                    return null;
                }
                // The batch is kept in lastResult so onUploadResult can acknowledge the same one.
                // A null collector or result returns null.
                lastResult = collector.getCollectionResult();
                if (lastResult == null) {
                    AppMethodBeat.o(54055);
                    return null;
                }
                byte[] bArrB = lastResult.toBytes();
                AppMethodBeat.o(54055);
                return bArrB;
            }

            @Override
            public void onUploadResult(JSONObject conf) {
                AppMethodBeat.i(54057);
                try {
                    if (conf != null) {
                        // Any non-zero "suc" counts as success, and a missing key reads as 0,
                        // which is failure. The outcome is applied to the batch from the latest
                        // getUploadData call.
                        collector.uploadResult(conf.optInt("suc") != 0, lastResult);
                    }
                } catch (Exception e) {
                    ALLog.d(e);
                }
                AppMethodBeat.o(54057);
            }

            @Override
            public String getVersion() {
                AppMethodBeat.i(54060);
                String version = CollectionManagerProxy.getVersion();
                AppMethodBeat.o(54060);
                return version;
            }
        }
    }

    private static volatile ReportManager instance;
    private static final Object lock;

    static {
        AppMethodBeat.i(54042);
        instance = null;
        lock = new Object();
        AppMethodBeat.o(54042);
    }

    private ReportWorker worker;

    /**
     * Set by applyConfig from "cs" and overwritten by start from the product id; whichever runs
     * last decides.
     */
    private boolean enabled = true;

    private volatile boolean paused = false;

    /**
     * Set by delayedInit; once true, resume may create a worker that an earlier pause held back.
     */
    private volatile boolean initDue = false;

    public static ReportManager getInstance() {
        AppMethodBeat.i(54025);
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ReportManager();
                }
            }
        }
        AppMethodBeat.o(54025);
        return instance;
    }

    private ReportManager() {

    }

    private synchronized void ensureWorker() {
        AppMethodBeat.i(54031);
        // synchronized so that applyConfig, resume and delayedInit, if they run at the same time,
        // cannot build two workers. UpTunnel counts each creation.
        if (enabled && worker == null && !paused) {
            worker = new ReportWorker();
            worker.applyConfig();
            worker.register();
            UpTunnel.addCount(100230);
        }
        AppMethodBeat.o(54031);
    }

    public void applyConfig(JSONObject config) {
        AppMethodBeat.i(54028);
        if (config != null) {
            try {
                // Only a "cs" of exactly 1 enables reporting; an absent key counts as 1, while 0
                // or 2 disable it. A null config keeps the current flag.
                enabled = config.optInt("cs", 1) == 1;
            } catch (Exception e) {
                ALLog.d(e);
            }
        }
        // This can create the worker before the delayed init fires, if enabled and not paused. The
        // config, even null, is then passed to the collector.
        ensureWorker();
        if (worker != null) {
            worker.updateCollector(config);
        }
        AppMethodBeat.o(54028);
    }

    public void start(Looper looper) {
        AppMethodBeat.i(54033);
        paused = false;
        // Product id 3 disables reporting whatever "cs" said earlier.
        enabled = HeaderConfig.getProductId() != 3;
        // On a second or later start, an existing worker has its config reapplied and its provider
        // registered again.
        if (enabled && worker != null) {
            worker.applyConfig();
            worker.register();
        }
        // Worker creation waits 15000 ms, that is 15 seconds, after each start. Every call posts
        // another delayed init, which does nothing once a worker exists.
        new Handler(looper).postDelayed(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(54085);
                delayedInit(ReportManager.this);
                AppMethodBeat.o(54085);
            }
        }, 15000);
        AppMethodBeat.o(54033);
    }

    /**
     * pause and resume reach an existing worker; before delayedInit has built one, pause holds off
     * its creation until resume.
     */
    public void pause() {
        AppMethodBeat.i(54035);
        paused = true;
        if (worker != null) {
            worker.pause();
        }
        AppMethodBeat.o(54035);
    }

    public void resume() {
        AppMethodBeat.i(54036);
        paused = false;
        if (worker != null) {
            worker.resume();
        } else if (initDue) {
            ensureWorker();
        }
        AppMethodBeat.o(54036);
    }

    public void updateConfig(JSONObject params) {
        AppMethodBeat.i(54037);
        if (worker != null) {
            // Scene changes that arrive before the worker exists are not stored and are lost.
            worker.applySceneConfig(params);
        }
        AppMethodBeat.o(54037);
    }

    public static String getSdkInfo() {
        AppMethodBeat.i(54039);
        String version = CollectionManagerProxy.getVersion();
        AppMethodBeat.o(54039);
        return version;
    }

    public static void delayedInit(ReportManager manager) {
        AppMethodBeat.i(54040);
        manager.initDue = true;
        manager.ensureWorker();
        AppMethodBeat.o(54040);
    }
}
