/*
 * Reads the watchdog and local-log string fields from a JSON config and logs each value through
 * the inherited log method, watchdog first.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 日志相关字段处理
 */
public class LogConfigParser extends BaseJsonParser{
    @Override
    public void parse(JSONObject json, boolean isFromLocal) {

        parseWatchdog(json);
        parseLogLocal(json);
    }

    public final void parseLogLocal(JSONObject json) {
        String log_local = json.optString("log_local");
        log("parserLogLocal-->%s", log_local);
        if (!TextUtils.isEmpty(log_local)) {

        }
    }

    public final void parseWatchdog(JSONObject json) {
        // Passing null as the fallback makes a missing key give null rather than "", and
        // TextUtils.isEmpty treats both the same way.
        String sdk = json.optString("shenma_sdk_close_watchdog_android", null);
        log("parserWatchdog-->%s", sdk);
        if (!TextUtils.isEmpty(sdk)) {
            if ("0".equals(sdk)) {
            } else {
            }
        }
    }
}
