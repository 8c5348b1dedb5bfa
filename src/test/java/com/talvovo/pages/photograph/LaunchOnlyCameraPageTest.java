package com.talvovo.pages.photograph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

import com.autonavi.common.Callback;
import com.talvovo.camera.CameraSourceActivity;

import org.json.JSONObject;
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
public class LaunchOnlyCameraPageTest {
    private JSONObject reply;

    @Test
    public void photoFromCameraIsReportedAsOriginalFile() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        PageHost2 host = new PageHost2(activity, container, EntryStack.class, new ViewLayerStack(container));
        ValueStore params = new ValueStore();
        params.putObject("callback", new Callback<JSONObject>() {
            @Override
            public void callback(JSONObject result) {
                reply = result;
            }

            @Override
            public void error(Throwable cause, boolean callbackError) {
            }
        });
        params.putString("returnType", "filepath");
        params.putInt("needCompress", 1);
        LaunchOnlyCameraPage page = new LaunchOnlyCameraPage();
        page.setup(null, host);
        page.setPageConfig(params);
        page.onCreate(activity);
        page.loadArguments();

        File photo = new File(activity.getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // What the camera page hands back for a taken photo.
        Intent data = new Intent()
                .putExtra(CameraSourceActivity.EXTRA_PATH, photo.getAbsolutePath())
                .putExtra(CameraSourceActivity.EXTRA_ORIENTATION, 90);
        page.onActivityResult(4096, Activity.RESULT_OK, data);

        assertNotNull(reply);
        assertEquals("file://" + photo.getAbsolutePath(), reply.getString("filepath"));
        assertEquals(2, reply.getInt("source"));
        assertEquals(1, reply.getInt("status"));
        assertEquals(64, reply.getInt("w"));
        assertEquals(48, reply.getInt("h"));
        assertEquals(90, page.shotOrientation);
    }
}
