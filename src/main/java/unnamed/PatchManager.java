/*
 * Manages a downloadable app patch through one shared instance. init records the base version and
 * priority, reads the cloud switch, and then purges or reapplies the saved patch. checkUpdate asks
 * the server for patch info, which requestUpdate stores in patchInfo before checkPatchVersion
 * chooses between downloading and purging. A finished download reaches handlePatch, which checks
 * the MD5, installs the file through InstantPatcher and, on success, saves the info and advances
 * currentVersion. patchInfo, currentVersion, updating and cloudPatchSwitch carry state between
 * these steps, and init must run first because every InstantPatcher call uses its context.
 */
package unnamed;

import android.content.Context;

import com.android.alibaba.ip.common.PatchInfo;
import com.android.alibaba.ip.common.PatchResult;
import com.android.alibaba.ip.server.InstantPatcher;
import com.android.alibaba.ip.utils.PreferencesProviderUtils;
import com.autonavi.minimap.util.MD5Util;
import com.talvovo.utils.MapSharePreference;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PatchManager {

    /**
     * Set only by init, then passed to InstantPatcher by applyPatch, purgePatch and handlePatch.
     */
    public Context context;

    /**
     * Latest patch description from the server. It stays null until a response with data is
     * parsed, and checkPatchVersion and handlePatch both read it.
     */
    public PatchInfo2 patchInfo;
    /**
     * Version of the installed patch. It is loaded from the saved info in init and raised after a
     * successful install; 0 means none has been recorded.
     */
    public int currentVersion = 0;
    public boolean cloudPatchSwitch = false;

    public static volatile PatchManager instance;

    /**
     * Double-checked locking: the volatile field lets other threads see only a fully built
     * instance, and the second null check inside the lock stops two threads from both creating
     * one.
     */
    public static PatchManager getInstance() {
        if (instance == null) {
            synchronized (PatchManager.class) {
                if (instance == null) {
                    instance = new PatchManager();
                }
            }
        }
        return instance;
    }


    public final void log(String msg) {
        PatchManager2.logPatchEvent(msg);
    }

    public void init(Context context) {
        this.context = context;
        PreferencesProviderUtils.putString(context, "instant_patch", "instant_base_Version", VersionConstants.versionName);
        PreferencesProviderUtils.putInt(context, "instant_patch", "instant_patch_priority", 1);
        MapSharePreference mapSharePreference = new MapSharePreference(MapSharePreference.SharePreferenceName.APP_Cloud_Config);
        // This local shadows the field, but setCloudPatchSwitch copies it there and purges at once
        // when it is false.
        boolean cloudPatchSwitch = mapSharePreference.getBooleanValue("cloudPatchSwitch", false);
        setCloudPatchSwitch(cloudPatchSwitch);
        PatchInfo2 patchInfo = PatchManager2.getSavedPatchInfo();
        if (patchInfo != null) {
            currentVersion = patchInfo.getPatchVersion();
            String baseVersionName = patchInfo.getBaseVersion();
            PreferencesProviderUtils.putInt(context, "instant_patch", "instant_patch_version", currentVersion);
            // The app counts as changed only when the saved base version is non-empty and differs
            // from the running one. For example, a saved "1.0" while "1.1" runs gives true, and an
            // empty saved value never does.
            boolean isVersionChange = !StringUtils2.isNullOrEmpty(baseVersionName) && !VersionConstants.versionName.equals(baseVersionName);
            // Purging comes before applying, so after a version change with the switch on,
            // applyPatch still runs once the saved patch has been purged.
            if (isVersionChange || !cloudPatchSwitch) {
                log("init clear patch isVersionChange " + isVersionChange + " ; isCloudPatchSwitch is " + cloudPatchSwitch);
                purgePatch();
            }
            if (cloudPatchSwitch) {
                applyPatch();
            }
        }
    }

    /**
     * Any failure is logged and swallowed, so callers such as init carry on.
     */
    public void applyPatch() {
        try {
            InstantPatcher.create(context).applyPatch();
        } catch (Exception e) {
            log("applyPatchInfo Exception is " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Stops overlapping server requests. requestUpdate sets it, and the response callback clears
     * it.
     */
    public boolean updating = false;


    public boolean isCloudPatchSwitch() {
        return cloudPatchSwitch;
    }

    /**
     * Turning the switch off purges the patch at once, while turning it on installs nothing until
     * a later init or update.
     */
    public void setCloudPatchSwitch(boolean cloudPatchSwitch) {
        this.cloudPatchSwitch = cloudPatchSwitch;
        if (!this.cloudPatchSwitch) {
            purgePatch();
        }
    }

    /**
     * force skips only the interval check. The switch and the in-flight guard still apply.
     */
    public void checkUpdate(boolean force) {
        boolean isCloudPatchSwitch = isCloudPatchSwitch();
        if (!isCloudPatchSwitch) {
            return;
        }
        if (force || PatchManager2.isCheckIntervalPassed()) {
            if (!updating) {
                requestUpdate();
            }
        }
    }

    public final void requestUpdate() {
        log("checkUpdate");
        updating = true;
        PatchManager2.requestPatchInfo(new PatchManager2.PatchInfoListener() {
            @Override
            public void onPatchInfo(JSONObject jsonObject) {
                try {
                    // Code 1 is the only success path, and a missing or null "data" there means no
                    // patch is offered.
                    int code = jsonObject.getInt("code");
                    // The value is discarded, but getString throws when "msg" is absent, which
                    // sends that response to the catch block.
                    jsonObject.getString("msg");
                    log("getPatchInfo onResult responseText is " + jsonObject.toString());
                    if (code == 1) {
                        if (!jsonObject.has("data") || jsonObject.isNull("data")) {
                            EventLogger.logEvent("native", "XuanHuEventInfo", "patch not need update");
                        } else {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String fileName = data.getString("fileName");
                            String netFileUrl = data.getString("url");
                            String netFileMd5 = data.getString("md5");
                            String version = data.getString("version");
                            int isRollBack = data.getInt("isRollBack");
                            int versionInt = 0;
                            if (!StringUtils2.isNullOrEmpty(version)) {
                                // The last underscore-separated part becomes the version number.
                                // "8.5_12" gives 12 and "7" gives 7, while a non-numeric tail
                                // throws before patchInfo is replaced.
                                String[] split = version.split("_");
                                versionInt = Integer.valueOf(split[split.length - 1]);
                            }
                            // Stored in data so that the JSON kept by setJson, and later saved by
                            // savePatchPath, carries the parsed number.
                            data.put("patchVersion", versionInt);
                            PatchInfo2 patchInfo = new PatchInfo2(fileName, netFileUrl, netFileMd5, version, versionInt, isRollBack);
                            patchInfo.setJson(data.toString());
                            //保存应用补丁包的信息
                            setPatchInfo(patchInfo);
                            log("getPatchInfo " + data.toString());
                            checkPatchVersion();
                        }
                    } else {
                        log("getPatchInfo result code  " + code);
                        EventLogger.logEvent("native", "XuanHuEventInfo", jsonObject.toString());
                    }
                } catch (Exception e) {
                    log("getPatchInfo exception msg  " + e.getMessage());
                    e.printStackTrace();
                }
                // Cleared after the try/catch, so a malformed response still lets later checks
                // run.
                updating = false;
            }
        });
    }

    public final void checkPatchVersion() {
        try {
            log("getPatchInfo currentPatchVersion is " + currentVersion + "; getPatchVersion is " + patchInfo.getPatchVersion());
            int netVersion = patchInfo.getPatchVersion();
            String netFileUrl = patchInfo.getUrl();
            int isRollBack = patchInfo.getIsRollBack();
            // A rollback downloads any positive version that differs from the installed one, even
            // a lower one; otherwise it purges. With current 5, a rollback to 3 downloads, and a
            // rollback to 5 purges.
            if (isRollBack == 1) {
                if (netVersion > 0 && netVersion != currentVersion && !StringUtils2.isNullOrEmpty(netFileUrl)) {
                    //下载补丁包
                    downloadPatch(netFileUrl);
                } else {
                    //清除补丁痕迹
                    purgePatch();
                }
            } else {
                // Without rollback, only a strictly newer version is fetched. Current 5 with net 6
                // downloads, and net 5 only logs.
                if (netVersion > currentVersion) {
                    //下载补丁包
                    downloadPatch(netFileUrl);
                } else {
                    log("getPatchInfo currentPatchVersion " + currentVersion + "; > getPatchVersion is " + patchInfo.getPatchVersion());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setPatchInfo(PatchInfo2 patchInfo) {
        this.patchInfo = patchInfo;
    }

    public void purgePatch() {
        try {
            InstantPatcher.create(context).purge();
            // The saved info is read before clearPatchInfo, because its file path is needed to
            // delete the file. An exception in any step skips the steps after it.
            PatchInfo2 savedPatchInfo = PatchManager2.getSavedPatchInfo();
            if (savedPatchInfo != null) {
                FileUtils2.deleteFile(savedPatchInfo.getFilePath());
            }
            PatchManager2.clearPatchInfo();
            log("purge");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void downloadPatch(String downloadUrl) {
        log("downLoadPatch downloadUrl " + downloadUrl);
        // An empty URL ends the download after logging, so patchInfo stays set but nothing is
        // installed.
        if (StringUtils2.isNullOrEmpty(downloadUrl)) {
            return;
        }
        PatchManager2.downloadPatch(downloadUrl, new PatchManager2.PatchDownloadListener() {
            @Override
            public void onPatchDownloaded(String patchPath) {
                log("downLoadPatch onFinish patchPath is " + patchPath);
                EventLogger.getInstance().logRaw("downLoadPatch: patchPath " + patchPath, null);
                handlePatch(patchPath);
            }

            // Errors are only logged, and no retry or purge follows.
            @Override
            public void onError(int errorCode, int responseCode) {
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("action", "downLoadPatch");
                    obj.put("errorCode", errorCode);
                    obj.put("statusCode", responseCode);
                    log(obj.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs on download completion and installs the file only if its MD5 matches the one the server
     * gave. A mismatch deletes the file and leaves currentVersion unchanged.
     */
    public void handlePatch(String patchPath) {
        try {
            log("getPatchInfo handlePatches patchPath is  " + patchPath);
            String downFileMd5 = MD5Util.getFileMD5(patchPath);
            String netFileMD5 = patchInfo.getMd5();
            if (!downFileMd5.equals(netFileMD5)) {
                log("getPatchInfo handlePatches md5 is equal  patchFileMd5 is  " + downFileMd5);
                EventLogger.getInstance().logMessage("InstantPatchManager handlePatches downFileMd5 is  " + downFileMd5 + "; netFileMD5 is " + netFileMD5);
                PatchManager2.deleteFile(patchPath);
                return;
            }
            // For a rollback, the existing patch is purged first so that the older patch can be
            // installed over it.
            if (patchInfo.getIsRollBack() == 1) {
                InstantPatcher.create(context).purge();
            }
            // This local PatchInfo is what the patcher receives, while this.patchInfo is still the
            // server's description.
            PatchInfo patchInfo = new PatchInfo();
            patchInfo.setBaseVersion(VersionConstants.versionName);
            patchInfo.setMd5(this.patchInfo.getMd5());
            // Priority 0 here differs from the 1 that init writes to preferences, and the server
            // URL fills both the patch URL and the HTTPS URL.
            patchInfo.setPriority(0);
            patchInfo.setPatchUrl(this.patchInfo.getUrl());
            patchInfo.setPatchVersion(this.patchInfo.getPatchVersion());
            patchInfo.setHttpsUrl(this.patchInfo.getUrl());
            PatchResult patchResult = InstantPatcher.create(context).handlePatches(patchPath, patchInfo);
            String statusMsg = PatchManager2.getPatchStatusMessage(patchResult.resCode);
            log("getPatchInfo handlePatches PatchResult resCode is  " + patchResult.resCode + " ; msg is " + statusMsg);
            // resCode 0 is the success path: the info is saved and currentVersion advances, so the
            // next check compares against the new version.
            if (patchResult.resCode == 0) {
                savePatchPath(patchPath);
                currentVersion = this.patchInfo.getPatchVersion();
                PatchManager2.setPatchTakeEffect(true);
                Map<String, String> map = new HashMap<>();
                map.put("action", "InstantPatchManager");
                map.put("takeEffect", "1");
                EventLogger.logMap("native", "XuanHuEventInfo", map);
            } else {
                PatchManager2.setPatchTakeEffect(false);
                EventLogger.getInstance().logMessage("InstantPatchManager patch error is  " + patchResult.resCode + "; message is " + statusMsg);
            }
        } catch (Exception e) {
            log("getPatchInfo handlePatches Exception  " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Extends the server JSON kept in patchInfo with the downloaded file path and the running
     * version name as baseVersion before saving it.
     */
    public final void savePatchPath(String downPatchPatch) {
        try {
            String patchInfo = this.patchInfo.getJson();
            JSONObject obj = new JSONObject(patchInfo);
            obj.put("downPatchPath", downPatchPatch);
            obj.put("baseVersion", VersionConstants.versionName);
            log("getPatchInfo applyPatch downPatchPatch is  " + downPatchPatch);
            //保存补丁包的信息——补丁包信息
            PatchManager2.savePatchInfo(obj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
