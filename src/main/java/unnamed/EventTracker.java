package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * The app's event tracking: button and page events, js errors, and the bundle updater's
 * reports. Every event is written as an ALC record (level info, or error for failures) with the
 * category as tag and the action as sub-tag, so it is uploaded with the other logs; a report that
 * takes a callback is told once its record is queued.
 */
public class EventTracker {

    /**
     * Result code given to a report's callback once its record is queued for upload: 200, the
     * success that the callers (the route uploads) check for.
     */
    public static final int QUEUED = 200;

    public static String newTraceId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static void track(String category, String action, JSONObject data) {
        AlcLogger.logTraced("info", category, action, "", data == null ? "" : data.toString());
    }

    public static void track(String action, JSONObject data) {
        track(action, "", data);
    }

    public static void track(String category, String action, JSONObject data, RequestManager.ResultCallback callback) {
        report(category, action, data, callback);
    }

    public static void trackEvent(String category, String action, JSONObject data) {
        track(category, action, data);
    }

    public static void trackEvent(String action, JSONObject data) {
        track(action, "", data);
    }

    public static void trackAction(String category, String action, JSONObject data) {
        track(category, action, data);
    }

    public static void record(String category, String action, JSONObject data) {
        track(category, action, data);
    }

    public static void report(String category, String action, JSONObject data, RequestManager.ResultCallback callback) {
        track(category, action, data);
        if (callback != null) {
            callback.onResult(QUEUED, 0, null, null);
        }
    }

    /**
     * A js error report built by buildJsErrorMessage.
     */
    public static void report(String errorMessage) {
        AlcLogger.logTraced("error", "jsError", "runtime", "", errorMessage);
    }

    /**
     * A bundle updater report: its step code and status, a message, whether it is worth keeping
     * on the device, and the trace id of the update run.
     */
    public static void report(int code, int status, String message, boolean keep, String traceId) {
        reportWithData(code, status, message, keep, traceId, null);
    }

    public static void reportWithData(int code, int status, String message, boolean keep, String traceId, JSONObject data) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("status", status);
            json.put("msg", message);
            json.put("keep", keep);
            if (data != null) {
                json.put("data", data);
            }
        } catch (JSONException e) {
        }
        AlcLogger.logTraced(status < 0 ? "error" : "info", "ajxUpdate", String.valueOf(code), traceId, json.toString());
    }

    /**
     * The update server's data as a JSON object for a report: parsed when it is JSON (when
     * parse is set), else kept as text under "data"; withTime adds the report time.
     */
    public static JSONObject toReportJson(String data, boolean parse, boolean withTime) {
        JSONObject json = null;
        if (parse && !TextUtils.isEmpty(data)) {
            try {
                json = new JSONObject(data);
            } catch (JSONException e) {
                json = null;
            }
        }
        try {
            if (json == null) {
                json = new JSONObject();
                json.put("data", data);
            }
            if (withTime) {
                json.put("time", System.currentTimeMillis());
            }
        } catch (JSONException e) {
        }
        return json;
    }

    public static void reportFileReadFailed(String fileName, String error) {
        AlcLogger.logTraced("error", "ajxFile", "readFailed", "", fileName + ":" + error);
    }

    public static void reportFileOpenFailed(int errCode) {
        AlcLogger.logTraced("error", "ajxFile", "openFailed", "", String.valueOf(errCode));
    }

    public static void trackJsError(String jsError, String apkMd5) {
        AlcLogger.logTraced("error", "jsError", "log", "", buildJsErrorMessage(0, jsError, null, apkMd5));
    }

    /**
     * One JSON text with the error's type, message, stack and the APK's md5; "" for an empty
     * message.
     */
    public static String buildJsErrorMessage(int errorType, String errorMessage, String errorStack, String apkMd5) {
        if (TextUtils.isEmpty(errorMessage)) {
            return "";
        }
        JSONObject json = new JSONObject();
        try {
            json.put("type", errorType);
            json.put("message", errorMessage);
            json.put("stack", errorStack == null ? "" : errorStack);
            json.put("apkMd5", apkMd5 == null ? "" : apkMd5);
        } catch (JSONException e) {
        }
        return json.toString();
    }
}
