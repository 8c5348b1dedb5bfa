/*
 * Contract for a navigation-hosting page: it exposes its container layout and view holder,
 * receives intents, and takes a script callback.
 */
package unnamed;

import android.content.Intent;
import android.widget.RelativeLayout;

import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

public interface NaviPageHost {

    RelativeLayout getContainer();

    NaviViewHolder getNaviView();

    void handleIntent(Intent intent);

    void setJsCallback(JsFunctionCallback jsCallback);
}
