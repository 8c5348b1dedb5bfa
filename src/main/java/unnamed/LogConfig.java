/*
 * Holds the settings for a file logger. These are a directory, a file name, limits on file count
 * and file size, network and cloud-strategy hooks, and some fixed defaults set by the constructor.
 * LogConfigBuilder creates one LogConfig up front and writes into it through the static write
 * helpers. build checks that object and returns it. It requires a non-empty directory, a non-empty
 * file name and a non-null network. It replaces limits of zero or less with the class defaults.
 * Instance getters serve readers of the finished config.
 */
package unnamed;

import android.text.TextUtils;
import android.util.LongSparseArray;

import com.autonavi.jni.alc.inter.IALCCloudStrategy;
import com.autonavi.jni.alc.inter.IALCNetwork;
import com.autonavi.jni.alc.inter.IALCRecordNetwork;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.security.InvalidParameterException;

public class LogConfig {
    /**
     * build uses this when maxFileCount is zero or negative. It is a mutable static, so changing
     * it affects every later build.
     */
    public static int DEFAULT_MAX_FILE_COUNT = 20;
    /**
     * 150 * 1024 = 153600 bytes. build uses this when maxFileSize is zero or negative.
     */
    public static int DEFAULT_MAX_FILE_SIZE = 150 * 1024;
    public String directory;
    public String fileName;
    public int maxFileCount;
    public int maxFileSize;
    public IALCNetwork network;
    public IALCRecordNetwork recordNetwork;
    public IALCCloudStrategy strategy;
    /**
     * Only the builder's strategy method sets this, and it sets it to the same object as strategy.
     * No getter in this class returns it.
     */
    public IALCCloudStrategy fallbackStrategy;
    public boolean enabled;
    public int level;
    /**
     * lastTime, level, retainDays, threadCount and pending are set only by the constructor and are
     * not changed anywhere in this class.
     */
    public long lastTime;
    public int retainDays;
    public int threadCount;
    public LongSparseArray pending;

    /**
     * Each write helper returns the value it stores, so a caller can use the assignment as an
     * expression.
     */
    public static String writeDirectory(LogConfig logConfig, String value) {
        logConfig.directory = value;
        return value;
    }

    public static String writeFileName(LogConfig logConfig, String value) {
        logConfig.fileName = value;
        return value;
    }

    public static int writeMaxFileCount(LogConfig logConfig, int value) {
        logConfig.maxFileCount = value;
        return value;
    }

    public static int writeMaxFileSize(LogConfig logConfig, int value) {
        logConfig.maxFileSize = value;
        return value;
    }

    public static IALCNetwork writeNetwork(LogConfig logConfig, IALCNetwork network) {
        logConfig.network = network;
        return network;
    }

    public static IALCRecordNetwork writeRecordNetwork(LogConfig logConfig, IALCRecordNetwork recordNetwork) {
        logConfig.recordNetwork = recordNetwork;
        return recordNetwork;
    }

    public static IALCCloudStrategy writeFallbackStrategy(LogConfig logConfig, IALCCloudStrategy strategy) {
        logConfig.fallbackStrategy = strategy;
        return strategy;
    }

    public static boolean writeEnabled(LogConfig logConfig, boolean enabled) {
        logConfig.enabled = enabled;
        return enabled;
    }

    public static String readDirectory(LogConfig logConfig) {
        return logConfig.directory;
    }

    public static String readFileName(LogConfig logConfig) {
        return logConfig.fileName;
    }

    public static int readMaxFileCount(LogConfig logConfig) {
        return logConfig.maxFileCount;
    }

    public static int readMaxFileSize(LogConfig logConfig) {
        return logConfig.maxFileSize;
    }

    public static IALCNetwork readNetwork(LogConfig logConfig) {
        return logConfig.network;
    }

    public static int defaultMaxFileSize() {
        return DEFAULT_MAX_FILE_SIZE;
    }

    public static int defaultMaxFileCount() {
        return DEFAULT_MAX_FILE_COUNT;
    }

    public String getDirectory() {
        return this.directory;
    }

    public int getLevel() {
        return this.level;
    }

    public long getLastTime() {
        return this.lastTime;
    }

    public int getRetainDays() {
        return this.retainDays;
    }

    public int getThreadCount() {
        return this.threadCount;
    }

    public LongSparseArray getPending() {
        return this.pending;
    }

    public String getFileName() {
        return this.fileName;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public IALCNetwork getNetwork() {
        return this.network;
    }

    public IALCRecordNetwork getRecordNetwork() {
        return this.recordNetwork;
    }

    public IALCCloudStrategy getStrategy() {
        return this.strategy;
    }

    public int getMaxFileSize() {
        return this.maxFileSize;
    }

    public int getMaxFileCount() {
        return this.maxFileCount;
    }

    /**
     * The constructor sets these defaults: disabled, level 0, time 0, 14 retain days, 3 threads,
     * and an empty pending array. No builder method changes level, time, retain days, threads or
     * pending.
     */
    public LogConfig() {
        AppMethodBeat.i(32400);
        this.enabled = false;
        this.level = 0;
        this.lastTime = 0;
        this.retainDays = 14;
        this.threadCount = 3;
        this.pending = new LongSparseArray();
        AppMethodBeat.o(32400);
    }

    public static final class LogConfigBuilder {
        /**
         * Every setter mutates this one config. build returns this same object, so setter calls
         * made after build still change the config that was returned.
         */
        public LogConfig config;

        public LogConfigBuilder directory(String value) {
            AppMethodBeat.i(31953);
            LogConfig.writeDirectory(this.config, value);
            AppMethodBeat.o(31953);
            return this;
        }

        public LogConfigBuilder fileName(String value) {
            AppMethodBeat.i(31958);
            LogConfig.writeFileName(this.config, value);
            AppMethodBeat.o(31958);
            return this;
        }

        public LogConfigBuilder maxFileCount(int value) {
            AppMethodBeat.i(31964);
            LogConfig.writeMaxFileCount(this.config, value);
            AppMethodBeat.o(31964);
            return this;
        }

        public LogConfigBuilder maxFileSize(int value) {
            AppMethodBeat.i(31969);
            LogConfig.writeMaxFileSize(this.config, value);
            AppMethodBeat.o(31969);
            return this;
        }

        public LogConfigBuilder network(IALCNetwork network) {
            AppMethodBeat.i(31974);
            LogConfig.writeNetwork(this.config, network);
            AppMethodBeat.o(31974);
            return this;
        }

        public LogConfigBuilder recordNetwork(IALCRecordNetwork recordNetwork) {
            AppMethodBeat.i(31978);
            LogConfig.writeRecordNetwork(this.config, recordNetwork);
            AppMethodBeat.o(31978);
            return this;
        }

        public LogConfigBuilder enabled(boolean enabled) {
            AppMethodBeat.i(31981);
            LogConfig.writeEnabled(this.config, enabled);
            AppMethodBeat.o(31981);
            return this;
        }

        /**
         * Sets strategy and fallbackStrategy to the same object; there is no separate builder
         * setter for the fallback.
         */
        public LogConfigBuilder strategy(IALCCloudStrategy strategy) {
            AppMethodBeat.i(31994);
            LogConfig.writeFallbackStrategy(this.config, strategy);
            this.config.strategy = strategy;
            AppMethodBeat.o(31994);
            return this;
        }

        public LogConfig build() {
            AppMethodBeat.i(32009);
            // The checks short-circuit in order. A null or empty directory fails first, then the
            // file name, then a null network. Any failure falls through to the throw below.
            if (!TextUtils.isEmpty(LogConfig.readDirectory(this.config)) && !TextUtils.isEmpty(LogConfig.readFileName(this.config)) && LogConfig.readNetwork(this.config) != null) {
                // For example, maxFileCount left at its zero default becomes 20, while a caller's
                // 5 is kept.
                if (LogConfig.readMaxFileCount(this.config) <= 0) {
                    LogConfig.writeMaxFileCount(this.config, LogConfig.defaultMaxFileCount());
                }
                // Likewise, a maxFileSize of 0 or -1 becomes 153600, while any positive value
                // passes through unchanged.
                if (LogConfig.readMaxFileSize(this.config) <= 0) {
                    LogConfig.writeMaxFileSize(this.config, LogConfig.defaultMaxFileSize());
                }
                LogConfig logConfig = this.config;
                AppMethodBeat.o(32009);
                return logConfig;
            }
            // Reached only when the directory, file name or network is missing; the limits never
            // lead here, because they are defaulted instead.
            InvalidParameterException invalidParameterException = new InvalidParameterException("Logs日志参数设置错误!");
            AppMethodBeat.o(32009);
            throw invalidParameterException;
        }

        /**
         * The config is created here so the setters have an object to write into before build.
         */
        public LogConfigBuilder() {
            AppMethodBeat.i(31948);
            this.config = new LogConfig();
            AppMethodBeat.o(31948);
        }
    }
}
