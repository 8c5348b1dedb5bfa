package com.talvovo.ajx3.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.AjxContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Ajx3SwitchTest {

    @Test
    public void pageSetsTheStateAndHearsUserToggles() {
        AjxContext page = (AjxContext) Ajx.getInstance().createContext(RuntimeEnvironment.getApplication(), "path://test/page.js");
        Ajx3Switch view = new Ajx3Switch(page);

        // set by the page: no event back
        view.setAttribute("on", "true", false, false, false, false);
        assertTrue(view.isChecked());
        view.toggle();
        assertTrue(page.events.isEmpty());

        // once the page listens, a user toggle writes "on" back and raises "switch"
        view.setAttribute("switch", "1", false, false, false, false);
        view.toggle();
        assertTrue(view.isChecked());
        assertEquals(1, page.events.size());
        assertEquals("switch", page.events.get(0).eventName);
        assertEquals(Boolean.TRUE, view.getAttribute("on"));

        view.setAttribute("on", Boolean.FALSE, false, false, false, false);
        assertFalse(view.isChecked());
        assertEquals(1, page.events.size());
    }
}
