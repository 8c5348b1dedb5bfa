/*
 * Keeps the camera context, parameters, focus UI, sub-manager and handler, and hands each focus
 * action to the strategy that setFocusMode last installed. Call setFocusMode first: until then
 * focusStrategy is null, so cancelFocus, executeFocus and operateFocus do nothing and
 * getFocusEndTime returns 1100. Switching modes cancels the current strategy before building the
 * next one from the stored dependencies. Every method opens and closes a matching AppMethodBeat
 * pair on each exit path, and it can hand the whole call to an IpChange dispatch instead of
 * running its body.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.gdtaojin.camera.FocusUI;
import com.autonavi.gdtaojin.camera.IFocusStrategy;
import com.talvovo.camera.CameraControllerSubManager;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class CameraFocusManager {
    private static transient IpChange $ipChange;
    public FocusUI focusUi;
    public FocusParams controller;
    public CameraControllerSubManager cameraSubManager;
    /**
     * Null until setFocusMode receives mode 1 or 3. Every delegating method checks it for null
     * before calling it.
     */
    public IFocusStrategy focusStrategy;
    public Context context;
    public Handler handler;

    public CameraFocusManager(Context context, FocusParams cameraController, FocusUI focusUI,
                              CameraControllerSubManager cameraSubManager, Handler handler) {
        this.context = context;
        this.focusUi = focusUI;
        this.controller = cameraController;
        this.cameraSubManager = cameraSubManager;
        this.handler = handler;
    }

    public void cancelFocus() {
        AppMethodBeat.i(32709);
        IpChange change = $ipChange;
        // When the runtime reports support for this method's id, ipc$dispatch runs the call and
        // the body below is skipped. The same pattern opens every method in these files.
        if (AndroidInstantRuntime.support(change, "940302909")) {
            change.ipc$dispatch("940302909", new Object[]{this});
            AppMethodBeat.o(32709);
            return;
        }
        if (focusStrategy != null) {
            focusStrategy.cancelFocus();
        }
        AppMethodBeat.o(32709);
    }

    public void executeFocus(MotionEvent motionEvent) {
        AppMethodBeat.i(32705);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-452540415")) {
            change.ipc$dispatch("-452540415", new Object[]{this, motionEvent});
            AppMethodBeat.o(32705);
            return;
        }
        if (focusStrategy != null) {
            focusStrategy.executeFocus(motionEvent);
        }
        AppMethodBeat.o(32705);
    }

    public long getFocusEndTime() {
        AppMethodBeat.i(32711);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "234061801")) {
            long endTime = (Long) change.ipc$dispatch("234061801", new Object[]{this});
            AppMethodBeat.o(32711);
            return endTime;
        }
        // With no strategy the end time falls back to 1100 rather than 0, so callers still get a
        // usable value before a mode is chosen.
        long endTime = focusStrategy != null ? focusStrategy.getFocusEndTime() : 1100L;
        AppMethodBeat.o(32711);
        return endTime;
    }
    public void operateFocus() {
        AppMethodBeat.i(32704);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1221160955")) {
            change.ipc$dispatch("1221160955", new Object[]{this});
            AppMethodBeat.o(32704);
            return;
        }
        if (focusStrategy != null) {
            focusStrategy.operateFocus();
        }
        AppMethodBeat.o(32704);
    }

    public IFocusStrategy setFocusMode(int i) {
        AppMethodBeat.i(32701);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1535298745")) {
            IFocusStrategy strategy = (IFocusStrategy) change.ipc$dispatch("-1535298745", new Object[]{this, i});
            AppMethodBeat.o(32701);
            return strategy;
        }
        // The outgoing strategy is cancelled first, so any focus it has in progress is stopped
        // before the field is replaced.
        if (focusStrategy != null) {
            focusStrategy.cancelFocus();
        }
        // Only 1 and 3 install a new strategy. Any other value leaves the field as it was: the old
        // strategy, which was just cancelled, or null.
        switch (i) {
            case 1:
                focusStrategy = new CameraFocusStrategy(context, controller, focusUi, cameraSubManager, handler);
                break;
            case 3:
                focusStrategy = new SimpleFocusStrategy(controller, focusUi, cameraSubManager, handler);
                break;
        }

        AppMethodBeat.o(32701);
        // The caller gets the strategy now in use, which can be null after an unknown mode.
        return focusStrategy;
    }
}
