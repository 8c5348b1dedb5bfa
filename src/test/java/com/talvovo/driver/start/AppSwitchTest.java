package com.talvovo.driver.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.sdk.AjxDelegate;
import com.mitezo.activity.NewMapActivity;
import com.talvovo.ajx3.Ajx3Page;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AppLifecycleLogger;
import unnamed.ComponentRegistry;
import unnamed.SchemeConfig;
import unnamed.WingAppHelper;

/**
 * The driver presses Home after the start, and the JS service then opens a page.
 * The app counts its activities' resumes and pauses in statics, which other tests' starts leave
 * with the map activity resumed, so this runs in a sandbox of its own (the package holds no class).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.talvovo.driver.start.appswitch")
public class AppSwitchTest {

    /** The README's start, then Home: Android pauses and stops the map activity. */
    private static AppStart startAndPressHome() {
        AppStart start = new AppStart();
        start.run();
        start.top.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        return start;
    }

    @Test
    public void homeSendsThePagesToTheBackgroundAndANewPageBringsTheAppToTheFront() {
        startAndPressHome();
        List<String[]> posted = Ajx.getInstance().getPostedMessages();
        assertArrayEquals(new String[]{"appSwitch", "enterBackground"}, posted.get(posted.size() - 1));

        // the JS service opens a page while the app is in the background
        String next = "path://ajx_bundle_YYDriver/src/pages/order/Order.page.js";
        AjxDelegate.getInstance().getListener().onJsServiceOpenPage(0, next, null, "{}", null, null, null, null, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent front = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewMapActivity.class.getName(), front.getComponent().getClassName());
        assertEquals(next, front.getStringExtra("intent_background_ajx_uri"));
    }

    @Test
    public void aPageReplacedInTheBackgroundIsTheOneTheJsGoesBackTo() {
        AppStart start = startAndPressHome();
        // in the background the JS service opens a page, then another that takes its place
        String replaced = "path://bars/x.page.js";
        String shown = "path://bars/y.page.js";
        for (String url : new String[]{replaced, shown}) {
            AjxDelegate.getInstance().getListener().onJsServiceOpenPage(0, url, null, "{\"noBackToFront\":\"1\"}", null, null, null, null, 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
        start.top.restart().resume();
        start.openPage("path://bars/z.page.js", "{}");
        int pages = ComponentRegistry.getAllItems().size();

        ((Ajx3Page) ComponentRegistry.getDefaultKey()).ajxView.onJsBack("{}", SchemeConfig.ajxPagePrefix + Uri.encode(shown));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(pages - 1, ComponentRegistry.getAllItems().size());
        assertEquals(shown, ((Ajx3Page) ComponentRegistry.getDefaultKey()).getUrl());
    }

    @Test
    public void homeTellsTheLifecycleHandlerPausedAndComingBackTellsItResumed() {
        AppStart start = new AppStart();
        start.run();
        final List<String> heard = new ArrayList<>();
        WingAppHelper.getInstance();
        WingAppHelper.lifecycleHandler = new AppLifecycleLogger() {
            @Override
            public void onActivityResumed(Activity activity) {
                heard.add("resumed");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                heard.add("paused");
            }
        };
        start.top.pause().stop();
        start.top.restart();
        assertEquals(Arrays.asList("paused", "resumed"), heard);
    }
}
