/*
 * Drives a device camera through the android.hardware.Camera API for a scanning preview: it picks
 * a camera by facing, opens and configures it, streams preview frames to a CameraCallback and
 * takes still pictures. start() runs findCamera, then openCamera (which calls configureCamera),
 * then startPreview; stopPreview undoes this and also releases the camera, so a restart goes back
 * through start(). Preview frames land in one reused buffer, are relayed to a HandlerThread,
 * handed to the callback there and re-queued to the camera under a lock on this object that
 * releaseCamera also takes. Flash, focus, facing and orientation are kept in fields while the
 * camera is closed and written into cameraParameters on each configure. Nearly every method first
 * asks the static IpChange hook whether it supports the method's key and, if so, returns the
 * hook's result instead of running its own body.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;

import androidx.collection.SparseArrayCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.common.R;
import com.talvovo.ajx3.ocr.cameraview.AspectRatio;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class CameraController2 {
    private static transient IpChange $ipChange;

    /**
     * Maps the int flash modes used by setFlashMode and getFlashMode (0 to 4) to Camera.Parameters
     * flash strings. An index outside 0 to 4 yields null, which no supported-mode list contains.
     */
    public static final SparseArrayCompat<String> FLASH_MODES;

    static {
        AppMethodBeat.i(76871);
        FLASH_MODES = new SparseArrayCompat<>();
        FLASH_MODES.put(0, "off");
        FLASH_MODES.put(1, "on");
        FLASH_MODES.put(2, "torch");
        FLASH_MODES.put(3, "auto");
        FLASH_MODES.put(4, "red-eye");
        AppMethodBeat.o(76871);
    }

    /**
     * Supplies the preview holder, the ready state and the target aspect ratio that
     * configureCamera matches sizes against.
     */
    public ScanSurfaceController previewSurface;


    /**
     * Starts at -1, which matches no CameraInfo.facing value, so findCamera finds no camera and
     * start() fails until setCameraFacing is called.
     */
    public int cameraFacing;
    /**
     * Index chosen by findCamera; -1 means no camera has the requested facing, and openCamera then
     * returns without opening anything.
     */
    public int cameraId;
    /**
     * Screen rotation in degrees as set by the caller; it takes effect only on the next
     * configureCamera or openCamera, through computeRotation, computePreviewRotation and
     * isSidewaysRotation.
     */
    public int displayOrientation;

    /**
     * Holds the requested flash mode while the camera is closed; once open, applyFlashMode
     * rewrites it to the mode actually set.
     */
    public int flashMode;
    /**
     * Set when attaching the display or starting the preview fails; startPreview clears it on
     * entry, so start() copies it aside before calling startPreview.
     */
    public boolean previewFailed;
    /**
     * Requested focus preference; isContinuousFocus reports it only while the camera is closed and
     * otherwise reads the live focus mode.
     */
    public boolean continuousFocus;

    public AspectRatio aspectRatio;
    public CameraCallback callback;

    /**
     * Guards takePicture so that only one capture is outstanding; it is cleared when the JPEG
     * arrives or when camera.takePicture throws.
     */
    public final AtomicBoolean takingPicture;
    /**
     * Filled by findCamera; after a match it describes the chosen camera, and computeRotation and
     * computePreviewRotation read its facing and orientation.
     */
    public final Camera.CameraInfo cameraInfo;
    public final AspectRatioSizeMap aspectRatioMap;

    /**
     * Handler on the current processThread; startPreview and stopPreview quit its looper before
     * replacing or dropping it, so only one processing thread stays alive.
     */
    public Handler processHandler;

    public Camera camera;
    /**
     * Obtained in openCamera and edited in place by the apply methods; releaseCamera does not
     * clear it, so the size getters keep returning the last configured values after the camera
     * closes.
     */
    public Camera.Parameters cameraParameters;
    /**
     * Tells setPreviewDisplay and configureCamera to stop the preview around their changes and
     * restart it afterwards.
     */
    public boolean previewing;
    /**
     * The single buffer given to setPreviewCallbackWithBuffer; frames are written into it and it
     * is re-queued after each callback.
     */
    public byte[] previewBuffer;

    /**
     * Stores the callback and surface and registers a surface listener; the camera is not opened
     * here but in start().
     */
    public CameraController2(CameraCallback cb, ScanSurfaceController previewSurface) {
        AppMethodBeat.i(76810);
        takingPicture = new AtomicBoolean(false);
        cameraInfo = new Camera.CameraInfo();
        aspectRatioMap = new AspectRatioSizeMap();
        new AspectRatioSizeMap();
        cameraFacing = -1;
        previewFailed = false;

        callback = cb;
        this.previewSurface = previewSurface;
        previewSurface.setListener(new ScanSurfaceController.ScanCallback2() {
            private static transient IpChange $ipChange;

            @Override
            public void onReady() {
                AppMethodBeat.i(91952);
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "1598348298")) {
                    ipChange2.ipc$dispatch("1598348298", new Object[]{this});
                    AppMethodBeat.o(91952);
                    return;
                }
                // Once the surface is ready, an open camera gets the display attached and its
                // sizes reselected against the surface's aspect ratio; with no camera, start()
                // does this later.
                if (camera != null) {
                    setPreviewDisplay();
                    configureCamera();
                }
                AppMethodBeat.o(91952);
            }
        });
        AppMethodBeat.o(76810);
    }

    /**
     * Returns early when the value is unchanged; otherwise stores it and, only when applyFocusMode
     * reports a change on an open camera, pushes the parameters to the camera.
     */
    public void setContinuousFocus(boolean continuous) {
        AppMethodBeat.i(76833);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-383489634")) {
            ipChange2.ipc$dispatch("-383489634", new Object[]{this, Boolean.valueOf(continuous)});
            AppMethodBeat.o(76833);
        } else if (continuousFocus == continuous) {
            AppMethodBeat.o(76833);
        } else {
            if (applyFocusMode(continuous)) {
                applyParameters(cameraParameters);
            }
            AppMethodBeat.o(76833);
        }
    }

    /**
     * Records the preference and, with the camera open, picks a focus mode from the supported
     * list: continuous-picture when requested and offered, else fixed, else auto, else the first
     * listed. Returns true only when a mode was set, false when the camera is closed or lists no
     * focus modes.
     */
    public final boolean applyFocusMode(boolean focusMode) {
        AppMethodBeat.i(76860);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-1561211137")) {
            boolean booleanValue = ((Boolean) ipChange2.ipc$dispatch("-1561211137", new Object[]{this, Boolean.valueOf(focusMode)})).booleanValue();
            AppMethodBeat.o(76860);
            return booleanValue;
        }
        // Stored before the open check so a preference set while closed is applied by the next
        // configureCamera.
        continuousFocus = focusMode;
        if (isCameraOpen()) {
            List<String> modes = cameraParameters.getSupportedFocusModes();
            if (modes == null || modes.size() == 0) {
                AppMethodBeat.o(76860);
                return false;
            }
            if (focusMode && modes.contains("continuous-picture")) {
                cameraParameters.setFocusMode("continuous-picture");
            } else if (modes.contains("fixed")) {
                cameraParameters.setFocusMode("fixed");
            } else if (modes.contains("auto")) {
                cameraParameters.setFocusMode("auto");
            } else {
                cameraParameters.setFocusMode(modes.get(0));
            }
            AppMethodBeat.o(76860);
            return true;
        }
        AppMethodBeat.o(76860);
        return false;
    }

    /**
     * Only stores the value; the camera sees it on the next configureCamera or openCamera.
     */
    public void setDisplayOrientation(int displayOrientation2) {
        AppMethodBeat.i(76844);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "823189478")) {
            ipChange2.ipc$dispatch("823189478", new Object[]{this, Integer.valueOf(displayOrientation2)});
            AppMethodBeat.o(76844);
            return;
        }
        displayOrientation = displayOrientation2;
        AppMethodBeat.o(76844);
    }

    /**
     * Ignores an unchanged facing. With a camera open, stopPreview releases it and start() then
     * finds and opens a camera of the new facing, so the switch happens immediately.
     */
    public void setCameraFacing(int cameraFacing2) {
        AppMethodBeat.i(76827);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "2123014418")) {
            ipChange2.ipc$dispatch("2123014418", new Object[]{this, Integer.valueOf(cameraFacing2)});
            AppMethodBeat.o(76827);
        } else if (cameraFacing == cameraFacing2) {
            AppMethodBeat.o(76827);
        } else {
            cameraFacing = cameraFacing2;
            if (isCameraOpen()) {
                stopPreview();
                start();
            }
            AppMethodBeat.o(76827);
        }
    }

    /**
     * Returns early for the current mode; otherwise parameters are pushed only when applyFlashMode
     * changed them.
     */
    public void setFlashMode(int flash) {
        AppMethodBeat.i(76836);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-822047532")) {
            ipChange2.ipc$dispatch("-822047532", new Object[]{this, Integer.valueOf(flash)});
            AppMethodBeat.o(76836);
        } else if (flash == flashMode) {
            AppMethodBeat.o(76836);
        } else {
            if (applyFlashMode(flash)) {
                applyParameters(cameraParameters);
            }
            AppMethodBeat.o(76836);
        }
    }

    /**
     * With the camera closed, stores the mode and returns false so configureCamera applies it
     * later. With it open, sets the requested mode if supported. Example: requesting 2 on a camera
     * listing only off, on and auto while flashMode is 0 keeps "off" and returns false; if the
     * current mode were also unsupported it would switch to off, set flashMode to 0 and return
     * true.
     */
    public final boolean applyFlashMode(int flash) {
        AppMethodBeat.i(76861);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1905916725")) {
            boolean booleanValue = ((Boolean) ipChange2.ipc$dispatch("1905916725", new Object[]{this, Integer.valueOf(flash)})).booleanValue();
            AppMethodBeat.o(76861);
            return booleanValue;
        }
        if (isCameraOpen()) {
            List<String> modes = cameraParameters.getSupportedFlashModes();
            String mode = FLASH_MODES.get(flash);
            if (modes != null && modes.contains(mode)) {
                cameraParameters.setFlashMode(mode);
                flashMode = flash;
                AppMethodBeat.o(76861);
                return true;
            }
            // Requested mode unsupported: keep the current one if possible, otherwise fall back to off
            String currentMode = FLASH_MODES.get(flashMode);
            if (modes == null || !modes.contains(currentMode)) {
                cameraParameters.setFlashMode("off");
                flashMode = 0;
                AppMethodBeat.o(76861);
                return true;
            }
            AppMethodBeat.o(76861);
            return false;
        }
        flashMode = flash;
        AppMethodBeat.o(76861);
        return false;
    }

    /**
     * Attaches the holder only for SurfaceHolder-based surfaces and only while a camera exists; a
     * running preview is stopped around the change and restarted. An IOException is recorded in
     * previewFailed.
     */
    @SuppressLint({"NewApi"})
    public final void setPreviewDisplay() {
        AppMethodBeat.i(76824);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "727029042")) {
            ipChange2.ipc$dispatch("727029042", new Object[]{this});
            AppMethodBeat.o(76824);
            return;
        }
        try {
            if (previewSurface.getHolderClass() == SurfaceHolder.class && camera != null) {
                boolean isPreviewing = previewing;
                if (isPreviewing) {
                    camera.stopPreview();
                }
                camera.setPreviewDisplay(previewSurface.getHolder());
                if (isPreviewing) {
                    startPreview();
                }
            }
        } catch (IOException avoid) {
            previewFailed = true;
        }
        AppMethodBeat.o(76824);
    }

    /**
     * Opens the camera for cameraFacing, attaches the surface if it is ready and starts the
     * preview. Returns false when the display could not be attached or the preview could not
     * start, including when no camera opened, because startPreview then finds camera null.
     * previewing is set true even in that case.
     */
    public boolean start() {
        AppMethodBeat.i(76822);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1102494927")) {
            boolean booleanValue = ((Boolean) ipChange2.ipc$dispatch("1102494927", new Object[]{this})).booleanValue();
            AppMethodBeat.o(76822);
            return booleanValue;
        }
        findCamera();
        openCamera();
        boolean displayFailed = false;
        if (previewSurface.isSurfaceReady()) {
            previewFailed = false;
            setPreviewDisplay();
            // Saved because startPreview resets previewFailed, which would otherwise hide a
            // display failure.
            displayFailed = previewFailed;
        }
        previewing = true;
        startPreview();
        previewFailed |= displayFailed;
        boolean z = !previewFailed;
        AppMethodBeat.o(76822);
        return z;
    }

    /**
     * Needs both camera and cameraParameters; otherwise it marks the failure and returns. Each
     * call builds a fresh processing thread and buffer sized from the current preview size, then
     * starts the camera preview, recording any exception in previewFailed.
     */
    public final void startPreview() {
        AppMethodBeat.i(76815);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-431132489")) {
            ipChange2.ipc$dispatch("-431132489", new Object[]{this});
            AppMethodBeat.o(76815);
            return;
        }
        previewFailed = false;
        if (cameraParameters == null || camera == null) {
            previewFailed = true;
            AppMethodBeat.o(76815);
            return;
        }
        // Quitting the old looper ends the thread from a previous start, so restarts after a
        // picture or a reconfigure leave only the new thread.
        if (processHandler != null) {
            processHandler.getLooper().quit();
        }
        // Preview frames are handed to the callback on a dedicated thread
        HandlerThread processThread = new HandlerThread("processThread");
        processThread.start();
        processHandler = new Handler(processThread.getLooper()) {
            private static transient IpChange $ipChange;

            @Override
            public void handleMessage(Message msg) {
                AppMethodBeat.i(93041);
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "962672111")) {
                    ipChange2.ipc$dispatch("962672111", new Object[]{this, msg});
                    AppMethodBeat.o(93041);
                    return;
                }
                // The message content is ignored; each message just means the shared buffer holds
                // a new frame.
                super.handleMessage(msg);
                if (previewBuffer != null) {
                    if (callback != null) {
                        callback.onPreviewFrame(CameraController2.this, previewBuffer);
                        // Shares the lock with releaseCamera, so the buffer is never re-queued to
                        // a camera that is being released or already set to null.
                        synchronized (CameraController2.this) {
                            if (camera != null) {
                                camera.addCallbackBuffer(previewBuffer);
                            }
                        }
                    }
                    AppMethodBeat.o(93041);
                    return;
                }
                AppMethodBeat.o(93041);
            }
        };
        // With only this one buffer queued, the camera has nowhere to write the next frame until
        // the handler re-adds it, so frames arriving while the callback runs are skipped.
        previewBuffer = createPreviewBuffer(cameraParameters.getPreviewSize());
        camera.addCallbackBuffer(previewBuffer);
        camera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
            private static transient IpChange $ipChange;

            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                AppMethodBeat.i(96387);
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-2047107932")) {
                    ipChange2.ipc$dispatch("-2047107932", new Object[]{this, data, camera});
                    AppMethodBeat.o(96387);
                    return;
                }
                // Moves the work off the camera's callback thread onto processThread; the frame
                // itself is read from previewBuffer, not from data.
                processHandler.sendEmptyMessage(1);
                AppMethodBeat.o(96387);
            }
        });
        try {
            camera.startPreview();
        } catch (Exception e) {
            previewFailed = true;
        }
        AppMethodBeat.o(76815);
    }

    /**
     * Besides stopping frames, this releases the camera and fires onCameraClosed, so resuming
     * needs start() rather than startPreview.
     */
    public void stopPreview() {
        AppMethodBeat.i(76823);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1572381755")) {
            ipChange2.ipc$dispatch("1572381755", new Object[]{this});
            AppMethodBeat.o(76823);
            return;
        }
        if (processHandler != null) {
            processHandler.getLooper().quit();
        }
        if (camera != null) {
            camera.stopPreview();
        }
        previewing = false;
        releaseCamera();
        AppMethodBeat.o(76823);
    }

    /**
     * Does nothing while no camera is open. With continuous focus, a fresh autofocus runs first
     * and the picture is taken in its callback; otherwise the picture is taken at once.
     */
    public void capturePicture() {
        AppMethodBeat.i(76841);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1743374486")) {
            ipChange2.ipc$dispatch("1743374486", new Object[]{this});
            AppMethodBeat.o(76841);
        } else if (!isCameraOpen()) {
            AppMethodBeat.o(76841);
        } else {
            try {
                if (!isContinuousFocus()) {
                    takePicture();
                } else {
                    // Cancelling first clears any focus pass still running before the new
                    // autoFocus request.
                    camera.cancelAutoFocus();
                    camera.autoFocus(new Camera.AutoFocusCallback() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onAutoFocus(boolean success, Camera camera) {
                            AppMethodBeat.i(84391);
                            IpChange ipChange2 = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange2, "884499764")) {
                                ipChange2.ipc$dispatch("884499764", new Object[]{this, Boolean.valueOf(success), camera});
                                AppMethodBeat.o(84391);
                                return;
                            }
                            onFocusComplete();
                            AppMethodBeat.o(84391);
                        }
                    });
                }
            } catch (RuntimeException e) {
                // Any RuntimeException from the focus calls or the first capture attempt leads to
                // one more direct attempt; a second failure is logged with its stack trace instead
                // of being thrown.
                try {
                    takePicture();
                } catch (RuntimeException e2) {
                    Map<String, String> paras = new HashMap<>();
                    paras.put("action", "takePicture");
                    paras.put("msg", Log.getStackTraceString(e2));
                    EventLogger.logMap("native", "exception", paras);
                }
            }
            AppMethodBeat.o(76841);
        }
    }

    /**
     * Requests a JPEG only, with no shutter, raw or postview callbacks. A call while a capture is
     * pending does nothing.
     */
    public final void takePicture() {
        AppMethodBeat.i(76842);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "2057380761")) {
            ipChange2.ipc$dispatch("2057380761", new Object[]{this});
            AppMethodBeat.o(76842);
            return;
        }
        // getAndSet makes the check and the claim one atomic step, so two callers cannot both
        // start a capture.
        if (!takingPicture.getAndSet(true)) {
            try {
            camera.takePicture(null, null, null, new Camera.PictureCallback() {
                private static transient IpChange $ipChange;

                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    AppMethodBeat.i(94951);
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "-1747153398")) {
                        ipChange2.ipc$dispatch("-1747153398", new Object[]{this, data, camera});
                        AppMethodBeat.o(94951);
                        return;
                    }
                    // Cleared before the callback runs, so a takePicture call made from inside
                    // onPictureTaken is accepted.
                    takingPicture.set(false);
                    callback.onPictureTaken(CameraController2.this, data);
                    try {
                        camera.cancelAutoFocus();
                    } catch (RuntimeException e) {
                    }
                    // Restarts the preview with a new processing thread and buffer, since frames
                    // do not resume by themselves after a capture.
                    onPictureFinished();
                    AppMethodBeat.o(94951);
                }
            });
            } catch (RuntimeException e) {
                // Released before rethrowing so capturePicture's retry is not blocked by the flag.
                takingPicture.set(false);
                AppMethodBeat.o(76842);
                throw e;
            }
        }
        AppMethodBeat.o(76842);
    }

    /**
     * Called from the autofocus callback whatever the focus outcome.
     */
    private void onFocusComplete() {
        AppMethodBeat.i(76868);
        takePicture();
        AppMethodBeat.o(76868);
    }

    /**
     * Runs after the picture has been delivered and autofocus cancelled.
     */
    private void onPictureFinished() {
        AppMethodBeat.i(76870);
        startPreview();
        AppMethodBeat.o(76870);
    }

    /**
     * Does nothing when the parameters or the camera are null; an exception from setParameters is
     * discarded, so callers get no signal when the camera rejects a value.
     */
    public final void applyParameters(Camera.Parameters parameters) {
        AppMethodBeat.i(76855);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-279308839")) {
            ipChange2.ipc$dispatch("-279308839", new Object[]{this, parameters});
            AppMethodBeat.o(76855);
        } else if (parameters == null || camera == null) {
            AppMethodBeat.o(76855);
        } else {
            try {
                camera.setParameters(parameters);
            } catch (Exception e) {
            }
            AppMethodBeat.o(76855);
        }
    }

    /**
     * Chooses preview and picture sizes whose ratio is closest to the surface's, sets rotation,
     * focus and flash, and sends all of it to the camera, stopping and restarting a running
     * preview around the change. Needs cameraParameters, so it only runs after openCamera has read
     * them.
     */
    public final void configureCamera() {
        int previewWidth;
        int pictureWidth;
        AppMethodBeat.i(76852);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-599052257")) {
            ipChange2.ipc$dispatch("-599052257", new Object[]{this});
            AppMethodBeat.o(76852);
            return;
        }
        float targetRatio = previewSurface.getAspectRatio();
        List<Camera.Size> previewSizes = cameraParameters.getSupportedPreviewSizes();
        // Starts as the fallback, then tracks the widest supported size; the ratio match replaces
        // it whenever the list has at least one entry. An empty list makes get(0) throw.
        Camera.Size selPreviewSize = previewSizes.get(0);
        // At 90 or 270 the width/height ratio is compared; otherwise height/width. For 1920x1080
        // that is 1.778 versus 0.5625 against the surface's ratio.
        boolean threeQuarters = isSidewaysRotation(displayOrientation);
        float bestPreviewRatioMatchDiff = -1.0f;
        int bestPrevWidth = 0;
        Camera.Size bestPreviewRatioMatchSize = null;
        // Pick the size whose ratio is closest to the surface's, preferring the wider one on ties
        for (Camera.Size supported : previewSizes) {
            if (threeQuarters) {
                previewWidth = supported.width;
                pictureWidth = supported.height;
            } else {
                previewWidth = supported.height;
                pictureWidth = supported.width;
            }
            float diff = Math.abs((1.0f * ((float) previewWidth)) / ((float) pictureWidth) - targetRatio);
            // The first size is always taken, since the best difference starts at -1. Example with
            // a target of 1.778: 1280x720 and 1920x1080 both differ by 0, and the tie within 1e-6
            // keeps the wider 1920x1080.
            if (bestPreviewRatioMatchDiff < 0.0f || diff < bestPreviewRatioMatchDiff || (Math.abs(diff - bestPreviewRatioMatchDiff) < 1.0E-6f && supported.width > bestPrevWidth)) {
                bestPrevWidth = supported.width;
                bestPreviewRatioMatchDiff = diff;
                bestPreviewRatioMatchSize = supported;
            }
            if (supported.width > selPreviewSize.width) {
                selPreviewSize = supported;
            }
        }
        List<Camera.Size> pictureSizes = cameraParameters.getSupportedPictureSizes();
        Camera.Size selPictureSize = pictureSizes.get(0);
        float bestPictureRatioMatchDiff = -1.0f;
        Camera.Size bestPictureRatioMatchSize = null;
        int bestPicWidth = 0;
        for (Camera.Size supported2 : pictureSizes) {
            // Same ratio rule as for preview sizes: height over width, or width over height when
            // the display is sideways.
            float ratio = ((float) supported2.height) / ((float) supported2.width);
            if (threeQuarters) {
                ratio = (1.0f * ((float) supported2.width)) / ((float) supported2.height);
            }
            float diff2 = Math.abs(ratio - targetRatio);
            if (bestPictureRatioMatchDiff < 0.0f || diff2 < bestPictureRatioMatchDiff || (Math.abs(diff2 - bestPictureRatioMatchDiff) < 1.0E-6f && supported2.width > bestPicWidth)) {
                bestPicWidth = supported2.width;
                bestPictureRatioMatchDiff = diff2;
                bestPictureRatioMatchSize = supported2;
            }
            if (supported2.width > selPictureSize.width) {
                selPictureSize = supported2;
            }
        }
        // The preview is stopped before changing sizes and restarted after, because the preview
        // size cannot change while frames are running.
        if (previewing) {
            camera.stopPreview();
        }
        if (bestPreviewRatioMatchSize != null) {
            selPreviewSize = bestPreviewRatioMatchSize;
        }
        cameraParameters.setPreviewSize(selPreviewSize.width, selPreviewSize.height);
        if (bestPictureRatioMatchSize != null) {
            selPictureSize = bestPictureRatioMatchSize;
        }
        cameraParameters.setPictureSize(selPictureSize.width, selPictureSize.height);
        // Sets the JPEG rotation for the current display orientation; getPictureRotation reports
        // the same value.
        cameraParameters.setRotation(computeRotation(displayOrientation));
        // Re-applies the stored focus and flash preferences to the freshly read parameters, so
        // settings made while the camera was closed take effect here.
        applyFocusMode(continuousFocus);
        applyFlashMode(flashMode);
        applyParameters(cameraParameters);
        if (previewing) {
            startPreview();
        }
        AppMethodBeat.o(76852);
    }

    /**
     * Rotation for captured pictures. Front: (orientation + rotation) mod 360, so 270 and 90 give
     * 0. Back: a sideways rotation adds 180, so orientation 90 with rotation 90 gives (90+90+180)
     * mod 360 = 0, and rotation 0 gives 90.
     */
    public final int computeRotation(int phoneRotation) {
        AppMethodBeat.i(76857);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-475078511")) {
            int intValue = ((Integer) ipChange2.ipc$dispatch("-475078511", new Object[]{this, Integer.valueOf(phoneRotation)})).intValue();
            AppMethodBeat.o(76857);
            return intValue;
        } else if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            int rotate = (cameraInfo.orientation + phoneRotation) % 360;
            AppMethodBeat.o(76857);
            return rotate;
        } else {
            int correctedPhoneRotation = isSidewaysRotation(phoneRotation) ? 180 : 0;
            int rotate2 = (cameraInfo.orientation + phoneRotation + correctedPhoneRotation) % 360;
            AppMethodBeat.o(76857);
            return rotate2;
        }
    }

    /**
     * Value for Camera.setDisplayOrientation. Back camera with orientation 90 and rotation 270:
     * (90-270+360) mod 360 = 180. Front camera with orientation 270 and rotation 0: (360-270) mod
     * 360 = 90.
     */
    public final int computePreviewRotation(int phoneRotation) {
        AppMethodBeat.i(76856);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-1080644996")) {
            int intValue = ((Integer) ipChange2.ipc$dispatch("-1080644996", new Object[]{this, Integer.valueOf(phoneRotation)})).intValue();
            AppMethodBeat.o(76856);
            return intValue;
        } else if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front camera preview is mirrored
            int rotate = (360 - (cameraInfo.orientation + phoneRotation) % 360) % 360;
            AppMethodBeat.o(76856);
            return rotate;
        } else {
            int rotate2 = ((cameraInfo.orientation - phoneRotation) + 360) % 360;
            AppMethodBeat.o(76856);
            return rotate2;
        }
    }

    /**
     * True only for exactly 90 or 270; other values, including negatives or 450, count as upright.
     */
    public final boolean isSidewaysRotation(int rotation) {
        AppMethodBeat.i(76858);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-2145363349")) {
            boolean booleanValue = ((Boolean) ipChange2.ipc$dispatch("-2145363349", new Object[]{this, Integer.valueOf(rotation)})).booleanValue();
            AppMethodBeat.o(76858);
            return booleanValue;
        } else if (rotation == 90 || rotation == 270) {
            AppMethodBeat.o(76858);
            return true;
        } else {
            AppMethodBeat.o(76858);
            return false;
        }
    }

    /**
     * Scans cameras in index order and keeps the first whose facing equals cameraFacing; with none
     * found, or when the query throws, cameraId becomes -1. cameraInfo is overwritten on each
     * step, so after a miss it holds the last camera examined.
     */
    public final void findCamera() {
        AppMethodBeat.i(76846);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1628765665")) {
            ipChange2.ipc$dispatch("1628765665", new Object[]{this});
            AppMethodBeat.o(76846);
            return;
        }
        try {
            int cameraCount = Camera.getNumberOfCameras();
            int i = 0;
            while (true) {
                if (i < cameraCount) {
                    Camera.getCameraInfo(i, cameraInfo);
                    if (cameraInfo.facing == cameraFacing) {
                        cameraId = i;
                        AppMethodBeat.o(76846);
                        return;
                    }
                    i++;
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            EventLogger.logEvent("sdk", "camera_open_exception", e.getMessage());
        }
        cameraId = -1;
        AppMethodBeat.o(76846);
    }

    /**
     * Releases any open camera, then opens cameraId, reads its parameters, defaults the aspect
     * ratio, configures sizes and display orientation and notifies onCameraOpened. When cameraId
     * is negative or open fails, camera stays null and nothing is notified.
     */
    public final void openCamera() {
        AppMethodBeat.i(76849);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "543045902")) {
            ipChange2.ipc$dispatch("543045902", new Object[]{this});
            AppMethodBeat.o(76849);
            return;
        }
        if (camera != null) {
            releaseCamera();
        }
        if (cameraId < 0) {
            AppMethodBeat.o(76849);
            return;
        }
        try {
            camera = Camera.open(cameraId);
        } catch (Exception e) {
            EventLogger.logEvent("sdk", "camera_open_exception", e.getMessage());
            // Logs the failure and shows a long toast asking the user to check that the app, named
            // from its resources, has camera permission.
            ToastHelper.showLong("请检查" + AMapAppGlobal.getApplication().getResources().getString(R.string.app_name) + "是否有摄像头权限");
            AppMethodBeat.o(76849);
            return;
        }
        // Must precede configureCamera, which reads and edits these parameters.
        cameraParameters = camera.getParameters();
        if (aspectRatio == null) {
            aspectRatio = AspectRatios.DEFAULT;
        }
        configureCamera();
        // Uses the mirrored preview formula for front cameras, unlike the picture rotation set in
        // configureCamera.
        camera.setDisplayOrientation(computePreviewRotation(displayOrientation));
        callback.onCameraOpened(this);
        AppMethodBeat.o(76849);
    }

    /**
     * Does nothing when no camera is open; otherwise the camera is released and nulled under the
     * lock shared with the frame handler, and onCameraClosed fires.
     */
    public final void releaseCamera() {
        AppMethodBeat.i(76853);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1410022113")) {
            ipChange2.ipc$dispatch("1410022113", new Object[]{this});
            AppMethodBeat.o(76853);
            return;
        }
        if (camera != null) {
            synchronized (this) {
                camera.release();
                camera = null;
            }
            callback.onCameraClosed(this);
        }
        AppMethodBeat.o(76853);
    }

    /**
     * Allocates room for one NV21 frame: width times height times bits per pixel, over 8, rounded
     * up, plus one byte. With NV21 at 12 bits, 1920x1080 gives 1920*1080*12/8 = 3110400, so
     * 3110401 bytes.
     */
    public final byte[] createPreviewBuffer(Camera.Size previewSize) {
        AppMethodBeat.i(76817);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-678409882")) {
            byte[] bArr = (byte[]) ipChange2.ipc$dispatch("-678409882", new Object[]{this, previewSize});
            AppMethodBeat.o(76817);
            return bArr;
        }
        int bpp = ImageFormat.getBitsPerPixel(ImageFormat.NV21);
        byte[] buf = new byte[(int) Math.ceil((long) (previewSize.height * previewSize.width * bpp) / 8.0) + 1];
        ByteBuffer bb = ByteBuffer.wrap(buf);
        // Throws IllegalStateException unless the wrapped buffer exposes this exact array, since
        // the camera must write into the same array the handler later reads.
        if (!bb.hasArray() || bb.array() != buf) {
            IllegalStateException illegalStateException = new IllegalStateException("Failed to create valid buffer for camera.");
            AppMethodBeat.o(76817);
            throw illegalStateException;
        }
        AppMethodBeat.o(76817);
        return buf;
    }

    public AspectRatio getAspectRatio() {
        AppMethodBeat.i(76832);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1570210209")) {
            AspectRatio aspectRatio2 = (AspectRatio) ipChange2.ipc$dispatch("1570210209", new Object[]{this});
            AppMethodBeat.o(76832);
            return aspectRatio2;
        }
        AspectRatio aspectRatio3 = aspectRatio;
        AppMethodBeat.o(76832);
        return aspectRatio3;
    }

    /**
     * With no ratio yet or the camera closed, stores the value and returns true. With the camera
     * open, an equal ratio returns false, a ratio listed in aspectRatioMap is stored and triggers
     * configureCamera, and any other ratio throws UnsupportedOperationException.
     */
    public boolean setAspectRatio(AspectRatio ratio) {
        AppMethodBeat.i(76831);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-628116375")) {
            boolean booleanValue = ((Boolean) ipChange2.ipc$dispatch("-628116375", new Object[]{this, ratio})).booleanValue();
            AppMethodBeat.o(76831);
            return booleanValue;
        } else if (aspectRatio == null || !isCameraOpen()) {
            aspectRatio = ratio;
            AppMethodBeat.o(76831);
            return true;
        } else if (aspectRatio.equals(ratio)) {
            AppMethodBeat.o(76831);
            return false;
        } else if (aspectRatioMap.getSizes(ratio) != null) {
            aspectRatio = ratio;
            configureCamera();
            AppMethodBeat.o(76831);
            return true;
        } else {
            UnsupportedOperationException unsupportedOperationException = new UnsupportedOperationException(ratio + " is not supported");
            AppMethodBeat.o(76831);
            throw unsupportedOperationException;
        }
    }

    /**
     * While closed, reports the stored preference; while open, reports whether the live focus mode
     * contains continuous-picture, which may differ when the camera did not offer it.
     */
    public boolean isContinuousFocus() {
        AppMethodBeat.i(76835);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-784577298")) {
            boolean booleanValue = ((Boolean) ipChange2.ipc$dispatch("-784577298", new Object[]{this})).booleanValue();
            AppMethodBeat.o(76835);
            return booleanValue;
        } else if (!isCameraOpen()) {
            boolean z = continuousFocus;
            AppMethodBeat.o(76835);
            return z;
        } else {
            String focusMode = cameraParameters.getFocusMode();
            boolean z2 = focusMode != null && focusMode.contains("continuous-picture");
            AppMethodBeat.o(76835);
            return z2;
        }
    }

    public int getCameraFacing() {
        AppMethodBeat.i(76828);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1428984720")) {
            int intValue = ((Integer) ipChange2.ipc$dispatch("1428984720", new Object[]{this})).intValue();
            AppMethodBeat.o(76828);
            return intValue;
        }
        int i = cameraFacing;
        AppMethodBeat.o(76828);
        return i;
    }

    public int getFlashMode() {
        AppMethodBeat.i(76839);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-907770122")) {
            int intValue = ((Integer) ipChange2.ipc$dispatch("-907770122", new Object[]{this})).intValue();
            AppMethodBeat.o(76839);
            return intValue;
        }
        int i = flashMode;
        AppMethodBeat.o(76839);
        return i;
    }

    /**
     * Copies the configured picture size into a CameraSize; null before any camera was opened.
     */
    public CameraSize getPictureSize() {
        AppMethodBeat.i(76820);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-1855788691")) {
            CameraSize cameraSize = (CameraSize) ipChange2.ipc$dispatch("-1855788691", new Object[]{this});
            AppMethodBeat.o(76820);
            return cameraSize;
        } else if (cameraParameters == null) {
            AppMethodBeat.o(76820);
            return null;
        } else {
            Camera.Size size = cameraParameters.getPictureSize();
            if (size != null) {
                CameraSize cameraSize2 = new CameraSize(size.width, size.height);
                AppMethodBeat.o(76820);
                return cameraSize2;
            }
            AppMethodBeat.o(76820);
            return null;
        }
    }

    /**
     * Same value configureCamera sets through setRotation, for the current displayOrientation and
     * camera.
     */
    public int getPictureRotation() {
        AppMethodBeat.i(76821);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "536634944")) {
            int intValue = ((Integer) ipChange2.ipc$dispatch("536634944", new Object[]{this})).intValue();
            AppMethodBeat.o(76821);
            return intValue;
        }
        int computeRotation = computeRotation(displayOrientation);
        AppMethodBeat.o(76821);
        return computeRotation;
    }

    /**
     * Copies the configured preview size into a CameraSize; null before any camera was opened.
     */
    public CameraSize getPreviewSize() {
        AppMethodBeat.i(76818);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-247259465")) {
            CameraSize cameraSize = (CameraSize) ipChange2.ipc$dispatch("-247259465", new Object[]{this});
            AppMethodBeat.o(76818);
            return cameraSize;
        } else if (cameraParameters == null) {
            AppMethodBeat.o(76818);
            return null;
        } else {
            Camera.Size size = cameraParameters.getPreviewSize();
            if (size != null) {
                CameraSize cameraSize2 = new CameraSize(size.width, size.height);
                AppMethodBeat.o(76818);
                return cameraSize2;
            }
            AppMethodBeat.o(76818);
            return null;
        }
    }

    /**
     * True while a Camera object is held; open failures and releaseCamera leave it null.
     */
    public boolean isCameraOpen() {
        AppMethodBeat.i(76825);
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "2025575497")) {
            boolean booleanValue = ((Boolean) ipChange2.ipc$dispatch("2025575497", new Object[]{this})).booleanValue();
            AppMethodBeat.o(76825);
            return booleanValue;
        }
        boolean z = camera != null;
        AppMethodBeat.o(76825);
        return z;
    }

    /**
     * Default no-op hooks; subclasses override only the ones they need. The preview array passed
     * to onPreviewFrame goes back to the camera when the call returns, so copy it to keep it.
     */
    public static abstract class CameraCallback {
        private static transient IpChange $ipChange;

        /**
         * Called at the end of openCamera, after sizes and display orientation are set.
         */
        public void onCameraOpened(CameraController2 mCameraController2) {
            IpChange ipChange2 = $ipChange;
            if (AndroidInstantRuntime.support(ipChange2, "340143260")) {
                ipChange2.ipc$dispatch("340143260", new Object[]{this, mCameraController2});
            }
        }

        /**
         * Called from releaseCamera only when a camera had been open, after it is released.
         */
        public void onCameraClosed(CameraController2 mCameraController2) {
            IpChange ipChange2 = $ipChange;
            if (AndroidInstantRuntime.support(ipChange2, "627713529")) {
                ipChange2.ipc$dispatch("627713529", new Object[]{this, mCameraController2});
            }
        }

        /**
         * Runs on processThread; the camera writes into this array again once it is re-queued
         * after the call returns.
         */
        public void onPreviewFrame(CameraController2 mCameraController2, byte[] preview) {
            IpChange ipChange2 = $ipChange;
            if (AndroidInstantRuntime.support(ipChange2, "-726220697")) {
                ipChange2.ipc$dispatch("-726220697", new Object[]{this, mCameraController2, preview});
            }
        }

        /**
         * Receives the JPEG bytes; the capture flag is already cleared and the preview restarts
         * after this returns.
         */
        public void onPictureTaken(CameraController2 mCameraController2, byte[] picture) {
            IpChange ipChange2 = $ipChange;
            if (AndroidInstantRuntime.support(ipChange2, "-1428447224")) {
                ipChange2.ipc$dispatch("-1428447224", new Object[]{this, mCameraController2, picture});
            }
        }
    }
}
