/*
 * Routes WebView URL decisions to one UrlInterceptor service found through ServiceLocator. The
 * singleton is built on the first getInstance through InstanceHolder, and its constructor looks up
 * the service once. The static shouldOverrideUrl and isUrlAllowed then forward to that stored
 * service.
 */
package unnamed;

import android.webkit.WebView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class WebBridgeManager {
    private static transient IpChange $ipChange;

    /**
     * 静态内部变量实现
     */
    public static class InstanceHolder {
        public static WebBridgeManager instance;

        static {
            AppMethodBeat.i(84161);
            // The JVM runs this once, when getInstance first touches InstanceHolder. It serializes
            // class initialization, so concurrent first calls share one instance.
            instance = new WebBridgeManager();
            AppMethodBeat.o(84161);
        }
    }

    public static WebBridgeManager getInstance() {
        AppMethodBeat.i(94501);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "687316623")) {
            WebBridgeManager result = (WebBridgeManager) change.ipc$dispatch("687316623", new Object[0]);
            AppMethodBeat.o(94501);
            return result;
        }
        WebBridgeManager result = InstanceHolder.instance;
        AppMethodBeat.o(94501);
        return result;
    }

    /**
     * Assigned in the constructor; if the lookup returned null, both static methods throw
     * NullPointerException.
     */
    public UrlInterceptor service;

    public WebBridgeManager() {
        AppMethodBeat.i(94499);
        service = ServiceLocator.getService(UrlInterceptor.class);
        AppMethodBeat.o(94499);
    }

    public static boolean shouldOverrideUrl(WebView view, String url) {
        AppMethodBeat.i(94506);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1685857929")) {
            boolean result = (Boolean) change.ipc$dispatch("1685857929", new Object[]{view, url});
            AppMethodBeat.o(94506);
            return result;
        }
        boolean result = WebBridgeManager.getInstance().service.interceptUrl(view, url);
        AppMethodBeat.o(94506);
        return result;
    }

    public static boolean isUrlAllowed(String url) {
        AppMethodBeat.i(94507);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-516895229")) {
            boolean result = (Boolean) change.ipc$dispatch("-516895229", new Object[]{url});
            AppMethodBeat.o(94507);
            return result;
        }
        // Inverts isBlockedUrl, so any URL the service does not block counts as allowed.
        boolean result = !WebBridgeManager.getInstance().service.isBlockedUrl(url);
        AppMethodBeat.o(94507);
        return result;
    }
}
