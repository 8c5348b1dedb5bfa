/*
 * Checks passive GPS fixes against the receiver's own NMEA output and uploads a record when the
 * two positions are further apart than a configured distance. The nested cache listens for NMEA
 * sentences and keeps the latest GGA and RMC lines, along with the time the GGA arrived. On each
 * valid fix taken while the GNSS block state equals 2, the location listener asks the cache for a
 * GGA close in time to the fix. It converts that GGA's coordinates to decimal degrees and measures
 * the distance. start adds both listeners and stop removes them.
 */
package com.amap.api.col.gather;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.gnssblockstate.GnssBlockState;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.support.signal.gnss.AmapNmeaListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.GeoUtils;
import com.amap.location.support.util.TextUtils;

import java.util.Locale;

/**
 * Compares each valid passive GPS fix with the latest NMEA GGA position and reports fixes whose
 * distance exceeds config.distance.
 */
public final class GnssDriftReporter extends SignalCollector {
    private DistanceItem config;
    private NmeaSentenceCache sentenceCache;
    private AmapLocationListener locationListener;

    public GnssDriftReporter(AmapLooper looper, CollectorConfig collectorConfig) {
        super(looper);
        this.sentenceCache = new NmeaSentenceCache();

        this.locationListener = new AmapLocationListener("nmea_gps") {
            // Turns an NMEA ddmm.mmmm value into decimal degrees. The cast binds before the
            // division, so 3958.5 gives 3958/100 = 39 degrees and 58.5 minutes, which is 39.975,
            // negated for S or W.
            private static double convertNmeaCoordinate(double raw, String hemisphere) {
                int degrees = (int) raw / 100;
                double minutes = raw - (double) (degrees * 100);
                if ("S".equals(hemisphere) || "W".equals(hemisphere)) {
                    return -(degrees + minutes / 60.0);
                }
                return degrees + minutes / 60.0;
            }

            public void onProviderEnabled(String provider) {
            }

            public void onProviderDisabled(String provider) {
            }

            public void onStatusChanged(String provider, int status) {
            }

            public void onLocationChanged(AmapLocation location) {
                if (!GpsValidator.isValidGps(location)) return;
                if (GnssBlockState.getGnssBlockState() != 2) return;

                String[] ggaFields = GnssDriftReporter.this.sentenceCache.splitGgaFields(location.getLocationUtcTime());
                // Null means no GGA arrived within one second of the fix. Fields 2 to 5 hold
                // latitude, its hemisphere, longitude and its hemisphere, and arrays shorter than
                // 9 fields are skipped.
                if (ggaFields == null || ggaFields.length < 9) return;

                // An empty coordinate field makes parseDouble throw; that is caught below, so such
                // a fix is only logged and is not reported.
                try {
                    double nmeaLat = convertNmeaCoordinate(Double.parseDouble(ggaFields[2]), ggaFields[3]);
                    double nmeaLng = convertNmeaCoordinate(Double.parseDouble(ggaFields[4]), ggaFields[5]);
                    double diff = GeoUtils.distance(nmeaLat, nmeaLng, location.getLatitude(), location.getLongitude());

                    if (diff > GnssDriftReporter.this.config.distance) {
                        // The payload joins the location log, raw GGA, raw RMC and the distance
                        // with '#'. Locale.US keeps a dot as the decimal separator, so 123.456 m
                        // is written as 123.5.
                        UpTunnel.reportBlockData(100801,
                                (new StringBuffer())
                                        .append(TextUtils.getLocationLog(location)).append("#")
                                        .append(GnssDriftReporter.this.sentenceCache.ggaSentence).append("#")
                                        .append(GnssDriftReporter.this.sentenceCache.rmcSentence).append("#")
                                        .append(String.format(Locale.US, "%.1f", diff)).toString()
                                        .getBytes());
                    }
                } catch (Exception ex) {
                    ALLog.d(ex);
                }
            }
        };
        this.config = (DistanceItem) collectorConfig;
    }

    @Override
    public void start() {
        try {
            // Guards against registering twice. If a registration throws, started stays false, so
            // a later start tries again.
            if (!this.started) {
                AmapContext.getSignalManager().getGnss().addNmeaListener(this.sentenceCache, this.handler.getLooper());
                AmapContext.getSignalManager().getGnss().requestPassiveUpdates(this.locationListener, this.handler.getLooper());
            }
            this.started = true;
        } catch (Exception ex) {
            ALLog.d(ex);
        }
    }

    @Override
    public void stop() {
        try {
            // If a removal throws, started stays true, so a later stop tries again.
            if (this.started) {
                AmapContext.getSignalManager().getGnss().removeNmeaListener(this.sentenceCache);
                AmapContext.getSignalManager().getGnss().removePassiveUpdates(this.locationListener);
            }
            this.started = false;
        } catch (Exception ex) {
            ALLog.d(ex);
        }
    }

    /**
     * Pause and resume do nothing here; only start and stop change the registration.
     */
    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    /**
     * Rolling NMEA sentence cache. Retains last GGA/RMC for distance comparison.
     */
    public final class NmeaSentenceCache implements AmapNmeaListener {
        public String ggaSentence = "";
        public String rmcSentence = "";
        private long ggaTimestamp;

        private NmeaSentenceCache() {
        }

        /**
         * Returns the cached GGA's fields only if its arrival time is within 1000 ms of
         * targetTimestamp. A GGA at 4200 serves a fix at 5000 (800 ms apart), but one at 3900
         * (1100 ms apart) does not.
         */
        public String[] splitGgaFields(long targetTimestamp) {
            if (!TextUtils.isEmpty(this.ggaSentence) && Math.abs(targetTimestamp - this.ggaTimestamp) <= 1000l) {
                return this.ggaSentence.split(",");
            }
            return null;
        }

        /**
         * A sentence containing both tags updates both fields. Each new GGA replaces the previous
         * one together with its time.
         */
        public void onNmeaReceived(long timestamp, String sentence) {
            if (TextUtils.isEmpty(sentence)) return;

            if (sentence.contains("GGA")) {
                this.ggaSentence = sentence;
                this.ggaTimestamp = timestamp;
            }

            if (sentence.contains("RMC")) {
                this.rmcSentence = sentence;
            }
        }
    }
}
