/*
 * Thin wrapper around an android.hardware.Camera that turns most camera calls into no-ops while no
 * camera is stored. openCamera only works after initHelper has fetched the CameraHolder singleton
 * into helper, and the parameter, preview, focus and capture calls only act after openCamera has
 * stored a camera. releaseCamera closes the device and clears the field, and closeHelper then
 * clears the holder's instance. Several operations are gated on ApiChecker flags, or catch and
 * print exceptions so that a failing device call does not propagate. Every method except the
 * constructor checks the static hot-patch hook first and is bracketed by trace calls.
 */
package unnamed;

import android.annotation.TargetApi;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.gdtaojin.camera.ApiChecker;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class FocusParams {

    // Hot-patch hook; when set, calls are dispatched to it instead
    private static transient IpChange $ipChange;

    /**
     * Null until openCamera succeeds and reset to null by releaseCamera; every wrapper below
     * checks it before touching the device.
     */
    public Camera camera;

    /**
     * Stays null until initHelper runs, and openCamera returns null while it is null;
     * releaseCamera falls back to the singleton instead.
     */
    public CameraHolder helper = null;

    public FocusParams() {

    }

    public Camera.Parameters getParameters() {
        AppMethodBeat.i(33811);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "314219317")) {
            Camera.Parameters dispatched = (Camera.Parameters) change.ipc$dispatch("314219317", new Object[]{this});
            AppMethodBeat.o(33811);
            return dispatched;
        } else if (this.camera == null) {
            AppMethodBeat.o(33811);
            return null;
        } else {
            Camera.Parameters parameters = this.camera.getParameters();
            AppMethodBeat.o(33811);
            return parameters;
        }
    }

    public void initHelper() {
        AppMethodBeat.i(33781);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-809712884")) {
            change.ipc$dispatch("-809712884", new Object[]{this});
            AppMethodBeat.o(33781);
        } else {
            this.helper = CameraHolder.getInstance();
            AppMethodBeat.o(33781);
        }
    }

    public void autoFocus(Camera.AutoFocusCallback callback) {
        AppMethodBeat.i(33805);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "581347879")) {
            change.ipc$dispatch("581347879", new Object[]{this, callback});
            AppMethodBeat.o(33805);
        } else if (this.camera == null) {
            AppMethodBeat.o(33805);
        } else {
            this.camera.autoFocus(callback);
            AppMethodBeat.o(33805);
        }
    }

    public void cancelAutoFocus() {
        AppMethodBeat.i(33800);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1404258046")) {
            change.ipc$dispatch("1404258046", new Object[]{this});
            AppMethodBeat.o(33800);
        } else if (this.camera == null) {
            AppMethodBeat.o(33800);
        } else {
            // The device cancel is skipped when ApiChecker.AT_LEAST_5 is false, which leaves any
            // running focus cycle alone.
            if (ApiChecker.AT_LEAST_5) {
                this.camera.cancelAutoFocus();
            }

            AppMethodBeat.o(33800);
        }
    }

    public void takePicture(Camera.ShutterCallback shutterCallback, Camera.PictureCallback rawCallback, Camera.PictureCallback jpegCallback) {
        AppMethodBeat.i(33901);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1421078144")) {
            change.ipc$dispatch("-1421078144", new Object[]{this, shutterCallback, rawCallback, jpegCallback});
            AppMethodBeat.o(33901);
        } else if (this.camera == null) {
            AppMethodBeat.o(33901);
        } else {
            // Any exception from the device call is printed and swallowed, so the caller sees no
            // error and the callbacks may never arrive.
            try {
                this.camera.takePicture(shutterCallback, rawCallback, jpegCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }

            AppMethodBeat.o(33901);
        }
    }

    public void startPreview() {
        AppMethodBeat.i(33839);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-491478345")) {
            change.ipc$dispatch("-491478345", new Object[]{this});
            AppMethodBeat.o(33839);
        } else if (this.camera == null) {
            AppMethodBeat.o(33839);
        } else {
            this.camera.startPreview();
            AppMethodBeat.o(33839);
        }
    }

    public void stopPreview() {
        AppMethodBeat.i(33846);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "974641479")) {
            change.ipc$dispatch("974641479", new Object[]{this});
            AppMethodBeat.o(33846);
        } else if (this.camera == null) {
            AppMethodBeat.o(33846);
        } else {
            this.camera.stopPreview();
            AppMethodBeat.o(33846);
        }
    }

    public Camera openCamera(int cameraId) {
        AppMethodBeat.i(33793);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1313160133")) {
            Camera dispatched = (Camera) change.ipc$dispatch("-1313160133", new Object[]{this, cameraId});
            AppMethodBeat.o(33793);
            return dispatched;
        } else if (this.helper != null) {
            try {
                this.camera = this.helper.openCamera(cameraId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Camera opened = this.camera;
            AppMethodBeat.o(33793);
            return opened;
        } else {
            AppMethodBeat.o(33793);
            return null;
        }
    }

    public void releaseCamera() {
        AppMethodBeat.i(33894);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2095094265")) {
            change.ipc$dispatch("-2095094265", new Object[]{this});
            AppMethodBeat.o(33894);
        } else {
            // Closes through the stored helper when there is one, and otherwise through the
            // singleton directly, so release works even if initHelper was never called.
            if (this.helper != null) {
                this.helper.closeCamera();
            } else {
                CameraHolder.getInstance().closeCamera();
            }

            // Cleared on every path, which turns all later camera operations into no-ops until the
            // next successful openCamera.
            this.camera = null;
            AppMethodBeat.o(33894);
        }
    }

    public void closeHelper() {
        AppMethodBeat.i(33910);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2103847958")) {
            change.ipc$dispatch("2103847958", new Object[]{this});
            AppMethodBeat.o(33910);
        } else {
            if (this.helper != null) {
                // Only the helper's clearInstance is called here; the camera field is not touched,
                // so the camera has to be released separately with releaseCamera.
                this.helper.clearInstance();
            }

            AppMethodBeat.o(33910);
        }
    }

    @TargetApi(16)
    public void setAutoFocusMoveCallback(Camera.AutoFocusMoveCallback callback) {
        AppMethodBeat.i(33868);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "473763643")) {
            change.ipc$dispatch("473763643", new Object[]{this, callback});
            AppMethodBeat.o(33868);
        } else if (this.camera == null) {
            AppMethodBeat.o(33868);
        } else {
            // Set only when ApiChecker reports the callback as available; the @TargetApi
            // annotation above only affects lint and gives no runtime guard.
            if (ApiChecker.HAS_AUTO_FOCUS_MOVE_CALLBACK) {
                this.camera.setAutoFocusMoveCallback(callback);
            }

            AppMethodBeat.o(33868);
        }
    }

    public void setDisplayOrientation(int degrees) {
        AppMethodBeat.i(33861);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1050825925")) {
            change.ipc$dispatch("1050825925", new Object[]{this, degrees});
            AppMethodBeat.o(33861);
        } else if (this.camera == null) {
            AppMethodBeat.o(33861);
        } else {
            // Skipped entirely unless ApiChecker.AT_LEAST_8 is true; degrees is passed through
            // unchanged, and device errors are printed and swallowed.
            if (ApiChecker.AT_LEAST_8) {
                try {
                    this.camera.setDisplayOrientation(degrees);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            AppMethodBeat.o(33861);
        }
    }

    public void setParameters(Camera.Parameters parameters) {
        AppMethodBeat.i(33826);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1306379217")) {
            change.ipc$dispatch("-1306379217", new Object[]{this, parameters});
            AppMethodBeat.o(33826);
        } else if (this.camera == null) {
            AppMethodBeat.o(33826);
        } else {
            // A Parameters object that the device rejects only produces a printed stack trace; the
            // caller is not told of the failure.
            try {
                this.camera.setParameters(parameters);
            } catch (Exception e) {
                e.printStackTrace();
            }

            AppMethodBeat.o(33826);
        }
    }

    public void setPreviewDisplay(SurfaceHolder holder) {
        AppMethodBeat.i(33905);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "265548882")) {
            change.ipc$dispatch("265548882", new Object[]{this, holder});
            AppMethodBeat.o(33905);
        } else if (this.camera == null) {
            AppMethodBeat.o(33905);
        } else {
            try {
                // Camera.setPreviewDisplay declares IOException, which is caught here together
                // with any other exception and only printed.
                this.camera.setPreviewDisplay(holder);
            } catch (Exception e) {
                e.printStackTrace();
            }

            AppMethodBeat.o(33905);
        }
    }
}
