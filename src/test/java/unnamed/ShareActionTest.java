package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import com.autonavi.amap.app.AMapAppGlobal;
import com.talvovo.pages.webivew.widget.AmapWebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * A page's "share": copying the link puts it on the clipboard; WeChat and DingTalk, not installed
 * here, answer with their failure codes. Each share's type and result go back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareActionTest {
    @Test
    public void shareAnswersThePageWithItsTypeAndResult() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AMapAppGlobal.setApplication(activity.getApplication());
        ToastHelper.init(activity.getApplication());
        AmapWebView webView = new AmapWebView(activity);
        JavaScriptMethods methods = new JavaScriptMethods(null, webView);

        assertEquals("6 0", share(methods, webView, 6));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com/s", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("4 2", share(methods, webView, 4));
        assertEquals("11 -2", share(methods, webView, 11));
    }

    private static String share(JavaScriptMethods methods, AmapWebView webView, int type) throws Exception {
        methods.send(new String[]{"{\"action\":\"share\",\"type\":" + type
                + ",\"url\":\"https://example.com/s\",\"title\":\"t\"}", "cb" + type});
        String url = Shadows.shadowOf(webView.getCurrentWebView()).getLastLoadedUrl();
        JSONArray args = new JSONArray("[" + url.substring(url.lastIndexOf('(') + 1, url.length() - 1) + "]");
        assertEquals("cb" + type, args.getString(0));
        JSONObject answer = new JSONObject(args.getString(1));
        return answer.getInt("type") + " " + answer.getInt("result");
    }
}
