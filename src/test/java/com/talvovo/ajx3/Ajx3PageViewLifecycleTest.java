package com.talvovo.ajx3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.talvovo.ajx3.views.Ajx3Lottie;
import com.talvovo.driver.start.AppStart;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ComponentRegistry;
import unnamed.FileUtils2;

/** A page's hides, shows and end reach the native views the engine made for it. */
@RunWith(RobolectricTestRunner.class)
public class Ajx3PageViewLifecycleTest {

    private static IAjxContext shownPage() {
        return ((Ajx3Page) ComponentRegistry.getDefaultKey()).ajxView.getAjxContext();
    }

    @Test
    public void aLottieStopsWithItsPageAndAnOcrPageTakesItsImagesWhenItCloses() throws Exception {
        AppStart start = new AppStart();
        start.run();
        Ajx3Lottie lottie = (Ajx3Lottie) Ajx.getInstance().createView(shownPage(), new AjxDomNode(1, "lottie"));
        assertTrue(lottie.isActive());
        // Home, and back
        start.top.pause().stop();
        assertFalse(lottie.isActive());
        start.top.restart().resume();
        assertTrue(lottie.isActive());

        start.openPage("path://bars/second.page.js", "{}");
        Ajx.getInstance().createView(shownPage(), new AjxDomNode(2, "ocrscan"));
        File images = new File(FileUtils2.getStorageDir(), "ocr");
        assertTrue(images.mkdirs() && new File(images, "1.jpg").createNewFile());
        // the page's JS goes back: the page closes
        ((Ajx3Page) ComponentRegistry.getDefaultKey()).ajxView.onJsBack(null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(images.exists());
    }
}
