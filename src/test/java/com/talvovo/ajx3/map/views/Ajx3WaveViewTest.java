package com.talvovo.ajx3.map.views;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.IAjxContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Ajx3WaveViewTest {

    @Test
    public void switchAttributeStartsAndStopsTheWavesAndPagePauseResumes() {
        IAjxContext page = Ajx.getInstance().createContext(RuntimeEnvironment.getApplication(), "path://test/page.js");
        Ajx3WaveView view = new Ajx3WaveView(page);

        view.setAttribute("switch", "true", false, false, false, false);
        assertTrue(view.isDrawing());

        // A page stop pauses a running animation and the resume starts it again.
        view.onPageStop(false);
        assertFalse(view.isDrawing());
        view.onPageResume(false);
        assertTrue(view.isDrawing());

        view.setAttribute("switch", Boolean.FALSE, false, false, false, false);
        assertFalse(view.isDrawing());
        // Stopped by the page itself, so a resume leaves it stopped.
        view.onPageResume(false);
        assertFalse(view.isDrawing());
    }
}
