/*
 * Builds JSON event records, enriches them with order id, location, network, battery and device
 * data, and writes them to log channels through LogFlusher and AlcLogger, with a raw copy through
 * logRaw for some sources. Which path runs depends on the role: logInternal and logTracing record
 * only when AppInfo.isDriver() is true, logPerformance only when it is false, and logEvent and
 * logMap both end in logInternal. Payloads longer than 4096 characters are swapped for a fixed
 * placeholder object. Static fields hold the fallback order id, a ten-second battery cache and the
 * last constructor timestamp, and getInstance hands out one lazily built instance.
 */
package unnamed;

import android.location.Location;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.server.aos.serverkey;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class EventLogger {
    /**
     * Checked at the start of every method: when AndroidInstantRuntime.support accepts it for that
     * method's id string, the arguments go to ipc$dispatch and the method's own body is skipped.
     */
    private static transient IpChange $ipChange;
    /**
     * Formatted as yyyy-MM-dd-HH-mm-ss and rewritten by each constructor call, so the most
     * recently built instance sets the value seen everywhere.
     */
    public static String logTimestamp;
    /**
     * SystemClock.elapsedRealtime() millis of the last successful battery read. It stays 0 until
     * the first success, which forces getBatteryLevel to query.
     */
    public static long lastBatteryQueryTime;
    /**
     * Last battery percentage read, returned while the cache is fresh.
     */
    public static int batteryLevel;
    /**
     * Written as log_version into every tracing record.
     */
    public static String logVersion;
    /**
     * Fallback order id for logInternal when the caller passes an empty one. While it is null, the
     * record carries "" instead.
     */
    public static String orderId;

    static {
        AppMethodBeat.i(2058);
        logTimestamp = "";
        lastBatteryQueryTime = 0L;
        batteryLevel = 0;
        logVersion = "1.0.0";
        new Date();
        new WorkerPool(1);
        new WorkerPool(1);
        orderId = null;
        AppMethodBeat.o(2058);
    }

    /**
     * The JVM runs this holder's static initializer once, on first access, so the instance is
     * built lazily and class initialization keeps two threads from creating it twice.
     */
    public static class InstanceHolder {
        public static EventLogger instance;
        static {
            AppMethodBeat.i(3843);
            // The one-argument constructor ignores its argument and just runs the no-argument one.
            instance = new EventLogger(null);
            AppMethodBeat.o(3843);
        }

        public static EventLogger getInstance() {
            return instance;
        }
    }

    public EventLogger() {
        AppMethodBeat.i(1796);
        new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date date = new Date();
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);
        String logDir = AppInfo.getStorageRoot() + "/alog/";
        String roleDir = !AppInfo.isDriver() ? logDir + "passenger/" : logDir + "driver/";
        // This writes a static field, so building another instance later changes the timestamp for
        // all callers.
        logTimestamp = dateTimeFormat.format(date);
        String logFileName = roleDir + "alog_" + logTimestamp + ".txt";
        AppMethodBeat.o(1796);
    }

    /**
     * The task argument is not used; construction is identical to the no-argument form.
     */
    public EventLogger(LogWriteTask logWriteTask) {
        this();
    }

    /**
     * Passes the current static orderId, which is also logInternal's own fallback, so the record's
     * order id comes from orderId either way.
     */
    public static void logEvent(String source, String eventCode, String data) {
        // AppMethodBeat.i and AppMethodBeat.o bracket each method with the same id, and every
        // return path calls o before leaving.
        AppMethodBeat.i(2047);
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "203924676")) {
            logInternal(source, eventCode, orderId, data);
            AppMethodBeat.o(2047);
            return;
        }
        ipChange.ipc$dispatch("203924676", new Object[]{source, eventCode, data});
        AppMethodBeat.o(2047);
    }

    /**
     * Records a main-channel event on the driver side only. It counts the event, assembles the
     * JSON with order id, time, location, trimmed data and a device status block, then hands it to
     * LogFlusher, AlcLogger and, for sdk or native sources, logRaw.
     */
    public static void logInternal(String source, String eventCode, String eventOrderId, String data) {
        AppMethodBeat.i(2005);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "272541070")) {
            ipChange.ipc$dispatch("272541070", new Object[]{source, eventCode, eventOrderId, data});
            AppMethodBeat.o(2005);
        } else if (!AppInfo.isDriver()) {
            AppMethodBeat.o(2005);
        } else {
            // Counting happens before the JSON is built, so the event is counted even when
            // building or writing fails below.
            if (!AppInfo.isEventStatDisabled()) {
                EventCounter.getInstance().increment(source, eventCode);
            }
            JSONObject json = new JSONObject();
            try {
                // An explicit order id wins, an empty one falls back to the static orderId, and a
                // null result becomes "" so the key is always present.
                if (TextUtils.isEmpty(eventOrderId)) {
                    eventOrderId = orderId;
                }
                if (eventOrderId == null) {
                    eventOrderId = "";
                }
                json.put("eventCode", eventCode);
                json.put("logTime", System.currentTimeMillis());
                json.put("orderId", eventOrderId);
                json.put("_yy_eid", serverkey.getYYEid());
                Location location = AppInfo.getLastLocation(false);
                if (location != null) {
                    // Both coordinates are packed by encodeLocation. Without a last known location
                    // the field is an empty string rather than absent.
                    json.put("dif", encodeLocation(location.getLongitude(), location.getLatitude()));
                } else {
                    json.put("dif", "");
                }
                // Null or empty data passes through, and JSONObject.put with a null value removes
                // the key. Data of 5000 characters is replaced by the placeholder, and the local
                // data is reassigned so the action lookup, the traced log and logRaw all see the
                // placeholder too.
                if (TextUtils.isEmpty(data) || data.length() <= 4096) {
                    json.put("data", data);
                } else {
                    JSONObject oversized = new JSONObject();
                    oversized.put("code", "4096");
                    oversized.put("msg", "日志大小超过4k，替换处理");
                    json.put("data", oversized);
                    data = oversized.toString();
                }
                JSONObject status = new JSONObject();
                // Foreground is encoded as 1 and background as 0.
                status.put("isfore", !AppInfo.isBackground() ? 1 : 0);
                status.put("network", NetworkUtils.getNetworkTypeCode(AMapAppGlobal.getApplication()));
                status.put("gps_num", AppInfo.getGpsSatelliteCount());
                status.put("eq", getBatteryLevel());
                status.put("dbm", "" + AppInfo.getSignalDbm());
                json.put("status", status);
                String action = "";
                // getString throws when data is not JSON or has no "action" key, including the
                // placeholder case; the catch leaves action as "".
                try {
                    action = new JSONObject(data).getString("action");
                } catch (Exception e) {
                }
                // The main channel is written only when oldALCSwitch (version) is exactly 1. The traced log
                // below is written regardless.
                if (LogConfigManager.getConfig().version == 1) {
                    LogFlusher.flush("paas.main", eventCode, json.toString());
                }
                // Receives the data string (original or placeholder), not the assembled json
                // record.
                AlcLogger.logTraced("info", eventCode, TextUtils.isEmpty(action) ? "" : action, "", data);
                // A raw copy is kept only for the sdk and native sources.
                if ("sdk".equals(source) || "native".equals(source)) {
                    getInstance().logRaw(eventCode + "|" + data, (String) null);
                }
            } catch (Exception e) {
            }
            AppMethodBeat.o(2005);
        }
    }

    /**
     * Flattens the map into a JSON object and logs it through logInternal. A null map throws
     * inside the try, and nothing is logged.
     */
    public static void logMap(String source, String eventCode, Map<String, String> params) {
        AppMethodBeat.i(2045);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "959959755")) {
            ipChange.ipc$dispatch("959959755", new Object[]{source, eventCode, params});
            AppMethodBeat.o(2045);
            return;
        }
        try {
            JSONObject json = new JSONObject();
            for (String key : params.keySet()) {
                // Keys whose value is null are left out, because JSONObject.put with null removes
                // the key.
                json.put(key, params.get(key));
            }
            logInternal(source, eventCode, orderId, json.toString());
        } catch (Exception e) {
        }
        AppMethodBeat.o(2045);
    }

    /**
     * Records a performance event only when AppInfo.isDriver() is false, the opposite gate from
     * logInternal.
     */
    public static void logPerformance(String source, String logType, String eventCode, String data) {
        AppMethodBeat.i(2014);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2088368094")) {
            ipChange.ipc$dispatch("-2088368094", new Object[]{source, logType, eventCode, data});
            AppMethodBeat.o(2014);
        } else if (AppInfo.isDriver()) {
            AppMethodBeat.o(2014);
        } else {
            if (!AppInfo.isEventStatDisabled()) {
                EventCounter.getInstance().increment(source, eventCode);
            }
            JSONObject json = new JSONObject();
            // Unlike logInternal, the writes below sit outside this try, so a record that failed
            // half-way is still flushed with whatever fields were set.
            try {
                json.put("eventCode", eventCode);
                json.put("logType", logType);
                json.put("_yy_eid", serverkey.getYYEid());
                if (TextUtils.isEmpty(data) || data.length() <= 4096) {
                    json.put("data", data);
                } else {
                    JSONObject oversized = new JSONObject();
                    oversized.put("code", "4096");
                    oversized.put("msg", "日志大小超过4k，替换处理");
                    // Only the json copy gets the placeholder; data itself is not reassigned, so
                    // logRaw below receives the full original text.
                    json.put("data", oversized);
                }
            } catch (Exception e) {
            }
            LogFlusher.flush("paas.performance", eventCode, json.toString());
            AlcLogger.logTraced("performance", eventCode, "", "", json.toString());
            // Runs for every source, with no sdk or native check.
            getInstance().logRaw(eventCode + "|" + data, (String) null);
            AppMethodBeat.o(2014);
        }
    }

    /**
     * Records an autotrack tracing event on the driver side only. It starts from the caller's
     * properties JSON, moves event_x and event_y from the ext JSON into a device_info block, and
     * adds app, OS, location and device fields. The result is written to the autotrack channel,
     * the traced log and, for sdk or native sources, logRaw.
     */
    public static void logTracing(String source, String eventType, String propertiesJson, String extJson) {
        AppMethodBeat.i(2032);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "803283492")) {
            ipChange.ipc$dispatch("803283492", new Object[]{source, eventType, propertiesJson, extJson});
            AppMethodBeat.o(2032);
        } else if (!AppInfo.isDriver()) {
            AppMethodBeat.o(2032);
        } else {
            if (!AppInfo.isEventStatDisabled()) {
                EventCounter.getInstance().increment(source, eventType);
            }
            JSONObject deviceInfo = new JSONObject();
            JSONObject ext = new JSONObject();
            JSONObject properties = null;
            String eventX = "";
            String eventY = "";
            try {
                // A null or malformed propertiesJson throws here and leaves properties null, which
                // makes the check below return without logging.
                properties = new JSONObject(propertiesJson);
                if (!TextUtils.isEmpty(extJson)) {
                    ext = new JSONObject(extJson);
                    // event_y is moved only when event_x is present; if event_y is absent,
                    // optString yields "".
                    if (ext.has("event_x")) {
                        eventX = ext.optString("event_x");
                        eventY = ext.optString("event_y");
                        ext.remove("event_x");
                        ext.remove("event_y");
                    }
                }
                properties.put("event_type", eventType);
                properties.put("log_version", logVersion);
                properties.put("tenant_id", serverkey.getYYEid());
                // The product id "3001" maps to 3, and any other id maps to 1.
                properties.put("app_id", TextUtils.equals(AppInfo.getProductId(), "3001") ? 3 : 1);
                properties.put("app_system", 1);
                properties.put("os", "Android");
                properties.put("osVersion", Build.VERSION.RELEASE);
                properties.put("brand", Build.BRAND);
                properties.put("app_version", AppInfo.getAppVersion());
                String gps = "";
                Location location = AppInfo.getLastLocation(false);
                if (location != null) {
                    gps = encodeLocation(location.getLongitude(), location.getLatitude());
                }
                properties.put("gps", gps);
                deviceInfo.put("sid", AppInfo.getSessionId());
                deviceInfo.put("net", NetworkUtils.getNetworkDescription(AMapAppGlobal.getApplication()));
                deviceInfo.put("eq", getBatteryLevel());
                deviceInfo.put("mno", NetworkUtils.getOperatorName(AMapAppGlobal.getApplication()));
                deviceInfo.put("gps", AppInfo.getGpsSatelliteCount());
                int[] screenSize = AppInfo.getScreenSize();
                // Joins the first two array entries, so {1080, 2340} gives "1080x2340".
                deviceInfo.put("window_size", screenSize[0] + "x" + screenSize[1]);
                deviceInfo.put("device_name", Build.MODEL);
                deviceInfo.put("event_x", eventX);
                deviceInfo.put("event_y", eventY);
                properties.put("device_info", deviceInfo);
                properties.put("ext", ext);
                // The size check runs on the fully assembled object. A 5000-character result is
                // replaced by an object holding only a "properties" key with the placeholder.
                if (!TextUtils.isEmpty(properties.toString()) && properties.toString().length() > 4096) {
                    JSONObject oversized = new JSONObject();
                    oversized.put("code", "4096");
                    oversized.put("msg", "日志大小超过4k，替换处理");
                    properties = new JSONObject();
                    properties.put("properties", oversized);
                }
            } catch (Exception e) {
            }
            // properties is null only when the first parse failed. A failure after that point
            // leaves a partly filled object, which is still logged.
            if (properties == null) {
                AppMethodBeat.o(2032);
                return;
            }
            LogFlusher.flush("paas.autotrack", eventType, properties.toString());
            AlcLogger.logTraced("tracing", eventType, "", "", properties.toString());
            if ("sdk".equals(source) || "native".equals(source)) {
                getInstance().logRaw(eventType + "|" + properties.toString(), (String) null);
            }
            AppMethodBeat.o(2032);
        }
    }

    /**
     * Returns the cached level within the ten-second window, otherwise queries BatteryManager and
     * restarts the window. A query at elapsed 100000 ms is reused until 109999; at 110000 the
     * level is read again.
     */
    public static int getBatteryLevel() {
        AppMethodBeat.i(2049);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1810500525")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("-1810500525", new Object[0])).intValue();
            AppMethodBeat.o(2049);
            return intValue;
        }
        // The cached level is reused for ten seconds
        long lastQuery = lastBatteryQueryTime;
        // A zero time means no successful read yet, so the first call always queries.
        if (lastQuery > 0 && SystemClock.elapsedRealtime() - lastQuery < 10 * 1000) {
            int level = batteryLevel;
            AppMethodBeat.o(2049);
            return level;
        }
        try {
            // 4 is BatteryManager.BATTERY_PROPERTY_CAPACITY
            batteryLevel = ((BatteryManager) AMapAppGlobal.getApplication().getSystemService("batterymanager")).getIntProperty(4);
            lastBatteryQueryTime = SystemClock.elapsedRealtime();
            int level = batteryLevel;
            AppMethodBeat.o(2049);
            return level;
        } catch (Exception e) {
        }
        // On failure it returns 0 and leaves the cache time alone, so the next call tries again.
        AppMethodBeat.o(2049);
        return 0;
    }

    // Encodes both coordinates as 16-digit hex values of micro-degrees
    public static String encodeLocation(double longitude, double latitude) {
        AppMethodBeat.i(1974);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "212520948")) {
            String str = (String) ipChange.ipc$dispatch("212520948", new Object[]{Double.valueOf(longitude), Double.valueOf(latitude)});
            AppMethodBeat.o(1974);
            return str;
        }
        // Rounding mode 4 is BigDecimal.ROUND_HALF_UP, applied at six decimal places.
        double roundedLongitude = new BigDecimal(longitude).setScale(6, 4).doubleValue();
        double roundedLatitude = new BigDecimal(latitude).setScale(6, 4).doubleValue();
        // 1.5 becomes 1500000, formatted as "000000000016E360". A negative value formats as its
        // 32-bit two's-complement hex, so -1 micro-degree gives "00000000FFFFFFFF". The result is
        // always 32 characters, longitude first.
        String longitudeHex = String.format("%016X", new Object[]{Integer.valueOf((int) (1000000.0d * roundedLongitude))});
        String latitudeHex = String.format("%016X", new Object[]{Integer.valueOf((int) (roundedLatitude * 1000000.0d))});
        String encoded = longitudeHex + latitudeHex;
        AppMethodBeat.o(1974);
        return encoded;
    }

    /**
     * Returns the holder's single instance unless the dispatch hook supplies one.
     */
    public static EventLogger getInstance() {
        AppMethodBeat.i(1799);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-998258097")) {
            EventLogger eventLogger = (EventLogger) ipChange.ipc$dispatch("-998258097", new Object[0]);
            AppMethodBeat.o(1799);
            return eventLogger;
        }
        EventLogger companion = InstanceHolder.getInstance();
        AppMethodBeat.o(1799);
        return companion;
    }

    /**
     * Forwards to logTagged with the fixed tag "auiLog".
     */
    public void logInfo(String message) {
        AppMethodBeat.i(1943);
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "1734583073")) {
            logTagged("auiLog", message);
            AppMethodBeat.o(1943);
            return;
        }
        ipChange.ipc$dispatch("1734583073", new Object[]{this, message});
        AppMethodBeat.o(1943);
    }

    public void logDetail(String tag, String message) {
        AppMethodBeat.i(1947);
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "1940937748")) {
            AppMethodBeat.o(1947);
            return;
        }
        ipChange.ipc$dispatch("1940937748", new Object[]{this, tag, message});
        AppMethodBeat.o(1947);
    }

    public void logTagged(String tag, String message) {
        AppMethodBeat.i(1956);
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "1724987107")) {
            AppMethodBeat.o(1956);
            return;
        }
        ipChange.ipc$dispatch("1724987107", new Object[]{this, tag, message});
        AppMethodBeat.o(1956);
    }

    /**
     * Forwards to logRaw with a null second argument.
     */
    public void logMessage(String message) {
        AppMethodBeat.i(1960);
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "885487564")) {
            logRaw(message, (String) null);
            AppMethodBeat.o(1960);
            return;
        }
        ipChange.ipc$dispatch("885487564", new Object[]{this, message});
        AppMethodBeat.o(1960);
    }

    public void logRaw(String message, String extra) {
        AppMethodBeat.i(1964);
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-889010538")) {
            AppMethodBeat.o(1964);
            return;
        }
        ipChange.ipc$dispatch("-889010538", new Object[]{this, message, extra});
        AppMethodBeat.o(1964);
    }
}
