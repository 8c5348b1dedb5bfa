package com.talvovo.pages.photograph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;

import com.autonavi.amap.app.AMapAppGlobal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.EntryStack;
import unnamed.PageHost2;
import unnamed.RequestController;
import unnamed.ValueStore;
import unnamed.ViewLayerStack;

@RunWith(RobolectricTestRunner.class)
public class H5LaunchCameraAndGalleryPageTest {
    private Activity activity;
    private H5LaunchCameraAndGalleryPage page;
    private ValueStore result;
    private int resultCode;

    private RequestController.PageResultCallback callback;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AMapAppGlobal.setApplication(activity.getApplication());
        AMapAppGlobal.setActivity(activity);
        FrameLayout container = new FrameLayout(activity);
        PageHost2 host = new PageHost2(activity, container, EntryStack.class, new ViewLayerStack(container));
        page = new H5LaunchCameraAndGalleryPage();
        page.setup(null, host);
        // The opening page's result callback, as the host registers it.
        // The page holds its callback weakly, as a host's page holds it; the test keeps it alive.
        callback = new RequestController.PageResultCallback() {
            @Override
            public void onResult(int code, ValueStore r) {
                resultCode = code;
                result = r;
            }
        };
        page.setCallback(callback);
        page.setPageConfig(new ValueStore());
        page.onCreate(activity);
    }

    @After
    public void tearDown() {
        AMapAppGlobal.setActivity(null);
    }

    @Test
    public void pickedImageIsSavedAndHandedBackAsPageResult() throws Exception {
        File picked = new File(activity.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        page.onActivityResult(4097, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        for (int i = 0; i < 100 && result == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(result);
        assertEquals(1, resultCode);
        Uri uri = (Uri) result.getObject("image_uri");
        File saved = new File(uri.getPath());
        assertTrue(saved.exists());
        assertEquals(new File(page.imageDirPath).getCanonicalPath(), saved.getParentFile().getCanonicalPath());
    }

    @Test
    public void cancelledPickerClosesWithoutResult() {
        page.onActivityResult(4097, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(result);
    }
}
