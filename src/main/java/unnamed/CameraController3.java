/*
 * Drives an android.hardware.Camera for a portrait preview. openAndConfigure opens the camera if
 * needed and runs one-time setup. It then binds a SurfaceTexture and picks preview and picture
 * sizes against the AdParams it is given. startPreview begins frames and creates an auto-focus
 * helper. While previewing, requestPreviewFrame and requestAutoFocus pass a Handler and message
 * code to the two callback objects, and stopPreview and releaseCamera undo this in that order.
 * Lifecycle and setter methods are synchronized on the instance; requestAutoFocus and the two size
 * searches are not.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class CameraController3
{
    /**
     * When this is non-null and AndroidInstantRuntime.support accepts a method's key, that method
     * passes its arguments to ipc$dispatch and returns that result in place of its own body; each
     * method except the constructor begins with this check.
     */
    private static transient IpChange $ipChange;
    /**
     * Passed unchanged to CameraOpener.openCamera; the constructor starts it at -1.
     */
    public int cameraId;
    public final Context context;
    public final PreviewCallbackHelper previewCallbackHelper;
    public final FocusHandlerHolder autoFocusCallback;
    public AutoFocusHelper autoFocusManager;
    /**
     * Set on every openAndConfigure call and read by both size searches, so those searches must
     * not run before the first configure; the chosen preview size is also written into its
     * duration and order fields.
     */
    public AdParams previewConfig;

    public Camera camera;
    /**
     * True only between a successful startPreview and the next stopPreview or releaseCamera; frame
     * and focus requests are ignored while it is false.
     */
    public boolean previewing;
    /**
     * Set by the first openAndConfigure; releaseCamera does not clear it, so
     * cameraHelper.initCamera runs at most once per instance.
     */
    public boolean initialized;

    public final CameraHelper2 cameraHelper;
    /**
     * Centred focus area in cameraHelper resolution coordinates; null until setFocusSize runs
     * after setup, and cleared by releaseCamera.
     */
    public Rect focusRect;

    /**
     * Focus size requested before setup, applied and zeroed by the first openAndConfigure; zero in
     * either field means nothing is pending.
     */
    public int pendingFocusWidth;
    public int pendingFocusHeight;

    /**
     * These offsets and the two limits below are only stored; changing any of them through its
     * setter calls updateFocusRect.
     */
    public int previewOffsetX;
    public int previewOffsetY;

    public int maxHeight;
    public int maxWidth;

    public CameraController3(Context context)
    {
        AppMethodBeat.i(79480);
        this.cameraId = -1;
        this.previewOffsetX = 0;
        this.previewOffsetY = 0;
        this.maxWidth = 720;
        this.maxHeight = 1280;
        this.context = context;
        this.cameraHelper = new CameraHelper2(context);
        // The preview callback receives the same cameraHelper instance that setup and focus sizing
        // use.
        this.previewCallbackHelper = new PreviewCallbackHelper(this.cameraHelper);
        this.autoFocusCallback = new FocusHandlerHolder();
        AppMethodBeat.o(79480);
    }

    /**
     * Returns the size with the smallest sum of width and height differences, comparing each
     * size's width with previewConfig.height and its height with previewConfig.width, so a
     * landscape size can match a portrait config. An exact match ends the search at once, and on a
     * tie the earlier size wins. With a config 720 wide and 1280 high, 1280x720 scores 0 and
     * 1920x1080 scores 640+360=1000. An empty list gives null.
     */
    public final Camera.Size findClosestSize(List<Camera.Size> paramList)
    {
        AppMethodBeat.i(79527);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-213744195")) {
            Camera.Size result = (Camera.Size) change.ipc$dispatch("-213744195", new Object[]{this, paramList});
            AppMethodBeat.o(79527);
            return result;
        }
        //旧的大小，值越小越好
        Camera.Size size = null;
        int i = Integer.MAX_VALUE;
        Iterator localIterator = paramList.iterator();
        while (true)
        {
            if (!localIterator.hasNext())
            {
                AppMethodBeat.o(79527);
                return size;
            }
            Camera.Size localSize = (Camera.Size) localIterator.next();
            int w = localSize.width;
            int h = localSize.height;

            int j = Math.abs(w - this.previewConfig.height) + Math.abs(h - this.previewConfig.width);
            // 如果有相等的，则返回
            if (j == 0)
            {
                size = localSize;
                // The break leads to the shared exit below, which returns this exact match.
                break;
            }
            /**
             * 如果最佳值比旧的最小值，则替换
             */
            if (i <= j)
            {
                continue;
            }
            size = localSize;
            i = j;
        }
        AppMethodBeat.o(79527);
        return size;
    }

    /**
     * Same distance search as findClosestSize, limited to sizes whose height is under half their
     * width. With a config of 720 by 1280, 1920x800 (ratio 0.417) qualifies with score 640+80=720,
     * while 1280x720 (ratio 0.5625) is skipped.
     */
    public final Camera.Size findBestSizeByRatio(List<Camera.Size> paramList)
    {
        AppMethodBeat.i(79530);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-121683011")) {
            Camera.Size result = (Camera.Size) change.ipc$dispatch("-121683011", new Object[]{this, paramList});
            AppMethodBeat.o(79530);
            return result;
        }
        Camera.Size size = null;
        int j = Integer.MAX_VALUE;

        Iterator localIterator = paramList.iterator();
        while (true)
        {
            if (!localIterator.hasNext()) {
                Camera.Size findClosestSize;
                // Null here means no size passed the ratio filter, so the whole list is searched
                // again without it; an empty list still ends in null.
                if (size == null) {
                    findClosestSize = findClosestSize(paramList);
                } else {
                    findClosestSize = size;
                }
                AppMethodBeat.o(79530);
                return findClosestSize;
            }
            Camera.Size localSize = (Camera.Size) localIterator.next();
            int w = localSize.width;
            int h = localSize.height;

            // only sizes whose height is less than half of the width are considered
            int i1 = h * 1;
            // Multiplying by 1.0D forces floating-point division; a ratio of exactly 0.5 is
            // excluded.
            if (!( i1/(w*1.0D) < 0.5D)) {
                continue;
            }
            int k = Math.abs(w - this.previewConfig.height) + Math.abs(h - this.previewConfig.width);
            if (k == 0) {
                size = localSize;
                break;
            } else {
                if (k < j) {
                    size = localSize;
                    j = k;
                }
            }
        }
        AppMethodBeat.o(79530);
        return size;
    }
    /**
     * Detaches the preview callback, releases the camera, and then clears the camera reference,
     * the previewing flag and the focus rect. With no camera open it does nothing. initialized
     * stays true, so a later openAndConfigure skips initCamera and pending-focus handling.
     */
    public synchronized void releaseCamera()
    {
        AppMethodBeat.i(79492);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1230351284")) {
            change.ipc$dispatch("-1230351284", new Object[]{this});
            AppMethodBeat.o(79492);
            return;
        }
        if (this.camera != null)
        {
            if (this.previewCallbackHelper != null) {
                this.previewCallbackHelper.detach(this.camera);
            }
            this.camera.release();
            this.camera = null;
            this.previewing = false;
            this.focusRect = null;
        }
        AppMethodBeat.o(79492);
    }

    /**
     * Acts only after setup and once a focus rect exists; it rebuilds right and bottom from the
     * rect's own left, top, width and height.
     */
    public final void updateFocusRect()
    {
        AppMethodBeat.i(79521);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1059928665")) {
            change.ipc$dispatch("-1059928665", new Object[]{this});
            AppMethodBeat.o(79521);
            return;
        }
        if (this.initialized && this.focusRect != null)
        {
            int i = this.focusRect.left;
            int j = this.focusRect.top;
            int k = this.focusRect.width();
            int m = this.focusRect.height();
            this.focusRect.left = i;
            this.focusRect.top = j;

            this.focusRect.right = (k + this.focusRect.left);
            this.focusRect.bottom = (m + this.focusRect.top);
        }
        AppMethodBeat.o(79521);
    }

    /**
     * Must precede startPreview. It reuses the open camera or opens cameraId, throwing IOException
     * if the opener returns null, and reattaches the preview callback on every call. It runs the
     * one-time setup, then binds the texture, turns the display 90 degrees, and sets JPEG format
     * and the chosen sizes before handing off to cameraHelper.
     */
    public synchronized void openAndConfigure(SurfaceTexture paramSurfaceTexture, AdParams previewConfig)
            throws IOException
    {
        AppMethodBeat.i(79487);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "872646210")) {
            change.ipc$dispatch("872646210", new Object[]{this, paramSurfaceTexture, previewConfig});
            AppMethodBeat.o(79487);
            return;
        }
        Camera localCamera = this.camera;
        // Stored before either size search runs, since both read it.
        this.previewConfig = previewConfig;
        if (localCamera == null)
        {
            localCamera = CameraOpener.openCamera(this.cameraId);
            if (localCamera == null) {
                IOException exception = new IOException();
                AppMethodBeat.o(79487);
                throw exception;
            }
            this.camera = localCamera;
        }
        if (this.previewCallbackHelper != null) {
            this.previewCallbackHelper.attach(localCamera);
        }
        // First call only. initCamera must run before setFocusSize, because setFocusSize needs
        // cameraHelper's resolution, so a pending size is applied here and then cleared.
        if (!this.initialized)
        {
            this.initialized = true;
            this.cameraHelper.initCamera(localCamera);
            if ((this.pendingFocusWidth > 0) && (this.pendingFocusHeight > 0))
            {
                setFocusSize(this.pendingFocusWidth, this.pendingFocusHeight);
                this.pendingFocusWidth = 0;
                this.pendingFocusHeight = 0;
            }
        }
        localCamera.setPreviewTexture(paramSurfaceTexture);
        localCamera.setDisplayOrientation(90);
        Camera.Parameters parameters = localCamera.getParameters();
        // 256 is the value of ImageFormat.JPEG.
        parameters.setPictureFormat(256);


        //设置预览大小
        Camera.Size bestPreviewSize = findBestSizeByRatio(parameters.getSupportedPreviewSizes());
        if (bestPreviewSize != null){
            String msg = "choisePictureSize bestPreviewSize width:" + bestPreviewSize.width + " height:" + bestPreviewSize.height;
            // The chosen preview width and height are also stored into previewConfig.duration and
            // previewConfig.order.
            parameters.setPreviewSize(previewConfig.duration = bestPreviewSize.width, previewConfig.order = bestPreviewSize.height);
        }
        //设置拍摄大小，
        Camera.Size localSize2 = findClosestSize(parameters.getSupportedPictureSizes());
        // The picture size uses findClosestSize without the ratio filter; null from an empty list
        // leaves the current picture size unchanged.
        if (localSize2 != null){
            String msg1 = "choisePictureSize pictureSize width:" + localSize2.width + " height:" + localSize2.height;
            parameters.setPictureSize(localSize2.width, localSize2.height);
        }

        // this.camera equals localCamera here, because a newly opened camera was stored above.
        this.camera.setParameters(parameters);
        // Snapshot of the parameters just set, including the chosen sizes, used to restore them if
        // cameraHelper fails.
        String str = null;
        if (parameters != null) {
            str = parameters.flatten();
        }
        try {
            // If applyParameters with false throws, the snapshot is written back and
            // applyParameters is retried with true; a second failure is only printed.
            this.cameraHelper.applyParameters(localCamera, false);
        } catch (RuntimeException localRuntimeException) {
            localRuntimeException.printStackTrace();
            if (str != null) {
                Camera.Parameters localParameters2 = localCamera.getParameters();
                localParameters2.unflatten(str);
                try {
                    localCamera.setParameters(localParameters2);
                    this.cameraHelper.applyParameters(localCamera, true);
                } catch (RuntimeException localRuntimeException1) {
                    localRuntimeException1.printStackTrace();
                }
            }
        }
        AppMethodBeat.o(79487);
    }

    /**
     * Only while previewing: stores the Handler and message code in the focus callback, then
     * starts one auto-focus cycle. Exceptions from autoFocus are printed, not thrown.
     */
    public void requestAutoFocus(Handler paramHandler, int paramInt)
    {
        AppMethodBeat.i(79500);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1317203857")) {
            change.ipc$dispatch("-1317203857", new Object[]{this, paramHandler, paramInt});
            AppMethodBeat.o(79500);
            return;
        }
        if ((this.camera != null) && (this.previewing))
        {
            this.autoFocusCallback.bind(paramHandler, paramInt);
            try
            {
                this.camera.autoFocus(this.autoFocusCallback);
            }
            catch (Exception localException) {
                localException.printStackTrace();
            }
        }
        AppMethodBeat.o(79500);
    }

    /**
     * Asks for exactly one preview frame, delivered to previewCallbackHelper with the given
     * Handler and code, so each further frame needs another call. Ignored when no camera is open
     * or preview is stopped.
     */
    public synchronized void requestPreviewFrame(Handler paramHandler, int paramInt) {
        AppMethodBeat.i(79499);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1409951109")) {
            change.ipc$dispatch("-1409951109", new Object[]{this, paramHandler, paramInt});
            AppMethodBeat.o(79499);
            return;
        }
        Camera localCamera = this.camera;
        if ((localCamera != null) && (this.previewing))
        {
            this.previewCallbackHelper.setHandler(paramHandler, paramInt);
            localCamera.setOneShotPreviewCallback(this.previewCallbackHelper);
        }
        AppMethodBeat.o(79499);
    }

    /**
     * The equality check skips updateFocusRect when nothing changes; the setters for width and
     * both offsets follow the same pattern.
     */
    public synchronized void setMaxHeight(int maxHeight)
    {
        AppMethodBeat.i(79517);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-346646028")) {
            change.ipc$dispatch("-346646028", new Object[]{this, maxHeight});
            AppMethodBeat.o(79517);
            return;
        }
        if (this.maxHeight == maxHeight) {
            AppMethodBeat.o(79517);
            return;
        }
        this.maxHeight = maxHeight;
        updateFocusRect();
        AppMethodBeat.o(79517);
    }

    public synchronized void setPreviewOffsetX(int previewOffsetX)
    {
        AppMethodBeat.i(79511);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "477181076")) {
            change.ipc$dispatch("477181076", new Object[]{this, previewOffsetX});
            AppMethodBeat.o(79511);
            return;
        }
        if (this.previewOffsetX == previewOffsetX) {
            AppMethodBeat.o(79511);
            return;
        }
        this.previewOffsetX = previewOffsetX;
        updateFocusRect();
        AppMethodBeat.o(79511);
    }

    public synchronized void setPreviewOffsetY(int previewOffsetY)
    {
        AppMethodBeat.i(79514);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1866822468")) {
            change.ipc$dispatch("1866822468", new Object[]{this, previewOffsetY});
            AppMethodBeat.o(79514);
            return;
        }
        if (this.previewOffsetY == previewOffsetY) {
            AppMethodBeat.o(79514);
            return;
        }
        this.previewOffsetY = previewOffsetY;
        updateFocusRect();
        AppMethodBeat.o(79514);
    }

    public synchronized void setMaxWidth(int maxWidth)
    {
        AppMethodBeat.i(79516);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "164999925")) {
            change.ipc$dispatch("164999925", new Object[]{this, maxWidth});
            AppMethodBeat.o(79516);
            return;
        }
        if (this.maxWidth == maxWidth) {
            AppMethodBeat.o(79516);
            return;
        }
        this.maxWidth = maxWidth;
        updateFocusRect();
        AppMethodBeat.o(79516);
    }

    /**
     * After setup, clamps the requested size to cameraHelper's resolution and centres it; before
     * setup, it only remembers the size for openAndConfigure. With resolution 1280x720 and a
     * request of 800x800, the height clamps to 720, left is (1280-800)/2=240 and top is 0, giving
     * Rect(240, 0, 1040, 720).
     */
    public synchronized void setFocusSize(int focusWidth, int focusHeight)
    {
        AppMethodBeat.i(79510);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1782655784")) {
            change.ipc$dispatch("-1782655784", new Object[]{this, focusWidth, focusHeight});
            AppMethodBeat.o(79510);
            return;
        }
        if (this.initialized)
        {
            Point localPoint = this.cameraHelper.getResolution();
            if (focusWidth > localPoint.x) {
                focusWidth = localPoint.x;
            }
            if (focusHeight > localPoint.y) {
                focusHeight = localPoint.y;
            }
            // Integer halving puts an odd leftover pixel on the right or bottom: a width of 801 in
            // 1280 gives left 239 and a right margin of 240.
            int i = (localPoint.x - focusWidth) / 2;
            int j = (localPoint.y - focusHeight) / 2;
            this.focusRect = new Rect(i, j, i + focusWidth, j + focusHeight);
        }
        else
        {
            this.pendingFocusWidth = focusWidth;
            this.pendingFocusHeight = focusHeight;
        }
        AppMethodBeat.o(79510);
    }

    /**
     * Sets previewing and creates a fresh AutoFocusHelper only if camera.startPreview succeeds;
     * any exception is swallowed and previewing is left unchanged.
     */
    public synchronized void startPreview() {
        AppMethodBeat.i(79495);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1274825336")) {
            change.ipc$dispatch("1274825336", new Object[]{this});
            AppMethodBeat.o(79495);
            return;
        }
        Camera localCamera = this.camera;
        if (localCamera != null) {
            try {
                localCamera.startPreview();
                this.previewing = true;
                this.autoFocusManager = new AutoFocusHelper(this.context, this.camera);
            } catch (Exception localException) {
            }
        }
        AppMethodBeat.o(79495);
    }


    /**
     * Cancels and drops the auto-focus helper first, even when preview is not running. If
     * previewing, it stops the preview and rebinds both callbacks to a null Handler and code 0.
     * The camera stays open for a later startPreview or releaseCamera.
     */
    public synchronized void stopPreview()
    {
        AppMethodBeat.i(79497);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2001450342")) {
            change.ipc$dispatch("2001450342", new Object[]{this});
            AppMethodBeat.o(79497);
            return;
        }
        if (this.autoFocusManager != null)
        {
            this.autoFocusManager.cancelAutoFocus();
            this.autoFocusManager = null;
        }
        if ((this.camera != null) && (this.previewing))
        {
            // The flag is cleared before stopPreview, so requestPreviewFrame and requestAutoFocus
            // skip the camera from this point on.
            this.previewing = false;
            this.camera.stopPreview();
            this.previewCallbackHelper.setHandler(null, 0);

            this.autoFocusCallback.bind(null, 0);
        }
        AppMethodBeat.o(79497);
    }
}
