/*
 * Times tracked network API calls and reports the most recent abnormal process exit.
 * onRequestStart puts a start record per request id into a shared map. onRequestFinish logs about
 * one in ten tracked finishes with timing figures and removes the record either way. Tracking
 * depends on the static enabled flag, which only the constructor sets, so calls made before the
 * first getInstance are ignored. reportProcessExit reports each new system exit record once and
 * keeps a summary that getKillEvent returns.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.core.network.inter.statistics.RequestStatistics;
import com.talvovo.utils.MapSharePreference;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class AppStatsMonitor {
    /**
     * When AndroidInstantRuntime.support accepts this hook for a method's key, that method
     * forwards its arguments through ipc$dispatch and returns that result instead of running its
     * body.
     */
    private static transient IpChange $ipChange;

    /**
     * Created by getInstance with double-checked locking; volatile so a thread that sees it
     * non-null also sees the constructor's writes.
     */
    public static volatile AppStatsMonitor instance = null;

    /**
     * Keyed by request id; each value starts with api, requestId and startTime as strings and
     * later gains timing fields. The synchronized wrapper makes each single put, get and remove
     * atomic.
     */
    public Map<String, Map<String, String>> requests = Collections.synchronizedMap(new HashMap<String, Map<String, String>>());

    /**
     * Static, but only the constructor sets it, to whether PerformanceReporter's extra collect
     * switch equals 1.
     */
    public static boolean enabled = false;

    // apis whose requests are never tracked
    public static String[] excludedApis = new String[] {
            "api/v1/common/log/event",
            "api/v1/common/log/alc2",
            "api/v1/common/log/alcAnalysis",
            "api/v1/common/log/ajx",
            "api/v1/common/socket/degrade/list"
    };

    /**
     * Filled only by the constructor, so it stays empty if reportProcessExit runs before any
     * instance exists.
     */
    public static Map<Integer, String> exitReasonNames = new HashMap<>();

    static {
        AppMethodBeat.i(70120);
        AppMethodBeat.o(70120);
    }

    // samples roughly one request in ten
    public static boolean shouldSample() {
        AppMethodBeat.i(70099);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1723849237")) {
            boolean result = (Boolean) change.ipc$dispatch("1723849237", new Object[0]);
            AppMethodBeat.o(70099);
            return result;
        }
        // nextInt(10) yields 0 to 9, and only 0 passes, a 1 in 10 chance.
        Random random = new Random();
        boolean sampled = random.nextInt(10) == 0;
        AppMethodBeat.o(70099);
        return sampled;
    }

    public static boolean isExcluded(String api) {
        AppMethodBeat.i(70049);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-754182656")) {
            boolean result = (Boolean) change.ipc$dispatch("-754182656", new Object[]{api});
            AppMethodBeat.o(70049);
            return result;
        }
        // Matches by substring, so a full URL containing api/v1/common/log/event?x=1 is still
        // excluded; a null api throws NullPointerException from contains.
        for (String excludedApi : excludedApis) {
            if (api.contains(excludedApi)) {
                AppMethodBeat.o(70049);
                return true;
            }
        }

        AppMethodBeat.o(70049);
        return false;
    }

    public AppStatsMonitor() {
        AppMethodBeat.i(69982);
        enabled = PerformanceReporter.getInstance().getExtraCollectSwitch() == 1;

        exitReasonNames.put(0, "REASON_UNKNOWN");           // 未知原因
        exitReasonNames.put(1, "REASON_EXIT_SELF");         // 用户退出
        exitReasonNames.put(2, "REASON_SIGNALED");          // 信号杀死
        exitReasonNames.put(3, "REASON_LOW_MEMORY");        // 低内存
        exitReasonNames.put(4, "REASON_CRASH");             // 崩溃
        exitReasonNames.put(5, "REASON_CRASH_NATIVE");      // 本地崩溃
        exitReasonNames.put(6, "REASON_ANR");               // 应用无响应
        exitReasonNames.put(7, "REASON_INITIALIZATION_FAILURE");   // 初始化失败
        exitReasonNames.put(8, "REASON_PERMISSION_CHANGE");        // 权限变化
        exitReasonNames.put(9, "REASON_EXCESSIVE_RESOURCE_USAGE"); // 资源占用过多
        exitReasonNames.put(10, "REASON_USER_REQUESTED");          // 用户请求
        exitReasonNames.put(11, "REASON_USER_STOPPED");            // 用户停止
        exitReasonNames.put(12, "REASON_DEPENDENCY_DIED");         // 依赖死亡
        exitReasonNames.put(13, "REASON_OTHER");                   // 其他
        AppMethodBeat.o(69982);
    }

    public static AppStatsMonitor getInstance() {
        AppMethodBeat.i(69972);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1981421583")) {
            AppStatsMonitor result = (AppStatsMonitor) change.ipc$dispatch("1981421583", new Object[0]);
            AppMethodBeat.o(69972);
            return result;
        }
        if (instance == null) {
            synchronized (AppStatsMonitor.class) {
                // The second check inside the lock stops two threads that both saw null from
                // building two instances.
                if (instance == null) {
                    instance = new AppStatsMonitor();
                }
            }
        }
        AppStatsMonitor result = instance;
        AppMethodBeat.o(69972);
        return result;
    }

    public void onRequestStart(String requestId, String api) {
        AppMethodBeat.i(69995);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1339327812")) {
            change.ipc$dispatch("-1339327812", new Object[]{this, requestId, api});
            AppMethodBeat.o(69995);
            return;
        }
        // Sampling is deferred to finish, so every tracked request gets a start record here.
        if (!shouldTrack(api)) {
            AppMethodBeat.o(69995);
            return;
        }
        Map<String, String> requestInfo = new HashMap<>();
        requestInfo.put("api", api);
        requestInfo.put("requestId", requestId);
        // Epoch milliseconds as a decimal string; onRequestFinish parses it back with
        // Long.valueOf.
        requestInfo.put("startTime", System.currentTimeMillis() + "");
        requests.put(requestId, requestInfo);
        AppMethodBeat.o(69995);
    }

    public void onRequestFinish(String requestId, String api, int timeout, RequestStatistics statistics, int httpCode) {
        AppMethodBeat.i(70025);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1498396434")) {
            change.ipc$dispatch("1498396434", new Object[]{this, requestId, api, timeout, statistics, httpCode});
            AppMethodBeat.o(70025);
            return;
        }

        // Exceptions from tracking, such as a startTime that fails to parse, are swallowed and
        // never reach the caller.
        try {
            if (!shouldTrack(api)) {
                AppMethodBeat.o(70025);
                return;
            }

            // Unsampled finishes still drop the record, so the nine in ten that are never logged
            // do not pile up in the map.
            if (!shouldSample()) {
                requests.remove(requestId);
                AppMethodBeat.o(70025);
                return;
            }

            Map<String, String> requestInfo = requests.get(requestId);
            // A missing record means no start was stored for this id, for example tracking was off
            // then, so nothing is logged.
            if (null != requestInfo) {
                long startTime = Long.valueOf(requestInfo.get("startTime"));
                long finishTime = System.currentTimeMillis();
                // With startTime 1000, statistics.start 1030, requestEndTime 1230 and finish 1250,
                // duration is 250, allTime 200 and pendingTime 30.
                long duration = finishTime - startTime;

                if (statistics != null) {
                    long requestStartTime = statistics.start;
                    long requestFinishTime = statistics.requestEndTime;
                    long costTime = requestFinishTime - requestStartTime;
                    // pendingTime is the gap between this class's start record and the network
                    // layer's own start.
                    long preRequestCostTime = requestStartTime - startTime;
                    requestInfo.put("allTime", costTime+ "");
                    requestInfo.put("pendingTime", preRequestCostTime + "");
                    requestInfo.put("fetchStartDate", requestStartTime + "");
                }

                requestInfo.put("endTime", finishTime+ "");
                requestInfo.put("duration", duration+ "");
                requestInfo.put("timeout", timeout+ "");
                requestInfo.put("httpCode", httpCode+ "");
                // The record is logged before removal; if logging throws, the remove is skipped
                // and the entry stays.
                EventLogger.logMap("nativeApiDuration", "nativeApiDuration", requestInfo);
                requests.remove(requestId);
            }
        } catch (Exception ignore) {
        }
        AppMethodBeat.o(70025);
    }

    public final boolean shouldTrack(String api) {
        AppMethodBeat.i(70041);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1087325408")) {
            boolean result = (Boolean) change.ipc$dispatch("1087325408", new Object[]{this, api});
            AppMethodBeat.o(70041);
            return result;
        }
        if (!enabled) {
            AppMethodBeat.o(70041);
            return false;
        }
        if (isExcluded(api)) {
            AppMethodBeat.o(70041);
            return false;
        }
        AppMethodBeat.o(70041);
        return true;
    }

    /**
     * Holds {"killEvent": {time, reason, type, desc, path}} for the last newly reported exit; null
     * until reportProcessExit reports one.
     */
    public static JSONObject killEvent = null;
    public static JSONObject getKillEvent() {
        AppMethodBeat.i(70105);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-984337474")) {
            JSONObject result = (JSONObject) change.ipc$dispatch("-984337474", new Object[0]);
            AppMethodBeat.o(70105);
            return result;
        }
        JSONObject result = killEvent;
        AppMethodBeat.o(70105);
        return result;
    }

    public static String reasonToType(int reason) {
        AppMethodBeat.i(70090);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "291710924")) {
            String result = (String) change.ipc$dispatch("291710924", new Object[]{reason});
            AppMethodBeat.o(70090);
            return result;
        }
        String type;
        // 1, 10 and 11 give userAppKill, 4 and 5 give nativeCrash, and unlisted codes such as 2 or
        // 13 give other.
        if (reason == 1) {
            // 正常退出
            type = "userAppKill";
        } else if (reason == 3) {
            // OOM
            type = "OOMAppKill";
        } else if (reason == 4 || reason == 5) {
            // 崩溃、本地崩溃
            type = "nativeCrash";
        } else if (reason == 6) {
            // ANR
            type = "ANRAppKill";
        } else if (reason == 10 || reason == 11) {
            // requested
            type = "userAppKill";
        } else {
            type = "other";
        }
        AppMethodBeat.o(70090);
        return type;
    }

    public static void reportProcessExit(Context context) {
        AppMethodBeat.i(70078);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-618012809")) {
            change.ipc$dispatch("-618012809", new Object[]{context});
            AppMethodBeat.o(70078);
            return;
        }

        int sdkInt = android.os.Build.VERSION.SDK_INT;
        // ApplicationExitInfo exists from Android R (API 30); older devices skip reporting.
        if (sdkInt >= android.os.Build.VERSION_CODES.R) {
            try {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // Pid 0 matches any process of this package and maxNum 1 returns only the newest
                // exit record.
                List<ApplicationExitInfo> applicationExitInfoList = am.getHistoricalProcessExitReasons(context.getPackageName(), 0, 1);
                if (applicationExitInfoList != null && applicationExitInfoList.size() > 0) {
                    long lastTimestamp = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences).getLongValue("sp_exit_process_name", 0L);
                    ApplicationExitInfo exitInfo = applicationExitInfoList.get(0);
                    int reason = exitInfo.getReason();
                    String description = exitInfo.getDescription();
                    long timestamp = exitInfo.getTimestamp();
                    // An equal stored timestamp means this exit was already reported on an earlier
                    // launch.
                    if (lastTimestamp == timestamp) {
                        AppMethodBeat.o(70078);
                        return;
                    }
                    // Saved before the report is built, so a JSON failure below still marks this
                    // exit as handled and it is not retried.
                    new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences).putLongValue("sp_exit_process_name", timestamp);
                    JSONObject json = new JSONObject();
                    try {
                        json.put("reason", reason);
                        json.put("ts", timestamp);
                        json.put("description", description);

                        String type = reasonToType(reason);
                        EventTracker.trackEvent("applifecycle", "appkill", json);
                        AlcLogger.logTraced("info", "androidAppkill", type, "" + reason, json.toString());

                        String reasonName = exitReasonNames.get(reason);
                        JSONObject killEvent0 = new JSONObject();
                        killEvent0.put("time", timestamp);
                        killEvent0.put("reason", reason);
                        killEvent0.put("type", type);
                        // Falls back to the coarse type when the code has no name, including when
                        // exitReasonNames is still empty.
                        killEvent0.put("desc", !TextUtils.isEmpty(reasonName) ? reasonName : type);
                        killEvent0.put("path", "");
                        JSONObject killEventSet = new JSONObject();
                        killEventSet.put("killEvent", killEvent0);
                        // Assigned only after all puts succeed, so getKillEvent never returns a
                        // half-built object.
                        killEvent = killEventSet;

                    } catch (JSONException e) {
                    }
                }
            } catch (Throwable e) {
            }
        }
        AppMethodBeat.o(70078);
    }

    public static void logNetworkEvent(boolean isRequest, String api, int statusCode) {
        AppMethodBeat.i(70034);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1585887494")) {
            change.ipc$dispatch("1585887494", new Object[]{isRequest, api, statusCode});
            AppMethodBeat.o(70034);
            return;
        }

        try {
            // Drops the query string; input made only of ? characters splits to an empty array,
            // which the length check skips.
            String[] parts = api.split("\\?");
            if (parts.length > 0) {
                String url = parts[0];
                String path = url.substring(url.indexOf("m/") + 1);
                // A finish with code 200 reports 1, any other code NET plus the code, so 404 gives
                // NET404.
                String status = isRequest ? "request" : "" + (statusCode == 200 ? "1" : ("NET" + statusCode));
                String msg = url + (isRequest ? " request start " : " request finish");
                AlcLogger.logTraced("info", "network_library", path, status, msg);
            }
        } catch (Exception ignore) {
        }
        AppMethodBeat.o(70034);
    }
}
