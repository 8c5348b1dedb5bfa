package com.talvovo.pages.webivew.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import com.talvovo.driver.start.AppStart;
import com.talvovo.pages.webivew.widget.AmapWebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.BroadcastBridge;
import unnamed.ComponentRegistry;
import unnamed.JsBroadcastReceiver;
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
