package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gathers the device's hardware facts (model, cpu, memory, screen) and logs them as one event.
 */
public class HardwareLogger {
    public final Context context;

    public HardwareLogger(Context context) {
        this.context = context;
    }

    public JSONObject collect() {
        JSONObject info = new JSONObject();
        try {
            info.put("brand", Build.BRAND);
            info.put("model", Build.MODEL);
            info.put("hardware", Build.HARDWARE);
            info.put("abi", Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "");
            info.put("sdk", Build.VERSION.SDK_INT);
            info.put("cpuCores", Runtime.getRuntime().availableProcessors());
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(memoryInfo);
                info.put("totalMem", memoryInfo.totalMem);
            }
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            info.put("screen", dm.widthPixels + "x" + dm.heightPixels);
            info.put("density", dm.densityDpi);
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }
        return info;
    }

    /**
     * @param withVersion adds the app's version name and code to the event
     */
    public void upload(boolean withVersion) {
        JSONObject info = collect();
        if (withVersion) {
            try {
                info.put("versionName", AppEnvUtil.getVersionName());
                info.put("versionCode", AppEnvUtil.getVersionCode());
            } catch (JSONException e) {
                ErrorLogger.logException(e);
            }
        }
        EventLogger.logEvent("native", "hardware_info", info.toString());
    }
}
