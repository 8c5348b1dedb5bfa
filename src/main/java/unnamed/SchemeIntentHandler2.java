/*
 * Routes an incoming Intent's URI to one of two routers. dispatchIntent tries the ActivityRouter
 * first and falls back to the UriRouter, and handleIntent returns that result through
 * IntentHandler. isSchemeIntent is a separate static test that the intent's data is a hierarchical
 * URI whose scheme equals the scheme constant.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class SchemeIntentHandler2 implements IntentHandler {
    private static transient IpChange $ipChange;
    public static final String scheme = ((SchemeConfig.Holder) null).scheme;
    public ActivityRouter primaryHandler;
    public UriRouter secondaryHandler;

    /**
     * Both routers are built from the same activity, so neither field is null unless it is
     * reassigned later.
     */
    public SchemeIntentHandler2(Activity activity) {
        AppMethodBeat.i(84624);
        this.primaryHandler = new ActivityRouter(activity);
        this.secondaryHandler = new UriRouter(activity);
        AppMethodBeat.o(84624);
    }

    public static boolean isSchemeIntent(Intent intent) {
        AppMethodBeat.i(84632);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39979833")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("39979833", new Object[]{intent})).booleanValue();
            AppMethodBeat.o(84632);
            return booleanValue;
        }
        Uri data = intent.getData();
        if (data == null) {
            AppMethodBeat.o(84632);
            return false;
        }
        // An opaque URI such as scheme:path fails isHierarchical, and a null scheme never equals a
        // non-null constant; in both cases the method returns false.
        boolean z = data.isHierarchical() && TextUtils.equals(data.getScheme(), scheme);
        AppMethodBeat.o(84632);
        return z;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        AppMethodBeat.i(84628);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1343602122")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-1343602122", new Object[]{this, intent})).booleanValue();
            AppMethodBeat.o(84628);
            return booleanValue;
        } else if (!dispatchIntent(intent)) {
            AppMethodBeat.o(84628);
            return false;
        } else {
            AppMethodBeat.o(84628);
            return true;
        }
    }

    /**
     * Requires a URI with a non-empty host; the scheme is not checked here, since isSchemeIntent
     * is the separate test for it.
     */
    public final boolean dispatchIntent(Intent intent) {
        AppMethodBeat.i(84635);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16167937")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("16167937", new Object[]{this, intent})).booleanValue();
            AppMethodBeat.o(84635);
            return booleanValue;
        }
        Uri data = intent.getData();
        if (data == null) {
            AppMethodBeat.o(84635);
            return false;
        } else if (TextUtils.isEmpty(data.getHost())) {
            AppMethodBeat.o(84635);
            return false;
        } else {
            ActivityRouter activityRouter = this.primaryHandler;
            // If primaryHandler is null or returns false, the intent goes to secondaryHandler and
            // its answer is returned unchanged. secondaryHandler has no null check, so it must
            // stay set.
            if (activityRouter == null || !activityRouter.route(intent)) {
                boolean a = this.secondaryHandler.route(intent);
                AppMethodBeat.o(84635);
                return a;
            }
            AppMethodBeat.o(84635);
            return true;
        }
    }
}
