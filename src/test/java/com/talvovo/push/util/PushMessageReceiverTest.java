package com.talvovo.push.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.autonavi.minimap.common.R;
import com.mitezo.activity.NewMapActivity;
import com.talvovo.driver.start.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A push notification that the push SDK broadcasts to the app becomes the app's own notification
 * (channel 100000), and a tap on it opens the map activity.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {
    @Test
    public void pushNotificationIsShownAndOpensTheMap() throws Exception {
        new AppStart().run();
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.alibaba.sdk.android.push.RECEIVE").setPackage(app.getPackageName())
                .putExtra("type", "notification").putExtra("title", "New order").putExtra("summary", "Pick up")
                .putExtra("extraMap", "{\"msgId\":\"m1\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().stream()
                .filter(n -> "100000".equals(n.getChannelId())).findFirst().get();
        assertEquals("New order Pick up", shadowOf(notification).getContentTitle() + " "
                + shadowOf(notification).getContentText());
        // the app's icon: Android refuses a notification without a small icon
        assertEquals(R.drawable.v3_icon, notification.getSmallIcon().getResId());
        notification.contentIntent.send();
        assertEquals(NewMapActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** A tap on a push whose link is a web page opens the link in a browser from the receiver. */
    @Test
    public void tapOnWebLinkPushOpensTheLink() throws Exception {
        new AppStart().run();
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.alibaba.push2.action.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("title", "News").putExtra("summary", "Read")
                .putExtra("extraMap", "{\"actionUri\":\"https://example.com/news\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/news", opened.getDataString());
    }
}
