/*
 * Declares a string log sink with separate methods for plain and error messages.
 */
package unnamed;

public interface LogSink {
    void log(String msg);
    void logError(String msg);
}
