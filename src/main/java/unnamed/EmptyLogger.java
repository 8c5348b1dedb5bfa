/*
 * Implements CrashReporter with four methods that each discard their arguments, so anything
 * reported through it has no effect.
 */
package unnamed;

public class EmptyLogger implements CrashReporter {
    @Override
    public void e(String tag, String msg) {

    }

    @Override
    public void i(String tag, String msg, Throwable tr) {

    }

    @Override
    public void w(String tag, String msg, Throwable tr) {

    }

    @Override
    public void e(String tag, String msg, Throwable tr) {

    }
}
