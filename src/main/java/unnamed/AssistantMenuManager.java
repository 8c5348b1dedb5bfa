/*
 * Keeps at most one floating assistant menu in a static field and shows or dismisses it for a
 * given Activity. Before showing, it checks the overlay permission; when that is missing, it opens
 * the system settings page instead of showing anything.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.ajx3.assistant.AjxAssistantMenu;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class AssistantMenuManager {
    private static transient IpChange $ipChange;
    /**
     * Shared by all callers; non-null from the moment showMenu creates a menu until dismissMenu
     * runs.
     */
    public static AjxAssistantMenu menu;

    public static void dismissMenu() {
        AppMethodBeat.i(85298);
        IpChange $ipChange = AssistantMenuManager.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1547821522")) {
            $ipChange.ipc$dispatch("-1547821522", new Object[0]);
            AppMethodBeat.o(85298);
            return;
        }
        // Clearing the field lets the next showMenu create a fresh menu.
        if (menu != null) {
            menu.dismiss();
            menu = null;
        }
        AppMethodBeat.o(85298);
    }

    public static boolean isMenuShowing() {
        AppMethodBeat.i(85296);
        IpChange $ipChange = AssistantMenuManager.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-898167099")) {
            boolean result = ((Boolean) $ipChange.ipc$dispatch("-898167099", new Object[0])).booleanValue();
            AppMethodBeat.o(85296);
            return result;
        }
        boolean showing = menu != null;
        AppMethodBeat.o(85296);
        return showing;
    }

    /**
     * A null activity is ignored. Below Android 6.0 the overlay check is skipped, because
     * Settings.canDrawOverlays only exists from that level.
     */
    public static void showMenu(String[] items, Activity activity, AjxAssistantMenu.MenuListener listener) {
        AppMethodBeat.i(85294);
        IpChange $ipChange = AssistantMenuManager.$ipChange;
        if (!AndroidInstantRuntime.support($ipChange, "795454355")) {
            if (activity == null) {
                AppMethodBeat.o(85294);
                return;
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity)) {
                // While a menu is already held the call does nothing, so new items and a new
                // listener are ignored until dismissMenu.
                if (menu == null) {
                    menu = new AjxAssistantMenu(activity);
                    menu.setMenuListener(listener);
                    menu.show(items);
                }
                AppMethodBeat.o(85294);
                return;
            } else {
                // Overlay permission is missing: send the user to the system settings page
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
                AppMethodBeat.o(85294);
                return;
            }
        } else {
            $ipChange.ipc$dispatch("795454355", new Object[]{items, activity, listener});
            AppMethodBeat.o(85294);
        }
    }
}
