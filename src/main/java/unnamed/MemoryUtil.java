/*
 * Reads the current process's memory use and returns it as a MemoryInfo holding only total PSS.
 * Above Android P it reads Debug.getMemoryInfo directly; on older releases it asks
 * ActivityManager.getProcessMemoryInfo for this process id. A null context, an empty array or any
 * exception while reading all give null.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class MemoryUtil {
    private static transient IpChange $ipChange;

    public static MemoryInfo getMemoryInfo(Context context) {
        AppMethodBeat.i(80434);
        MemoryInfo memoryInfo = null;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1997183337")) {
            MemoryInfo result = (MemoryInfo) ipChange.ipc$dispatch("1997183337", new Object[]{context});
            AppMethodBeat.o(80434);
            return result;
        } else if (context == null) {
            AppMethodBeat.o(80434);
            return null;
        } else {
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            try {
                Debug.MemoryInfo memInfo = null;
                // SDK_INT above P means API 29 or later.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    Debug.MemoryInfo mi = new Debug.MemoryInfo();
                    Debug.getMemoryInfo(mi);
                    memInfo = mi;
                } else {
                    Debug.MemoryInfo[] memoryInfoArray = activityManager.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});
                    // Only the first element is used, since a single pid was requested.
                    if (memoryInfoArray != null && memoryInfoArray.length > 0) {
                        memInfo = memoryInfoArray[0];
                    }
                }
                if (memInfo != null) {
                    MemoryInfo memInfoModel = new MemoryInfo();
                    // getTotalPss reports kilobytes as an int, widened here to double.
                    memInfoModel.totalPss = memInfo.getTotalPss();
                    int dalvikPss = memInfo.dalvikPss;
                    int nativePss = memInfo.nativePss;
                    int otherPss = memInfo.otherPss;
                    memoryInfo = memInfoModel;
                }
            } catch (Exception e) {
            }
            AppMethodBeat.o(80434);
            return memoryInfo;
        }
    }

    /**
     * Returned only when a reading was obtained, so a non-null instance always carries a measured
     * value.
     */
    public static class MemoryInfo {
        public double totalPss;
    }
}
