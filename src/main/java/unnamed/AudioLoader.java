/*
 * Loads IM audio files: load turns a URL into a cache key, answers at once when the cache already
 * has a path, and otherwise creates or joins a DownloadTask kept in the shared tasks map under
 * that key. Tasks run through DownloadExecutor, which queues work once three downloads are counted
 * as active and starts the next as each one ends. A running task fetches the file, marks itself
 * finished and removes its key before reporting, so later callers start a new task instead of
 * joining one that is already notifying. Success, progress and error go to the first callback and
 * then to every joined listener, inline on the main looper and through UiExecutor.post from other
 * threads.
 */
package unnamed;

import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.ark.AIMMediaService;
import com.autonavi.utils.os.UiExecutor;
import com.talvovo.dingTalk.im.IMException;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class AudioLoader {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed loader
     * to other threads.
     */
    public static volatile AudioLoader instance;

    public static AudioLoader getInstance() {
        AudioLoader instance0;
        AppMethodBeat.i(93064);
        // The outer check skips the lock once the instance exists; the inner one, under the lock,
        // stops two threads that both saw null from each creating a loader.
        if (AudioLoader.instance == null) {
            synchronized (AudioLoader.class) {
                if (AudioLoader.instance == null) {
                    AudioLoader.instance = new AudioLoader();
                }
            }
        }
        instance0 = AudioLoader.instance;
        AppMethodBeat.o(93064);
        return instance0;
    }

    public AudioCache cache;
    public DownloadExecutor executor;
    public AIMEngineHolder imSession;

    public AudioLoader() {
        super();
        // The deduplication map is assigned here; load and every DownloadTask lock on this same
        // map.
        this.tasks = new HashMap<String, DownloadTask>();
        AppMethodBeat.i(93062);
        this.cache = AudioCache.getInstance();
        this.imSession = IMService.getInstance().getAimServices();
        this.executor = new DownloadExecutor();
        AppMethodBeat.o(93062);
    }

    /**
     * Runs at most three downloads at a time; further tasks wait in a queue
     * until a running one finishes.
     */
    public class DownloadExecutor extends ThreadPoolExecutor {
        /**
         * Number of tasks between beforeExecute and afterExecute; read and written only under the
         * executor's monitor, which submitOrQueue also holds.
         */
        public int activeCount;
        /**
         * Tasks that arrived while the count was at three or more, taken out one at a time in
         * afterExecute.
         */
        public ConcurrentLinkedQueue<DownloadTask> pending;

        public DownloadExecutor() {
            // With zero core threads and a SynchronousQueue, each submit goes straight to an idle
            // worker or a new thread, and idle workers end after 60 seconds; the limit of three
            // comes from activeCount, not from the pool size.
            super(0, 2147483647, 60, TimeUnit.SECONDS, new SynchronousQueue(), new ThreadFactory() {
                public AtomicInteger counter;

                {
                    AppMethodBeat.i(80445);
                    this.counter = new AtomicInteger(0);
                    AppMethodBeat.o(80445);
                }

                @Override
                public Thread newThread(@NonNull Runnable runnable) {
                    com.tencent.matrix.trace.core.AppMethodBeat.i(80448);
                    // Threads are named im_audio_download1, im_audio_download2 and so on, because
                    // incrementAndGet returns 1 first.
                    Thread thread = new Thread(runnable, "im_audio_download" + this.counter.incrementAndGet());
                    AppMethodBeat.o(80448);
                    return thread;
                }
            });
            AppMethodBeat.i(87150);
            this.pending = new ConcurrentLinkedQueue<DownloadTask>();
            AppMethodBeat.o(87150);
        }

        @Override
        public void afterExecute(Runnable runnable, Throwable throwable) {
            AppMethodBeat.i(87158);
            super.afterExecute(runnable, throwable);
            synchronized (this) {
                // The decrement and the poll share one lock so submitOrQueue sees the lowered
                // count; with three active and two waiting, the count drops to 2 and the head of
                // pending is submitted while the other stays queued.
                this.activeCount = this.activeCount - 1;
                // start the next waiting task, if any
                this.submitOrQueue(this.pending.poll());
            }
            AppMethodBeat.o(87158);
        }

        @Override
        public void beforeExecute(Thread thread, Runnable runnable) {
            AppMethodBeat.i(87155);
            synchronized (this) {
                // The count rises on the worker thread when the task starts, so a task that has
                // been submitted but has not started is not counted yet.
                this.activeCount = this.activeCount + 1;
            }
            super.beforeExecute(thread, runnable);
            AppMethodBeat.o(87155);
        }

        public synchronized void submitOrQueue(DownloadTask downloadTask) {
            AppMethodBeat.i(87153);
            // A null argument comes from afterExecute polling an empty queue, and it is ignored.
            if (downloadTask == null) {
                AppMethodBeat.o(87153);
                return;
            }
            if (this.activeCount >= 3) {
                this.pending.add(downloadTask);
            }
            else {
                this.submit(downloadTask);
            }
            AppMethodBeat.o(87153);
        }
    }

    /**
     * Downloads one audio file and notifies the first callback plus any
     * callbacks that joined while the download was running.
     */
    public class DownloadTask implements Runnable {
        /**
         * Callbacks that joined after the first; null until addListener adds one, and written only
         * under the tasks lock.
         */
        public CopyOnWriteArraySet<ConvProgressCallback> listeners;
        /**
         * Set in finish under the tasks lock; once it is true, addListener refuses new callbacks.
         */
        public boolean finished;
        public ProgressListener2 progressListener;
        public final Map<String, DownloadTask> tasks;
        public String url;
        public String key;
        public ConvProgressCallback callback;

        public DownloadTask(@NonNull Map<String, DownloadTask> map, @NonNull String url, @NonNull String key, @NonNull ConvProgressCallback callback) {
            super();
            // Each progress event passes the current listeners field, so a callback that joins
            // mid-download gets the progress reported after it joined.
            this.progressListener = new ProgressListener2() {
                @Override
                public void onProgress(long sent, long total) {
                    AppMethodBeat.i(73093);
                    postProgress(sent, total, DownloadTask.this.callback, DownloadTask.this.listeners);
                    AppMethodBeat.o(73093);
                }
            };
            AppMethodBeat.i(91717);
            this.tasks = map;
            this.url = url;
            this.key = key;
            this.callback = callback;
            AppMethodBeat.o(91717);
        }

        /** Returns false if the task has already finished and can no longer take listeners. */
        public boolean addListener(@NonNull ConvProgressCallback callback) {
            AppMethodBeat.i(91721);
            // Locking on the shared map orders this check against finish and against load's
            // lookup, so a callback either joins before the task finishes or is refused.
            synchronized (this.tasks) {
                if (this.finished) {
                    AppMethodBeat.o(91721);
                    return false;
                }
                if (this.listeners == null) {
                    this.listeners = new CopyOnWriteArraySet<ConvProgressCallback>();
                }
                this.listeners.add(callback);
                AppMethodBeat.o(91721);
                return true;
            }
        }

        /**
         * Setting finished and removing the key in one lock lets the next load for this key create
         * a new task rather than join this one.
         */
        public final void finish() {
            AppMethodBeat.i(91737);
            synchronized (this.tasks) {
                this.finished = true;
                this.tasks.remove(this.key);
            }
            AppMethodBeat.o(91737);
        }

        @Override
        public void run() {
            String imageFile;
            AppMethodBeat.i(91733);
            try {
                imageFile = AudioLoader.this.fetchAudioFile(this.url, this.key, this.progressListener);
                // finish runs before the result is posted, so the listeners set can no longer grow
                // while it is handed to postSuccess.
                this.finish();
                AudioLoader.this.postSuccess(imageFile, this.callback, this.listeners);
            }
            catch (IMException e) {
                this.finish();
                // On failure the task also leaves the map, so a later load for the same key
                // retries instead of joining a failed task.
                AudioLoader.this.postError(e, this.callback, this.listeners);
                Logger3.logDebug("IMImageLoader", "load image fail: " + e.toString());
            }
            AppMethodBeat.o(91733);
        }
    }

    /**
     * Calls the primary callback first, then each joined listener, and skips null entries in the
     * set.
     */
    public final void dispatchError(@NonNull IMException e, @Nullable ConvProgressCallback callback, @Nullable CopyOnWriteArraySet<ConvProgressCallback> set) {
        AppMethodBeat.i(93091);
        if (callback != null) {
            callback.onError(e);
        }
        if (set != null && !set.isEmpty()) {
            for (Object o : set) {
                if (o != null) {
                    ((ConvProgressCallback)o).onError(e);
                }
            }
        }
        AppMethodBeat.o(93091);
    }

    public final void postError(@NonNull IMException e, @Nullable ConvProgressCallback callback, @Nullable CopyOnWriteArraySet<ConvProgressCallback> set) {
        AppMethodBeat.i(93087);
        // On the main looper the dispatch runs inline; from a download thread it is wrapped in a
        // runnable and passed to UiExecutor.post with the same arguments.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            this.dispatchError(e, callback, set);
        }
        else {
            UiExecutor.post(new Runnable() {
                @Override
                public void run() {
                    AppMethodBeat.i(98410);
                    dispatchError(e, callback, set);
                    AppMethodBeat.o(98410);
                }
            });
        }
        AppMethodBeat.o(93087);
    }

    /**
     * Same order as dispatchError: the primary callback, then each joined listener, all with the
     * same count and total.
     */
    public final void dispatchProgress(long count, long total, @Nullable ConvProgressCallback callback, @Nullable CopyOnWriteArraySet<ConvProgressCallback> set) {
        AppMethodBeat.i(93083);
        if (callback != null) {
            callback.onProgress(count, total);
        }
        if (set != null && !set.isEmpty()) {
            for (ConvProgressCallback listener : set) {
                listener.onProgress(count, total);
            }
        }
        AppMethodBeat.o(93083);
    }

    public final void postProgress(long count, long total, @NonNull ConvProgressCallback callback, @Nullable CopyOnWriteArraySet<ConvProgressCallback> set) {
        AppMethodBeat.i(93081);
        // Each progress event raised off the main looper becomes its own posted runnable.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            this.dispatchProgress(count, total, callback, set);
        }
        else {
            UiExecutor.post(new Runnable() {
                @Override
                public void run() {
                    AppMethodBeat.i(98529);
                    dispatchProgress(count, total, callback, set);
                    AppMethodBeat.o(98529);
                }
            });
        }
        AppMethodBeat.o(93081);
    }

    /**
     * Hands the same file path to the primary callback and then to each joined listener.
     */
    public final void dispatchSuccess(@NonNull String s, @Nullable ConvProgressCallback callback, @Nullable CopyOnWriteArraySet<ConvProgressCallback> set) {
        AppMethodBeat.i(93078);
        if (callback != null) {
            callback.onSuccess(s);
        }
        if (set != null && !set.isEmpty()) {
            for (ConvProgressCallback listener : set) {
                listener.onSuccess(s);
            }
        }
        AppMethodBeat.o(93078);
    }

    public final void postSuccess(@NonNull String s, @NonNull ConvProgressCallback callback, @Nullable CopyOnWriteArraySet<ConvProgressCallback> set) {
        AppMethodBeat.i(93076);
        // load calls this with a null set on a cache hit, so only the caller's callback is
        // notified.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            this.dispatchSuccess(s, callback, set);
        }
        else {
            UiExecutor.post(new Runnable() {
                @Override
                public void run() {
                    AppMethodBeat.i(96649);
                    dispatchSuccess(s, callback, set);
                    AppMethodBeat.o(96649);
                }
            });
        }
        AppMethodBeat.o(93076);
    }

    public String getCachePath(String url) {
        AppMethodBeat.i(93074);
        // Stripping the im_ prefix makes im_abc and abc resolve to the same key.
        if (url.startsWith("im_")) {
            url = url.substring(3);
        }
        AIMMediaService mediaService = this.imSession.mediaService;
        if (mediaService == null) {
            // Without a media service no key can be derived, so an empty string is returned and
            // only a log line records the failure.
            Logger3.logDebug("IMImageLoader", new IMException(-4, String.format("%s, you are not login.", "load audio fail, url: " + url)).toString());
            AppMethodBeat.o(93074);
            return "";
        }
        // The key is built from the URL's constant part as returned by the media service, so URLs
        // with matching constant parts share one cache entry.
        String key = StreamUtils.toCacheKey(mediaService.GetUrlConstantPart(url));
        String path = this.cache.getPath(key);
        AppMethodBeat.o(93074);
        return path;
    }

    public void load(@NonNull String s, @NonNull ConvProgressCallback callback) {
        AppMethodBeat.i(93070);
        if (s.startsWith("im_")) {
            s = s.substring(3);
        }
        final AIMMediaService mediaService = this.imSession.mediaService;
        if (mediaService == null) {
            final IMException e = new IMException(-4, String.format("%s, you are not login.", "load audio fail, url: " + s));
            // This error goes to the callback directly on the calling thread, not through
            // postError.
            callback.onError(e);
            Logger3.logDebug("IMImageLoader", e.toString());
            AppMethodBeat.o(93070);
            return;
        }
        final String key = StreamUtils.toCacheKey(mediaService.GetUrlConstantPart(s));
        final String path = this.cache.getPath(key);
        // A non-empty cached path answers at once, and no task or executor is involved.
        if (!TextUtils.isEmpty(path)) {
            this.postSuccess(path, callback, null);
            AppMethodBeat.o(93070);
            return;
        }
        DownloadTask downloadTask;
        synchronized (this.tasks) {
            downloadTask = this.tasks.get(key);
            // join a running download for the same key if it still accepts listeners
            if (downloadTask != null) {
                if (downloadTask.addListener(callback)) {
                    AppMethodBeat.o(93070);
                    return;
                }
            }
            // Registered before the lock is released, so concurrent loads for the same key find
            // this task and join it.
            downloadTask = new DownloadTask(this.tasks, s, key, callback);
            this.tasks.put(key, downloadTask);
        }
        // Submitted outside the tasks lock; the executor's own lock decides whether it starts now
        // or waits in pending.
        this.executor.submitOrQueue(downloadTask);
        AppMethodBeat.o(93070);
    }

    @NonNull
    public final String fetchAudioFile(@NonNull String s, @NonNull String mediaKey, ProgressListener2 listener) throws IMException {
        AppMethodBeat.i(93097);
        // A second cache lookup, here with getCachedPath, runs on the worker thread before any
        // download; a non-empty result is returned as the path.
        String path = this.cache.getCachedPath(mediaKey);
        if (!TextUtils.isEmpty(path)) {
            AppMethodBeat.o(93097);
            return path;
        }
        // Progress from the download reaches the task's listener; a null path becomes IMException
        // code -9, which run turns into finish and postError.
        path = ImageDownloader.getInstance().download(s, mediaKey, listener);
        if (path == null) {
            IMException e = new IMException(-9, "audio load fetch server error, output path is null.");
            AppMethodBeat.o(93097);
            throw e;
        }
        // The path returned by saveSync is what callers receive, not the download's output path.
        mediaKey = this.cache.saveSync(mediaKey, path);
        AppMethodBeat.o(93097);
        return mediaKey;
    }

    /**
     * Keyed by cache key; every read and write, in load and in DownloadTask, happens while
     * synchronized on this map.
     */
    public final Map<String, DownloadTask> tasks;
}
