package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.sdk.AjxDelegate;
import com.autonavi.server.aos.serverkey;
import com.mitezo.activity.NewMapActivity;
import com.talvovo.driver.start.AppStart;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A scheme link that the JS service or another app opens reaches the map activity as a scheme
 * intent, which DeepLinkHandler routes: the app it came from is recorded, but for the app's own
 * sources, and the page gets the link once it is ready.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkHandlerTest {
    @Test
    public void schemeLinkRecordsTheAppItCameFrom() {
        new AppStart().run();
        open(serverkey.getAppScheme() + "://order?sourceApplication=partner");
        assertEquals("partner", DeviceInfo2.getCifa());
        open(serverkey.getAppScheme() + "://order?sourceApplication=notify");
        assertEquals("partner", DeviceInfo2.getCifa());
    }

    @Test
    public void linkFromAnotherAppReachesThePage() {
        AppStart start = new AppStart();
        start.run();
        // as Android delivers it: resolved by its filter, then handed to the running singleTask activity
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(serverkey.getAppScheme() + "://order?sourceApplication=browser&id=7"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(NewMapActivity.class.getName(), found.activityInfo.name);
        start.top.newIntent(link.setClassName(found.activityInfo.packageName, found.activityInfo.name));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("browser", DeviceInfo2.getCifa());
        Ajx.getInstance().sendMessageToNative("_js_ready_to_route_scheme", "");
        List<String[]> posted = Ajx.getInstance().getPostedMessages();
        assertArrayEquals(new String[]{"_on_app_scheme", link.getDataString()}, posted.get(posted.size() - 1));
    }

    private static void open(String url) {
        AjxDelegate.getInstance().getListener().onJsServiceOpenPage(0, url, null, "{}", null, null, null, null, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
