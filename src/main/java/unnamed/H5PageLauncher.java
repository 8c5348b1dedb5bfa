/*
 * Opens a web view page for a listener holder: the holder is stored under "h5_config" in a new
 * ValueStore, and WebViewPage is started through a PageHost. onSelected needs both a host and a
 * holder and passes the caller's request code. onComplete needs only a holder and can fall back to
 * PageRegistry's current page context. After a page starts, a top activity that is a MapPageHost
 * gets onPageStarted.
 */
package unnamed;

import android.app.Activity;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.talvovo.pages.webivew.page.WebViewPage;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class H5PageLauncher extends BasePageLauncher implements TaskListener2 {
    /**
     * Each method reads this field first; when AndroidInstantRuntime.support accepts it for the
     * method's key, the receiver and arguments go to ipc$dispatch and the body is skipped.
     */
    private static transient IpChange $ipChange;

    @Override
    public void onSelected(PageHost pageHost, ListenerHolder holder, int requestCode) {
        AppMethodBeat.i(53544);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2056460043")) {
            change.ipc$dispatch("-2056460043", new Object[]{this, pageHost, holder, requestCode});
            AppMethodBeat.o(53544);
            return;
        }
        // Both inputs are required here, and a null one ends the call before any page starts or
        // any notification is sent.
        if (null == pageHost) {
            AppMethodBeat.o(53544);
            return;
        }
        if (null == holder) {
            AppMethodBeat.o(53544);
            return;
        }
        ValueStore valueStore = new ValueStore();
        valueStore.putObject("h5_config", holder);
        // The caller's requestCode is passed through unchanged, so whatever result code the page
        // returns goes back to that caller.
        pageHost.startPage(WebViewPage.class, valueStore, requestCode);
        Activity topActivity = AMapAppGlobal.getTopActivity();
        // The notification goes only to the current top activity, and only when it is a
        // MapPageHost.
        if (topActivity instanceof MapPageHost) {
            ((MapPageHost) topActivity).onPageStarted();
        }
        AppMethodBeat.o(53544);
    }

    // 启动H5页面
    @Override
    public void onComplete(PageHost pageHost, ListenerHolder holder) {
        AppMethodBeat.i(53540);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-321339824")) {
            change.ipc$dispatch("-321339824", new Object[]{this, pageHost, holder});
            AppMethodBeat.o(53540);
            return;
        }
        // Unlike onSelected, a null pageHost is allowed here, but a null holder still stops the
        // launch.
        if (null == holder) {
            AppMethodBeat.o(53540);
            return;
        }
        ValueStore config = new ValueStore();
        config.putObject("h5_config", holder);
        if (pageHost == null) {
            // 上下文为空时，通过当前页面启动
            PageHost page = PageRegistry.getPageContext();
            // With no page context either, no page is started and the top-activity notification is
            // skipped.
            if (page == null) {
                AppMethodBeat.o(53540);
                return;
            }
            page.startPage(WebViewPage.class, config, -1);
        } else {
            // An explicit host gets request code 99, while the fallback above uses -1.
            pageHost.startPage(WebViewPage.class, config, 99);
        }
        Activity topActivity = AMapAppGlobal.getTopActivity();
        if (topActivity instanceof MapPageHost) {
            ((MapPageHost) topActivity).onPageStarted();
        }
        AppMethodBeat.o(53540);
    }
}
