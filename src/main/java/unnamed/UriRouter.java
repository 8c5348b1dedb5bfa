package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Hands a scheme intent to the JS pages, which route it by its uri (held until JS is ready).
 */
public class UriRouter {
    public Activity activity;

    public UriRouter(Activity activity) {
        this.activity = activity;
    }

    public boolean route(Intent intent) {
        if (intent == null || intent.getData() == null) {
            return false;
        }
        BroadcastBridge.getInstance().routeIntent(intent);
        return true;
    }

    public boolean handle(Intent intent) {
        return route(intent);
    }
}
