package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Routes the scheme intents of the map activity. An intent that no router takes is kept as
 * pending until the next one is routed.
 */
public class SchemeHandler {
    public final SchemeIntentHandler2 router;
    public Intent pending;

    public SchemeHandler(Activity activity) {
        this.router = new SchemeIntentHandler2(activity);
    }

    public boolean handleIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        boolean handled = router.handleIntent(intent);
        pending = handled ? null : intent;
        return handled;
    }

    public boolean dispatchIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        boolean handled = router.dispatchIntent(intent);
        pending = handled ? null : intent;
        return handled;
    }

    public boolean hasPending() {
        return pending != null;
    }
}
