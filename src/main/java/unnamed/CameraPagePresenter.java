/*
 * Presenter for LaunchOnlyCameraPage that forwards key presses, refreshes, activity results and
 * start/stop events to the page. Every other lifecycle hook keeps the base class's empty default.
 */
package unnamed;

import android.content.Intent;
import android.view.KeyEvent;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.pages.photograph.LaunchOnlyCameraPage;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class CameraPagePresenter extends BasePagePresenter<LaunchOnlyCameraPage> {
    private static transient IpChange $ipChange;

    public CameraPagePresenter(LaunchOnlyCameraPage launchOnlyCameraPage) {
        super(launchOnlyCameraPage);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        AppMethodBeat.i(95300);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2132621621")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("2132621621", new Object[]{this, Integer.valueOf(i), keyEvent})).booleanValue();
            AppMethodBeat.o(95300);
            return booleanValue;
        }
        // The page's answer is returned unchanged, so the page alone decides whether a key press
        // is consumed.
        boolean onKeyDown = this.page.onKeyDown(i, keyEvent);
        AppMethodBeat.o(95300);
        return onKeyDown;
    }

    @Override
    public void onPageRefresh() {
        AppMethodBeat.i(95302);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2047889376")) {
            ipChange.ipc$dispatch("-2047889376", new Object[]{this});
            AppMethodBeat.o(95302);
            return;
        }
        // A refresh is handled by calling initPage on the page again.
        this.page.initPage();
        AppMethodBeat.o(95302);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        AppMethodBeat.i(95303);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "366847138")) {
            ipChange.ipc$dispatch("366847138", new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2), intent});
            AppMethodBeat.o(95303);
            return;
        }
        // The request code, result code and Intent pass through untouched, so the page must match
        // the request codes itself.
        this.page.onActivityResult(i, i2, intent);
        AppMethodBeat.o(95303);
    }

    @Override
    public void onStart() {
        AppMethodBeat.i(95304);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-813796489")) {
            ipChange.ipc$dispatch("-813796489", new Object[]{this});
            AppMethodBeat.o(95304);
            return;
        }
        // Runs on every start and pairs with markCameraClosed in onStop, so after any stop the
        // next start calls finishIfCameraClosed.
        this.page.finishIfCameraClosed();
        AppMethodBeat.o(95304);
    }

    @Override
    public void onStop() {
        AppMethodBeat.i(95306);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1510565903")) {
            ipChange.ipc$dispatch("1510565903", new Object[]{this});
            AppMethodBeat.o(95306);
            return;
        }
        // Called on each stop, before the next onStart calls finishIfCameraClosed.
        this.page.markCameraClosed();
        AppMethodBeat.o(95306);
    }
}
