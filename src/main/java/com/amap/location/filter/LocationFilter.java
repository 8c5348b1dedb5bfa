/*
 * Decides whether a location, with its cell and Wi-Fi scans, should become a fingerprint, using
 * one process-wide instance from getInstance. filter first requires a move of at least
 * CollectionConstants.minMoveDistance since the last gated location, then runs CellFilter and
 * WifiFilter, which each keep their own history. When either yields data, the location is copied
 * into the reused gpsLocation and FingerprintBuilder builds the payload.
 */
package com.amap.location.filter;

import com.amap.location.collection.LocationConfig;
import com.amap.location.builder.FingerprintBuilder;
import com.amap.location.collection.result.CollectionConstants;
import com.amap.location.collection.result.CollectionResult;
import com.amap.location.security.LocationUtils;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.log.ALLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationFilter {
    private static volatile LocationFilter instance = null;

    /**
     * lastWifiTime is compared against wall-clock currentTimeMillis, so it must use the same
     * milliseconds; timestamp goes straight to buildFingerprint.
     */
    public static class FilterInput {
        public byte cellType;
        public long lastWifiTime;
        public boolean cellValid;
        public boolean wifiScanValid;
        public String cellNetwork;
        public List<AmapCell> cells;
        public AmapLocation location;
        public List<AmapWifi> wifis;
        public long timestamp;
    }

    private AmapLocation gpsLocation;

    private CellFilter cellFilter;

    private WifiFilter wifiFilter;

    private FingerprintBuilder fingerprintBuilder;

    private long lastFilterTime;

    private AmapLocation lastLocation;

    private static Object lock;

    /**
     * This counts calls since the last pass in checkFpsLimit.
     */
    private int fpsCounter;

    static {
        lock = new Object();
    }

    private LocationFilter() {
        this.lastFilterTime = 0L;
        this.gpsLocation = new AmapLocation("gps", 0, -999);
        this.cellFilter = new CellFilter();
        this.wifiFilter = new WifiFilter();
        this.fingerprintBuilder = new FingerprintBuilder();
    }

    public static LocationFilter getInstance() {
        // The volatile field lets the unlocked first check see a fully built object, and the
        // second check inside the lock stops two threads from each creating one.
        if (instance == null) {
            Object object = lock;
            synchronized (object) {
                if (instance == null)
                    instance = new LocationFilter();
            }
        }
        return instance;
    }

    // lets one in every 1/ratio calls through; any failure lets the call through
    private boolean checkFpsLimit() {
        try {
            double fpsLimit = ((LocationConfig.HotGridConfig)null).getRatio();
            boolean flag = fpsLimit>0.0;
            if (flag) {
                fpsCounter += 1;
                if (fpsCounter >= (1.0d / ((LocationConfig.HotGridConfig)null).getRatio())) {
                    fpsCounter = 0;
                    return true;
                }
                return false;
            }
            return true;
        } catch (Throwable th) {
            ALLog.e("fpscl", th);
            return true;
        }
    }

    public CollectionResult filter(FilterInput filterInput) {
        CopyOnWriteArrayList<AmapCell> copyOnWriteArrayList;
        if (filterInput == null)
            return null;
        long currentTimeMillis = AmapContext.getPlatformStatus().getCurrentTimeMillis();
        long elapsedRealtime = AmapContext.getPlatformStatus().getElapsedRealtime();
        CollectionResult collectionResult = null;
        AmapLocation amapLocation = this.lastLocation;
        // location is dereferenced here once a previous location exists, so it must not be null;
        // with no previous location the first sample always reaches the filters.
        if (amapLocation == null || filterInput.location.distanceTo(amapLocation) >= CollectionConstants.minMoveDistance) {
            CellResult cellResult = this.cellFilter.filter(filterInput.location, filterInput.cellValid, filterInput.cellType, filterInput.cellNetwork, filterInput.cells);
            // Both filters are called for every sample past the gate, so each can update its
            // history even when the other returns nothing.
            List<AmapWifi> list = this.wifiFilter.filter(filterInput.location, filterInput.wifis, filterInput.wifiScanValid, filterInput.lastWifiTime, currentTimeMillis);
            if (cellResult != null || list != null) {
                LocationUtils.copyLocation(this.gpsLocation, filterInput.location, currentTimeMillis);
                // A maxWifiSpeed of 0 or less disables the speed cut; otherwise Wi-Fi from a
                // faster fix is dropped while cells can still produce a fingerprint.
                if (CollectionConstants.maxWifiSpeed > 0.0f && this.gpsLocation.getSpeed() > CollectionConstants.maxWifiSpeed && list != null && list.size() >0)
                    list.clear();
                boolean flag = (cellResult!=null)&&((copyOnWriteArrayList=cellResult.cells)!=null)&&(copyOnWriteArrayList.size()>0);
                // A fingerprint needs at least one non-empty cell or Wi-Fi list, e.g. if the speed
                // cut empties Wi-Fi and cellResult has no cells, the result stays null.
                if((flag || list !=null && list.size()>0)&&checkFpsLimit()) {
                    collectionResult = new CollectionResult(0, this.fingerprintBuilder.buildFingerprint(this.gpsLocation, cellResult,filterInput.timestamp,list));
                }
            }
            // This is advanced even when no fingerprint was built, so the next sample is measured
            // from here.
            this.lastLocation = filterInput.location;
            this.lastFilterTime = elapsedRealtime;
        }
        return collectionResult;
    }
}
