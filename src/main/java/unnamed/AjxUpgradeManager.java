/*
 * Keeps the device's list of bundle packages and a config object for each one, and keeps both in
 * sync with cached strings and a bundle_info.json asset. The class is a singleton, and
 * init(context) must run before any other instance method, because it sets the context, both
 * directories and the downloader. packageNames gives the order and packageInfos maps each name to
 * its config. Every load path appends to or replaces these two, and persist writes them back as a
 * ";"-joined name list plus a JSON blob. checkUpgrade sends each package's current and base
 * versions to the server at most once an hour, and the downloader's results come back through
 * onUpdateResult, which merges them and notifies a one-shot listener.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.autonavi.common.Callback;
import com.autonavi.jni.ajx3.platform.ackor.AjxFileInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AjxUpgradeManager {
    /**
     * Stays true while a server check is in flight so that a second checkUpgrade returns early.
     * Every branch of the response callback clears it, and so does the early exit when there are
     * no packages to send.
     */
    public boolean checking = false;
    public Context context;
    public File baseDir;
    public File tmpDir;
    /**
     * Set to the elapsed-realtime clock at the moment serverTime is read from a successful
     * response, so the two values are taken together.
     */
    public long localCheckTime;

    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    public static volatile AjxUpgradeManager instance;
    /**
     * Order matters: persist and fillUpgradeParams walk this list in order. A name may be listed
     * without an entry in packageInfos; such names are skipped when persisting and when building
     * request parameters.
     */
    public List<String> packageNames = new ArrayList<>();
    public HashMap<String, BundleConfig> packageInfos = new HashMap<>();
    /**
     * checkUpgrade calls reset only while this is false; reset and an engine change in
     * getFileInfoMap set it.
     */
    public boolean initialized = false;
    public BundleUpdateManager downloader;

    public String engineVersion;
    /**
     * Starts empty and is replaced by downloader.publishOrderId after a non-empty update result.
     * checkUpgrade compares the server data against it before applying a config.
     */
    public String bundleVersion = "";
    public long serverTime;
    /**
     * Null selects the asset folder "ajx_file_base". Any non-null value also makes getFileInfoMap
     * wipe and rebuild through clearAll.
     */
    public String baseDirName = null;

    public Callback.Cancelable loadTask;
    /**
     * Starts at 0, so the first checkUpgrade always goes to the network; after that, network
     * checks are spaced at least an hour apart.
     */
    public long lastCheckTime;

    /**
     * Reads the whole asset into memory in 1024-byte chunks. It returns null on IOException or
     * OutOfMemoryError, and callers treat null as a missing asset.
     */
    public static byte[] readAssetBytes(Context context, String fileName) {
        AssetManager assetManager = context.getAssets();
        try {
            InputStream is = assetManager.open(fileName);
            ByteArrayOutputStream bis = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int curLen = 0;
            while ((curLen = is.read(buffer)) > -1) {
                bis.write(buffer, 0, curLen);
            }

            byte[] result = bis.toByteArray();
            bis.close();
            is.close();
            return result;
        } catch (IOException e) {
        } catch (OutOfMemoryError oe) {
        }

        return null;
    }

    public AjxUpgradeManager() {
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }

    /**
     * Double-checked locking: the unsynchronized test avoids taking the lock once the instance
     * exists, and the second test stops two racing threads from each creating one.
     */
    public static AjxUpgradeManager getInstance() {
        if (instance == null) {
            synchronized (AjxUpgradeManager.class) {
                if (instance == null) {
                    instance = new AjxUpgradeManager();
                }
            }
        }
        return instance;
    }

    /**
     * Static accessor so that the anonymous response callback in checkUpgrade can read
     * bundleVersion for this instance.
     */
    public static String getBundleVersion(AjxUpgradeManager manager) {
        return manager.bundleVersion;
    }

    public String getBundleDirName() {
        return "ajx_diff";
    }

    /**
     * Builds a path under the app files dir that includes the eid segment; only the isFirst branch
     * of parseBundleInfo reads from it.
     */
    public String getBaseDirPath() {
        String path = context.getFilesDir() + "/" + SystemUtils2.getYyEid() + "/ajxbase";
        File f = new File(path);
        return f.getAbsolutePath();
    }

    public String getBaseDirAbsolutePath() {
        return this.baseDir.getAbsolutePath();
    }

    public void setBaseDirName(String baseDirName) {
        this.baseDirName = baseDirName;
    }

    /**
     * Returns a path relative to the asset folder. For example, with baseDirName null and fileName
     * "home.ajx", the result is "ajx_file_base/home.ajx". It returns "" for an unknown package or
     * an empty fileName, which is the case for packages first created by onUpdateResult.
     */
    public String getPackageDir(String pkgName) {
        BundleConfig config = packageInfos.get(pkgName);
        if (config == null) {
            return "";
        }
        if (TextUtils.isEmpty(config.fileName)) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        sb.append(this.baseDirName == null ? "ajx_file_base" : this.baseDirName).append("/").append(config.fileName);

        return sb.toString();
    }

    public BundleConfig getPackageInfo(String pkgName) {
        return packageInfos.get(pkgName);
    }

    /**
     * Returns the cached bundle-info JSON and rebuilds it first where needed. An engine change
     * clears the temp dir and the patch and diff caches, then merges the bundled asset into the
     * lists. A non-null baseDirName wipes both directories and re-parses the asset. An empty cache
     * falls back to reset.
     */
    public String getFileInfoMap() {
        if (isEngineChanged()) {
            initialized = true;
            clearTmpDir();
            AjxCacheUtils.setPatchBundleNames(context, "");
            AjxCacheUtils.setDiffBundleInfo(context, "");

            loadPackageList();
            loadBundleInfo(context);
        }
        if (baseDirName != null) {
            clearAll();
        }

        String bundleInfo = AjxCacheUtils.getBundleInfo(context);

        if (TextUtils.isEmpty(bundleInfo)) {
            reset();
            // Read again because reset's rebuild path writes the bundle-info cache through
            // parseBundleInfo or persist.
            bundleInfo = AjxCacheUtils.getBundleInfo(context);
        }

        EventLogger.getInstance().logRaw("非MULTI_CP Ajx3UpgradeManager getFileInfoMap bundleInfo : " + bundleInfo, null);
        return bundleInfo;
    }


    /**
     * Must run before any other instance method. baseDir lives under the files dir as "ajx_diff"
     * and tmpDir under the cache dir. The downloader created here is used by checkUpgrade,
     * stopUpdate, cancelLoading and onUpdateResult.
     */
    public void init(Context context) {
        this.context = context;
        this.baseDir = new File(context.getFilesDir(), getBundleDirName());

        this.tmpDir = new File(context.getCacheDir(), "ajx_diff_tmp");
        this.downloader = new BundleUpdateManager(context);
        new BundleUpdateManager(context);

    }

    /**
     * First tries to restore the lists from the cached strings. If that yields nothing, it deletes
     * downloaded files, blanks all four cached strings and rebuilds from the bundled asset, which
     * also rewrites the name and info caches.
     */
    private void reset() {
        initialized = true;
        if (!loadPackageList()) {
            clearBaseDir();
            AjxCacheUtils.setBundleNames(context, "");
            AjxCacheUtils.setBundleInfo(context, "");
            AjxCacheUtils.setPatchBundleNames(context, "");
            AjxCacheUtils.setDiffBundleInfo(context, "");

            this.parseBundleInfo(context, false);
        }

        if (packageNames.size() > 0) {
            packageInfos.size();
        }
        // Runs on both branches so that every config with a name in the list gets the absolute
        // base directory, whichever source filled it.
        updatePackagePaths();
    }

    /**
     * parseBundleInfo appends to the existing lists rather than replacing them, and rewrites the
     * names cache, the info cache and the engine version.
     */
    private void clearAll() {
        updatePackagePaths();

        clearTmpDir();
        clearBaseDir();

        this.parseBundleInfo(context, false);
    }

    /**
     * Deletes only the children, so baseDir itself stays. listFiles returns null when the
     * directory is missing, and in that case nothing is deleted here, though the temp dir is still
     * cleared.
     */
    private void clearBaseDir() {
        File[] files = baseDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                } else if (file.isDirectory()) {
                    FileUtils2.deleteDirectory(file);
                }
            }
        }

        clearTmpDir();
    }

    private void clearTmpDir() {
        File[] files = tmpDir.listFiles();
        if (files == null) {
            return;
        }

        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                FileUtils2.deleteDirectory(file);
            }
        }
    }

    /**
     * Names with no config are skipped, so attachDir only reaches entries present in both
     * collections.
     */
    private void updatePackagePaths() {
        for (String name : packageNames) {
            BundleConfig config = packageInfos.get(name);
            if (config != null) {
                config.attachDir(baseDir.getAbsolutePath());
            }
        }
    }

    // Rebuilds the package list from the bundled asset, keeping updated packages not shipped in it.
    private void loadBundleInfo(Context context) {
        // New lists are built aside and swapped in at the end. An asset entry without a
        // checkInterval inherits the interval of the existing config with the same name, or -1 if
        // there is none.
        StringBuilder sb = new StringBuilder();
        byte[] data = readAssetBytes(context, sb.append(baseDirName == null ? "ajx_file_base" : baseDirName).append("/bundle_info.json").toString());
        // A missing asset leaves the lists and caches untouched.
        if (data == null) {
            return;
        }

        String text = new String(data);
        HashMap<String, BundleConfig> infos = new HashMap<>();
        List<String> names = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(text);

            if (object.has("engineVersion")) {
                engineVersion = object.getString("engineVersion");
            }

            // These early returns skip the merge and persist entirely, so only engineVersion may
            // have changed in memory.
            if (!object.has("bundles")) {
                return;
            }

            String bundlesVal = object.getString("bundles");
            if (TextUtils.isEmpty(bundlesVal)) {
                return;
            }

            JSONArray bundles = new JSONArray(bundlesVal);
            int size = bundles.length();
            if (size <= 0) {
                return;
            }

            for (int i = 0; i < size; i++) {
                // Each element is read as a string and parsed again, so it can be either a nested
                // object or a JSON-encoded string.
                String value = bundles.getString(i);
                if (TextUtils.isEmpty(value)) {
                    continue;
                }

                JSONObject bundleInfo = new JSONObject(value);
                if (!bundleInfo.has("name") || !bundleInfo.has("fileName")) {
                    continue;
                }

                String name = bundleInfo.getString("name");
                String fileName = bundleInfo.getString("fileName");
                String env = "all";
                if (bundleInfo.has("env")) {
                    env = bundleInfo.getString("env");
                }
                long checkInterval = -1;
                if (bundleInfo.has("checkInterval")) {
                    checkInterval = bundleInfo.getLong("checkInterval");
                } else {
                    BundleConfig old = packageInfos.get(name);
                    if (old != null) {
                        checkInterval = old.checkInterval;
                    }
                }

                // The name and fileName are tested only after reading; an entry with either one
                // empty is dropped.
                if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(name)) {
                    continue;
                }

                names.add(name);
                BundleConfig config = new BundleConfig(name, fileName, env);
                config.checkInterval = checkInterval;
                // Zero makes needsUpdate treat the interval as already elapsed.
                config.lastCheckTime = 0;

                infos.put(config.name, config);
            }
        } catch (JSONException e) {
        }

        // The asset wins for names it lists, and the old config's files are removed. Old built-in
        // configs are removed and dropped. Other old packages are carried over with their check
        // time reset. For example, old [a,b,c] with asset [a] and only b built-in gives [a,c], and
        // the files of the old a and b are removed.
        for (String name : this.packageNames) {
            BundleConfig config = packageInfos.get(name);
            if (config == null) {
                continue;
            }
            if (names.contains(name)) {
                config.removeFiles(baseDir.getAbsolutePath());
                continue;
            }
            if (config.isBuiltIn()) {
                config.removeFiles(baseDir.getAbsolutePath());
                continue;
            }
            names.add(name);
            infos.put(name, config);
            config.lastCheckTime = 0;
        }
        this.packageNames.clear();
        this.packageNames = names;
        packageInfos = infos;
        AjxCacheUtils.setUpdateEngineVersion(context, this.engineVersion);
        persist();
    }

    /**
     * Returns true only if the cached patch names give at least one non-empty name and the cached
     * info parses into at least one config. Names are appended to packageNames without clearing
     * it.
     */
    private boolean loadPackageList() {
        String bundleNames = AjxCacheUtils.getPatchBundleNames(context);
        if (TextUtils.isEmpty(bundleNames)) {
            return false;
        }

        // For example, "a;;b" gives ["a","","b"], and the empty middle element is skipped below.
        // ";;" splits to an empty array because Java drops trailing empty strings.
        String[] packages = bundleNames.split(";");
        int size = packages.length;
        if (size <= 0) {
            return false;
        }

        for (String pkg : packages) {
            if (!TextUtils.isEmpty(pkg)) {
                packageNames.add(pkg);
            }
        }
        if (packageNames.size() <= 0) {
            return false;
        }

        String bundleInfo = AjxCacheUtils.getBundleInfo(context);
        if (TextUtils.isEmpty(bundleInfo)) {
            return false;
        }

        BundleConfig.parseInto(bundleInfo, packageInfos);
        return packageInfos.size() > 0;
    }

    /**
     * Always reads from "ajx_file_base" whatever baseDirName is, and leaves the engineVersion
     * field alone. It falls back to the fixed default when the asset is missing, the key is absent
     * or the JSON fails to parse.
     */
    private String readEngineVersion() {
        String engineVersion = "v0011";
        byte[] data = readAssetBytes(context, "ajx_file_base/bundle_info.json");
        if (data == null) {
            return engineVersion;
        }

        String text = new String(data);
        try {
            JSONObject object = new JSONObject(text);

            if (object.has("engineVersion")) {
                engineVersion = object.getString("engineVersion");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return engineVersion;
    }

    /**
     * isFirst reads the decoded file under getBaseDirPath, and otherwise the bundled asset is
     * read. Valid bundles are appended to both collections, then the caches are written. It
     * returns the info JSON, or null on any early exit, and those exits skip every cache write.
     */
    private String parseBundleInfo(Context context, boolean isFirst) {
        String text = null;
        if (isFirst) {
            String filePath = this.getBaseDirPath() + "/bundle_info.json";
            text = AjxFileDecoder.decodeFileText(filePath);
            if (TextUtils.isEmpty(text)) {
                return null;
            }
        } else {
            StringBuilder sb = new StringBuilder();
            byte[] data = readAssetBytes(context, sb.append(baseDirName == null ? "ajx_file_base" : baseDirName).append("/bundle_info.json").toString());
            if (data == null) {
                return null;
            }

            text = new String(data);
        }
        StringBuilder pks = new StringBuilder();
        try {
            JSONObject object = new JSONObject(text);

            if (object.has("engineVersion")) {
                engineVersion = object.getString("engineVersion");
            }

            if (!object.has("bundles")) {
                return null;
            }

            String bundlesVal = object.getString("bundles");
            if (TextUtils.isEmpty(bundlesVal)) {
                return null;
            }

            JSONArray bundles = new JSONArray(bundlesVal);
            int size = bundles.length();
            if (size <= 0) {
                return null;
            }

            for (int i = 0; i < size; i++) {
                String value = bundles.getString(i);
                if (TextUtils.isEmpty(value)) {
                    continue;
                }

                JSONObject bundleInfo = new JSONObject(value);
                if (!bundleInfo.has("name") || !bundleInfo.has("fileName")) {
                    continue;
                }

                String name = bundleInfo.getString("name");
                String fileName = bundleInfo.getString("fileName");
                String env = "all";
                if (bundleInfo.has("env")) {
                    env = bundleInfo.getString("env");
                }
                // Unlike loadBundleInfo, there is no fallback to an existing config, so a missing
                // interval is always -1.
                long checkInterval = -1;
                if (bundleInfo.has("checkInterval")) {
                    checkInterval = bundleInfo.getLong("checkInterval");
                }

                if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(name)) {
                    continue;
                }

                if (pks.length() <= 0) {
                    pks.append(name);
                } else {
                    pks.append(";").append(name);
                }
                packageNames.add(name);
                BundleConfig config = new BundleConfig(name, fileName, env);
                config.checkInterval = checkInterval;
                config.lastCheckTime = 0;

                packageInfos.put(config.name, config);
            }
        } catch (JSONException e) {
        }

        // The names cache holds only the names from this parse and is written only if at least one
        // bundle was accepted. The info cache is always rebuilt from the whole lists.
        if (pks.length() > 0) {
            AjxCacheUtils.setBundleNames(context, pks.toString().trim());
        }
        String bundleInfo = BundleConfig.toJson(packageNames, packageInfos);
        AjxCacheUtils.setBundleInfo(context, bundleInfo);
        AjxCacheUtils.setUpdateEngineVersion(context, engineVersion);

        return bundleInfo;
    }

    /**
     * Only names that have a config are written, for example "a;c" when b has no config. toJson is
     * handed both whole collections.
     */
    private void persist() {
        StringBuilder sb = new StringBuilder();
        for (String name : this.packageNames) {
            BundleConfig config = this.packageInfos.get(name);
            if (config == null) {
                continue;
            }

            if (sb.length() <= 0) {
                sb.append(name);
            } else {
                sb.append(";").append(name);
            }
        }
        String bundleNames = sb.toString().trim();
        AjxCacheUtils.setBundleNames(context, bundleNames);

        String bundleInfo = BundleConfig.toJson(packageNames, packageInfos);
        AjxCacheUtils.setBundleInfo(context, bundleInfo);
    }

    /**
     * Unknown names never need an update, and a listed name with no config always does. Interval 0
     * disables checks and a negative interval checks every time. A positive interval is in
     * seconds: with 600 and a check 300 s ago, 300000 < 600000 gives false.
     */
    public boolean needsUpdate(String pkgName) {
        if (!packageNames.contains(pkgName)) {
            return false;
        }

        boolean needsUpdate = true;
        BundleConfig config = packageInfos.get(pkgName);
        if (config != null) {
            if (config.checkInterval == 0) {
                needsUpdate = false;
            } else {
                if (config.checkInterval > 0) {
                    if (System.currentTimeMillis() - config.lastCheckTime < config.checkInterval * 1000) {
                        needsUpdate = false;
                    }
                }
            }
        }
        return needsUpdate;
    }

    /**
     * Calls reset lazily on first use. Within an hour of the last network check it only asks the
     * downloader to reload from its cache, and only when it is idle and cached names exist.
     * Otherwise it posts the package versions to the update URL.
     */
    public void checkUpgrade() {
        if (!this.initialized) {
            this.reset();
        }

        final long now = System.currentTimeMillis();
        // 1000*60*60 = 3,600,000 ms, which is one hour.
        if (now - lastCheckTime < 1000 * 60 * 60) {
            if (!downloader.isConfigPending() && !this.checking) {
                String bundleNames = AjxCacheUtils.getBundleNames(context);
                if (!TextUtils.isEmpty(bundleNames)) {
                    downloader.loadFromCache();
                }
            }
            return;
        }

        if (this.checking || downloader.isConfigPending()) {
            return;
        }

        // A fresh trace id per network check. The callback's reports and the later cancelLoading
        // and onUpdateResult reports carry it.
        logTag = EventTracker.newTraceId();
        this.checking = true;
        // Set before the request is built, so a request that fails, or is never sent because there
        // are no packages, still holds off the next network check for an hour.
        lastCheckTime = System.currentTimeMillis();

        RequestManager reqManager = new RequestManager(context);
        String url = ApiUrls.ajxUpdateUrl;

        Map<String, Object> bodyParams = new HashMap<>();
        fillUpgradeParams(bodyParams);

        JSONObject packages = (JSONObject) bodyParams.get("packages");
        // An empty "packages" object means there is nothing to ask about, so no request is sent.
        if (packages != null && packages != JSONObject.NULL && !"{}".equals(packages.toString())) {
            EventLogger.getInstance().logRaw("Ajx3UpgradeManager checkUpgrade bodyParams : " + bodyParams, null);
        } else {
            this.checking = false;
            return;
        }

        List<String> secParams = new ArrayList<>();
        secParams.add("_yy_eid");
        secParams.add("_yy_ts");
        secParams.add("channel");
        reqManager.postForm(url, bodyParams, secParams, false, new RequestManager.ResultCallback() {
            @Override
            public void onResult(int statusCode, int code, String msg, String nextUrl) {
                EventLogger.getInstance().logRaw("Ajx3UpgradeManager checkUpgrade response :  httpCode: " + statusCode + "\t msg: " + msg, null);
                if (statusCode == 200) {
                    try {
                        JSONObject res = new JSONObject(msg);

                        serverTime = res.optLong("ts");
                        localCheckTime = SystemClock.elapsedRealtime();
                        String data = res.optString("data");
                        // applyConfig runs only when BundleChecker reports the data as not up to
                        // date against the current bundleVersion.
                        if (!BundleChecker.isUpToDate(data, getBundleVersion(AjxUpgradeManager.this))) {
                            downloader.applyConfig(data, false);
                        }
                        checking = false;

                        JSONObject update = EventTracker.toReportJson(data, true, false);
                        EventTracker.reportWithData(
                                16,
                                0,
                                "check update for bundle update",
                                false,
                                logTag,
                                update);
                    } catch (Exception e) {
                        // A parse failure also clears checking, so a delivered response never
                        // leaves the flag set.
                        e.printStackTrace();
                        checking = false;
                    }
                } else {
                    checking = false;
                    EventTracker.report(
                            11,
                            -1,
                            "check update error ",
                            false,
                            logTag);
                }
            }
        });
    }

    /**
     * Fills "engine" and "packages", where packages maps each name to {current, base}. When
     * engineVersion is empty it falls back to the asset value, and stores that into the field only
     * when packages exist.
     */
    private void fillUpgradeParams(Map<String, Object> bodyParams) {
        String version = engineVersion;
        if (TextUtils.isEmpty(engineVersion)) {
            version = readEngineVersion();
        }

        JSONObject engines = new JSONObject();
        if (packageInfos.size() > 0 && packageNames.size() > 0) {
            Iterator<String> iter = packageNames.iterator();
            while (iter.hasNext()) {
                String name = iter.next();
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                BundleConfig config = packageInfos.get(name);
                if (config == null) {
                    continue;
                }

                // Configs whose own name differs from their key are left out of the request.
                if (name.equals(config.name)) {
                    JSONObject pkg = new JSONObject();
                    try {
                        pkg.put("current", config.getCurrentVersion());
                        pkg.put("base", config.getBaseVersion());

                        engines.put(name, pkg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (TextUtils.isEmpty(engineVersion)) {
                engineVersion = version;
            }

            bodyParams.put("engine", engineVersion);
            bodyParams.put("packages", engines);
        } else {
            bodyParams.put("engine", version);
            bodyParams.put("packages", new JSONObject());
        }
    }

    private boolean isEngineChanged() {
        try {
            int v = AjxCacheUtils.getAppVersionCode(this.context);
            String vs = AjxCacheUtils.getAppVersionName(this.context);

            int last = AppEnvUtil.saveVersionCode();
            String versionName = AppEnvUtil.saveVersionName();
            if (PagePaths.initialized) {
                return true;
            }
            return (v != last) || !vs.equals(versionName);
        } catch (ClassCastException e) {
            String versionString = AjxCacheUtils.getAppVersionString(this.context);
            if (versionString.contains(".")) {
                String[] s = versionString.split("\\.");
                int length = s.length;
                if (length == 4) {
                    versionString = s[0] + s[1] + s[2];
                } else {
                    versionString = "0";
                }
            }
            int oldVersion = Integer.parseInt(versionString);
            int newVersion = AppEnvUtil.getVersionCode();
            if (PagePaths.initialized) {
                return true;
            }

            if (oldVersion == newVersion) {
                return false;
            } else {
                // Only this fallback path stores the current code and name, so the next call
                // compares against them.
                AjxCacheUtils.setAppVersionCode(this.context, newVersion);
                AjxCacheUtils.setAppVersionName(this.context, AppEnvUtil.getVersionName());
                return true;
            }
        }
    }

    /**
     * Lets the downloader apply pending work, cancels and drops any loadTask, then writes the
     * lists to the cache.
     */
    public void stopUpdate() {
        downloader.applyPending();
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel();
            loadTask = null;
        }

        this.persist();
    }

    /**
     * Drops the listener first so that a later onUpdateResult notifies no one. The cancelled
     * loadTask reference is kept.
     */
    public void cancelLoading() {
        EventTracker.report(
                13,
                0,
                "web ajx loading cancel",
                true,
                logTag);

        listener = null;
        downloader.reset();
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel();
        }
    }

    /**
     * Merges each named result. A listed name with a config is updated in place. A listed name
     * without a config gets a new one. An unlisted name is added to both collections with an empty
     * fileName. The listener hears once, then both branches persist.
     */
    public void onUpdateResult(List<Bundle2> result) {
        if (result != null && result.size() > 0) {
            StringBuilder sb = new StringBuilder();
            boolean isChecked = false;
            long now = System.currentTimeMillis();
            for (Bundle2 info : result) {
                if (TextUtils.isEmpty(info.name)) {
                    continue;
                }

                // For example, two results give "home:12;map:7;", using the loaded diff version
                // for each name.
                sb.append(info.name).append(":").append(AjxFileInfo.getLoadedDiffAjxFileVersion(info.name)).append(";");
                if (packageNames.contains(info.name)) {
                    BundleConfig config = packageInfos.get(info.name);
                    if (config != null) {
                        config.applyUpdate(info.version, info.baseVersion, info.path);
                        // -10000 means keep the existing interval; new configs get -1 instead, so
                        // needsUpdate always returns true for them.
                        if (info.checkInterval != -10000) {
                            config.checkInterval = info.checkInterval;
                        }
                        config.updateState = info.updateState;
                        config.lastCheckTime = now;
                    } else {
                        BundleConfig bundleConfig = new BundleConfig(info.name, "", info.env);
                        bundleConfig.applyUpdate(info.version, info.baseVersion, info.path);
                        if (info.checkInterval != -10000) {
                            bundleConfig.checkInterval = info.checkInterval;
                        } else {
                            bundleConfig.checkInterval = -1;
                        }
                        bundleConfig.lastCheckTime = now;
                        bundleConfig.updateState = info.updateState;

                        packageInfos.put(info.name, bundleConfig);
                    }
                } else {
                    packageNames.add(info.name);
                    BundleConfig bundleConfig = new BundleConfig(info.name, "", info.env);
                    bundleConfig.applyUpdate(info.version, info.baseVersion, info.path);
                    if (info.checkInterval != -10000) {
                        bundleConfig.checkInterval = info.checkInterval;
                    } else {
                        bundleConfig.checkInterval = -1;
                    }
                    bundleConfig.lastCheckTime = now;

                    packageInfos.put(info.name, bundleConfig);
                }
                // Success is reported if at least one result had a name.
                isChecked = true;
            }

            if (sb.length() > 0) {
                EventTracker.report(
                        10,
                        0,
                        sb.toString(),
                        listener != null,
                        logTag);
            }

            if (listener != null) {
                if (isChecked) {
                    listener.onSuccess();
                } else {
                    listener.onFailed();
                }

                listener = null;
            }
            persist();
            // Updated only for a non-empty result list; checkUpgrade compares server data against
            // this value.
            bundleVersion = downloader.publishOrderId;
        } else {
            if (listener != null) {
                listener.onFailed();
                listener = null;
            }
            persist();
        }
    }

    /**
     * One-shot: it is cleared after notifying and by cancelLoading.
     */
    public UpgradeListener listener = null;
    public String logTag = "";

    /**
     * Changes only the interval and state of an existing config and does not persist. Null input,
     * an empty name, an interval of -10000 or an unknown package is ignored.
     */
    public void applyPackageInfo(Bundle2 info) {
        if (info == null) {
            return;
        }

        if (TextUtils.isEmpty(info.name)
                || info.checkInterval == -10000) {
            return;
        }

        BundleConfig bundleConfig = packageInfos.get(info.name);
        if (bundleConfig != null) {
            bundleConfig.checkInterval = info.checkInterval;
            bundleConfig.updateState = info.updateState;
        }
    }

    /**
     * onUpdateResult calls exactly one of these and then clears the listener, so each assigned
     * listener hears at most once.
     */
    public interface UpgradeListener {
        void onSuccess();

        void onFailed();
    }
}
