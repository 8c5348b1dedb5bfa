/*
 * Routes deep-link intents to an activity router first and a URI router second. handleIntent
 * records the sourceApplication query parameter unless it is one of five excluded values. It then
 * routes at once for the owners banner, js and from_owner, and otherwise posts routing to the main
 * thread after 500 ms. Only one delayed routing is kept, because scheduling a new one cancels and
 * unposts the previous one.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class DeepLinkHandler implements IntentHandler {
    public final static String SCHEME = AppConfig.Constants.scheme;
    public UriRouter uriHandler;
    public ActivityRouter activityHandler;
    public DelayedAction pendingAction;
    public Handler mainHandler;

    public DeepLinkHandler(Activity activity) {
        mainHandler = new Handler(Looper.getMainLooper());
        activityHandler = new ActivityRouter(activity);
        uriHandler = new UriRouter(activity);
    }

    public static boolean isDeepLink(Intent intent) {
        // handleIntent calls getData() without a null check, so an intent that passes this test
        // carries the data URI it needs.
        if (null == intent) return false;

        Uri uri = intent.getData();
        if (uri == null || !uri.isHierarchical()) return false;

        return SCHEME.equalsIgnoreCase(uri.getScheme());
    }

    @Override
    public boolean handleIntent(Intent intent) {
        String source = intent.getData().getQueryParameter("sourceApplication");
        if (source != null
                && !source.equalsIgnoreCase("Trip")
                && !source.equalsIgnoreCase("notify")
                && !source.equalsIgnoreCase("amap")
                && !source.equalsIgnoreCase("splash")
                && !source.equalsIgnoreCase("nearby")
        ) {
            DeviceInfo2.setSourceApplication(source);
        }
        String owner = intent.getStringExtra("owner");
        if ("banner".equals(owner) || "js".equals(owner) || "from_owner".equals(owner)) {
            return routeIntent(intent);
        } else {
            // Route after a short delay so that the pending action can still be cancelled
            cancelPending();
            pendingAction = new DelayedAction() {
                @Override
                public void execute() {
                    routeIntent(intent);
                    // Clears the field only if no newer action has replaced this one, so a later
                    // pending action is not lost.
                    if (pendingAction == this) pendingAction = null;
                }
            };
            mainHandler.postDelayed(pendingAction, 500);
            // Reports the intent as handled before any router has seen it, since the routing
            // result is not known yet.
            return true;
        }
    }

    public final boolean routeIntent(Intent intent) {
        Uri dataUri = intent.getData();

        if (dataUri != null) {
            // A URI with no host is rejected before either router sees it.
            if (TextUtils.isEmpty(dataUri.getHost())) {
                return false;
            }
            if (activityHandler != null && activityHandler.handle(intent))
                return true;

            return uriHandler.handle(intent);
        }
        return false;
    }

    public void cancelPending() {
        if (pendingAction != null) {
            // run checks this flag, so the action does nothing even if removeCallbacks comes too
            // late to unpost it.
            pendingAction.cancel();
            mainHandler.removeCallbacks(pendingAction);
            pendingAction = null;
        }
    }

    public abstract class DelayedAction implements Runnable {
        public volatile boolean cancelled = false;

        public abstract void execute();

        public void cancel() {
            cancelled = true;
        }

        @Override
        public void run() {
            if (!cancelled) {
                execute();
            }
        }
    }
}
