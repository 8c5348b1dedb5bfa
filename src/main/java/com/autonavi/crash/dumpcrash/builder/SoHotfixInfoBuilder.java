/*
 * Appends the details of a native-library hotfix to the shared logBuff: the build name from the
 * IDumpCrashSource and, for each .so file directly inside the hotfix directory, its path, size and
 * MD5. The source comes from setDumpCrashSource; without it, build writes nothing.
 */
package com.autonavi.crash.dumpcrash.builder;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.autonavi.crash.dumpcrash.api.IDumpCrashSource;
import com.autonavi.crash.utils.EncryptUtil;
import com.autonavi.crash.utils.LogUtil;

import java.io.File;

public class SoHotfixInfoBuilder extends Builder {

    private SoHotfixInfoBuilder(StringBuilder logBuff, char[] chBuff) {
        this.logBuff = logBuff;
        this.chBuff = chBuff;
    }

    public static SoHotfixInfoBuilder newBuilder(@NonNull StringBuilder logBuff, @NonNull char[] chBuff) {
        return new SoHotfixInfoBuilder(logBuff, chBuff);
    }

    @Override
    public Builder build(boolean isRemoveLog) {

        try {
            // This return comes before the isRemoveLog check, so a missing source leaves the
            // buffer untouched even when clearing was requested.
            if (dumpCrashSource == null) {
                return this;
            }

            if (isRemoveLog) {
                logBuff.delete(0, logBuff.length());
            }

            //so hotfix build name
            final String just = dumpCrashSource.getSoHotfixBuildName();
            if (!TextUtils.isEmpty(just)) {
                logBuff.append("SoHotfix:").append(just).append("\n");
            }

            //so absolute path
            final String path = dumpCrashSource.getSoHotfixPath();
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                // listFiles returns null when the path is not a readable directory, which skips
                // the listing; subdirectories are never descended into.
                File[] files = file.listFiles();
                if (files != null) {
                    for (File f : files) {
                        // 只有以.so结尾才参与计算
                        if (f.getPath().endsWith(".so")) {
                            // Lines follow listFiles order, which is unspecified, so the order of
                            // the files may differ between dumps.
                            logBuff.append("\t").append("file=").append(f.getPath()).append(" len=").append(f.length()).append(" md5=").append(EncryptUtil.getFileMD5(f)).append("\n");
                        }
                    }
                }
            }

            // The trailing blank line separates this section and is written even when neither a
            // name nor any .so file was found.
            logBuff.append("\n");
        } catch (Exception e) {
            LogUtil.e("AmapDumpCrash", e.getMessage());
        }

        return this;
    }

    public SoHotfixInfoBuilder init() {
        return this;
    }

    public SoHotfixInfoBuilder setDumpCrashSource(IDumpCrashSource dumpCrashSource) {
        this.dumpCrashSource = dumpCrashSource;

        return this;
    }
}
