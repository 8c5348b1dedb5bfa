package unnamed;

import android.os.Build;
import android.os.Process;

/**
 * Facts about the runtime the app runs on.
 */
public class FrameworkUtil {

    /**
     * Whether the app's process runs as 64-bit.
     */
    public static boolean is64Bit() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Process.is64Bit();
        }
        return Build.SUPPORTED_64_BIT_ABIS.length > 0
                && System.getProperty("java.library.path", "").contains("lib64");
    }
}
