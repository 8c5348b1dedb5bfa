/*
 * Keeps one ad campaign's raw data, the list of downloaded resource files and that campaign's
 * display count as strings under separate keys in the yy_sp_ad preference store. Raw ad text
 * stored by setAdData is turned into an AdData with its AdItem list by parseAdInfo. isAdValid then
 * checks that ad against its time window, the count from getShowTimes and the file list from
 * parseCachedFiles, and writes each item's local file paths. md5Of returns a file's digest as
 * lowercase hex.
 */
package unnamed;

import android.text.TextUtils;

import com.talvovo.utils.MapSharePreference;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用来管理广告缓存
 * <p>
 * 广告数据、资源文件缓存（资源 ID 与本地文件路径）以及广告显示次数均保存在 SP 中。
 */
public class AdCacheManager {

    public static boolean enabled = false;

    /**
     * Empties the whole yy_sp_ad store, removing ad data, file cache and show count together, and
     * commits at once; the guide flag in the _native store is left as it is.
     */
    public static void clear() {
        MapSharePreference sp = new MapSharePreference("yy_sp_ad");
        sp.clear();
        sp.commit();
    }

    /**
     * 获取本地文件仍存在的广告资源文件缓存
     */
    public static ArrayList<CacheEntry> getCachedFiles() {
        return parseCachedFiles(getFileCache());
    }

    /**
     * Reads the file in 1024-byte chunks into an MD5 digest and renders the 16 digest bytes as 32
     * lowercase hex characters, returning null when the file can't be read or any other error
     * occurs.
     */
    public static final String md5Of(File file) {
        try {
            FileInputStream fis = new FileInputStream(file);
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[1024];
            int l = -1;
            while ((l = fis.read(buffer)) != -1) {
                md.update(buffer, 0, l);
            }
            fis.close();
            byte[] digest = md.digest();
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                int p = digest[i] & 0xFF;
                // Integer.toHexString drops leading zeros, so the byte 0x0a would come out as a;
                // the padding makes it 0a and keeps every byte at two characters.
                if (p < 0x10) {
                    hex.append("0");
                }
                hex.append(Integer.toHexString(p));
            }

            return hex.toString();

        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    /**
     * 获取广告数据
     */
    public static String getAdData() {
        MapSharePreference sp = new MapSharePreference("yy_sp_ad");
        return sp.getStringValue("yy_sp_key_data_400", "");
    }

    /**
     * 获取指定广告已记录的显示次数，记录的不是该广告时返回 0。
     */
    public static int getShowTimes(String adId) {
        MapSharePreference sp = new MapSharePreference("yy_sp_ad");
        String times = sp.getStringValue("yy_sp_key_show_times", "");
        if (TextUtils.isEmpty(times))
            return 0;

        try {
            JSONObject jsonObject = new JSONObject(times);
            String currentAdId = jsonObject.optString("ad_id");
            int showTimes = jsonObject.optInt("ad_times");
            // Only one record is stored, holding the last ad id and its count. With
            // {"ad_id":"A","ad_times":3} stored, getShowTimes("A") gives 3 and getShowTimes("B")
            // gives 0; a null adId throws here, is caught, and also gives 0.
            if (adId.equals(currentAdId)) {
                return showTimes;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Treats empty text and the text null in any letter case as absent, so fields read with
     * optString become real nulls, which the TextUtils.isEmpty checks in isAdValid also reject.
     */
    public static String nullIfEmpty(String src) {
        if (TextUtils.isEmpty(src)) {
            return null;
        }
        if ("null".equals(src.toLowerCase())) {
            return null;
        }
        return src;
    }

    /**
     * 解析广告资源文件缓存，只保留本地文件存在的条目
     */
    public static ArrayList<CacheEntry> parseCachedFiles(String fileCache) {
        ArrayList<CacheEntry> cachedFiles = new ArrayList<>();
        // Malformed cache text makes the JSONArray constructor throw before any entry is read, so
        // the result is an empty list rather than null.
        if (!TextUtils.isEmpty(fileCache)) {
            try {
                JSONArray jsonArray = new JSONArray(fileCache);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject entryObj = jsonArray.optJSONObject(i);
                    CacheEntry e = new CacheEntry();
                    e.key = entryObj.optString("id");
                    e.filePath = entryObj.optString("file_path");
                    // Entries whose local file no longer exists are dropped here, so a deleted
                    // download reads as not cached.
                    if (new File(e.filePath).exists()) {
                        cachedFiles.add(e);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return cachedFiles;
    }

    /**
     * 解析广告详情数据
     */
    public static AdData parseAdInfo(String adData) {
        // Returns null for empty input, the exact text null, unparsable JSON, or an ad with no
        // non-empty ad array; items are set only on the success path, so a returned AdData always
        // has a non-empty item list.
        if (!TextUtils.isEmpty(adData) && !"null".equals(adData)) {
            try {
                JSONObject jsonObject = new JSONObject(adData);
                AdData ad = new AdData();
                ad.adId = jsonObject.optString("adId");
                ad.adType = jsonObject.optInt("adType");
                ad.startTime = jsonObject.optString("startTime");
                ad.endTime = jsonObject.optString("endTime");
                ad.displayTime = jsonObject.optInt("displayTime");
                ad.showTimes = jsonObject.optInt("showTimes");
                ad.adTagStatus = jsonObject.optInt("adTagStatus");
                List<AdItem> items = new ArrayList<>();
                JSONArray adArray = jsonObject.optJSONArray("ad");
                if (adArray != null && adArray.length() > 0) {
                    for (int i = 0; i < adArray.length(); i++) {
                        JSONObject item = adArray.optJSONObject(i);
                        AdItem adItem = new AdItem(ad.adId);
                        String id = item.optString("id");
                        adItem.resUrl = nullIfEmpty(item.optString("resUrl"));
                        adItem.resMd5 = nullIfEmpty(item.optString("resMd5"));
                        adItem.bgColor = nullIfEmpty(item.optString("bgColor"));
                        adItem.bgUrl = nullIfEmpty(item.optString("bgUrl"));
                        adItem.bgMd5 = nullIfEmpty(item.optString("bgMd5"));
                        adItem.link = nullIfEmpty(item.optString("link"));
                        items.add(adItem);
                    }
                    ad.items = items;
                    return ad;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取广告资源文件的信息缓存。
     */
    public static String getFileCache() {
        MapSharePreference sp = new MapSharePreference("yy_sp_ad");
        return sp.getStringValue("yy_sp_key_file_cache", "");
    }

    /**
     * 保存广告资源文件的信息缓存（资源 ID 与本地文件路径）
     */
    public static void setFileCache(String fileCache) {
        // Empty text is ignored, so the cache can't be cleared through this setter; clear()
        // removes it along with everything else.
        if (TextUtils.isEmpty(fileCache))
            return;
        MapSharePreference sp = new MapSharePreference("yy_sp_ad");
        sp.putStringValue("yy_sp_key_file_cache", fileCache);
    }

    /**
     * 广告数据放置到 SP
     */
    public static void setAdData(String adData) {
        if (TextUtils.isEmpty(adData))
            return;
        MapSharePreference sp = new MapSharePreference("yy_sp_ad");
        sp.putStringValue("yy_sp_key_data_400", adData);
    }

    /**
     * 判断广告是否在有效期内、未达到最大显示次数，且所需资源文件都已缓存。
     */
    public static boolean isAdValid(AdData ad) {
        if (ad == null) {
            return false;
        }
        String startTime = ad.startTime;
        String endTime = ad.endTime;
        // startTime and endTime must be decimal millisecond timestamps; Long.parseLong throws for
        // any other text, and that exception leaves this method.
        Date s = new Date(Long.parseLong(startTime));
        Date e = new Date(Long.parseLong(endTime));
        Date currentTime = new Date();
        // Both bounds are exclusive: a current time exactly equal to the start or end counts as
        // outside the window.
        if (currentTime.before(e) && currentTime.after(s)) {
            int times = ad.showTimes; // 最大显示次数
            int showTimes = getShowTimes(ad.adId);
            // The ad's showTimes is the maximum; with a maximum of 3, a recorded count of 3
            // already rejects the ad.
            if (showTimes >= times) {
                return false;
            }

            // 缓存中需存在各资源 MD5 对应的本地文件才认为有效。
            ArrayList<CacheEntry> cachedFiles = parseCachedFiles(getFileCache());
            // An empty or unreadable file cache fails validation even for an ad whose items need
            // no files, because the method then falls through to false.
            if (cachedFiles != null && cachedFiles.size() > 0) {
                // Cache entry ids are matched against the items' MD5 fields, so a file's id in the
                // cache must be the same text as the MD5 given in the ad data.
                HashMap<String, String> cachedFileMap = new HashMap<String, String>();
                for (CacheEntry entry : cachedFiles) {
                    cachedFileMap.put(entry.key, entry.filePath);
                }
                for (AdItem adItem : ad.items) {
                    try {
                        // Only a resource with both a URL and an MD5 needs a cached file; its path
                        // is written onto the item, so a true result leaves localPath and
                        // bgLocalPath set for those items.
                        if (!TextUtils.isEmpty(adItem.resUrl) && !TextUtils.isEmpty(adItem.resMd5)) {

                            // 关联本地文件路径
                            if (cachedFileMap.containsKey(adItem.resMd5)) {
                                adItem.localPath = cachedFileMap.get(adItem.resMd5);
                            } else {
                                return false;
                            }
                        }

                        if (!TextUtils.isEmpty(adItem.bgUrl) && !TextUtils.isEmpty(adItem.bgMd5)) {
                            if (cachedFileMap.containsKey(adItem.bgMd5)) {
                                adItem.bgLocalPath = cachedFileMap.get(adItem.bgMd5);
                            } else {
                                return false;
                            }
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                // 所有文件都存在
                return true;
            }
        }
        return false;
    }

    /**
     * Stored in the separate _native store as the text 1 or 0.
     */
    public static void setGuideViewShown(boolean shown) {
        MapSharePreference sp = new MapSharePreference("_native");
        sp.putStringValue("_guideview_show", shown ? "1" : "0");
    }

    /**
     * Overwrites the single show-count record, so saving a count for a new ad discards the
     * previous ad's count.
     */
    public static void saveShowTimes(String adId, int times) {
        try {
            JSONObject show = new JSONObject();
            show.put("ad_id", adId);
            show.put("ad_times", times);

            MapSharePreference sp = new MapSharePreference("yy_sp_ad");
            sp.putStringValue("yy_sp_key_show_times", show.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
