// Stand-in for the camera library's focus indicator (com.autonavi.gdtaojin.camera.FocusUI): the
// camera screen shows where and how focusing goes.
package com.autonavi.gdtaojin.camera;

public interface FocusUI {
    void onFocusStarted(float x, float y);

    void onFocusSucceeded();

    void onFocusFailed();

    void clearFocus();
}
