/*
 * Runs a bindable, sticky Android service that keeps the app in the foreground with one ongoing
 * notification. A client binds, gets the instance through LocalBinder, then calls
 * startNotification with a channel, icon, title and text. The last icon, title and text are kept
 * in fields, and a call whose values differ first removes the current foreground notification. The
 * static notificationId is then switched by channel, and the notification is posted and made
 * foreground under that id. resetState, which onDestroy calls, takes it down again, and onCreate
 * must run first because it sets notificationManager.
 */
package com.talvovo.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.autonavi.minimap.common.R;
import com.talvovo.push.NotificationChannelIds;

import unnamed.EventLogger;
import unnamed.NotificationChannels;
import unnamed.NotificationTarget;

public class KeepAliveService extends Service {
    /**
     * Shared by all instances. removeForegroundNotification resets it to 10000, and
     * startNotification switches it before it posts.
     */
    public static int notificationId = 10000;
    /**
     * Set in onCreate and null before it, so startNotification and the device-specific branch of
     * removeForegroundNotification rely on onCreate having run.
     */
    public NotificationManager notificationManager;
    /**
     * With title and content, this holds the values of the last posted notification;
     * startNotification compares against them, and resetState sets them to 0 and empty strings.
     */
    public int iconResId;
    public String title;
    public String content;
    public LocalBinder binder;

    public KeepAliveService() {
        this.binder = new LocalBinder();
    }

    public class LocalBinder extends Binder {
        public KeepAliveService getService() {
            return KeepAliveService.this;
        }
    }

    /**
     * True only when brand and model both match, ignoring case, and the API level is 24 or 25; on
     * that device posting and removal also go through the NotificationManager directly.
     */
    public static boolean isSmartisanOs105() {
        return "SMARTISAN".equalsIgnoreCase(Build.BRAND)
                && "OS105".equalsIgnoreCase(Build.MODEL)
                && (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1);
    }

    public void resetState() {
        removeForegroundNotification();
        this.iconResId = 0;
        this.title = "";
        this.content = "";
    }

    /**
     * The cancel must use the current id before it is reset to 10000, or a notification posted
     * under 99910001 would remain on the matched device.
     */
    public final void removeForegroundNotification() {
        if (isSmartisanOs105()) {
            stopForeground(true);
            notificationManager.cancel(notificationId);
        } else {
            stopForeground(true);
        }
        notificationId = 10000;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        EventLogger.getInstance().logRaw("....启动后台保活service....", null);
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // "notification" is the value of Context.NOTIFICATION_SERVICE.
        notificationManager = (NotificationManager) this.getSystemService("notification");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after it is killed; the intent may
        // then be null, which this method never reads.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
        resetState();

    }

    @Override
    public boolean onUnbind(Intent intent) {
        EventLogger.getInstance().logRaw("....解除后台保活service....", null);
        return super.onUnbind(intent);
    }

    public void startNotification(NotificationChannelIds channelIds, int iconResId, String title, String content) {
        int defaultIconResId = R.drawable.v3_icon;
        // Zero or negative ids fall back to the bundled default, so a stored iconResId of 0 left
        // by resetState always differs and forces a removal on the next call.
        if (iconResId <= 0) {
            iconResId = defaultIconResId;
        }
        // Example: repeating a call with the same icon, title and text skips the removal; changing
        // only the title removes the foreground notification before the new one is posted.
        if (this.iconResId != iconResId ||
                !TextUtils.equals(title, this.title) ||
                !TextUtils.equals(content, this.content)) {
            removeForegroundNotification();
        }
        this.iconResId = iconResId;
        this.title = title;
        this.content = content;
        Notification.Builder builder;
        // From API 26 a channel is created whose id, name and description all equal the channel
        // id, and the builder is bound to it; creating an existing id again only updates it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel =
                    new NotificationChannel(channelIds.getChannelId(),
                            channelIds.getChannelId(),
                            NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(channelIds.getChannelId());
            notificationChannel.enableLights(true);
            notificationManager.createNotificationChannel(notificationChannel);
            builder = new Notification.Builder(this, channelIds.getChannelId());
        } else {
            // Before API 26 there are no channels, so priority and a null sound are set on the
            // builder itself.
            builder = new Notification.Builder(this)
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setSound(null, null);
        }

        Intent notificationIntent = new Intent();
        ComponentName componentName = new ComponentName(this, NotificationTarget.targetActivity);
        notificationIntent.setComponent(componentName);
        // CLEAR_TOP with SINGLE_TOP brings an existing instance of the target activity to the
        // front instead of stacking a new one on tap.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        Bundle bundle = new Bundle();

        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), iconResId))//设置通知的图标
                .setSmallIcon(getApplicationInfo().icon)//设置状态栏的通知图标
                .setTicker(title)//第一次提示消息的时候显示在通知栏上
                .setWhen(System.currentTimeMillis())
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setExtras(bundle)
                .setAutoCancel(false) //将AutoCancel设为true后，当你点击通知栏的notification后，它会自动被取消消失,不设置的话点击消息后也不清除，但可以滑动删除
                .setOngoing(true);

        NotificationChannels.setChannel(builder, channelIds);

        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        // Together with setOngoing(true), this flag keeps the user from swiping the notification
        // away.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;

        // Chosen before the posts below, so every post uses the same id. The special channel maps
        // to 99910001 and every other channel to 10000.
        int previousId = notificationId;
        if (NotificationChannelIds.SPECIAL_CHANNEL.getChannelId().equals(channelIds.getChannelId())) {//此渠道特殊处理
            notificationId = 99910001;
        } else {
            notificationId = 10000;
        }
        // Example: previous id 99910001, now a regular channel gives 10000, so 99910001 is
        // cancelled and the two do not both stay visible.
        if (previousId != notificationId) {
            notificationManager.cancel(previousId);
        }
        // 发送通知，通知栏显示
        notificationManager.notify(notificationId, notification);
        startForeground(notificationId, notification);
        // A second Notification is built from the same builder and posted again under the same id.
        showForegroundNotification(builder.build());
    }

    /**
     * startForeground is always called; the matched device also gets a direct notify with the same
     * id.
     */
    public final void showForegroundNotification(Notification notification) {
        if (isSmartisanOs105()) {
            startForeground(notificationId, notification);
            notificationManager.notify(notificationId, notification);
        } else {
            startForeground(notificationId, notification);
        }
    }
}
