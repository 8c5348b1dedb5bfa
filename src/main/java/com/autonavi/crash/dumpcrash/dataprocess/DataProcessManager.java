/*
 * Runs crash-log processing for the crash SDK. It combines logs, uploads them when allowed, and
 * reports phase changes, all on a single background thread held by a lazily built singleton. In
 * the dump-crash service path it only starts DumpCrashService, passing the store and upload
 * settings as extras. It also keeps a static array of open read streams on a temp file in the
 * files dir: init opens them, and releaseFd closes them. Both write helpers call releaseFd before
 * writing. In every method, when AndroidInstantRuntime.support reports a replacement for that
 * method's id, the call goes to ipc$dispatch and the local body is skipped.
 */
package com.autonavi.crash.dumpcrash.dataprocess;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.crash.dumpcrash.api.IPhaseStateCallback;
import com.autonavi.crash.dumpcrash.monitor.CrashPhaseStateMonitor;
import com.autonavi.crash.dumpcrash.service.DumpCrashService;
import com.autonavi.crash.dumpcrash.upload.UploadConfig;
import com.autonavi.crash.dumpcrash.upload.UploadFileManager;
import com.autonavi.crash.dumpcrash.vo.StoreDirInfo;
import com.autonavi.crash.utils.IOUtil;
import com.autonavi.crash.utils.LogUtil;
import com.autonavi.crash.utils.SystemUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DataProcessManager {
    private static transient IpChange $ipChange;
    public static final boolean ENABLE_RETAIN = false;
    /**
     * Number of streams retainFd opens; the loops in retainFd and releaseFd use the same literal
     * 20.
     */
    public static final int FD_SIZE = 20;
    public static final String RETAIN_FD_TMP_FILE_NAME = ".retain_fd_tmp.txt";
    /**
     * Static, so it is shared by all callers. It is null before init and again after releaseFd,
     * and a slot stays null when its open failed.
     */
    private static FileInputStream[] fisArr;
    /**
     * Tasks queued by asyncProcess run one at a time in submission order, so two process runs
     * never overlap on this executor.
     */
    private final ExecutorService mSingleThreadExecutor;

    /**
     * The JVM runs this holder's static initializer once, on the first getInstance call, which
     * builds the single instance lazily.
     */
    public static class SingletonHolder {
        private static final DataProcessManager instance;

        static {
            AppMethodBeat.i(6643);
            instance = new DataProcessManager();
            AppMethodBeat.o(6643);
        }

        private SingletonHolder() {
        }
    }

    /**
     * onFinish runs on the executor thread and only after process returns normally; if process
     * throws, it is not called.
     */
    public interface IAsyncCallback {
        void onFinish();
    }

    private DataProcessManager() {
        AppMethodBeat.i(6660);
        this.mSingleThreadExecutor = Executors.newSingleThreadExecutor();
        AppMethodBeat.o(6660);
    }

    public static DataProcessManager getInstance() {
        AppMethodBeat.i(6655);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2144700983")) {
            DataProcessManager dataProcessManager = (DataProcessManager) ipChange.ipc$dispatch("-2144700983", new Object[0]);
            AppMethodBeat.o(6655);
            return dataProcessManager;
        }
        DataProcessManager dataProcessManager2 = SingletonHolder.instance;
        AppMethodBeat.o(6655);
        return dataProcessManager2;
    }

    /**
     * Opens the retained streams under the files dir; a null storeDirInfo opens nothing.
     */
    public void init(StoreDirInfo storeDirInfo) {
        AppMethodBeat.i(6665);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1381962652")) {
            ipChange.ipc$dispatch("-1381962652", new Object[]{this, storeDirInfo});
            AppMethodBeat.o(6665);
            return;
        }
        if (storeDirInfo != null) {
            retainFd(storeDirInfo.getFilesDir());
        }
        AppMethodBeat.o(6665);
    }

    /**
     * Skips work inside the process whose name marks it as the dumpcrashservice child. Every other
     * process queues a run with no finish callback, on the same singleton that getInstance
     * returns.
     */
    public void coldStart(@NonNull Context context, @NonNull StoreDirInfo storeDirInfo, @NonNull UploadConfig uploadConfig, IPhaseStateCallback iPhaseStateCallback) {
        AppMethodBeat.i(6674);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "589719054")) {
            ipChange.ipc$dispatch("589719054", new Object[]{this, context, storeDirInfo, uploadConfig, iPhaseStateCallback});
            AppMethodBeat.o(6674);
            return;
        }
        if (!SystemUtil.isChildProcByName(context.getApplicationContext(), "dumpcrashservice")) {
            LogUtil.i("AmapDumpCrash", "DataProcessManager coldStart");
            getInstance().asyncProcess(context.getApplicationContext(), storeDirInfo, uploadConfig, iPhaseStateCallback, null);
        }
        AppMethodBeat.o(6674);
    }

    /**
     * Does no processing itself; the started DumpCrashService receives both objects as extras, so
     * they must be types that Intent extras can carry.
     */
    public void serviceProcess(@NonNull Context context, @NonNull StoreDirInfo storeDirInfo, @NonNull UploadConfig uploadConfig) {
        AppMethodBeat.i(6736);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1018965830")) {
            ipChange.ipc$dispatch("-1018965830", new Object[]{this, context, storeDirInfo, uploadConfig});
            AppMethodBeat.o(6736);
            return;
        }
        if (LogUtil.LOG_ENABLE) {
            LogUtil.i("AmapDumpCrash", "DataProcessManager crashOccurs this pid=" + android.os.Process.myPid() + ",procName=" + SystemUtil.getCurrentProcessName(context.getApplicationContext()));
        }
        Intent intent = new Intent(context.getApplicationContext(), DumpCrashService.class);
        intent.putExtra("StoreDirInfo", storeDirInfo);
        intent.putExtra("UploadConfig", uploadConfig);
        context.getApplicationContext().startService(intent);
        AppMethodBeat.o(6736);
    }

    /**
     * Returns at once; the work runs later on the single-thread executor.
     */
    public void asyncProcess(@NonNull final Context context, @NonNull final StoreDirInfo storeDirInfo, @NonNull final UploadConfig uploadConfig, final IPhaseStateCallback iPhaseStateCallback, final IAsyncCallback iAsyncCallback) {
        AppMethodBeat.i(6691);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1998969784")) {
            ipChange.ipc$dispatch("1998969784", new Object[]{this, context, storeDirInfo, uploadConfig, iPhaseStateCallback, iAsyncCallback});
            AppMethodBeat.o(6691);
            return;
        }
        LogUtil.i("AmapDumpCrash", "DataProcessManager asyncProcess");
        ExecutorService executorService = this.mSingleThreadExecutor;
        if (executorService != null) {
            executorService.execute(() -> runProcessAndFinish(context, storeDirInfo, uploadConfig, iPhaseStateCallback, iAsyncCallback));
        }
        AppMethodBeat.o(6691);
    }

    private void runProcessAndFinish(Context context, StoreDirInfo storeDirInfo, UploadConfig uploadConfig, IPhaseStateCallback iPhaseStateCallback, IAsyncCallback iAsyncCallback) {
        AppMethodBeat.i(6872);
        process(context, storeDirInfo, uploadConfig, iPhaseStateCallback);
        if (iAsyncCallback != null) {
            iAsyncCallback.onFinish();
        }
        AppMethodBeat.o(6872);
    }

    /**
     * Decides whether uploading is allowed, combines logs with that decision, then uploads history
     * files before the crash zip. Whether it uploads or not, and even if a step throws, the
     * finally block fires the phase callback when the monitor sees a state change.
     */
    private void process(@NonNull Context context, @NonNull StoreDirInfo storeDirInfo, @NonNull UploadConfig uploadConfig, IPhaseStateCallback iPhaseStateCallback) {
        AppMethodBeat.i(6798);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-222101921")) {
            ipChange.ipc$dispatch("-222101921", new Object[]{this, context, storeDirInfo, uploadConfig, iPhaseStateCallback});
            AppMethodBeat.o(6798);
            return;
        }
        if (LogUtil.LOG_ENABLE) {
            LogUtil.i("AmapDumpCrash", "DataProcessManager combine crash logs procName=" + SystemUtil.getCurrentProcessName(context.getApplicationContext()));
        }
        boolean isEncryptUpload = storeDirInfo.isEncryptUpload();
        // Example: with the store flag false and no debug file, isEncryptUpload stays false, logs
        // are still combined, nothing is uploaded, and the error line is logged.
        if (!isEncryptUpload) {
            // A debug tag file on external storage also enables uploading
            File file = new File(context.getApplicationContext().getExternalFilesDir("autonavi"), "crash" + File.separator + "debug.amapcrash");
            isEncryptUpload = file.exists() && file.isFile();
            if (LogUtil.LOG_ENABLE) {
                LogUtil.i("AmapDumpCrash", "DataProcessManager isUpload = " + isEncryptUpload + ", debugTagFile = " + file.getAbsolutePath());
            }
        }
        try {
            new CombineCrashLog(context, storeDirInfo).run(isEncryptUpload);
            if (isEncryptUpload) {
                LogUtil.i("AmapDumpCrash", "DataProcessManager historyFilesToUpload and crashFilesZipToUpload crash logs");
                UploadFileManager.getInstance().historyFilesToUpload(context, storeDirInfo, uploadConfig);
                UploadFileManager.getInstance().crashFilesZipToUpload(context, storeDirInfo, uploadConfig);
                LogUtil.i("AmapDumpCrash", "DataProcessManager finish");
                return;
            }
            LogUtil.e("AmapDumpCrash", "DataProcessManager ConfigParams.isEncryptUpload()=false don't upload!!!");
        } finally {
            // This check runs on every exit, including the early return after uploading and any
            // exception from CombineCrashLog or the uploads.
            if (iPhaseStateCallback != null && new CrashPhaseStateMonitor(context, storeDirInfo.getTargetProcShortName()).hasStateChange()) {
                iPhaseStateCallback.onStateChange();
            }
            AppMethodBeat.o(6798);
        }
    }

    /**
     * Makes sure the temp file exists and ignores a failure to create it. It then opens FD_SIZE
     * streams on it and stores them in the static array. An open that fails leaves its slot null,
     * so callers must tolerate nulls.
     */
    private void retainFd(String str) {
        AppMethodBeat.i(6848);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1624449460")) {
            ipChange.ipc$dispatch("-1624449460", new Object[]{this, str});
            AppMethodBeat.o(6848);
            return;
        }
        File file = new File(str + File.separator + RETAIN_FD_TMP_FILE_NAME);
        if (!file.exists() || !file.isFile()) {
            try {
                file.createNewFile();
            } catch (IOException unused) {
            }
        }
        // A new array replaces any earlier one held in fisArr.
        fisArr = new FileInputStream[20];
        for (int i = 0; i < 20; i++) {
            try {
                fisArr[i] = new FileInputStream(file);
            } catch (FileNotFoundException unused2) {
            }
        }
        AppMethodBeat.o(6848);
    }

    /**
     * Closes each non-null stream and ignores close errors, then nulls the array. A second call,
     * or a call before init, returns at once.
     */
    public static void releaseFd() {
        AppMethodBeat.i(6866);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1382048992")) {
            ipChange.ipc$dispatch("-1382048992", new Object[0]);
            AppMethodBeat.o(6866);
        } else if (fisArr == null) {
            AppMethodBeat.o(6866);
        } else {
            for (int i = 0; i < 20; i++) {
                FileInputStream[] fileInputStreamArr = fisArr;
                if (fileInputStreamArr[i] != null) {
                    try {
                        fileInputStreamArr[i].close();
                    } catch (Throwable unused) {
                    }
                }
            }
            fisArr = null;
            AppMethodBeat.o(6866);
        }
    }

    /**
     * Frees the retained streams first, then delegates the write. The flag goes to IOUtil
     * unchanged, and a FileNotFoundException from IOUtil reaches the caller.
     */
    public void writeStrToFileAndException(String str, File file, boolean z) throws FileNotFoundException {
        AppMethodBeat.i(6810);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2145007953")) {
            ipChange.ipc$dispatch("-2145007953", new Object[]{this, str, file, Boolean.valueOf(z)});
            AppMethodBeat.o(6810);
            return;
        }
        releaseFd();
        IOUtil.writeStrToFileAndException(str, file, z);
        AppMethodBeat.o(6810);
    }

    /**
     * Same order as writeStrToFileAndException (release first, then write), but with no checked
     * exception for the caller.
     */
    public void writeStrToFile(String str, File file, boolean z) {
        AppMethodBeat.i(6825);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-910978089")) {
            ipChange.ipc$dispatch("-910978089", new Object[]{this, str, file, Boolean.valueOf(z)});
            AppMethodBeat.o(6825);
            return;
        }
        releaseFd();
        IOUtil.writeStrToFile(str, file, z);
        AppMethodBeat.o(6825);
    }

    /**
     * Delegates straight to IOUtil, without releasing the retained streams.
     */
    public boolean deleteFileOrDir(File file) {
        AppMethodBeat.i(6836);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1749574307")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-1749574307", new Object[]{this, file})).booleanValue();
            AppMethodBeat.o(6836);
            return booleanValue;
        }
        boolean deleteFileOrDir = IOUtil.deleteFileOrDir(file);
        AppMethodBeat.o(6836);
        return deleteFileOrDir;
    }
}
