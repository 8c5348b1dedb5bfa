/*
 * Keeps audio files in a disk LRU cache under the media/audio folder of the root directory
 * returned by FileUtils3, using one lazily created shared instance. Writes go from saveSync
 * through saveFileToCache to copyFileToStream. The source file is copied into value 0 of the key's
 * entry and committed, and then the source is deleted in the background. Reads go through getPath
 * or getCachedPath to getFromDiskCache. The static prepared flag, set by initCache under lock,
 * tells every method whether diskCache has been opened. Until then, getPath only probes the folder
 * on disk directly.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.core.network.impl.cache.impl.DiskLruCache;
import com.autonavi.utils.io.FileUtil;
import com.autonavi.utils.io.IOUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class AudioCache {
    /**
     * When AndroidInstantRuntime reports support for a method's string id, the method passes its
     * arguments to this object and returns that result instead of running its own body.
     */
    private static transient IpChange $ipChange;
    /**
     * Null until initCache opens the cache successfully. The reads and writes that use it check
     * for null and return "" in that case.
     */
    public DiskLruCache diskCache;
    /**
     * Set once in the constructor from getAudioDir, so it is null when the folder could not be
     * created.
     */
    public volatile String cacheDir;
    public static volatile AudioCache instance;
    /**
     * Zero-length array used only as the monitor that serializes initCache.
     */
    public static final byte[] lock = new byte[0];
    /**
     * Static, so shared by all instances. It becomes true only after DiskLruCache.open returns, so
     * a failed open leaves it false and the next initCache call tries again.
     */
    public static volatile boolean prepared;

    public static AudioCache getInstance() {
        // Each method brackets its body with AppMethodBeat.i and AppMethodBeat.o using the same
        // number. Every return path, including the rethrow after a Throwable, calls o exactly
        // once.
        AppMethodBeat.i(90818);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-720235098")) {
            AudioCache audioCache = (AudioCache) ipChange.ipc$dispatch("-720235098", new Object[0]);
            AppMethodBeat.o(90818);
            return audioCache;
        }
        // Double-checked locking: the volatile instance is read without a lock first. Only a null
        // result takes the class lock and checks again, so concurrent first calls build a single
        // AudioCache.
        if (instance == null) {
            synchronized (AudioCache.class) {
                try {
                    if (instance == null) {
                        instance = new AudioCache();
                    }
                } catch (Throwable throwable) {
                    AppMethodBeat.o(90818);
                    throw throwable;
                }
            }
        }
        AudioCache current = instance;
        AppMethodBeat.o(90818);
        return current;
    }

    public AudioCache() {
        AppMethodBeat.i(90830);
        // The folder is resolved, and created if needed, at construction, but the cache itself is
        // opened later by initCache.
        this.cacheDir = getAudioDir();
        AppMethodBeat.o(90830);
    }

    public final String getAudioDir() {
        AppMethodBeat.i(90831);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "641186097")) {
            String dispatched = (String) ipChange.ipc$dispatch("641186097", new Object[]{this});
            AppMethodBeat.o(90831);
            return dispatched;
        }
        String rootDir = FileUtils3.getRootDir();
        File file = new File(rootDir, "media" + File.separator + "audio");
        // exists() is tried first so an existing folder skips mkdirs. If the folder neither exists
        // nor can be created, the method logs and returns null.
        if (file.exists() || file.mkdirs()) {
            String absolutePath = file.getAbsolutePath();
            AppMethodBeat.o(90831);
            return absolutePath;
        }
        Logger3.logDebug("IMAudioCache", "getAudioPath() mkdirs error.");
        AppMethodBeat.o(90831);
        return null;
    }

    public String getPath(String key) {
        AppMethodBeat.i(90824);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-71508511")) {
            String dispatched = (String) ipChange.ipc$dispatch("-71508511", new Object[]{this, key});
            AppMethodBeat.o(90824);
            return dispatched;
        } else if (!prepared) {
            Logger3.logDebug("IMAudioCache", "getFromMemory() cache has not prepare!!!");
            // Cache not opened yet: look for the entry's first value file directly on disk
            File file = new File(this.cacheDir, key + "0");
            if (file.exists()) {
                String absolutePath = file.getAbsolutePath();
                AppMethodBeat.o(90824);
                return absolutePath;
            }
            AppMethodBeat.o(90824);
            return "";
        } else {
            String fromDiskCache = getFromDiskCache(key);
            AppMethodBeat.o(90824);
            return fromDiskCache;
        }
    }

    /**
     * Returns the absolute path of value 0 for the key. It returns "" when the cache is not open,
     * the key is missing, the file is gone or the lookup throws, and it never returns null.
     */
    public final String getFromDiskCache(String key) {
        String path;
        AppMethodBeat.i(90827);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1468770530")) {
            String dispatched = (String) ipChange.ipc$dispatch("1468770530", new Object[]{this, key});
            AppMethodBeat.o(90827);
            return dispatched;
        }
        SystemClock.elapsedRealtime();
        DiskLruCache cache = this.diskCache;
        if (cache == null) {
            AppMethodBeat.o(90827);
            return "";
        }
        String result = "";
        try {
            DiskLruCache.Snapshot snapshot = cache.get(key);
            if (snapshot == null) {
                path = "";
            } else {
                File file = snapshot.getFile(0);
                if (file == null || !file.exists()) {
                    path = "";
                } else {
                    path = file.getAbsolutePath();
                }
            }
            result = path;
        } catch (IOException e) {
            Logger3.logDebug("IMAudioCache", "getInner() error:" + Log.getStackTraceString(e));
        }
        // Logged for every lookup that reached the cache, hits and misses alike. The closed-cache
        // case has already returned above without logging.
        Logger3.logWarn("IMAudioCache", "get() key:" + key + ",path:" + result);
        AppMethodBeat.o(90827);
        return result;
    }

    public String getCachedPath(@Nullable String key) {
        AppMethodBeat.i(90823);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1554462991")) {
            String dispatched = (String) ipChange.ipc$dispatch("-1554462991", new Object[]{this, key});
            AppMethodBeat.o(90823);
            return dispatched;
        } else if (!prepared) {
            // Opens the cache on first use, so this first call can block on disk I/O. If the open
            // fails, diskCache stays null and the lookup returns "".
            initCache();
            String fromDiskCache = getFromDiskCache(key);
            AppMethodBeat.o(90823);
            return fromDiskCache;
        } else {
            String fromDiskCache2 = getFromDiskCache(key);
            AppMethodBeat.o(90823);
            return fromDiskCache2;
        }
    }

    public final void initCache() {
        AppMethodBeat.i(90828);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-686452627")) {
            ipChange.ipc$dispatch("-686452627", new Object[]{this});
            AppMethodBeat.o(90828);
            return;
        }
        // The elapsed time is logged even when the cache was already prepared, in which case it
        // measures only the flag check.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Checked once without the lock as the fast path and again inside it, so two threads
        // racing here open the cache only once.
        if (!prepared) {
            byte[] cacheLock = lock;
            synchronized (cacheLock) {
                try {
                    if (!prepared) {
                        try {
                            // The rest of the class reads and writes only value index 0 of each
                            // entry.
                            this.diskCache = DiskLruCache.open(new File(this.cacheDir), 1, 1, 31457280L, 3000);
                            prepared = true;
                        } catch (IOException e) {
                            Logger3.logDebug("IMAudioCache", "init() error:" + Log.getStackTraceString(e));
                        }
                    }
                } catch (Throwable throwable) {
                    AppMethodBeat.o(90828);
                    throw throwable;
                }
            }
        }
        Logger3.logWarn("IMAudioCache", "prepareLoadFile() time:" + (SystemClock.elapsedRealtime() - elapsedRealtime));
        AppMethodBeat.o(90828);
    }

    public String saveSync(@NonNull String key, @NonNull String filePath) {
        AppMethodBeat.i(90820);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1373465840")) {
            String dispatched = (String) ipChange.ipc$dispatch("1373465840", new Object[]{this, key, filePath});
            AppMethodBeat.o(90820);
            return dispatched;
        } else if (TextUtils.isEmpty(key) || TextUtils.isEmpty(filePath)) {
            Logger3.logDebug("IMAudioCache", "saveSync() param error,key:" + key + ",filePath:" + filePath);
            AppMethodBeat.o(90820);
            return "";
        } else {
            // Running on the main thread is only logged; the copy still runs on the calling
            // thread.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                Logger3.logDebug("IMAudioCache", " saveSync() please call this method in child thread,key:" + key + ",filePath:" + filePath);
            }
            String saveFileToCache = saveFileToCache(key, filePath);
            AppMethodBeat.o(90820);
            return saveFileToCache;
        }
    }

    public final boolean copyFileToStream(OutputStream outputStream, String filePath) {
        AppMethodBeat.i(90832);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-789709542")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-789709542", new Object[]{this, outputStream, filePath})).booleanValue();
            AppMethodBeat.o(90832);
            return booleanValue;
        }
        // Succeeds only when the number of bytes copied equals the source file's length. For
        // example, a 4096-byte file that copies only 4000 bytes returns false, and the caller
        // aborts the edit.
        File file = new File(filePath);
        try {
            long copyLarge = IOUtil.copyLarge(FileUtil.openInputStream(file), outputStream);
            if (copyLarge != file.length()) {
                Logger3.logDebug("IMAudioCache", "writeDisk() error srcSize:" + file.length() + ",copySize:" + copyLarge);
                AppMethodBeat.o(90832);
                return false;
            }
            AppMethodBeat.o(90832);
            return true;
        } catch (IOException e) {
            Logger3.logDebug("IMAudioCache", "writeDisk() error:" + Log.getStackTraceString(e));
            AppMethodBeat.o(90832);
            return false;
        }
    }

    public final String saveFileToCache(@NonNull String key, @NonNull String filePath) {
        AppMethodBeat.i(90826);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1978214481")) {
            String dispatched = (String) ipChange.ipc$dispatch("-1978214481", new Object[]{this, key, filePath});
            AppMethodBeat.o(90826);
            return dispatched;
        }
        SystemClock.elapsedRealtime();
        String resultPath = "";
        try {
            final File file = new File(filePath);
            // A missing path or a directory returns "" without opening the cache.
            if (!file.exists() || file.isDirectory()) {
                Logger3.logDebug("IMAudioCache", "writeInner() file not exits,key:" + key + ",filePath:" + filePath);
                AppMethodBeat.o(90826);
                return "";
            }
            // A write can be the first use of the cache, so it opens the cache here just as
            // getCachedPath does.
            if (!prepared) {
                initCache();
            }
            if (this.diskCache == null) {
                Logger3.logDebug("IMAudioCache", "writeInner() cache not open,key:" + key + ",filePath:" + filePath);
                AppMethodBeat.o(90826);
                return "";
            }
            // edit can return null. In that case nothing is copied or deleted, and the method
            // falls through to the final log and returns "".
            DiskLruCache.Editor edit = this.diskCache.edit(key);
            if (edit != null) {
                if (copyFileToStream(edit.newOutputStream(0), filePath)) {
                    edit.commit();
                    // The path is read back from a fresh snapshot after commit, so it names the
                    // file held by the cache rather than filePath.
                    resultPath = this.diskCache.get(key).getFile(0).getAbsolutePath();
                } else {
                    // An abort returns "" before the background delete below, so the source file
                    // is kept when its copy did not make it into the cache.
                    edit.abort();
                    Logger3.logDebug("IMAudioCache", "writeInner() abort key:" + key + ",filePath:" + filePath);
                    AppMethodBeat.o(90826);
                    return "";
                }
                // Remove the source file in the background once it has been handled
                TaskExecutor3.execute(new Runnable() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void run() {
                        AppMethodBeat.i(94037);
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "722429272")) {
                            ipChange.ipc$dispatch("722429272", new Object[]{this});
                            AppMethodBeat.o(94037);
                            return;
                        }
                        try {
                            FileUtil.deleteFile(file);
                        } catch (Exception e) {
                            Logger3.logDebug("IMAudioCache", "writeInner() deleteFile error:" + Log.getStackTraceString(e));
                        }
                        AppMethodBeat.o(94037);
                    }
                });
            }
        } catch (IOException e) {
            Logger3.logDebug("IMAudioCache", "writeInner() error:" + Log.getStackTraceString(e));
        }
        Logger3.logWarn("IMAudioCache", "writeInner() successful key:" + key + ",filePath:" + filePath + ",resultPath:" + resultPath);
        AppMethodBeat.o(90826);
        return resultPath;
    }
}
