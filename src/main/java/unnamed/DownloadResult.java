package unnamed;

/**
 * One download of the web core's files: execute runs its work once; the state and error tell how
 * it ended.
 */
public class DownloadResult {
    public static final int STATE_NEW = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_DONE = 2;
    public static final int STATE_FAILED = 3;

    public final Runnable work;
    public volatile int state = STATE_NEW;
    public volatile Throwable error;

    public DownloadResult(Runnable work) {
        this.work = work;
    }

    public void execute() {
        state = STATE_RUNNING;
        try {
            work.run();
            state = STATE_DONE;
        } catch (Throwable t) {
            error = t;
            state = STATE_FAILED;
        }
    }

    public int getState() {
        return state;
    }

    public Throwable getError() {
        return error;
    }
}
