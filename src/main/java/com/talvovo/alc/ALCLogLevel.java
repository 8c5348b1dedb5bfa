package com.talvovo.alc;

/**
 * 日志级别，数值与ajx侧传入的级别一致
 */
public class ALCLogLevel {

    public enum LOGLEVEL {
        DEBUG(1),
        INFO(2),
        WARN(3),
        ERROR(4),
        FATAL(5),
        PERF(6);

        public final int value;

        LOGLEVEL(int value) {
            this.value = value;
        }
    }
}
