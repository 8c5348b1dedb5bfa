/*
 * Runs a camera2 preview on a TextureView and, on demand or on a timer, takes a still frame, crops
 * and rotates it to a screen area, saves it under the external cache directory and reports the
 * saved path to a JS context. startPreview starts a background HandlerThread and opens the camera,
 * either at once or when the surface becomes available. openCamera sizes the outputs, takes
 * cameraLock and opens the device; onOpened releases the lock and builds the preview session.
 * startFaceCapture arms the captureState machine that captureCallback advances on each completed
 * result until captureStillPicture fires. The frame then reaches imageListener, which hands it to
 * a SaveImageThread whose callback sends the path and restores the preview via unlockFocus.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.Face;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.TextureView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.EventInfo;
import com.talvovo.utils.PermissionUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class FaceScanner {

  /**
   * Single permit taken by openCamera before opening the device and given back by whichever
   * cameraStateCallback branch fires, or by OpenCameraTask when permission is still missing;
   * closeCamera takes it too, so closing waits for an open already in progress.
   */
  public Semaphore cameraLock = new Semaphore(1);

  //ImageReader.OnImageAvailableListener interface
  public final ImageReader.OnImageAvailableListener imageListener;

  // scan options
  public boolean faceDetectEnabled = false;
  /**
   * Compared with the literal "true" in openCamera to decide whether a repeat timer is started.
   */
  public String autoScan;
  /**
   * Seconds between automatic captures; openCamera multiplies it by 1000 for the Timer delay and
   * period, so the default 3 becomes 3000 ms. It must be positive when autoScan is "true", because
   * Timer rejects a non-positive period.
   */
  public int samplingFrequency;
  /**
   * Only copied into the JSON payloads passed to EventLogger.
   */
  public String cameraType;

  // textureView for preview.
  public Context context;
  /**
   * Must be non-null; Builder.build enforces this.
   */
  public TextureView textureView;
  /**
   * Id handed to CameraManager.openCamera, both in openCamera and in the OpenCameraTask retry.
   */
  public String cameraId;
  // target of the JS events
  public IAjxContext jsContext;
  /**
   * Attached to every event sent to jsContext and logged as nodeID.
   */
  public long nodeId;
  // buffer format
  public int imageFormat = ImageFormat.YUV_420_888;

  /* rotation of the image */
  public int jpegOrientation = 90;

  //  TextureView.SurfaceTextureListener interface
  public final TextureView.SurfaceTextureListener surfaceListener;
  // whether the surface texture is available
  public boolean surfaceReady = false;

  // capture resources
  public CaptureRequest.Builder previewRequestBuilder;
  /**
   * Built once in the session's onConfigured; unlockFocus reuses it to resume the repeating
   * preview after each capture.
   */
  public CaptureRequest previewRequest;
  /**
   * Read by processResult on every completed result. It is written by startFaceCapture,
   * runPrecapture, unlockFocus and processResult, all while holding this object's monitor.
   */
  public int captureState = STATE_PREVIEW; // Current state of camera state flow.
  /**
   * Set in onOpened and cleared on close, disconnect or error; startPreview treats a non-null
   * value as "already open".
   */
  public CameraDevice cameraDevice;
  /**
   * Set in the session's onConfigured; startFaceCapture checks it for null before sending a
   * request.
   */
  public CameraCaptureSession captureSession;
  /**
   * Created in setupCameraOutputs at previewSize with at most 2 images; its surface is the only
   * target of the still-capture request.
   */
  public ImageReader imageReader;
  /**
   * Chosen by chooseOptimalSize; it sets the preview buffer size, the ImageReader size and the
   * dimensions reported in the sampling event.
   */
  public Size previewSize;
  /**
   * Given a new name in captureStillPicture (current time in millis, no extension, inside
   * saveDirectory) and read by imageListener when the frame arrives.
   */
  public File captureFile;
  public String saveDirectory = "";
  public Handler backgroundHandler;
  public HandlerThread backgroundThread;
  /**
   * Faces from the capture result that triggered the still capture; sendSamplingEvent reads their
   * count.
   */
  public Face[] faces;
  /**
   * Stored per camera in setupCameraOutputs and passed to each CaptureConfig as its rotation.
   */
  public int sensorOrientation;
  /**
   * Reassigned for each camera visited in setupCameraOutputs; createCameraPreviewSession reads it
   * to decide whether to turn on face detection.
   */
  public int[] faceDetectModes;
  /**
   * At most one instance is live: openCamera cancels the previous one before creating a new one,
   * and closeCamera cancels and clears it.
   */
  private Timer repeatTimer;

  /* Camera state: Waiting for the focus to be locked. */
  private static final int STATE_WAITING_LOCK = 1;

  /* Camera state: Waiting for the exposure to be precapture state. */
  private static final int STATE_WAITING_PRECAPTURE = 2;

  /* Camera state: Waiting for the exposure state to be something other than precapture. */
  private static final int STATE_WAITING_NON_PRECAPTURE = 3;

  /* Camera state: Picture was taken. */
  private static final int STATE_PICTURE_TAKEN = 4;

  /* Camera state: Showing the preview. */
  private static final int STATE_PREVIEW = 0;

  /**
   * Maps display rotation to degrees: ROTATION_0 to 90, ROTATION_90 to 0, ROTATION_180 to 270,
   * ROTATION_270 to 180.
   */
  public static final SparseIntArray ROTATION_BY_FACING = new SparseIntArray();
  /**
   * Crop rectangle in screen pixels, copied into each CaptureConfig when a frame arrives. With the
   * default width 0, cropRotated keeps the whole rotated bitmap.
   */
  public int cropY,cropX,cropWidth,cropHeight;

  static {
    ROTATION_BY_FACING.append(Surface.ROTATION_0, 90);
    ROTATION_BY_FACING.append(Surface.ROTATION_90, 0);
    ROTATION_BY_FACING.append(Surface.ROTATION_180, 270);
    ROTATION_BY_FACING.append(Surface.ROTATION_270, 180);
  }

  /* cameraStateCallback for new Camera API */
  public final CameraDevice.StateCallback cameraStateCallback;

  /**
   * Builds the three callbacks first, then copies the builder settings, records the display
   * metrics into the static screen fields and makes sure the save directory exists.
   */
  public FaceScanner(Builder builder) {

    // Opens the camera as soon as the TextureView's surface exists; startPreview installs this
    // listener only when the surface is not yet available.
    surfaceListener = new TextureView.SurfaceTextureListener() {
      @Override
      public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        openCamera(width, height);
        surfaceReady = true;
      }

      @Override
      public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // Detaches this listener on destroy; returning true lets the system release the
        // SurfaceTexture.
        if (textureView != null) {
          textureView.setSurfaceTextureListener(null);
        }
        surfaceReady = false;
        return true;
      }

      @Override
      public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        // Re-applies the preview matrix for the new view size.
        configureTransform(width, height);
      }

      @Override
      public void onSurfaceTextureUpdated(SurfaceTexture texture) {
      }
    };

    // Each branch releases the permit that openCamera acquired before calling
    // CameraManager.openCamera.
    cameraStateCallback = new CameraDevice.StateCallback() {
      @Override
      public void onDisconnected(CameraDevice device) {
        cameraLock.release();
        device.close();
        if (cameraDevice != null) {
          cameraDevice.close();
          cameraDevice = null;
        }
      }

      @Override
      public void onError(CameraDevice device, int error) {
        cameraLock.release();
        device.close();
        if (cameraDevice != null) {
          cameraDevice.close();
          cameraDevice = null;
        }
      }

      @Override
      public void onOpened(CameraDevice device) {
        // Runs on backgroundHandler. The device must be stored before createCameraPreviewSession,
        // which reads cameraDevice.
        cameraLock.release();
        cameraDevice = device;
        createCameraPreviewSession();
      }
    };

    // Runs on backgroundHandler. acquireLatestImage drops older queued frames and returns null
    // when none is ready. Ownership of the image passes to the SaveImageThread, which closes it.
    imageListener = new ImageReader.OnImageAvailableListener() {
      @Override
      public void onImageAvailable(ImageReader reader) {
        try {
          Image image = reader.acquireLatestImage();
          if (image == null) {
            return;
          }
          // The crop and orientation are snapshotted here, so later changes to the crop fields do
          // not affect a save already under way.
          CaptureConfig config = new CaptureConfig(imageFormat, sensorOrientation);
          config.cropHeight = cropHeight;
          config.cropWidth = cropWidth;
          config.cropX = cropX;
          config.cropY = cropY;
          config.orientation = jpegOrientation;
          SaveCallback callback = new SaveCallback() {
            @Override
            public void onSaved(String path) {
              sendSamplingEvent(path);
            }

            @Override
            public void onError(String msg) {
              // Failure is reported to JS as a "clipException" event carrying only the node id.
              jsContext.invokeJsEvent(new EventInfo.Builder().setEventName("clipException").setNodeId(nodeId).build());
            }
          };
          new SaveImageThread(image, captureFile, config, callback).start();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    };

    this.textureView = builder.textureView;
    this.cameraId = builder.cameraId;
    this.context = builder.context;
    this.jsContext = builder.jsContext;
    this.autoScan = builder.autoScan;
    this.samplingFrequency = builder.samplingFrequency;
    this.cameraType = builder.cameraType;
    this.nodeId = builder.nodeId;
    //获取设备屏幕高宽
    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    screenWidth = dm.widthPixels;
    screenHeight = dm.heightPixels;
    screenDensity = dm.density;
    //创建照片保存路径
    saveDirectory = this.context.getExternalCacheDir().getPath() + "/scan/";
    File f = new File(saveDirectory);
    boolean exists = f.exists();
    if (!exists) {
      try {
        boolean flag = f.mkdirs();
      } catch (Exception e) {
      }
    }
  }

  /**
   * Static, so they are shared by all instances and hold the metrics of the most recently
   * constructed one; 0 means not yet set.
   */
  public static int screenWidth = 0;
  public static int screenHeight = 0;
  public static float screenDensity = 0;

  /* Choose the preview size among the 'SurfaceTexture' output sizes that has the aspect ratio of 'aspectRatio' and fits within 'selectedMaxWidth' x 'selectedMaxHeight'.
  * */
  public static Size chooseOptimalSize(Size[] choices, int textureViewWidth, int textureViewHeight, int selectedMaxWidth,
                                       int selectedMaxHeight, Size aspectRatio, Size[] desiredSize, int screenWidth, int screenHeight) {

    // Collect the supported resolutions that are at least as big as the preview Surface
    List<Size> bigEnough = new ArrayList<>();
    List<Size> notBigEnough = new ArrayList<>();

    // Keeps only options with the reference aspect ratio, using integer math. For example,
    // reference 4000x3000 and option 1440x1080: 1440*3000/4000 = 1080, so the option is kept.
    int w = aspectRatio.getWidth();
    int h = aspectRatio.getHeight();
    for (Size option : choices) {

      if (option.getWidth() <= selectedMaxWidth && option.getHeight() <= selectedMaxHeight &&
              option.getHeight() == option.getWidth() * h / w) {
        // Separates options that cover the view from those that do not, so the pick below can
        // prefer the smallest covering size.
        if (option.getWidth() >= textureViewWidth && option.getHeight() >= textureViewHeight) {
          bigEnough.add(option);
        } else {
          notBigEnough.add(option);
        }
      }
    }

    Size returnSize;
    // Picks the smallest area among the big-enough options, otherwise the largest of the too-small
    // ones, otherwise choices[0], which skips both the ratio and the max-size filters.
    if (bigEnough.size() > 0) {
      returnSize = Collections.min(bigEnough, new SizeComparator());
    } else if (notBigEnough.size() > 0) {
      returnSize = Collections.max(notBigEnough, new SizeComparator());
    } else {
      returnSize = choices[0];
    }

    // If the shorter side is far larger than the screen width, take the output size whose height is
    // closest to the screen width and whose width is closest to the screen height
    int min;
    if (returnSize.getWidth() > returnSize.getHeight()) {
      min = returnSize.getHeight();
    } else {
      min = returnSize.getWidth();
    }
    // Second pass when the shorter side exceeds 1.5 times the screen width. For example, with
    // screenWidth 1080 the threshold is 1620, so 2160x1620 does not trigger it but 2560x1920 does.
    if ((min > 1.5 * screenWidth)) {
      Size interfaceSize = null;
      // Widens a window of (screenWidth-5i, screenWidth+5i) on each candidate's height for i =
      // 1..40. Among sizes inside the window, it keeps the one whose width is strictly closer to
      // screenHeight. With screen 1080x2340, the sizes 1920x1080 and 2340x1080 both enter at i =
      // 1, and 2340x1080 wins.
      for (int i = 1; i < 41; i++) {

        for (int j = 0; j < desiredSize.length; j++) {
          Size itemSize = desiredSize[j];
          String msg = "当前itemSize 宽=" + itemSize.getWidth() + "高=" + itemSize.getHeight();

          if ((itemSize.getHeight() < screenWidth + (5 * i)) && itemSize.getHeight() > screenWidth - (5 * i)) {

            if (interfaceSize == null) {
              interfaceSize = itemSize;
            } else {
              if (Math.abs(screenHeight - itemSize.getWidth()) < Math.abs(screenHeight - interfaceSize.getWidth())) {
                interfaceSize = itemSize;
                continue;
              }
            }

          }

        }
      }
      // When no desired size has a height within 200 px of screenWidth, the first-pass choice
      // stands.
      if (interfaceSize != null) {
        returnSize = interfaceSize;
      }
    }
    return returnSize;

  }

  /**
   * Orders sizes by area. The product is computed in long so large resolutions cannot overflow
   * int, and signum turns it into -1, 0 or 1.
   */
  public static class SizeComparator implements Comparator<Size> {
    @Override
    public int compare(Size lhs, Size rhs) {
      return Long.signum((long) lhs.getWidth() * lhs.getHeight() - (long) rhs.getWidth() * rhs.getHeight());
    }
  }

  /* Rotate and scale the bitmap to the screen, then crop the configured area from it. */
  public static Bitmap cropRotatedBitmap(Bitmap bitmap, CaptureConfig config) {

    // The scale is the bitmap's shorter side over the screen's shorter side, measured before
    // rotation. It stays 1 until the screen fields are set. For example, a 1920x1440 bitmap on a
    // 1080-wide screen gives 1.333.
    float scale = 1;
    if (FaceScanner.screenWidth > 0 && FaceScanner.screenHeight > 0) {
      int minSide = ((bitmap.getHeight() > bitmap.getWidth()) ? bitmap.getWidth() : bitmap.getHeight());
      int minScreen = (FaceScanner.screenHeight > FaceScanner.screenWidth ? FaceScanner.screenWidth : FaceScanner.screenHeight);
      scale = ((float) minSide / (float) minScreen);
    }
    // Rotates by 360 minus the sensor orientation (90 gives 270) and scales by the same factor, so
    // 1920x1440 at 1.333 becomes about 1920x2560.
    bitmap = rotateAndScale(bitmap, 360 - config.rotation, scale);
    // Crop values are multiplied by the scale when it is above 1 and divided by it otherwise;
    // cropY 300 becomes 400 at scale 1.333 and 600 at scale 0.5.
    int top = (int) (scale > 1 ? (config.cropY * scale) : (config.cropY / scale));
    int left = (int) (scale > 1 ? (config.cropX * scale) : (config.cropX / scale));
    int width = (int) (scale > 1 ? (config.cropWidth * scale) : (config.cropWidth / scale));
    int height = (int) (scale > 1 ? (config.cropHeight * scale) : (config.cropHeight / scale));
    // Pulls the offsets back until the crop fits, because Bitmap.createBitmap throws if the
    // rectangle leaves the bitmap.
    left = adjustOffset(left, bitmap.getWidth(), width);
    top = adjustOffset(top, bitmap.getHeight(), height);
    // A crop wider than the bitmap becomes a square with the bitmap's width as its side, starting
    // at left 0. Top is reset to 0 only if the square would still run past the bottom.
    if (width > bitmap.getWidth()) {
      width = bitmap.getWidth();
      height = bitmap.getWidth();
      left = 0;
      if ((top + height) > bitmap.getHeight()) {
        top = 0;
      }
    }
    Map<String, String> map = new HashMap<>();
    map.put("action", "cutCameraBitmap");
    map.put("data", "bitmapWidth:" + bitmap.getWidth() + " bitmapHeight:" + bitmap.getHeight() + " top:" + top + " left:" + left + " width:" + width + " height:" + height + " scale:" + scale + " screenWidth:" + FaceScanner.screenWidth + " screenHeight:" + FaceScanner.screenHeight + " density:" + FaceScanner.screenDensity);
    EventLogger.logMap("native", "facescan", map);
    // Strategy 0 applies no further rotation, since the bitmap was already rotated above.
    bitmap = cropRotated(bitmap, 0, left, top, width, height);
    return bitmap;
  }


  /* Form a bitmap by converting repackaged YUV buffer to JPEG format */
  public static Bitmap yuvToBitmap(byte[] repackedYuvBuffer, int imageWidth, int imageHeight) {

    // convert YUV bytes to jpeg to bitmap
    YuvImage yuvImage = new YuvImage(repackedYuvBuffer, ImageFormat.NV21, imageWidth, imageHeight, null);
    // Encodes the NV21 buffer as a JPEG at quality 100 over the full frame, then decodes it as
    // RGB_565 at 2 bytes per pixel. decodeByteArray returns null if decoding fails.
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    yuvImage.compressToJpeg(new Rect(0, 0, imageWidth, imageHeight), 100, outputStream);
    byte[] jpegBytes = outputStream.toByteArray();

    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inPreferredConfig = Bitmap.Config.RGB_565;

    Bitmap bitmap = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length, options);

    return bitmap;
  }

  /*
   * Shrink the offset until the cropped part fits inside the border size;
   * 0 when the cropped part is larger than the border size
   */
  public static int adjustOffset(int origin, int borderSize, int edgeSpace) {

    // A crop larger than the border cannot fit at any offset, so it starts at 0.
    if (edgeSpace > borderSize) return 0;

    // Shrinks the offset by 10% per step using integer division until the crop fits. For example,
    // origin 1000, border 1200, edge 400 goes 1000, 900, 810, 729 and returns 729. It ends because
    // an offset of 0 always fits once edge ≤ border.
    if (origin + edgeSpace > borderSize) return adjustOffset(origin * 9 / 10, borderSize, edgeSpace);

    return origin;
  }

  /* Save JPEG or YUV bytes from ImageReader into a file */
  public static class SaveImageThread extends Thread {

    /**
     * Runs one save off the camera thread; file, image and config are fixed at construction.
     */
    public final File file;
    public final Image image;
    public final CaptureConfig config;
    public SaveCallback callback;
    public SaveImageThread(Image image, File file, CaptureConfig config, SaveCallback callback) {
      this.image = image;
      this.file = file;
      this.config = config;
      this.callback = callback;

    }

    /**
     * Handles YUV_420_888 and JPEG frames; for any other format nothing is saved and no callback
     * fires, but the image is still closed.
     */
    @Override
    public void run() {

      try {

        //配置照片数据格式，根据需要的配置进行数据转换
        if (config.format == ImageFormat.YUV_420_888) {
          // saveYuvImage writes the file itself; the callback then receives the path.
          saveYuvImage(image, config, file);
          if (this.callback !=null){
            this.callback.onSaved(file.getPath());
          }

        } else if (config.format == ImageFormat.JPEG) {
          // The JPEG path decodes, crops and rotates the frame, then saves it with
          // config.orientation.
          BitmapUtils.saveBitmapWithQuality(decodeImageBitmap(image, config, file), file.getPath(), config.orientation);
          if (this.callback !=null){
            this.callback.onSaved(file.getPath());
          }


        }

      } catch (Exception e) {
        e.printStackTrace();
        // Any exception reaches the callback as its message and is logged as "onException".
        if (this.callback != null) {
          this.callback.onError(e.getMessage());
        }
        Map<String, String> map = new HashMap<>();
        map.put("action", "onException");
        map.put("msg", e.getMessage());
        EventLogger.logMap("native", "facescan", map);

      } finally {
        // Always closes the image, which frees one of the ImageReader's two slots for later
        // frames.
        image.close();
      }
    }
  }

  /**
   * onSaved receives the file path; onError receives an exception message, which may be null.
   */
  public static interface SaveCallback{
    void onSaved(String path);
    void onError(String msg);

  }

  /* Handle the bitmap from JPEG formatted image buffer */
  public static Bitmap decodeImageBitmap(Image image, CaptureConfig config, File file) {

    // For a JPEG image, plane 0 holds the compressed bytes, so the whole buffer is decoded
    // directly.
    ByteBuffer byteBuffer = image.getPlanes()[0].getBuffer();
    byte[] bytes = new byte[byteBuffer.remaining()];
    byteBuffer.get(bytes);

    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    // A failed decode returns null, and cropping is skipped.
    if (bitmap != null) {
      bitmap = cropRotatedBitmap(bitmap, config);
    }

    return bitmap;
  }  // OVER-->decodeImageBitmap(Image image, CaptureConfig config, File file)

  /* Repack the picture in YUV format and form a jpeg bitmap from it. Finally, the cropped picture will be saved.
  * */
  public static Bitmap saveYuvImage(Image image, CaptureConfig config, File file) {

    Bitmap bitmap =null;
    try {
      long start = System.currentTimeMillis();
      int width = image.getWidth();
      int height = image.getHeight();
      // NV21 holds width*height luma bytes followed by width*height/2 interleaved chroma bytes, so
      // a 640x480 frame needs 460800 bytes in total.
      int ySize = width * height;
      int uvSize = width * height / 2;
      int pixelSizeY = ImageFormat.getBitsPerPixel(ImageFormat.NV21);
      int pixelSizeU = ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888);

      Image.Plane[] planes = image.getPlanes();
      Image.Plane planeY = planes[0];
      Image.Plane planeU = planes[1];
      Image.Plane planeV = planes[2];
      int yBufLen = planeY.getBuffer().remaining();
      int uBufLen = planeU.getBuffer().remaining();
      int vBufLen = planeV.getBuffer().remaining();

      int uvPixStride = planes[2].getPixelStride();
      int uvByteRowStride = planes[2].getRowStride();
      byte[] yuvBytes = new byte[ width * height * 3/2];
      byte[] yBuf = new byte[yBufLen];
      byte[] uBuf = new byte[uBufLen];
      byte[] vBuf = new byte[vBufLen];
      // Copies each plane's remaining bytes into its own array before repacking.
      planes[0].getBuffer().get(yBuf);
      planes[1].getBuffer().get(uBuf);
      planes[2].getBuffer().get(vBuf);

      // Chooses between a bulk copy and a row-by-row copy according to the V plane's pixel stride
      // compared with the width.
      if (uvPixStride == width) {
        int len = uvByteRowStride * height;
        //先拷贝Y数据
        System.arraycopy(yBuf, 0, yuvBytes, 0, len);
        System.arraycopy(vBuf, 0, yuvBytes, len, len/2-1);
      }else {
        byte[] yData = new byte[ySize];
        byte[] uData = new byte[uvSize-1];
        byte[] vData = new byte[uvSize-1];
        // Copies width luma bytes per row, advancing the source by the row stride so that row
        // padding is skipped; on each even row it copies one chroma row from the V buffer.
        for (int row = 0; row < height; row++){
          int yFrom = row * uvByteRowStride;
          int yTo = row * width;
          System.arraycopy(yBuf, yFrom, yData, yTo, width);
          if (row % 2 == 0){
            // vData holds uvSize-1 bytes, so the last chroma row copies width-1 bytes to stay
            // inside it.
            if (row == height-2) {
              System.arraycopy(vBuf, yFrom/2, vData, yTo / 2, width-1);
            }else {
              System.arraycopy(vBuf, yFrom/2, vData, yTo / 2, width);

            }
          }
        }
        System.arraycopy(yData, 0, yuvBytes, 0, ySize);
        System.arraycopy(vData, 0, yuvBytes, ySize, uvSize-1);
      }

      bitmap = yuvToBitmap(yuvBytes, image.getWidth(), image.getHeight());

    } catch (Exception e) {
        e.printStackTrace();
      byte[] imgData = BitmapUtils.imageToYuvBytes(image, 1);
      imgData = BitmapUtils.rearrangeYuvPlanes(imgData, image.getWidth(), image.getHeight());
      bitmap = BitmapUtils.yuvToBitmap(imgData, image.getWidth(), image.getHeight());
    }

    // Crops and writes the file only when a bitmap was produced; the bitmap, possibly null, is
    // returned.
    if (bitmap != null) {
      bitmap = cropRotatedBitmap(bitmap, config);
      BitmapUtils.saveBitmapWithQuality(bitmap, file.getPath(), config.orientation);
    }
     return bitmap;
  }  // OVER--> saveYuvImage(Image image, CaptureConfig config, File file)

  /* Crop the bitmap of the captured frame matching with the dimensions of the preview of camera shown to the user on the screen */
  public static Bitmap cropRotated(Bitmap bitmap, int strategy, int l, int t, int w, int h) {

    // Strategy is the rotation in degrees. A positive w crops the rectangle (l, t, w, h);
    // otherwise the whole bitmap is copied with the rotation applied.
    Matrix matrix = new Matrix();
    matrix.postRotate(strategy); /*90,180,270度旋转*/
    bitmap = w > 0 ? Bitmap.createBitmap(bitmap, l, t, w, h, matrix, true) : Bitmap.createBitmap(bitmap,
            0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    return bitmap;
  }

  /* Rotate and zoom a bitmap for a genuine size of the capturing size */
  public static Bitmap rotateAndScale(Bitmap bitmap, int strategy, float scale) {

    // Rotates first, then applies a uniform scale about the origin; a scale of 0 or below skips
    // scaling. Filtering is on, so the resized output is smoothed.
    Matrix matrix = new Matrix();
    matrix.postRotate(strategy);
    if (scale > 0) {
      matrix.postScale(scale, scale);
    }
    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    return bitmap;
  }

  // retries opening the camera once the permission is granted
  public class OpenCameraTask extends TimerTask {

    /**
     * Runs on a Timer thread one second after openCamera hit a SecurityException, while that
     * call's permit is still held. If permission is now granted, the state callback releases the
     * permit; otherwise it is released here.
     */
    @Override
    public void run() {

      try {

        CameraManager mgr = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        int result = ContextCompat.checkSelfPermission(FaceScanner.this.context, Manifest.permission.CAMERA);
        if (result == PackageManager.PERMISSION_GRANTED) {
          mgr.openCamera(cameraId, cameraStateCallback, backgroundHandler);
        } else {
          cameraLock.release();
        }

      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public class RepeatCaptureTask extends TimerTask {

    /**
     * Runs on repeatTimer's thread; "repeat" is logged as the captureType.
     */
    @Override
    public void run() {

      startFaceCapture("repeat");
    }
  }

  public boolean hasCameraPermission() {
    return PermissionUtil.hasPermission(this.context, Manifest.permission.CAMERA);
  }

  /* A matrix is required before the surface texture of TextureView is fixed the configuration. */
  public final void configureTransform(int viewWidth, int viewHeight) {

    // Does nothing until setupCameraOutputs has set previewSize. The context must be an Activity
    // because of the cast below.
    if (null == textureView || null == previewSize) {
      return;
    }

    int rotation = ((Activity) context).getWindowManager().getDefaultDisplay().getRotation();
    Matrix matrix = new Matrix();
    RectF viewRect = new RectF(0, 0, viewWidth, viewHeight);
    // The buffer rectangle swaps previewSize's width and height.
    RectF bufferRect = new RectF(0, 0, previewSize.getHeight(), previewSize.getWidth());
    float centerX = viewRect.centerX();
    float centerY = viewRect.centerY();
    // For landscape display rotations, maps the view onto the centered buffer, scales it to cover
    // the view, then rotates by 90*(rotation-2): ROTATION_90 gives -90 and ROTATION_270 gives 90.
    if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {

      bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
      matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
      float scale = Math.max((float) viewHeight / previewSize.getHeight(), (float) viewWidth / previewSize.getWidth());
      matrix.postScale(scale, scale, centerX, centerY);
      matrix.postRotate(90 * (rotation - 2), centerX, centerY);

    } else if (Surface.ROTATION_180 == rotation) {
      matrix.postRotate(180, centerX, centerY);
    }

    textureView.setTransform(matrix);
  }

  @SuppressLint("MissingPermission")
  public final void openCamera(int width, int height) {

    // Outputs must be set up first, because configureTransform and the preview session both need
    // previewSize and imageReader.
    setupCameraOutputs(width, height);
    configureTransform(width, height);
    CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);

    try {

      // If openCamera then throws SecurityException, the permit stays held. The retry's state
      // callback releases it, or the retry itself does if the permission is still missing.
      if (!cameraLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
        throw new RuntimeException("Time out waiting to lock camera opening.");
      }

      // Opening is asynchronous; the outcome arrives in cameraStateCallback on backgroundHandler.
      cameraManager.openCamera(cameraId, cameraStateCallback, backgroundHandler);

    } catch (CameraAccessException e) {
      e.printStackTrace();

    } catch (InterruptedException e) {
      throw new RuntimeException("Interrupted while trying to lock camera opening.", e);
    } catch (SecurityException e) {
      e.printStackTrace();
      // A missing permission is retried once, after one second, by OpenCameraTask.
      new Timer().schedule(new OpenCameraTask(), 1000);
    }

    // takeing pictures repeatedly
    if (this.autoScan.equals("true")) {
      long time = Long.valueOf(this.samplingFrequency) * 1000;
      if (repeatTimer != null) {
        repeatTimer.cancel();
      }
      repeatTimer = new Timer();
      repeatTimer.schedule(new RepeatCaptureTask(), time, time);
    }

    // cameraAuthorization is 3 when the camera permission is granted and 1 otherwise.
    if (hasCameraPermission()) {
      this.jsContext.invokeJsEvent(new EventInfo.Builder().setEventName("authorizing").setNodeId(this.nodeId).addContent("cameraAuthorization", 3).build());
    } else {
      this.jsContext.invokeJsEvent(new EventInfo.Builder().setEventName("authorizing").setNodeId(this.nodeId).addContent("cameraAuthorization", 1).build());
    }
    Map<String, String> map = new HashMap<>();
    map.put("action", "didReceiveAuthorization");
    map.put("orderId", "");
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("nodeID", Long.valueOf(this.nodeId));
      jsonObject.put("cameraType", this.cameraType);
      jsonObject.put("samplingFrequency", this.samplingFrequency);
      jsonObject.put("autoScan", this.autoScan);
      jsonObject.put("cameraAuthorization", hasCameraPermission());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    map.put("data", String.valueOf(jsonObject));
    EventLogger.logMap("native", "facescan", map);
  }

  public final void startBackgroundThread() {

    // Camera callbacks and image-available events run on this thread's looper.
    backgroundThread = new HandlerThread("CameraBackground");
    backgroundThread.start();
    backgroundHandler = new Handler(backgroundThread.getLooper());
  }

  public final void stopBackgroundThread() {

    if (backgroundThread != null) {
      // quitSafely lets messages already due run before the looper stops; join waits for the
      // thread to end. The fields are cleared only if join is not interrupted.
      backgroundThread.quitSafely();

      try {
        backgroundThread.join();
        backgroundThread = null;
        backgroundHandler = null;
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }

  public final void closeCamera() {

    try {
      // Blocks until any in-flight open has released its permit, then tears down in order: timer,
      // session, device, reader.
      cameraLock.acquire();

      if (null != repeatTimer) {
        repeatTimer.cancel();
        repeatTimer = null;
      }

      if (null != captureSession) {
        captureSession.close();
        captureSession = null;
      }

      if (null != cameraDevice) {
        cameraDevice.close();
        cameraDevice = null;
      }

      if (null != imageReader) {
        imageReader.close();
        imageReader = null;
      }

    } catch (InterruptedException e) {
      throw new RuntimeException("Interrupted while trying to lock camera closing.", e);
    } finally {
      cameraLock.release();
    }
  }

  /* Perform to do the post-focus, post-exposure and still image captures */
  public final void captureStillPicture() {

    try {

      String log = "" + Log.getStackTraceString(new Exception("captureStillPicture()"));
      // The still request targets only the ImageReader surface, so the frame goes to imageListener
      // and not to the preview.
      final CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
      builder.addTarget(imageReader.getSurface());
      // Use the same AF mode as the preview.
      builder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE);

      // Invoked when capture completed.
      CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        }
      };

      captureSession.capture(builder.build(), captureCallback, null);
      // The name is the current time in milliseconds; imageListener reads this field when the
      // frame is delivered.
      captureFile = new File(saveDirectory, System.currentTimeMillis() + "");

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final synchronized void runPrecapture() {

    try {
      // The AE precapture trigger is set on the shared preview builder and sent as one capture;
      // processResult then waits in STATE_WAITING_PRECAPTURE.
      previewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);
      captureState = STATE_WAITING_PRECAPTURE;
      captureSession.capture(previewRequestBuilder.build(), captureCallback, backgroundHandler);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /* Send the saved image path back to the JS side */
  public final void sendSamplingEvent(String imagePath) {

    // The flag is "1" when face detection is off or at least one face was reported, and "0"
    // otherwise.
    String didDetectFaces = (!faceDetectEnabled || faces.length > 0) ? "1" : "0";
    String imgPath = "file://sdcard/" + imagePath.substring(imagePath.indexOf("Android"));
    //回调图片地址
    this.jsContext.invokeJsEvent(new EventInfo.Builder().setEventName("sampling").setNodeId(this.nodeId).addContent("imgPath", imgPath).addContent("isDetectedFace", didDetectFaces).addContent("isSupportFaceDetect", faceDetectEnabled?1:0).addContent("preViewWidth", previewSize.getWidth()).addContent("preViewHeight", previewSize.getHeight()).build());
    // Runs on the save thread and returns the camera to preview after each sample.
    unlockFocus();
    Map<String, String> map = new HashMap<>();
    map.put("action", "didReceiveData");
    map.put("orderId", "");
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("nodeID", this.nodeId + "");
      jsonObject.put("cameraType", this.cameraType);
      jsonObject.put("samplingFrequency", this.samplingFrequency);
      jsonObject.put("autoScan", this.autoScan);
      jsonObject.put("captureData", "");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    map.put("data", String.valueOf(jsonObject));
    EventLogger.logMap("native", "facescan", map);
  }

  public final synchronized void unlockFocus() {

    try {
      // Sends an AF cancel once, then restarts the repeating preview with the stored
      // previewRequest, which was built without any trigger. The builder keeps CANCEL until
      // startFaceCapture replaces it with START.
      previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_CANCEL);
      captureSession.capture(previewRequestBuilder.build(), captureCallback, backgroundHandler);
      captureState = STATE_PREVIEW;
      captureSession.setRepeatingRequest(previewRequest, captureCallback, backgroundHandler);

    } catch (CameraAccessException e) {
      e.printStackTrace();
    }

  }

  public final void setupCameraOutputs(int width, int height) {

    CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    try {

      // Walks every camera, skips front-facing ones, and configures the first that has a stream
      // configuration map, returning immediately after.
      String[] identities = manager.getCameraIdList();
      for (String id : identities) {
        //获取相机特点/检测屏幕某区域人脸
        CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
        faceDetectModes = characteristics.get(CameraCharacteristics.STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES);
        Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);

        // not to use front facing camera
        if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
          continue;
        }

        // Determine the largest valid size for filters
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (map != null) {

          // The maximum available resolution of an imageReader for picture
          Size largest = Collections.max(Arrays.asList(map.getOutputSizes(imageFormat)), new SizeComparator());
          int displayRotation = ((Activity) context).getWindowManager().getDefaultDisplay().getRotation();
          boolean swapRotation = false;
          sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);

          // Swap the preview dimensions when the sensor orientation is across the display rotation
          switch (displayRotation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
              if (sensorOrientation == 90 || sensorOrientation == 270) {
                swapRotation = true;
              }
              break;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
              if (sensorOrientation == 0 || sensorOrientation == 180) {
                swapRotation = true;
              }
              break;
            default:
              String msg = "Display rotation is invalid: " + displayRotation;
          }

          Point displaySize = new Point();
          ((Activity) context).getWindowManager().getDefaultDisplay().getSize(displaySize);
          int rotatedPreviewWidth = width;
          int rotatedPreviewHeight = height;
          int maxPreviewWidth = displaySize.x;
          int maxPreviewHeight = displaySize.y;

          if (swapRotation) {
            rotatedPreviewWidth = height;
            rotatedPreviewHeight = width;
            maxPreviewWidth = displaySize.y;
            maxPreviewHeight = displaySize.x;
          }

          // The preview is capped at 1920x1080.
          if (maxPreviewWidth > 1920) {
            maxPreviewWidth = 1920;
          }
          if (maxPreviewHeight > 1080) {
            maxPreviewHeight = 1080;
          }

          Size[] desiredSize = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).getOutputSizes(imageFormat);
          // Allocate the image reader
          previewSize = chooseOptimalSize(map.getOutputSizes(SurfaceTexture.class), rotatedPreviewWidth,
                  rotatedPreviewHeight, maxPreviewWidth, maxPreviewHeight, largest, desiredSize, displaySize.x, displaySize.y);
          // The reader matches the preview size in imageFormat with 2 buffers, and its events are
          // delivered on backgroundHandler.
          imageReader = ImageReader.newInstance(previewSize.getWidth(), previewSize.getHeight(),imageFormat, 2);
          imageReader.setOnImageAvailableListener(imageListener, backgroundHandler);
          return;
        }
      }

    } catch (CameraAccessException e) {
      e.printStackTrace();
    } catch (NullPointerException e) {
    }
  }

  public void startPreview() {

    // An open device means the preview is already running, so calling this again does nothing.
    if (cameraDevice != null) {
      return;
    }
    //创建新的子线程
    startBackgroundThread();
    // Opens immediately if the surface exists; otherwise surfaceListener opens the camera once it
    // does.
    if (textureView.isAvailable()) {
      openCamera(textureView.getWidth(), textureView.getHeight());
    } else {
      textureView.setSurfaceTextureListener(surfaceListener);
    }
  }

  public void release() {

    // Close the camera, then stop the background thread
    closeCamera();
    this.stopBackgroundThread();
  }

  public final void createCameraPreviewSession() {

    try {

      // The texture's buffer is sized to previewSize, the size that configureTransform maps onto
      // the view.
      SurfaceTexture texture = textureView.getSurfaceTexture();
      texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
      // Display preview on the Surface, ImageReader's Surface.
      Surface surface = new Surface(texture);
      previewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
      previewRequestBuilder.addTarget(surface);
      // Detect whether face detection needs to be executed or not
      if (faceDetectModes.length > 0) {
        for (int i = 0; i < faceDetectModes.length; i++) {
          if (faceDetectModes[i] == 2 || faceDetectModes[i] == 1) {
            faceDetectEnabled = true;
            previewRequestBuilder.set(CaptureRequest.STATISTICS_FACE_DETECT_MODE, CameraCharacteristics.STATISTICS_FACE_DETECT_MODE_SIMPLE);
            break;
          }
        }
      }

      // The session has two outputs: the preview surface and the still-capture reader. A null
      // handler makes callbacks run on the calling thread's looper, which is the background thread
      // when this is reached from onOpened.
      cameraDevice.createCaptureSession(Arrays.asList(surface, imageReader.getSurface()), new CameraCaptureSession.StateCallback() {

        //异常状态
        @Override
        public void onConfigureFailed(CameraCaptureSession cameraCaptureSession1) {
        }

        @Override
        public void onConfigured(CameraCaptureSession cameraCaptureSession1) {

          // The camera is already closed
          if (null == cameraDevice) {
            return;
          }

          // When the session is ready, start displaying the preview.
          captureSession = cameraCaptureSession1;
          try {
            // Continuous-picture AF is set before previewRequest is built, so every resumed
            // preview uses it.
            previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            previewRequest = previewRequestBuilder.build();
            captureSession.setRepeatingRequest(previewRequest, captureCallback, backgroundHandler);
          } catch (android.hardware.camera2.CameraAccessException exc) {
            exc.printStackTrace();
          } catch (IllegalStateException exc) {
            exc.printStackTrace();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

      }, null);

    } catch (CameraAccessException e) {
      e.printStackTrace();
    }
  }

  // Start a capture by locking the focus
  public void startFaceCapture(String str) {

    // Arms the state machine under the same monitor that captureCallback holds. With no session
    // yet, the state changes but no request is sent.
    synchronized (this) {
      try {
        previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START);
        captureState = STATE_WAITING_LOCK;
        if (captureSession != null) {
          captureSession.capture(previewRequestBuilder.build(), captureCallback, backgroundHandler);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    Map<String, String> map = new HashMap<>();
    map.put("action", "didStartCaptureImg");
    map.put("orderId", "");
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("nodeID", Long.valueOf(this.nodeId));
      jsonObject.put("cameraType", this.cameraType);
      jsonObject.put("samplingFrequency", this.samplingFrequency);
      jsonObject.put("autoScan", this.autoScan);
      jsonObject.put("captureType", str);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    map.put("data", String.valueOf(jsonObject));
    EventLogger.logMap("native", "facescan", map);
    // Sends the same authorizing event as openCamera: 3 when granted, 1 otherwise.
    if (hasCameraPermission()) {
      this.jsContext.invokeJsEvent(new EventInfo.Builder().setEventName("authorizing").setNodeId(this.nodeId).addContent("cameraAuthorization", 3).build());
    } else {
      this.jsContext.invokeJsEvent(new EventInfo.Builder().setEventName("authorizing").setNodeId(this.nodeId).addContent("cameraAuthorization", 1).build());
    }
    Map<String, String> map2 = new HashMap<>();
    map2.put("action", "didReceiveAuthorization");
    map2.put("orderId", "");
    JSONObject jsonObject2 = new JSONObject();
    try {
      jsonObject2.put("nodeID", Long.valueOf(this.nodeId));
      jsonObject2.put("cameraType", this.cameraType);
      jsonObject2.put("samplingFrequency", this.samplingFrequency);
      jsonObject2.put("autoScan", this.autoScan);
      jsonObject2.put("cameraAuthorization", hasCameraPermission());
    } catch (JSONException e2) {
      e2.printStackTrace();
    }
    map2.put("data", String.valueOf(jsonObject2));
    EventLogger.logMap("native", "facescan", map2);
  }

  /**
   * Receives results for both the repeating preview and the single trigger requests; each
   * completed result may advance captureState.
   */
  public CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
    private void processResult(CaptureResult captureResult) {
      switch (captureState) {
        case STATE_PREVIEW: {
          break; // Helps us when display the preview.
        }
        case STATE_WAITING_LOCK: {

          final Integer lensState = captureResult.get(CaptureResult.CONTROL_AF_STATE);
          // A device that reports no AF state is captured immediately.
          if (lensState == null) {
            captureState = STATE_PICTURE_TAKEN;
            faces = captureResult.get(CaptureResult.STATISTICS_FACES);
            captureStillPicture();
          } else if (CameraMetadata.CONTROL_AF_STATE_INACTIVE == lensState || CameraMetadata.CONTROL_AF_STATE_PASSIVE_SCAN == lensState
                  || CaptureRequest.CONTROL_AF_STATE_FOCUSED_LOCKED == lensState || CaptureRequest.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED == lensState) {

            // CONTROL_AE_STATE can be null on some devices
            Integer autoExposure = captureResult.get(CaptureResult.CONTROL_AE_STATE);
            // Exposure that is converged, or not reported, captures now; otherwise a precapture
            // sequence is started first.
            if (autoExposure == null || autoExposure == CaptureRequest.CONTROL_AE_STATE_CONVERGED) {

              captureState = STATE_PICTURE_TAKEN;
              faces = captureResult.get(CaptureResult.STATISTICS_FACES);
              captureStillPicture();
            } else {
              runPrecapture();
            }
          }
          break;
        }

        case STATE_WAITING_PRECAPTURE: {

          // CONTROL_AE_STATE can be null on some devices
          Integer exposureState = captureResult.get(CaptureResult.CONTROL_AE_STATE);
          // Waits until AE enters PRECAPTURE or FLASH_REQUIRED, or reports nothing.
          if (exposureState == null || exposureState == CaptureRequest.CONTROL_AE_STATE_PRECAPTURE
                  || exposureState == CaptureRequest.CONTROL_AE_STATE_FLASH_REQUIRED) {
            captureState = STATE_WAITING_NON_PRECAPTURE;
          }
          break;
        }
        case STATE_WAITING_NON_PRECAPTURE: {
          // CONTROL_AE_STATE can be null on some devices
          Integer exposureState = captureResult.get(CaptureResult.CONTROL_AE_STATE);
          // Captures once AE has left PRECAPTURE.
          if (exposureState == null || exposureState != CaptureRequest.CONTROL_AE_STATE_PRECAPTURE) {
            captureState = STATE_PICTURE_TAKEN;
            faces = captureResult.get(CaptureResult.STATISTICS_FACES);
            captureStillPicture();
          }
          break;
        }
      }
    }

    @Override
    public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
      // Holds the same monitor as startFaceCapture, runPrecapture and unlockFocus, so captureState
      // changes do not interleave.
      synchronized (FaceScanner.this) {
        processResult(result);
      }
    }
  };

  public static final class Builder {

    /**
     * The context is dereferenced in the FaceScanner constructor, so it must be set as well.
     */
    public Context context;
    public IAjxContext jsContext;
    public long nodeId;
    public TextureView textureView;
    public String cameraId;
    /**
     * Defaults: no automatic scanning, a 3-second period, and cameraType "front".
     */
    public String autoScan = "false";
    public int samplingFrequency = 3;
    public String cameraType = "front";

    public Builder setContext(Context context) {
      this.context = context;
      return this;
    }

    public Builder setTextureView(TextureView textureView) {
      this.textureView = textureView;
      return this;
    }

    public Builder setCameraId(String cameraId) {
      this.cameraId = cameraId;
      return this;
    }

    public Builder setJsContext(IAjxContext jsContext) {
      this.jsContext = jsContext;
      return this;
    }

    public Builder setNodeId(long nodeId) {
      this.nodeId = nodeId;
      return this;
    }

    public Builder setAutoScan(String autoScan) {
      this.autoScan = autoScan;
      return this;
    }

    public Builder setSamplingFrequency(int samplingFrequency) {
      this.samplingFrequency = samplingFrequency;
      return this;
    }

    public Builder setCameraType(String cameraType) {
      this.cameraType = cameraType;
      return this;
    }

    public FaceScanner build() {
      // Only textureView is checked here.
      if (textureView == null) {
        throw new RuntimeException("you must preview on a textureView or a surfaceView");
      }

      return new FaceScanner(this);
    }
  }

  /* Settings of a captured image: its format (YUV or JPEG), rotation, crop area and the value passed on when saving */
  public class CaptureConfig {
    /**
     * Passed to BitmapUtils.saveBitmapWithQuality; imageListener copies jpegOrientation into it.
     */
    public int orientation;
    public int cropX;
    public int cropY;
    public int cropWidth;
    public int cropHeight;
    public int format;
    /**
     * The sensor orientation; cropRotatedBitmap rotates the frame by 360 minus this value.
     */
    public int rotation;

    public CaptureConfig(int format, int rotation) {
      this.format = format;
      this.rotation = rotation;
    }
  }


}
