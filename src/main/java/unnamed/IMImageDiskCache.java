/*
 * Keeps bitmaps in a DiskLruCache under the app cache root, with one value per key, encoded as PNG
 * at quality 100 unless those fields are changed. The constructor starts a background thread that
 * resolves the directory, sizes the cache from the disk's capacity and opens it into the volatile
 * diskCache field. Until that thread finishes, or if opening fails, diskCache is null, so reads
 * return null and writes are skipped. getInputStream and putBitmap are synchronized on the
 * instance, so reads and writes through one object do not interleave.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.StatFs;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.core.network.impl.cache.impl.DiskLruCache;
import com.autonavi.core.network.impl.util.IOUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片磁盘缓存
 */
public class IMImageDiskCache {

    private static transient IpChange $ipChange;
    public volatile DiskLruCache diskCache;
    /**
     * Path relative to the cache root; when null or empty, getCacheDir uses media/image instead.
     */
    public String subDirectory;

    /**
     * compressFormat and compressQuality are passed unchanged to Bitmap.compress in putBitmap.
     */
    public Bitmap.CompressFormat compressFormat;
    public int compressQuality;

    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;

    /**
     * Cache size bounds in bytes: 2,097,152 and 31,457,280.
     */
    public static final int MIN_CACHE_SIZE = 2 * 1024 * 1024;
    public static final int MAX_CACHE_SIZE = 30 * 1024 * 1024;
    public IMImageDiskCache(Context context) {
        AppMethodBeat.i(85315);
        initDiskCache();
        this.compressFormat = DEFAULT_COMPRESS_FORMAT;
        this.compressQuality = 100;
        AppMethodBeat.o(85315);
    }

    /**
     * 取所在磁盘容量的 1%，并限制在 MIN_CACHE_SIZE 与 MAX_CACHE_SIZE 之间
     */
    @TargetApi(18)
    public final long calculateCacheSize(File dir) {
        AppMethodBeat.i(85334);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "492543513")) {
            long longValue = ((Long) ipChange.ipc$dispatch("492543513", new Object[]{this, dir})).longValue();
            AppMethodBeat.o(85334);
            return longValue;
        } else {
            // Starts at the minimum so that a StatFs failure (IllegalArgumentException, swallowed
            // below) still yields a usable size.
            long j = (long) MIN_CACHE_SIZE;
            try {
                StatFs statFs = new StatFs(dir.getAbsolutePath());
                // Block count times block size is the total capacity of the volume, not its free
                // space; these long getters need API 18, hence the TargetApi annotation.
                j = (statFs.getBlockCountLong() * statFs.getBlockSizeLong()) / 100;
            } catch (IllegalArgumentException e) {
            }
            // Clamps one percent of capacity into range: a 64 GB volume gives about 640 MB, which
            // is cut to 30 MiB, and a 100 MiB volume gives 1 MiB, which is raised to 2 MiB.
            long max = Math.max(Math.min(j, (long) MAX_CACHE_SIZE), (long) MIN_CACHE_SIZE);
            AppMethodBeat.o(85334);
            return max;
        }
    }

    public final File getCacheDir() {
        AppMethodBeat.i(85333);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1683391009")) {
            File file = (File) ipChange.ipc$dispatch("1683391009", new Object[]{this});
            AppMethodBeat.o(85333);
            return file;
        }
        String cacheRoot = FileUtils3.getCacheRoot();
        if (TextUtils.isEmpty(this.subDirectory)) {
            File file2 = new File(cacheRoot, "media" + File.separator + "image");
            AppMethodBeat.o(85333);
            return file2;
        }
        File file3 = new File(cacheRoot, this.subDirectory);
        AppMethodBeat.o(85333);
        return file3;
    }

    public synchronized InputStream getInputStream(String editKey) {
        AppMethodBeat.i(85325);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "422523603")) {
            InputStream inputStream = (InputStream) ipChange.ipc$dispatch("422523603", new Object[]{this, editKey});
            AppMethodBeat.o(85325);
            return inputStream;
        } else if (this.diskCache == null || TextUtils.isEmpty(editKey)) {
            AppMethodBeat.o(85325);
            return null;
        } else {
            try {
                DiskLruCache.Snapshot snapshot = this.diskCache.get(editKey);
                // Index 0 is the only value slot, because the cache is opened with one value per
                // entry; a null snapshot means a miss, and an IOException also yields null, so
                // callers cannot tell a miss from an error.
                InputStream inputStream2 = snapshot != null ? snapshot.getInputStream(0) : null;
                AppMethodBeat.o(85325);
                return inputStream2;
            } catch (IOException e) {
                AppMethodBeat.o(85325);
                return null;
            }
        }
    }

    public final void initDiskCache() {
        AppMethodBeat.i(85320);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "743217694")) {
            ipChange.ipc$dispatch("743217694", new Object[]{this});
            AppMethodBeat.o(85320);
            return;
        }
        // Opening touches the disk, so it runs on a separate named thread and the constructor
        // returns right away.
        new Thread(new Runnable() {

            private static transient IpChange $ipChange;

            @Override
            public void run() {
                AppMethodBeat.i(90259);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "181398078")) {
                    ipChange.ipc$dispatch("181398078", new Object[]{this});
                    AppMethodBeat.o(90259);
                    return;
                }
                try {
                    File resolveCacheDir = IMImageDiskCache.this.getCacheDir();
                    // This volatile assignment is the only place diskCache is set, and it
                    // publishes the opened cache to the other threads.
                    IMImageDiskCache.this.diskCache = DiskLruCache.open(resolveCacheDir, 1, 1, IMImageDiskCache.this.calculateCacheSize(resolveCacheDir), 2000);
                } catch (IOException e) {
                    Logger3.logDebug("IMImageDiskCache", "init error: " + e.getMessage());
                }
                AppMethodBeat.o(90259);
            }
        }, "IMImageDiskCache").start();
        AppMethodBeat.o(85320);
    }

    public synchronized void putBitmap(String cacheKey, Bitmap bitmap) throws IOException {
        AppMethodBeat.i(85323);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1190540173")) {
            ipChange.ipc$dispatch("-1190540173", new Object[]{this, cacheKey, bitmap});
            AppMethodBeat.o(85323);
        } else if (this.diskCache == null || TextUtils.isEmpty(cacheKey)) {
            AppMethodBeat.o(85323);
        } else {
            // A null editor means this key cannot be written now; the bitmap is dropped silently.
            DiskLruCache.Editor edit = this.diskCache.edit(cacheKey);
            if (edit == null) {
                AppMethodBeat.o(85323);
                return;
            }
            BufferedOutputStream bufferedOutputStream = null;
            boolean compress;
            try {
                bufferedOutputStream = new BufferedOutputStream(edit.newOutputStream(0), 32768);
                compress = bitmap.compress(this.compressFormat, this.compressQuality, bufferedOutputStream);
            } catch (Throwable e) {
                if (bufferedOutputStream != null) {
                    IOUtils.closeQuietly(bufferedOutputStream);
                }
                try {
                    edit.abort();
                } catch (Exception ignored) {
                }
                AppMethodBeat.o(85323);
                throw e;
            }
            // The stream is closed before commit so the 32 KB buffer is flushed into the entry; if
            // compress returns false, the edit is aborted instead.
            IOUtils.closeQuietly(bufferedOutputStream);
            if (compress) {
                edit.commit();
            } else {
                edit.abort();
            }
            AppMethodBeat.o(85323);
        }
    }
}
