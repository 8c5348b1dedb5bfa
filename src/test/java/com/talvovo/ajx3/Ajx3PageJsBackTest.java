package com.talvovo.ajx3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.talvovo.driver.start.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ComponentRegistry;
import unnamed.SchemeConfig;

/** A page's JS going back, as the engine reports it to the page's view, closes the page or returns to a target. */
@RunWith(RobolectricTestRunner.class)
public class Ajx3PageJsBackTest {

    private static void jsBack(Object result, String target) {
        ((Ajx3Page) ComponentRegistry.getDefaultKey()).ajxView.onJsBack(result, target);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void jsBackClosesThePageOrReturnsToItsTarget() {
        AppStart start = new AppStart();
        start.run();
        start.openPage("path://bars/second.page.js", "{}");
        assertEquals(2, ComponentRegistry.getAllItems().size());

        jsBack("{\"plate\":\"ZheA-1\"}", null);
        assertEquals(1, ComponentRegistry.getAllItems().size());

        start.openPage("path://bars/second.page.js", "{}");
        start.openPage("path://bars/third.page.js", "{}");
        start.openPage("path://bars/fourth.page.js", "{}");
        assertEquals(4, ComponentRegistry.getAllItems().size());

        jsBack("{\"id\":7}", SchemeConfig.ajxPagePrefix + Uri.encode("path://bars/second.page.js"));
        assertEquals(2, ComponentRegistry.getAllItems().size());
        assertEquals("path://bars/second.page.js", ((Ajx3Page) ComponentRegistry.getDefaultKey()).ajxView.getUrl());
    }

    @Test
    public void aTargetWithAStrayPercentFindsNoPageAndLeavesTheStack() {
        AppStart start = new AppStart();
        start.run();
        start.openPage("path://bars/second.page.js", "{}");

        jsBack("{}", SchemeConfig.ajxPagePrefix + "path://bars/100%.page.js");
        assertEquals(2, ComponentRegistry.getAllItems().size());
    }
}
