/*
 * Static helpers that read app state (build number, preferences, screen density, foreground state)
 * and open a web page. The page helpers form a chain: the resource-based one calls openWebPage,
 * which calls startWebPage with fixed flags. startWebPage wraps a title and a selected flag in a
 * PageAdapter and passes it to a TaskListener2 obtained from ServiceLocator2. Every method is
 * static and keeps no state of its own.
 */
package unnamed;

import android.content.SharedPreferences;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.common.R;
import com.autonavi.utils.device.ScreenUtil;
import com.talvovo.utils.MapSharePreference;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ScreenAppInfo {
    private static transient IpChange $ipChange;

    /**
     * Example: the version name "10.5.1.2345 beta" becomes "10.5.1.2345" and yields "2345". A null
     * name or one with fewer than four parts, such as "10.5.1", yields an empty string.
     */
    public static String getBuildNumber() {
        AppMethodBeat.i(81754);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-154423374")) {
            String str = (String) ipChange.ipc$dispatch("-154423374", new Object[0]);
            AppMethodBeat.o(81754);
            return str;
        }
        String versionName = AppEnvUtil.getVersionName();
        if (versionName == null) {
            AppMethodBeat.o(81754);
            return "";
        }
        // Drop any suffix after the last space, then take the fourth dot-separated part
        String substring = versionName.contains(" ") ? versionName.substring(0, versionName.lastIndexOf(" ")) : versionName;
        // split drops trailing empty strings, so "1.2.3." has only three parts and also yields an
        // empty string.
        String[] split = substring.split("[.]");
        if (split.length < 4) {
            AppMethodBeat.o(81754);
            return "";
        }
        String str2 = split[3];
        AppMethodBeat.o(81754);
        return str2;
    }

    public static SharedPreferences getSharedPreferences() {
        AppMethodBeat.i(81756);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "275045956")) {
            SharedPreferences sharedPreferences = (SharedPreferences) ipChange.ipc$dispatch("275045956", new Object[0]);
            AppMethodBeat.o(81756);
            return sharedPreferences;
        }
        // A new MapSharePreference wrapper for the preferences named SharedPreferences is created
        // on every call.
        SharedPreferences s = new MapSharePreference("SharedPreferences").getSharedPreferences();
        AppMethodBeat.o(81756);
        return s;
    }

    /**
     * The anonymous PageAdapter captures str and z2, so getTitle returns the given title and
     * isSelected returns the given flag whenever they are called. str2 goes to the ListenerHolder
     * constructor.
     */
    public static void startWebPage(final String str, String str2, String str3, boolean z, final boolean z2, boolean z3) {
        AppMethodBeat.i(81760);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "921565979")) {
            ipChange.ipc$dispatch("921565979", new Object[]{str, str2, str3, Boolean.valueOf(z), Boolean.valueOf(z2), Boolean.valueOf(z3)});
            AppMethodBeat.o(81760);
            return;
        }
        ListenerHolder listenerHolder = new ListenerHolder(str2);
        listenerHolder.setListener(new PageAdapter() {
            private static transient IpChange $ipChange;

            @Override
            public String getTitle() {
                AppMethodBeat.i(86360);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "214667100")) {
                    String str = (String) ipChange.ipc$dispatch("214667100", new Object[]{this});
                    AppMethodBeat.o(86360);
                    return str;
                }
                String str2 = str;
                AppMethodBeat.o(86360);
                return str2;
            }

            @Override
            public boolean isSelected() {
                AppMethodBeat.i(86363);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1940831659")) {
                    boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-1940831659", new Object[]{this})).booleanValue();
                    AppMethodBeat.o(86363);
                    return booleanValue;
                }
                boolean z = z2;
                AppMethodBeat.o(86363);
                return z;
            }
        });
        // If no TaskListener2 is registered, the holder is dropped and no page opens, with no
        // error reported.
        TaskListener2 taskListener2 = ServiceLocator2.getInstance().getService(TaskListener2.class);
        if (taskListener2 != null) {
            taskListener2.onComplete(ComponentRegistry.getDefaultKey(), listenerHolder);
        }
        AppMethodBeat.o(81760);
    }

    public static boolean isLowDensityScreen() {
        AppMethodBeat.i(81759);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1907459252")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-1907459252", new Object[0])).booleanValue();
            AppMethodBeat.o(81759);
            return booleanValue;
        }
        // A density below 2.0 counts as low: 1.5 gives true, while 2.0 and 3.0 give false.
        boolean z = ScreenUtil.getScreenDensity(AMapAppGlobal.getApplication()) < 2.0f;
        AppMethodBeat.o(81759);
        return z;
    }

    public static boolean isAppForeground() {
        AppMethodBeat.i(81758);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-698752835")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-698752835", new Object[0])).booleanValue();
            AppMethodBeat.o(81758);
            return booleanValue;
        }
        // Foreground state is read from LocalEventBusImpl, not tracked in this class.
        boolean isForeground = LocalEventBusImpl.getInstance().isForeground();
        AppMethodBeat.o(81758);
        return isForeground;
    }

    public static void openWebPage(String str, String str2, String str3, boolean z) {
        AppMethodBeat.i(81763);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-34796709")) {
            ipChange.ipc$dispatch("-34796709", new Object[]{str, str2, str3, Boolean.valueOf(z)});
            AppMethodBeat.o(81763);
            return;
        }
        // Sets the fourth and fifth flags to true, so the page's isSelected returns true; the
        // caller's flag is passed on as the last argument.
        startWebPage(str, str2, str3, true, true, z);
        AppMethodBeat.o(81763);
    }

    public static void openAlipayWebsite() {
        AppMethodBeat.i(81762);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1352055968")) {
            ipChange.ipc$dispatch("-1352055968", new Object[0]);
            AppMethodBeat.o(81762);
            return;
        }
        // The same localized name string is passed as both the title and the third argument, and
        // false becomes startWebPage's last flag.
        String string = AMapAppGlobal.getApplication().getResources().getString(R.string.alipay_name);
        openWebPage(string, "https://wap.alipay.com", string, false);
        AppMethodBeat.o(81762);
    }
}
