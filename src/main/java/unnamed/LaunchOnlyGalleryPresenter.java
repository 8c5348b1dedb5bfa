/*
 * Presenter for a LaunchOnlyGalleryPage that passes key presses, refresh requests and activity
 * results straight to the page it was built with. A refresh starts the gallery again rather than
 * reloading anything in the presenter. Each override first lets $ipChange take the call when it
 * supports the method.
 */
package unnamed;

import android.content.Intent;
import android.view.KeyEvent;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.pages.photograph.LaunchOnlyGalleryPage;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class LaunchOnlyGalleryPresenter extends BasePagePresenter<LaunchOnlyGalleryPage> {
    private static transient IpChange $ipChange;

    public LaunchOnlyGalleryPresenter(LaunchOnlyGalleryPage page) {
        super(page);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AppMethodBeat.i(81688);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2067294554")) {
            boolean patched = (Boolean) change.ipc$dispatch("-2067294554", new Object[]{this, keyCode, event});
            AppMethodBeat.o(81688);
            return patched;
        }
        // The page decides whether the key counts as handled, and its answer is returned
        // unchanged.
        boolean handled = page.onKeyDown(keyCode, event);
        AppMethodBeat.o(81688);
        return handled;
    }

    @Override
    public void onPageRefresh() {
        AppMethodBeat.i(81687);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-797937647")) {
            change.ipc$dispatch("-797937647", new Object[]{this});
            AppMethodBeat.o(81687);
            return;
        }
        // A refresh only asks the page to start the gallery.
        page.startGallery();
        AppMethodBeat.o(81687);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(81689);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1375131217")) {
            change.ipc$dispatch("1375131217", new Object[]{this, requestCode, resultCode, data});
            AppMethodBeat.o(81689);
            return;
        }
        // Request code, result code and data are forwarded as received, so the page has to match
        // request codes itself and cope with a null Intent.
        page.onActivityResult(requestCode, resultCode, data);
        AppMethodBeat.o(81689);
    }
}
