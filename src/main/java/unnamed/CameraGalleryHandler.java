package unnamed;

import android.content.Intent;
import android.view.KeyEvent;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.pages.photograph.LaunchCameraAndGalleryPage;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Forwards key, refresh and activity-result events to the camera-and-gallery page; a refresh
 * builds its views.
 */
public class CameraGalleryHandler extends BasePagePresenter<LaunchCameraAndGalleryPage> {
    private static transient IpChange $ipChange;

    public CameraGalleryHandler(LaunchCameraAndGalleryPage page) {
        super(page);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AppMethodBeat.i(81698);
        IpChange change = $ipChange;
        // When the runtime reports a replacement for this method, the replacement handles the call
        // and the page is not consulted.
        if (AndroidInstantRuntime.support(change, "-1417302295")) {
            boolean patched = (Boolean) change.ipc$dispatch("-1417302295", new Object[]{this, keyCode, event});
            AppMethodBeat.o(81698);
            return patched;
        }
        boolean handled = page.onKeyDown(keyCode, event);
        AppMethodBeat.o(81698);
        return handled;
    }

    @Override
    public void onPageRefresh() {
        AppMethodBeat.i(81697);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1186547352")) {
            change.ipc$dispatch("1186547352", new Object[]{this});
            AppMethodBeat.o(81697);
            return;
        }
        // A refresh rebuilds the chooser from the page arguments.
        page.initPage();
        AppMethodBeat.o(81697);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(81699);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-904612711")) {
            change.ipc$dispatch("-904612711", new Object[]{this, requestCode, resultCode, data});
            AppMethodBeat.o(81699);
            return;
        }
        page.onActivityResult(requestCode, resultCode, data);
        AppMethodBeat.o(81699);
    }
}
