package com.talvovo.driver.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.autonavi.minimap.ajx3.Ajx;
import com.mitezo.activity.NewMapActivity;
import com.mitezo.activity.SplashActivity;

import unnamed.PagePaths;

/** The start that the README's command runs: splash, agreement, permissions, then the map. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theSplashLeadsToTheMapActivityResumed() {
        AppStart start = new AppStart();
        List<Activity> reached = start.run();

        assertEquals(2, reached.size());
        assertEquals(SplashActivity.class, reached.get(0).getClass());
        assertEquals("destroyed", start.stateOf(reached.get(0)));
        assertEquals(NewMapActivity.class, reached.get(1).getClass());
        assertEquals("resumed", start.stateOf(reached.get(1)));
        // the driver build's pages come from its JS service, which the map activity starts
        assertTrue(Ajx.getInstance().isServiceRunning(PagePaths.servicePage));
        // that service's first page is routed by the app onto the map activity
        assertEquals(List.of(PagePaths.mainPage), AppStart.pagesOf(reached.get(1)));
    }
}
