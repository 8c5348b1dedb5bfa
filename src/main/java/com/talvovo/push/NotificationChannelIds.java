package com.talvovo.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.driver.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

import unnamed.NotificationGroup;

/**
 * Id and name of an Android notification channel. Both channels belong to the ROUTE group.
 */
public class NotificationChannelIds {
    private static transient IpChange $ipChange;

    public String channelId;

    public String description;

    /**
     * The descriptions stay null until createChannels has run.
     */
    public static final NotificationChannelIds KEEP_ALIVE;
    public static final NotificationChannelIds SPECIAL_CHANNEL;

    static {
        AppMethodBeat.i(90404);
        KEEP_ALIVE = new NotificationChannelIds("KEEP_ALIVE");
        SPECIAL_CHANNEL = new NotificationChannelIds("SPECIAL_CHANNEL");
        AppMethodBeat.o(90404);
    }

    public NotificationChannelIds(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        AppMethodBeat.i(90405);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1873361725")) {
            String result = (String) change.ipc$dispatch("1873361725", new Object[]{this});
            AppMethodBeat.o(90405);
            return result;
        }
        String result = channelId;
        AppMethodBeat.o(90405);
        return result;
    }

    public static void createChannels(Context context) {
        AppMethodBeat.i(90406);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-521708332")) {
            change.ipc$dispatch("-521708332", new Object[]{context});
            AppMethodBeat.o(90406);
            return;
        }
        KEEP_ALIVE.description = context.getString(R.string.noti_channel_keep_alive);
        SPECIAL_CHANNEL.description = context.getString(R.string.noti_channel_special);
        AppMethodBeat.o(90406);
    }

    public static void registerChannels(NotificationManager nm) {
        AppMethodBeat.i(90407);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "305519863")) {
            change.ipc$dispatch("305519863", new Object[]{nm});
            AppMethodBeat.o(90407);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && nm != null) {
            List<NotificationChannel> channels = new ArrayList<>();
            for (NotificationChannelIds id : new NotificationChannelIds[]{KEEP_ALIVE, SPECIAL_CHANNEL}) {
                // The channel name comes from the description, so createChannels must run first.
                NotificationChannel channel = new NotificationChannel(id.channelId, id.description, NotificationManager.IMPORTANCE_DEFAULT);
                channel.setGroup(NotificationGroup.ROUTE.getGroupId());
                channels.add(channel);
            }
            nm.createNotificationChannels(channels);
        }
        AppMethodBeat.o(90407);
    }
}
