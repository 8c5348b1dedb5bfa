package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.sdk.AjxDelegate;
import com.autonavi.server.aos.serverkey;
import com.mitezo.activity.NewMapActivity;
import com.mitezo.activity.SplashActivity;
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
        // as Android delivers it: resolved by its filter and started
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(serverkey.getAppScheme() + "://order?sourceApplication=browser&id=7"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo found = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(SplashActivity.class.getName(), found.activityInfo.name);
        Activity splash = AppStart.launch(app, link.setClassName(found.activityInfo.packageName, found.activityInfo.name)).get();
        assertTrue(splash.isFinishing());
        // the splash hands it on; Android gives it to the running singleTask map activity
        start.top.newIntent(AppStart.nextStarted(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("browser", DeviceInfo2.getCifa());
        Ajx.getInstance().sendMessageToNative("_js_ready_to_route_scheme", "");
        List<String[]> posted = Ajx.getInstance().getPostedMessages();
        assertArrayEquals(new String[]{"_on_app_scheme", link.getDataString()}, posted.get(posted.size() - 1));
    }

    @Test
    public void linkBeforeTheAgreementShowsItThenReachesThePage() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).edit()
                .putBoolean("privacy_agreed_flag", false).commit();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(serverkey.getAppScheme() + "://order?sourceApplication=browser&id=8"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // the map activity leaves the process while the agreement is not accepted: the link goes to the splash
        ResolveInfo found = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(SplashActivity.class.getName(), found.activityInfo.name);
        AppStart start = new AppStart();
        start.run(new Intent(link).setClassName(found.activityInfo.packageName, found.activityInfo.name));
        assertTrue(PermissionRequester.isPrivacyAgreed()); // accepted on the splash
        assertEquals(NewMapActivity.class, start.top.get().getClass());
        assertEquals(link.getData(), start.top.get().getIntent().getData());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Ajx.getInstance().sendMessageToNative("_js_ready_to_route_scheme", "");
        List<String[]> posted = Ajx.getInstance().getPostedMessages();
        assertArrayEquals(new String[]{"_on_app_scheme", link.getDataString()}, posted.get(posted.size() - 1));
    }

    private static void open(String url) {
        AjxDelegate.getInstance().getListener().onJsServiceOpenPage(0, url, null, "{}", null, null, null, null, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
