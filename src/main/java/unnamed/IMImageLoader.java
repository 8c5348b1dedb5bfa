/*
 * Loads chat images by cache key and hands the decoded bitmap or GIF to callbacks on the main
 * thread. It checks the in-memory bitmap cache first, then the disk cache, and downloads only when
 * both miss. load() serves memory hits at once; otherwise it joins an in-flight LoadTask for the
 * same key or submits a new one to the executor. Each task runs loadBitmapSync, removes itself
 * from pendingTasks, then posts success or failure to its first callback and to any callbacks that
 * joined later. pendingTasks and each task's finished flag are guarded by the same map lock, so
 * callbacks can join a task only before it finishes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.ark.AIMMediaService;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.common.imageloader.ImageLoader;
import com.autonavi.common.imageloader.LruCache;
import com.autonavi.common.imageloader.MarkableInputStream;
import com.autonavi.core.network.impl.util.IOUtils;
import com.autonavi.utils.os.UiExecutor;
import com.talvovo.dingTalk.im.IMException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;

import pl.droidsonroids.gif.GifDrawable;

public class IMImageLoader {


    /**
     * The memory cache and executor come from ImageLoader.with(context). The session is captured
     * once here, and load() reads its mediaService on every call.
     */
    public IMImageLoader(Context context) {

        ImageLoader instance = ImageLoader.with(context);
        memoryCache = instance.getMemoryCache();
        diskCache = new IMImageDiskCache(context);
        executor = instance.getExecutorService();
        session = IMService.getInstance().getAimServices();
    }

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * loader to other threads.
     */
    public static volatile IMImageLoader instance;
    public LruCache                       memoryCache;
    public IMImageDiskCache               diskCache;
    public ExecutorService                executor;
    public AIMEngineHolder                session;
    /**
     * Holds one decoded form: bitmap for still images or gif for GIFs, with loadedFrom telling
     * which tier produced it.
     */
    public static class Result {
        public Bitmap             bitmap;
        public GifDrawable        gif;
        public ImageLoader.LoadedFrom loadedFrom;
    }
    /**
     * Maps stable key to in-flight task. It is also the lock object for each task's finished flag
     * and listener set.
     */
    public final Map<String, LoadTask> pendingTasks = new HashMap<>();


    public static IMImageLoader getInstance() {
        if (instance == null) {
            synchronized (IMImageLoader.class) {
                if (instance == null) {
                    // Built lazily with the application context, so the singleton does not hold an
                    // Activity.
                    instance = new IMImageLoader(AMapAppGlobal.getApplication());
                }
            }
        }
        return instance;
    }

    /**
     * One disk-or-network load for one cache key. listener is the callback that created the task,
     * and callbacks from later load() calls for the same key go into listeners.
     */
    public class LoadTask implements Runnable {
        public final Map<String, LoadTask> taskMap;
        public              String              url;
        public              String              cacheKey;
        public              ImageCallback2      listener;
        public CopyOnWriteArraySet<ImageCallback2> listeners;
        public              boolean             finished;

        public LoadTask(@NonNull Map<String, LoadTask> taskMap, @NonNull String url, @NonNull String cacheKey,
                        @NonNull ImageCallback2 listener) {
            this.taskMap = taskMap;
            this.url = url;
            this.cacheKey = cacheKey;
            this.listener = listener;
        }
        /**
         * Returns false once the task has finished, because a finished task will never notify
         * again; load() then starts a fresh task instead.
         */
        public boolean addListener(@NonNull ImageCallback2 listener) {
            synchronized (taskMap) {
                if (finished) {
                    return false;
                }
                if (listeners == null) {
                    listeners = new CopyOnWriteArraySet<>();
                }
                listeners.add(listener);
                return true;
            }
        }
        /**
         * Sets the flag and drops the map entry in one locked step, so afterwards no listener can
         * join and the next load() for this key starts a new task.
         */
        public final void markFinished() {
            synchronized (taskMap) {
                finished = true;
                taskMap.remove(cacheKey);
            }
        }

        @Override
        public void run() {
            try {
                Result result = loadBitmapSync(url, cacheKey);
                // Finishing before posting freezes the listener set, so every callback that joined
                // is in the set handed to postSuccess or postFailure.
                markFinished();
                postSuccess(result, listener, listeners);
            } catch (IMException e) {
                markFinished();
                postFailure(e, listener, listeners);
                Logger3.logDebug("IMImageLoader", "load image fail: " + e.toString());
            }
        }
    }

    public void load(@NonNull String url, @NonNull ImageCallback2 callback) {
        // For example "im_abc" becomes "abc", which is then both the download URL and the input
        // for the cache key.
        if (url.startsWith("im_")) {
            url = url.substring(3);
        }
        AIMMediaService mediaService = session.mediaService;
        if (mediaService == null) {
            // Fails synchronously on the caller's thread and queues nothing; the message reads
            // "load image fail, url: abc, you are not login."
            IMException exception = new IMException(-4, String.format("%s, you are not login.", "load image fail, url: " + url));
            callback.onLoadFailed(exception);
            Logger3.logDebug("IMImageLoader", exception.toString());
            return;
        }
        // The same key indexes the memory cache, the disk cache and pendingTasks, so URLs that
        // give the same GetUrlConstantPart result share one task and one cache entry.
        String stableKey = StreamUtils.toStableKey(mediaService.GetUrlConstantPart(url));
        Result result = getFromMemory(stableKey);
        if (result != null) {
            // Memory hits are always bitmaps; if load() runs on the main thread, the callback
            // fires before load() returns.
            postSuccess(result, callback, null);
            return;
        }
        LoadTask task;
        synchronized (pendingTasks) {
            task = pendingTasks.get(stableKey);
            // This is the same lock that addListener takes, and it is re-entrant. If the existing
            // task has already finished, a new task replaces it under the same key.
            if (task != null && task.addListener(callback)) {
                return;
            }
            task = new LoadTask(pendingTasks, url, stableKey, callback);
            pendingTasks.put(stableKey, task);
        }
        // Submitted outside the lock; the task is already in the map, so concurrent calls for the
        // key join it instead of loading again.
        executor.submit(task);
    }

    @NonNull
    public final Result loadBitmapSync(@NonNull String url, @NonNull String stableKey) throws IMException {
        InputStream inputStream = diskCache.getInputStream(stableKey);
        if (inputStream != null) {
            try {
                Result result = decodeStream(inputStream);
                result.loadedFrom = ImageLoader.LoadedFrom.DISK;
                saveToMemory(stableKey, result);
                return result;
            } catch (IOException e) {
                throw new IMException(-9, e.getMessage());
            } finally {
                IOUtils.closeQuietly(inputStream);
            }
        }
        ImageDownloader downloader = ImageDownloader.getInstance();
        // Reached only on a disk miss; a null path means the download produced no file.
        String outPath = downloader.download(url, stableKey);
        if (outPath == null) {
            throw new IMException(-9, "image load fetch server error, output path is null.");
        }
        final File outFile = new File(outPath);
        try {
            FileInputStream fis = new FileInputStream(outFile);
            Result result;
            try {
                result = decodeStream(fis);
            } finally {
                IOUtils.closeQuietly(fis);
            }
            result.loadedFrom = ImageLoader.LoadedFrom.NETWORK;
            saveToMemory(stableKey, result);
            saveToDisk(stableKey, result);
            // The downloaded file is only a staging copy. By this point the bitmap sits in both
            // caches, so the file is removed.
            FileUtils3.deleteFile(outFile);
            return result;
        } catch (FileNotFoundException e) {
            throw new IMException(-9, "image load out file is not exist.");
        } catch (IOException e) {
            throw new IMException(-9, e.getMessage());
        }
    }
    public final Result getFromMemory(@NonNull String key) {
        Bitmap    bitmap = memoryCache.get(key);
        if (bitmap != null) {
            Result result = new Result();
            result.bitmap = bitmap;
            result.loadedFrom = ImageLoader.LoadedFrom.MEMORY;
            return result;
        }
        return null;
    }
    public final void saveToMemory(@NonNull String key, @NonNull Result result) {
        Bitmap bitmap = result.bitmap;
        if (bitmap == null) {
            return;
        }
        memoryCache.set(key, bitmap);
    }
    /**
     * A write failure is only logged; the load still succeeds with the decoded result.
     */
    public final void saveToDisk(@NonNull String stableKey, @NonNull Result result) {
        Bitmap bitmap = result.bitmap;
        if (bitmap == null) {
            return;
        }
        try {
            diskCache.putBitmap(stableKey, bitmap);
        } catch (IOException e) {
            Logger3.logDebug("IMImageLoader", "save to disk fail, stableKey：" + stableKey);
        }
    }

    /**
     * 解析Stream,通过Stream读头判断是否是GIF，返回Result;
     */
    public static Result decodeStream(InputStream is) throws IOException {
        // The mark allows up to 1024 bytes to be read and then rewound, and disabling expiry keeps
        // it valid while isGif sniffs the header. reset then returns to the start, so the chosen
        // decoder sees the whole stream.
        MarkableInputStream inputStream = new MarkableInputStream(is);
        inputStream.allowMarksToExpire(false);
        long mark = inputStream.savePosition(1024);
        boolean isGif = StreamUtils.isGif(inputStream);
        inputStream.reset(mark);
        if (isGif) {
            GifDrawable gif = decodeGif(inputStream);
            Result result = new Result();
            result.gif = gif;
            return result;
        }
        Bitmap bitmap = decodeBitmap(inputStream);
        Result result = new Result();
        result.bitmap = bitmap;
        return result;
    }

    /*
     * 将Stream转成Gif
     */
    public static GifDrawable decodeGif(@NonNull InputStream inputStream) throws IOException {
        byte[] bytes = StreamUtils.readBytes(inputStream);
        return new GifDrawable(bytes);
    }

    /*
     * 将Stream转成Bitmap
     */
    public static Bitmap decodeBitmap(@NonNull MarkableInputStream inputStream) throws IOException {
        byte[] bytes;
        try {
            bytes = StreamUtils.readBytes(inputStream);
        } catch (OutOfMemoryError error) {
            System.gc();
            throw new IOException("Failed to decode stream, oom.");
        }
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (OutOfMemoryError error) {
            System.gc();
            throw new IOException("Failed to decode stream, oom.");
        }
        // decodeByteArray returns null for data it cannot decode, and that case is treated as a
        // failure too.
        if (bitmap == null) {
            throw new IOException("Failed to decode stream.");
        }
        return bitmap;
    }




    // ------------------------ notify ------------------------

    /**
     * 将成功的结果Post到主线程，如果外部有多个listener，则回调到listeners。
     */
    public final void postSuccess(@NonNull final Result result , @NonNull ImageCallback2 listener, @Nullable CopyOnWriteArraySet<ImageCallback2> listeners){
        // Callers on the main thread get the callback synchronously; worker threads post it
        // through UiExecutor.
        if(Looper.getMainLooper() == Looper.myLooper()){
            notifySuccess(result, listener, listeners);
        }else{
            UiExecutor.post(new Runnable() {
                @Override
                public void run() {
                    notifySuccess(result, listener, listeners);
                }
            });
        }
    }

    /**
     * 将失败的结果Post到主线程，回调到外部的Listener.
     * @see IMImageLoader#postSuccess
     */
    public final void postFailure(@NonNull final IMException exception, @Nullable ImageCallback2 listener, @Nullable CopyOnWriteArraySet<ImageCallback2> listeners){
        if(Looper.getMainLooper() == Looper.myLooper()){
            notifyFailure(exception, listener, listeners);
        }else{
            UiExecutor.post(new Runnable() {
                @Override
                public void run() {
                    notifyFailure(exception, listener, listeners);
                }
            });
        }
    }

    /**
     * 成功加载后在主线程回调
     * @see IMImageLoader#postSuccess
     */
    public final void notifySuccess(@NonNull Result result , @Nullable ImageCallback2 listener, @Nullable CopyOnWriteArraySet<ImageCallback2> listeners){
        if(listener != null){
            notifyLoaded(result, listener);
        }
        if (listeners != null && !listeners.isEmpty()) {
            for (ImageCallback2 l : listeners) {
                if (l != null) {
                    notifyLoaded(result, l);
                }
            }
        }
    }
    /**
     * 成功加载后在主线程，回调到Listener.
     * @see IMImageLoader#notifySuccess
     */
    public final void notifyLoaded(@NonNull Result result, @NonNull ImageCallback2 l) {
        // The bitmap takes precedence; otherwise the gif is passed on, which is the only other
        // form a Result holds.
        if (result.bitmap != null) {
            l.onBitmapLoaded(result.bitmap);
        } else {
            l.onGifLoaded(result.gif);
        }
    }

    /**
     * 失败在主线程回调
     * @see IMImageLoader#postFailure
     */
    public final void notifyFailure(@NonNull IMException exception , @Nullable ImageCallback2 listener, @Nullable CopyOnWriteArraySet<ImageCallback2> listeners){
        if(listener != null){
            listener.onLoadFailed(exception);
        }
        if (listeners != null && !listeners.isEmpty()) {
            for (ImageCallback2 l : listeners) {
                if (l != null) {
                    l.onLoadFailed(exception);
                }
            }
        }
    }

}
