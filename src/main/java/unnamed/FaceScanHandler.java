/*
 * Decodes camera preview frames on a looper thread and reports how many faces each frame contains.
 * A decode message carries NV21 bytes with a width and height. scanFrame turns them into a bitmap
 * through JPEG, rotates it by 270 degrees and either rescales it or scales the margins so that
 * screen-space margins match frame pixels. It then crops the bitmap, saves the crop to the
 * external cache and runs FaceDetector on it. The result goes back to the scanner's handler as
 * decode_succeeded, with the file path and face count, or as decode_failed. A quit message clears
 * active and stops this thread's looper, and every later message is ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.FaceDetector;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.ajx3.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class FaceScanHandler extends Handler {
    /**
     * When the instant runtime reports support for a method's id, each method below passes its
     * arguments to ipc$dispatch and returns that result instead of running its own body.
     */
    private static transient IpChange $ipChange;
    public final CameraScanner scanner;
    /**
     * Cleared by the quit message; once it is false, handleMessage drops every message.
     */
    public boolean active = true;
    /**
     * Supplies the screen width and height, the crop margins and the aspect ratio that is written
     * to the log.
     */
    public AdParams cameraConfig;

    public FaceScanHandler(CameraScanner scanner, AdParams cameraConfig) {
        this.cameraConfig = cameraConfig;
        this.scanner = scanner;
    }

    /**
     * Returns a crop origin that keeps length pixels inside bitmapLength, or 0 when length alone
     * is larger than the bitmap. It shrinks margin to nine tenths, with integer division, until
     * the crop fits. Example: margin 500, bitmapLength 1000 and length 600 go 500, 450, 405, 364,
     * and 364 is returned because 364 + 600 ≤ 1000. The recursion ends because the margin keeps
     * falling and a margin of 0 always fits.
     */
    public static int cropStart(int margin, int bitmapLength, int length) {
        // AppMethodBeat.i and o bracket each method for tracing, and every return path calls o
        // with the same id before it leaves.
        AppMethodBeat.i(75673);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "529231106")) {
            int result = (Integer) ipChange.ipc$dispatch("529231106", new Object[]{margin, bitmapLength, length});
            AppMethodBeat.o(75673);
            return result;
        }
        if (length > bitmapLength) {
            AppMethodBeat.o(75673);
            return 0;
        }
        if (margin + length > bitmapLength) {
            int start = cropStart(margin * 9/10, bitmapLength, length);
            AppMethodBeat.o(75673);
            return start;
        }
        AppMethodBeat.o(75673);
        return margin;
    }

    /**
     * Applies a rotation through a matrix. When width is positive, only the rectangle at left, top
     * of width by height is kept; otherwise the whole bitmap is transformed. Bitmap.createBitmap
     * throws if that rectangle reaches past the source bitmap, so callers clamp it first, as
     * scanFrame does.
     */
    public static Bitmap rotateCrop(Bitmap bitmap, int angle, int left, int top, int width, int height) {
        AppMethodBeat.i(75677);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1277223568")) {
            Bitmap result = (Bitmap) ipChange.ipc$dispatch("-1277223568", new Object[]{bitmap, angle, left, top, width, height});
            AppMethodBeat.o(75677);
            return result;
        }
        // 旋转图片 动作
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap bit;
        if (width > 0) {
            bit = Bitmap.createBitmap(bitmap, left, top, width, height, matrix, true);
        } else {
            bit = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
        }
        AppMethodBeat.o(75677);
        return bit;
    }

    /**
     * Stretches origin to exactly newWidth by newHeight using separate horizontal and vertical
     * factors, so the aspect ratio changes when the factors differ; 720 by 1280 to 1080 by 1920
     * uses 1.5 for both.
     */
    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        AppMethodBeat.i(75679);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1866745828")) {
            Bitmap result = (Bitmap) ipChange.ipc$dispatch("-1866745828", new Object[]{origin, newWidth, newHeight});
            AppMethodBeat.o(75679);
            return result;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidht = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;
        matrix.postScale(scaleWidht, scaleHeight);// 使用后乘
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix,
                true);
        AppMethodBeat.o(75679);
        return newBM;
    }

    @Override
    public void handleMessage(Message message) {
        AppMethodBeat.i(75681);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1263130572")) {
            ipChange.ipc$dispatch("-1263130572", new Object[]{this, message});
            AppMethodBeat.o(75681);
            return;
        }
        // After a quit, frames that are still queued are discarded instead of being decoded.
        if (!active) {
            AppMethodBeat.o(75681);
            return;
        }
        // For decode, obj holds the NV21 frame bytes, arg1 holds its width and arg2 its height.
        if (message.what == R.id.decode) {
            scanFrame((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == R.id.quit) {
            active = false;
            // Stops the looper of the thread that handles this message, so this handler must run
            // on a looper thread of its own.
            Looper.myLooper().quit();
        }
        AppMethodBeat.o(75681);
    }

    public final void scanFrame(byte[] data, int width, int height) {
        AppMethodBeat.i(75688);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "972587907")) {
            ipChange.ipc$dispatch("972587907", new Object[]{this, data, width, height});
            AppMethodBeat.o(75688);
            return;
        }
        if (this.scanner == null) {
            AppMethodBeat.o(75688);
            return;
        }
        // Stays true unless a face scan completes, so every early exit, bad input or thrown error
        // ends in a decode_failed message.
        boolean failed = true;
        // Fetched before the try so that the failure message can still be sent when the work below
        // throws.
        Handler handler = scanner.getScanHandler();
        try {
            // Without a camera manager, frame data or positive dimensions, nothing is decoded and
            // failed stays true.
            if (scanner.getCameraManager() != null && data != null && width > 0 && height > 0) {
                //图片上的屏幕宽度和相机宽度，可能不一样
                float scale = 1.0f;
                if (cameraConfig.height > 0 && cameraConfig.width > 0) {
                    // Ratio of the frame's shorter side to the screen's shorter side. Example: a
                    // 1280 by 720 frame on a 1080 by 1920 screen gives 720 / 1080 ≈ 0.667. Without
                    // a positive screen size, the ratio stays 1.
                    scale = (float) ((height > width) ? width : height) / (float) (cameraConfig.height > cameraConfig.width ? cameraConfig.width : cameraConfig.height);
                }


                BitmapFactory.Options newOpts = new BitmapFactory.Options();
                // 设置正在为true，表明不为图像分配内存
                newOpts.inJustDecodeBounds = true;
                // BitmapFactory cannot decode raw NV21 bytes, so the frame is compressed to JPEG
                // at quality 100 and decoded back in RGB_565.
                YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height,
                        null);
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                image.compressToJpeg(new Rect(0, 0, width, height), 100, os);
                byte[] tmp = os.toByteArray();

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                Bitmap bitmap = BitmapFactory.decodeByteArray(tmp, 0, tmp.length,
                        options);
                // Rotating by 270 swaps the sides, so a 1280 by 720 frame becomes a 720 by 1280
                // bitmap. A null result from an out-of-memory error makes the later getWidth calls
                // throw, which ends in decode_failed.
                Bitmap tmpBitmap = rotateBitmap(bitmap, 270);

                int top = 0, left = 0, newWidth = 0, newHeight = 0, tmpWidth, tmpHeight;
                // marginLeft and marginTop give the crop origin, while marginRight and
                // marginBottom are used as the crop width and height.
                tmpWidth = cameraConfig.marginLeft;
                tmpHeight = cameraConfig.marginTop;
                // At scale 1 or above, the margins are enlarged to frame pixels. Below 1, the
                // bitmap is enlarged by 1/scale instead, so 720 grows to 1080 in the example
                // above. Both margins are used unscaled in that second branch.
                if (scale >= 1.0f) {
                    tmpWidth = (int) (tmpWidth * scale);
                    tmpHeight = (int) (tmpHeight * scale);
                    newWidth = (int) (cameraConfig.marginRight * scale);
                    newHeight = (int) (cameraConfig.marginBottom * scale);
                } else {
                    newWidth = cameraConfig.marginRight;
                    newHeight = cameraConfig.marginBottom;
                    tmpBitmap = scaleBitmap(tmpBitmap, (int) (tmpBitmap.getWidth() / scale), (int) (tmpBitmap.getHeight() / scale));
                }


                // cropStart pulls each origin back so that each side of the crop fits inside the
                // bitmap.
                left = cropStart(tmpWidth, tmpBitmap.getWidth(), newWidth);
                top = cropStart(tmpHeight, tmpBitmap.getHeight(), newHeight);

                // When the crop is wider than the bitmap, it becomes a square as wide as the
                // bitmap that starts at the left edge. Its top is also reset to 0 if that square
                // would run past the bottom.
                if (newWidth > tmpBitmap.getWidth()) {
                    newWidth = tmpBitmap.getWidth();
                    newHeight = tmpBitmap.getWidth();
                    if (top + newHeight > tmpBitmap.getHeight()) {
                        top = 0;
                        left = 0;
                    } else {
                        left = 0;
                    }
                }

                //上报面部
                Map<String, String> params = new HashMap<String, String>();
                // Logs the final crop rectangle together with the bitmap size, scale and screen
                // values used to derive it.
                params.put("action", "cutCameraBitmap");
                params.put("flag", "CameraManager");
                params.put("data", "bitmapWidth:" + tmpBitmap.getWidth() + " bitmapHeight:" + tmpBitmap.getHeight()
                        + " top:" + top + " left:" + left + " width:" + newWidth + " height:" + newHeight + " scale:" + scale
                        + " screenWidth:" + cameraConfig.width + " screenHeight:" + cameraConfig.height + " density:" + cameraConfig.aspectRatio);
                EventLogger.logMap("native", "facescan", params);

                // Angle 0 makes this a plain crop of the computed rectangle.
                tmpBitmap = rotateCrop(tmpBitmap, 0, left, top, newWidth, newHeight);

                // Crops are written to the scan folder of the external cache directory, each named
                // by the current time in milliseconds.
                String path = AMapAppGlobal.getApplication().getExternalCacheDir().getPath() + "/scan/";
                File file = new File(path);
                if (!file.exists()) {
                    try {
                        file.mkdirs();
                    } catch (Exception ex) {

                    }
                }
                file = new File(path + System.currentTimeMillis());
                // When the crop exists it replaces the decoded frame, so the saved file and the
                // face search both use the cropped image.
                if (tmpBitmap != null) {
                    BitmapUtils.saveBitmapWithQuality(tmpBitmap, file.getPath(), 90);
                    bitmap = tmpBitmap;
                } else {
                    BitmapUtils.saveBitmapWithQuality(bitmap, file.getPath(), 90);
                }

                if (bitmap != null) {
                    // FaceDetector.findFaces accepts only RGB_565 bitmaps, so a mutable RGB_565
                    // copy is the one scanned.
                    Bitmap bitmap565 = bitmap.copy(Bitmap.Config.RGB_565, true);
                    // -----人脸识别部分-----
                    int maxNumberOfFaces = 10;
                    FaceDetector myFaceDetect = new FaceDetector(
                            bitmap565.getWidth(), bitmap565.getHeight(),
                            maxNumberOfFaces);
                    FaceDetector.Face[] myFace = new FaceDetector.Face[maxNumberOfFaces];
                    // findFaces fills at most ten entries of myFace and returns how many faces it
                    // found. That count is sent as face_number even when it is 0.
                    int findFaces = myFaceDetect.findFaces(bitmap565, myFace);
                    if (handler != null) {
                        Message message = Message.obtain(handler, R.id.decode_succeeded);
                        Bundle bundle = new Bundle();
                        bundle.putString("face_image_file_path", file.getPath());
                        bundle.putInt("face_number", findFaces);
                        message.setData(bundle);
                        message.sendToTarget();
                    }
                    // The scan completed, so no failure message follows, even when there was no
                    // handler to receive the result.
                    failed = false;
                }
            }
        } catch (Throwable e) {
            // Any error, including an out-of-range crop or running out of memory, stops here and
            // is reported as decode_failed below.
            e.printStackTrace();
        }
        if (failed) {
            if (handler != null) {
                Message message = Message.obtain(handler, R.id.decode_failed);
                message.sendToTarget();
            }
        }
        AppMethodBeat.o(75688);
    }

    /**
     * Rotates the whole bitmap by rotateAngle around its centre, and createBitmap sizes the output
     * to the rotated bounds. An out-of-memory error yields null instead of being thrown.
     */
    public Bitmap rotateBitmap(Bitmap bitmap, int rotateAngle) {
        AppMethodBeat.i(75689);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-576095534")) {
            Bitmap result = (Bitmap) ipChange.ipc$dispatch("-576095534", new Object[]{this, bitmap, rotateAngle});
            AppMethodBeat.o(75689);
            return result;
        }
        Bitmap retBmp = null;
        Matrix m = new Matrix();
        m.setRotate(rotateAngle, (float) bitmap.getWidth() / 2,
                (float) bitmap.getHeight() / 2);
        try {
            retBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), m, true);
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
            AppMethodBeat.o(75689);
            return null;
        }
        AppMethodBeat.o(75689);
        return retBmp;
    }


}
