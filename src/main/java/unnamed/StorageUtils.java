package unnamed;

import com.autonavi.amap.app.AMapAppGlobal;

import java.io.File;

/**
 * The app's storage fallbacks.
 */
public class StorageUtils {

    /**
     * The app's internal files directory, used when shared storage is not available.
     */
    public static File getDefaultDir() {
        return AMapAppGlobal.getApplication().getFilesDir();
    }
}
