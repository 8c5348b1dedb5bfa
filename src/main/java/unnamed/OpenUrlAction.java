/*
 * Handles a JS bridge call by opening the "url" field of its JSON payload in an external viewer
 * through an ACTION_VIEW intent.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import org.json.JSONObject;

/**
 * the {@code OpenUrlAction} class the hjbridge open url action
 */
public class OpenUrlAction extends JsBridgeAction {
    @Override
    public void execute(JSONObject data, JsCallRequest request) {
        JavaScriptMethods methods = getMethods();
        if (methods == null || data == null) return;

        String url = data.optString("url");
        // optString returns an empty string when "url" is absent, so a missing key and an empty
        // value both end here without opening anything.
        if (TextUtils.isEmpty(url)) return;

        Uri webUrl = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webUrl);
        methods.mPageContext.startActivity(intent);
    }
}
