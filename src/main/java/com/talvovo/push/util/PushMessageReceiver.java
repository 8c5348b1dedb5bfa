/*
 * Receives callbacks from the Alibaba push SDK through MessageReceiver and decides what the app
 * does with each one. Most callbacks only log. onNotificationReceivedInApp posts a local
 * notification through the static showNotification. onNotificationOpened opens the app's page-link
 * handler activity, an external VIEW target, or falls back to launchMainActivity when there is no
 * usable actionUri. showNotification builds the same channel, content and PendingIntent as
 * ModuleNotification.sendNotification. The target activity is looked up on each use from
 * PatchModules.getInstance().getPageLinkHandler().getPageName().
 */
package com.talvovo.push.util;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.common.utils.Logs;
import com.autonavi.minimap.common.R;
import com.autonavi.server.aos.serverkey;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Map;

import org.json.JSONObject;

import unnamed.PatchModules;

public class PushMessageReceiver
        extends MessageReceiver {
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * Posts a notification on channel "100000", creating the channel first on API 26 and above;
     * re-creating an existing channel id keeps the user's settings. Any exception during building
     * or posting is caught and logged under the PushMessageReceiver tag, so callers see no
     * failure.
     */
    @TargetApi(value = 16)
    public static void showNotification(Context context, String msgId, String title, String content, String link) {
        AppMethodBeat.i(93944);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "74546076")) {
            ipChange.ipc$dispatch("74546076", new Object[]{context, msgId, title, content, link});
            AppMethodBeat.o(93944);
            return;
        }
        try {
            NotificationManager notificationManager = (NotificationManager) AMapAppGlobal.getApplication().getSystemService("notification");
            NotificationCompat.Builder builder = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = new NotificationCompat.Builder(context, "100000");
                NotificationChannel notificationChannel = new NotificationChannel("100000", "100000", NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);
                notificationManager.createNotificationChannel(notificationChannel);
            } else {
                builder = new NotificationCompat.Builder(context);
            }
            // Tapping removes the notification. The summary text serves as both ticker and content
            // text.
            builder.setAutoCancel(true);
            builder.setContentTitle(title);
            builder.setTicker(content);
            builder.setContentText(content);
            builder.setSmallIcon(context.getApplicationInfo().icon);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.v3_icon));
            // Below API 26 these defaults give sound, vibration and lights; from API 26 the
            // channel decides, and setChannelId only matters there.
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setChannelId("100000");
            Intent intent = new Intent();
            // A link such as "<app scheme>page?x=1" becomes the intent data together with an
            // "owner" extra. A null, empty or non-app link opens the handler activity without
            // data.
            if (!TextUtils.isEmpty(link) && link.startsWith(serverkey.getAppScheme())) {
                intent.setPackage(context.getPackageName());
                intent.setClassName(context.getApplicationContext(), PatchModules.getInstance().getPageLinkHandler().getPageName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("owner", "umengPush");
                intent.setData(Uri.parse(link));
            } else {
                intent.setPackage(context.getPackageName());
                intent.setClassName(context.getApplicationContext(), PatchModules.getInstance().getPageLinkHandler().getPageName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Request code 0 with FLAG_UPDATE_CURRENT makes equal intents share one PendingIntent
            // whose extras are refreshed. Only notifications whose data differs get separate
            // PendingIntents.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            Notification notification = builder.build();
            // The millisecond clock cast to int gives each post its own id, so a new notification
            // does not overwrite the previous one.
            notificationManager.notify((int) System.currentTimeMillis(), notification);
        } catch (Exception exception) {
            Logs.e("PushMessageReceiver", new StringBuilder().append("sendNotifaction").append(exception.getMessage()).toString(), exception);
        }
        AppMethodBeat.o(93944);
    }

    /**
     * Starts the page-link handler activity with no data or extras. FLAG_ACTIVITY_NEW_TASK is
     * required because a receiver context is not an activity.
     */
    public void launchMainActivity(Context context) {
        AppMethodBeat.i(93945);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1529762464")) {
            ipChange.ipc$dispatch("-1529762464", new Object[]{this, context});
            AppMethodBeat.o(93945);
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context.getApplicationContext(), PatchModules.getInstance().getPageLinkHandler().getPageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        AppMethodBeat.o(93945);
    }

    /**
     * Push messages that arrive here are only logged and nothing is shown to the user. message is
     * dereferenced directly, so it must be non-null.
     */
    @Override
    public void onMessage(Context context, CPushMessage message) {
        AppMethodBeat.i(93938);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-935352770")) {
            ipChange.ipc$dispatch("-935352770", new Object[]{this, context, message});
            AppMethodBeat.o(93938);
            return;
        }
        Logs.i("PushMessageReceiver", new StringBuilder().append("onMessage, messageId: ").append(message.getMessageId()).append(", title: ").append(message.getTitle()).append(", content:").append(message.getContent()).toString());
        AppMethodBeat.o(93938);
    }

    /**
     * Notifications that the SDK displays itself are only logged here.
     */
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        AppMethodBeat.i(93937);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1906509705")) {
            ipChange.ipc$dispatch("-1906509705", new Object[]{this, context, title, summary, extraMap});
            AppMethodBeat.o(93937);
            return;
        }
        Logs.i("PushMessageReceiver", new StringBuilder().append("Receive notification, title: ").append(title).append(", summary: ").append(summary).append(", extraMap: ").append(extraMap).toString());
        AppMethodBeat.o(93937);
    }

    /**
     * Only logs; no activity is opened for this click.
     */
    @Override
    public void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        AppMethodBeat.i(93941);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-377065714")) {
            ipChange.ipc$dispatch("-377065714", new Object[]{this, context, title, summary, extraMap});
            AppMethodBeat.o(93941);
            return;
        }
        Logs.i("PushMessageReceiver", new StringBuilder().append("onNotificationClickedWithNoAction, title: ").append(title).append(", summary: ").append(summary).append(", extraMap:").append(extraMap).toString());
        AppMethodBeat.o(93941);
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        AppMethodBeat.i(93940);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "269118113")) {
            ipChange.ipc$dispatch("269118113", new Object[]{this, context, title, summary, extraMap});
            AppMethodBeat.o(93940);
            return;
        }
        Logs.i("PushMessageReceiver", new StringBuilder().append("onNotificationOpened, title: ").append(title).append(", summary: ").append(summary).append(", extraMap:").append(extraMap).toString());
        String actionUri = null;
        if (extraMap != null) {
            try {
                // On a parse error actionUri stays null, and the empty check below then sends the
                // user to the main page.
                actionUri = new JSONObject(extraMap).optString("actionUri");
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        Logs.d("PushService", new StringBuilder().append("packageName=").append(context.getPackageName()).toString());
        if (!TextUtils.isEmpty(actionUri)) {
            Intent intent = new Intent();
            if (actionUri.startsWith(serverkey.getAppScheme())) {
                intent.setPackage(context.getPackageName());
                intent.setClassName(context, PatchModules.getInstance().getPageLinkHandler().getPageName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("owner", "umengPush");
            } else {
                // Non-app URIs use an implicit VIEW intent. startActivity throws
                // ActivityNotFoundException if no installed activity handles the URI, and this
                // method does not catch it.
                intent.setAction("android.intent.action.VIEW");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Both branches carry the URI as data. This differs from showNotification, which adds
            // data only for app-scheme links.
            intent.setData(Uri.parse(actionUri));
            context.startActivity(intent);
        } else {
            this.launchMainActivity(context);
        }
        AppMethodBeat.o(93940);
    }

    /**
     * Called for a notification received while the app is in the foreground; it re-posts the
     * notification locally using extraMap's msgId and actionUri. extraMap.get runs outside any
     * try, so extraMap must be non-null here. A missing actionUri passes null, which
     * showNotification treats as having no link.
     */
    @Override
    public void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        AppMethodBeat.i(93942);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1533570803")) {
            ipChange.ipc$dispatch("-1533570803", new Object[]{this, context, title, summary, extraMap, openType, openActivity, openUrl});
            AppMethodBeat.o(93942);
            return;
        }
        Logs.i("PushMessageReceiver", new StringBuilder().append("onNotificationReceivedInApp, title: ").append(title).append(", summary: ").append(summary).append(", extraMap:").append(extraMap).append(", openType:").append(openType).append(", openActivity:").append(openActivity).append(", openUrl:").append(openUrl).toString());
        PushMessageReceiver.showNotification(context, extraMap.get("msgId"), title, summary, extraMap.get("actionUri"));
        AppMethodBeat.o(93942);
    }

    /**
     * Removal is only logged; no stored state is touched.
     */
    @Override
    public void onNotificationRemoved(Context context, String messageId) {
        AppMethodBeat.i(93943);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "867319766")) {
            ipChange.ipc$dispatch("867319766", new Object[]{this, context, messageId});
            AppMethodBeat.o(93943);
            return;
        }
        Logs.i("PushMessageReceiver", "onNotificationRemoved");
        AppMethodBeat.o(93943);
    }
}
