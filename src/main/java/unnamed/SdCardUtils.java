/*
 * Finds usable storage locations for the app and remembers them. scanSdCards lists mounted storage
 * volumes as inner or external SdCardInfo entries and caches the list in sdCardList.
 * getSdCardInfos reuses that list unless a refresh is asked for, and findSdCardPath searches it by
 * card type. getBasePath picks a base directory from a saved preference, falls back to primary,
 * internal or app-specific external storage depending on the platform level, and saves its choice
 * through saveBasePath. Removable volumes found while scanning are also written to the
 * offline-data preference, and chosen directories get a .nomedia marker under the server-provided
 * root name.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.server.aos.serverkey;
import com.talvovo.utils.MapSharePreference;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.foundation.sdcard.SdCardInfo;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SdCardUtils {
    private static transient /* synthetic */ IpChange $ipChange = null;
    /**
     * Holds the last scan result and is shared by all callers; it is null until the first scan. It
     * is volatile, so a list published by one thread's scan is visible to others, and each scan
     * replaces the list instead of changing it.
     */
    public static volatile ArrayList<SdCardInfo> sdCardList = null;

    /**
     * Puts a .nomedia file, which tells the Android media scanner to skip the folder, in the
     * sdRoot subfolder of path. Every exception is swallowed, including the IOException
     * createNewFile throws when that subfolder is missing, so the call never throws.
     */
    public static void createNoMediaFile(String path) {
        AppMethodBeat.i(97995);
        if (AndroidInstantRuntime.support($ipChange, "1224429793")) {
            $ipChange.ipc$dispatch("1224429793", new Object[]{path});
            AppMethodBeat.o(97995);
            return;
        }
        try {
            FileUtils2.ensureDirectory(path);
            File file = new File(path + "/" + serverkey.getSdRoot() + "/.nomedia");
            if (!file.exists()) {
                file.createNewFile();
            }
            // Resets the marker's modification time to 0 on each call whenever it is later than
            // that, including right after creation.
            if (file.lastModified() > 0) {
                file.setLastModified(0);
            }
        } catch (Exception ignored) {
        }
        AppMethodBeat.o(97995);
    }

    @SuppressLint({"NewApi"})
    @TargetApi(19)
    public static ArrayList<SdCardInfo> scanSdCards(Context context) {
        AppMethodBeat.i(97971);
        if (AndroidInstantRuntime.support($ipChange, "-91870482")) {
            ArrayList<SdCardInfo> dispatched = (ArrayList) $ipChange.ipc$dispatch("-91870482", new Object[]{context});
            AppMethodBeat.o(97971);
            return dispatched;
        }
        ArrayList<SdCardInfo> cards = new ArrayList<>();
        if (context == null) {
            sdCardList = cards;
            ArrayList<SdCardInfo> emptyList = cards;
            AppMethodBeat.o(97971);
            return emptyList;
        }
        int i = Build.VERSION.SDK_INT;
        // HONEYCOMB_MR1 is API 12; older devices take the single-volume branch at the end.
        if (i >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            try {
                // Storage volumes are enumerated through hidden StorageManager APIs.
                StorageManager storageManager = (StorageManager) context.getSystemService("storage");
                Method getVolumeList = StorageManager.class.getMethod("getVolumeList", new Class[0]);
                Method getVolumeState = StorageManager.class.getMethod("getVolumeState", String.class);
                // Reflection errors stop the loop and are swallowed, and cards found before the
                // failure are kept. Other exceptions, such as a ClassCastException from an
                // unexpected return type, are not caught and leave sdCardList unchanged.
                Object[] volumes = (Object[]) getVolumeList.invoke(storageManager, new Object[0]);
                for (Object volume : volumes) {
                    Method getPath = volume.getClass().getMethod("getPath", new Class[0]);
                    String path = (String) getPath.invoke(volume, new Object[0]);
                    String state = (String) getVolumeState.invoke(storageManager, getPath.invoke(volume, new Object[0]));
                    boolean removable = ((Boolean) volume.getClass().getMethod("isRemovable", new Class[0]).invoke(volume, new Object[0])).booleanValue();
                    // Volumes with no path or with any state other than "mounted" are skipped, so
                    // read-only or unmounted cards never appear.
                    if (path != null && state != null && state.equals("mounted")) {
                        // Above API 18, on a device with more than one volume, a removable
                        // volume's path goes through resolveSdCardPath before it is recorded as
                        // external. Example: API 21 with an emulated internal volume and one
                        // mounted removable card gives an INNERCARD entry for the first and an
                        // EXTERNALCARD entry with the resolved path for the second. The offline
                        // preference still stores the unresolved path.
                        if (i > Build.VERSION_CODES.JELLY_BEAN_MR2 && volumes.length > 1 && removable) {
                            SdCardInfo resolvedInfo = FileUtils2.createSdCardInfo(context, FileUtils2.resolveSdCardPath(context, path), SdCardInfo.SDCardType.EXTERNALCARD);
                            if (resolvedInfo != null) {
                                cards.add(resolvedInfo);
                            }
                            // Each removable mounted volume overwrites the same preference, so
                            // with several cards the last one scanned wins.
                            saveOfflineSdCard(path);
                        } else if (removable) {
                            SdCardInfo externalInfo = FileUtils2.createSdCardInfo(context, path, SdCardInfo.SDCardType.EXTERNALCARD);
                            if (externalInfo != null) {
                                cards.add(externalInfo);
                            }
                            saveOfflineSdCard(path);
                        } else {
                            // createSdCardInfo can return null, and such volumes are left out of
                            // the list.
                            SdCardInfo innerInfo = FileUtils2.createSdCardInfo(context, path, SdCardInfo.SDCardType.INNERCARD);
                            if (innerInfo != null) {
                                cards.add(innerInfo);
                            }
                        }
                    }
                }
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException ignored) {
            }
        } else if (FileUtils2.getStorageState().equals("mounted")) {
            // Before API 12 only the primary external storage is reported, and always as
            // INNERCARD.
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            SdCardInfo sdCardInfo = new SdCardInfo(SdCardInfo.SDCardType.INNERCARD, externalStorageDirectory.toString());
            cards.add(sdCardInfo);
        }
        sdCardList = cards;
        ArrayList<SdCardInfo> result = cards;
        AppMethodBeat.o(97971);
        return result;
    }

    /**
     * Returns the sdRoot folder inside the app's external files directory, creating that single
     * level with mkdir when it is missing. The path is returned even if mkdir fails; null comes
     * back only when storage is not mounted.
     */
    public static String getExternalFilesRoot() {
        AppMethodBeat.i(98028);
        if (AndroidInstantRuntime.support($ipChange, "934926762")) {
            String dispatched = (String) $ipChange.ipc$dispatch("934926762", new Object[0]);
            AppMethodBeat.o(98028);
            return dispatched;
        }
        File file = null;
        if (FileUtils2.getStorageState().equals("mounted")) {
            File externalFilesDir = AMapAppGlobal.getApplication().getExternalFilesDir(null);
            File rootDir = new File(externalFilesDir, serverkey.getSdRoot());
            if (!rootDir.exists()) {
                rootDir.mkdir();
            }
            file = rootDir;
        }
        if (file == null) {
            AppMethodBeat.o(98028);
            return null;
        }
        String path = file.toString();
        AppMethodBeat.o(98028);
        return path;
    }

    /**
     * Forces a fresh scan on each call, so repeated lookups repeat the reflection work; it returns
     * the first EXTERNALCARD path or null.
     */
    public static String getExternalSdCardPath(Context context) {
        AppMethodBeat.i(97959);
        if (AndroidInstantRuntime.support($ipChange, "1971008039")) {
            String dispatched = (String) $ipChange.ipc$dispatch("1971008039", new Object[]{context});
            AppMethodBeat.o(97959);
            return dispatched;
        }
        String findSdCardPath = findSdCardPath(context, true, true);
        AppMethodBeat.o(97959);
        return findSdCardPath;
    }

    /**
     * Works like getExternalSdCardPath but returns the first INNERCARD path, and it also rescans
     * every time.
     */
    public static String getInnerSdCardPath(Context context) {
        AppMethodBeat.i(97958);
        if (AndroidInstantRuntime.support($ipChange, "-338880103")) {
            String dispatched = (String) $ipChange.ipc$dispatch("-338880103", new Object[]{context});
            AppMethodBeat.o(97958);
            return dispatched;
        }
        String findSdCardPath = findSdCardPath(context, false, true);
        AppMethodBeat.o(97958);
        return findSdCardPath;
    }

    /**
     * Above API 18 the value is kept under map_base_path_v44, otherwise under map_base_path,
     * matching saveBasePath, so a path saved at one level is not read at the other.
     */
    public static String getBasePath(Context context) {
        String key;
        AppMethodBeat.i(97994);
        if (AndroidInstantRuntime.support($ipChange, "-908871761")) {
            String dispatched = (String) $ipChange.ipc$dispatch("-908871761", new Object[]{context});
            AppMethodBeat.o(97994);
            return dispatched;
        }
        int i = Build.VERSION.SDK_INT;
        if (i > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            key = "map_base_path_v44";
        } else {
            key = "map_base_path";
        }
        MapSharePreference preference = new MapSharePreference("base_path");
        String savedPath = preference.getStringValue(key, "");
        // Before API 29 a saved path that is longer than two characters and usable wins and gets a
        // .nomedia marker. If it is set but unusable, the internal storage directory is returned
        // when usable, without being saved; otherwise the primary storage path is tried and saved.
        if (i < Build.VERSION_CODES.Q) {
            if (savedPath != null && savedPath.length() > 2) {
                if (FileUtils2.isPathUsable(new File(savedPath).getAbsolutePath())) {
                    createNoMediaFile(savedPath);
                    AppMethodBeat.o(97994);
                    return savedPath;
                }
                String internalStorageDir = FileUtils2.getInternalStorageDir().toString();
                if (internalStorageDir != null && internalStorageDir.length() > 2 && FileUtils2.isPathUsable(new File(internalStorageDir).getAbsolutePath())) {
                    AppMethodBeat.o(97994);
                    return internalStorageDir;
                }
            }
            String primaryStoragePath = FileUtils2.getPrimaryStoragePath(AMapAppGlobal.getApplication());
            if (primaryStoragePath != null && primaryStoragePath.length() > 2 && FileUtils2.isPathUsable(new File(primaryStoragePath).getAbsolutePath())) {
                SharedPreferences.Editor editor = preference.edit();
                editor.putString(key, primaryStoragePath);
                // GINGERBREAD is API 9, the first level with apply; older levels use commit, which
                // writes synchronously.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    editor.apply();
                } else {
                    editor.commit();
                }
                createNoMediaFile(primaryStoragePath);
                AppMethodBeat.o(97994);
                return primaryStoragePath;
            }
            // As the last resort before API 29, the internal storage directory is returned whether
            // it is usable or not.
            String internalStorageDir2 = FileUtils2.getInternalStorageDir().toString();
            if (internalStorageDir2 == null || internalStorageDir2.length() <= 2 || !FileUtils2.isPathUsable(new File(internalStorageDir2).getAbsolutePath())) {
                AppMethodBeat.o(97994);
                return internalStorageDir2;
            }
            AppMethodBeat.o(97994);
            return internalStorageDir2;
        } else if (!TextUtils.isEmpty(savedPath) && FileUtils2.isPathUsable(savedPath)) {
            if (savedPath.contains("Android/data")) {
                AppMethodBeat.o(97994);
                return savedPath;
            }
            File externalFilesDir = AMapAppGlobal.getApplication().getExternalFilesDir(null);
            String filesDir = externalFilesDir == null ? null : externalFilesDir.toString();
            if (filesDir != null && FileUtils2.isPathUsable(filesDir)) {
                saveBasePath(context, filesDir);
                AppMethodBeat.o(97994);
                return filesDir;
            }
            AppMethodBeat.o(97994);
            return "";
        } else if (AMapAppGlobal.getApplication().getExternalFilesDir(null) == null) {
            AppMethodBeat.o(97994);
            return "";
        } else {
            String filesDir2 = AMapAppGlobal.getApplication().getExternalFilesDir(null).toString();
            if (FileUtils2.isPathUsable(filesDir2)) {
                saveBasePath(context, filesDir2);
                AppMethodBeat.o(97994);
                return filesDir2;
            }
            AppMethodBeat.o(97994);
            return "";
        }
    }

    /**
     * Walks the list in scan order and returns the path of the first entry of the requested type,
     * external when the flag is set and inner otherwise. Null entries are skipped, and null is
     * returned when nothing matches or the list is empty.
     */
    public static String findSdCardPath(Context context, boolean external, boolean refresh) {
        AppMethodBeat.i(97960);
        if (AndroidInstantRuntime.support($ipChange, "1600987447")) {
            String dispatched = (String) $ipChange.ipc$dispatch("1600987447", new Object[]{context, Boolean.valueOf(external), Boolean.valueOf(refresh)});
            AppMethodBeat.o(97960);
            return dispatched;
        }
        List<SdCardInfo> sdCardInfos = getSdCardInfos(context, refresh);
        int i = 0;
        while (i < sdCardInfos.size()) {
            SdCardInfo sdCardInfo = sdCardInfos.get(i);
            if (sdCardInfo != null) {
                if (external) {
                    if (sdCardInfo.type != SdCardInfo.SDCardType.INNERCARD && sdCardInfo.type == SdCardInfo.SDCardType.EXTERNALCARD) {
                        String externalPath = sdCardInfo.path;
                        AppMethodBeat.o(97960);
                        return externalPath;
                    }
                } else if (sdCardInfo.type != SdCardInfo.SDCardType.EXTERNALCARD && sdCardInfo.type == SdCardInfo.SDCardType.INNERCARD) {
                    String innerPath = sdCardInfo.path;
                    AppMethodBeat.o(97960);
                    return innerPath;
                }
            }
            i++;
        }
        AppMethodBeat.o(97960);
        return null;
    }

    /**
     * Rescans when nothing is cached or refresh is true; otherwise it returns the cached list as
     * is, which may be an empty list from an earlier scan. scanSdCards already sets sdCardList, so
     * the assignments here store the same list.
     */
    public static ArrayList<SdCardInfo> getSdCardInfos(Context context, boolean refresh) {
        AppMethodBeat.i(97962);
        if (AndroidInstantRuntime.support($ipChange, "-1803262146")) {
            ArrayList<SdCardInfo> dispatched = (ArrayList) $ipChange.ipc$dispatch("-1803262146", new Object[]{context, Boolean.valueOf(refresh)});
            AppMethodBeat.o(97962);
            return dispatched;
        } else if (sdCardList != null) {
            if (refresh) {
                sdCardList = scanSdCards(context);
            }
            ArrayList<SdCardInfo> cached = sdCardList;
            AppMethodBeat.o(97962);
            return cached;
        } else {
            sdCardList = scanSdCards(context);
            ArrayList<SdCardInfo> scanned = sdCardList;
            AppMethodBeat.o(97962);
            return scanned;
        }
    }

    /**
     * Returns true once startActivity returns, which shows only that the install screen was
     * requested, not that installation happened. Null arguments give false, and so does any
     * exception, including a file outside the FileProvider's configured paths or no activity to
     * handle the intent.
     */
    public static boolean installApk(Activity activity, File file) {
        AppMethodBeat.i(98029);
        if (AndroidInstantRuntime.support($ipChange, "-1898136527")) {
            boolean booleanValue = ((Boolean) $ipChange.ipc$dispatch("-1898136527", new Object[]{activity, file})).booleanValue();
            AppMethodBeat.o(98029);
            return booleanValue;
        } else if (activity == null || file == null) {
            AppMethodBeat.o(98029);
            return false;
        } else {
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("android.intent.action.VIEW");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // From API 24 a file URI cannot be shared, so a FileProvider content URI with
                    // authority "<applicationId>.fileprovider" is used. The flag grants the
                    // installer read access to it.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(FileProvider.getUriForFile(activity, SystemUtils2.getApplicationId() + ".fileprovider", file), "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                }
                activity.startActivity(intent);
                AppMethodBeat.o(98029);
                return true;
            } catch (Exception e) {
                AppMethodBeat.o(98029);
                return false;
            }
        }
    }

    /**
     * Writes under the same level-dependent key that getBasePath reads, so the next getBasePath
     * call checks this path first.
     */
    public static void saveBasePath(Context context, String path) {
        AppMethodBeat.i(97987);
        if (AndroidInstantRuntime.support($ipChange, "-2145518681")) {
            $ipChange.ipc$dispatch("-2145518681", new Object[]{context, path});
            AppMethodBeat.o(97987);
            return;
        }
        new MapSharePreference("base_path").putStringValue(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 ? "map_base_path_v44" : "map_base_path", path);
        AppMethodBeat.o(97987);
    }

    /**
     * Stores the path in the same base_path preference file as the base path, under its own key.
     */
    public static void saveOfflineStoragePath(Context context, String path) {
        AppMethodBeat.i(97967);
        if (AndroidInstantRuntime.support($ipChange, "1382388827")) {
            $ipChange.ipc$dispatch("1382388827", new Object[]{context, path});
            AppMethodBeat.o(97967);
            return;
        }
        new MapSharePreference("base_path").putStringValue("offline_data_storage_sdcard", path);
        AppMethodBeat.o(97967);
    }

    /**
     * Uses the application context, so the scan can call it without passing a context along.
     */
    public static void saveOfflineSdCard(String path) {
        AppMethodBeat.i(97966);
        if (AndroidInstantRuntime.support($ipChange, "-2097069855")) {
            $ipChange.ipc$dispatch("-2097069855", new Object[]{path});
            AppMethodBeat.o(97966);
            return;
        }
        saveOfflineStoragePath(AMapAppGlobal.getApplication(), path);
        AppMethodBeat.o(97966);
    }
}
