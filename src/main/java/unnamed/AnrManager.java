/*
 * Configures the crash SDK for Java crashes, native crashes and ANRs, then handles the files the
 * SDK leaves behind. init copies its flag into the shared static enabled field and builds a
 * CrashSdk.Config from the CrashConfig switches, attaching the single shared callback. It starts
 * the SDK and schedules uploadPendingCrashFiles on the main looper after the given delay; that
 * method moves the file work onto a pooled thread. When the SDK calls back, onCrash goes through
 * writeLog to writeDebugFile. writeDebugFile parses the crash log into JSON and overwrites
 * debug.json in the SDK's tombstone directory, and it does nothing while enabled is false.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.common.utils.Logs;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileWriter;

import org.json.JSONObject;

import xcrash.TombstoneParser;

public class AnrManager {
    /**
     * Patch hook checked at the top of most methods: when AndroidInstantRuntime.support accepts it
     * for the method's key, the call is forwarded through ipc$dispatch with the same arguments and
     * the local body is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * Gate read by writeDebugFile. It starts true in the static block and is replaced by the
     * enable argument of init; it is not volatile.
     */
    public static boolean enabled;

    /**
     * One instance serves all three handler kinds: init hands it to setExtraCallback,
     * setFilterCallback and setJsCallback, depending on which switches are on.
     */
    public static CrashCallback callback;

    private static final String TAG = "Performance-ANRManager";

    static {
        // AppMethodBeat.i and AppMethodBeat.o bracket each body as trace markers, and every early
        // return emits the matching o before it leaves.
        AppMethodBeat.i(14994);
        enabled = true;
        callback = new CrashCallback() {
            private static transient IpChange $ipChange;

            @Override
            public void onCrash(String logPath, String emergency) {
                AppMethodBeat.i(15098);
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "266324006")) {
                    change.ipc$dispatch("266324006", new Object[]{this, logPath, emergency});
                    AppMethodBeat.o(15098);
                    return;
                }
                // Null arguments are only shown as "(null)" in the log and are still passed
                // unchanged to writeLog.
                Logs.d(TAG, "log path: " + (logPath != null ? logPath : "(null)") + ", emergency: " + (emergency != null ? emergency : "(null)"));
                writeLog(logPath, emergency);
                AppMethodBeat.o(15098);
            }
        };
        AppMethodBeat.o(14994);
    }

    /**
     * Has no patch-hook check of its own; the check happens inside writeDebugFile.
     */
    public static void writeLog(String logPath, String emergency) {
        AppMethodBeat.i(14988);
        writeDebugFile(logPath, emergency);
        AppMethodBeat.o(14988);
    }

    public static void writeDebugFile(String logPath, String emergency) {
        AppMethodBeat.i(14980);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-340658387")) {
            change.ipc$dispatch("-340658387", new Object[]{logPath, emergency});
            AppMethodBeat.o(14980);
            return;
        }
        // With enabled false, no file is touched at all.
        if (!enabled) {
            AppMethodBeat.o(14980);
            return;
        }
        FileWriter writer = null;
        try {
            // The directory comes from CrashSdk.getTombstonePath(), which init sets through
            // setTombstonePath, so this path depends on init having run.
            final File file = new File(CrashSdk.getTombstonePath()+"/debug.json");
            if (!file.exists()) {
                file.createNewFile();
            }
            // Opening with append false truncates the file before parsing starts, so an exception
            // from TombstoneParser.parse leaves debug.json empty.
            writer = new FileWriter(file, false);
            final JSONObject jobj = new JSONObject(TombstoneParser.parse(logPath, emergency));
            writer.write(jobj.toString());
        } catch (Exception e) {
            Logs.d(TAG, "debug failed : \n" + Log.getStackTraceString(e));
        } finally {
            if (writer != null) {
                try {
                    // An error while closing is swallowed because the write outcome has already
                    // been decided.
                    writer.close();
                } catch (Exception e) {

                }
            }
        }
        AppMethodBeat.o(14980);
    }

    /**
     * crashConfig must be non-null, since all three of its flags are read. delay is in
     * milliseconds and is passed to Handler.postDelayed.
     */
    public static void init(Context context, boolean enable, CrashConfig crashConfig, long delay) {
        AppMethodBeat.i(14953);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1502824629")) {
            change.ipc$dispatch("-1502824629", new Object[]{context, enable, crashConfig, delay});
            AppMethodBeat.o(14953);
            return;
        }
        // Set before the SDK starts, so a callback that arrives during CrashSdk.init already sees
        // the new value.
        enabled = enable;
        Logs.d(TAG, "start init ANRManager");
        CrashSdk.Config sdkConfig = new CrashSdk.Config();
        if (crashConfig.javaEnabled) {
            Logs.d(TAG, "enable java crash handler");
            sdkConfig.enableJavaCrash();
            sdkConfig.setLogcatEnabled(true);
            sdkConfig.setThreadLimit(10);
            sdkConfig.setExtraDataCount(10);
            sdkConfig.setExtraCallback(callback);
        } else {
            sdkConfig.disableJavaCrash();
        }
        if (crashConfig.nativeEnabled) {
            Logs.d(TAG, "enable native crash handler");
            sdkConfig.enableNativeCrash();
            sdkConfig.setJavaDumpEnabled(true);
            sdkConfig.setMaxTombstones(10);
            sdkConfig.setExtraSizeLimit(10);
            sdkConfig.setFilterCallback(callback);
        } else {
            sdkConfig.disableNativeCrash();
        }
        if (crashConfig.anrEnabled) {
            Logs.d(TAG, "enable anr handler");
            sdkConfig.enableAnr();
            // OPPO 设备上关闭
            sdkConfig.setSigchainEnabled(!"OPPO".equalsIgnoreCase(Build.MANUFACTURER));
            // For ANRs the deadlock check is always off. The sigchain flag on the line above is
            // true except when Build.MANUFACTURER matches the quoted name, ignoring case.
            sdkConfig.setDeadlockCheck(false);
            sdkConfig.setMaxCrashCount(10);
            sdkConfig.setJsCallback(callback);
        } else {
            sdkConfig.disableAnr();
        }
        // These settings, and the tombstone directory below, apply whatever the three switches
        // say.
        sdkConfig.setDumpLogCount(3);
        sdkConfig.setLogSize(128);
        // writeDebugFile later reads this directory back through CrashSdk.getTombstonePath() to
        // place debug.json.
        sdkConfig.setTombstonePath(PerformancePaths.getPerformanceFilePath(context, "xcrash"));
        sdkConfig.setTimeoutMs(1000);
        CrashSdk.init(context, sdkConfig);
        // Posting to the main looper makes the delayed run happen on the main thread even if init
        // is called elsewhere; uploadPendingCrashFiles then hands the work to a pool.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                AppMethodBeat.i(14905);
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1400163118")) {
                    change.ipc$dispatch("1400163118", new Object[]{this});
                    AppMethodBeat.o(14905);
                    return;
                }
                uploadPendingCrashFiles();
                AppMethodBeat.o(14905);
            }
        }, delay);
        AppMethodBeat.o(14953);
    }

    /**
     * Returns at once, because the scan runs on a ThreadPoolManager3 thread.
     */
    public static void uploadPendingCrashFiles() {
        AppMethodBeat.i(14984);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-648509976")) {
            change.ipc$dispatch("-648509976", new Object[0]);
            AppMethodBeat.o(14984);
            return;
        }
        ThreadPoolManager3.getInstance().execute(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                AppMethodBeat.i(14894);
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "2080221488")) {
                    change.ipc$dispatch("2080221488", new Object[]{this});
                    AppMethodBeat.o(14894);
                    return;
                }
                Logs.d(TAG, "start upload all xcrash file");
                // Java crash files and native tombstones are logged and then deleted without being
                // sent. Each file has its own try, so one failure does not stop the loop.
                for (File crashFile : CrashFileFinder.getJavaCrashFiles()) {
                    try {
                        Logs.d(TAG, "start upload java crash file : " + crashFile.getAbsolutePath());
                        crashFile.delete();
                    } catch (Exception e) {

                    }
                }
                for (File tombstoneFile : CrashFileFinder.getNativeCrashFiles()) {
                    try {
                        Logs.d(TAG, "start upload native crash file : " + tombstoneFile.getAbsolutePath());
                        tombstoneFile.delete();
                    } catch (Exception e) {

                    }
                }
                // ANR files are parsed by AnrFileParser and handed to the uploader under the type
                // "ANR" together with the parsed JSON. They are not deleted here, and an exception
                // skips only that file.
                for (File anrFile : CrashFileFinder.getAnrFiles()) {
                    try {
                        Logs.d(TAG, "start upload anr file : " + anrFile.getAbsolutePath());
                        final JSONObject anrContent = AnrFileParser.parse(anrFile);
                        Logs.d(TAG, "anr file content : " + anrContent);
                        PerformanceUploader.getInstance().uploadZippedFile("ANR", anrFile, anrContent);
                    } catch (Exception e) {

                    }
                }
                AppMethodBeat.o(14894);
            }
        });
        AppMethodBeat.o(14984);
    }

}
