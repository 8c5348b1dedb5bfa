package com.google.zxing.ajx3;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

/**
 * 扫码视图：相机预览 + 取景框，startPreview 后逐帧在取景框内识别二维码/条码，
 * 识别成功后停止取帧并通过 DecodeListener 回调内容
 */
public class QRView extends FrameLayout implements SurfaceHolder.Callback {

    private static final int MSG_DECODE = 1;
    private static final int MSG_QUIT = 2;
    /** 相机打开失败 */
    public static final int ERROR_CAMERA_OPEN = 1;

    private final SurfaceView surfaceView;
    private final QRCodeFinderView finderView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DecodeListener decodeListener;
    private CameraErrorListener cameraErrorListener;
    private boolean hasSurface;
    private boolean scanRequested;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private int framingLeft = -1;
    private int framingTop = -1;
    private int framingWidth = -1;
    private int framingHeight = -1;

    public QRView(Context context) {
        super(context);
        setWillNotDraw(false);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        finderView = new QRCodeFinderView(context);
        addView(finderView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(this);
    }

    public IQRCodeFinderView getViewfinderView() {
        return finderView;
    }

    public AjxCameraManager getCameraManager() {
        return AjxCameraManager.get();
    }

    public void setDecodeListener(DecodeListener listener) {
        this.decodeListener = listener;
    }

    public void setCameraErrorListener(CameraErrorListener listener) {
        this.cameraErrorListener = listener;
    }

    public void setScanFrameDrawable(Drawable drawable) {
        finderView.setFrameDrawable(drawable);
    }

    public void setScanLineDrawable(Drawable drawable) {
        finderView.setScanLineDrawable(drawable);
    }

    public void setMaskcolor(int color) {
        finderView.setMaskColor(color);
    }

    public void setFramingLeft(int left) {
        framingLeft = left;
        updateFraming();
    }

    public void setFramingTop(int top) {
        framingTop = top;
        updateFraming();
    }

    public void setFramingWidth(int width) {
        framingWidth = width;
        updateFraming();
    }

    public void setFramingHeight(int height) {
        framingHeight = height;
        updateFraming();
    }

    private void updateFraming() {
        finderView.setFraming(framingLeft, framingTop, framingWidth, framingHeight);
    }

    /**
     * 开始扫码：Surface 已就绪时立即打开相机，否则等 surfaceCreated
     */
    public void startPreview() {
        scanRequested = true;
        if (hasSurface) {
            openCamera(surfaceView.getHolder());
        }
    }

    /**
     * 停止扫码并释放相机
     */
    public void stopPreview() {
        scanRequested = false;
        quitDecode();
        AjxCameraManager manager = getCameraManager();
        if (manager != null) {
            manager.closeDriver();
        }
    }

    private void openCamera(SurfaceHolder holder) {
        AjxCameraManager manager = getCameraManager();
        if (manager == null) {
            return;
        }
        try {
            manager.openDriver(holder);
            manager.startPreview();
        } catch (IOException | RuntimeException e) {
            manager.closeDriver();
            if (cameraErrorListener != null) {
                cameraErrorListener.onCameraError(ERROR_CAMERA_OPEN);
            }
            return;
        }
        startDecode();
    }

    private void startDecode() {
        if (decodeThread == null) {
            decodeThread = new HandlerThread("QRDecodeThread");
            decodeThread.start();
            decodeHandler = new DecodeHandler(decodeThread.getLooper());
        }
        requestFrame();
    }

    private void requestFrame() {
        AjxCameraManager manager = getCameraManager();
        if (manager != null && decodeHandler != null && scanRequested) {
            manager.requestPreviewFrame(decodeHandler, MSG_DECODE);
        }
    }

    private void quitDecode() {
        if (decodeThread != null) {
            decodeHandler.removeMessages(MSG_DECODE);
            decodeHandler.sendEmptyMessage(MSG_QUIT);
            decodeThread = null;
            decodeHandler = null;
        }
    }

    /**
     * 在一帧预览数据的取景框区域内识别，数据为相机横向的 NV21，显示时旋转了 90 度
     *
     * @return 识别出的文本，未识别出为 null
     */
    public String decodeFrame(byte[] data, int width, int height) {
        // 转成竖屏方向的亮度数据
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        int portraitWidth = height;
        int portraitHeight = width;
        Rect crop = new Rect(0, 0, portraitWidth, portraitHeight);
        Rect frame = finderView.getFrameRect();
        if (frame != null && getWidth() > 0 && getHeight() > 0) {
            float sx = 1.0f * portraitWidth / getWidth();
            float sy = 1.0f * portraitHeight / getHeight();
            Rect scaled = new Rect((int) (frame.left * sx), (int) (frame.top * sy),
                    (int) (frame.right * sx), (int) (frame.bottom * sy));
            if (scaled.width() > 0 && scaled.height() > 0 && crop.contains(scaled)) {
                crop = scaled;
            }
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, portraitWidth, portraitHeight,
                crop.left, crop.top, crop.width(), crop.height(), false);
        MultiFormatReader reader = new MultiFormatReader();
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private void onDecoded(final String text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!scanRequested) {
                    return;
                }
                if (text != null) {
                    // 识别成功后不再取帧，需再次 startscan
                    scanRequested = false;
                    if (decodeListener != null) {
                        decodeListener.onSuccess(text);
                    }
                } else {
                    requestFrame();
                }
            }
        });
    }

    private final class DecodeHandler extends Handler {
        DecodeHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_DECODE) {
                onDecoded(decodeFrame((byte[]) msg.obj, msg.arg1, msg.arg2));
            } else if (msg.what == MSG_QUIT) {
                getLooper().quit();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            if (scanRequested) {
                openCamera(holder);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        quitDecode();
        AjxCameraManager manager = getCameraManager();
        if (manager != null) {
            manager.closeDriver();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopPreview();
    }

    public interface DecodeListener {
        void onSuccess(String text);

        void onFailure(int code);
    }

    public interface CameraErrorListener {
        void onCameraError(int code);
    }
}
