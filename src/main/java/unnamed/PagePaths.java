/*
 * Chooses, once at class load, which page script paths and status bar colour the app uses, based
 * on RemotePackageConfig.getType for the running application: type 1 selects one bundle set, every
 * other value the other. The fields are plain public statics, so callers read them directly after
 * the class is initialized.
 */
package unnamed;

import android.graphics.Color;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.common.utils.RemotePackageConfig;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class PagePaths {
    private static transient IpChange $ipChange;
    public static String loginPage = "";
    public static String mainPage = "";
    public static String servicePage = "";
    public static boolean enabled = false;
    /** Set in an SDK build: AjxUpgradeManager treats the engine as changed, the map skips serverkey.init. */
    public static boolean initialized = false;
    public static int statusBarColor;

    static {
        AppMethodBeat.i(77666);
        // In the type-1 set mainPage and loginPage are the same login script, and servicePage
        // comes from a shared common bundle.
        if (RemotePackageConfig.getType(AMapAppGlobal.getApplication()) == 1) {
            mainPage = "path://ajx_bundle_YYDriver/src/pages/login/Login.page.js";
            loginPage = "path://ajx_bundle_YYDriver/src/pages/login/Login.page.js";
            servicePage = "path://ajx_bundle_common_biz/src/pages/service/service.page.js";
            statusBarColor = Color.parseColor("#1B1F2A");
        } else {
            mainPage = "path://ajx_bundle_YYPassenger/src/pages/main/CarHailingIndex.page.js";
            loginPage = "path://ajx_bundle_YYPassenger/src/pages/login/login.page.js";
            servicePage = "path://ajx_bundle_YYPassenger/src/pages/service/service.page.js";
            // -1 is the ARGB int 0xFFFFFFFF, opaque white, in Android's Color encoding.
            statusBarColor = -1;
        }
        AppMethodBeat.o(77666);
    }

    public static String getBizType() {
        AppMethodBeat.i(77663);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1111652802")) {
            String str = (String) ipChange.ipc$dispatch("1111652802", new Object[0]);
            AppMethodBeat.o(77663);
            return str;
        }
        // Fixed value unless the dispatch hook replaces it.
        AppMethodBeat.o(77663);
        return "1";
    }
}
