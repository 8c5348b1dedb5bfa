/*
 * Holds a map from key string to DownloadTask, reached through the single instance built in the
 * static initializer. getOrCreate reuses or builds the task for a key, applies a status to it and
 * starts it unless it is cancelled. startAll restarts each task that is neither cancelled nor
 * finished, and clearAll cancels every task and empties the map. All three methods are
 * synchronized on the registry, so on one instance they run one at a time.
 */
package unnamed;

import android.app.Activity;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;

// Keeps one download task per key
public class DownloadTaskRegistry {
    /**
     * When AndroidInstantRuntime reports a replacement for a method's id string, that method
     * passes its arguments to this dispatcher and returns the dispatcher's result instead of
     * running its own body.
     */
    private static transient IpChange $ipChange;
    public static DownloadTaskRegistry instance;
    public HashMap<String, DownloadTask> tasks;

    static {
        // AppMethodBeat.i and AppMethodBeat.o bracket each body for Matrix method tracing, and an
        // o call comes before every return so that each i is matched.
        AppMethodBeat.i(92893);
        instance = new DownloadTaskRegistry();
        AppMethodBeat.o(92893);
    }

    public DownloadTaskRegistry() {
        AppMethodBeat.i(92879);
        this.tasks = new HashMap<>();
        AppMethodBeat.o(92879);
    }

    public static DownloadTaskRegistry getInstance() {
        AppMethodBeat.i(92880);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1024426738")) {
            DownloadTaskRegistry registry = (DownloadTaskRegistry) ipChange.ipc$dispatch("-1024426738", new Object[0]);
            AppMethodBeat.o(92880);
            return registry;
        }
        DownloadTaskRegistry registry2 = instance;
        AppMethodBeat.o(92880);
        return registry2;
    }

    public synchronized void startAll() {
        AppMethodBeat.i(92888);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1468923610")) {
            ipChange.ipc$dispatch("-1468923610", new Object[]{this});
            AppMethodBeat.o(92888);
            return;
        }
        HashMap<String, DownloadTask> hashMap = this.tasks;
        if (hashMap == null) {
            AppMethodBeat.o(92888);
            return;
        }
        for (DownloadTask downloadTask : hashMap.values()) {
            // Cancelled or finished tasks are skipped, so only tasks still pending are started
            // again.
            if (!downloadTask.isCancelled() && !downloadTask.isFinished()) {
                downloadTask.startDownload();
            }
        }
        AppMethodBeat.o(92888);
    }

    /**
     * str is the map key, and the remaining arguments except i2 reach the constructor only when no
     * task exists yet for that key. For example, two calls with key "a" but different URLs return
     * the same task, built with the first call's values, and call startDownload on it both times
     * unless it is cancelled.
     */
    public synchronized DownloadTask getOrCreate(String str, String str2, String str3, int i, boolean z, int i2, Activity activity, LoadCallback loadCallback) {
        DownloadTask downloadTask;
        AppMethodBeat.i(92883);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1592702099")) {
            DownloadTask downloadTask2 = (DownloadTask) ipChange.ipc$dispatch("1592702099", new Object[]{this, str, str2, str3, Integer.valueOf(i), Boolean.valueOf(z), Integer.valueOf(i2), activity, loadCallback});
            AppMethodBeat.o(92883);
            return downloadTask2;
        }
        downloadTask = this.tasks.get(str);
        if (downloadTask == null) {
            downloadTask = new DownloadTask(str, str2, str3, i, z, activity, loadCallback);
            this.tasks.put(str, downloadTask);
        }
        // The status is applied on every call and before the cancellation check, so that check
        // sees the status just set.
        downloadTask.updateStatus(i2);
        if (!downloadTask.isCancelled()) {
            downloadTask.startDownload();
        }
        AppMethodBeat.o(92883);
        return downloadTask;
    }

    public synchronized void clearAll() {
        AppMethodBeat.i(92890);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-787345791")) {
            ipChange.ipc$dispatch("-787345791", new Object[]{this});
            AppMethodBeat.o(92890);
            return;
        }
        HashMap<String, DownloadTask> hashMap = this.tasks;
        if (hashMap == null) {
            AppMethodBeat.o(92890);
            return;
        }
        // Each task is cancelled before the map is cleared, so dropped entries don't keep running,
        // and a later getOrCreate with the same key builds a new task.
        for (DownloadTask downloadTask : hashMap.values()) {
            downloadTask.cancelDownload();
        }
        this.tasks.clear();
        AppMethodBeat.o(92890);
    }
}
