package com.talvovo.pages.webivew.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.autonavi.amap.app.AMapAppGlobal;
import com.talvovo.pages.webivew.widget.AmapWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.EntryStack;
import unnamed.ListenerHolder;
import unnamed.PageHost2;
import unnamed.PerformanceReporter;
import unnamed.ValueStore;
import unnamed.ViewLayerStack;

/**
 * The web page opens the url it is given and hands its page's bridge calls to the JS actions.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewPageTest {
    @Test
    public void pageLoadsItsUrlAndItsBridgeRunsThePageCalls() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AMapAppGlobal.setApplication(activity.getApplication());
        PerformanceReporter.getInstance().initPreferences();
        FrameLayout container = new FrameLayout(activity);
        WebViewPage page = new WebViewPage();
        page.setup(null, new PageHost2(activity, container, EntryStack.class, new ViewLayerStack(container)));
        ValueStore config = new ValueStore();
        config.putObject("h5_config", new ListenerHolder("https://example.com/index.html"));
        page.setPageConfig(config);
        page.onCreate(activity);

        assertEquals("https://example.com/index.html", page.getWebViewUrl());
        AmapWebView.JsInterfaceWrapper bridge = (AmapWebView.JsInterfaceWrapper)
                shadowOf(page.getWebView().getCurrentWebView()).getJavascriptInterface("jsInterface");
        bridge.send("{\"action\":\"getHistoryQuery\",\"function\":\"onBack\"}", "cb1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onBack", WebViewPage.getJsMethods(page).triggerFunction);
    }
}
