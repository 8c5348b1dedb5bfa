package com.talvovo.pages.webivew.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talvovo.driver.start.AppStart;
import com.talvovo.pages.webivew.widget.AmapWebView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ComponentRegistry;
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
