package unnamed;

/**
 * Where the crash SDK writes its own log lines.
 */
public interface CrashReporter {
    void e(String tag, String msg);

    void i(String tag, String msg, Throwable tr);

    void w(String tag, String msg, Throwable tr);

    void e(String tag, String msg, Throwable tr);
}
