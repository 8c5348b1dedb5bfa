/*
 * Tracks cached ad resource files as key-to-path entries that AdCacheManager stores as one JSON
 * array string, and prunes them against the current AdItem list. Writers read the whole list,
 * change it in memory and write the whole array back, so each write replaces the stored record.
 * Pruning matches both the record keys and the file names in the cache directory against each
 * item's resMd5 and, when present, bgMd5, and file deletion runs on its own thread. Loading by id
 * fetches parsed ad data and clears AdCacheManager when that data or its file path is missing.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 缓存工具类
 */
public class CacheUtils {
    /**
     * When AndroidInstantRuntime.support reports this handler for a method's id string, the method
     * forwards its arguments through ipc$dispatch and returns that result instead of running its
     * own body.
     */
    private static transient IpChange $ipChange;

    /** 添加缓存简单记录 */
    public static void putEntry(String key, String filePath) {
        AppMethodBeat.i(76669);
        if (AndroidInstantRuntime.support($ipChange, "-1813745338")) {
            $ipChange.ipc$dispatch("-1813745338", new Object[]{key, filePath});
            AppMethodBeat.o(76669);
            return;
        }

        CacheEntry entry = new CacheEntry();
        entry.key = key;
        entry.filePath = filePath;

        // 查找是否已经存在
        boolean exists = false;
        // Every stored entry with an equal key takes the new path, duplicates included; the new
        // entry is appended only when none matched.
        ArrayList<CacheEntry> entries = AdCacheManager.getCachedFiles();
        entries.size();
        for (CacheEntry e : entries) {
            if (e.key.equals(entry.key)) {
                exists = true;
                e.filePath = entry.filePath;
            }
        }
        if (!exists) {
            entries.add(entry);
        }

        // 保存记录
        JSONArray array = new JSONArray();
        for (CacheEntry e : entries) {
            array.put(e.toJson());
        }
        String jsonStr = array.toString();
        AdCacheManager.setFileCache(jsonStr);
        AppMethodBeat.o(76669);
    }

    /**
     * 清理缓存
     */
    public static void cleanStaleCache(final Context context, final List<AdItem> items) {
        AppMethodBeat.i(76673);
        if (AndroidInstantRuntime.support($ipChange, "1972027411")) {
            $ipChange.ipc$dispatch("1972027411", new Object[]{context, items});
            AppMethodBeat.o(76673);
            return;
        }

        // The whole cleanup is skipped unless external storage is mounted, the cache path is
        // non-empty and its CACHE_DIR_NAME child exists.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            AppMethodBeat.o(76673);
            return;
        }

        String cachePath = FileUtils2.getCacheDir(context);
        if (TextUtils.isEmpty(cachePath)) {
            AppMethodBeat.o(76673);
            return;
        }

        final File cacheDir = new File(cachePath, LocationSettingStore.CACHE_DIR_NAME);
        if (!cacheDir.exists()) {
            AppMethodBeat.o(76673);
            return;
        }
        // A plain file where the directory should be is deleted, and nothing is scanned.
        if (!cacheDir.isDirectory()) {
            cacheDir.delete();
            AppMethodBeat.o(76673);
            return;
        }

        // A new thread starts on every call, so the method returns before any file is deleted, and
        // the items list is read later on that thread; changing the list meanwhile can break its
        // iteration.
        Thread thread = new Thread("SplashCacheAccessThread") {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                AppMethodBeat.i(75444);
                if (AndroidInstantRuntime.support($ipChange, "-1854166344")) {
                    $ipChange.ipc$dispatch("-1854166344", new Object[]{this});
                    AppMethodBeat.o(75444);
                    return;
                }

                super.run();
                File[] files = cacheDir.listFiles();
                if (files == null || files.length <= 0) {
                    AppMethodBeat.o(75444);
                    return;
                }

                // A file is kept only if its name equals some item's resMd5 or non-empty bgMd5.
                // With one item {resMd5 r1, bgMd5 b1}, files r1 and b1 stay and every other file
                // is deleted; an empty items list deletes all files.
                for (File file : files) {
                    boolean needDelete = true;
                    for (AdItem item : items) {
                        if (file.getName().equals(item.resMd5)) {
                            needDelete = false;
                        } else if (!TextUtils.isEmpty(item.bgMd5)) {
                            if (file.getName().equals(item.bgMd5)) {
                                needDelete = false;
                            }
                        }
                    }
                    if (needDelete) {
                        file.delete();
                    }
                }
                AppMethodBeat.o(75444);
            }
        };
        thread.start();
        AppMethodBeat.o(76673);
    }

    public static ArrayList<String> getCachedPaths() {
        AppMethodBeat.i(76667);
        if (AndroidInstantRuntime.support($ipChange, "1660326703")) {
            ArrayList<String> arrayList = (ArrayList) $ipChange.ipc$dispatch("1660326703", new Object[0]);
            AppMethodBeat.o(76667);
            return arrayList;
        }

        // Returns null when no entries are stored; otherwise it returns only the paths whose files
        // exist now, which can be an empty list. The stored record itself is not pruned.
        ArrayList<CacheEntry> entries = AdCacheManager.getCachedFiles();
        if (entries != null && entries.size() > 0) {
            ArrayList<String> resultList = new ArrayList<>();
            for (CacheEntry pair : entries) {
                File file = new File(pair.filePath);
                if (file.exists()) {
                    resultList.add(pair.filePath);
                }
            }
            AppMethodBeat.o(76667);
            return resultList;
        } else {
            AppMethodBeat.o(76667);
            return null;
        }
    }

    /**
     * 同步缓存列表，用于删除失效的缓存
     */
    public static void syncCacheItems(List<AdItem> items) {
        AppMethodBeat.i(76665);
        if (AndroidInstantRuntime.support($ipChange, "1075268478")) {
            $ipChange.ipc$dispatch("1075268478", new Object[]{items});
            AppMethodBeat.o(76665);
            return;
        }

        // A null list leaves the stored record as is, while an empty list stores an empty array.
        if (items == null) {
            AppMethodBeat.o(76665);
            return;
        }

        ArrayList<CacheEntry> entries = AdCacheManager.getCachedFiles();
        // Maps key to path; if the stored list holds a key twice, the later path wins.
        Map<String, String> caches = new HashMap<>();
        if (entries != null) {
            for (CacheEntry pair : entries) {
                caches.put(pair.key, pair.filePath);
            }
        }

        // 查询有效的缓存列表
        JSONArray array = new JSONArray();
        // The new array follows the items' order and keeps only stored keys equal to an item's
        // resMd5 or bgMd5, so unmatched entries are dropped. For example, stored {r1→p1, x→p2}
        // with one item whose resMd5 is r1 gives [{id r1, file_path p1}]. A key shared by two
        // items is written twice.
        for (AdItem item : items) {
            try {
                if (caches.containsKey(item.resMd5)) {
                    JSONObject json = new JSONObject();
                    json.put("id", item.resMd5);
                    json.put("file_path", caches.get(item.resMd5));
                    array.put(json);
                }
                if (!TextUtils.isEmpty(item.bgMd5)) {
                    if (caches.containsKey(item.bgMd5)) {
                        JSONObject json = new JSONObject();
                        json.put("id", item.bgMd5);
                        json.put("file_path", caches.get(item.bgMd5));
                        array.put(json);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String jsonStr = array.toString();
        AdCacheManager.setFileCache(jsonStr);
        AppMethodBeat.o(76665);
    }

    /** 开屏加载到内存缓存 */
    public static AdData loadCache(Context context, String id) {
        AppMethodBeat.i(76671);
        if (AndroidInstantRuntime.support($ipChange, "306038490")) {
            AdData adData = (AdData) $ipChange.ipc$dispatch("306038490", new Object[]{context, id});
            AppMethodBeat.o(76671);
            return adData;
        }

        // Bad arguments return null without touching AdCacheManager. A parse failure or a null
        // filePath calls clear() first, and only a complete result is recorded with setAdData; the
        // file at filePath is not checked for existence.
        if (context == null || TextUtils.isEmpty(id)) {
            AppMethodBeat.o(76671);
            return null;
        }

        AdData adData = AdCacheManager.parseAdInfo(id);
        if (adData == null) {
            AdCacheManager.clear();
            AppMethodBeat.o(76671);
            return null;
        }

        String path = adData.filePath;
        if (path == null) {
            AdCacheManager.clear();
            AppMethodBeat.o(76671);
            return null;
        }

        AdCacheManager.setAdData(id);
        AppMethodBeat.o(76671);
        return adData;
    }
}
