/*
 * Resolves two storage roots as File objects. One is built from the path SdCardUtils reports; the
 * other is the app's external files directory, with a StorageUtils fallback. The static
 * initializer calls serverkey.getSdRoot() once, when the class is first used, and keeps no result.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.server.aos.serverkey;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;

public class StorageDirs {
    private static transient IpChange $ipChange;

    @NonNull
    public static File getCacheDir() {
        AppMethodBeat.i(88579);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1574791720")) {
            File file = (File) ipChange.ipc$dispatch("-1574791720", new Object[0]);
            AppMethodBeat.o(88579);
            return file;
        }
        // Wraps the reported path string without creating or checking the directory.
        File file = new File(SdCardUtils.getExternalFilesRoot());
        AppMethodBeat.o(88579);
        return file;
    }

    @NonNull
    public static File getExternalDir() {
        AppMethodBeat.i(88583);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1627606773")) {
            File file = (File) ipChange.ipc$dispatch("-1627606773", new Object[0]);
            AppMethodBeat.o(88583);
            return file;
        }
        File externalFilesDir = AMapAppGlobal.getApplication().getExternalFilesDir(null);
        File file;
        // getExternalFilesDir returns null when shared storage is unavailable, and in that case
        // the StorageUtils default directory is returned.
        if (externalFilesDir != null) {
            file = externalFilesDir;
        } else {
            file = StorageUtils.getDefaultDir();
        }
        AppMethodBeat.o(88583);
        return file;
    }

    static {
        AppMethodBeat.i(88590);
        serverkey.getSdRoot();
        AppMethodBeat.o(88590);
    }
}
