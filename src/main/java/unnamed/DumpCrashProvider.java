/*
 * Supplies the dump-crash component, through the IDumpCrashSource interface, with the device ids,
 * network and location codes, current page, launch activities and file locations it reads when
 * handling a crash. Every method has the same shape. It brackets its work with AppMethodBeat.i and
 * AppMethodBeat.o using one id on every return path. It first offers the call to the static
 * $ipChange hook under a fixed key and returns the hook's result if AndroidInstantRuntime.support
 * accepts it. Otherwise it computes a local answer. Some local answers are constants (empty
 * string, null, empty array), and others come from app-wide helpers such as AMapAppGlobal,
 * DeviceInfo2 and LocationProxy.
 */
package unnamed;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.crash.dumpcrash.api.IDumpCrashSource;
import com.autonavi.crash.dumpcrash.upload.UploadConfig;
import com.talvovo.annotation.PageAction;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class DumpCrashProvider implements IDumpCrashSource {
    /**
     * Static hook checked at the start of every method; when support() accepts it for a method's
     * key, the arguments (this first, then any parameters) go to ipc$dispatch and its result
     * replaces the local logic.
     */
    private static transient IpChange $ipChange;
    /**
     * Cache filled lazily by getAppLaunchActivities; being public, a non-null value assigned from
     * outside is returned as is and not refetched.
     */
    public List<Class<?>> appLaunchActivities = null;

    /**
     * No-argument constructor exposed to javax.inject so an injector can create the provider; it
     * sets up nothing, leaving appLaunchActivities null until first use.
     */
    @Inject
    public DumpCrashProvider() {
    }

    @Override
    public String getSoHotfixBuildName() {
        AppMethodBeat.i(88626);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1131344123")) {
            String result = (String) change.ipc$dispatch("1131344123", new Object[]{this});
            AppMethodBeat.o(88626);
            return result;
        }
        // Local result is the empty string rather than null; getSoHotfixPath and getABTest behave
        // the same way.
        AppMethodBeat.o(88626);
        return "";
    }

    @Override
    public String getSoHotfixPath() {
        AppMethodBeat.i(88627);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1904920711")) {
            String result = (String) change.ipc$dispatch("-1904920711", new Object[]{this});
            AppMethodBeat.o(88627);
            return result;
        }
        AppMethodBeat.o(88627);
        return "";
    }

    @Override
    public Activity getTopActivity() {
        AppMethodBeat.i(88624);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "649015282")) {
            Activity patched = (Activity) change.ipc$dispatch("649015282", new Object[]{this});
            AppMethodBeat.o(88624);
            return patched;
        }
        // Delegates to AMapAppGlobal with no check of its own, so that value passes straight
        // through.
        Activity activity = AMapAppGlobal.getTopActivity();
        AppMethodBeat.o(88624);
        return activity;
    }

    @Override
    public String getDic() {
        AppMethodBeat.i(88621);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-562849308")) {
            String patched = (String) change.ipc$dispatch("-562849308", new Object[]{this});
            AppMethodBeat.o(88621);
            return patched;
        }
        String result = DeviceInfo2.getDic();
        AppMethodBeat.o(88621);
        return result;
    }

    @Override
    public String getAdiu() {
        AppMethodBeat.i(88618);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-540445281")) {
            String patched = (String) change.ipc$dispatch("-540445281", new Object[]{this});
            AppMethodBeat.o(88618);
            return patched;
        }
        String result = DeviceInfo2.getAdiu();
        AppMethodBeat.o(88618);
        return result;
    }

    @Override
    public String getDiu() {
        AppMethodBeat.i(88615);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1053500170")) {
            String patched = (String) change.ipc$dispatch("-1053500170", new Object[]{this});
            AppMethodBeat.o(88615);
            return patched;
        }
        // Prefers the diu and falls back to the adiu when the diu is null or empty, since
        // TextUtils.isEmpty covers both; e.g. diu "" returns the adiu. The diu is read twice, so
        // the value returned comes from the second read.
        String result = TextUtils.isEmpty(DeviceInfo2.getDiu()) ? DeviceInfo2.getAdiu() : DeviceInfo2.getDiu();
        AppMethodBeat.o(88615);
        return result;
    }

    @Override
    public String getABTest() {
        AppMethodBeat.i(88629);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "276651523")) {
            String result = (String) change.ipc$dispatch("276651523", new Object[]{this});
            AppMethodBeat.o(88629);
            return result;
        }
        AppMethodBeat.o(88629);
        return "";
    }

    @Override
    public String getNavStr() {
        AppMethodBeat.i(88631);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-664015778")) {
            String patched = (String) change.ipc$dispatch("-664015778", new Object[]{this});
            AppMethodBeat.o(88631);
            return patched;
        }
        // Passes true to NavUtils.getNavStr; an empty or null result becomes null below, so
        // callers see null rather than "".
        String navStr = NavUtils.getNavStr(true);
        if (TextUtils.isEmpty(navStr)) {
            AppMethodBeat.o(88631);
            return null;
        }
        AppMethodBeat.o(88631);
        return navStr;
    }

    @Override
    public Set<String> backupFilePaths(boolean out) {
        AppMethodBeat.i(88654);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-146344723")) {
            Set<String> patched = (Set<String>) change.ipc$dispatch("-146344723", new Object[]{this, out});
            AppMethodBeat.o(88654);
            return patched;
        }
        // Returns a new one-element set holding the DumpCrash performance path for the
        // application, with File.separator appended so it reads as a directory prefix.
        Set<String> lf = new HashSet<>();
        lf.add(PerformancePaths.getPerformanceFilePath(AMapAppGlobal.getApplication(), "DumpCrash") + File.separator);
        AppMethodBeat.o(88654);
        return lf;
    }

    @Override
    public List<Class<?>> getAppLaunchActivities() {
        AppMethodBeat.i(88634);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "466085774")) {
            List<Class<?>> patched = (List<Class<?>>) change.ipc$dispatch("466085774", new Object[]{this});
            AppMethodBeat.o(88634);
            return patched;
        }
        // Fetched from the dynamic component on the first call; if that fetch yields null the
        // field stays null and the next call fetches again.
        if (appLaunchActivities == null) {
            appLaunchActivities = PatchModules.getInstance().getDyComponent().getAppLunchActivitys();
        }
        AppMethodBeat.o(88634);
        return appLaunchActivities;
    }

    @Override
    public int getNetWorkType() {
        AppMethodBeat.i(88636);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "805480133")) {
            int patched = (Integer) change.ipc$dispatch("805480133", new Object[]{this});
            AppMethodBeat.o(88636);
            return patched;
        }
        // Returns the network type code that NetworkUtils derives for the application context,
        // unchanged.
        int code = NetworkUtils.getNetworkTypeCode(AMapAppGlobal.getApplication());
        AppMethodBeat.o(88636);
        return code;
    }

    @Override
    public String getOperatorName() {
        AppMethodBeat.i(88639);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2072480095")) {
            String patched = (String) change.ipc$dispatch("2072480095", new Object[]{this});
            AppMethodBeat.o(88639);
            return patched;
        }
        // A new NetworkUtils instance is created on each call to read the SIM operator.
        String operator = new NetworkUtils().getSimOperator(AMapAppGlobal.getApplication());
        AppMethodBeat.o(88639);
        return operator;
    }

    @Override
    public int getCurrentCity() {
        AppMethodBeat.i(88642);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "889937257")) {
            int patched = (Integer) change.ipc$dispatch("889937257", new Object[]{this});
            AppMethodBeat.o(88642);
            return patched;
        }
        try {
            String code;
            // The source depends on the calling thread: on the main looper the province name is
            // read, on any other thread the ad code. The string must parse as a decimal int; a
            // null or non-numeric value, or any exception from LocationProxy, lands in the catch
            // and yields -1.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                code = LocationProxy.getInstance().getProvinceName();
            } else {
                code = LocationProxy.getInstance().getAdCode();
            }
            int province = Integer.parseInt(code);
            AppMethodBeat.o(88642);
            return province;
        } catch (Exception e) {
            AppMethodBeat.o(88642);
            return -1;
        }
    }

    @Override
    public double[] getCurrentPosition() {
        AppMethodBeat.i(88643);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1612314393")) {
            double[] patched = (double[]) change.ipc$dispatch("-1612314393", new Object[]{this});
            AppMethodBeat.o(88643);
            return patched;
        }
        // An empty array rather than null, so callers can test the length without a null check.
        double[] pos = new double[0];
        AppMethodBeat.o(88643);
        return pos;
    }

    @Override
    public String getCurrentPage() {
        AppMethodBeat.i(88646);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1346617074")) {
            String patched = (String) change.ipc$dispatch("-1346617074", new Object[]{this});
            AppMethodBeat.o(88646);
            return patched;
        }
        // Builds "ActivityClass#PageClass@PageAction('value')" in two guarded stages; e.g.
        // activity com.a.Main with default class com.a.MapPage annotated @PageAction("route")
        // gives com.a.Main#com.a.MapPage@PageAction('route'). With no activity the result starts
        // with '#'; with no default class only the activity name remains.
        String info = "";
        try {
            PageHost key = ComponentRegistry.getDefaultKey();
            if (key != null) {
                Activity activity = key.getActivity();
                if (activity != null) {
                    info += activity.getClass().getName();
                }
            }
        } catch (Throwable e) {
            // nothing can be reported without the host activity
            AppMethodBeat.o(88646);
            return "";
        }

        // Second stage: an exception here keeps the activity name already built, unlike the first
        // stage, which returns "".
        try {
            Class clazz = ComponentRegistry.getDefaultClass();
            if (clazz != null) {
                String clsName = clazz.getName();
                info = info + "#" + (TextUtils.isEmpty(clsName) ? "" : clsName);
                PageAction pageAction = (PageAction) clazz.getAnnotation(PageAction.class);
                if (pageAction != null) {
                    String pageActionValue = pageAction.value();
                    // The annotation suffix is appended only when its value is non-empty.
                    info = info + (TextUtils.isEmpty(pageActionValue) ? "" : String.format("@PageAction('%s')", pageActionValue));
                }
            }
        } catch (Throwable r) {
            // keep what was collected so far
        }
        AppMethodBeat.o(88646);
        return info;
    }

    @Override
    public UploadConfig getUploadConfig() {
        AppMethodBeat.i(88648);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "799408855")) {
            UploadConfig config = (UploadConfig) change.ipc$dispatch("799408855", new Object[]{this});
            AppMethodBeat.o(88648);
            return config;
        }
        // Without the hook no upload configuration is supplied and null is returned.
        AppMethodBeat.o(88648);
        return null;
    }

    @Override
    public void showErrorActivity(Throwable throwable) {
        AppMethodBeat.i(88650);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1165947927")) {
            change.ipc$dispatch("-1165947927", new Object[]{this, throwable});
            AppMethodBeat.o(88650);
            return;
        }
        // Without the hook the throwable is neither shown nor stored; only the trace bracket runs.
        AppMethodBeat.o(88650);
    }

    @Override
    public File getDumpHprofDataFile() {
        AppMethodBeat.i(88652);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-832697306")) {
            File patched = (File) change.ipc$dispatch("-832697306", new Object[]{this});
            AppMethodBeat.o(88652);
            return patched;
        }
        // Points at minimap.log under the external files root; the File is built without checking
        // that it exists.
        File file = new File(SdCardUtils.getExternalFilesRoot(), "minimap.log");
        AppMethodBeat.o(88652);
        return file;
    }
}
