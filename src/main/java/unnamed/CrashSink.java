package unnamed;

/**
 * Loads the crash SDK's native library for the native handler; without one the handler uses
 * System.loadLibrary.
 */
public interface CrashSink {
    void loadLibrary(String libName);
}
