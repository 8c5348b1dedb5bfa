package com.talvovo.pages.photograph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;

import com.autonavi.common.Callback;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.EntryStack;
import unnamed.PageHost2;
import unnamed.ValueStore;
import unnamed.ViewLayerStack;

@RunWith(RobolectricTestRunner.class)
public class LaunchOnlyGalleryPageTest {
    private Activity activity;
    private PageHost2 host;
    private JSONObject reply;

    private final Callback<JSONObject> callback = new Callback<JSONObject>() {
        @Override
        public void callback(JSONObject result) {
            reply = result;
        }

        @Override
        public void error(Throwable cause, boolean callbackError) {
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        host = new PageHost2(activity, container, EntryStack.class, new ViewLayerStack(container));
    }

    private LaunchOnlyGalleryPage startPage(ValueStore params) {
        params.putObject("callback", callback);
        params.putString("_action", "pick");
        LaunchOnlyGalleryPage page = new LaunchOnlyGalleryPage();
        page.setup(null, host);
        page.setPageConfig(params);
        page.onCreate(activity);
        page.loadArguments();
        return page;
    }

    @Test
    public void openedByThePageHostItAsksForTheGallery() {
        shadowOf(activity.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ValueStore params = new ValueStore();
        params.putObject("callback", callback);
        params.putString("_action", "pick");

        host.openPage(LaunchOnlyGalleryPage.class, params);
        shadowOf(Looper.getMainLooper()).idle();

        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
    }

    @Test
    public void pickedImageIsResampledSavedAndReportedAsFilePath() throws Exception {
        ValueStore params = new ValueStore();
        params.putString("returnType", "filepath");
        params.putString("maxLength", "100");
        LaunchOnlyGalleryPage page = startPage(params);
        File picked = new File(activity.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        page.onActivityResult(4097, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        for (int i = 0; i < 100 && reply == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(reply);
        assertEquals("pick", reply.getString("_action"));
        assertEquals(1, reply.getInt("status"));
        assertEquals(0, reply.getInt("source"));
        assertEquals(0, reply.getInt("filetype"));
        String path = reply.getString("filepath");
        assertTrue(path.startsWith("file://"));
        assertTrue(new File(path.substring("file://".length())).exists());
        assertTrue(reply.getInt("w") <= 100 && reply.getInt("h") <= 100);
    }

    @Test
    public void cancelledPickIsReportedWhenErrorCallbackAsked() {
        ValueStore params = new ValueStore();
        params.putBoolean("needErrorCallBack", true);
        LaunchOnlyGalleryPage page = startPage(params);

        page.onActivityResult(4097, Activity.RESULT_CANCELED, null);

        assertNotNull(reply);
        assertEquals(-1, reply.optInt("status"));
        assertEquals(-1, reply.optInt("filetype"));
    }
}
