/*
 * Process-wide entry point that owns a single OfflineEngine and its configuration. init stores the
 * settings and a FallbackLocationConfig wrapper and restarts the engine. locateAndMerge,
 * locateEngine, prefetch and saveLocation check isEnabled and create the engine lazily if it is
 * missing. reset clears everything so the next init takes new arguments. Most public methods
 * synchronize on the instance, so engine calls run one at a time.
 */
package com.amap.location.offline2;

import com.amap.location.e.correction.OfflineEngine;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.uptunnel.UpTunnel;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class OfflineLocationManager {
    private static volatile OfflineLocationManager instance;
    private OfflineEngine engine;
    private FallbackLocationConfig config;
    private LocationConfig2 settings;

    private OfflineLocationManager() {
    }

    /**
     * Double-checked locking over the volatile field creates exactly one instance, even when
     * threads race on the first call.
     */
    public static OfflineLocationManager getInstance() {
        AppMethodBeat.i(77110);
        if (instance == null) {
            synchronized (OfflineLocationManager.class) {
                if (instance == null) {
                    instance = new OfflineLocationManager();
                }
            }
        }
        OfflineLocationManager offlineLocationManager = instance;
        AppMethodBeat.o(77110);
        return offlineLocationManager;
    }

    /**
     * Besides stopping the engine, this clears settings and config so that the next init adopts
     * new arguments instead of keeping the old ones.
     */
    public synchronized void reset() {
        AppMethodBeat.i(77115);
        this.settings = null;
        this.config = null;
        if (this.engine != null) {
            this.engine.stop();
            this.engine = null;
        }
        AppMethodBeat.o(77115);
    }

    public synchronized void pause() {
        AppMethodBeat.i(77117);
        if (this.engine != null) {
            this.engine.pause();
        }
        AppMethodBeat.o(77117);
    }

    public synchronized void resume() {
        AppMethodBeat.i(77119);
        if (this.engine != null) {
            this.engine.resume();
        }
        AppMethodBeat.o(77119);
    }

    /**
     * True only when settings exist with offlineEnabled set and the config reports enabled; before
     * init, or after reset, this is false.
     */
    public synchronized boolean isEnabled() {
        AppMethodBeat.i(77120);
        if (this.settings == null || !this.settings.offlineEnabled || this.config == null || !this.config.isEnabled()) {
            AppMethodBeat.o(77120);
            return false;
        }
        AppMethodBeat.o(77120);
        return true;
    }

    private void initEngine() {
        AppMethodBeat.i(77130);
        this.engine = new OfflineEngine(this.settings, this.config);
        this.engine.start();
        AppMethodBeat.o(77130);
    }

    /**
     * These getters are not synchronized and dereference config directly, so they require init to
     * have run and reset not to have run since.
     */
    public float getMinConfidence() {
        AppMethodBeat.i(77132);
        float min =  this.config.getMinConfidence();
        AppMethodBeat.o(77132);
        return min;
    }

    public int getMaxCount() {
        AppMethodBeat.i(77134);
        int maxWifiCount = this.config.getMaxWifiCount();
        AppMethodBeat.o(77134);
        return maxWifiCount;
    }

    public int getTimeout() {
        AppMethodBeat.i(77135);
        int validSeconds = this.config.getValidSeconds();
        AppMethodBeat.o(77135);
        return validSeconds;
    }

    public int getMaxWifis() {
        AppMethodBeat.i(77136);
        int maxCells = this.config.getMaxCells();
        AppMethodBeat.o(77136);
        return maxCells;
    }


    /**
     * Settings and config are taken only while unset, so a second init keeps the first arguments;
     * a null settings argument gets a default LocationConfig2. The engine is always stopped and
     * rebuilt, which makes repeated init a restart.
     */
    public synchronized void init(LocationConfig2 settings, LocationConfig config) {
        AppMethodBeat.i(77114);
        if (this.settings == null) {
            if (settings != null) {
                this.settings = settings;
            } else {
                this.settings = new LocationConfig2();
            }
        }

        if (this.config == null) {
            this.config = new FallbackLocationConfig();
            if (config != null) {
                this.config.delegate = config;
            }
        }
        if (this.engine != null) {
            this.engine.stop();
        }
        initEngine();
        AppMethodBeat.o(77114);
    }

    public synchronized AmapLocationNetwork locateAndMerge(AmapFps fps, boolean wifiChanged, AmapLocationNetwork check) {
        AppMethodBeat.i(77124);
        // Window size comes from config only when Wi-Fi changed; otherwise 0 disables the engine's
        // filtering of file-sourced fixes.
        int windowSize = wifiChanged && this.config != null ? this.config.getWindowSize() : 0;
        if (wifiChanged) {
            UpTunnel.addCount(100033);
            UpTunnel.addCount(100081);
        } else {
            UpTunnel.addCount(100034);
            UpTunnel.addCount(100082);
        }
        AmapLocationNetwork result = locateEngine(fps, windowSize, false);
        if (result != null && result.isCorrect()) {
            if (wifiChanged) {
                UpTunnel.addCount(100083);
            } else {
                UpTunnel.addCount(100084);
            }
        } else if (wifiChanged) {
            UpTunnel.addCount(100085);
        } else {
            UpTunnel.addCount(100086);
        }
        // Copies address details from the check fix onto the result, if both exist and check is
        // fresh enough.
        copyLocationFields(result, check);
        AppMethodBeat.o(77124);
        return result;
    }
    /**
     * Returns null while disabled; otherwise it creates the engine on demand and delegates to it.
     */
    public synchronized AmapLocationNetwork locateEngine(AmapFps fps, int windowSize, boolean downloadOnly) {
        AppMethodBeat.i(77125);
        if (!isEnabled()) {
            AppMethodBeat.o(77125);
            return null;
        }
        if (this.engine == null) {
            initEngine();
        }
        AmapLocationNetwork network = this.engine.locateOffline(fps, windowSize, downloadOnly);
        AppMethodBeat.o(77125);
        return network;
    }

    /**
     * Runs a download-only pass with window 0, which records inputs and returns no fix.
     */
    public synchronized void prefetch(AmapFps callback) {
        AppMethodBeat.i(77127);
        locateEngine(callback, 0, true);
        AppMethodBeat.o(77127);
    }

    public synchronized void saveLocation(AmapFps callback, AmapLocationNetwork result, String scene) {
        AppMethodBeat.i(77129);
        if (!isEnabled()) {
            AppMethodBeat.o(77129);
            return;
        }
        OfflineEngine engine = this.engine;
        // When no engine exists yet, this call only creates one, and the supplied fix is not
        // saved.
        if (engine == null) {
            initEngine();
            AppMethodBeat.o(77129);
            return;
        }
        engine.saveLocation(callback, result, scene);
        AppMethodBeat.o(77129);
    }


    /**
     * Copies the address and POI fields from src to dst only when src's fix time is at most 60000
     * ms old; for example, a src stamped 61 s ago is ignored. A null on either side, or an
     * exception part way through, stops the copy, and fields already copied stay set.
     */
    public void copyLocationFields(AmapLocationNetwork dst, AmapLocationNetwork src) {
        AppMethodBeat.i(77131);
        if (src != null) {
            if (dst != null) {
                if (AmapContext.getPlatformStatus().getCurrentTimeMillis() - src.getLocationUtcTime() <= 60000) {
                    try {
                        dst.setRdesc(src.getRdesc());
                        dst.setCitycode(src.getCitycode());
                        dst.setDesc(src.getDesc());
                        dst.setAdcode(src.getAdcode());
                        dst.setCountry(src.getCountry());
                        dst.setProvince(src.getProvince());
                        dst.setCity(src.getCity());
                        dst.setDistrict(src.getDistrict());
                        dst.setRoad(src.getRoad());
                        dst.setStreet(src.getStreet());
                        dst.setNumber(src.getNumber());
                        dst.setPoiid(src.getPoiid());
                        dst.setAoiname(src.getAoiname());
                    } catch (Exception e) {
                        AppMethodBeat.o(77131);
                        return;
                    }
                    AppMethodBeat.o(77131);
                    return;
                }
                AppMethodBeat.o(77131);
                return;
            }
        }
        AppMethodBeat.o(77131);
    }
}
