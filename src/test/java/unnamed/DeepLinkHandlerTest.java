package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.autonavi.minimap.ajx3.sdk.AjxDelegate;
import com.autonavi.server.aos.serverkey;
import com.talvovo.driver.start.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A scheme link that the JS service opens reaches the map activity as a scheme intent, which
 * DeepLinkHandler routes: the app it came from is recorded, but for the app's own sources.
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

    private static void open(String url) {
        AjxDelegate.getInstance().getListener().onJsServiceOpenPage(0, url, null, "{}", null, null, null, null, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
