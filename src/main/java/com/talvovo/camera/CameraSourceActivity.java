package com.talvovo.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.autonavi.gdtaojin.camera.CameraConst;
import com.autonavi.utils.graphics.CameraUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.CameraConfig;

/**
 * 拍照页：预览相机画面，拍照后把照片存到照片文件夹（或 "photoDir" 目录、"photoPath" 路径），
 * 以文件 uri 和 "camera_pic_path"、"shooted_orientation" 返回；带 "sourcePath" 时不开相机，
 * 把该照片按同样方式存好返回。显示相册按钮时，点相册从相册选一张图片，同样存好返回。
 */
public class CameraSourceActivity extends Activity implements SurfaceHolder.Callback {
    public static final String EXTRA_PATH = "camera_pic_path";
    public static final String EXTRA_ORIENTATION = "shooted_orientation";
    /** 拍照页打开相册的请求码 */
    public static final int REQUEST_ALBUM = 1;
    public static final String EXTRA_PHOTO_DIR = "photoDir";
    public static final String EXTRA_PHOTO_PATH = "photoPath";
    public static final String EXTRA_SOURCE_PATH = "sourcePath";

    public Camera camera;
    public SurfaceView surfaceView;
    public Button captureButton;
    public Button albumButton;
    public boolean frontCamera;
    public boolean taking;
    /** 所用摄像头的画面方向 */
    public int orientation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frontCamera = getIntent().getBooleanExtra("frontCamera", false);
        boolean showAlbumAccess = getIntent().getBooleanExtra("isShowAlbumAccess", false);
        String sourcePath = getIntent().getStringExtra(EXTRA_SOURCE_PATH);
        if (sourcePath != null) {
            onPhoto(readFile(sourcePath));
            return;
        }

        FrameLayout root = new FrameLayout(this);
        surfaceView = new SurfaceView(this);
        root.addView(surfaceView);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER);
        captureButton = new Button(this);
        captureButton.setText("拍照");
        captureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        bar.addView(captureButton);
        if (showAlbumAccess) {
            albumButton = new Button(this);
            albumButton.setText("相册");
            albumButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                    pick.setType("image/*");
                    try {
                        startActivityForResult(pick, REQUEST_ALBUM);
                    } catch (ActivityNotFoundException e) {
                        // 没有相册时留在拍照页
                    }
                }
            });
            bar.addView(albumButton);
        }
        root.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        surfaceView.getHolder().addCallback(this);
    }

    /**
     * 相册里选中的图片按拍好的照片存好返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = CameraUtil.getImagePath(this, data.getData());
            if (path != null) {
                // 相册图片不带拍照方向
                orientation = 0;
                onPhoto(readFile(path));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFinishing()) {
            openCamera();
        }
    }

    private static byte[] readFile(String path) {
        try {
            return java.nio.file.Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    /**
     * 打开前置或后置摄像头，找不到指定朝向时用第一个；打开失败时结束页面
     */
    public void openCamera() {
        if (camera != null) {
            return;
        }
        int facing = frontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                id = i;
                break;
            }
        }
        if (Camera.getNumberOfCameras() > 0) {
            Camera.getCameraInfo(id, info);
            orientation = info.orientation;
        }
        try {
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setJpegQuality(CameraConfig.jpegQuality);
        Camera.Size best = null;
        for (Camera.Size size : parameters.getSupportedPictureSizes()) {
            if (size.width <= CameraConfig.maxWidth && size.height <= CameraConfig.maxHeight
                    && (best == null || size.width * size.height > best.width * best.height)) {
                best = size;
            }
        }
        if (best != null) {
            parameters.setPictureSize(best.width, best.height);
        }
        camera.setParameters(parameters);
        camera.setDisplayOrientation(90);
        if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
            startPreview(surfaceView.getHolder());
        }
    }

    public void startPreview(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        taking = false;
    }

    /**
     * 拍照前后通知 CameraConfig.pictureCallback
     */
    public void takePicture() {
        if (camera == null || taking) {
            return;
        }
        taking = true;
        if (CameraConfig.pictureCallback != null) {
            CameraConfig.pictureCallback.onCapture();
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                onPhoto(data);
            }
        });
    }

    /**
     * 把 JPEG 存到照片文件夹（CameraConst.FOLDER_NAME，未设置时用 CameraConfig.imageDirectory）并返回路径
     */
    public void onPhoto(byte[] data) {
        taking = false;
        File file;
        String photoPath = getIntent().getStringExtra(EXTRA_PHOTO_PATH);
        String photoDir = getIntent().getStringExtra(EXTRA_PHOTO_DIR);
        if (photoPath != null) {
            file = new File(photoPath);
        } else {
            File dir;
            if (photoDir != null) {
                dir = new File(photoDir);
            } else {
                String folder = CameraConst.FOLDER_NAME != null ? CameraConst.FOLDER_NAME : CameraConfig.imageDirectory;
                File base = getExternalFilesDir(null) != null ? getExternalFilesDir(null) : getFilesDir();
                dir = new File(base, folder);
            }
            file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        }
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = data == null ? null : new FileOutputStream(file)) {
            if (data == null) {
                throw new IOException("no picture data");
            }
            out.write(data);
        } catch (IOException e) {
            if (CameraConfig.pictureCallback != null) {
                CameraConfig.pictureCallback.onCaptureEnd();
            }
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        CameraConfig.lastPhotoPath = file.getAbsolutePath();
        if (CameraConfig.pictureCallback != null) {
            CameraConfig.pictureCallback.onCaptureEnd();
        }
        Intent result = new Intent();
        result.setData(Uri.fromFile(file));
        result.putExtra(EXTRA_PATH, file.getAbsolutePath());
        result.putExtra(EXTRA_ORIENTATION, orientation);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
