// Stand-in for the camera library's focus strategy type (com.autonavi.gdtaojin.camera.IFocusStrategy):
// what a focus mode does on a tap, on a focus request, and when it is cancelled.
package com.autonavi.gdtaojin.camera;

import android.view.MotionEvent;

public interface IFocusStrategy {
    void cancelFocus();

    void executeFocus(MotionEvent motionEvent);

    long getFocusEndTime();

    void operateFocus();
}
