/*
 * Packs one process's non-empty crash text files from the combine directory into a zip in the
 * upload directory and sends it. It can also resend leftover upload zips. Two limits are shared.
 * The instance counter zipNum caps crashFilesZipToUpload at 100 calls per process. The monitor's
 * daily upload count caps uploads at 100 per day across both methods. After a successful upload,
 * crashFilesZipToUpload calls itself to zip and send the next batch. Source files are deleted only
 * after the zip has been written and closed.
 */
package com.autonavi.crash.dumpcrash.upload;

import android.content.Context;

import androidx.annotation.NonNull;

import com.autonavi.crash.dumpcrash.constants.DumpCrashConstant;
import com.autonavi.crash.dumpcrash.dataprocess.DataProcessManager;
import com.autonavi.crash.dumpcrash.monitor.CrashPhaseStateMonitor;
import com.autonavi.crash.dumpcrash.upload.uploadfile.UploadFileFactory;
import com.autonavi.crash.dumpcrash.vo.StoreDirInfo;
import com.autonavi.crash.utils.LogUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class UploadFileManager {
    /**
     * Used both as the per-instance call cap and as the daily upload cap.
     */
    private static final int MAX_LIMIT = 100; // 每个生命周期最大允许传输的次数
    /**
     * The first file in a batch is always added whatever its size; later files are added only
     * while the zip stays under this many bytes.
     */
    private static final long MAX_SIZE = 670000L; // 单次传输文件最大大小

    public static UploadFileManager getInstance() {
        return UploadFileManager.SingletonHolder.instance;
    }

    private UploadFileManager() {
    }

    public static class SingletonHolder {
        private static final UploadFileManager instance = new UploadFileManager();

        private SingletonHolder() {
        }
    }

    /**
     * Never reset, and incremented even on calls that find no files. Once it reaches 100, every
     * later call returns at once for the life of the process.
     */
    private int zipNum;

    /**
     * 合并并上传当前生命周期级的crash堆栈
     */
    public void crashFilesZipToUpload(@NonNull final Context context, @NonNull final StoreDirInfo storeDirInfo, @NonNull final UploadConfig uploadConfig) {
        // Post-increment: on the 101st call zipNum reads 100, so the method returns here.
        if (zipNum++ >= MAX_LIMIT) {
            if (LogUtil.LOG_ENABLE) {
                LogUtil.e("AppDumpCrash", "UploadFileManager crashFilesZipToUpload cur lifecycle reach the limit" + MAX_LIMIT);
            }
            return;
        }
        // 检查是否有待上传的 crash数据生成
        final String crashCombinePath = storeDirInfo.getCrashCombineDir();
        File[] crashes = new File(crashCombinePath).listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // Only non-empty files are accepted; each must start with the target process short
                // name and end with "_crash.txt".
                return name.startsWith(storeDirInfo.getTargetProcShortName()) && name.endsWith("_crash.txt") && (new File(dir, name).length() != 0L);
            }
        });
        if (crashes == null || crashes.length == 0) {
            LogUtil.i("AppDumpCrash", "UploadFileManager crashFilesZipToUpload size = 0");
            return;
        }
        // 压缩
        File targetZip = new File(storeDirInfo.getUploadDir(), storeDirInfo.getUploadZipFileName(storeDirInfo.getTargetProcShortName()));
        final CrashPhaseStateMonitor crashPhaseStateMonitor = new CrashPhaseStateMonitor(context, storeDirInfo.getTargetProcShortName());
        crashPhaseStateMonitor.setPhaseState(8);
        if (LogUtil.LOG_ENABLE) {
            LogUtil.d("AppDumpCrash", "UploadFileManager crashFilesZipToUpload crashes = " + Arrays.toString(crashes)
                    + ", to targetZip = " + targetZip.getName()
                    + ", zipNum = " + zipNum);
        }
        List<File> removeFiles = new ArrayList<>();
        ZipOutputStream out = null;
        BufferedInputStream bis = null;
        try {
            if (!targetZip.getParentFile().exists() || !targetZip.getParentFile().isDirectory()) {
                targetZip.getParentFile().mkdirs();
            }
            out = new ZipOutputStream(new FileOutputStream(targetZip, true));

            byte[] buffer = new byte[1024];
            int len = 0;
            long zipLength = 0;
            zip:
            for (int j = 0; j < crashes.length; j++) {
                File crash = crashes[j];
                // 避免单个上传过大
                if (j > 0 && zipLength + crash.length() >= MAX_SIZE) {
                    break zip;
                }
                bis = new BufferedInputStream(new FileInputStream(crash));
                out.putNextEntry(new ZipEntry(crash.getName()));
                while ((len = bis.read(buffer, 0, buffer.length)) > 0) {
                    out.write(buffer, 0, len);
                }
                // The length is read from disk before closeEntry, so compressed bytes still
                // buffered for this entry may not be counted yet.
                zipLength = targetZip.length();
                out.closeEntry();
                bis.close();
                // Only files whose bytes were fully copied are queued for deletion.
                removeFiles.add(crash);
                if (LogUtil.LOG_ENABLE) {
                    LogUtil.d("AppDumpCrash", "UploadFileManager crashFilesZipToUpload add zip file = " + crash.getName());
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (bis != null) {
                    bis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        // remove
        for (File f : removeFiles) {
            DataProcessManager.getInstance().deleteFileOrDir(f);
        }
        // upload
        int uploadNum = crashPhaseStateMonitor.getTodayUploadNum();
        if (uploadNum <  MAX_LIMIT) {
            if (LogUtil.LOG_ENABLE) {
                LogUtil.d("AppDumpCrash", "UploadFileManager crashFilesZipToUpload zipFile = " + targetZip.getAbsolutePath() + ", uploadNum = " + uploadNum);
            }
            // The count goes up before the upload starts, so failed uploads still use up the daily
            // allowance.
            crashPhaseStateMonitor.setTodayUploadNum(++uploadNum);
            final String time = DumpCrashConstant.SIMPLE_DATE_FORMAT_FILENAME.format(new Date());
            crashPhaseStateMonitor.addUploadState("UPLOAD_CALL", "", time);
            new UploadFileFactory().createUploadFile(targetZip, null, uploadConfig).uploadFile(new IUploadCallback() {
                @Override
                public void onSuccess() {
                    // Starts the next batch, which holds any files the size cap left behind.
                    // zipNum and the daily count bound this recursion.
                    crashFilesZipToUpload(context, storeDirInfo, uploadConfig);
                    crashPhaseStateMonitor.addUploadState("UPLOAD_SUCCESS", "", time);
                }

                @Override
                public void onFail(final Throwable e) {
                    // The failure is only recorded; no retry starts from here.
                    crashPhaseStateMonitor.addUploadState("UPLOAD_FAIL", e.getMessage(), time);
                }
            });
        } else {
            if (LogUtil.LOG_ENABLE) {
                LogUtil.e("AppDumpCrash", "UploadFileManager crashFilesZipToUpload today uploadNum reach the limit" + MAX_LIMIT);
            }
        }
    }

    /**
     * 上传历史文件
     */
    public void historyFilesToUpload(@NonNull final Context context, @NonNull final StoreDirInfo storeDirInfo, @NonNull final UploadConfig uploadConfig) {
        // 把所有压缩包都上传上去
        File[] zips = new File(storeDirInfo.getUploadDir()).listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // Accepts non-empty files that start with the process short name and end with
                // "upload.zip".
                return name.startsWith(storeDirInfo.getTargetProcShortName())
                        && name.endsWith("upload.zip")
                        && (new File(dir, name).length() != 0L);
            }
        });
        if (zips == null || zips.length == 0) {
            LogUtil.i("AppDumpCrash", "UploadFileManager historyFilesToUpload size = 0");
            return;
        }
        if (LogUtil.LOG_ENABLE) {
            LogUtil.i("AppDumpCrash", "UploadFileManager historyFilesToUpload size = " + zips.length);
        }
        CrashPhaseStateMonitor crashPhaseStateMonitor = new CrashPhaseStateMonitor(context, storeDirInfo.getTargetProcShortName());
        for (File zipFile : zips) {
            // The check is repeated per file because a listed file may be gone by the time the
            // loop reaches it.
            if (zipFile.exists() && zipFile.isFile()) {
                int uploadNum = crashPhaseStateMonitor.getTodayUploadNum();
                // The limit is checked before each zip, so the loop can stop partway; the unsent
                // zips wait for another day.
                if (uploadNum >= MAX_LIMIT) {
                    if (LogUtil.LOG_ENABLE) {
                        LogUtil.e("AppDumpCrash", "UploadFileManager historyFilesToUpload today uploadNum match limit, cur uploadNum = " + uploadNum);
                    }
                    return;
                }
                if (LogUtil.LOG_ENABLE) {
                    LogUtil.d("AppDumpCrash", "UploadFileManager historyFilesToUpload zipFile = " + zipFile.getAbsolutePath() + ", uploadNum = " + uploadNum);
                }
                crashPhaseStateMonitor.setTodayUploadNum(++uploadNum);
                // With a null callback nothing records the result, and the count was already
                // raised whether or not the upload succeeds.
                new UploadFileFactory().createUploadFile(zipFile, null, uploadConfig).uploadFile(null);
            }
        }
    }
}
