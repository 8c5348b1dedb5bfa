package com.autonavi.crash.dumpcrash.api;

import android.app.Activity;

import com.autonavi.crash.dumpcrash.upload.UploadConfig;

import java.io.File;
import java.util.List;
import java.util.Set;

/**
 * 宿主App提供给DumpCrash的运行时信息
 */
public interface IDumpCrashSource {

    String getDiu();

    String getAdiu();

    String getDic();

    /**
     * 当前栈顶Activity
     */
    Activity getTopActivity();

    String getSoHotfixBuildName();

    String getSoHotfixPath();

    String getABTest();

    String getNavStr();

    /**
     * 启动入口Activity列表，用于判断Crash时App是否在前台
     */
    List<Class<?>> getAppLaunchActivities();

    int getNetWorkType();

    String getOperatorName();

    int getCurrentCity();

    /**
     * 当前位置 {经度, 纬度}
     */
    double[] getCurrentPosition();

    String getCurrentPage();

    UploadConfig getUploadConfig();

    /**
     * Crash后展示错误页
     */
    void showErrorActivity(Throwable throwable);

    File getDumpHprofDataFile();

    /**
     * Crash时需要一并备份上传的文件路径
     */
    Set<String> backupFilePaths(boolean isEncryptUpload);
}
