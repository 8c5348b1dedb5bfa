/*
 * Thins a stream of GNSS fixes and encodes each fix that passes into a byte track.
 * updateSatellites caches the latest satellite list, accuracy and count, and records the elapsed
 * time they arrived. filter gates each fix by time and distance against the last accepted one,
 * then hands the reused gpsLocation, the cached satellites and the config level to
 * GnssTrackBuilder. Satellites ride along only if updateSatellites ran within 3000 ms before an
 * accepted fix.
 */
package com.amap.location.filter;

import com.amap.location.collection.LocationConfig;
import com.amap.location.builder.GnssTrackBuilder;
import com.amap.location.collection.result.CollectionResult;
import com.amap.location.security.LocationUtils;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;

import java.util.ArrayList;
import java.util.List;

public class GnssFilter {
    /**
     * These are static and public, so changing either threshold affects every GnssFilter instance
     * at once.
     */
    public static long minInterval = 2000L;
    public static int minDistance = 5;
    private long lastUpdateTime;
    private short accuracy = Short.MAX_VALUE;
    private AmapLocation lastLocation;
    private byte satelliteCount = 0;
    private List<AmapSatellite> satellites = new ArrayList();
    private GnssTrackBuilder encoder;
    private long lastSatelliteTime;
    private AmapLocation gpsLocation = new AmapLocation("gps", 0, -999);
    private LocationConfig.CollectorConfig listener;

    public GnssFilter(LocationConfig.CollectorConfig collectorConfig) {
        this.lastUpdateTime = 0L;
        this.listener = collectorConfig;
        this.encoder = new GnssTrackBuilder();
    }

    public CollectionResult filter(AmapLocation amapLocation) {
        long elapsedRealtime = AmapContext.getPlatformStatus().getElapsedRealtime();
        // The first fix always passes; after that both conditions must hold, e.g. a fix 2500 ms
        // and 4 m from the last accepted one is dropped because 4 < 5.
        if (this.lastLocation == null || elapsedRealtime - this.lastUpdateTime >= minInterval && amapLocation.distanceTo(this.lastLocation) >= minDistance) {
            this.lastUpdateTime = elapsedRealtime;
            this.lastLocation = amapLocation;
            // satellites are only kept while they are recent
            boolean flag = this.listener.isCompressEnabled() && this.lastSatelliteTime != 0 && elapsedRealtime - this.lastSatelliteTime <= 3000;
            if (!flag) {
                this.satellites.clear();
            }
            LocationUtils.copyWithSignal(this.gpsLocation, this.accuracy, this.satelliteCount, amapLocation, AmapContext.getPlatformStatus().getCurrentTimeMillis());
            byte[] gnssTrack = this.encoder.buildGnssTrack(this.gpsLocation, this.satellites, this.listener.getLevel());
            if (gnssTrack != null)
                return new CollectionResult(1, gnssTrack);

        }
        return null;
    }

    public void updateSatellites(int n, float f, List<AmapSatellite> satellites) {
        this.lastSatelliteTime = AmapContext.getPlatformStatus().getElapsedRealtime();
        this.satellites.clear();
        for (AmapSatellite amapSatellite : satellites) {
            // Only svid 2 through 32 are kept, and only the matching elements are stored, not the
            // caller's list.
            if (amapSatellite.getSvid() > 1 && amapSatellite.getSvid() <= 32)
                this.satellites.add(amapSatellite);
        }
        // Accuracy is stored in hundredths, e.g. 3.456 becomes 346, which fits a short only up to
        // 327.67; the count below is capped at 127 to fit a byte.
        this.accuracy = (short) Math.round(f * 100.0F);
        byte b1;
        if (n > 127) {
            b1 = 127;
        } else {
            b1 = (byte)n;
        }
        this.satelliteCount = b1;
    }
}
