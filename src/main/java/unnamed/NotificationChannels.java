/*
 * Sets up notification channel groups and channels in two passes, one driven by a Context and one
 * by the NotificationManager, and tags Notification builders with a channel id. initChannels runs
 * the Context pass before the manager pass, and within each pass the group is created before the
 * channels. Each static method first offers the call to the hot-patch hook and is bracketed by
 * trace calls.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.push.NotificationChannelIds;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class NotificationChannels {

    // Hot-patch hook; when set, calls are dispatched to it instead
    private static transient IpChange $ipChange;

    public static void initChannels(Context context) {
        AppMethodBeat.i(81575);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-12709168")) {
            change.ipc$dispatch("-12709168", new Object[]{context});
            AppMethodBeat.o(81575);
        } else {
            createDefaultChannels(context);
            createSystemChannels(context);
            AppMethodBeat.o(81575);
        }
    }

    public static void createDefaultChannels(Context context) {
        AppMethodBeat.i(81578);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1344112581")) {
            change.ipc$dispatch("-1344112581", new Object[]{context});
            AppMethodBeat.o(81578);
        } else {
            NotificationGroup.createChannelGroup(context);
            NotificationChannelIds.createChannels(context);
            AppMethodBeat.o(81578);
        }
    }

    public static void createSystemChannels(Context context) {
        AppMethodBeat.i(81579);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1056472692")) {
            change.ipc$dispatch("1056472692", new Object[]{context});
            AppMethodBeat.o(81579);
        } else {
            // The string is the value of Context.NOTIFICATION_SERVICE, and the manager is passed
            // on unchanged to the group and channel helpers.
            NotificationManager manager = (NotificationManager) context.getSystemService("notification");
            NotificationGroup.createNotificationChannelGroup(manager);
            NotificationChannelIds.registerChannels(manager);
            AppMethodBeat.o(81579);
        }
    }

    public static void setChannel(Notification.Builder builder, NotificationChannelIds id) {
        AppMethodBeat.i(81580);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44861691")) {
            change.ipc$dispatch("44861691", new Object[]{builder, id});
            AppMethodBeat.o(81580);
        } else {
            // Notification.Builder.setChannelId exists only from API 26, so on older releases the
            // builder is left without a channel id and this method does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId(id.getChannelId());
            }

            AppMethodBeat.o(81580);
        }
    }
}
