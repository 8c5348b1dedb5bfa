/*
 * Implements LocationConfig by forwarding each getter to an optional delegate and returning a
 * fixed default when none is set. The manager always wraps the caller's config in this class, so
 * engine code can read settings before, or without, a real config. The defaults are: enabled true,
 * interval 0, logging off, min level 6, window 8, batch 10, retries 5, cache 100, Wi-Fi filter
 * off, confidence 0.95, max Wi-Fi 100, max accuracy 1000, valid seconds 60, max cells 16, forced
 * offline off.
 */
package com.amap.location.offline2;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class FallbackLocationConfig implements LocationConfig {


    /**
     * Set directly by OfflineLocationManager.init only when a non-null config is supplied; left
     * null, every getter returns its default.
     */
    public LocationConfig delegate;

    @Override
    public boolean isEnabled() {
        AppMethodBeat.i(77072);
        if (delegate != null) {
            boolean enable = delegate.isEnabled();
            AppMethodBeat.o(77072);
            return enable;
        }

        AppMethodBeat.o(77072);
        return true;
    }

    @Override
    public long getUpdateIntervalMillis() {
        AppMethodBeat.i(77073);
        long timeIntervalMillis = delegate == null ? 0L : delegate.getUpdateIntervalMillis();
        AppMethodBeat.o(77073);
        return timeIntervalMillis;
    }

    @Override
    public boolean isLogEnabled() {
        AppMethodBeat.i(77074);
        boolean logEnabled = delegate == null ? false : delegate.isLogEnabled();
        AppMethodBeat.o(77074);
        return logEnabled;
    }

    @Override
    public int getMinLevel() {
        AppMethodBeat.i(77075);
        int minLevel = delegate == null ? 6 : delegate.getMinLevel();
        AppMethodBeat.o(77075);
        return minLevel;
    }

    @Override
    public int getWindowSize() {
        AppMethodBeat.i(77076);
        int windowSize = delegate == null ? 8 : delegate.getWindowSize();
        AppMethodBeat.o(77076);
        return windowSize;
    }

    @Override
    public int getBatchSize() {
        AppMethodBeat.i(77078);
        int i = delegate == null ? 10 : delegate.getBatchSize();
        AppMethodBeat.o(77078);
        return i;
    }

    @Override
    public int getRetryCount() {
        AppMethodBeat.i(77080);
        int ret = delegate == null ? 5 : delegate.getRetryCount();
        AppMethodBeat.o(77080);
        return ret;
    }

    @Override
    public int getMaxCacheSize() {
        AppMethodBeat.i(77081);
        int ret = delegate == null ? 100 : delegate.getMaxCacheSize();
        AppMethodBeat.o(77081);
        return ret;
    }

    @Override
    public boolean isWifiFilterEnabled() {
        AppMethodBeat.i(77082);
        boolean ret = delegate == null ? false : delegate.isWifiFilterEnabled();
        AppMethodBeat.o(77082);
        return ret;
    }

    @Override
    public float getMinConfidence() {
        AppMethodBeat.i(77084);
        float ret = delegate == null ? 0.95f : delegate.getMinConfidence();
        AppMethodBeat.o(77084);
        return ret;

    }

    @Override
    public int getMaxWifiCount() {
        AppMethodBeat.i(77085);
        int ret = delegate == null ? 100 : delegate.getMaxWifiCount();
        AppMethodBeat.o(77085);
        return ret;
    }

    @Override
    public float getMaxAccuracy() {
        AppMethodBeat.i(77086);
        float ret = delegate == null ? 1000 : delegate.getMaxAccuracy();
        AppMethodBeat.o(77086);
        return ret;
    }

    @Override
    public int getValidSeconds() {
        AppMethodBeat.i(77087);
        int ret = delegate == null ? 60 : delegate.getValidSeconds();
        AppMethodBeat.o(77087);
        return ret;
    }

    @Override
    public int getMaxCells() {
        AppMethodBeat.i(77088);
        int ret = delegate == null ? 16 : delegate.getMaxCells();
        AppMethodBeat.o(77088);
        return ret;
    }

    @Override
    public boolean isForceOffline() {
        AppMethodBeat.i(77089);
        boolean ret = delegate == null ? false : delegate.isForceOffline();
        AppMethodBeat.o(77089);
        return ret;
    }
}
