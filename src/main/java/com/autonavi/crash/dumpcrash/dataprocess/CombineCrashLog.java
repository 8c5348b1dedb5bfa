/*
 * Merges the files of each stored crash for one process into a single text file, then cleans up.
 * It lists non-empty entries in the phase directory whose names start with the process short name,
 * skips those that already have a non-empty merged file, locks the merged file, and appends the
 * exception log, decoded runtime info, logcat, key-value and AAE logs in that order while a phase
 * monitor records progress. The merged file may then be encrypted in place, is copied to backup
 * paths, is deleted if not encrypted, and the crash directory is removed.
 */
package com.autonavi.crash.dumpcrash.dataprocess;

import android.content.Context;

import androidx.annotation.NonNull;

import com.autonavi.crash.dumpcrash.constants.DumpCrashConstant;
import com.autonavi.crash.dumpcrash.jni.NativeHandler;
import com.autonavi.crash.dumpcrash.monitor.CrashPhaseStateMonitor;
import com.autonavi.crash.dumpcrash.vo.StoreDirInfo;
import com.autonavi.crash.utils.EncryptUtil;
import com.autonavi.crash.utils.IOUtil;
import com.autonavi.crash.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.Arrays;
import java.util.Set;

/**
 * combine crash 信息，加密
 */
public class CombineCrashLog {
    private final Context mContext;
    private final StoreDirInfo mStoreDirInfo;

    public CombineCrashLog(@NonNull Context context, @NonNull StoreDirInfo storeDirInfo) {
        mContext = context;
        mStoreDirInfo = storeDirInfo;
    }

    /**
     * isEncrypt decides both whether the merged file is encrypted and whether it is kept; with
     * false it survives only as backup copies.
     */
    public void run(boolean isEncrypt) {
        File curCrashesDir = new File(mStoreDirInfo.getCrashPhaseDir());
        final String procName = mStoreDirInfo.getTargetProcShortName();
        final CrashPhaseStateMonitor phaseStateMonitor = new CrashPhaseStateMonitor(mContext, mStoreDirInfo.getTargetProcShortName());
        File[] curCrashes = curCrashesDir.listFiles((dir, name) -> {
            File file = new File(dir, name);
            return file.length() > 0 && name.startsWith(procName);
        });
        // listFiles gives null when the directory is missing or unreadable; null and empty both
        // end the run.
        if (curCrashes == null || curCrashes.length == 0) {
            LogUtil.i(DumpCrashConstant.TAG, "CombineCrashLog curCrashes size = 0");
            return;
        }

        if (LogUtil.LOG_ENABLE) {
            LogUtil.i(DumpCrashConstant.TAG, "CombineCrashLog curCrashes size = " + curCrashes.length + ","
                    + "array = " + Arrays.toString(curCrashes));
        }

        for (File crashDir : curCrashes) {
            String combinedFileName = crashDir.getName() + DumpCrashConstant.COMBINED_FILE_SUFFIX;
            File combinedFile = new File(mStoreDirInfo.getCrashCombineDir(), combinedFileName);
            // A non-empty merged file means this crash was merged before; an empty one is appended
            // to again.
            if (combinedFile.exists() && combinedFile.isFile() && combinedFile.length() > 0) {
                // 之前已经合并过了
                continue;
            }
            FileChannel channel;
            if (!combinedFile.getParentFile().exists()) {
                combinedFile.getParentFile().mkdirs();
            }
            try {
                channel = new FileOutputStream(combinedFile, true).getChannel();
                // tryLock does not wait; null means another program holds the lock, so the crash
                // is left for a later run.
                FileLock fileLock = channel.tryLock();
                if (fileLock == null) {
                    if (LogUtil.LOG_ENABLE) {
                        LogUtil.e(DumpCrashConstant.TAG, "CombineCrashLog tryLock fail " + combinedFile.getAbsolutePath());
                    }
                    channel.close();
                    continue;
                } else {
                    LogUtil.i(DumpCrashConstant.TAG, "CombineCrashLog tryLock success, to combine files");
                }
            } catch (IOException e) {
                if (LogUtil.LOG_ENABLE) {
                    LogUtil.e(DumpCrashConstant.TAG, e.getMessage());
                }
                continue;
            }
            try {
                // 1. combine core_log_native.txt
                File nativeLog = new File(crashDir, DumpCrashConstant.CRASH_INFO_NATIVE_EXCEPTION_FILE);
                // Falls back to the Java exception log; with neither file the crash is skipped,
                // but the finally block still closes the channel and sets phase 6.
                if (!nativeLog.exists()) {
                    nativeLog = new File(crashDir, DumpCrashConstant.CRASH_INFO_JAVA_EXCEPTION_FILE);
                }
                if (!nativeLog.exists()) {
                    continue;
                }
                // If the main log cannot be appended, the other files are not merged and the crash
                // directory is kept.
                if (!IOUtil.join2File(nativeLog, channel)) {
                    continue;
                }
                // Phases 1 to 5 mark each merged file; missing files are skipped, so the phases
                // can jump, for example from 1 to 3.
                phaseStateMonitor.setPhaseState(1);
                // 2. combine device_runtime_info.txt.decode
                File deviceTxt = new File(crashDir, DumpCrashConstant.CRASH_INFO_RUNTIME_FILE);
                File decodeFile = new File(crashDir, DumpCrashConstant.CRASH_INFO_RUNTIME_DECODE_FILE);
                if (deviceTxt.exists()) {
                    NativeHandler.jniDecodeFile(deviceTxt.getAbsolutePath(), decodeFile.getAbsolutePath());
                }
                if (decodeFile.exists()) {
                    IOUtil.join2File(decodeFile, channel);
                    // The decoded copy is temporary; the encoded original stays until the crash
                    // directory is deleted.
                    IOUtil.deleteFile(decodeFile);
                    phaseStateMonitor.setPhaseState(2);
                }
                // 3. combine logcat_native.txt
                File logcatFile = new File(crashDir, DumpCrashConstant.CRASH_INFO_LOGCAT_FILE);
                if (logcatFile.exists()) {
                    IOUtil.join2File(logcatFile, channel);
                    phaseStateMonitor.setPhaseState(3);
                }
                // 4. combine kv_log_native.txt
                File kvLogFile = new File(crashDir, DumpCrashConstant.CRASH_INFO_KV_LOG_FILE);
                if (kvLogFile.exists()) {
                    IOUtil.join2File(kvLogFile, channel);
                    phaseStateMonitor.setPhaseState(4);
                }
                // 5. combine aae_log_native.txt
                File aaeLogFile = new File(crashDir, DumpCrashConstant.CRASH_INFO_AAE_LOG_FILE);
                if (aaeLogFile.exists()) {
                    IOUtil.join2File(aaeLogFile, channel);
                    phaseStateMonitor.setPhaseState(5);
                }
            } finally {
                // Closing the channel also releases the lock; phase 6 is set even when a step
                // above bailed out.
                try {
                    channel.close();
                    phaseStateMonitor.setPhaseState(6);
                    if (LogUtil.LOG_ENABLE) {
                        LogUtil.i(DumpCrashConstant.TAG, "CombineCrashLog finish path = " + combinedFile.getAbsolutePath());
                    }
                } catch (IOException e) {
                    // A failed close skips encryption, backup and cleanup, leaving the crash
                    // directory for a later run.
                    if (LogUtil.LOG_ENABLE) {
                        LogUtil.i(DumpCrashConstant.TAG, "CombineCrashLog exception = " + e.getMessage());
                    }
                    // close 失败时跳过该 crash
                    continue;
                }
            }
            if (isEncrypt) {
                // 6. 加密
                IOUtil.writeStrToFile(EncryptUtil.encrypt(IOUtil.readStr(combinedFile)), combinedFile, false);
                phaseStateMonitor.setPhaseState(7);
                LogUtil.i(DumpCrashConstant.TAG, "CombineCrashLog encrypt");
            }

            // 7. backup
            Set<String> backupList = mStoreDirInfo.backupFilePaths();
            if (backupList != null && backupList.size() > 0) {
                for (String backupPath : backupList) {
                    if (LogUtil.LOG_ENABLE) {
                        LogUtil.i(DumpCrashConstant.TAG, "CombineCrashLog copy to backup path = " + backupPath);
                    }
                    // A path ending in the separator is treated as a directory that keeps the
                    // merged file's name; any other path is the full target file.
                    if (backupPath.endsWith(File.separator)) {
                        IOUtil.copyFile(combinedFile, new File(backupPath, combinedFile.getName()));
                    } else {
                        IOUtil.copyFile(combinedFile, new File(backupPath));
                    }
                }
            }
            // 8. delete
            if (!isEncrypt) {
                IOUtil.deleteFile(combinedFile);
            }
            // Reached only after a merge whose channel closed cleanly; crashes skipped above keep
            // their directories.
            DataProcessManager.getInstance().deleteFileOrDir(crashDir);
        }
        // Listed again without the name filter, so the phase directory is removed only when no
        // process has crashes left in it.
        File[] files = curCrashesDir.listFiles();
        if (files == null || files.length == 0) {
            DataProcessManager.getInstance().deleteFileOrDir(curCrashesDir);
        }
    }
}
