package unnamed;

import android.content.res.Resources;

import com.autonavi.amap.app.AMapAppGlobal;

/**
 * Reads the app's resources through the global application.
 */
public class ResourceUtil {

    public static Resources getResources() {
        return AMapAppGlobal.getApplication().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }
}
