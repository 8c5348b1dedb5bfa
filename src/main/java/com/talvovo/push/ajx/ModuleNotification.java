/*
 * Exposes a "notification" module to Ajx scripts; its push method turns a JSON payload into a
 * local system notification. push reads title, body, link and msgId with optString, so missing
 * keys become empty strings, and it calls sendNotification only when body is non-empty.
 * sendNotification makes sure the "100000" channel exists on API 26 and above and builds a
 * notification with the app icon and default effects. It attaches a PendingIntent that opens the
 * page-link handler activity, and passes the link as data only when the link starts with the app
 * scheme.
 */
package com.talvovo.push.ajx;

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

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.common.utils.Logs;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.autonavi.minimap.common.R;
import com.autonavi.server.aos.serverkey;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONException;
import org.json.JSONObject;

import proguard.annotation.KeepName;
import proguard.annotation.KeepPublicClassMembers;

import unnamed.PatchModules;

@AjxModule("notification")
@KeepName
@KeepPublicClassMembers
public class ModuleNotification extends AbstractModule {
    private static transient /* synthetic */ IpChange $ipChange;
    public static final String MODULE_NAME = "notification";

    public ModuleNotification(IAjxContext iAjxContext) {
        super(iAjxContext);
    }

    @TargetApi(value = 16)
    private static void sendNotification(Context context, String msgId, String title, String content, String link) {
        AppMethodBeat.i(85433);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "347867697")) {
            ipChange.ipc$dispatch("347867697", new Object[]{context, msgId, title, content, link});
            AppMethodBeat.o(85433);
            return;
        }
        try {
            // "notification" is the NOTIFICATION_SERVICE key. The manager comes from the global
            // application, not from the context that was passed in.
            NotificationManager notificationManager = (NotificationManager) AMapAppGlobal.getApplication().getSystemService("notification");
            NotificationCompat.Builder builder = null;
            // From API 26 a notification must belong to a channel. Creating "100000" on every post
            // is harmless, because re-creating an existing channel id keeps the settings the user
            // has changed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = new NotificationCompat.Builder(context, "100000");
                NotificationChannel notificationChannel = new NotificationChannel("100000", "100000", NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);
                notificationManager.createNotificationChannel(notificationChannel);
            } else {
                builder = new NotificationCompat.Builder(context);
            }
            // Auto-cancel removes the notification once it is tapped. The body text is used for
            // both the ticker and the content text.
            builder.setAutoCancel(true);
            builder.setContentTitle(title);
            builder.setTicker(content);
            builder.setContentText(content);
            builder.setSmallIcon(context.getApplicationInfo().icon);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.v3_icon));
            // On API 26 and above the channel's settings control sound, vibration and lights, so
            // DEFAULT_ALL takes effect mainly on older releases. setChannelId likewise has no
            // effect below API 26.
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setChannelId("100000");
            Intent intent = new Intent();
            // Only app-scheme links are forwarded. A link that begins with
            // serverkey.getAppScheme() becomes the intent data and gets an "owner" extra. An empty
            // link or an http link opens the same handler activity with no data.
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
            // Request code 0 with FLAG_UPDATE_CURRENT means that intents comparing equal (same
            // class, package and data) share one PendingIntent. Every linkless notification
            // therefore reuses one PendingIntent, and only notifications with different links get
            // their own.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            Notification notification = builder.build();
            // The id is the current time in milliseconds cast to int, which keeps the low 32 bits.
            // Posts made in different milliseconds get different ids and do not replace each
            // other.
            notificationManager.notify((int) System.currentTimeMillis(), notification);
        } catch (Exception exception) {
            Logs.e("ModuleNotification", new StringBuilder().append("sendNotifaction").append(exception.getMessage()).toString(), exception);
        }
        AppMethodBeat.o(85433);
    }

    @AjxMethod(value = "push")
    public void push(String json, JsFunctionCallback jsFunctionCallback) {
        AppMethodBeat.i(85429);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1840449470")) {
            ipChange.ipc$dispatch("1840449470", new Object[]{this, json, jsFunctionCallback});
            AppMethodBeat.o(85429);
            return;
        }
        try {
            // Malformed JSON throws here; the exception is only printed and no notification is
            // shown.
            JSONObject jsonObject = new JSONObject(json);
            String title = jsonObject.optString("title");
            String body = jsonObject.optString("body");
            String link = jsonObject.optString("link");
            String msgId = jsonObject.optString("msgId");
            // An empty title is replaced with two spaces and the notification is still built. An
            // empty body, in contrast, suppresses the notification entirely.
            if (TextUtils.isEmpty(title)) {
                title = "  ";
            }
            if (!TextUtils.isEmpty(body)) {
                // The module's native context supplies the resources, the package name and the
                // PendingIntent owner.
                ModuleNotification.sendNotification(this.getNativeContext(), msgId, title, body, link);
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        AppMethodBeat.o(85429);
    }
}
