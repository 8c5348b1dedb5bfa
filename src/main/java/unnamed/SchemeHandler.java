package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Routes the scheme intents of the map activity: download intents (links of the app's scheme too)
 * go to AppDownloadIntentHandler first, other links of the app's scheme to DeepLinkHandler, others
 * to the scheme router. An intent that no router takes is kept as pending until the next
 * one is routed.
 */
public class SchemeHandler {
    public final SchemeIntentHandler2 router;
    public final DeepLinkHandler deepLinkHandler;
    public final AppDownloadIntentHandler downloadHandler;
    public Intent pending;

    public SchemeHandler(Activity activity) {
        this.router = new SchemeIntentHandler2(activity);
        this.deepLinkHandler = new DeepLinkHandler(activity);
        this.downloadHandler = new AppDownloadIntentHandler(activity);
    }

    public boolean handleIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        boolean handled = AppDownloadIntentHandler.isDownloadIntent(intent) ? downloadHandler.handleIntent(intent)
                : DeepLinkHandler.isDeepLink(intent) ? deepLinkHandler.handleIntent(intent) : router.handleIntent(intent);
        pending = handled ? null : intent;
        return handled;
    }

    public boolean dispatchIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        boolean handled = AppDownloadIntentHandler.isDownloadIntent(intent) ? downloadHandler.handleIntent(intent)
                : DeepLinkHandler.isDeepLink(intent) ? deepLinkHandler.handleIntent(intent) : router.dispatchIntent(intent);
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
