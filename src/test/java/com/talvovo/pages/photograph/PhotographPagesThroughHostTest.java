package com.talvovo.pages.photograph;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.FrameLayout;

import com.talvovo.camera.CameraSourceActivity;
import com.talvovo.pages.fragmentcontainer.page.AbstractBasePage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.EntryStack;
import unnamed.PageHost2;
import unnamed.ValueStore;
import unnamed.ViewLayerStack;

/**
 * The page host opens each photograph page; its presenter (onPageRefresh) sets the page up and
 * opens its picker or binds its chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotographPagesThroughHostTest {
    private Activity activity;
    private PageHost2 host;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        host = new PageHost2(activity, container, EntryStack.class, new ViewLayerStack(container));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private AbstractBasePage topPage() {
        return ((EntryStack) host.getStack().getTopPage()).page;
    }

    @Test
    public void cameraPageOpensTheCamera() {
        host.openPage(LaunchOnlyCameraPage.class, new ValueStore());
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CameraSourceActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void videoPageOpensTheRecorder() {
        host.openPage(LaunchOnlyVideoPage.class, new ValueStore());
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, next.getAction());
    }

    @Test
    public void chooserPageOpensTheCameraFromItsItem() {
        host.openPage(LaunchCameraAndGalleryPage.class, new ValueStore());
        shadowOf(Looper.getMainLooper()).idle();
        ((LaunchCameraAndGalleryPage) topPage()).cameraItem.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CameraSourceActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void h5ChooserOpensTheGalleryFromItsItem() {
        host.openPage(H5LaunchCameraAndGalleryPage.class, new ValueStore());
        shadowOf(Looper.getMainLooper()).idle();
        ((H5LaunchCameraAndGalleryPage) topPage()).galleryItem.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, next.getAction());
    }
}
