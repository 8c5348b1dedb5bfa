package com.talvovo.ajx3.facescan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.R;
import com.autonavi.minimap.ajx3.context.AjxContext;
import com.autonavi.minimap.ajx3.core.EventInfo;
import com.talvovo.ajx3.modules.ModuleFacescan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdParams;
import unnamed.VideoTextureView;

@RunWith(RobolectricTestRunner.class)
public class AjxFaceScanMainHandlerTest {

    private static Message decoded(AjxFaceScanMainHandler handler, String path, int faces) {
        Message message = Message.obtain(handler, R.id.decode_succeeded);
        Bundle bundle = new Bundle();
        bundle.putString("face_image_file_path", path);
        bundle.putInt("face_number", faces);
        message.setData(bundle);
        return message;
    }

    @Test
    public void decodedSampleReachesThePageUntilTheHandlerQuits() {
        Ajx.getInstance().registerModule(ModuleFacescan.class);
        AjxContext page = (AjxContext) Ajx.getInstance().createContext(Robolectric.buildActivity(Activity.class).setup().get(), "path://test/face.js");
        Ajx3FaceScanView view = new Ajx3FaceScanView(page);
        AjxFaceScanMainHandler handler = new AjxFaceScanMainHandler(view, new AdParams(1080, 1920, 3f),
                VideoTextureView.getInstance(RuntimeEnvironment.getApplication()));

        decoded(handler, "/sdcard/Android/data/app/cache/scan/1", 2).sendToTarget();
        // a failed frame tells the page nothing
        Message.obtain(handler, R.id.decode_failed).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, page.events.size());
        EventInfo event = page.events.get(0);
        assertEquals("sampling", event.eventName);
        assertEquals("file://sdcard/Android/data/app/cache/scan/1", event.content.get("imgPath"));
        assertEquals("1", event.content.get("isDetectedFace"));

        // results still queued when the view quits are dropped
        decoded(handler, "/sdcard/Android/data/app/cache/scan/2", 0).sendToTarget();
        handler.quit();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.events.size());
        assertTrue(page.events.get(0).content.containsKey("preViewWidth"));
    }
}
