package com.talvovo.driver.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import aldelor.com.mitezo.business.wing.WingApplication;

import com.autonavi.minimap.ajx3.Ajx;
import com.mitezo.activity.NewMapActivity;
import com.mitezo.activity.SplashActivity;

import unnamed.DensityUtils;
import unnamed.NotificationGroup;
import unnamed.PagePaths;
import unnamed.PermissionRequester;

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
        // the page shown lets the delayed start-up tasks run on the main looper's idle: the last of
        // them makes the order notifications' group, after SpTransferInitializer cleared the old
        // preference files; the agreement is still on record
        NotificationManager notifications = reached.get(1).getSystemService(NotificationManager.class);
        assertNotNull(notifications.getNotificationChannelGroup(NotificationGroup.ROUTE.getGroupId()));
        assertTrue(PermissionRequester.isPrivacyAgreed());
    }

    @Test
    public void aDriverWhoAgreedAndAllowedOnlyLocationStillReachesTheMap() {
        Application app = RuntimeEnvironment.getApplication();
        // the agreement on record, as an older version kept it, and location allowed, the rest not
        app.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE).edit()
                .putBoolean("privacy_agreed_flag", true).commit();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // the process starts with that agreement on record
        ((WingApplication) app).initApplication();
        AppStart start = new AppStart();
        List<Activity> reached = start.run();

        assertEquals(2, reached.size());
        assertEquals(NewMapActivity.class, reached.get(1).getClass());
        assertEquals("resumed", start.stateOf(reached.get(1)));
    }

    @Test
    public void aLaterPageOfTheServiceIsShownOnTheMapActivity() {
        AppStart start = new AppStart();
        Activity map = start.run().get(1);
        String next = "path://ajx_bundle_YYDriver/src/pages/order/Order.page.js";

        start.openPage(next, "{}");

        assertEquals("resumed", start.stateOf(map));
        assertTrue(AppStart.pagesOf(map).contains(next));
    }

    @Test
    public void turningThePhoneKeepsTheMapActivityAndItsPage() {
        AppStart start = new AppStart();
        NewMapActivity map = (NewMapActivity) start.run().get(1);
        List<String> pages = AppStart.pagesOf(map);
        Configuration landscape = new Configuration(map.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;

        start.top.configurationChange(landscape);

        assertEquals("resumed", start.stateOf(map));
        assertEquals(pages, AppStart.pagesOf(map));
        // the map activity takes the change itself: landscape widens its permission panel's padding
        assertEquals(DensityUtils.dpToPx(map, 50.0f), map.permissionDescLayout.getPaddingLeft());
    }
}
