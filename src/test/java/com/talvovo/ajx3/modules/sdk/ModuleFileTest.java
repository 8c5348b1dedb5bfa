package com.talvovo.ajx3.modules.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Environment;

import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ModuleFileTest {

    @Test
    public void aPageGetsTheThumbnailOfItsVideo() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AMapAppGlobal.setApplication(RuntimeEnvironment.getApplication());
        File video = File.createTempFile("clip", ".mp4");
        video.deleteOnExit();
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1L, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));

        Ajx.getInstance().registerModule(ModuleFile.class);
        IAjxContext page = Ajx.getInstance().createContext(RuntimeEnvironment.getApplication(), "path://test/file.js");
        final BlockingQueue<Object> answers = new ArrayBlockingQueue<>(1);
        Ajx.getInstance().invokeMethod(page, "ajx.file", "getVideoThumbBmp", video.getPath(), new JsFunctionCallback() {
            @Override
            public Object callback(Object... args) {
                answers.add(args[0]);
                return null;
            }
        });

        Object answer = answers.poll(10, TimeUnit.SECONDS);
        String path = new JSONObject(String.valueOf(answer)).getString("bmppath");
        assertTrue(path, path.startsWith("file://") && new File(path.substring(7)).length() > 0);
    }

    @Test
    public void aPageIsToldItsFileWasDeleted() throws Exception {
        File photo = File.createTempFile("order", ".jpg");
        Ajx.getInstance().registerModule(ModuleFile.class);
        IAjxContext page = Ajx.getInstance().createContext(RuntimeEnvironment.getApplication(), "path://test/file.js");
        final BlockingQueue<Object> answers = new ArrayBlockingQueue<>(1);
        Ajx.getInstance().invokeMethod(page, "ajx.file", "delete", "file://" + photo.getPath(), new JsFunctionCallback() {
            @Override
            public Object callback(Object... args) {
                answers.add(args[0]);
                return null;
            }
        });

        assertEquals(Boolean.TRUE, answers.poll(10, TimeUnit.SECONDS));
        assertFalse(photo.exists());
    }
}
