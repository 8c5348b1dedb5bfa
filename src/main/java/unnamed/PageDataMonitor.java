/*
 * Sends two kinds of performance events through EventLogger.logPerformance as JSON strings:
 * oversized page payloads and a single cold-boot timing. The static bootReported flag is shared
 * process-wide and limits the cold-boot report to one attempt.
 */
package unnamed;

import android.text.TextUtils;

import com.talvovo.ajx3.Ajx3Page;

import org.json.JSONException;
import org.json.JSONObject;

public class PageDataMonitor {

    public static boolean bootReported = false;

    public static String normalizePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String prefix = "path://";
        if (path.startsWith(prefix)) {
            return path;
        }
        return "";
    }

    public static void reportPageData(String path, Object data, int type) {
        String normalizedPath = normalizePath(path);
        if (TextUtils.isEmpty(normalizedPath)) {
            return;
        }
        // Type 1 is logged as pageData; every other value counts as backPageData.
        String actionType = type == 1 ? "pageData" : "backPageData";
        String paramData = String.valueOf(data);
        if ("null".equals(paramData) || "".equals(paramData)) {
            return;
        }
        // Only payloads of at least 204800 bytes, measured in the default charset, are logged; a
        // 100000-byte string is skipped, while one of exactly 204800 bytes is reported.
        int threshold = 200 * 1024;
        int currentSize = paramData.getBytes().length;
        if (currentSize < threshold) {
            return;
        }
        try {
            JSONObject js = new JSONObject();
            js.put("paramsSize", currentSize);
            js.put("pagePath", normalizedPath);
            EventLogger.logPerformance("native", actionType, "page_data_monitor", js.toString());
        } catch (JSONException e) {
        }
    }

    public static void reportColdBoot(long cost) {
        if (cost <= 0) {
            return;
        }
        if (bootReported) {
            return;
        }
        // The flag is set before the page-type check, so a default page that is not an Ajx3Page
        // still uses up the single report.
        bootReported = true;
        Object pageKey = ComponentRegistry.getDefaultKey();
        if (!(pageKey instanceof Ajx3Page)) {
            return;
        }
        long appStart = LaunchTimer.getNativeStartTime().getProcessStartTime();
        long asStart = LaunchTimer.getNativeStartTime().getNativeStartTimeValue();
        try {
            JSONObject js = new JSONObject();
            js.put("ast", appStart);
            // Durations are relative to process start: with appStart 1000, asStart 1300 and cost
            // 2500, as is 300 and fd is 1500.
            js.put("as", asStart - appStart);
            js.put("fd", cost - appStart);
            EventLogger.logPerformance("native", "clodBootData", "cold_boot_data", js.toString());
        } catch (JSONException e) {
        }
    }



}
