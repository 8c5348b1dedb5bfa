/*
 * Plain holder of timeout settings whose getters expose the flags and convert the second-based
 * values to milliseconds.
 */
package unnamed;

/**
 * 超时设置
 */
public class TimeoutConfig {
    /**
     * 基础配置属性
     */
    public boolean enabled;
    public boolean debug;
    public int level;
    public int priority;
    /**
     * 超时时间（秒）{@link #getTimeoutMillis}
     */
    public int timeoutSeconds;

    /**
     * 间隔时间（秒）{@link #getIntervalMillis}
     */
    public int intervalSeconds;

    public int getPriority() {
        return priority;
    }

    public int getLevel() {
        return level;
    }

    /**
     * 获取间隔时间（毫秒）
     */
    public int getIntervalMillis() {
        // The conversion is int arithmetic, e.g. 5 s gives 5000 ms, and values above 2,147,483 s
        // overflow int.
        return intervalSeconds * 1000;
    }

    /**
     * 获取超时时间（毫秒）
     */
    public int getTimeoutMillis() {
        // Same int conversion as the interval, e.g. 30 s gives 30000 ms.
        return timeoutSeconds * 1000;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
