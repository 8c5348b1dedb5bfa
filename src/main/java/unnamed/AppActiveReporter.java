package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.autonavi.amap.app.AMapAppGlobal;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logs that the app was active, once per calendar day: the first start of the map activity on a
 * day is reported, later ones are not.
 */
public class AppActiveReporter {
    private static volatile AppActiveReporter instance;

    public static AppActiveReporter getInstance() {
        if (instance == null) {
            synchronized (AppActiveReporter.class) {
                if (instance == null) {
                    instance = new AppActiveReporter();
                }
            }
        }
        return instance;
    }

    public void onStart() {
        SharedPreferences sp = AMapAppGlobal.getApplication().getSharedPreferences("app_active", Context.MODE_PRIVATE);
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        if (today.equals(sp.getString("last_active_day", ""))) {
            return;
        }
        sp.edit().putString("last_active_day", today).apply();
        EventLogger.logEvent("native", "appActive", "{\"day\":\"" + today + "\"}");
    }
}
