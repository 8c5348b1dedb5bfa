package com.autonavi.crash.dumpcrash.builder;

import android.app.Application;

import androidx.annotation.NonNull;

import com.autonavi.crash.utils.LogUtil;

import java.io.File;

/**
 * 数据库相关信息，SQL异常时写入：数据库文件及其大小、数据分区剩余空间
 */
public class DatabaseInfoBuilder extends Builder {

    private File databaseDir;
    private Throwable throwable;

    private DatabaseInfoBuilder(StringBuilder logBuff, char[] chBuff) {
        this.logBuff = logBuff;
        this.chBuff = chBuff;
    }

    public static DatabaseInfoBuilder newBuilder(@NonNull StringBuilder logBuff, @NonNull char[] chBuff) {
        return new DatabaseInfoBuilder(logBuff, chBuff);
    }

    public DatabaseInfoBuilder setApp(Application app) {
        this.app = app;
        return this;
    }

    /**
     * 记下数据库目录，Crash时不再去查询Context
     */
    public DatabaseInfoBuilder init() {
        if (app != null) {
            databaseDir = app.getDatabasePath("x").getParentFile();
        }
        return this;
    }

    public DatabaseInfoBuilder setThrowable(Throwable throwable) {
        this.throwable = throwable;
        return this;
    }

    @Override
    public Builder build(boolean isRemoveLog) {
        try {
            if (isRemoveLog) {
                logBuff.delete(0, logBuff.length());
            }
            logBuff.append("\nDatabase Info:\n");
            if (throwable != null) {
                logBuff.append("\tException: ").append(throwable.getClass().getName()).append(": ")
                        .append(throwable.getMessage()).append('\n');
            }
            if (databaseDir != null) {
                logBuff.append("\tDir: ").append(databaseDir.getAbsolutePath()).append('\n');
                logBuff.append("\tDirFreeSize: ").append(databaseDir.getUsableSpace()).append('\n');
                File[] files = databaseDir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        logBuff.append("\t").append(file.getName()).append(": ").append(file.length()).append('\n');
                    }
                }
            }
            logBuff.append('\n');
        } catch (Throwable e) {
            if (LogUtil.LOG_ENABLE) {
                LogUtil.e("AmapDumpCrash", e.getMessage());
            }
        }
        return this;
    }
}
