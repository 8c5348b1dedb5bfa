package com.talvovo.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;

import unnamed.CameraConfig;
import unnamed.CameraHelper;
import unnamed.PhotoSaver;

import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CameraSourceActivityTest {

    @After
    public void tearDown() {
        CameraHelper.setCaptureListener(null);
        CameraHelper.setFolderName(null);
    }

    /** A photo taken on the camera page is saved in the chosen folder and its path returned. */
    @Test
    public void photoIsSavedAndReturned() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        final int[] events = new int[2];
        CameraHelper.setFolderName("trips");
        CameraHelper.setCaptureListener(new CameraHelper.CaptureListener() {
            @Override
            public void onCapture() {
                events[0]++;
            }

            @Override
            public void onCaptureEnd() {
                events[1]++;
            }
        });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CameraHelper.openCameraForResult(false, host, 7, false);
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(CameraSourceActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<CameraSourceActivity> controller =
                Robolectric.buildActivity(CameraSourceActivity.class, started).setup();
        CameraSourceActivity page = controller.get();
        page.takePicture();

        ShadowActivity shadow = Shadows.shadowOf(page);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        File photo = new File(shadow.getResultIntent().getStringExtra(CameraSourceActivity.EXTRA_PATH));
        assertTrue(photo.isFile());
        assertEquals("trips", photo.getParentFile().getName());
        assertEquals(photo.getAbsolutePath(), CameraConfig.lastPhotoPath);
        assertEquals(1, events[0]);
        assertEquals(1, events[1]);
    }

    /** A system camera photo handed to saveImage comes back from the camera page like a taken one. */
    @Test
    public void savedImageComesBackAsResult() throws Exception {
        File src = File.createTempFile("sys", ".jpg");
        Files.write(src.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 9});
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final Object[] launched = new Object[1];
        PhotoSaver.saveImage(src.getAbsolutePath(), true, host, 4096, new com.autonavi.common.Callback<Object>() {
            @Override
            public void callback(Object result) {
                launched[0] = Boolean.TRUE;
            }

            @Override
            public void error(Throwable cause, boolean callbackError) {
                launched[0] = cause;
            }
        }, false);
        assertEquals(Boolean.TRUE, launched[0]);
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        CameraSourceActivity page = Robolectric.buildActivity(CameraSourceActivity.class, started).create().get();
        Map<String, Object> result = PhotoSaver.getResultMap(Shadows.shadowOf(page).getResultIntent());
        File saved = new File((String) result.get("camera_pic_path"));
        assertEquals(3, saved.length());
        assertEquals(0, result.get("shooted_orientation"));
        assertEquals(null, PhotoSaver.getResultMap(null));
    }

    /** A system camera photo that cannot be read cancels the page and leaves no empty photo behind. */
    @Test
    public void unreadableImageLeavesNoEmptyPhoto() throws Exception {
        CameraHelper.setFolderName("receipts");
        File missing = new File(File.createTempFile("sys", ".jpg").getParentFile(), "gone.jpg");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoSaver.saveImage(missing.getAbsolutePath(), true, host, 4096, null, false);
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        CameraSourceActivity page = Robolectric.buildActivity(CameraSourceActivity.class, started).create().get();

        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(page).getResultCode());
        File folder = new File(page.getExternalFilesDir(null), "receipts");
        String[] photos = folder.list();
        assertEquals(0, photos == null ? 0 : photos.length);
    }

    /** With the album shown, a picture picked from the album comes back like a taken photo. */
    @Test
    public void albumPickComesBackAsPhoto() throws Exception {
        File picked = File.createTempFile("album", ".jpg");
        Files.write(picked.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2});
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoSaver.takePhoto(host.getCacheDir().getAbsolutePath(), true, host, 4096, null, false);
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        CameraSourceActivity page = Robolectric.buildActivity(CameraSourceActivity.class, started).setup().get();

        page.albumButton.performClick();
        ShadowActivity shadow = Shadows.shadowOf(page);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));

        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        File saved = new File(shadow.getResultIntent().getStringExtra(CameraSourceActivity.EXTRA_PATH));
        assertEquals(4, saved.length());
        assertEquals(host.getCacheDir().getCanonicalPath(), saved.getParentFile().getCanonicalPath());
    }
}
