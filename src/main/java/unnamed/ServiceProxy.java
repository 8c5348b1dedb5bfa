/*
 * Static facade over a CacheService that is resolved once from the Hilt singleton component when
 * the class initializes. Each static method first offers the call to the hot-patch dispatcher. If
 * the dispatcher does not take it, the method forwards to the service when it is non-null.
 * Otherwise it does nothing or returns an empty string.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.tencent.matrix.trace.core.AppMethodBeat;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import java.io.File;

public class ServiceProxy {
    /**
     * Hilt entry point that lets this non-injected class pull the CacheService binding from the
     * singleton component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    public interface DelegateEntryPoint {
        CacheService cacheService();
    }

    private static transient IpChange $ipChange;
    /**
     * Set once in the static initializer; every method null-checks it before use.
     */
    public static final CacheService service;

    public static void registerListener(CacheService.ReportCallback callback) {
        AppMethodBeat.i(37869);

        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1204397947")) {
            change.ipc$dispatch("-1204397947", new Object[]{callback});
            AppMethodBeat.o(37869);

            return;
        }

        // The callback goes to requestCurrentPageUrl; without a service it is dropped and never
        // invoked.
        if (service != null) {
            service.requestCurrentPageUrl(callback);
        }

        AppMethodBeat.o(37869);
    }

    public static String getStoredValue() {
        AppMethodBeat.i(37873);

        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1760021423")) {
            String output = (String) change.ipc$dispatch("-1760021423", new Object[0]);
            AppMethodBeat.o(37873);

            return output;
        }

        // Returns the service's app version, falling back to an empty string when there is no
        // service.
        if (service != null) {
            String output = service.getAppVersion();
            AppMethodBeat.o(37873);

            return output;
        }

        AppMethodBeat.o(37873);

        return "";
    }

    public static String getCurrentValue() {
        AppMethodBeat.i(37867);

        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1053032790")) {
            String output = (String) change.ipc$dispatch("-1053032790", new Object[0]);
            AppMethodBeat.o(37867);

            return output;
        }

        // Returns the service's device info, or an empty string when there is no service.
        if (service != null) {
            String result = service.getDeviceInfo();
            AppMethodBeat.o(37867);

            return result;
        }

        AppMethodBeat.o(37867);

        return "";
    }

    public static void loadFile(File file, PerformanceUploader.UploadCallback callback) {
        AppMethodBeat.i(37878);

        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "800708089")) {
            change.ipc$dispatch("800708089", new Object[]{file, callback});
            AppMethodBeat.o(37878);

            return;
        }

        // Hands the file and callback to uploadFile; without a service the callback is never
        // called.
        if (service != null) {
            service.uploadFile(file, callback);
        }

        AppMethodBeat.o(37878);
    }

    static {
        AppMethodBeat.i(37883);

        // Resolves the service through the application global's Hilt component, so the application
        // must exist before this class is first touched.
        service = EntryPointAccessors.fromApplication(AMapAppGlobal.getApplication(), DelegateEntryPoint.class).cacheService();

        AppMethodBeat.o(37883);
    }
}
