/*
 * Presenter for TransparentWebViewPage that handles the back press and releases the page on
 * destroy. Both methods first defer to the $ipChange hook when it handles the call.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.common.Page;
import com.talvovo.pages.webivew.page.TransparentWebViewPage;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class TransparentWebViewPresenter extends BasePagePresenter<TransparentWebViewPage> {
    private static transient IpChange $ipChange;

    public TransparentWebViewPresenter(TransparentWebViewPage page) {
        super(page);
    }

    @Override
    public Page.ON_BACK_TYPE onBackPressed() {
        AppMethodBeat.i(81797);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1451196672")) {
            Page.ON_BACK_TYPE type = (Page.ON_BACK_TYPE) change.ipc$dispatch("-1451196672", new Object[]{this});
            AppMethodBeat.o(81797);
            return type;
        }
        // If the page can go back, the base presenter's handling and return type are used.
        // Otherwise the page finishes itself and TYPE_IGNORE is returned.
        if (page.canGoBack()) {
            Page.ON_BACK_TYPE type = super.onBackPressed();
            AppMethodBeat.o(81797);
            return type;
        }
        page.finish();
        Page.ON_BACK_TYPE type = Page.ON_BACK_TYPE.TYPE_IGNORE;
        AppMethodBeat.o(81797);
        return type;
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(81798);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1817949207")) {
            change.ipc$dispatch("-1817949207", new Object[]{this});
            AppMethodBeat.o(81798);
            return;
        }
        // The base presenter's teardown runs before page.release().
        super.onDestroy();
        page.release();
        AppMethodBeat.o(81798);
    }
}
