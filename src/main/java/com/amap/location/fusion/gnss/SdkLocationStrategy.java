/*
 * Answers a network locator's policy queries from boolean flags that callers change through
 * setters, plus fixed limits. Navigation is the main switch: while it is on, SDK location can be
 * neither triggered nor allowed, yet the suggested interval shortens and the weight factor rises
 * to 1. Indoor status only shortens the interval. The two interval values start at 5000 and 20000
 * ms and can be replaced by applyConfig.
 */
package com.amap.location.fusion.gnss;

import com.amap.location.fusion.iod.ConfigApplier;
import com.amap.location.networklocator.NetworkLocationStrategy;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

public class SdkLocationStrategy implements NetworkLocationStrategy {
    private boolean locationEnabled = true;
    private boolean active = false;
    private boolean sensorEnabled = false;
    private boolean cacheEnabled = true;
    private boolean serviceEnabled = true;
    private boolean navigating = false;
    private boolean indoor = false;
    private boolean reserved = false;
    /**
     * Set only by the constructor, so it gates isSdkLocationAllowed for the lifetime of the
     * instance.
     */
    private boolean fusionCapable = false;
    private int naviIntervalMs = 5000;      // 导航或室内时SDK定位间隔
    private int noNaviIntervalMs = 20000;   // 非导航时SDK定位间隔

    public SdkLocationStrategy(boolean fusionCapable) {
        this.fusionCapable = fusionCapable;
    }

    // 是否可以触发SDK定位
    @Override
    public boolean canTriggerSdkLocation() {
        // Both conditions must hold, so enabled=true with navigating=true returns false.
        return locationEnabled && !navigating;
    }

    // 导航状态变更
    public void setNavigating(boolean navigating) {
        this.navigating = navigating;
    }

    // 室内状态变更
    public void updateIndoorStatus(boolean indoor) {
        // Enter and exit tracing markers share one id and bracket the method body.
        AppMethodBeat.i(73255);
        this.indoor = indoor;
        ALLog.i("SdkLocationStrategy", "updateIndoorStatus:" + indoor);
        AppMethodBeat.o(73255);
    }

    // SDK的建议定位间隔
    @Override
    public long getSdkLocationInterval() {
        // Either flag selects the short interval: indoor=true with navigating=false returns
        // naviIntervalMs, 5000 by default.
        if (navigating || indoor) {
            return naviIntervalMs;
        }
        return noNaviIntervalMs;
    }

    // 是否允许使用SDK的缓存
    @Override
    public boolean isCacheAllowed() {
        return cacheEnabled;
    }

    // 位置服务状态变更
    @Override
    public void setServiceEnabled(boolean serviceEnabled) {
        this.serviceEnabled = serviceEnabled;
    }

    // SDK定位权重的额外倍数
    @Override
    public double getSdkWeightFactor() {
        // 导航中，SDK定位增大权重
        if (navigating) {
            return 1;
        }
        // Outside navigation an SDK fix gets 0.618 of the weight it gets while navigating.
        return 0.618;
    }

    // 是否允许生效SDK定位
    @Override
    public boolean isSdkLocationAllowed() {
        // An instance built with fusionCapable=false never returns true here, whatever the other
        // flags are.
        return serviceEnabled && !navigating && fusionCapable;
    }

    public void setLocationEnabled(boolean locationEnabled) {
        this.locationEnabled = locationEnabled;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public boolean isSensorEnabled() {
        return sensorEnabled;
    }

    public void setSensorEnabled(boolean sensorEnabled) {
        this.sensorEnabled = sensorEnabled;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public void applyConfig(JSONObject config) {
        AppMethodBeat.i(73261);
        try {
            // optInt keeps the current value when a key is missing or not an int, so
            // {"onNavi":3000} changes only the first interval. A null config throws inside the try
            // and leaves both values unchanged.
            naviIntervalMs = config.optInt("onNavi", naviIntervalMs);
            noNaviIntervalMs = config.optInt("noNavi", noNaviIntervalMs);
        } catch (Exception ignore) {
            // 配置无效时保留当前间隔
        }
        AppMethodBeat.o(73261);
    }


    @Override
    public boolean isMockLocationAllowed() {
        return true;
    }

    @Override
    public long getMaxLocationAge() {
        return Long.MAX_VALUE;
    }

    @Override
    public boolean isGnssAllowed() {
        return true;
    }

    @Override
    public long getMinRequestInterval() {
        return 3000;
    }

    @Override
    public boolean isCellLocationAllowed() {
        return true;
    }

    @Override
    public boolean isPermissionGranted() {
        return true;
    }

    // 基站定位间隔
    @Override
    public long getCellLocationInterval() {
        return 20000;
    }

    @Override
    public boolean isProductMatched() {
        AppMethodBeat.i(73259);
        // True only when getProductId returns 2 or 7. isProductSupported applies the same test.
        boolean z = HeaderConfig.getProductId() == 2 || HeaderConfig.getProductId() == 7;
        AppMethodBeat.o(73259);
        return z;
    }

    @Override
    public boolean isProductSupported() {
        AppMethodBeat.i(73260);
        boolean z = HeaderConfig.getProductId() == 2 || HeaderConfig.getProductId() == 7;
        AppMethodBeat.o(73260);
        return z;
    }

    @Override
    public int getMaxCacheCount() {
        return 360;
    }

    @Override
    public int getCacheExpireMs() {
        // 36000000 ms is 10 hours.
        return 36000000;
    }

    @Override
    public int getCellFreshMs() {
        // Read from the shared static field on every call, so an update there takes effect without
        // changing this instance.
        return ConfigApplier.cellFreshMs;
    }

    @Override
    public int getMinScanInterval() {
        return 1500;
    }
    @Override
    public long getRequestTimeout() {
        return 12000;
    }
}
