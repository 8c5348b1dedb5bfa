package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.talvovo.driver.R;
import com.talvovo.push.NotificationChannelIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationChannelsTest {

    /** The keep-alive and special channels are registered, named from resources, in the ROUTE group. */
    @Test
    public void channelsAreRegisteredInTheRouteGroup() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationChannels.initChannels(context);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannelGroup(NotificationGroup.ROUTE.getGroupId()));
        NotificationChannel keepAlive = manager.getNotificationChannel(NotificationChannelIds.KEEP_ALIVE.getChannelId());
        assertEquals(context.getString(R.string.noti_channel_keep_alive), keepAlive.getName().toString());
        assertEquals(NotificationGroup.ROUTE.getGroupId(), keepAlive.getGroup());
        assertNotNull(manager.getNotificationChannel(NotificationChannelIds.SPECIAL_CHANNEL.getChannelId()));
    }
}
