/*
 * Holds the crash storage paths for one crash occurrence. The constructor derives all of them
 * once, from the files directory, build type, process short name and a timestamp, and none of them
 * change afterwards. The root, phase, combine and upload directories nest under one another, and
 * the current crash directory sits inside phase, so changing the root layout moves every other
 * path with it. The object only builds strings; it neither creates nor checks any directory.
 */
package com.autonavi.crash.dumpcrash.vo;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.autonavi.crash.dumpcrash.constants.DumpCrashConstant;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * Title: StoreDirInfo
 * Description: 异常存储目录信息
 */
public class StoreDirInfo implements Serializable {
    /**
     * 进程简称
     */
    private final String mTargetProcShortName;
    /**
     * 文件根目录
     */
    private final String mFilesDir;
    /**
     * 当前构建类型, 非加密上传时作为crash根目录下的子目录
     */
    private final String mBuildType;
    /**
     * 当前crash目录
     */
    private final String mCurCrashDir;
    /**
     * crash根目录
     */
    private final String mCrashRootDir;
    /**
     * phase目录
     */
    private final String mPhaseDir;
    /**
     * combine目录
     */
    private final String mCombineDir;
    /**
     * upload目录
     */
    private final String mUploadDir;
    /**
     * 备份文件路径
     */
    private final Set<String> mBackupFilePaths;
    /**
     * 是否是加密上传, 为true时crash根目录不区分构建类型
     */
    private final boolean mIsEncryptUpload;

    /**
     * Builds the paths in dependency order: the root first, then its three subdirectories, then
     * the current crash directory inside phase. For filesDir "/f", build type "debug" and no
     * encrypted upload, the root is "/f/crash/debug" and phase is "/f/crash/debug/phase". With
     * encrypted upload the root is "/f/crash", and the build type appears in no path.
     */
    public StoreDirInfo(@NonNull String filesDir, @NonNull String targetProcShortName,
                        @NonNull Date curTime, String buildType, Set<String> backupFilePaths,
                        boolean isEncryptUpload) {
        mFilesDir = filesDir;
        mTargetProcShortName = targetProcShortName;
        mBuildType = buildType;
        mBackupFilePaths = backupFilePaths;
        mIsEncryptUpload = isEncryptUpload;

        // xxx/crash (加密上传) 或 xxx/crash/buildType
        mCrashRootDir = filesDir + File.separator + "crash" + (isEncryptUpload ? "" : File.separator + buildType);
        // crash根目录/phase
        mPhaseDir = mCrashRootDir + File.separator + "phase";
        // crash根目录/combine
        mCombineDir = mCrashRootDir + File.separator + "combine";
        // crash根目录/upload
        mUploadDir = mCrashRootDir + File.separator + "upload";
        // crash根目录/phase/进程简称_当前时间
        mCurCrashDir = mPhaseDir + File.separator + String.format("%s_%s", targetProcShortName,
                DumpCrashConstant.SIMPLE_DATE_FORMAT_FILENAME.format(curTime));
    }

    public Set<String> backupFilePaths() {
        return mBackupFilePaths;
    }

    /**
     * Places the native log file inside the current crash directory, so it sits next to the rest
     * of that crash's files.
     */
    public String getAAELogPath() {
        if (!TextUtils.isEmpty(mCurCrashDir)) {
            return mCurCrashDir + File.separator + "aae_log_native.txt";
        }
        return null;
    }

    public String getBuildType() {
        return mBuildType;
    }

    public String getCrashCombineDir() {
        return mCombineDir;
    }

    public String getCrashPhaseDir() {
        return mPhaseDir;
    }

    public String getCrashRootDir() {
        return mCrashRootDir;
    }

    public String getCurCrashDir() {
        return mCurCrashDir;
    }

    public String getFilesDir() {
        return mFilesDir;
    }

    public String getTargetProcShortName() {
        return mTargetProcShortName;
    }

    public String getUploadDir() {
        return mUploadDir;
    }

    /**
     * Stamps the name with the clock at call time, not the constructor's time, so two calls can
     * return different names; the process name passed in need not match the one this object holds.
     */
    public String getUploadZipFileName(String processShortName) {
        return processShortName + "_" + DumpCrashConstant.SIMPLE_DATE_FORMAT_FILENAME.format(new Date()) + "_upload.zip";
    }

    public boolean isEncryptUpload() {
        return mIsEncryptUpload;
    }
}
