/*
 * Appends a device and process summary to a log buffer shared with the caller. It covers device
 * ids, ABI, build type, root and foreground flags, process name, install and start times, free
 * data space, current page, city and location, debuggable flag, PID, fingerprint, MIUI version and
 * A/B test info. init captures the values that stay fixed, reading aMapInfo and app, so
 * setAMapInfo and setApp must come first. build then formats them and queries the IDumpCrashSource
 * for values that change at crash time. Each group of source calls sits in its own try block, so a
 * throwing call is logged, skips the rest of its block, and the later lines are still written.
 */
package com.autonavi.crash.dumpcrash.builder;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.autonavi.crash.dumpcrash.api.ConfigParams;
import com.autonavi.crash.dumpcrash.api.IDumpCrashSource;
import com.autonavi.crash.dumpcrash.constants.DumpCrashConstant;
import com.autonavi.crash.dumpcrash.vo.AMapInfo;
import com.autonavi.crash.utils.HexUtil;
import com.autonavi.crash.utils.LogUtil;
import com.autonavi.crash.utils.SystemUtil;

import java.io.File;

public class BasicInfoBuilder extends Builder {
    private boolean isRootDevice;
    private String abi;
    private String appInitTime;
    private String installTime;
    private int pid;
    private String processName;
    private boolean foreground;

    private String debuggable;
    private String fingerPrint;
    private String miuiVersion;

    private AMapInfo aMapInfo;
    private ConfigParams configParams;

    /**
     * Stores the caller's buffers in the inherited fields; instances come only from newBuilder.
     */
    private BasicInfoBuilder(final StringBuilder logBuff, final char[] chBuff) {
        super.logBuff = logBuff;
        super.chBuff = chBuff;
    }

    public static BasicInfoBuilder newBuilder(@NonNull final StringBuilder logBuff, @NonNull final char[] chBuff){
        return new BasicInfoBuilder(logBuff, chBuff);
    }

    @Override
    public Builder build(boolean clear) {
        // Both are required. If either is missing, an error is logged and the buffer is left
        // untouched, even when clear is true.
        if (this.dumpCrashSource == null || this.aMapInfo == null) {
            LogUtil.e("AmapDumpCrash", "dumpCrashSource or aMapInfo is not set!");
            return this;
        }
        if(clear) logBuff.delete(0, logBuff.length());
        logBuff.append("\n");
        if(configParams == null || !configParams.isEncryptUpload()){
            logBuff.append("DEBUG MODE LOG !!!").append("\n");
        }

        String adiu = null;
        String deviceID = null;

        try {
            // A non-empty adiu from AMapInfo wins over the source's. DeviceID is its HexUtil
            // encoding. If this block throws early, adiu and deviceID stay null and the lines
            // below print "null".
            adiu = !TextUtils.isEmpty(aMapInfo.getAdiu()) ? aMapInfo.getAdiu() : dumpCrashSource.getAdiu();
            deviceID = HexUtil.encode(adiu);
            logBuff.append("dic:").append(dumpCrashSource.getDic()).append("\n");
            logBuff.append("diu:").append(dumpCrashSource.getDiu()).append("\n");
        } catch (Throwable t) {
            LogUtil.e("AmapDumpCrash", t.getMessage());
        }

        // tid and adiu carry the same value.
        logBuff.append("tid:").append(adiu).append("\n");
        logBuff.append("DeviceID:").append(deviceID).append("\n");
        logBuff.append("adiu:").append(adiu).append("\n");
        logBuff.append("ABI:").append(abi).append("\n");
        logBuff.append("PackageType:").append(aMapInfo.getBuildType()).append("\n");
        logBuff.append("DeviceRoot:").append(isRootDevice).append("\n");
        logBuff.append("Foreground:").append(foreground).append("\n");
        logBuff.append("ProcessName: ").append(processName).append("\n");

        logBuff.append("InstalledTime:").append(installTime).append("\n");
        logBuff.append("AmapProcessStartTime:").append(appInitTime).append("\n");

        double[] latLon = null;

        try {
            File dataFile = Environment.getDataDirectory();
            if (dataFile != null && dataFile.exists()) {
                // This is the usable space on the data partition, in bytes, written only when the
                // directory exists.
                logBuff.append("DataFreeSize:").append(dataFile.getUsableSpace()).append("\n");
            }
            logBuff.append("CurrentPage:").append(dumpCrashSource.getCurrentPage()).append("\n");
            logBuff.append("CurrentCity:").append(dumpCrashSource.getCurrentCity()).append("\n");
            latLon = dumpCrashSource.getCurrentPosition();
        } catch (Throwable t) {
            LogUtil.e("AmapDumpCrash", t.getMessage());
        }

        // At least two entries are needed. For example, {39.9, 116.4} produces
        // "CurrentLocation:39.9,116.4"; any further entries are ignored.
        if (latLon != null && latLon.length >= 2) {
            logBuff.append("CurrentLocation:").append(latLon[0]).append(",").append(latLon[1]).append("\n");
        }

        logBuff.append("Debuggable:").append(debuggable).append("\n");
        logBuff.append("PID:").append(pid).append("\n");
        logBuff.append("FingerPrint:").append(fingerPrint).append("\n");

        // This line is written only when a MIUI version was found in init.
        if(!TextUtils.isEmpty(miuiVersion)){
            logBuff.append("MiUI:").append(miuiVersion).append("\n");
        }

        String abTest = null;
        try {
            abTest = dumpCrashSource.getABTest();
        } catch (Throwable t) {
            LogUtil.e("AmapDumpCrash", t.getMessage());
        }

        // A throwing or empty getABTest result means no ABTest line.
        if (!TextUtils.isEmpty(abTest)) {
            logBuff.append("ABTest:").append(abTest).append("\n");
        }

        logBuff.append("\n");

        return this;
    }

    
    /**
     * Captures the process and device facts once, so that repeated build calls reuse them.
     */
    public BasicInfoBuilder init(){
        isRootDevice = SystemUtil.isRootDevice();
        abi = SystemUtil.getProductCpuAbi();
        // Uses an empty string when AMapInfo has no init time; otherwise the time is formatted
        // with the shared SIMPLE_DATE_FORMAT.
        this.appInitTime = aMapInfo.getInitTime() == null ? "" : DumpCrashConstant.SIMPLE_DATE_FORMAT.format(aMapInfo.getInitTime());
        pid = Process.myPid();

        processName = SystemUtil.getCurrentProcessName(app.getApplicationContext());

        try {
            if (app != null) {
                PackageInfo packageInfo = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
                installTime = DumpCrashConstant.SIMPLE_DATE_FORMAT.format(SystemUtil.installedTime(app, packageInfo));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        
        debuggable = SystemUtil.getDebuggable();
        fingerPrint = SystemUtil.getFingerPrint();
        miuiVersion = SystemUtil.getMIUIVersion();
        return this;
    }

    public BasicInfoBuilder setAMapInfo(AMapInfo aMapInfo) {
        this.aMapInfo = aMapInfo;
        return this;
    }

    public BasicInfoBuilder setApp(Application app) {
        this.app = app;
        return this;
    }

    public BasicInfoBuilder setConfigParams(ConfigParams configParams) {
        this.configParams = configParams;
        return this;
    }

    public BasicInfoBuilder setDumpCrashSource(IDumpCrashSource dc) {
        this.dumpCrashSource = dc;
        return this;
    }

    /**
     * The foreground flag is not computed in init; it is written as given here, and defaults to
     * false.
     */
    public BasicInfoBuilder setForeground(boolean foreground) {
        this.foreground = foreground;
        return this;
    }

    /**
     * Redirects later build output into another StringBuilder; chBuff is left as it was.
     */
    public BasicInfoBuilder setStringBuilder(StringBuilder logBuff){
        this.logBuff = logBuff;
        return this;
    }
}
