package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.reflect.Field;
import java.util.Collection;

/**
 * Set as the callback of ActivityThread's mH (below API 26). Before the messages on which the
 * framework waits for pending SharedPreferences apply() writes (activity pause/stop, service
 * start/stop, sleeping), it drops those waits so the main thread is not blocked; the writes still
 * finish on their own thread. Returns false, so mH handles every message as usual.
 */
public class ActivityThreadHandlerCallback implements Handler.Callback {
    // ActivityThread.H message codes
    private static final int PAUSE_ACTIVITY = 101;
    private static final int PAUSE_ACTIVITY_FINISHING = 102;
    private static final int STOP_ACTIVITY_SHOW = 103;
    private static final int STOP_ACTIVITY_HIDE = 104;
    private static final int SERVICE_ARGS = 115;
    private static final int STOP_SERVICE = 116;
    private static final int SLEEPING = 137;

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case PAUSE_ACTIVITY:
            case PAUSE_ACTIVITY_FINISHING:
            case STOP_ACTIVITY_SHOW:
            case STOP_ACTIVITY_HIDE:
            case SERVICE_ARGS:
            case STOP_SERVICE:
            case SLEEPING:
                clearPendingWorkFinishers();
                break;
            default:
                break;
        }
        return false;
    }

    public final void clearPendingWorkFinishers() {
        try {
            Class<?> queuedWork = Class.forName("android.app.QueuedWork");
            Field field = queuedWork.getDeclaredField("sPendingWorkFinishers");
            field.setAccessible(true);
            Object finishers = field.get(null);
            if (finishers instanceof Collection) {
                ((Collection<?>) finishers).clear();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
