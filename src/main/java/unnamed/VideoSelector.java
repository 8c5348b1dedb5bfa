package unnamed;

import android.content.Intent;
import android.view.KeyEvent;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.pages.photograph.LaunchOnlyVideoPage;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Forwards key, refresh and activity-result events to the video page; a refresh starts the
 * recording flow.
 */
public class VideoSelector extends BasePagePresenter<LaunchOnlyVideoPage> {
    private static transient IpChange $ipChange;

    public VideoSelector(LaunchOnlyVideoPage page) {
        super(page);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AppMethodBeat.i(81708);
        IpChange change = $ipChange;
        // When the runtime reports a replacement for this method, the replacement handles the call
        // and the page is not consulted.
        if (AndroidInstantRuntime.support(change, "610928417")) {
            boolean patched = (Boolean) change.ipc$dispatch("610928417", new Object[]{this, keyCode, event});
            AppMethodBeat.o(81708);
            return patched;
        }
        boolean handled = page.onKeyDown(keyCode, event);
        AppMethodBeat.o(81708);
        return handled;
    }

    @Override
    public void onPageRefresh() {
        AppMethodBeat.i(81707);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1988371025")) {
            change.ipc$dispatch("-1988371025", new Object[]{this});
            AppMethodBeat.o(81707);
            return;
        }
        // A refresh asks for camera and microphone access and then opens the recorder.
        page.checkPermissionsAndRecord();
        AppMethodBeat.o(81707);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(81709);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "742203377")) {
            change.ipc$dispatch("742203377", new Object[]{this, requestCode, resultCode, data});
            AppMethodBeat.o(81709);
            return;
        }
        page.onActivityResult(requestCode, resultCode, data);
        AppMethodBeat.o(81709);
    }
}
