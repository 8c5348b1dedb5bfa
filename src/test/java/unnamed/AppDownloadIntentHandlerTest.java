package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.common.R;
import com.autonavi.server.aos.serverkey;
import com.mitezo.activity.NewMapActivity;
import com.sun.net.httpserver.HttpServer;
import com.talvovo.app.BaseMapApplication;
import com.talvovo.driver.start.AppStart;
import com.talvovo.pages.fragmentcontainer.page.AbstractBasePage;
import com.talvovo.widget.ui.AlertView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AppDownloadIntentHandlerTest {
    private static final byte[] APK = "PK-driver-apk".getBytes();
    private HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AMapAppGlobal.setApplication(activity.getApplication());
        ReflectionHelpers.setStaticField(BaseMapApplication.class, "app", activity.getApplication());
        ToastHelper.init(activity.getApplication());
        // no page shown (one an earlier test left would be asked to confirm mobile downloads)
        PageRegistry.pageRef = null;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, APK.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(APK);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
        ReflectionHelpers.setStaticField(BaseMapApplication.class, "app", null);
    }

    private void setNetwork(int type) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private Intent downloadIntent(String appName, String file) {
        return new Intent("appDownload")
                .putExtra("appDownloadName", appName)
                .putExtra("appDownloadUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/" + file);
    }

    @Test
    public void overMobileNothingIsFetchedWithoutAsking() {
        AppDownloadIntentHandler handler = new AppDownloadIntentHandler(activity);

        // mobile data: the user must confirm first; with no page to ask on, nothing is fetched
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        Intent mobile = downloadIntent("乘客端", "passenger.apk");
        assertTrue(AppDownloadIntentHandler.isDownloadIntent(mobile));
        assertTrue(handler.handleIntent(mobile));
        assertFalse(DownloadTaskRegistry.getInstance().tasks.containsKey("乘客端"));
    }

    @Test
    public void overMobileTheAskingAlertClosesWhenTheUserCancels() {
        AppStart start = new AppStart();
        start.run();
        AbstractBasePage page = (AbstractBasePage) ComponentRegistry.getDefaultKey();
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        assertTrue(new AppDownloadIntentHandler(start.top.get()).handleIntent(downloadIntent("乘客端", "passenger.apk")));
        AlertView alert = (AlertView) page.layers.get(page.layers.size() - 1);

        alert.findViewById(R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.layers.contains(alert));
        assertNull(alert.getParent());
    }

    @Test
    public void downloadLinkFromAnotherAppIsFetchedOverWlanAndInstalled() throws Exception {
        AppStart start = new AppStart();
        start.run();
        activity = start.top.get();
        setNetwork(ConnectivityManager.TYPE_WIFI);
        // a link of the app's scheme, as another app opens it on the running map activity
        start.top.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(serverkey.getAppScheme()
                + "://openFeature?featureName=DownloadApp&AppName=司机端&DownloadURL=http://127.0.0.1:"
                + server.getAddress().getPort() + "/driver.apk")).setComponent(activity.getComponentName()));
        String saveDir = ((NewMapActivity) activity).schemeHandler.downloadHandler.saveDir;
        File apk = new File(saveDir + "driver.apk");
        for (int i = 0; i < 100 && !apk.exists(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // downloaded to a .tmp file, moved into place once finished
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
        assertFalse(new File(saveDir + "driver.apk.tmp").exists());
        assertEquals(1, requests.get());
        // then handed to the installer through the app's file provider
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.talvovo.driver.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void aDownloadFinishingAfterASecondStartedIsMovedIntoPlace() throws Exception {
        CountDownLatch firstMayFinish = new CountDownLatch(1);
        server.createContext("/first.apk", exchange -> {
            try {
                firstMayFinish.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(200, APK.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(APK);
            }
        });
        // no activity to start the installer from (the provider's roots stay as the other tests
        // find them); the finished files are what this looks at
        AppDownloadIntentHandler handler = new AppDownloadIntentHandler(null);
        setNetwork(ConnectivityManager.TYPE_WIFI);

        // a second download starts while the first one is still running
        assertTrue(handler.handleIntent(downloadIntent("先下载", "first.apk")));
        assertTrue(handler.handleIntent(downloadIntent("后下载", "second.apk")));
        firstMayFinish.countDown();
        File first = new File(handler.saveDir + "first.apk");
        File second = new File(handler.saveDir + "second.apk");
        for (int i = 0; i < 100 && !(first.exists() && second.exists()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // each finished download is moved into place under its own name
        assertArrayEquals(APK, Files.readAllBytes(first.toPath()));
        assertArrayEquals(APK, Files.readAllBytes(second.toPath()));
    }
}
