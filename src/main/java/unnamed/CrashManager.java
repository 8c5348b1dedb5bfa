/*
 * Sets up crash dumping and uploads the dump files it leaves behind. init configures DumpCrash for
 * Java and native dumps without encrypted upload and registers a callback that logs each crash
 * with its stack trace. It then initializes the library and its runtime, and schedules
 * uploadCrashes on the main thread five seconds later. uploadCrashFilesInDir resolves the
 * "DumpCrash" performance folder on the calling thread. A ThreadPoolManager3 worker then hands
 * every non-zip file in that folder to PerformanceUploader.
 */
package unnamed;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.common.utils.Logs;
import com.autonavi.crash.dumpcrash.DumpCrash;
import com.autonavi.crash.dumpcrash.api.ConfigParams;
import com.autonavi.crash.dumpcrash.api.IDumpCrashCallback;
import com.autonavi.crash.dumpcrash.vo.AMapInfo;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FilenameFilter;

public class CrashManager {
    private static transient IpChange $ipChange;

    /**
     * Unlike the other methods, this entry has no dispatcher check; it only wraps
     * uploadCrashFilesInDir in trace markers.
     */
    public static void uploadCrashes() {
        AppMethodBeat.i(20839);
        uploadCrashFilesInDir();
        AppMethodBeat.o(20839);
    }

    public static void init(Application application, AMapInfo amapInfoImpl, boolean z) {
        AppMethodBeat.i(20828);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1778027836")) {
            ipChange.ipc$dispatch("-1778027836", new Object[]{application, amapInfoImpl, Boolean.valueOf(z)});
            AppMethodBeat.o(20828);
            return;
        }
        Logs.v("Performance-CrashManager", "start init CrashManager");
        ConfigParams configParams = new ConfigParams();
        configParams.setEnableJavaDump(true);
        configParams.setEnableNativeDump(true);
        configParams.setEncryptUpload(false);
        // The boolean argument only selects the library's debug mode.
        configParams.setDebugMode(z);
        // Registered before init and initRuntime run, so the callback is already in place when the
        // library starts.
        DumpCrash.addDumpCrashCallback(new IDumpCrashCallback() {
            private static transient IpChange $ipChange;

            @Override
            public void onCrash(int i, Throwable th) {
                AppMethodBeat.i(20775);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1592705406")) {
                    ipChange.ipc$dispatch("-1592705406", new Object[]{this, Integer.valueOf(i), th});
                    AppMethodBeat.o(20775);
                    return;
                }
                // The log text reads "onCrash : <i> ; <message>" followed by the stack trace. A
                // null message is appended as the text "null".
                StringBuilder sb = new StringBuilder("onCrash : ");
                sb.append(i);
                sb.append(" ; ");
                sb.append(th.getMessage());
                sb.append("\n");
                sb.append(Log.getStackTraceString(th));
                Logs.e("Performance-CrashManager", sb.toString());
                AppMethodBeat.o(20775);
            }
        });
        DumpCrash.init(application, configParams, amapInfoImpl, new DelegatingDumpCrashSource(), null);
        DumpCrash.initRuntime();
        // Delayed by 5000 ms on the main looper. The runnable only queues the directory scan on
        // the pool, so the main thread does no file work.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                AppMethodBeat.i(20751);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1376486862")) {
                    ipChange.ipc$dispatch("1376486862", new Object[]{this});
                    AppMethodBeat.o(20751);
                    return;
                }
                uploadCrashes();
                AppMethodBeat.o(20751);
            }
        }, 5000);
        AppMethodBeat.o(20828);
    }

    public static void uploadCrashFilesInDir() {
        AppMethodBeat.i(20834);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "64382576")) {
            ipChange.ipc$dispatch("64382576", new Object[0]);
            AppMethodBeat.o(20834);
            return;
        }
        // Resolved before the task is queued and captured as final by the runnable.
        final String performanceFilePath =
                        PerformancePaths.getPerformanceFilePath(AMapAppGlobal.getApplication(), "DumpCrash");
        ThreadPoolManager3.getInstance().execute(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                AppMethodBeat.i(20858);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-430967601")) {
                    ipChange.ipc$dispatch("-430967601", new Object[]{this});
                } else if (!TextUtils.isEmpty(performanceFilePath)) {
                    File file = new File(performanceFilePath);
                    if (file.exists() && file.isDirectory()) {
                        // only files that are not zip archives yet
                        File[] listFiles = file.listFiles(new FilenameFilter() {
                            private static transient IpChange $ipChange;

                            @Override
                            public boolean accept(File file, String str) {
                                AppMethodBeat.i(20758);
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "885801312")) {
                                    boolean result = ((Boolean)ipChange.ipc$dispatch("885801312",
                                                    new Object[]{this, file, str})).booleanValue();
                                    AppMethodBeat.o(20758);
                                    return result;
                                }
                                // Names ending in ".zip" are skipped, case-sensitively: "a.dmp" is
                                // accepted but "a.dmp.zip" is not.
                                boolean accepted = !str.endsWith(".zip");
                                AppMethodBeat.o(20758);
                                return accepted;
                            }
                        });
                        // listFiles returns null when the folder can't be read. Both null and an
                        // empty result fall through to the single exit marker below.
                        if (listFiles != null && listFiles.length > 0) {
                            for (File file2 : listFiles) {
                                // Each file is checked again before upload, since it can disappear
                                // between listing and this loop.
                                if (file2.exists()) {
                                    StringBuilder sb = new StringBuilder("start upload crash file : ");
                                    sb.append(file2.getAbsolutePath());
                                    Logs.v("Performance-CrashManager", sb.toString());
                                    PerformanceUploader.getInstance().uploadCrashFile(file2);
                                }
                            }
                            AppMethodBeat.o(20858);
                            return;
                        }
                    }
                }
                AppMethodBeat.o(20858);
            }
        });
        AppMethodBeat.o(20834);
    }
}
