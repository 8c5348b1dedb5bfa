/*
 * Collects runtime measurements and pending navigation routes, and hands them to event sinks. A
 * single shared instance comes from getInstance(), and initPreferences() must run before any
 * method that reads or writes the three preference stores. BatteryReceiver updates the battery
 * percentage that reportPage sends. The net, launch and page reports each build a JSON event, are
 * gated by a cloud switch, and end in EventLogger.logEvent. Launch reporting depends on call
 * order: refreshProcessIds fills processIds, reportLaunch compares it with the pid snapshot stored
 * by the previous reportProcesses, and then stores a new snapshot. Routes are cached by
 * cacheNavigation, then uploaded or expired by reportPendingRoutes, and removed through
 * processOrderState and storeOrder.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.talvovo.common.CloudConfig;
import com.talvovo.utils.MapSharePreference;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.business.wing.WingApplication;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most methods start with the same guard. If AndroidInstantRuntime.support accepts $ipChange for
 * that method's key, the arguments are packed into an Object array, ipc$dispatch supplies the
 * result, and the body below is skipped. AppMethodBeat.i and AppMethodBeat.o bracket each body
 * with the same id, and each normal return calls o first, including the dispatch return and the
 * rethrow in getInstance. Any new exit path has to keep that pairing.
 */
public class PerformanceReporter {
    /**
     * Static hook read by the guard at the top of each method; the method body runs only when
     * AndroidInstantRuntime.support rejects it for the method's key.
     */
    private static transient IpChange $ipChange;
    /**
     * volatile so that the unlocked first null check in getInstance sees an instance that another
     * thread has fully constructed.
     */
    public static volatile PerformanceReporter instance;
    /**
     * Null until initPreferences runs. The getters and setters for level, ttsSwitch, ttsContent,
     * valid, serviceTime, oneTime, stationTTSContent and processData all dereference it, so
     * calling them earlier fails.
     */
    public MapSharePreference propertyPreference;
    /**
     * Latest battery percentage written by BatteryReceiver; it stays 0 until the first
     * BATTERY_CHANGED broadcast arrives, and reportPage sends it as qe.
     */
    public int quality;
    public MapSharePreference mapPreference;
    /**
     * One entry per cached route, keyed orderId##orderState with the JSON record as the value.
     * cacheNavigation writes entries, reportPendingRoutes reads them, and storeOrder deletes them.
     * It is null until initPreferences runs.
     */
    public MapSharePreference routePreference;
    /**
     * Fixed pool of three threads created in the constructor. reportPageAsync queues work on it
     * and release shuts it down.
     */
    public ExecutorService executor;
    public Handler mainHandler;
    public int intervalSeconds;
    public BroadcastReceiver batteryReceiver;
    public IntentFilter batteryFilter;
    /**
     * Pids of the running processes as decimal strings, filled by refreshProcessIds. reportLaunch
     * looks up the pid strings from the stored snapshot in this list, so both sides must use the
     * same string form.
     */
    public ArrayList<String> processIds;

    /**
     * Handles the three actions added in registerBatteryReceiver; a receiver registered without a
     * Handler gets onReceive on the main thread.
     */
    class BatteryReceiver extends BroadcastReceiver {
        private static transient IpChange $ipChange;

        @Override
        public void onReceive(Context context, Intent intent) {
            AppMethodBeat.i(75513);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-921531469")) {
                ipChange.ipc$dispatch("-921531469", new Object[]{this, context, intent});
                AppMethodBeat.o(75513);
                return;
            }
            String action = intent.getAction();
            if ("android.intent.action.BATTERY_CHANGED".equals(action)) {
                // battery charge in percent
                int level = ((intent.getIntExtra("level", 0) * 100) / intent.getIntExtra("scale", 100));
                PerformanceReporter.this.quality = level;
                AppMethodBeat.o(75513);
            } else if ("android.intent.action.SCREEN_OFF".equals(action) || "android.intent.action.SCREEN_ON".equals(action)) {
                // Any screen on or off transition sets the static WingApplication.startAPP flag to
                // true; nothing here clears it again.
                WingApplication.startAPP = true;
                AppMethodBeat.o(75513);
            } else {
                AppMethodBeat.o(75513);
            }
        }
    }

    /**
     * Sets no preferences, so the three stores stay null until initPreferences runs. executor is
     * assigned null and then the thread pool, so it is non-null after construction. mainHandler is
     * bound to the main looper whatever thread builds the instance, and intervalSeconds starts at
     * 60.
     */
    public PerformanceReporter() {
        AppMethodBeat.i(95445);
        this.executor = null;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.intervalSeconds = 60;
        this.batteryReceiver = new BatteryReceiver();
        this.batteryFilter = null;
        this.processIds = new ArrayList<>();
        this.executor = Executors.newFixedThreadPool(3);
        AppMethodBeat.o(95445);
    }

    /**
     * Double-checked locking. The second null check inside the lock stops two threads that both
     * passed the first check from building two instances. The catch records AppMethodBeat.o before
     * rethrowing any failure from the constructor.
     */
    public static PerformanceReporter getInstance() {
        AppMethodBeat.i(95444);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "283453615")) {
            PerformanceReporter performanceReporter = (PerformanceReporter) ipChange.ipc$dispatch("283453615", new Object[0]);
            AppMethodBeat.o(95444);
            return performanceReporter;
        }
        PerformanceReporter reporter;
        if (instance == null) {
            synchronized (PerformanceReporter.class) {
                try {
                    if (instance == null) {
                        instance = new PerformanceReporter();
                    }
                } catch (Throwable e) {
                    AppMethodBeat.o(95444);
                    throw e;
                }
            }
        }
        reporter = instance;
        AppMethodBeat.o(95444);
        return reporter;
    }

    /**
     * Creates the three preference stores by name. Calling it again replaces the objects with
     * fresh ones over the same stored names, so earlier references obtained through the getters
     * become separate objects.
     */
    public void initPreferences() {
        AppMethodBeat.i(95447);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1599750249")) {
            ipChange.ipc$dispatch("1599750249", new Object[]{this});
            AppMethodBeat.o(95447);
            return;
        }
        this.propertyPreference = new MapSharePreference(MapSharePreference.SharePreferenceName.save_property_data);
        this.mapPreference = new MapSharePreference(MapSharePreference.SharePreferenceName.save_map_data);
        this.routePreference = new MapSharePreference(MapSharePreference.SharePreferenceName.naviRoutePaths);
        AppMethodBeat.o(95447);
    }

    public void setLevel(int level) {
        AppMethodBeat.i(95464);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "820963292")) {
            ipChange.ipc$dispatch("820963292", new Object[]{this, Integer.valueOf(level)});
            AppMethodBeat.o(95464);
            return;
        }
        this.propertyPreference.putInt("level", level);
        AppMethodBeat.o(95464);
    }

    public int getLevel() {
        AppMethodBeat.i(95465);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-474018355")) {
            int intValue = ((Number) ipChange.ipc$dispatch("-474018355", new Object[]{this})).intValue();
            AppMethodBeat.o(95465);
            return intValue;
        }
        // Returns 0 when no level has been saved yet; ttsSwitch and valid use the same default.
        int intValue = this.propertyPreference.getInt("level", 0);
        AppMethodBeat.o(95465);
        return intValue;
    }

    public void setTtsSwitch(int ttsSwitch) {
        AppMethodBeat.i(95467);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "78853401")) {
            ipChange.ipc$dispatch("78853401", new Object[]{this, Integer.valueOf(ttsSwitch)});
            AppMethodBeat.o(95467);
            return;
        }
        this.propertyPreference.putInt("ttsSwitch", ttsSwitch);
        AppMethodBeat.o(95467);
    }

    public int getTtsSwitch() {
        AppMethodBeat.i(95469);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-444431504")) {
            int intValue = ((Number) ipChange.ipc$dispatch("-444431504", new Object[]{this})).intValue();
            AppMethodBeat.o(95469);
            return intValue;
        }
        int intValue = this.propertyPreference.getInt("ttsSwitch", 0);
        AppMethodBeat.o(95469);
        return intValue;
    }

    public void setTtsContent(String content) {
        AppMethodBeat.i(95471);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1321894569")) {
            ipChange.ipc$dispatch("-1321894569", new Object[]{this, content});
            AppMethodBeat.o(95471);
            return;
        }
        this.propertyPreference.putString("ttsContent", content);
        AppMethodBeat.o(95471);
    }

    public String getTtsContent() {
        AppMethodBeat.i(95474);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "893580358")) {
            String str = (String) ipChange.ipc$dispatch("893580358", new Object[]{this});
            AppMethodBeat.o(95474);
            return str;
        }
        // Returns the empty string when nothing is stored, as the station TTS and processData
        // getters also do.
        String str2 = this.propertyPreference.getString("ttsContent", "");
        AppMethodBeat.o(95474);
        return str2;
    }

    /**
     * Returns 0 for a missing file; otherwise the size is the stream's available() count.
     * Exceptions from opening or reading reach the caller, which must handle Exception.
     */
    public long getFileSize(File file) throws Exception {
        AppMethodBeat.i(95476);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "180973312")) {
            long longValue = ((Number) ipChange.ipc$dispatch("180973312", new Object[]{this, file})).longValue();
            AppMethodBeat.o(95476);
            return longValue;
        }
        long size = 0L;
        if (file.exists()) {
            FileInputStream stream = new FileInputStream(file);
            size = stream.available();
            stream.close();
        }
        AppMethodBeat.o(95476);
        return size;
    }

    /**
     * Memory of this app process in megabytes, derived from total PSS. Any exception inside the
     * try is printed and leaves the result at 0.
     */
    public int getMemoryMb(Context context) {
        AppMethodBeat.i(95507);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1833266676")) {
            int intValue = ((Number) ipChange.ipc$dispatch("1833266676", new Object[]{this, context})).intValue();
            AppMethodBeat.o(95507);
            return intValue;
        }
        int totalPss = 0;
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        Debug.MemoryInfo memoryInfo = null;
        try {
            // Above API 28 (P), Debug.getMemoryInfo measures the current process directly. On
            // older releases, ActivityManager.getProcessMemoryInfo is queried with this process's
            // pid and its first entry is used.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                memoryInfo = new Debug.MemoryInfo();
                Debug.getMemoryInfo(memoryInfo);
            } else {
                Debug.MemoryInfo[] processMemoryInfo = activityManager.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});
                if (processMemoryInfo != null && processMemoryInfo.length > 0) {
                    memoryInfo = processMemoryInfo[0];
                }
            }
            // getTotalPss is in kilobytes, so integer division by 1024 gives megabytes: 153600 KB
            // gives 150 and 1023 KB gives 0. A negative total is reported as 0.
            totalPss = memoryInfo.getTotalPss();
            if (totalPss >= 0) {
                totalPss /= 1024;
            } else {
                totalPss = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(95507);
        return totalPss;
    }

    /**
     * Returns MemoryUtil's totalPss turned into a string by concatenation, or "" when MemoryUtil
     * returns null. Unlike getMemoryMb, the value is not scaled.
     */
    public final String getMemoryInfo(Context context) {
        String value;
        AppMethodBeat.i(95509);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1036018151")) {
            value = (String) ipChange.ipc$dispatch("-1036018151", new Object[]{this, context});
            AppMethodBeat.o(95509);
            return value;
        }
        MemoryUtil.MemoryInfo info = MemoryUtil.getMemoryInfo(context);
        value = "";
        if (info != null) {
            value = value + info.totalPss;
        }
        AppMethodBeat.o(95509);
        return value;
    }

    /**
     * batteryFilter doubles as the registered flag. It is reset on unregister, so repeated
     * calls register the receiver only once.
     */
    public void registerBatteryReceiver(Context context) {
        AppMethodBeat.i(95514);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "677203512")) {
            ipChange.ipc$dispatch("677203512", new Object[]{this, context});
            AppMethodBeat.o(95514);
            return;
        }
        if (this.batteryFilter == null) {
            this.batteryFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
            this.batteryFilter.addAction("android.intent.action.SCREEN_OFF");
            this.batteryFilter.addAction("android.intent.action.SCREEN_ON");
            context.registerReceiver(this.batteryReceiver, this.batteryFilter);
        }
        AppMethodBeat.o(95514);
    }

    /**
     * Skipping the call while batteryFilter is null avoids the IllegalArgumentException that
     * unregisterReceiver throws for a receiver that is not registered. Clearing the filter lets a
     * later registerBatteryReceiver register again.
     */
    public void unregisterBatteryReceiver(Context context) {
        AppMethodBeat.i(95517);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1947042449")) {
            ipChange.ipc$dispatch("1947042449", new Object[]{this, context});
            AppMethodBeat.o(95517);
            return;
        }
        if (this.batteryFilter != null) {
            context.unregisterReceiver(this.batteryReceiver);
            this.batteryFilter = null;
        }
        AppMethodBeat.o(95517);
    }

    public MapSharePreference getPropertyPreference() {
        AppMethodBeat.i(95519);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-300713199")) {
            MapSharePreference mapSharePreference = (MapSharePreference) ipChange.ipc$dispatch("-300713199", new Object[]{this});
            AppMethodBeat.o(95519);
            return mapSharePreference;
        }
        MapSharePreference mapSharePreference2 = this.propertyPreference;
        AppMethodBeat.o(95519);
        return mapSharePreference2;
    }

    public MapSharePreference getMapPreference() {
        AppMethodBeat.i(95521);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1566724304")) {
            MapSharePreference mapSharePreference = (MapSharePreference) ipChange.ipc$dispatch("-1566724304", new Object[]{this});
            AppMethodBeat.o(95521);
            return mapSharePreference;
        }
        MapSharePreference mapSharePreference2 = this.mapPreference;
        AppMethodBeat.o(95521);
        return mapSharePreference2;
    }

    public void setProcessData(String data) {
        AppMethodBeat.i(95538);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1986573645")) {
            ipChange.ipc$dispatch("-1986573645", new Object[]{this, data});
            AppMethodBeat.o(95538);
            return;
        }
        this.propertyPreference.putString("processData", data);
        AppMethodBeat.o(95538);
    }

    public String getNetworkIp() {
        String ip;
        AppMethodBeat.i(95524);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-482758251")) {
            ip = (String) ipChange.ipc$dispatch("-482758251", new Object[]{this});
            AppMethodBeat.o(95524);
            return ip;
        }
        ip = "0.0.0.0";
        ConnectivityManager connectivityManager = (ConnectivityManager) AMapAppGlobal.getTopActivity().getSystemService("connectivity");
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(0);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(1);
        if (mobileInfo != null && mobileInfo.isConnected()) {
            ip = getLocalIp();
        } else if (wifiInfo != null && wifiInfo.isConnected()) {
            ip = intToIpAddress(((WifiManager) AMapAppGlobal.getTopActivity().getApplicationContext().getSystemService("wifi")).getConnectionInfo().getIpAddress());
        }
        AppMethodBeat.o(95524);
        return ip;
    }

    public static String intToIpAddress(int address) {
        AppMethodBeat.i(95529);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "183533268")) {
            String str = (String) ipChange.ipc$dispatch("183533268", new Object[]{Integer.valueOf(address)});
            AppMethodBeat.o(95529);
            return str;
        }
        // the lowest byte holds the first octet
        String ip = ((address & 255) + ".") + (((address >> 8) & 255) + ".") + (((address >> 16) & 255) + ".") + ((address >> 24) & 255);
        AppMethodBeat.o(95529);
        return ip;
    }

    /**
     * Walks every interface and every address in enumeration order and returns the first
     * non-loopback address that IpAddressValidator.isValid accepts. It returns null when none
     * passes or when the interface list cannot be read.
     */
    public final String getLocalIp() {
        AppMethodBeat.i(95527);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "511296048")) {
            String str = (String) ipChange.ipc$dispatch("511296048", new Object[]{this});
            AppMethodBeat.o(95527);
            return str;
        }
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress()) {
                        String hostAddress = address.getHostAddress();
                        if (IpAddressValidator.isValid(hostAddress)) {
                            AppMethodBeat.o(95527);
                            return hostAddress;
                        }
                    }
                }
            }
            AppMethodBeat.o(95527);
            return null;
        } catch (SocketException e) {
            AppMethodBeat.o(95527);
            return null;
        }
    }

    public void reportNetwork(String pagePath, String url, int method, long startTime, long responseTime, int responseCode, long responseSize) {
        AppMethodBeat.i(95486);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-981714691")) {
            ipChange.ipc$dispatch("-981714691", new Object[]{this, pagePath, url, Integer.valueOf(method), Long.valueOf(startTime), Long.valueOf(responseTime), Integer.valueOf(responseCode), Long.valueOf(responseSize)});
            AppMethodBeat.o(95486);
            return;
        }
        // Only a netSwitch value of exactly 1 enables the report; all numeric fields are then
        // logged as strings.
        if (getNetCollectSwitch() == 1) {
            String reportedUrl;
            JSONObject event = new JSONObject();
            try {
                event.put("type", "net");
                // Every '&' in the logged URL becomes "##", so "q?a=1&b=2" is sent as
                // "q?a=1##b=2".
                if (url.contains("&")) {
                    reportedUrl = url.replace("&", "##");
                } else {
                    reportedUrl = url;
                }
                event.put("url", reportedUrl);
                event.put("md", "" + method);
                event.put("st", "" + startTime);
                event.put("rt", "" + responseTime);
                event.put("rc", "" + responseCode);
                event.put("rf", "" + responseSize);
                // pId is the text between the last '/' and the first ".page". For
                // "pages/order/detail.page.js", lastIndexOf("/") + 1 is 12 and indexOf(".page") is
                // 18, giving "detail". A blank path, or one lacking either marker, gives "".
                if (TextUtils.isEmpty(pagePath) || !pagePath.contains("/") || !pagePath.contains(".page")) {
                    event.put("pId", "");
                } else if (pagePath.lastIndexOf("/") + 1 > pagePath.indexOf(".page")) {
                    event.put("pId", "");
                } else {
                    event.put("pId", pagePath.substring(pagePath.lastIndexOf("/") + 1, pagePath.indexOf(".page")));
                }
                event.put("os_v", Build.VERSION.RELEASE);
                event.put("model", Build.MODEL);
                event.put("net_op", getCarrierName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The same EventLogger call with "native" and "buryingPoint" carries net, launch and
            // page events alike.
            EventLogger.logEvent("native", "buryingPoint", event.toString());
        }
        AppMethodBeat.o(95486);
    }

    public final String getCarrierName() {
        String str;
        AppMethodBeat.i(95488);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1520655986")) {
            str = (String) ipChange.ipc$dispatch("1520655986", new Object[]{this});
            AppMethodBeat.o(95488);
            return str;
        }
        // Reads the IMSI for the application context and maps its prefix to one of three fixed
        // operator labels. An IMSI with any other prefix gives "", and a null IMSI gives a
        // separate fixed label.
        String imsi = DeviceIdUtils.PhoneIds.getImsi(AMapAppGlobal.getApplication());
        if (imsi != null) {
            // operator is told by the MCC/MNC prefix
            if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")) {
                str = "中国移动";
            } else if (imsi.startsWith("46001") || imsi.startsWith("46006")) {
                str = "中国联通";
            } else if (imsi.startsWith("46003")) {
                str = "中国电信";
            } else {
                str = "";
            }
            AppMethodBeat.o(95488);
            return str;
        }
        str = "未知";
        AppMethodBeat.o(95488);
        return str;
    }

    public void reportLaunch(long launchEndTime) {
        AppMethodBeat.i(95479);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "478678284")) {
            ipChange.ipc$dispatch("478678284", new Object[]{this, Long.valueOf(launchEndTime)});
            AppMethodBeat.o(95479);
            return;
        }
        if (getPageCollectSwitch() == 1) {
            // With oneTime 1000, serviceTime 1800 and launchEndTime 2500, laun_t_na is 800,
            // laun_t_ajx is 700 and their sum is 1500. Both stored times read 0 when never set,
            // and the durations then come out as raw timestamps.
            long oneTime = getInstance().getOneTime();
            long serviceTime = getInstance().getServiceTime();
            long nativeDuration = serviceTime - oneTime;
            long ajxDuration = launchEndTime - serviceTime;
            JSONObject event = new JSONObject();
            String processData = "";
            int sameProcess = 0;
            try {
                event.put("type", "launch");
                event.put("laun_t_na", nativeDuration);
                event.put("laun_t_ajx", ajxDuration);
                event.put("laun_t_al;", nativeDuration + ajxDuration);
                event.put("os_v", Build.VERSION.RELEASE);
                event.put("model", Build.MODEL);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // processData is read before reportProcesses overwrites it, so the comparison uses the
            // snapshot from the previous run. On a first run it is "", JSONArray("") throws and
            // the exception is printed, and the empty check below suppresses the event.
            processData = getProcessData();
            // a launch is reported only when none of the stored processes is still running
            try {
                JSONArray processes = new JSONArray(processData);
                for (int index = 0; index < processes.length(); index++) {
                    // processIds must be filled by refreshProcessIds before this call. An empty
                    // list never matches, so any stored snapshot then leads to a report.
                    if (this.processIds.contains(((JSONObject) processes.get(index)).getString("pid"))) {
                        sameProcess = 1;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(processData) && sameProcess == 0) {
                EventLogger.logEvent("native", "buryingPoint", event.toString());
            }
            // The current running pids are stored at the end whether or not an event was logged.
            reportProcesses();
        }
        AppMethodBeat.o(95479);
    }

    /**
     * Runs reportPage on the pool so CPU and memory sampling happen off the calling thread. Once
     * release has shut the pool down, submit throws RejectedExecutionException.
     */
    public void reportPageAsync(final IAjxContext context) {
        AppMethodBeat.i(95480);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-206425372")) {
            ipChange.ipc$dispatch("-206425372", new Object[]{this, context});
            AppMethodBeat.o(95480);
            return;
        }
        this.executor.submit(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                AppMethodBeat.i(87495);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-486493206")) {
                    ipChange.ipc$dispatch("-486493206", new Object[]{this});
                    AppMethodBeat.o(87495);
                    return;
                }
                PerformanceReporter.this.reportPage(context);
                AppMethodBeat.o(87495);
            }
        });
        AppMethodBeat.o(95480);
    }

    public void reportPage(IAjxContext context) {
        AppMethodBeat.i(95482);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-619728260")) {
            ipChange.ipc$dispatch("-619728260", new Object[]{this, context});
            AppMethodBeat.o(95482);
            return;
        }
        // A null context gives an empty pId and an empty mm_total. mm comes from the top
        // activity's process, and fps is always sent as 0.
        if (getPageCollectSwitch() == 1) {
            String jsPath = "";
            if (context != null) {
                jsPath = context.getJsPath();
            }
            JSONObject event = new JSONObject();
            try {
                event.put("type", "page");
                // pId follows the same last '/' to first ".page" rule as reportNetwork, with the
                // same empty results.
                if (TextUtils.isEmpty(jsPath) || !jsPath.contains("/") || !jsPath.contains(".page")) {
                    event.put("pId", "");
                } else if (jsPath.lastIndexOf("/") + 1 > jsPath.indexOf(".page")) {
                    event.put("pId", "");
                } else {
                    event.put("pId", jsPath.substring(jsPath.lastIndexOf("/") + 1, jsPath.indexOf(".page")));
                }
                event.put("cpu_r", CpuUsage.getCpuUsage());
                event.put("mm", getMemoryMb(AMapAppGlobal.getTopActivity()));
                event.put("mm_total", context != null ? getMemoryInfo(context.getNativeContext()) : "");
                event.put("fps", 0);
                event.put("qe", this.quality);
                event.put("os_v", Build.VERSION.RELEASE);
                event.put("model", Build.MODEL);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventLogger.logEvent("native", "buryingPoint", event.toString());
        }
        AppMethodBeat.o(95482);
    }

    public int getValid() {
        AppMethodBeat.i(95462);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1682350677")) {
            int intValue = ((Number) ipChange.ipc$dispatch("1682350677", new Object[]{this})).intValue();
            AppMethodBeat.o(95462);
            return intValue;
        }
        // Reads the stored int under "valid"; setValid writes the same key.
        int intValue = this.propertyPreference.getInt("valid", 0);
        AppMethodBeat.o(95462);
        return intValue;
    }

    public void setValid(int valid) {
        AppMethodBeat.i(95461);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1051073452")) {
            ipChange.ipc$dispatch("-1051073452", new Object[]{this, Integer.valueOf(valid)});
            AppMethodBeat.o(95461);
            return;
        }
        this.propertyPreference.putInt("valid", valid);
        AppMethodBeat.o(95461);
    }

    /**
     * shutdown stops the pool from accepting tasks, while already queued tasks may still run. The
     * receiver is then unregistered through the application context. The singleton keeps this
     * shut-down pool, so later reportPageAsync calls fail.
     */
    public void release() {
        AppMethodBeat.i(95516);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1250823054")) {
            ipChange.ipc$dispatch("1250823054", new Object[]{this});
            AppMethodBeat.o(95516);
            return;
        }
        if (this.executor != null) {
            this.executor.shutdown();
        }
        unregisterBatteryReceiver(AMapAppGlobal.getApplication().getApplicationContext());
        AppMethodBeat.o(95516);
    }

    public int getNetCollectSwitch() {
        AppMethodBeat.i(95457);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2042404525")) {
            int intValue = ((Number) ipChange.ipc$dispatch("-2042404525", new Object[]{this})).intValue();
            AppMethodBeat.o(95457);
            return intValue;
        }
        // Read fresh from CloudConfig on each call, so a changed switch takes effect at the next
        // report. Only the value 1 enables network reporting.
        int intValue = CloudConfig.getPropertyCollectSwitch().netSwitch;
        AppMethodBeat.o(95457);
        return intValue;
    }

    public int getPageCollectSwitch() {
        AppMethodBeat.i(95456);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "553484781")) {
            int intValue = ((Number) ipChange.ipc$dispatch("553484781", new Object[]{this})).intValue();
            AppMethodBeat.o(95456);
            return intValue;
        }
        // Gates both reportPage and reportLaunch; any value other than 1 disables them.
        int intValue = CloudConfig.getPropertyCollectSwitch().pageSwitch;
        AppMethodBeat.o(95456);
        return intValue;
    }

    public int getExtraCollectSwitch() {
        AppMethodBeat.i(95459);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1102220937")) {
            int intValue = ((Number) ipChange.ipc$dispatch("1102220937", new Object[]{this})).intValue();
            AppMethodBeat.o(95459);
            return intValue;
        }
        // Read from CloudConfig the same way as the other two switches.
        int intValue = CloudConfig.getPropertyCollectSwitch().extraSwitch;
        AppMethodBeat.o(95459);
        return intValue;
    }

    public void setServiceTime(long j) {
        AppMethodBeat.i(95453);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-998995585")) {
            ipChange.ipc$dispatch("-998995585", new Object[]{this, Long.valueOf(j)});
            AppMethodBeat.o(95453);
            return;
        }
        // reportLaunch subtracts oneTime from this value and this value from launchEndTime, so all
        // three must come from the same clock.
        this.propertyPreference.putLong("serviceTime", j);
        AppMethodBeat.o(95453);
    }

    public long getServiceTime() {
        AppMethodBeat.i(95455);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "497681574")) {
            long longValue = ((Number) ipChange.ipc$dispatch("497681574", new Object[]{this})).longValue();
            AppMethodBeat.o(95455);
            return longValue;
        }
        long j = this.propertyPreference.getLong("serviceTime", 0);
        AppMethodBeat.o(95455);
        return j;
    }

    public void setOneTime(long j) {
        AppMethodBeat.i(95450);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1450829682")) {
            ipChange.ipc$dispatch("-1450829682", new Object[]{this, Long.valueOf(j)});
            AppMethodBeat.o(95450);
            return;
        }
        // Start point of the native launch interval; stored as a long and read back as 0 when
        // absent.
        this.propertyPreference.putLong("oneTime", j);
        AppMethodBeat.o(95450);
    }

    public long getOneTime() {
        AppMethodBeat.i(95452);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1946549949")) {
            long longValue = ((Number) ipChange.ipc$dispatch("1946549949", new Object[]{this})).longValue();
            AppMethodBeat.o(95452);
            return longValue;
        }
        long j = this.propertyPreference.getLong("oneTime", 0);
        AppMethodBeat.o(95452);
        return j;
    }

    public void setStationTtsContent(String content) {
        AppMethodBeat.i(95540);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1967818166")) {
            ipChange.ipc$dispatch("-1967818166", new Object[]{this, content});
            AppMethodBeat.o(95540);
            return;
        }
        // Stored under "stationTTSContent", a key separate from the plain ttsContent.
        this.propertyPreference.putString("stationTTSContent", content);
        AppMethodBeat.o(95540);
    }

    public String getStationTtsContent() {
        AppMethodBeat.i(95541);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "260318643")) {
            String str = (String) ipChange.ipc$dispatch("260318643", new Object[]{this});
            AppMethodBeat.o(95541);
            return str;
        }
        String str2 = this.propertyPreference.getString("stationTTSContent", "");
        AppMethodBeat.o(95541);
        return str2;
    }

    public void saveRoute(String str, String str2) {
        AppMethodBeat.i(95542);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1674505621")) {
            ipChange.ipc$dispatch("-1674505621", new Object[]{this, str, str2});
            AppMethodBeat.o(95542);
            return;
        }
        // Writes one route record under the given key, replacing any record already stored under
        // it.
        this.routePreference.putString(str, str2);
        AppMethodBeat.o(95542);
    }

    public void reportProcesses() {
        AppMethodBeat.i(95534);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "628260013")) {
            ipChange.ipc$dispatch("628260013", new Object[]{this});
            AppMethodBeat.o(95534);
            return;
        }
        // Stores the running pids as a JSON array such as [{"pid":"1234"},{"pid":"1250"}], with
        // pids as strings so they compare equal to entries in processIds.
        ActivityManager activityManager = (ActivityManager) AMapAppGlobal.getTopActivity().getSystemService("activity");
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
        JSONArray processes = new JSONArray();
        for (int index = 0; index < runningProcesses.size(); index++) {
            try {
                JSONObject process = new JSONObject();
                process.put("pid", "" + runningProcesses.get(index).pid);
                processes.put(index, process);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        setProcessData(processes.toString());
        AppMethodBeat.o(95534);
    }

    public String getProcessData() {
        AppMethodBeat.i(95539);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "129492394")) {
            String str = (String) ipChange.ipc$dispatch("129492394", new Object[]{this});
            AppMethodBeat.o(95539);
            return str;
        }
        String str2 = this.propertyPreference.getString("processData", "");
        AppMethodBeat.o(95539);
        return str2;
    }

    /**
     * Rebuilds processIds from the running processes. If fetching the list throws, the exception
     * is printed before the clear and the old contents stay. A null or empty result leaves the
     * list empty.
     */
    public void refreshProcessIds() {
        AppMethodBeat.i(95536);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2032620545")) {
            ipChange.ipc$dispatch("2032620545", new Object[]{this});
            AppMethodBeat.o(95536);
            return;
        }
        try {
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = ((ActivityManager) AMapAppGlobal.getTopActivity().getSystemService("activity")).getRunningAppProcesses();
            if (this.processIds != null) {
                this.processIds.clear();
            }
            if (runningProcesses != null && runningProcesses.size() > 0) {
                for (int index = 0; index < runningProcesses.size(); index++) {
                    this.processIds.add("" + runningProcesses.get(index).pid);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(95536);
    }

    public void cacheNavigation(String json) {
        AppMethodBeat.i(95558);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1489520409")) {
            ipChange.ipc$dispatch("1489520409", new Object[]{this, json});
            AppMethodBeat.o(95558);
            return;
        }
        // An empty or null json does nothing, and malformed JSON is printed and ignored.
        if (!TextUtils.isEmpty(json)) {
            try {
                // Each missing field falls back to "" or 0, order_source is copied as orderSource,
                // and retry is always 1. For
                // {"orderId":"B7","orderState":2,"navigationTime":1000}, the record is stored
                // under "B7##2" with an empty routePath.
                JSONObject route = new JSONObject();
                JSONObject source = new JSONObject(json);
                String orderId = "";
                if (source.has("orderId")) {
                    orderId = source.optString("orderId", "");
                }
                int orderState = 0;
                if (source.has("orderState")) {
                    orderState = source.optInt("orderState", 0);
                }
                String routePath = "";
                if (source.has("routePath")) {
                    routePath = source.optString("routePath", "");
                }
                long navigationTime = 0;
                if (source.has("navigationTime")) {
                    navigationTime = source.optLong("navigationTime", 0);
                }
                String navigationId = "";
                if (source.has("navigationId")) {
                    navigationId = source.optString("navigationId", "");
                }
                String orderSource = "";
                if (source.has("order_source")) {
                    orderSource = source.optString("order_source", "");
                }
                String calcRouteType = "";
                if (source.has("calcRouteType")) {
                    calcRouteType = source.optString("calcRouteType", "");
                }
                route.put("orderId", orderId);
                route.put("orderState", orderState);
                route.put("routePath", routePath);
                route.put("navigationTime", navigationTime);
                route.put("navigationId", navigationId);
                route.put("retry", 1);
                route.put("orderSource", orderSource);
                route.put("calcRouteType", calcRouteType);
                // A second call for the same orderId and orderState replaces the earlier record
                // instead of adding one.
                saveRoute(orderId + "##" + orderState, route.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(95558);
    }

    /**
     * Removes the pending route for the order named in json. orderState is read as a string, so
     * the int 3 stored by cacheNavigation yields "3" and rebuilds the same key "A1##3". Nothing is
     * removed when orderState is empty.
     */
    public void processOrderState(String json) {
        AppMethodBeat.i(95554);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "693954280")) {
            ipChange.ipc$dispatch("693954280", new Object[]{this, json});
            AppMethodBeat.o(95554);
            return;
        }
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject route = new JSONObject(json);
                String orderId = "";
                if (route.has("orderId")) {
                    orderId = route.optString("orderId", "");
                }
                String orderState = "";
                if (route.has("orderState")) {
                    orderState = route.optString("orderState", "");
                }
                if (!TextUtils.isEmpty(orderState)) {
                    // A missing orderId still builds a key, such as "##2", which removes only a
                    // record cached without an orderId.
                    storeOrder(orderId + "##" + orderState);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(95554);
    }

    public void reportPendingRoutes() {
        AppMethodBeat.i(95550);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-482242208")) {
            ipChange.ipc$dispatch("-482242208", new Object[]{this});
            AppMethodBeat.o(95550);
            return;
        }
        // Visits every cached route once per call; entries that are neither uploaded successfully
        // nor expired stay for the next call.
        Map<String, ?> map = getRoutePaths();
        if (map != null) {
            if (map.size() > 0) {
                for (String key : map.keySet()) {
                    // Values are cast to String, so routePreference must hold only the string
                    // records written by saveRoute.
                    String value = (String) map.get(key);
                    try {
                        final JSONObject route = new JSONObject(value);
                        // A record without navigationTime is neither sent nor removed, so it stays
                        // stored across calls.
                        if (route.has("navigationTime")) {
                            long navigationTime = route.optLong("navigationTime", 0);
                            // routes older than seven days are dropped without upload
                            if (System.currentTimeMillis() - navigationTime > 604800000) {
                                processOrderState(route.toString());
                            } else {
                                // Recent routes are sent through EventTracker.track. Only a
                                // callback with code 200 removes the record through
                                // processOrderState, so any other result keeps it for a later
                                // retry.
                                EventTracker.track("open_sdk_route", "navipath", route, new RequestManager.ResultCallback() {
                                    private static transient IpChange $ipChange;

                                    @Override
                                    public void onResult(int code, int subCode, String message, String data) {
                                        AppMethodBeat.i(68956);
                                        IpChange ipChange = $ipChange;
                                        if (AndroidInstantRuntime.support(ipChange, "516208738")) {
                                            ipChange.ipc$dispatch("516208738", new Object[]{this, Integer.valueOf(code), Integer.valueOf(subCode), message, data});
                                            AppMethodBeat.o(68956);
                                            return;
                                        }
                                        if (code == 200) {
                                            // route is final so the callback can rebuild the same
                                            // orderId##orderState key from it.
                                            PerformanceReporter.this.processOrderState(route.toString());
                                        }
                                        AppMethodBeat.o(68956);
                                    }
                                });
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        AppMethodBeat.o(95550);
    }

    public Map<String, ?> getRoutePaths() {
        AppMethodBeat.i(95547);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "93422151")) {
            Map<String, ?> map = (Map) ipChange.ipc$dispatch("93422151", new Object[]{this});
            AppMethodBeat.o(95547);
            return map;
        }
        // Returns every entry of the route store, keyed as cacheNavigation built them.
        Map<String, ?> routes = this.routePreference.getAll();
        AppMethodBeat.o(95547);
        return routes;
    }

    public void storeOrder(String key) {
        AppMethodBeat.i(95548);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-946110130")) {
            ipChange.ipc$dispatch("-946110130", new Object[]{this, key});
            AppMethodBeat.o(95548);
            return;
        }
        // Deletes the route record under key; it is the only removal path for routes in this
        // class.
        this.routePreference.remove(key);
        AppMethodBeat.o(95548);
    }

    /**
     * Time the first AJX page was shown; 0 until then.
     */
    public long ajxShowTime;

    /**
     * Overwrites ajxShowTime with wall-clock milliseconds on each call, so it keeps the first show
     * time only if callers invoke it once.
     */
    public void markAjxShow() {
        this.ajxShowTime = System.currentTimeMillis();
    }
}
