package aldelor.com.mitezo.jsaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.talvovo.pages.webivew.widget.AmapWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The JS bridge: a page's call is dispatched to the action registered under its name, and an
 * action's answer goes back to the page's JS by callback id.
 */
@RunWith(RobolectricTestRunner.class)
public class JavaScriptMethodsTest {
    private AmapWebView webView;
    private JavaScriptMethods methods;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new AmapWebView(activity);
        methods = new JavaScriptMethods(null, webView);
    }

    @Test
    public void pageCallRunsTheActionRegisteredUnderItsName() {
        // "getHistoryQuery" is TriggerFunctionAction in ActionRegistry.
        new AmapWebView.JsInterfaceWrapper(methods).send("{\"action\":\"getHistoryQuery\",\"function\":\"onBack\"}", "cb1");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onBack", methods.triggerFunction);
    }

    @Test
    public void unknownActionAndBadJsonDoNothing() {
        methods.send(new String[]{"{\"action\":\"noSuchAction\"}", "cb1"});
        methods.send(new String[]{"not json", "cb1"});
        assertNull(methods.triggerFunction);
    }

    @Test
    public void answerGoesToTheCallbackIdOrTheDefaultCallback() {
        methods.callJs("cb7", "{\"ok\":1}");
        String url = Shadows.shadowOf(webView.getCurrentWebView()).getLastLoadedUrl();
        assertTrue(url, url.startsWith("javascript:") && url.contains("\"cb7\"") && url.contains("ok"));

        methods.setDefaultCallback("cbDefault");
        methods.callJs("", "x");
        url = Shadows.shadowOf(webView.getCurrentWebView()).getLastLoadedUrl();
        assertTrue(url, url.contains("\"cbDefault\""));
    }
}
