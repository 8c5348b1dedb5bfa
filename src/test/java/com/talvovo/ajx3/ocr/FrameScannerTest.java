package com.talvovo.ajx3.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FrameScannerTest {
    private static final int W = 320;
    private static final int H = 240;

    /** A frame whose luminance is a fine checkerboard inside [x0,x1)x[y0,y1) and mid grey elsewhere. */
    private static byte[] frame(int x0, int y0, int x1, int y1, int grey) {
        byte[] nv21 = new byte[W * H * 3 / 2];
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                boolean inside = x >= x0 && x < x1 && y >= y0 && y < y1;
                int v = inside ? (((x / 2 + y / 2) % 2 == 0) ? 30 : 220) : grey;
                nv21[y * W + x] = (byte) v;
            }
        }
        return nv21;
    }

    @Test
    public void framesAreTold_validFar_orUnrecognisable() {
        FrameScanner scanner = new FrameScanner();
        float ratio = 0.75f; // same ratio as the frame: the whole frame is analysed
        assertEquals(FrameScanner.RESULT_VALID, scanner.scan(frame(0, 0, W, H, 128), W, H, ratio));
        // the document covers only a small part of the view: too far away
        assertEquals(FrameScanner.RESULT_FAR, scanner.scan(frame(120, 90, 200, 150, 128), W, H, ratio));
        // no detail at all, or too dark
        assertEquals(FrameScanner.RESULT_NONE, scanner.scan(frame(0, 0, 0, 0, 128), W, H, ratio));
        assertEquals(FrameScanner.RESULT_NONE, scanner.scan(frame(0, 0, 0, 0, 10), W, H, ratio));
        assertEquals(FrameScanner.RESULT_NONE, scanner.scan(new byte[10], W, H, ratio));
    }

    @Test
    public void captureAfterMaxValidCountInARowOnlyWhileEnabled() {
        int saved = FrameScanner.ocrMaxValidCount;
        try {
            FrameScanner.ocrMaxValidCount = 2;
            FrameScanner.reloadParams();
            FrameScanner scanner = new FrameScanner();
            assertFalse(scanner.shouldCapture(FrameScanner.RESULT_VALID));
            // a bad frame breaks the run
            assertFalse(scanner.shouldCapture(FrameScanner.RESULT_FAR));
            assertFalse(scanner.shouldCapture(FrameScanner.RESULT_VALID));
            assertTrue(scanner.shouldCapture(FrameScanner.RESULT_VALID));

            scanner.setEnabled(false);
            assertFalse(scanner.shouldCapture(FrameScanner.RESULT_VALID));
            assertFalse(scanner.shouldCapture(FrameScanner.RESULT_VALID));
        } finally {
            FrameScanner.ocrMaxValidCount = saved;
            FrameScanner.reloadParams();
        }
    }
}
