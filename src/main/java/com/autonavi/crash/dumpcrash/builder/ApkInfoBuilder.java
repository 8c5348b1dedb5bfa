/*
 * Appends an APK and signing section to a log buffer shared with the caller. It writes build
 * number and job name from AMapInfo, the application's native library dir, uids and source dirs,
 * MD5s of the signing certificates, the APK's path, size and MD5, and an optional navigation path
 * from the crash source. Callers obtain it through newBuilder, configure it with the fluent
 * setters, call init to resolve the APK file from the app's sourceDir, and then call build. setApp
 * must precede init, because init reads app; while apkFile is null, build omits the APK line.
 */
package com.autonavi.crash.dumpcrash.builder;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.autonavi.crash.dumpcrash.api.IDumpCrashSource;
import com.autonavi.crash.dumpcrash.vo.AMapInfo;
import com.autonavi.crash.utils.EncryptUtil;

import java.io.File;

public class ApkInfoBuilder extends Builder {
    private File apkFile;
    private AMapInfo aMapInfo;

    /**
     * Stores the caller's buffers in the inherited fields, so build writes straight into the
     * caller's StringBuilder; instances come only from newBuilder.
     */
    private ApkInfoBuilder(final StringBuilder logBuff, final char[] chBuff) {
        super.logBuff = logBuff;
        super.chBuff = chBuff;
    }

    /**
     * 获取APK信息
     */
    public static StringBuilder getApkInfo(StringBuilder logBuff, File apk)
    {
        // Any failure is swallowed. Because the chain appends "md5=" before computing the MD5, a
        // failing hash leaves a partial line in the buffer.
        try
        {
            if (apk != null)
            {
                logBuff.append("APK=").append(apk.getAbsolutePath()).append(" size=").append(apk.length())
                        .append(" md5=").append(EncryptUtil.getFileMD5(apk)).append("[]");
            }
        }catch (Throwable e){}
        return logBuff;
    }

    /**
     * 获取签名信息
     */
    public static StringBuilder getKeystoreInfo(Context context, StringBuilder logBuff){

        try
        {
            if (context != null)
            {
                // GET_SIGNATURES fills packageInfo.signatures; each non-null certificate
                // contributes the MD5 of its bytes.
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);

                if (packageInfo != null && packageInfo.signatures != null && packageInfo.signatures.length > 0)
                {
                    for (int i = 0 ; i < packageInfo.signatures.length; i ++)
                    {
                        Signature s1 = packageInfo.signatures[i];

                        if (s1 != null)
                        {
                            logBuff.append(EncryptUtil.getByteArrayMD5(s1.toByteArray()));

                            // This adds a separator only when more entries follow. With two
                            // signatures, i=0 gives 2-0>1, so ";" is added, and i=1 gives 1>1
                            // false, so the result is "md5a;md5b".
                            if(packageInfo.signatures.length - i > 1)
                            {
                                logBuff.append(";");
                            }
                        }
                    }
                }
            }
        } catch (Throwable throwable) {}

        return logBuff;
    }

    public static ApkInfoBuilder newBuilder(@NonNull final StringBuilder logBuff, @NonNull final char[] chBuff){
        return new ApkInfoBuilder(logBuff, chBuff);
    }

    @Override
    public Builder build(boolean clear) {
        // With clear true the shared buffer is emptied first; with false, this section follows
        // whatever is already there.
        if(clear) logBuff.delete(0, logBuff.length());

        logBuff.append("VerifyDex:").append("\n");
        logBuff.append("\t").append("buildNum:").append(aMapInfo.getBuildNum()).append("\n");
        logBuff.append("\t").append("jobName:").append(aMapInfo.getJobName()).append("\n");
        logBuff.append("\napkInfo:\n");

        // The VerifyDex header is always written, but the apkInfo body and navigation path need
        // app to be set.
        if(app != null) {
            ApplicationInfo ai = app.getApplicationInfo();

            if(ai != null)
            {
                logBuff.append("\t").append("libDir=").append(ai.nativeLibraryDir).append("\n");
                logBuff.append("\t").append("appUid=").append(ai.uid).append(" myUid=").append(Process.myUid()).append("\n");
                logBuff.append("\t").append("sourceDir=").append(ai.sourceDir).append("\n");
                logBuff.append("\t").append("publicSourceDir=").append(ai.publicSourceDir).append("\n");
                logBuff.append("\t").append("keystore=");
                // Appends the keystore MD5s, then a newline and tab so the APK line is indented
                // like the lines above.
                getKeystoreInfo(app, logBuff).append("\n").append("\t");
                getApkInfo(logBuff, apkFile);
            }

            if (dumpCrashSource != null) {
                String navStr = null;
                // A throwing getNavStr is ignored; a null or empty result means no NavigationPath
                // line.
                try {
                    navStr = dumpCrashSource.getNavStr();
                } catch (Throwable ignored) {
                }
                if (!TextUtils.isEmpty(navStr)) {
                    logBuff.append("\nNavigationPath:").append(navStr).append('\n');
                }
            }

            logBuff.append("\n\n");
        }
        
        return this;
    }

    public File getAppFile() {
        return apkFile;
    }

    /**
     * Without app, apkFile stays null.
     */
    public ApkInfoBuilder init(){
        if(app != null) {
            apkFile = new File(app.getApplicationInfo().sourceDir);
        }
        return this;
    }

    public ApkInfoBuilder setAMapInfo(AMapInfo aMapInfo) {
        this.aMapInfo = aMapInfo;
        return this;
    }

    public ApkInfoBuilder setApp(Application app) {
        this.app = app;
        return this;
    }

    public ApkInfoBuilder setDumpCrashSource(IDumpCrashSource dc) {
        this.dumpCrashSource = dc;
        return this;
    }
}
