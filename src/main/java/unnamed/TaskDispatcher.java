/*
 * Abstract callback base with two abstract hooks, finish and cancel, plus an optional progress
 * hook. It shares static state across all instances: a pending-task set, three ids that start at
 * -1, and a Handler bound to the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;

public abstract class TaskDispatcher {

    public  abstract void onFinished(Task task, int value);

    public void onProgress(int step, int total) {
    }

    /**
     * The LinkedHashSet keeps insertion order, and adding a task already present changes nothing.
     */
    public static LinkedHashSet<Task> pendingTasks = new LinkedHashSet<>();
    public static int lastRequestId = -1;
    public static int activeRequestId = -1;
    public static int requestId = -1;
    /**
     * Runnables posted to this handler run on the main thread.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());

    public static void addTask(Task task) {
        pendingTasks.add(task);
    }

    public abstract void onCancelled(Task task);
}
