/*
 * Exposes device queries and screen-brightness control to scripts as the "ajx.os" module, building
 * on AjxModuleOS. Every method first asks AndroidInstantRuntime whether a replacement is
 * registered for its key and, if so, returns the dispatched result instead of running its own
 * body. Each exit path closes the AppMethodBeat trace opened with the same number. getBrightness
 * records the current screen lightness in a shared field, and setBrightness compares the requested
 * value against it before posting the window change to the UI thread.
 */
package com.talvovo.ajx3.modules;

import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AjxField;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.autonavi.minimap.ajx3.modules.internalmodules.AjxModuleOS;
import com.autonavi.utils.os.UiExecutor;
import com.talvovo.utils.MapSharePreference;
import com.talvovo.utils.PermissionUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import unnamed.ActivityHolder;
import unnamed.EventLogger;
import unnamed.SystemUtils2;

/**
 * Scripts reach this class under the module name "ajx.os", and each AjxMethod value below is the
 * name a script calls.
 */
@AjxModule("ajx.os")
public class ModuleAmapOS extends AjxModuleOS {
    private static transient IpChange $ipChange;

    /**
     * Published to scripts under the field name "ajxMainAreaWidth"; nothing shown here assigns it.
     */
    @AjxField(value = "ajxMainAreaWidth")
    public Integer ajxMainAreaWidth;

    @AjxField(value = "tabBarWidth")
    public Integer tabBarWidth;

    /**
     * Holds the last value read by getBrightness, starting at 0, so setBrightness can tell whether
     * a request repeats it.
     */
    public int lightness = 0;


    public ModuleAmapOS(IAjxContext ajxContext) {
        super(ajxContext);
    }

    /**
     * Returns true only when RECORD_AUDIO is granted and PermissionUtil also reports recording as
     * available; if the permission is missing, the availability check is skipped and false is
     * returned.
     */
    private boolean hasRecordAudioPermission() {
        AppMethodBeat.i(83201);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1856955754")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("1856955754", new Object[]{this})).booleanValue();
            AppMethodBeat.o(83201);
            return booleanValue;
        }
        boolean hasAllPermissions = PermissionUtil.hasAllPermissions(getNativeContext(), new String[]{"android.permission.RECORD_AUDIO"});
        if (hasAllPermissions) {
            boolean isRecordAudioAvailable = PermissionUtil.isRecordAudioAvailable();
            AppMethodBeat.o(83201);
            return isRecordAudioAvailable;
        }
        AppMethodBeat.o(83201);
        return hasAllPermissions;
    }

    /**
     * Must run on the thread that owns the window, which is why the instance setBrightness posts
     * through UiExecutor instead of calling this directly.
     */
    public static void setBrightness(Window window, float f) {
        AppMethodBeat.i(83208);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1549042896")) {
            ipChange.ipc$dispatch("-1549042896", new Object[]{window, Float.valueOf(f)});
            AppMethodBeat.o(83208);
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Zero or negative input becomes -1, the LayoutParams value meaning no override, so the
        // window falls back to the system brightness. For example, 0.0f turns into -1.0f, while
        // 0.4f is applied unchanged.
        if (f <= 0.0f) {
            f = -1.0f;
        }
        attributes.screenBrightness = f;
        // The attributes object is a copy until it is passed back to the window, so without this
        // call the new brightness would not take effect.
        window.setAttributes(attributes);
        AppMethodBeat.o(83208);
    }

    @Override
    @AjxMethod(value = "getBrightness", invokeMode = "sync")
    public int getBrightness() {
        AppMethodBeat.i(83211);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1339032778")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("-1339032778", new Object[]{this})).intValue();
            AppMethodBeat.o(83211);
            return intValue;
        }
        // Caches the reading so that a later setBrightness call with the same number is treated as
        // a reset.
        this.lightness = AjxModuleOS.getScreenLightness(getNativeContext());
        Map map = new HashMap();
        map.put("action", "ajx.os.getBrightness");
        map.put("screenLightness", this.lightness + "");
        // Each read is logged twice: once as a structured map and once as a raw line carrying the
        // same value.
        EventLogger.logMap("native", "Brightness", map);
        EventLogger.getInstance().logRaw("ajx.os.getBrightness:" + this.lightness, null);
        int i = this.lightness;
        AppMethodBeat.o(83211);
        return i;
    }

    @AjxMethod(value = "getInstalledApp", invokeMode = "sync")
    public String getInstalledApp() {
        AppMethodBeat.i(83206);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-818470797")) {
            String str = (String) ipChange.ipc$dispatch("-818470797", new Object[]{this});
            AppMethodBeat.o(83206);
            return str;
        }
        AppMethodBeat.o(83206);
        return "";
    }

    @AjxMethod(value = "getNativeScreenHeight", invokeMode = "sync")
    public int getNativeScreenHeight() {
        AppMethodBeat.i(83217);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1057513603")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("-1057513603", new Object[]{this})).intValue();
            AppMethodBeat.o(83217);
            return intValue;
        }
        int i = getNativeContext().getResources().getDisplayMetrics().heightPixels;
        AppMethodBeat.o(83217);
        return i;
    }

    @AjxMethod(value = "getNativeScreenWidth", invokeMode = "sync")
    public int getNativeScreenWidth() {
        AppMethodBeat.i(83215);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-122285626")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("-122285626", new Object[]{this})).intValue();
            AppMethodBeat.o(83215);
            return intValue;
        }
        int i = getNativeContext().getResources().getDisplayMetrics().widthPixels;
        AppMethodBeat.o(83215);
        return i;
    }

    @AjxMethod(value = "getRunningApp", invokeMode = "sync")
    public String getRunningApp() {
        AppMethodBeat.i(83207);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1076594894")) {
            String str = (String) ipChange.ipc$dispatch("1076594894", new Object[]{this});
            AppMethodBeat.o(83207);
            return str;
        }
        AppMethodBeat.o(83207);
        return "";
    }

    @AjxMethod(value = "getUUID", invokeMode = "sync")
    public String getUUID() {
        AppMethodBeat.i(83202);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1179568441")) {
            String str = (String) ipChange.ipc$dispatch("-1179568441", new Object[]{this});
            AppMethodBeat.o(83202);
            return str;
        }
        String uuid = UUID.randomUUID().toString();
        AppMethodBeat.o(83202);
        return uuid;
    }

    @AjxMethod(value = "isAppInstalled", invokeMode = "sync")
    public boolean isAppInstalled(String str) {
        AppMethodBeat.i(83204);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1363952213")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-1363952213", new Object[]{this, str})).booleanValue();
            AppMethodBeat.o(83204);
            return booleanValue;
        } else if (SystemUtils2.getPackageUid(getNativeContext(), str) > 0) {
            AppMethodBeat.o(83204);
            return true;
        } else {
            AppMethodBeat.o(83204);
            return false;
        }
    }

    @AjxMethod(value = "isAppRunning", invokeMode = "sync")
    public boolean isAppRunning(String str) {
        AppMethodBeat.i(83203);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "159726854")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("159726854", new Object[]{this, str})).booleanValue();
            AppMethodBeat.o(83203);
            return booleanValue;
        }
        int packageUid = SystemUtils2.getPackageUid(getNativeContext(), str);
        // Without a positive uid the package is treated as absent and no running check is made.
        // Otherwise a running process is checked first, and a running service under that uid also
        // counts.
        if (packageUid > 0) {
            if (SystemUtils2.isPackageRunning(getNativeContext(), str)) {
                AppMethodBeat.o(83203);
                return true;
            } else if (SystemUtils2.isServiceUidRunning(getNativeContext(), packageUid)) {
                AppMethodBeat.o(83203);
                return true;
            } else {
                AppMethodBeat.o(83203);
                return false;
            }
        } else {
            AppMethodBeat.o(83203);
            return false;
        }
    }

    @AjxMethod(value = "isRecordAudioCanUse", invokeMode = "sync")
    public boolean isAudioCanUse() {
        AppMethodBeat.i(83200);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-639312245")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-639312245", new Object[]{this})).booleanValue();
            AppMethodBeat.o(83200);
            return booleanValue;
        }
        // Unlike hasRecordAudioPermission, this checks recording availability only and does not
        // check the RECORD_AUDIO permission.
        boolean isRecordAudioAvailable = PermissionUtil.isRecordAudioAvailable();
        AppMethodBeat.o(83200);
        return isRecordAudioAvailable;
    }

    @AjxMethod(value = "isRootDevice", invokeMode = "sync")
    public boolean isRootDevice() {
        AppMethodBeat.i(83205);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "585443714")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("585443714", new Object[]{this})).booleanValue();
            AppMethodBeat.o(83205);
            return booleanValue;
        }
        boolean isRooted = SystemUtils2.isRooted();
        AppMethodBeat.o(83205);
        return isRooted;
    }

    @AjxMethod(value = "isRecordAudioOn", invokeMode = "sync")
    public boolean isSpeechOpen() {
        AppMethodBeat.i(83199);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "550067342")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("550067342", new Object[]{this})).booleanValue();
            AppMethodBeat.o(83199);
            return booleanValue;
        }
        // Reports only whether RECORD_AUDIO is granted; it does not test whether the recorder is
        // free.
        boolean hasAllPermissions = PermissionUtil.hasAllPermissions(getNativeContext(), new String[]{"android.permission.RECORD_AUDIO"});
        AppMethodBeat.o(83199);
        return hasAllPermissions;
    }

    @AjxMethod(value = "setMainAreaWidth", invokeMode = "sync")
    public void setMainAreaWidth(int i) {
        AppMethodBeat.i(83197);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1998648223")) {
            ipChange.ipc$dispatch("-1998648223", new Object[]{this, Integer.valueOf(i)});
            AppMethodBeat.o(83197);
            return;
        }
        // Stores the width unchecked under "mainareawidth" in the shared preferences file, so any
        // int, including negative ones, is kept as given.
        new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences).putIntValue("mainareawidth", i);
        AppMethodBeat.o(83197);
    }

    @Override
    @AjxMethod(value = "setBrightness", invokeMode = "sync")
    public boolean setBrightness(int newBrightness) {
        AppMethodBeat.i(83213);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "499533872")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("499533872", new Object[]{this, Integer.valueOf(newBrightness)})).booleanValue();
            AppMethodBeat.o(83213);
            return booleanValue;
        }
        Map map = new HashMap();
        map.put("action", "ajx.os.setBrightness");
        // Logs the requested value before clamping, so the log shows what the script asked for
        // rather than what was applied.
        map.put("screenLightness before", newBrightness + "");
        EventLogger.logMap("native", "Brightness", map);
        EventLogger.getInstance().logRaw("ajx.os.setBrightness:" + newBrightness, null);
        // Asking for the value that getBrightness last returned resets the request to 0, which the
        // static setBrightness turns into -1, the system default. Any other value is clamped to
        // 0..100. For example, 150 becomes 100 and -5 becomes 0. Because lightness starts at 0,
        // requesting 0 before any read also takes the reset branch.
        if (this.lightness != newBrightness) {
            if (newBrightness > 100) {
                newBrightness = 100;
            } else if (newBrightness < 0) {
                newBrightness = 0;
            }
        } else {
            newBrightness = 0;
        }
        // Converts the 0..100 percentage to the 0..1 window scale. For example, 40 gives 0.4f, and
        // 100 gives 1.0f.
        float f = ((float) newBrightness) * 0.01f;
        // The change is posted rather than applied here, so this method returns true before the
        // window is updated, and a failure inside the runnable never reaches the caller.
        UiExecutor.post(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                AppMethodBeat.i(89046);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1436300108")) {
                    ipChange.ipc$dispatch("1436300108", new Object[]{this});
                    AppMethodBeat.o(89046);
                    return;
                }
                // Any exception from fetching the current activity's window or applying the value
                // is caught. It is logged with the float that was attempted and its stack trace.
                try {
                    ModuleAmapOS.setBrightness(ActivityHolder.getCurrentActivity().getWindow(), f);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    Map map = new HashMap();
                    map.put("action", "ajx.os.setBrightness");
                    map.put("screenLightness after", f + "");
                    map.put("msg", Log.getStackTraceString(e2));
                    EventLogger.logMap("native", "Brightness", map);
                }
                AppMethodBeat.o(89046);
            }
        });
        AppMethodBeat.o(83213);
        return true;
    }
}
