/*
 * Reports Android device and app state for the location code: wall-clock and boot clocks, free
 * space on internal and external storage, the primary CPU ABI, battery level and the native
 * library directory. It also builds class loaders, copies bundled assets to disk and turns
 * listener objects into Android broadcast receivers. The static cpuAbi caches the reflected ABI
 * across instances, and the receivers map ties each listener to its receiver, so
 * unregisterReceiver can find what registerReceiver created. Most queries use ContextHolder's
 * context, while receivers are registered and unregistered on AmapContext's context.
 */
package com.amap.location.platform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;

import com.amap.location.device.ContextHolder;
import com.amap.location.support.AmapContext;
import com.amap.location.support.common.IBroadcastListener;
import com.amap.location.support.common.IPlatformStatus;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.util.IOUtils;
import com.amap.location.support.util.TextUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Android平台内部获取状态
 *
 */

public class PhonePlatformStatus implements IPlatformStatus {

    /**
     * Cached result of getPrimaryCpuAbi; "unknow" means not yet read, and it stays so if the
     * reflection fails, so the next call tries again.
     */
    private static String cpuAbi = "unknow";

    /**
     * 保存广播监听器对应的接收器
     */
    private Map<IBroadcastListener, BroadcastReceiver> receivers;

    public PhonePlatformStatus() {
        // Every method pairs AppMethodBeat.i with AppMethodBeat.o using one id, and each return
        // path calls o before returning so the trace pairs stay balanced.
        AppMethodBeat.i(64278);
        // Keyed by the listener object, so registerReceiver can reject a listener already present
        // and unregisterReceiver can find its receiver.
        receivers = new ConcurrentHashMap<IBroadcastListener, BroadcastReceiver>();
        AppMethodBeat.o(64278);
    }

    @Override
    public long getCurrentTimeMillis() {
        AppMethodBeat.i(64286);
        long currentTime = System.currentTimeMillis();
        AppMethodBeat.o(64286);
        return currentTime;
    }

    /**
     * Both clock setters do nothing, so the getters always report the system clocks.
     */
    @Override
    public void setCurrentTimeMillis(long l) {
    }

    @Override
    public long getElapsedRealtime() {
        AppMethodBeat.i(64287);
        long time = SystemClock.elapsedRealtime();
        AppMethodBeat.o(64287);
        return time;
    }

    @Override
    public void setElapsedRealtime(long l) {
    }

    /**
     * 获取SD卡可用空间
     */
    @Override
    public long getSdcardAvailableSpace() {
        AppMethodBeat.i(64281);
        // An unmounted card gives 0, the same value getAvailableBytes returns on failure.
        if (!isExternalStorageWritable()) {
            AppMethodBeat.o(64281);
            return 0;
        }
        // Measures the volume that holds the app's external files directory.
        long availableBytes = getAvailableBytes(ContextHolder.getContext().getExternalFilesDir(null));
        AppMethodBeat.o(64281);
        return availableBytes;
    }

    /**
     * 获取系统可用空间
     */
    @Override
    public long getSystemAvailableSpace() {
        AppMethodBeat.i(64280);
        // Measures the volume that holds the app's internal files directory.
        long availableBytes = getAvailableBytes(ContextHolder.getContext().getFilesDir());
        AppMethodBeat.o(64280);
        return availableBytes;
    }


    /**
     * 检查sd卡是否可用
     */
    @Override
    public boolean isExternalStorageWritable() {
        AppMethodBeat.i(64284);
        String state = Environment.getExternalStorageState();
        // Only a read-write mount counts; a read-only mount returns false.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            AppMethodBeat.o(64284);
            return true;
        }
        AppMethodBeat.o(64284);
        return false;
    }

    @Override
    public String getPrimaryCpuAbi() {
        AppMethodBeat.i(64291);
        // Reflection runs only on API 21 and later and only while the cache is unset; below API 21
        // the result is always "unknow".
        if ("unknow".equals(cpuAbi) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                ApplicationInfo info = ContextHolder.getContext().getApplicationInfo();
                Class<?> cls = Class.forName(ApplicationInfo.class.getName());
                // primaryCpuAbi is a hidden field of ApplicationInfo, read by reflection. If it
                // holds null, the cache becomes null, and later calls return null without
                // retrying, because "unknow".equals(null) is false.
                Field field = cls.getDeclaredField("primaryCpuAbi");
                field.setAccessible(true);
                cpuAbi = (String) field.get(info);
            } catch (Throwable e) {
                ALLog.e("PhonePlatformStatus", "get cpu type error ", e);
            }
        }
        String str = cpuAbi;
        AppMethodBeat.o(64291);
        return str;
    }

    /**
     * 获取可用空间
     */
    private static long getAvailableBytes(File file) {
        AppMethodBeat.i(64321);
        try {
            // Free bytes are block size times free blocks, e.g. 4096 × 1000 = 4,096,000.
            android.os.StatFs stat = new android.os.StatFs(file.getAbsolutePath());
            // API 18 and later have long getters. The older branch casts to long before
            // multiplying, so 4096 × 1,000,000 does not overflow int.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                long availableSpace = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                AppMethodBeat.o(64321);
                return availableSpace;
            }
            long availableSpace = (long) stat.getBlockSize() * stat.getAvailableBlocks();
            AppMethodBeat.o(64321);
            return availableSpace;
        } catch (Exception e) {
            AppMethodBeat.o(64321);
            return 0;
        }
    }

    @Override
    public String getNativeLibraryDir() {
        AppMethodBeat.i(64294);
        String nativeDir = ContextHolder.getContext().getApplicationInfo().nativeLibraryDir;
        AppMethodBeat.o(64294);
        return nativeDir;
    }

    @Override
    public ClassLoader getPathClassLoader() {
        AppMethodBeat.i(64295);
        ClassLoader classLoader = ContextHolder.getContext().getClassLoader();
        AppMethodBeat.o(64295);
        return classLoader;
    }

    /**
     * 获取电池属性
     *
     * @return 电池容量
     */
    @Override
    public int getBatteryPropertyCapacity() {
        AppMethodBeat.i(64302);
        // Stays -1 when the service lookup or the property read throws.
        int level = -1;
        try {
            BatteryManager batteryManager = (BatteryManager) ContextHolder.getContext().getSystemService(Context.BATTERY_SERVICE);
            level = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        } catch (Throwable e) {
            ALLog.d(e);
        }
        AppMethodBeat.o(64302);
        return level;
    }

    @Override
    public ClassLoader getDexClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
        AppMethodBeat.i(64299);
        // A new loader is built on every call; nothing is cached.
        DexClassLoader dexClassLoader = new DexClassLoader(dexPath, optimizedDirectory, librarySearchPath, parent);
        AppMethodBeat.o(64299);
        return dexClassLoader;
    }

    /**
     * Copies an asset file, or an asset directory tree by recursion, to releasePath, and returns
     * whether the top-level step succeeded.
     */
    @Override
    public boolean releaseAssetsFile(String assetPath, String releasePath) {
        AppMethodBeat.i(64307);
        try {
            if (TextUtils.isEmpty(assetPath) || TextUtils.isEmpty(releasePath)) {
                AppMethodBeat.o(64307);
                return false;
            }
            // A non-empty listing means a directory. A null or empty listing is treated as a
            // single file, so an empty asset directory fails in open() and returns false.
            String[] assetFiles = ContextHolder.getContext().getAssets().list(assetPath);
            String sep = File.separator;
            if (assetFiles != null && assetFiles.length > 0) {
                File releaseDir = new File(releasePath);
                // Children's results are ignored, so a directory returns true once its target
                // folder exists, even if a child copy fails.
                if (releaseDir.exists() || releaseDir.mkdirs()) {
                    // 目录：逐个递归释放子项
                    for (String file : assetFiles) {
                        // For example, assetPath "lib" with child "a.so" copies "lib/a.so" to
                        // releasePath + "/a.so".
                        releaseAssetsFile(assetPath + sep + file, releasePath + sep + file);
                    }
                    AppMethodBeat.o(64307);
                    return true;
                } else {
                    AppMethodBeat.o(64307);
                    return false;
                }
            } else {
                InputStream inputStream = ContextHolder.getContext().getAssets().open(assetPath);
                try {
                    // A stream reporting no available bytes, e.g. a zero-length asset, returns
                    // false and writes nothing.
                    if (inputStream != null && inputStream.available() > 0) {
                        File releaseFile = new File(releasePath);
                        // An existing target is deleted first, so the copy replaces it.
                        if (releaseFile.exists()) {
                            releaseFile.delete();
                        }
                        IOUtils.copy(inputStream, new FileOutputStream(releaseFile));
                        AppMethodBeat.o(64307);
                        return true;
                    } else {
                        AppMethodBeat.o(64307);
                        return false;
                    }
                } finally {
                    // The asset stream is closed on both outcomes.
                    IOUtils.closeQuietly(inputStream);
                }
            }
        } catch (Exception e) {
            ALLog.d(e);
        }
        AppMethodBeat.o(64307);
        return false;
    }

    @Override
    public void registerReceiver(final IBroadcastListener broadcastListener) {
        AppMethodBeat.i(64312);
        try {
            // A null or already registered listener is ignored, so each listener gets at most one
            // receiver.
            if (broadcastListener == null || receivers.get(broadcastListener) != null) {
                AppMethodBeat.o(64312);
                return;
            }

            IntentFilter intentFilter = new IntentFilter();
            // An empty action leaves the filter without actions.
            if (!TextUtils.isEmpty(broadcastListener.getAction())) {
                intentFilter.addAction(broadcastListener.getAction());
            }
            BroadcastReceiver receiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    AppMethodBeat.i(64271);
                    try {
                        if (broadcastListener == null) {
                            AppMethodBeat.o(64271);
                            return;
                        }

                        // Each extra is read only when the listener names a key for it; otherwise
                        // it keeps its default of null, 0 or false.
                        String reason = null;
                        if (!TextUtils.isEmpty(broadcastListener.getStringExtraKey())) {
                            reason = intent.getStringExtra(broadcastListener.getStringExtraKey());
                        }
                        long timeStamp = 0;
                        if (!TextUtils.isEmpty(broadcastListener.getLongExtraKey())) {
                            timeStamp = intent.getLongExtra(broadcastListener.getLongExtraKey(), 0);
                        }
                        boolean plugged = false;
                        if (!TextUtils.isEmpty(broadcastListener.getBooleanExtraKey())) {
                            plugged = intent.getBooleanExtra(broadcastListener.getBooleanExtraKey(), false);
                        }
                        // Passes the broadcast's action with the three extracted values; any
                        // exception is logged so the receiver does not throw.
                        broadcastListener.onReceive(intent.getAction(), reason, timeStamp, plugged);
                    } catch (Exception e) {
                        ALLog.e("PhonePlatformStatus", e);
                    }
                    AppMethodBeat.o(64271);
                }
            };
            // Stored before registration so that unregisterReceiver can look the receiver up.
            receivers.put(broadcastListener, receiver);
            ((Context) AmapContext.getContext()).registerReceiver(receiver, intentFilter, broadcastListener.getBroadcastPermission(), null);
        } catch (Throwable e) {
            ALLog.e("PhonePlatformStatus", e);
        }
        AppMethodBeat.o(64312);
    }

    @Override
    public void unregisterReceiver(IBroadcastListener broadcastListener) {
        AppMethodBeat.i(64317);
        try {
            // For an unknown listener nothing is unregistered. A null listener makes the map
            // lookup throw, and that exception is caught and logged.
            BroadcastReceiver receiver = receivers.get(broadcastListener);
            if (receiver != null) {
                ((Context) AmapContext.getContext()).unregisterReceiver(receiver);
            }
            receivers.remove(broadcastListener);
        } catch (Throwable e) {
            ALLog.e("PhonePlatformStatus", e);
        }
        AppMethodBeat.o(64317);
    }

}
