/*
 * Drives a bundle hot-update pass. applyConfig parses a JSON response into groups of Bundle2
 * patches, or loadFromCache rebuilds the groups from the stored task, and either path queues every
 * accepted bundle in waitingBundles. dispatchDownloads starts queued bundles one at a time, and
 * the onBundleReady and onBundleFailed callbacks free the slot and dispatch again. When both
 * queues are empty, commitGroups applies each group and removes the applied ones, then either
 * clears the cached response and task or persists the remaining groups through saveGroups.
 * applyConfig or loadFromCache must set up the lists and configPending first, because commitGroups
 * does nothing unless configPending is true.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BundleUpdateManager implements Bundle2.BundleListener {

    /**
     * Every method except the constructor checks $ipChange first: when
     * AndroidInstantRuntime.support accepts the method key, the call goes to ipc$dispatch and the
     * body is skipped.
     */
    private static transient IpChange $ipChange;
    /**
     * applyConfig sets this and loadFromCache resets it to false. It is passed into each Bundle2
     * built by addBundle and lets isBundleAllowed accept web-only bundles.
     */
    public boolean forceUpdate;
    /**
     * This is logged with the ajxHotUpdate event when the queues drain, and stored after a fully
     * successful commit. It is replaced only when a response carries the key.
     */
    public String publishOrderId;
    /**
     * First-in, first-out queue of bundles not yet started; dispatchDownloads always takes index
     * 0.
     */
    public List<Bundle2> waitingBundles = new ArrayList<>();
    /**
     * Holds bundles that have been started but not reported back; dispatchDownloads keeps at most
     * one bundle here.
     */
    public List<Bundle2> loadingBundles = new ArrayList<>();
    /**
     * commitGroups removes every group that is empty or applied, so what remains is what
     * saveGroups persists.
     */
    public List<PatchList> groups = new ArrayList<>();
    /**
     * True from the start of a pass in applyConfig or loadFromCache until commitGroups finishes it
     * or applyConfig stops early. While it is true, loadFromCache leaves the lists untouched.
     */
    public boolean configPending = false;
    public Context context;
    public File tmpDir;

    public BundleUpdateManager(Context context) {
        // AppMethodBeat.i and AppMethodBeat.o bracket each method with the same number, so every
        // early return also calls AppMethodBeat.o; a new exit path needs the same pairing.
        AppMethodBeat.i(78725);
        // Only the application context is kept, so the manager does not hold on to the caller's
        // context.
        this.context = context.getApplicationContext();
        // The directory sits under the passed context's cache directory; clearTmpDir empties it
        // each time applyConfig builds a new pass.
        tmpDir = new File(context.getCacheDir(), "ajx_diff_tmp");
        AppMethodBeat.o(78725);
    }

    @Override
    public void onBundleReady(Bundle2 bundle) {
        AppMethodBeat.i(78762);
        IpChange ipChange = $ipChange;
        boolean removed = true;
        if (AndroidInstantRuntime.support(ipChange, "-1922094367")) {
            ipChange.ipc$dispatch("-1922094367", new Object[]{this, bundle});
            AppMethodBeat.o(78762);
            return;
        }
        // Only a bundle still in loadingBundles triggers the next dispatch. A late callback for a
        // bundle dropped by reset or loadFromCache is ignored, so it cannot start downloads for a
        // cleared pass.
        if (this.loadingBundles.contains(bundle)) {
            this.loadingBundles.remove(bundle);
        } else {
            removed = false;
        }
        if (removed) {
            dispatchDownloads();
        }
        AppMethodBeat.o(78762);
    }

    @Override
    public void onBundleFailed(Bundle2 bundle) {
        AppMethodBeat.i(78768);
        IpChange ipChange = $ipChange;
        boolean removed = true;
        if (AndroidInstantRuntime.support(ipChange, "1994746224")) {
            ipChange.ipc$dispatch("1994746224", new Object[]{this, bundle});
            AppMethodBeat.o(78768);
            return;
        }
        // A failure frees the download slot just like success does. Whether the group can be
        // applied is judged later by isAllLoaded and applyPatches in commitGroups.
        if (this.loadingBundles.contains(bundle)) {
            this.loadingBundles.remove(bundle);
        } else {
            removed = false;
        }
        if (removed) {
            dispatchDownloads();
        }
        AppMethodBeat.o(78768);
    }

    public void reset() {
        AppMethodBeat.i(78736);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "217808943")) {
            ipChange.ipc$dispatch("217808943", new Object[]{this});
            AppMethodBeat.o(78736);
            return;
        }
        // Each group's patches are cleared before the group list is dropped. configPending and
        // publishOrderId are left as they are, so callers set them themselves.
        for (PatchList group : this.groups) {
            group.clearPatches();
        }
        this.loadingBundles.clear();
        this.waitingBundles.clear();
        this.groups.clear();
        AppMethodBeat.o(78736);
    }

    // Starts one bundle at a time; once nothing is waiting or loading, reports and commits the groups.
    public final synchronized void dispatchDownloads() {
        AppMethodBeat.i(78749);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2028415200")) {
            ipChange.ipc$dispatch("2028415200", new Object[]{this});
            AppMethodBeat.o(78749);
            return;
        }
        // The loop starts the head of waitingBundles only while loadingBundles is empty, and the
        // next bundle starts when its callback removes it and calls this method again. Example:
        // three waiting and none loading gives one start, with two still waiting.
        while (this.waitingBundles.size() > 0 && this.loadingBundles.size() < 1) {
            Bundle2 bundle = this.waitingBundles.remove(0);
            this.loadingBundles.add(bundle);
            bundle.start(this);
        }
        // This is reached after the last callback, or immediately when a pass queued no bundles.
        // commitGroups returns at once unless configPending is set, so calls after a commit only
        // log the event.
        if (this.waitingBundles.size() <= 0 && this.loadingBundles.size() <= 0) {
            if (!TextUtils.isEmpty(this.publishOrderId)) {
                JSONObject json = new JSONObject();
                try {
                    json.put("publishOrderId", this.publishOrderId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                EventLogger.logEvent("native", "ajxHotUpdate", json.toString());
            }
            commitGroups();
        }
        AppMethodBeat.o(78749);
    }

    public final void clearTmpDir() {
        AppMethodBeat.i(78735);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "719042080")) {
            ipChange.ipc$dispatch("719042080", new Object[]{this});
            AppMethodBeat.o(78735);
            return;
        }
        // Only plain files directly inside tmpDir are deleted. Subdirectories stay, and a missing
        // directory is skipped.
        if (this.tmpDir.exists() && this.tmpDir.isDirectory()) {
            File[] listFiles = this.tmpDir.listFiles();
            if (listFiles.length <= 0) {
                AppMethodBeat.o(78735);
                return;
            }
            int length = listFiles.length;
            for (int i = 0; i < length; i++) {
                File file = listFiles[i];
                if (file.exists() && file.isFile()) {
                    file.delete();
                }
            }
        }
        AppMethodBeat.o(78735);
    }

    /**
     * Rebuilds one group from a JSON array of bundle strings, each read by Bundle2.parse, and
     * drops null or invalid bundles. It returns null for empty input, a malformed array, or when
     * no bundle survives, so loadFromCache never adds an empty group.
     */
    public final PatchList parseGroup(String str) {
        AppMethodBeat.i(78773);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-551983191")) {
            PatchList patchList = (PatchList) ipChange.ipc$dispatch("-551983191", new Object[]{this, str});
            AppMethodBeat.o(78773);
            return patchList;
        } else if (TextUtils.isEmpty(str)) {
            AppMethodBeat.o(78773);
            return null;
        } else {
            try {
                JSONArray bundleArray = new JSONArray(str);
                int length = bundleArray.length();
                List<Bundle2> bundles = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    Bundle2 bundle = Bundle2.parse(this.context, bundleArray.getString(i));
                    if (bundle != null && bundle.isValid()) {
                        bundles.add(bundle);
                    }
                }
                if (bundles.size() <= 0) {
                    AppMethodBeat.o(78773);
                    return null;
                }
                PatchList patchList = new PatchList();
                patchList.patches = bundles;
                AppMethodBeat.o(78773);
                return patchList;
            } catch (JSONException e) {
                AppMethodBeat.o(78773);
                return null;
            }
        }
    }

    /**
     * Builds a bundle from its config string and lets AjxUpgradeManager fill in package info, then
     * queues it in waitingBundles and the given group. An invalid or disallowed bundle returns
     * null and joins neither list, which can leave the group empty; applyConfig ignores the return
     * value.
     */
    public final Bundle2 addBundle(String str, PatchList patchList) {
        AppMethodBeat.i(78743);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1663028904")) {
            Bundle2 bundle = (Bundle2) ipChange.ipc$dispatch("1663028904", new Object[]{this, str, patchList});
            AppMethodBeat.o(78743);
            return bundle;
        }
        if (TextUtils.isEmpty(str)) {
            AppMethodBeat.o(78743);
            return null;
        }
        Bundle2 bundle = new Bundle2(this.context, str, this.forceUpdate);
        AjxUpgradeManager.getInstance().applyPackageInfo(bundle);
        if (!bundle.isValid() || !isBundleAllowed(bundle)) {
            AppMethodBeat.o(78743);
            return null;
        }
        this.waitingBundles.add(bundle);
        patchList.addPatch(bundle);
        AppMethodBeat.o(78743);
        return bundle;
    }

    public final void saveBundleList() {
        AppMethodBeat.i(78777);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1566915593")) {
            ipChange.ipc$dispatch("1566915593", new Object[]{this});
            AppMethodBeat.o(78777);
            return;
        }
        if (this.waitingBundles != null && this.waitingBundles.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < this.waitingBundles.size(); i++) {
                sb.append(this.waitingBundles.get(i).name).append(";");
            }
            String names = sb.toString();
            // Names are joined with ';' and the trailing separator is cut off: bundles a and b
            // give "a;b;", stored as "a;b". Nothing is written when the queue is empty.
            AjxCacheUtils.setPatchBundleNames(this.context, names.substring(0, names.length() - 1));
        }
        AppMethodBeat.o(78777);
    }

    public boolean isConfigPending() {
        AppMethodBeat.i(78727);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1511623632")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-1511623632", new Object[]{this})).booleanValue();
            AppMethodBeat.o(78727);
            return booleanValue;
        }
        boolean pending = this.configPending;
        AppMethodBeat.o(78727);
        return pending;
    }

    // A bundle targeted only at "web" is accepted only when the update is forced.
    public final boolean isBundleAllowed(Bundle2 bundle) {
        AppMethodBeat.i(78745);
        String str;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1749878770")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("1749878770", new Object[]{this, bundle})).booleanValue();
            AppMethodBeat.o(78745);
            return booleanValue;
        }
        // The bundle's own target is used first, then the target of the package info for
        // bundle.name; with neither, the bundle is allowed. Matching ignores case: target "WEB"
        // with forceUpdate false returns false, while "android" or an empty target returns true.
        if (!TextUtils.isEmpty(bundle.target)) {
            str = bundle.target;
        } else {
            BundleConfig packageInfo = AjxUpgradeManager.getInstance().getPackageInfo(bundle.name);
            str = packageInfo != null ? packageInfo.target : "";
        }
        if (TextUtils.isEmpty(str)) {
            AppMethodBeat.o(78745);
            return true;
        } else if ("all".equalsIgnoreCase(str) || !"web".equalsIgnoreCase(str) || this.forceUpdate) {
            AppMethodBeat.o(78745);
            return true;
        } else {
            AppMethodBeat.o(78745);
            return false;
        }
    }

    public void applyPending() {
        AppMethodBeat.i(78737);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1618289018")) {
            ipChange.ipc$dispatch("-1618289018", new Object[]{this});
            AppMethodBeat.o(78737);
            return;
        }
        // This runs only during a pass: each group releases its patches, then the current groups
        // are written back as the stored task that loadFromCache reads.
        if (isConfigPending()) {
            for (PatchList group : this.groups) {
                group.releaseAll();
            }
            saveGroups();
        }
        AppMethodBeat.o(78737);
    }

    public final void commitGroups() {
        AppMethodBeat.i(78756);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1843032272")) {
            ipChange.ipc$dispatch("-1843032272", new Object[]{this});
            AppMethodBeat.o(78756);
        } else if (!this.configPending) {
            AppMethodBeat.o(78756);
        } else {
            boolean success = true;
            for (PatchList group : this.groups) {
                // isAllLoaded sits left of && so it is called on every group, even after one has
                // reported false.
                success = group.isAllLoaded() && success;
            }
            List<Bundle2> finishedBundles = new ArrayList<>();
            List<PatchList> finishedGroups = new ArrayList<>();
            // Empty groups count as finished without being applied. A group whose applyPatches
            // fails stays in groups and makes the result a failure.
            for (PatchList group : this.groups) {
                if (group.patches.size() <= 0) {
                    finishedGroups.add(group);
                } else if (group.applyPatches()) {
                    finishedBundles.addAll(group.patches);
                    finishedGroups.add(group);
                } else {
                    success = false;
                }
            }
            // Groups are removed after the loop because removing from groups while iterating it
            // would throw ConcurrentModificationException.
            for (PatchList group : finishedGroups) {
                this.groups.remove(group);
            }
            // On full success the cached response and task are cleared and publishOrderId is
            // stored. Otherwise the groups still left are persisted as the stored task.
            if (success) {
                AjxCacheUtils.setLastUpdateResponse(this.context, "");
                AjxCacheUtils.setLastUpdateTask(this.context, "");
                AjxCacheUtils.setPublishOrderId(this.context, this.publishOrderId);
            } else {
                saveGroups();
            }
            // onUpdateResult gets only the bundles of groups that applied, possibly an empty list.
            // configPending is cleared afterwards, so a second commit does nothing.
            AjxUpgradeManager.getInstance().onUpdateResult(finishedBundles);
            this.configPending = false;
            AppMethodBeat.o(78756);
        }
    }

    public boolean loadFromCache() {
        AppMethodBeat.i(78729);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-805017801")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-805017801", new Object[]{this})).booleanValue();
            AppMethodBeat.o(78729);
            return booleanValue;
        }
        this.forceUpdate = false;
        // A pass already running counts as resumed, and its lists are not touched.
        if (isConfigPending()) {
            AppMethodBeat.o(78729);
            return true;
        }
        this.groups.clear();
        this.loadingBundles.clear();
        this.waitingBundles.clear();
        String lastUpdateTask = AjxCacheUtils.getLastUpdateTask(this.context);
        // This returns false only when no task is stored. After this point it returns true even if
        // no group parses, and then dispatchDownloads commits an empty pass immediately.
        if (TextUtils.isEmpty(lastUpdateTask)) {
            AppMethodBeat.o(78729);
            return false;
        }
        try {
            JSONArray groupArray = new JSONArray(lastUpdateTask);
            int length = groupArray.length();
            for (int i = 0; i < length; i++) {
                PatchList group = parseGroup(groupArray.getString(i));
                if (group != null) {
                    this.groups.add(group);
                }
            }
        } catch (JSONException e) {
        }
        for (PatchList group : this.groups) {
            this.waitingBundles.addAll(group.patches);
        }
        this.configPending = true;
        // The stored task is cleared before downloads start. It is written again only by
        // saveGroups, from a failed commit or from applyPending.
        AjxCacheUtils.setLastUpdateTask(this.context, "");
        // Names are saved before dispatchDownloads, which moves the head of waitingBundles into
        // loadingBundles.
        saveBundleList();
        dispatchDownloads();
        AppMethodBeat.o(78729);
        return true;
    }

    /**
     * Starts a pass from a JSON response and returns the number of bundles queued. It returns 0
     * when the response is empty or "null", when loadFromCache resumes a matching cached response,
     * when there are no groups, or when parsing fails.
     */
    public int applyConfig(String str, boolean forceUpdate) {
        AppMethodBeat.i(78732);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "643737191")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("643737191", new Object[]{this, str, Boolean.valueOf(forceUpdate)})).intValue();
            AppMethodBeat.o(78732);
            return intValue;
        }
        this.forceUpdate = forceUpdate;
        if (TextUtils.isEmpty(str) || "null".equals(str)) {
            AjxCacheUtils.setLastUpdateResponse(this.context, "");
            AjxUpgradeManager.getInstance().onUpdateResult(null);
            AppMethodBeat.o(78732);
            return 0;
        }
        // Without force, a changed response drops any stored task and pass. An identical response
        // is resumed through loadFromCache and is parsed again only when no task is stored. Forced
        // calls always parse again.
        if (!this.forceUpdate) {
            if (!str.equals(AjxCacheUtils.getLastUpdateResponse(this.context))) {
                AjxCacheUtils.setLastUpdateTask(this.context, "");
                reset();
            } else if (loadFromCache()) {
                AppMethodBeat.o(78732);
                return 0;
            }
        }
        // Marking the pass pending before parsing lets dispatchDownloads commit it even when no
        // bundle is accepted.
        this.configPending = true;
        reset();
        clearTmpDir();
        AjxCacheUtils.setLastUpdateTask(this.context, "");
        try {
            JSONObject json = new JSONObject(str);
            if (json.has("publishOrderId")) {
                this.publishOrderId = json.optString("publishOrderId");
            }
            // A response with no groups key, an empty groups string or an empty groups array ends
            // the pass at once with a null result.
            if (!json.has("groups")) {
                this.configPending = false;
                AjxUpgradeManager.getInstance().onUpdateResult(null);
                AppMethodBeat.o(78732);
                return 0;
            }
            String groupsString = json.getString("groups");
            if (TextUtils.isEmpty(groupsString)) {
                this.configPending = false;
                AjxUpgradeManager.getInstance().onUpdateResult(null);
                AppMethodBeat.o(78732);
                return 0;
            }
            JSONArray groupArray = new JSONArray(groupsString);
            int length = groupArray.length();
            if (length <= 0) {
                this.configPending = false;
                AjxUpgradeManager.getInstance().onUpdateResult(null);
                AppMethodBeat.o(78732);
                return 0;
            }
            for (int i = 0; i < length; i++) {
                String groupString = groupArray.getString(i);
                if (!TextUtils.isEmpty(groupString)) {
                    // Entries that are empty or lack bundles are skipped. A group is added before
                    // its bundles, so it stays even when none is accepted, and commitGroups then
                    // treats it as finished.
                    JSONObject groupJson = new JSONObject(groupString);
                    if (groupJson.has("bundles")) {
                        String bundlesString = groupJson.getString("bundles");
                        if (!TextUtils.isEmpty(bundlesString)) {
                            JSONArray bundleArray = new JSONArray(bundlesString);
                            PatchList patchList = new PatchList();
                            this.groups.add(patchList);
                            int bundleCount = bundleArray.length();
                            for (int j = 0; j < bundleCount; j++) {
                                addBundle(bundleArray.getString(j), patchList);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // On a parse error, groups built so far stay, but nothing is dispatched, no result is
            // reported and the cached response is not updated.
            this.configPending = false;
            AppMethodBeat.o(78732);
            return 0;
        }
        // The raw response is cached so that an identical later response can be resumed from the
        // stored task.
        AjxCacheUtils.setLastUpdateResponse(this.context, str);
        // The count is read before dispatchDownloads, because dispatching moves the first bundle
        // out of waitingBundles.
        int size = this.waitingBundles.size();
        saveBundleList();
        dispatchDownloads();
        AppMethodBeat.o(78732);
        return size;
    }

    /**
     * Stores the remaining groups as a JSON array of their toString values and skips empty
     * strings. With no groups, or none that print, the stored task becomes empty, which
     * loadFromCache treats as nothing to resume.
     */
    public final void saveGroups() {
        AppMethodBeat.i(78739);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-870197267")) {
            ipChange.ipc$dispatch("-870197267", new Object[]{this});
            AppMethodBeat.o(78739);
        } else if (this.groups.size() <= 0) {
            AjxCacheUtils.setLastUpdateTask(this.context, "");
            AppMethodBeat.o(78739);
        } else {
            JSONArray groupArray = new JSONArray();
            for (PatchList group : this.groups) {
                String groupString = group.toString();
                if (!TextUtils.isEmpty(groupString)) {
                    groupArray.put(groupString);
                }
            }
            AjxCacheUtils.setLastUpdateTask(this.context, groupArray.length() > 0 ? groupArray.toString() : "");
            AppMethodBeat.o(78739);
        }
    }
}
