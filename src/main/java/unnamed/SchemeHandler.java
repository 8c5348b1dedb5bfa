package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Routes the scheme intents of the map activity: links of the app's scheme go to DeepLinkHandler,
 * others to the scheme router. An intent that no router takes is kept as pending until the next
 * one is routed.
 */
public class SchemeHandler {
    public final SchemeIntentHandler2 router;
    public final DeepLinkHandler deepLinkHandler;
    public Intent pending;

    public SchemeHandler(Activity activity) {
        this.router = new SchemeIntentHandler2(activity);
        this.deepLinkHandler = new DeepLinkHandler(activity);
    }

    public boolean handleIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        boolean handled = DeepLinkHandler.isDeepLink(intent) ? deepLinkHandler.handleIntent(intent) : router.handleIntent(intent);
        pending = handled ? null : intent;
        return handled;
    }

    public boolean dispatchIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        boolean handled = DeepLinkHandler.isDeepLink(intent) ? deepLinkHandler.handleIntent(intent) : router.dispatchIntent(intent);
        pending = handled ? null : intent;
        return handled;
    }

    /**
     * Drops a deep link still waiting to be routed; the map activity calls it when it goes.
     */
    public void cancelPending() {
        deepLinkHandler.cancelPending();
    }

    public boolean hasPending() {
        return pending != null;
    }
}
