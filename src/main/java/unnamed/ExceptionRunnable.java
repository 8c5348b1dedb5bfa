package unnamed;

/**
 * Throws the given exception when run, so it can be raised on another thread.
 */
public final class ExceptionRunnable implements Runnable {
    public final RuntimeException exception;

    public ExceptionRunnable(RuntimeException exception) {
        this.exception = exception;
    }

    @Override
    public void run() {
        throw exception;
    }
}
