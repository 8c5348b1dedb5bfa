/*
 * Describes the app's notification channel group, with a single shared ROUTE constant whose id is
 * "ROUTE". The description starts out null. createChannelGroup fills it from a string resource,
 * and createNotificationChannelGroup registers ROUTE with the NotificationManager using that id
 * and description. The two static calls therefore need that order, or the group is created while
 * description is still null.
 */
package unnamed;

import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.common.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class NotificationGroup {
    private static transient IpChange $ipChange;

    public String groupId;

    public String description;

    /**
     * Built in the static initializer with only its id; description stays null until
     * createChannelGroup runs.
     */
    public static final NotificationGroup ROUTE;

    static {
        AppMethodBeat.i(90403);
        ROUTE = new NotificationGroup("ROUTE");
        AppMethodBeat.o(90403);
    }

    public NotificationGroup(String groupId){
        this.groupId = groupId;
    }

    public String getGroupId() {
        AppMethodBeat.i(90402);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-776541258")) {
            String result = (String) change.ipc$dispatch("-776541258", new Object[]{this});
            AppMethodBeat.o(90402);
            return result;
        }
        String result = groupId;
        AppMethodBeat.o(90402);
        return result;
    }

    public final void setDescription(String description) {
        AppMethodBeat.i(90398);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1741229003")) {
            change.ipc$dispatch("-1741229003", new Object[]{this, description});
            AppMethodBeat.o(90398);
            return;
        }
        this.description = description;
        AppMethodBeat.o(90398);
    }

    /**
     * Only sets ROUTE's description from R.string.noti_group_order and creates nothing in the
     * system.
     */
    public static void createChannelGroup(Context context){
        AppMethodBeat.i(90396);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1328820329")) {
            change.ipc$dispatch("1328820329", new Object[]{context});
            AppMethodBeat.o(90396);
            return;
        }
        ROUTE.setDescription(context.getString(R.string.noti_group_order));
        AppMethodBeat.o(90396);
    }

    public static void createNotificationChannelGroup(NotificationManager nm){
        AppMethodBeat.i(90401);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1040847392")) {
            change.ipc$dispatch("1040847392", new Object[]{nm});
            AppMethodBeat.o(90401);
            return;
        }
        // Channel groups exist only from API 26 (O), so on older devices this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            List<NotificationChannelGroup> groupList = new ArrayList<>();
            // The description is used as the visible group name, which is why createChannelGroup
            // must run first.
            groupList.add(new NotificationChannelGroup(ROUTE.groupId, ROUTE.description));
            nm.createNotificationChannelGroups(groupList);
        }
        AppMethodBeat.o(90401);
    }
}
