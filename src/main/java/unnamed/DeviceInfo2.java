package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.autonavi.amap.app.AMapAppGlobal;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The device and app identity sent with requests and logs. The ids come from the device (Android
 * id) or are made once and kept in the "device_info" preferences; the session id is new for each
 * process. Nothing is read before the first call, and resetInfo drops what was read so the next
 * call reads again.
 */
public class DeviceInfo2 {
    public static final String PREFERENCE_NAME = "device_info";
    public static final String SDK_VERSION = "1.0";

    public interface Listener {
        void onDeviceInfoChanged();
    }

    public static Listener listener;
    public static String adiu;
    public static String androidId;
    public static String sourceApplication = "";
    public static final String session = UUID.randomUUID().toString().replace("-", "");
    public static final AtomicLong stepId = new AtomicLong(0);

    public static Context context() {
        return AMapAppGlobal.getApplication();
    }

    public static SharedPreferences preferences() {
        return context().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void setListener(Listener l) {
        listener = l;
    }

    public static void setSourceApplication(String source) {
        sourceApplication = source == null ? "" : source;
        if (listener != null) {
            listener.onDeviceInfoChanged();
        }
    }

    /**
     * The app device id: made once, then kept.
     */
    public static synchronized String getAdiu() {
        if (TextUtils.isEmpty(adiu)) {
            SharedPreferences sp = preferences();
            adiu = sp.getString("adiu", "");
            if (TextUtils.isEmpty(adiu)) {
                adiu = UUID.randomUUID().toString();
                sp.edit().putString("adiu", adiu).apply();
            }
        }
        return adiu;
    }

    @SuppressLint("HardwareIds")
    public static synchronized String getDiu() {
        if (androidId == null) {
            String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
            androidId = id == null ? "" : id;
        }
        return androidId;
    }

    public static String getDeviceId() {
        return getDiu();
    }

    /**
     * Used where the device gives no id.
     */
    public static String getBackupDeviceId() {
        return getAdiu();
    }

    public static String getPrimaryDeviceId() {
        return getDiu();
    }

    public static String getSecondaryDeviceId() {
        return getAdiu();
    }

    public static String getDiu1() {
        return getDiu();
    }

    public static String getDiu2() {
        return getAdiu();
    }

    public static String getDiu3() {
        return Build.SERIAL == null ? "" : Build.SERIAL;
    }

    public static String getTid() {
        return getAdiu();
    }

    public static String getChannel() {
        return AppConfig2.getChannel();
    }

    public static String getDic() {
        return getChannel();
    }

    /**
     * The app version name.
     */
    public static String getDiv() {
        return AppEnvUtil.getVersionName();
    }

    /**
     * The app version code.
     */
    public static String getDibv() {
        return String.valueOf(AppEnvUtil.getVersionCode());
    }

    /**
     * The product: the package name.
     */
    public static String getDip() {
        return context().getPackageName();
    }

    public static String getCifa() {
        return sourceApplication;
    }

    public static String getSdk() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    public static String getMiniProgramVersion() {
        return "";
    }

    public static String getSession() {
        return session;
    }

    public static String getSessionId() {
        return session;
    }

    /**
     * Counts the requests of this process.
     */
    public static long getStepId() {
        return stepId.getAndIncrement();
    }

    public static String getPreferredKey() {
        return AppConfig2.getOpenSdkKey();
    }

    public static String getFallbackKey() {
        return serverKey();
    }

    private static String serverKey() {
        return com.autonavi.server.aos.serverkey.getOpenSdkKey();
    }

    /**
     * The device parameters of a request URL.
     */
    public static Map<String, String> getUrlParams(String url) {
        Map<String, String> params = new HashMap<>();
        params.put("adiu", getAdiu());
        params.put("diu", getDiu());
        params.put("div", getDiv());
        params.put("dibv", getDibv());
        params.put("dic", getDic());
        params.put("dip", getDip());
        params.put("tid", getTid());
        params.put("session", getSession());
        params.put("stepid", String.valueOf(getStepId()));
        params.put("cifa", getCifa());
        return params;
    }

    public static synchronized void resetInfo() {
        adiu = null;
        androidId = null;
    }

    public static void releaseInfo() {
        listener = null;
        sourceApplication = "";
    }
}
