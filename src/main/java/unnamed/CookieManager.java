package unnamed;

import android.content.Context;

/**
 * 请求用的设备 id 与 cookie：cookie 取自网页 cookie 中应用服务端域名下的值
 */
public class CookieManager {
    private static CookieManager instance;
    public final Context context;

    public CookieManager(Context context) {
        this.context = context;
    }

    public static synchronized CookieManager getInstance(Context context) {
        if (instance == null) {
            instance = new CookieManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public String getDeviceId() {
        return DeviceIdUtils.getDeviceId(this.context);
    }

    public String getCookie() {
        return android.webkit.CookieManager.getInstance().getCookie(SystemUtils2.getHostTravel());
    }
}
