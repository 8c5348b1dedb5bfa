/*
 * Resolves action strings to page classes for ClassResolverService. The static table is filled
 * once when the class loads and afterwards is only read by findClass.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.pages.dialog.NodeAlertDialogPage;
import com.talvovo.pages.photograph.LaunchCameraAndGalleryPage;
import com.talvovo.pages.photograph.LaunchOnlyCameraPage;
import com.talvovo.pages.photograph.LaunchOnlyGalleryPage;
import com.talvovo.pages.webivew.page.TransparentWebViewPage;
import com.talvovo.pages.webivew.page.WebViewPage;

import java.util.HashMap;
import java.util.Map;

public final class PageRegistry2 implements ClassResolverService {
    private static transient IpChange $ipChange = null;
    /**
     * Plain HashMap shared by all instances. It is written only in the static initializer, and
     * class initialization finishes before any findClass call can read it.
     */
    public static final Map<String, Class> pageClasses = new HashMap();

    static {
        pageClasses.put("amap.common.action.webview.transparent", TransparentWebViewPage.class);
        pageClasses.put("amap.basemap.action.photo_select_gallery", LaunchOnlyGalleryPage.class);
        pageClasses.put("amap.page.action.alert_dialog_page", NodeAlertDialogPage.class);
        pageClasses.put("amap.basemap.action.photo_select_camera", LaunchOnlyCameraPage.class);
        pageClasses.put("amap.common.action.webview", WebViewPage.class);
        pageClasses.put("amap.basemap.action.photo_select_camera_gallery", LaunchCameraAndGalleryPage.class);
    }

    @Override
    public Class findClass(String str) {
        IpChange ipChange = $ipChange;
        // When the runtime supports this id, the dispatcher's result is returned in place of the
        // table lookup.
        if (AndroidInstantRuntime.support(ipChange, "-96909515")) {
            return (Class) ipChange.ipc$dispatch("-96909515", new Object[]{this, str});
        }
        // Exact-match lookup: an unknown action returns null, and so does a null action, since
        // HashMap allows a null key.
        return pageClasses.get(str);
    }
}
