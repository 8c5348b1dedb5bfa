package com.talvovo.ajx3.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;

import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.AjxContext;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.ajx3.AjxCameraManager;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talvovo.ajx3.customqr.CustomQRView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import unnamed.QRFlashManager;

@RunWith(RobolectricTestRunner.class)
public class AjxQRViewTest {
    private static final int W = 480;
    private static final int H = 320;

    private AjxContext page;
    private AjxQRView view;

    @Before
    public void setUp() {
        AjxCameraManager.init(RuntimeEnvironment.getApplication());
        page = (AjxContext) Ajx.getInstance().createContext(RuntimeEnvironment.getApplication(), "path://test/scan.js");
        view = new AjxQRView(page);
        view.surfaceCreated(new SurfaceView(RuntimeEnvironment.getApplication()).getHolder());
    }

    private Camera startScan() {
        view.setAttribute("capture", "1", false, false, false, false);
        view.setAttribute("action", "startscan", false, false, false, false);
        Camera camera = AjxCameraManager.get().getCamera();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(W, H);
        camera.setParameters(parameters);
        return camera;
    }

    /** Feeds one preview frame and waits until the decode thread has answered on the main thread. */
    private void feed(Camera camera, byte[] frame, int expectedEvents, long timeoutMs) throws Exception {
        shadowOf(camera).invokePreviewCallback(frame);
        long end = System.currentTimeMillis() + timeoutMs;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        } while (page.events.size() < expectedEvents && System.currentTimeMillis() < end);
    }

    private static byte[] frame(String text) throws Exception {
        byte[] nv21 = new byte[W * H * 3 / 2];
        java.util.Arrays.fill(nv21, (byte) 0xFF);
        if (text != null) {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            for (int y = 0; y < 200; y++) {
                for (int x = 0; x < 200; x++) {
                    if (matrix.get(x, y)) {
                        nv21[(y + 60) * W + x + 140] = 0;
                    }
                }
            }
        }
        return nv21;
    }

    @Test
    public void scannedCodeIsSentToThePageAndScanningStops() throws Exception {
        Camera camera = startScan();
        assertTrue(shadowOf(camera).isPreviewing());

        feed(camera, frame("https://example.test/order/42"), 1, 5000);

        assertEquals(1, page.events.size());
        assertEquals("capture", page.events.get(0).eventName);
        assertEquals(2, page.events.get(0).params.readInt());
        assertEquals("content", page.events.get(0).params.readString());
        assertEquals("https://example.test/order/42", page.events.get(0).params.readString());
    }

    @Test
    public void frameWithoutCodeAsksForTheNextFrameAndStopScanReleasesTheCamera() throws Exception {
        Camera camera = startScan();

        feed(camera, frame(null), 1, 600);
        assertTrue(page.events.isEmpty());
        // the next frame is still decoded
        feed(camera, frame("second"), 1, 5000);
        assertEquals(1, page.events.size());

        view.setAttribute("action", "stopscan", false, false, false, false);
        assertTrue(shadowOf(camera).isReleased());
        assertNull(AjxCameraManager.get().getCamera());
        assertFalse(AjxCameraManager.get().isPreviewing());
    }

    @Test
    public void aReopenedScanPageKeepsItsFlashSwitchWhenTheOldViewLeaves() {
        CustomQRView old = new CustomQRView(page);
        // the scan page opened again: its view is made before the old one leaves the window
        new CustomQRView(page);
        old.onDetachedFromWindow();
        assertNotNull(QRFlashManager.getInstance().getFlashSwitchListener());
    }
}
