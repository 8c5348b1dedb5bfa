/*
 * Appends a Java crash report header to a caller-owned logBuff. It writes device and build fields
 * from an AMapInfo, the init and crash timestamps, process and thread identity, and then the
 * throwable's text from ExceptionUtil. Callers create it with newBuilder and set the AMapInfo,
 * thread, throwable, crash time and Android version. They then call init(), which must come after
 * setAMapInfo because it reads aMapInfo, and call build() last.
 */
package com.autonavi.crash.dumpcrash.builder;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.autonavi.crash.dumpcrash.constants.DumpCrashConstant;
import com.autonavi.crash.dumpcrash.vo.AMapInfo;
import com.autonavi.crash.utils.ExceptionUtil;
import com.autonavi.crash.utils.LogUtil;

/**
 * Description: Java崩溃栈信息
 */
public class JavaExceptionInfoBuilder extends Builder {

    private Thread thread;
    private Throwable throwable;
    /**
     * Only init() fills this; if init() is skipped it stays null and StringBuilder writes the text
     * "null" after ApplicationInitTime.
     */
    private String appInitTime;
    private long crashTime;
    private String androidVersion;
    private AMapInfo aMapInfo;

    /**
     * Private so that instances come only from newBuilder; logBuff and chBuff are fields inherited
     * from Builder, and this class never reads chBuff.
     */
    private JavaExceptionInfoBuilder(StringBuilder logBuff, char[] chBuff) {
        this.logBuff = logBuff;
        this.chBuff = chBuff;
    }

    public static JavaExceptionInfoBuilder newBuilder(@NonNull StringBuilder logBuff, @NonNull char[] chBuff) {
        return new JavaExceptionInfoBuilder(logBuff, chBuff);
    }

    /**
     * isRemoveLog is not consulted here, so the header is always appended after whatever logBuff
     * already holds; a caller wanting a fresh report must empty the buffer first.
     */
    @Override
    public Builder build(boolean isRemoveLog) {

        if (aMapInfo == null) {
            LogUtil.e("AmapDumpCrash", "aMapInfo is not set!");
        }

        logBuff.append("Version:").append(aMapInfo.getLogVersion()).append("\n");
        logBuff.append("div:").append(aMapInfo.getDiv()).append("\n");
        logBuff.append("dibv:").append(aMapInfo.getDibv()).append("\n");

        String adiu = aMapInfo.getAdiu();
        // The adiu line is written only for a non-null, non-empty value, so parsers of the report
        // must not expect it in every dump.
        if (!TextUtils.isEmpty(adiu)) {
            logBuff.append("adiu:").append(adiu).append("\n");
        }

        logBuff.append("BuildABI:").append(aMapInfo.getBuildAbi()).append("\n");
        logBuff.append("PackageType:").append(aMapInfo.getBuildType()).append("\n");
        logBuff.append("Android-Version:").append(androidVersion).append("\n");
        logBuff.append("ApiLevel:").append(aMapInfo.getApiLevel()).append("\n");
        logBuff.append("ApplicationInitTime:").append(appInitTime).append("\n");
        logBuff.append("ExceptionTime:").append(DumpCrashConstant.SIMPLE_DATE_FORMAT.format(crashTime)).append("\n");
        logBuff.append("DeviceName:").append(aMapInfo.getDeviceName()).append("\n");
        logBuff.append("FingerPrint:").append(aMapInfo.getFingerPrint()).append("\n");
        logBuff.append("ProductModel:").append(aMapInfo.getProductModel()).append("\n");
        logBuff.append("ProductBrand:").append(aMapInfo.getProductBrand()).append("\n");
        logBuff.append("SystemABI:").append(aMapInfo.getSystemABI()).append("\n");

        logBuff.append("CrashType:Java").append("\n");
        // The double newline ends the header block with a blank line before the process line.
        logBuff.append("AMapCrashVersion:").append(aMapInfo.getAdcVersion()).append("\n\n");

        try {
            // Guarded because thread may be null: the chain has already written "pid:123, tid:456,
            // jvmTid:" when getId throws, the error is swallowed, and the Exception line then
            // continues on that unterminated line.
            logBuff.append("pid:").append(android.os.Process.myPid())
                    .append(", tid:").append(android.os.Process.myTid())
                    .append(", jvmTid:").append(thread.getId())
                    .append(", name:").append(thread.getName())
                    .append(" >>> ")
                    .append(aMapInfo.getProcessShortName())
                    .append(" <<<")
                    .append("\n");
        } catch (Throwable e) {

        }

        // For a versionName of "9.0" this writes "Exception:(9.0)" followed directly by the
        // throwable text, with no separator.
        logBuff.append(String.format("Exception:(%s)", aMapInfo.getVersionName())).append(ExceptionUtil.getExceptionString(throwable)).append("\n");

        return this;
    }

    public JavaExceptionInfoBuilder init() {
        // A missing init time becomes an empty string; a present one goes through the same shared
        // formatter used for ExceptionTime.
        appInitTime = (aMapInfo.getInitTime() == null) ? "" : DumpCrashConstant.SIMPLE_DATE_FORMAT.format(aMapInfo.getInitTime());

        return this;
    }

    public JavaExceptionInfoBuilder setAMapInfo(AMapInfo aMapInfo) {
        this.aMapInfo = aMapInfo;
        return this;
    }

    public JavaExceptionInfoBuilder setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
        return this;
    }

    public JavaExceptionInfoBuilder setCrashTime(long crashTime) {
        this.crashTime = crashTime;
        return this;
    }

    /**
     * Returns the base Builder type, so a chain that calls setThread can continue only with
     * Builder's own methods.
     */
    public Builder setThread(Thread thread) {
        this.thread = thread;
        return this;
    }

    public JavaExceptionInfoBuilder setThrowable(Throwable throwable) {
        this.throwable = throwable;
        return this;
    }
}
