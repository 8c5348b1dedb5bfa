/*
 * Shows a camera preview inside an AJX page, captures a photo when scan results call for one, then
 * crops and saves the photo and reports it to JavaScript. The constructor builds the camera view
 * and registers listeners with the OcrScanController singleton, so outside code can trigger a
 * capture or restart scanning. onAttachedToWindow waits 200 ms, then installs the scan and picture
 * callbacks and starts the camera. A capture runs on a one-shot HandlerThread, and the picture
 * callback decodes, crops, halves and stores the JPEG on a pool thread before firing
 * "ocrStateChange". The shared isTakePhoto flag allows only one capture at a time; page
 * destruction deletes the image directory.
 */
package com.talvovo.ajx3.ocr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.autonavi.minimap.ajx3.IPageLifeCircleView;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.EventInfo;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;
import com.autonavi.utils.os.ThreadPool;
import com.talvovo.ajx3.ocr.cameraview.MaskView;
import com.talvovo.ajx3.ocr.cameraview.ScannerCameraView;

import java.io.File;

import unnamed.AjxNodeUtils;
import unnamed.BitmapUtils;
import unnamed.CameraController2;
import unnamed.ClipRect;
import unnamed.FileUtils2;
import unnamed.OcrScanController;
import unnamed.OcrScanProperty;
import unnamed.OcrScanState;
import unnamed.ScannerParams;

public class Ajx3OcrScanView extends FrameLayout implements ViewExtension, IPageLifeCircleView {

    private static final String TAG = Ajx3OcrScanView.class.getSimpleName();

    private static final int CODE_SUCCESS = 0;// 成功
    private static final int CODE_DISTANCE = 1; // 距离远
    private static final int CODE_FRAME = 2; // 帧数
    private static final int CODE_FAIL = -1;// 失败


    private final OcrScanProperty mProperty;
    private final OcrScanState mAjx3OcrScanOptions;
    private final IAjxContext mAjxContext;

    private ScannerCameraView mCameraView;

    private final String mBusinessName = "ocr";
    /**
     * Ends with a separator, so saveBitmapToFile can append a file name directly; onPageDestroy
     * deletes this whole directory.
     */
    private final String CAMERA_IMAGE_PATH = FileUtils2.getStorageDir() + File.separator + mBusinessName + File.separator;

    /**
     * Set under the monitor in toThreadTakePhone but cleared from the camera callback and the pool
     * thread, so it is volatile to keep those writes visible.
     */
    private volatile boolean isTakePhoto = false;

    /**
     * startPreview can run again on each attach; this keeps the picture callback registered once,
     * while the scan listener is simply replaced.
     */
    private boolean mPictureCallbackAdded = false;

    /**
     * Registered with OcrScanController in the constructor; onTakePhoto goes through the same
     * single-capture guard as automatic captures, and reset resumes the scanning that a capture
     * stopped.
     */
    private TakePhotoListener mTakeListener = new TakePhotoListener() {
        @Override
        public void onTakePhoto() {
            toThreadTakePhone();
        }

        @Override
        public void reset() {
            mCameraView.startScanning();
        }
    };

    /**
     * A path chosen elsewhere is reported to JavaScript with code 0, the same code a successful
     * capture uses.
     */
    private SelectListener mSelectListener = new SelectListener() {

        @Override
        public void onSelect(String filePath) {
            notifyJs(0, filePath);
        }
    };
    /**
     * Time in ms of the last throttled hint event; starting at 0 lets the first qualifying frame
     * fire at once.
     */
    private long preTripTime;
    private long preTripTimeUnableRecognition;

    /**
     * mAjxContext must be set before initView, which needs the native context, and the state
     * object must exist before OcrScanProperty receives it.
     */
    public Ajx3OcrScanView(IAjxContext context) {
        super(context.getNativeContext());
        mAjxContext = context;
        initView();
        mAjx3OcrScanOptions = new OcrScanState();
        mProperty = new OcrScanProperty(this, mAjx3OcrScanOptions, context);
        OcrScanController.getInstance().setListener(mTakeListener);
        OcrScanController.getInstance().setResultCallback(mSelectListener);
    }

    /**
     * Only one capture runs at a time. The flag is cleared only in onPictureTaken, after the file
     * is written or when the data is empty. Requests made in between are dropped.
     */
    private void toThreadTakePhone() {
        synchronized (this) {
            if (isTakePhoto) {
                return;
            }
            isTakePhoto = true;
        }
        // A new thread serves each capture and quits after its one message, so no looper outlives
        // the capture.
        final HandlerThread thread = new HandlerThread("TakePhotoThread");
        thread.start();
        Handler handler = new Handler(thread.getLooper()) {
            public void handleMessage(Message msg) {
                if (null != mCameraView) {
                    mCameraView.stopScanning();
                    mCameraView.takePicture();
                }
                thread.quit();
            }
        };
        handler.sendEmptyMessage(1);
    }

    private void initView() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mCameraView = new ScannerCameraView(mAjxContext.getNativeContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mCameraView.setLayoutParams(params);
        addView(mCameraView);
    }

    private void notifyJs(int code, String imgPath) {
        mAjxContext.invokeJsEvent(new EventInfo.Builder()
                .setEventName("ocrStateChange")
                .setNodeId(mProperty.getNodeId())
                .addContent("imgPath", "file://" + imgPath)
                .addContent("code", code)
                .build());
    }


    /**
     * Returns null when the bytes do not decode; otherwise it maps the clip rectangle from screen
     * units into the bitmap, crops it and halves the size.
     */
    private Bitmap compressBitmap(final byte[] data, OcrScanState options) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            return null;
        }
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();
        int x = 0, y = 0;

        if (options == null || options.fullImage) {
            x = 0;
            y = 0;
        } else {
            int stusBarHeight = 0;
            if (AjxNodeUtils.isStatusBarShown()){
                stusBarHeight = AjxNodeUtils.getStatusBarHeight();//状态栏高度
            }
            int[] screeSizes = AjxNodeUtils.getScreenSize();//屏幕宽度,高度
            float sy = 0;
            float sx = 0;
            // wr is screen width over usable height (height minus the status bar); br is bitmap
            // height over width, so the bitmap width is matched against the screen height.
            float wr = 1.0f * screeSizes[0] / (screeSizes[1] - stusBarHeight);
            float br = 1.0f * bmpHeight / bmpWidth;
            // Trims the longer side equally at both ends so the rest has the screen's ratio.
            // Example: screen 1080x2340, bar 60, bitmap 4000x3000: wr≈0.474 < br=0.75,
            // sy=(3000-4000*1080/2280)/2≈552.6.
            if (wr < br) {
                sy = (bmpHeight - 1.0f * bmpWidth * screeSizes[0] / (screeSizes[1]-stusBarHeight)) / 2;
            } else {
                sx = (bmpWidth - 1.0f * bmpHeight * (screeSizes[1]-stusBarHeight) / screeSizes[0]) / 2;
            }

            // Pixels per screen unit. In the example ry=(3000-1105.3)/1080≈1.754 and
            // rx=4000/2280≈1.754, so clipLeft 100 and clipTop 200 give x≈175 and y≈903.
            float ry = 1.0f * (bmpHeight - 2 * sy) / screeSizes[0];
            float rx = 1.0f * (bmpWidth - 2 * sx) / (screeSizes[1] - stusBarHeight);

            x = (int) ((sx + options.clipLeft * rx));
            y = (int) ((sy + options.clipTop * ry));

            // On this device model the crop starts 20 pixels further left, clamped at 0.
            if ("SEA-AL10".equals(Build.MODEL)){
                x = Math.max(x-20, 0);
            }

            bmpWidth = (int) (options.clipWidth * rx);
            bmpHeight = (int) (options.clipHeight * ry);

            // A crop that runs past the bitmap edge falls back to the whole bitmap.
            if (x + bmpWidth > bitmap.getWidth() || y + bmpHeight > bitmap.getHeight()) {
                x = 0;
                y = 0;
                bmpWidth = bitmap.getWidth();
                bmpHeight = bitmap.getHeight();
            }
        }
        // The result is half the crop's size in each dimension; the source is recycled, so the
        // caller owns only the returned bitmap.
        Matrix m = new Matrix();
        m.setScale(0.5f, 0.5f);
        Bitmap bp = Bitmap.createBitmap(bitmap, x, y, bmpWidth, bmpHeight, m, true);
        bitmap.recycle();
        return bp;
    }

    /**
     * Failures of mkdirs are ignored; the name is the current time in ms, written as JPEG at
     * quality 90.
     */
    private String saveBitmapToFile(Bitmap bitmap) {
        File file = new File(CAMERA_IMAGE_PATH);
        if (!file.exists()) {
            try {
                file.mkdirs();
            } catch (Exception e) {
            }
        }
        String IMG_NAME = CAMERA_IMAGE_PATH + System.currentTimeMillis() + ".jpg";
        BitmapUtils.saveBitmapWithQuality(bitmap, IMG_NAME, 90);
        return IMG_NAME;
    }


    /**
     * Copies the values into static FrameScanner fields, which every scanner shares, and turns on
     * debug; reloadParams comes last so it sees all new values.
     */
    private void setScannerParams(ScannerParams ajx3ScannerParams) {
        FrameScanner.debug = true;

        FrameScanner.aspectRatioOptimized = ajx3ScannerParams.aspectRatioOptimized;

        FrameScanner.ocrFirstValue = ajx3ScannerParams.ocrFirstValue;
        FrameScanner.ocrSecondValue = ajx3ScannerParams.ocrSecondValue;
        FrameScanner.ocrThirdValue = ajx3ScannerParams.ocrThirdValue;

        FrameScanner.idCardFirstValue = ajx3ScannerParams.idCardFirstValue;
        FrameScanner.idCardSecondValue = ajx3ScannerParams.idCardSecondValue;
        FrameScanner.idCardThirdValue = ajx3ScannerParams.idCardThirdValue;

        FrameScanner.ocrMaxValidCount = ajx3ScannerParams.ocrMaxValidCount;

        FrameScanner.idCardMaxValidCount = ajx3ScannerParams.idCardMaxValidCount;

        FrameScanner.reloadParams();
    }


    private void startPreview() {
        // Turns off the smart scanner before the frame listener is installed.
        mCameraView.getSmartScanner().setEnabled(false);

        mCameraView.setOnScanResultListener(new ScannerCameraView.OnScanResultListener() {
            @Override
            public boolean onScanResult(ScannerCameraView scanner, int code, byte[] data) {
                // While scanning is disabled, frames are ignored and successCount is left
                // unchanged.
                if (!mAjx3OcrScanOptions.scanEnabled) {
                    return false;
                }
                // Code 0 resets the count and code 1 raises it; other codes leave it. With
                // captureThreshold 3, three code-1 results without a code 0 between them start a
                // capture.
                if (code == CODE_SUCCESS) { // OK
                    successCount = 0;
                } else if (code == CODE_DISTANCE) {
                    successCount++;
                }

                // A threshold of 0 or less captures on every frame; the isTakePhoto guard drops
                // repeats while one is in flight.
                if (successCount >= mAjx3OcrScanOptions.captureThreshold) {
                    successCount = 0;
                    toThreadTakePhone();
                }
                // Code-2 frames send an event carrying code 1, at most once per 6000 ms.
                if (code == CODE_FRAME && System.currentTimeMillis() - preTripTime > 6000) {
                    notifyJs(CODE_DISTANCE, null);
                    preTripTime = System.currentTimeMillis();
                }

                // Code-0 frames send an event carrying code 2, at most once per 9000 ms.
                if (code == CODE_SUCCESS && System.currentTimeMillis() - preTripTimeUnableRecognition > 9000){
                    notifyJs(CODE_FRAME, null);
                    preTripTimeUnableRecognition = System.currentTimeMillis();
                }

                return false;
            }
        });
        if (mPictureCallbackAdded) {
            return;
        }
        mPictureCallbackAdded = true;
        mCameraView.addCallback(new CameraController2.CameraCallback() {
            @Override
            public void onPictureTaken(CameraController2 camera, final byte[] data) {
                // Empty picture data ends the capture at once with code -1, clearing the flag so a
                // new capture can start.
                if (data == null || data.length == 0) {
                    notifyJs(CODE_FAIL, null);
                    isTakePhoto = false;
                    return;
                }

                // Decoding and saving run off the camera callback thread.
                ThreadPool.defaultPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        int code = CODE_FAIL;
                        String path = null;
                        Bitmap bitmap = compressBitmap(data, mAjx3OcrScanOptions);
                        if (bitmap != null) {
                            path = saveBitmapToFile(bitmap);
                            code = CODE_SUCCESS;
                        }
                        notifyJs(code, path);
                        // Cleared only after JavaScript is notified; scanning stays stopped until
                        // the controller's reset callback restarts it.
                        isTakePhoto = false;
                    }
                });
            }
        });
    }

    /**
     * The camera starts before scanning.
     */
    private void startScan() {
        mCameraView.startCamera();
        mCameraView.startScanning();
    }

    /**
     * Read and written only in the scan callback.
     */
    private int successCount = 0;

    public interface TakePhotoListener {
        public void onTakePhoto();

        public void reset();
    }

    public interface SelectListener {

        public void onSelect(String filePath);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The 200 ms delay is posted on the camera view; startPreview runs first so both callbacks
        // are in place before scanning delivers frames.
        mCameraView.postDelayed(new Runnable() {
            @Override
            public void run() {
                startPreview();
                startScan();
            }
        }, 200);
    }


    /**
     * This and the following view-extension methods hand everything to OcrScanProperty, which
     * holds this view and the shared scan state.
     */
    @Override
    public void bind(AjxDomNode ajxDomNode) {
        mProperty.bind(ajxDomNode);
    }

    @Override
    public void bindStrictly(long l) {
        mProperty.bindStrictly(l);

    }

    @Override
    public Object getAttribute(String s) {
        return mProperty.getAttribute(s);
    }

    @Override
    public BaseProperty getProperty() {
        return mProperty;
    }

    @Override
    public float getSize(String s) {
        return mProperty.getSize(s);
    }

    @Override
    public Object getStyle(int i) {
        return mProperty.getStyle(i);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The property draws after the default drawing, so its output lies on top.
        mProperty.onDraw(canvas);
    }

    @Override
    public void onNewIntent() {

    }

    @Override
    public void onPageDestroy() {
        // Deletes every saved image, so paths already sent to JavaScript stop resolving, then
        // clears the controller singleton that holds this view's listeners.
        FileUtils2.deleteDirectory(CAMERA_IMAGE_PATH);
        OcrScanController.getInstance().clear();
    }

    @Override
    public void onPageResume(boolean isFirstResume) {
    }

    @Override
    public void onPageStop(boolean isFinishing) {

    }


    @Override
    public void setAttribute(String name, Object obj, boolean isProperty,
                             boolean hasAnim, boolean needLayout, boolean needReset) {
        mProperty.updateAttribute(name, obj, isProperty, hasAnim, needLayout, needReset);
    }


    @Override
    public void setSize(String name, float value, boolean isProperty, boolean hasAnim, boolean needLayout, boolean needReset) {
        mProperty.updateSize(name, value, isProperty, hasAnim, needLayout, needReset);
    }

    @Override
    public void setStyle(int styleId, int type, Object valueAfterParse,
                         boolean isProperty, boolean hasAnim, boolean needLayout,
                         boolean needReset) {
        mProperty.updateStyle(styleId, type, valueAfterParse, isProperty, hasAnim, needLayout, needReset);
    }

    @Override
    public void updateDiffProperty() {
        mProperty.updateDiffProperty();
    }

    /**
     * Does nothing before the camera controller exists; landscape sets a 90-degree display
     * rotation, anything else 0.
     */
    public void setLandscape(boolean isLandscape) {
        CameraController2 cameraController = mCameraView.getCamera();
        if (null == cameraController) {
            return;
        }
        cameraController.setDisplayOrientation(isLandscape ? 90 : 0);
    }

    public void setMaskView() {
        // left and top carry the clip width and height and right and bottom the clip offsets; the
        // values are read now but applied later on the view's thread.
        final ClipRect clipRect = new ClipRect();
        clipRect.left = mAjx3OcrScanOptions.clipWidth;
        clipRect.top = mAjx3OcrScanOptions.clipHeight;
        clipRect.right = mAjx3OcrScanOptions.clipLeft;
        clipRect.bottom = mAjx3OcrScanOptions.clipTop;
        // The cast requires the camera view's mask to be a MaskView.
        final MaskView maskView = (MaskView) (mCameraView.getMaskView());
        mCameraView.post(new Runnable() {
            @Override
            public void run() {
                maskView.setSize(clipRect.left, clipRect.top);
                maskView.setOffset(clipRect.right, clipRect.bottom);
                maskView.setHiddenMask(mAjx3OcrScanOptions.hiddenMask);
            }
        });
        mCameraView.setMaskView(maskView);
    }
}
