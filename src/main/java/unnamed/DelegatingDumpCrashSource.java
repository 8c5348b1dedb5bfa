/*
 * Forwards every IDumpCrashSource call to one delegate that Hilt provides, so crash-dump code can
 * use a plain object that Hilt never injects. The static initializer runs when the class is
 * loaded. It asks the application's SingletonComponent, through the nested entry point, for the
 * binding and stores it in a static final field. Each method first checks the IpChange hook; if
 * the hook handles that method, its result is returned instead. Otherwise the call goes to the
 * delegate. If the delegate is null, the method returns a fixed fallback. All instances share the
 * same delegate and hook, so an instance holds no state of its own.
 */
package unnamed;

import android.app.Activity;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.crash.dumpcrash.api.IDumpCrashSource;
import com.autonavi.crash.dumpcrash.upload.UploadConfig;
import com.tencent.matrix.trace.core.AppMethodBeat;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import java.io.File;
import java.util.List;
import java.util.Set;

/**
 * Holds no instance fields, so creating several instances is harmless: each one reads the same two
 * static fields on every call.
 */
public class DelegatingDumpCrashSource implements IDumpCrashSource {

    /**
     * Each method reads this static once into a local. When AndroidInstantRuntime.support(...)
     * accepts the method's own key string, ipc$dispatch receives `this` plus the method's
     * arguments, and its return value replaces the whole body, so the delegate is never called on
     * that path.
     */
    private static transient IpChange $ipChange;
    /**
     * Assigned exactly once, in the static block at the end of the class, before any method can
     * run. The null checks in the methods give each return type a defined fallback instead of a
     * NullPointerException.
     */
    public static final IDumpCrashSource dumpCrashSource;

    /**
     * Hilt entry point on SingletonComponent. It lets this class, which Hilt does not inject, fetch the
     * IDumpCrashSource binding by hand.
     */
    @EntryPoint
    @InstallIn({SingletonComponent.class})
    public interface DumpCrashSourceEntryPoint {
        // Hilt generates the implementation on SingletonComponent; it returns whatever binding
        // that component holds for IDumpCrashSource.
        IDumpCrashSource getDumpCrashSource();
    }

    @Override // com.autonavi.crash.dumpcrash.api.IDumpCrashSource
    public String getDiu() {
        // Every return path calls AppMethodBeat.o with the same id passed to i here (20882), on
        // the hook path, the delegate path and the fallback path alike, so Matrix trace enter and
        // exit marks stay paired.
        AppMethodBeat.i(20882);
        IpChange ipChange = $ipChange;
        // The key string is specific to this method, so the hook can cover one method without the
        // others; each method below uses its own key and its own trace id.
        if (AndroidInstantRuntime.support(ipChange, "-1398482630")) {
            String str = (String) ipChange.ipc$dispatch("-1398482630", new Object[]{this});
            AppMethodBeat.o(20882);
            return str;
        }
        // Reading the static into a local once and testing that local keeps the null check and the
        // call on the same reference.
        IDumpCrashSource iDumpCrashSource = dumpCrashSource;
        if (iDumpCrashSource != null) {
            String diu = iDumpCrashSource.getDiu();
            AppMethodBeat.o(20882);
            return diu;
        }
        AppMethodBeat.o(20882);
        // The fallback is an empty string rather than null, so string getters never return null on
        // this path, unlike the object-returning getters further down.
        return "";
    }

    @Override // com.autonavi.crash.dumpcrash.api.IDumpCrashSource
    public String getAdiu() {
        AppMethodBeat.i(20889);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1650000347")) {
            String str = (String) ipChange.ipc$dispatch("1650000347", new Object[]{this});
            AppMethodBeat.o(20889);
            return str;
        }
        IDumpCrashSource iDumpCrashSource = dumpCrashSource;
        if (iDumpCrashSource != null) {
            String adiu = iDumpCrashSource.getAdiu();
            AppMethodBeat.o(20889);
            return adiu;
        }
        AppMethodBeat.o(20889);
        return "";
    }

    @Override // com.autonavi.crash.dumpcrash.api.IDumpCrashSource
    public String getDic() {
        AppMethodBeat.i(20894);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-907831768")) {
            String str = (String) ipChange.ipc$dispatch("-907831768", new Object[]{this});
            AppMethodBeat.o(20894);
            return str;
        }
        IDumpCrashSource iDumpCrashSource = dumpCrashSource;
        if (iDumpCrashSource != null) {
            String dic = iDumpCrashSource.getDic();
            AppMethodBeat.o(20894);
            return dic;
        }
        AppMethodBeat.o(20894);
        return "";
    }

    @Override // com.autonavi.crash.dumpcrash.api.IDumpCrashSource
    public Activity getTopActivity() {
        AppMethodBeat.i(20901);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1194138058")) {
            Activity activity = (Activity) ipChange.ipc$dispatch("-1194138058", new Object[]{this});
            AppMethodBeat.o(20901);
            return activity;
        }
        IDumpCrashSource iDumpCrashSource = dumpCrashSource;
        if (iDumpCrashSource != null) {
            Activity topActivity = iDumpCrashSource.getTopActivity();
            AppMethodBeat.o(20901);
            return topActivity;
        }
        AppMethodBeat.o(20901);
        // With no delegate there is no activity to report, so callers must handle null here.
        return null;
    }

    @Override // com.autonavi.crash.dumpcrash.api.IDumpCrashSource
    public String getSoHotfixBuildName() {
        AppMethodBeat.i(20910);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-612489665")) {
            String str = (String) ipChange.ipc$dispatch("-612489665", new Object[]{this});
            AppMethodBeat.o(20910);
            return str;
        }
        IDumpCrashSource iDumpCrashSource = dumpCrashSource;
        if (iDumpCrashSource != null) {
            String soHotfixBuildName = iDumpCrashSource.getSoHotfixBuildName();
            AppMethodBeat.o(20910);
            return soHotfixBuildName;
        }
        AppMethodBeat.o(20910);
        return "";
    }

    @Override // com.autonavi.crash.dumpcrash.api.IDumpCrashSource
    public String getSoHotfixPath() {
        AppMethodBeat.i(20919);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1052952501")) {
            String str = (String) ipChange.ipc$dispatch("1052952501", new Object[]{this});
            AppMethodBeat.o(20919);
            return str;
        }
        IDumpCrashSource iDumpCrashSource = dumpCrashSource;
        if (iDumpCrashSource != null) {
            String soHotfixPath = iDumpCrashSource.getSoHotfixPath();
            AppMethodBeat.o(20919);
            return soHotfixPath;
        }
        AppMethodBeat.o(20919);
        return "";
    }

    @Override // com.autonavi.crash.dumpcrash.api.IDumpCrashSource
    public String getABTest() {
        AppMethodBeat.i(20928);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "760924991")) {
            String str = (String) ipChange.ipc$dispatch("760924991", new Object[]{this});
            AppMethodBeat.o(20928);
            return str;
        }
        IDumpCrashSource iDumpCrashSource = dumpCrashSource;
        if (iDumpCrashSource != null) {
            String abTest = iDumpCrashSource.getABTest();
            AppMethodBeat.o(20928);
            return abTest;
        }
        AppMethodBeat.o(20928);
        return "";
    }

    @Override // com.autonavi.crash.dumpcrash.api.IDumpCrashSource
    public String getNavStr() {
        AppMethodBeat.i(20931);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-179742310")) {
            String str = (String) ipChange.ipc$dispatch("-179742310", new Object[]{this});
            AppMethodBeat.o(20931);
            return str;
        }
        IDumpCrashSource iDumpCrashSource = dumpCrashSource;
        if (iDumpCrashSource != null) {
            String navStr = iDumpCrashSource.getNavStr();
            AppMethodBeat.o(20931);
            return navStr;
        }
        AppMethodBeat.o(20931);
        return "";
    }

    @Override // com.autonavi.crash.dumpcrash.api.IDumpCrashSource
    public List<Class<?>> getAppLaunchActivities() {
        AppMethodBeat.i(20937);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1277748014")) {
            List<Class<?>> list = (List) ipChange.ipc$dispatch("-1277748014", new Object[]{this});
            AppMethodBeat.o(20937);
            return list;
        }
        IDumpCrashSource iDumpCrashSource = dumpCrashSource;
        if (iDumpCrashSource != null) {
            List<Class<?>> appLaunchActivities = iDumpCrashSource.getAppLaunchActivities();
            AppMethodBeat.o(20937);
            return appLaunchActivities;
        }
        AppMethodBeat.o(20937);
        // Returns null rather than an empty list when there is no delegate, so callers that
        // iterate must check for null first.
        return null;
    }

    @Override // com.autonavi.crash.dumpcrash.api.IDumpCrashSource
    public int getNetWorkType() {
        AppMethodBeat.i(20944);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1383264767")) {
            // ipc$dispatch returns an Object, so the int result comes back boxed and is unboxed
            // here; a null or non-Integer result from the hook would throw at this line.
            int intValue = ((Integer) ipChange.ipc$dispatch("-1383264767", new Object[]{this})).intValue();
            AppMethodBeat.o(20944);
            return intValue;
        }
        IDumpCrashSource iDumpCrashSource = dumpCrashSource;
        if (iDumpCrashSource != null) {
            int netWorkType = iDumpCrashSource.getNetWorkType();
            AppMethodBeat.o(20944);
            return netWorkType;
        }
        AppMethodBeat.o(20944);
        // The 0 fallback cannot be told apart from a delegate that really reports network type 0.
        return 0;
    }

    @Override // com.autonavi.crash.dumpcrash.api.IDumpCrashSource
    public String getOperatorName() {
        AppMethodBeat.i(20950);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "735386011")) {
            String str = (String) ipChange.ipc$dispatch("735386011", new Object[]{this});
            AppMethodBeat.o(20950);
            return str;
        }
        IDumpCrashSource iDumpCrashSource = dumpCrashSource;
        if (iDumpCrashSource != null) {
            String operatorName = iDumpCrashSource.getOperatorName();
            AppMethodBeat.o(20950);
            return operatorName;
        }
        AppMethodBeat.o(20950);
        return "";
    }

    @Override // com.autonavi.crash.dumpcrash.api.IDumpCrashSource
    public int getCurrentCity() {
        AppMethodBeat.i(20951);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1298807643")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("-1298807643", new Object[]{this})).intValue();
            AppMethodBeat.o(20951);
            return intValue;
        }
        IDumpCrashSource iDumpCrashSource = dumpCrashSource;
        if (iDumpCrashSource != null) {
            int currentCity = iDumpCrashSource.getCurrentCity();
            AppMethodBeat.o(20951);
            return currentCity;
        }
        AppMethodBeat.o(20951);
        // As with the network type, 0 is both the fallback and a possible real city value from the
        // delegate.
        return 0;
    }

    @Override // com.autonavi.crash.dumpcrash.api.IDumpCrashSource
    public double[] getCurrentPosition() {
        AppMethodBeat.i(20957);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "841402155")) {
            double[] position = (double[]) ipChange.ipc$dispatch("841402155", new Object[]{this});
            AppMethodBeat.o(20957);
            return position;
        }
        IDumpCrashSource iDumpCrashSource = dumpCrashSource;
        if (iDumpCrashSource != null) {
            double[] currentPosition = iDumpCrashSource.getCurrentPosition();
            AppMethodBeat.o(20957);
            return currentPosition;
        }
        // The fallback is a zero-length array, not null, so a caller can read its length safely
        // but must check that length before reading index 0 or 1, or it gets an
        // ArrayIndexOutOfBoundsException.
        double[] emptyPosition = new double[0];
        AppMethodBeat.o(20957);
        return emptyPosition;
    }

    @Override // com.autonavi.crash.dumpcrash.api.IDumpCrashSource
    public String getCurrentPage() {
        AppMethodBeat.i(20964);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2073934162")) {
            String str = (String) ipChange.ipc$dispatch("2073934162", new Object[]{this});
            AppMethodBeat.o(20964);
            return str;
        }
        IDumpCrashSource iDumpCrashSource = dumpCrashSource;
        if (iDumpCrashSource != null) {
            String currentPage = iDumpCrashSource.getCurrentPage();
            AppMethodBeat.o(20964);
            return currentPage;
        }
        AppMethodBeat.o(20964);
        return "";
    }

    @Override // com.autonavi.crash.dumpcrash.api.IDumpCrashSource
    public UploadConfig getUploadConfig() {
        AppMethodBeat.i(20970);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1145283347")) {
            UploadConfig uploadConfig = (UploadConfig) ipChange.ipc$dispatch("1145283347", new Object[]{this});
            AppMethodBeat.o(20970);
            return uploadConfig;
        }
        IDumpCrashSource iDumpCrashSource = dumpCrashSource;
        if (iDumpCrashSource != null) {
            UploadConfig delegateConfig = iDumpCrashSource.getUploadConfig();
            AppMethodBeat.o(20970);
            return delegateConfig;
        }
        AppMethodBeat.o(20970);
        // A null config reaches the upload side when there is no delegate; callers there must
        // handle that case.
        return null;
    }

    @Override // com.autonavi.crash.dumpcrash.api.IDumpCrashSource
    public void showErrorActivity(Throwable throwable) {
        AppMethodBeat.i(20976);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "609779493")) {
            // The throwable is passed to the hook along with `this`, so a hook can handle the
            // error itself and skip the delegate.
            ipChange.ipc$dispatch("609779493", new Object[]{this, throwable});
            AppMethodBeat.o(20976);
            return;
        }
        IDumpCrashSource iDumpCrashSource = dumpCrashSource;
        if (iDumpCrashSource != null) {
            // Without a delegate this method does nothing, and the throwable is dropped without
            // being reported.
            iDumpCrashSource.showErrorActivity(throwable);
        }
        AppMethodBeat.o(20976);
    }

    @Override // com.autonavi.crash.dumpcrash.api.IDumpCrashSource
    public File getDumpHprofDataFile() {
        AppMethodBeat.i(20980);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "667059050")) {
            File file = (File) ipChange.ipc$dispatch("667059050", new Object[]{this});
            AppMethodBeat.o(20980);
            return file;
        }
        IDumpCrashSource iDumpCrashSource = dumpCrashSource;
        if (iDumpCrashSource != null) {
            File dumpHprofDataFile = iDumpCrashSource.getDumpHprofDataFile();
            AppMethodBeat.o(20980);
            return dumpHprofDataFile;
        }
        AppMethodBeat.o(20980);
        // Returns null, not a placeholder File, so callers must check before opening or deleting
        // anything.
        return null;
    }

    @Override // com.autonavi.crash.dumpcrash.api.IDumpCrashSource
    public Set<String> backupFilePaths(boolean flag) {
        AppMethodBeat.i(20991);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1626563625")) {
            // The boolean is boxed with Boolean.valueOf because ipc$dispatch takes an Object[];
            // the hook gets the same flag the delegate would.
            Set<String> set = (Set) ipChange.ipc$dispatch("1626563625", new Object[]{this, Boolean.valueOf(flag)});
            AppMethodBeat.o(20991);
            return set;
        }
        IDumpCrashSource iDumpCrashSource = dumpCrashSource;
        if (iDumpCrashSource != null) {
            Set<String> backupFilePaths = iDumpCrashSource.backupFilePaths(flag);
            AppMethodBeat.o(20991);
            return backupFilePaths;
        }
        AppMethodBeat.o(20991);
        // Null, not an empty set, is the no-delegate result; iterating without a check would
        // throw.
        return null;
    }

    static {
        AppMethodBeat.i(20995);
        // Runs once, on first use of the class. AMapAppGlobal.getApplication() must already return
        // the Hilt application whose SingletonComponent exists. Any exception thrown here surfaces
        // as ExceptionInInitializerError, and every later use of the class then fails with
        // NoClassDefFoundError.
        dumpCrashSource = EntryPointAccessors.fromApplication(AMapAppGlobal.getApplication(), DumpCrashSourceEntryPoint.class).getDumpCrashSource();
        AppMethodBeat.o(20995);
    }
}
