/*
 * Keeps a list of Bundle2 patches without duplicates and passes them to the native side as a JSON
 * array. isAllLoaded() recomputes enabled from the patches' states, and applyPatches() stops early
 * when that flag is false, so its result depends on the most recent isAllLoaded() call. Before any
 * such call the flag is true. applyPatches() then either just flags the upgrade manager for
 * checking or hands the array to AjxFileInfo.addPatchList(), resetting every patch if that fails.
 * clearPatches() resets and empties the list, releaseAll() releases each patch but keeps it, and
 * toString() renders each patch's own JSON.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.jni.ajx3.platform.ackor.AjxFileInfo;
import com.autonavi.jni.ajx3.platform.ackor.Parcel;
import com.talvovo.utils.MapSharePreference;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatchList {
    private static transient IpChange $ipChange;

    /**
     * Result of the most recent isAllLoaded() call, and true until one has run; applyPatches()
     * reads it.
     */
    public boolean enabled;
    /**
     * Public, so entries can be added without going through addPatch(); the loops in
     * applyPatches() and toString() skip null entries.
     */
    public List<Bundle2> patches;

    public PatchList() {
        AppMethodBeat.i(91074);
        enabled = true;
        patches = new ArrayList<Bundle2>();
        AppMethodBeat.o(91074);
    }

    public void addPatch(Bundle2 aPatch) {
        AppMethodBeat.i(91076);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1543053951")) {
            ipChange.ipc$dispatch("-1543053951", new Object[]{this, aPatch});
            AppMethodBeat.o(91076);
            return;
        }
        // contains() uses Bundle2.equals, so that decides what counts as a duplicate, at linear
        // cost per add.
        if (null != aPatch && !patches.contains(aPatch)) {
            patches.add(aPatch);
        }
        AppMethodBeat.o(91076);
    }

    /**
     * Always returns true, including for an empty list; each patch is reset before the list is
     * emptied.
     */
    public boolean clearPatches() {
        AppMethodBeat.i(91081);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-439607171")) {
            boolean result = (Boolean) ipChange.ipc$dispatch("-439607171", new Object[]{this});
            AppMethodBeat.o(91081);
            return result;
        }
        if (patches.size() <= 0) {
            AppMethodBeat.o(91081);
            return true;
        }

        for (Bundle2 item : patches) {
            item.reset();
        }

        patches.clear();
        AppMethodBeat.o(91081);
        return true;
    }

    /**
     * Unlike clearPatches(), this leaves the patches in the list after releasing them.
     */
    public void releaseAll() {
        AppMethodBeat.i(91079);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "637499204")) {
            ipChange.ipc$dispatch("637499204", new Object[]{this});
            AppMethodBeat.o(91079);
            return;
        }
        if (patches.size() <= 0) {
            AppMethodBeat.o(91079);
            return;
        }

        for (Bundle2 item : patches) {
            item.release();
        }
        AppMethodBeat.o(91079);
    }

    public boolean isAllLoaded() {
        AppMethodBeat.i(91077);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1364663414")) {
            boolean result = (Boolean) ipChange.ipc$dispatch("-1364663414", new Object[]{this});
            AppMethodBeat.o(91077);
            return result;
        }
        enabled = true;
        // An empty list counts as not loaded: enabled becomes false and false is returned.
        if (patches.size() <= 0) {
            enabled = false;
            AppMethodBeat.o(91077);
            return enabled;
        }

        for (Bundle2 item : patches) {
            // Any patch whose state is not 4 makes the result false, and the loop stops at the
            // first such patch.
            if (item.state != 4) {
                enabled = false;
                break;
            }
        }

        boolean result = enabled;
        AppMethodBeat.o(91077);
        return result;
    }

    public boolean applyPatches() {
        AppMethodBeat.i(91083);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "814483944")) {
            boolean result = (Boolean) ipChange.ipc$dispatch("814483944", new Object[]{this});
            AppMethodBeat.o(91083);
            return result;
        }
        // An empty list succeeds at once without consulting enabled; a non-empty list fails at
        // once when the last isAllLoaded() found it not loaded.
        if (patches.size() <= 0) {
            AppMethodBeat.o(91083);
            return true;
        } else if (!enabled) {
            AppMethodBeat.o(91083);
            return false;
        }

        boolean needRem = false;
        JSONArray list = new JSONArray();
        for (Bundle2 item : patches) {
            if (null == item) {
                continue;
            }
            // needRem is overwritten on each pass, so it ends up holding the last non-null patch's
            // needRemove, and it is used only in the failure report.
            needRem = item.needRemove;
            JSONObject patch = new JSONObject();
            try {
                patch.put("bundleName", item.name);
                patch.put("fileName", item.path);
            } catch (JSONException ex) {
                // The object is added to the array even when a put() failed, carrying whatever
                // fields were set.
                ex.printStackTrace();
            }
            list.put(patch);
        }

        // Reached only when every entry was null.
        if (list.length() <= 0) {
            AppMethodBeat.o(91083);
            return false;
        }

        // With valid type 1 the patches are not appended here, only flagged for checking
        int patchType = new MapSharePreference(MapSharePreference.SharePreferenceName.APP_Cloud_Config)
                .getIntValue("ajx_patch_valid_type", 1);
        // The preference defaults to 1 when unset, so the native append below runs only when some
        // other value is stored.
        if (patchType == 1) {
            AjxUpgradeManager.getInstance().checking = true;
            AppMethodBeat.o(91083);
            return true;
        }

        // The reply is reset before its boolean is read, and that boolean becomes the method's
        // result.
        Parcel reply = AjxFileInfo.addPatchList(list.toString());
        reply.reset();
        boolean ret = reply.readBoolean();

        if (!ret) {
            // On failure every patch is reset but kept in the list, and the failure is reported
            // together with needRem.
            for (Bundle2 item : patches) {
                item.reset();
            }
            String msg = " Append fail for inner error.";
            EventTracker.report(9, -1, msg, needRem, AjxUpgradeManager.getInstance().logTag);
        }

        AppMethodBeat.o(91083);
        return ret;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(91075);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "159971585")) {
            String result = (String) ipChange.ipc$dispatch("159971585", new Object[]{this});
            AppMethodBeat.o(91075);
            return result;
        }
        if (patches.size() <= 0) {
            AppMethodBeat.o(91075);
            return "";
        }

        JSONArray list = new JSONArray();
        for (Bundle2 item : patches) {
            if (null == item) {
                continue;
            }

            // Patches whose toJson() returns null are left out; an array that ends up empty gives
            // "", just as an empty list does.
            JSONObject patch = item.toJson();
            if (patch != null) {
                list.put(patch);
            }
        }

        String result = list.length() > 0 ? list.toString() : "";
        AppMethodBeat.o(91075);
        return result;
    }
}
