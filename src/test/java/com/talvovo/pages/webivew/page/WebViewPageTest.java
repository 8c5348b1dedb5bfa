package com.talvovo.pages.webivew.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import com.talvovo.driver.start.AppStart;
import com.talvovo.driver.start.AppStartLocationTest;
import com.talvovo.pages.photograph.H5LaunchCameraAndGalleryPage;
import com.talvovo.pages.webivew.widget.AmapWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import unnamed.BroadcastBridge;
import unnamed.ComponentRegistry;
import unnamed.JsBroadcastReceiver;
import unnamed.LocationProxy;
import unnamed.ScreenAppInfo;

/**
 * The web page that the app opens on its map activity loads its url and hands its page's bridge
 * calls to the JS actions.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewPageTest {
    /** A page the device holds, so no network is needed. */
    public static final String PAGE = "file:///android_asset/web/index.html";

    @Test
    public void pageLoadsItsUrlAndItsBridgeRunsThePageCalls() {
        WebViewPage page = startAndOpen(PAGE);
        assertEquals(PAGE, page.getWebViewUrl());
        send(page, "{\"action\":\"getHistoryQuery\",\"function\":\"onBack\"}");
        assertEquals("onBack", WebViewPage.getJsMethods(page).triggerFunction);
    }

    @Test
    public void aBroadcastThePageRegisteredForReachesItOnce() {
        WebViewPage page = startAndOpen(PAGE);
        send(page, "{\"action\":\"registerReceiver\",\"key\":\"h5_softKeyboard\",\"intent\":\"add\"}");
        final List<String> answers = new ArrayList<>();
        JsBroadcastReceiver receiver = (JsBroadcastReceiver) BroadcastBridge.getInstance().receivers.get("h5_softKeyboard");
        receiver.jsMethods = new JavaScriptMethods(receiver.jsMethods.mPageContext, receiver.jsMethods.baseWebView) {
            @Override
            public void callJs(String callbackId, String result) {
                answers.add(result);
            }
        };
        try {
            page.softKeyboardListener.onSoftKeyboardShown(600);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, answers.size());
        } finally {
            send(page, "{\"action\":\"registerReceiver\",\"key\":\"h5_softKeyboard\",\"intent\":\"removeReceiver\"}");
        }
    }

    /** The page's <input type=file> opens the photo picker; the gallery's photo goes back to it. */
    @Test
    public void aPhotoPickedForThePagesFileChooserReachesThePage() throws Exception {
        WebViewPage page = startAndOpen(PAGE);
        Activity activity = page.getActivity();
        final Uri[][] chosen = new Uri[1][];
        WebView webView = page.getWebView().getCurrentWebView();
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, uris -> chosen[0] = uris, null);
        shadowOf(Looper.getMainLooper()).idle();
        H5LaunchCameraAndGalleryPage picker = (H5LaunchCameraAndGalleryPage) ComponentRegistry.getDefaultKey();
        picker.galleryItem.performClick();
        File photo = new File(activity.getCacheDir(), "photo.jpg");
        new FileOutputStream(photo).close();
        Intent picked = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The picker saves its copy of the photo on a worker thread.
        for (int i = 0; i < 100 && chosen[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The picker hands back the copy it saved of the photo.
        assertTrue(chosen[0][0].getPath().endsWith("_temp.jpg"));
    }

    @Test
    public void theLoadingDialogThePageShowedItHidesAgain() {
        WebViewPage page = startAndOpen(PAGE);
        send(page, "{\"action\":\"showLoading\",\"type\":1}");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        send(page, "{\"action\":\"showLoading\",\"type\":0}");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The page's getMapLocation answers the fix the app's location service took, not the platform's last one. */
    @Test
    public void thePagesMapLocationIsTheAppsFix() throws Exception {
        WebViewPage page = startAndOpen(PAGE);
        ShadowLocationManager device = shadowOf((LocationManager) page.getActivity().getSystemService(Context.LOCATION_SERVICE));
        AppStartLocationTest.await(() -> !device.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9042);
        fix.setLongitude(116.4074);
        fix.setTime(System.currentTimeMillis());
        device.simulateLocation(fix);
        // the app's location service takes the fix on its own threads
        AppStartLocationTest.await(() -> LocationProxy.getInstance().getLocation(false) != null);
        Location platformOnly = new Location(LocationManager.GPS_PROVIDER);
        platformOnly.setLatitude(31.2304);
        platformOnly.setLongitude(121.4737);
        platformOnly.setTime(System.currentTimeMillis() + 1000);
        device.setLastKnownLocation(LocationManager.GPS_PROVIDER, platformOnly);
        send(page, "{\"action\":\"getMapLocation\"}");
        JSONObject answer = new JSONObject(lastAnswer(page).getString(1));
        assertEquals(39.9042, answer.getDouble("lat"), 0);
        assertEquals(116.4074, answer.getDouble("lon"), 0);
    }

    /** The README's start; then the app opens a web page of the url on the map activity. */
    public static WebViewPage startAndOpen(String url) {
        new AppStart().run();
        ScreenAppInfo.openWebPage("", url, null, false);
        shadowOf(Looper.getMainLooper()).idle();
        return (WebViewPage) ComponentRegistry.getDefaultKey();
    }

    /** The page's JS calls the bridge with its callback id "cb". */
    public static void send(WebViewPage page, String json) {
        ((AmapWebView.JsInterfaceWrapper) shadowOf(page.getWebView().getCurrentWebView())
                .getJavascriptInterface("jsInterface")).send(json, "cb");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last answer the page's JS got: [callback id, result]. */
    public static JSONArray lastAnswer(WebViewPage page) throws Exception {
        String url = shadowOf(page.getWebView().getCurrentWebView()).getLastLoadedUrl();
        return new JSONArray("[" + url.substring(url.lastIndexOf('(') + 1, url.length() - 1) + "]");
    }
}
