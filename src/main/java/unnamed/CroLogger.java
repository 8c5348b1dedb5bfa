package unnamed;

import java.util.Map;

/**
 * 内容风控（CRO）与 SDK 相关事件的日志，转交 EventLogger 上报
 */
public class CroLogger {
    private static volatile CroLogger instance;

    public static CroLogger getInstance() {
        if (instance == null) {
            synchronized (CroLogger.class) {
                if (instance == null) {
                    instance = new CroLogger();
                }
            }
        }
        return instance;
    }

    /**
     * 以键值对上报一个事件
     */
    public static void logEvent(String source, String eventCode, Map<String, String> params) {
        EventLogger.logMap(source, eventCode, params);
    }

    /**
     * 以一段文本上报一个事件
     */
    public static void logMessage(String source, String eventCode, String data) {
        EventLogger.logEvent(source, eventCode, data);
    }

    public static void log(String source, String eventCode, String data) {
        EventLogger.logEvent(source, eventCode, data);
    }

    public void info(String tag, String message) {
        Logger3.logInfo(tag, message);
    }

    /**
     * 只写本地日志，不上报
     */
    public void log(String message, String extra) {
        EventLogger.getInstance().logRaw(message, extra);
    }
}
