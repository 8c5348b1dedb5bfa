package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.autonavi.amap.app.AMapAppGlobal;

/**
 * Opens a link of another app (a page's "appurl" request, the link being the request's data) in
 * whatever app takes it.
 */
public final class AppUrlHandler {

    public static void handle(String link) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        Context context = AMapAppGlobal.getTopActivity();
        if (context == null) {
            context = AMapAppGlobal.getApplication();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            EventLogger.getInstance().logRaw("appurl no app for " + link, null);
        }
    }
}
