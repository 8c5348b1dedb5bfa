/*
 * Declares a contract for opening Ajx pages, with or without a map and route callback, and for
 * reporting page load, create and resume events. It also describes a page by name, class, intent
 * and parameters, and matches URIs and activities.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.maps.AMap;
import com.autonavi.minimap.ajx3.context.IAjxContext;

public interface PageLinkHandler extends BaseInterface {

    void openAjxPage(String url, IAjxContext context);

    void openMapAjxPage(String url, IAjxContext ajxContext, AMap aMap, RouteCallback routeCallback);

    void onPageLoad(String url);

    void onPageCreate();

    void onPageResume();

    Intent createIntent(Context context);

    String getPageName();

    Class<?> getPageClass();

    PageHost getPageParams();

    boolean handleUri(Uri uri, Activity activity);

    boolean canHandleActivity(Activity activity);
}
