/*
 * For GPS fixes with accuracy worse than 30 m, subscribes to NMEA sentences and uses the GGA
 * sentence received within one second of the fix to tag the location's subtype, copy the satellite
 * count and HDOP into optional attributes, and report a data block when the GGA position lies 100
 * m or more from the fix. One instance holds a listening flag and a listener that keeps the latest
 * GGA and RMC strings. Call setLooper before onLocation so the listener is registered on that
 * looper, and call updateConfig with "enable" true or onLocation does nothing.
 */
package com.amap.location.fusion.iod;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapNmeaListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.GeoUtils;
import com.amap.location.support.util.ManuUtil;
import com.amap.location.support.util.TextUtils;

import java.util.Locale;

import org.json.JSONObject;

public class InsDetector {

    private AmapLooper looper;

    private boolean listening;

    private NmeaSentenceListener nmeaListener;

    /**
     * Static, so the switch set by updateConfig applies to the whole process and starts off.
     */
    private static boolean enabled = false;

    /**
     * Created lazily by double-checked locking; volatile makes the fully built instance visible to
     * other threads.
     */
    private static volatile InsDetector instance = null;

    private static Object lock = new Object();

    public static InsDetector getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new InsDetector();
                }
            }
        }
        return instance;
    }


    private InsDetector() {
        nmeaListener = new NmeaSentenceListener();
    }

    /**
     * Keeps only the latest GGA and RMC strings; each new sentence overwrites the previous one.
     */
    public class NmeaSentenceListener implements AmapNmeaListener {

        public String ggaSentence = "";

        public String rmcSentence = "";

        private long ggaTime;

        private NmeaSentenceListener() {
        }

        @Override
        public void onNmeaReceived(long l, String s) {
            if (TextUtils.isEmpty(s)) {
                return;
            }

            if (s.contains("GGA")) {
                ggaSentence = s;
                // The callback's timestamp is stored so getGgaFields can match this GGA to a fix
                // time.
                ggaTime = l;
            }

            if (s.contains("RMC")) {
                rmcSentence = s;
            }
        }

        /**
         * Returns the comma-split GGA fields, or null when no GGA has arrived or its time is more
         * than 1000 away from targetTime; for example ggaTime 10000 with targetTime 10500 passes,
         * while 11200 returns null.
         */
        public String[] getGgaFields(long targetTime) {
            //仅当GGA时间与目标时间相差不超过1秒时返回其字段
            if (!TextUtils.isEmpty(ggaSentence) && Math.abs(targetTime - ggaTime) <= 1000) {
                return ggaSentence.split(",");
            }
            return null;
        }
    }

    private void startListening() {
        // The check keeps repeated calls from registering the same listener twice.
        if (!listening) {
            AmapContext.getSignalManager().getGnss().addNmeaListener(nmeaListener, looper);
        }
        listening = true;
    }

    public void stopListening() {
        if (listening) {
            AmapContext.getSignalManager().getGnss().removeNmeaListener(nmeaListener);
        }

        listening = false;
    }

    public void setLooper(AmapLooper looper) {
        this.looper = looper;
    }

    public void onLocation(final AmapLocation location) {
        if (!enabled || location == null) {
            return;
        }

        //其他定位来源不做识别
        if (!"gps".equals(location.getProvider())) {
            return;
        }

        if (ManuUtil.isHuawei() || ManuUtil.isHonor()) {
            return;
        }

        // Accuracy above 30 turns listening on and anything else turns it off, so the NMEA feed
        // runs only while fixes are poor.
        if (location.getAccuracy() > 30) {
            startListening();
        } else {
            stopListening();
        }


        // Fixes with accuracy of 30 or better stop here.
        if (!listening) {
            return;
        }

        try {
            String[] s = nmeaListener.getGgaFields(location.getLocationUtcTime());
            // Standard GGA needs indices 2 to 8 (latitude, N/S, longitude, E/W, fix quality,
            // satellites, HDOP), so fewer than 9 fields is treated like no matching GGA. Right
            // after listening starts, no sentence may have arrived yet, which lands here.
            if (s == null || s.length < 9) {
                location.setSubType(771);
                return;
            }

            // Each field is parsed in its own try, so an empty or malformed field skips only that
            // attribute.
            try {
                int svType = Integer.parseInt(s[6]);
                if (svType == 6) {
                    location.setSubType(770);
                } else if (svType == 0) {
                    location.setSubType(769);
                }
            } catch (Exception e) {
            }

            try {
                int satelliteCount = Integer.parseInt(s[7]);
                // A satellite count already above 0 on the location is kept; the GGA count only
                // fills a missing one.
                if (location.getOptAttrInt("satelliteCount", 0) <= 0) {
                    location.putOptAttr("satelliteCount", satelliteCount);
                }
            } catch (Exception e) {
            }

            try {
                double hdop = Double.parseDouble(s[8]);
                location.putOptAttr("hodp", hdop);
            } catch (Exception e) {
            }


            try {
                double nmeaLatitude = Double.parseDouble(s[2]);
                String latHemi = s[3];
                double nmeaLongitude = Double.parseDouble(s[4]);
                String lonHemi = s[5];

                double latitude = convertNmeaCoordinate(nmeaLatitude, latHemi);
                double longitude = convertNmeaCoordinate(nmeaLongitude, lonHemi);

                double dis = GeoUtils.distance(latitude, longitude, location.getLatitude(), location.getLongitude());
                // The report joins the location log, the raw GGA and RMC strings and the distance
                // with "#", for example "...#...#...#123.4".
                if (dis >= 100) {
                    StringBuffer sb = new StringBuffer();
                    sb.append(TextUtils.getLocationLog(location)).append("#").append(nmeaListener.ggaSentence)
                            .append("#").append(nmeaListener.rmcSentence).append("#").append(String.format(Locale.US, "%.1f", dis));

                    UpTunnel.reportBlockData(100816, sb.toString().getBytes());
                }
            } catch (Exception e) {
                ALLog.d(e);
            }

        } catch (Exception e) {
            ALLog.e("LocationInsDetector", e);
        }


    }

    /**
     * Turns NMEA ddmm.mmmm into signed decimal degrees; for 3114.5 with "S", degrees is 31,
     * minutes is 14.5, and the result is -(31 + 14.5/60) = -31.2417.
     */
    private double convertNmeaCoordinate(double nmeaCoord, String direction) {
        int degrees = (int) nmeaCoord / 100;
        double minutes = nmeaCoord - (degrees * 100);
        double decimal = degrees + minutes / 60;
        if ("S".equals(direction) || "W".equals(direction)) {
            decimal = -decimal;
        }
        return decimal;
    }

    public void updateConfig(JSONObject config) {
        if (config != null) {
            // A config without "enable" keeps the current value.
            enabled = config.optBoolean("enable", enabled);
        }
    }
}
