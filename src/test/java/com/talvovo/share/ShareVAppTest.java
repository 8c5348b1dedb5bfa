package com.talvovo.share;

import static org.junit.Assert.assertTrue;

import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.talvovo.share.ajx.ModuleShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ModuleManager;

/**
 * The share virtual app makes the "share" module reachable from pages and tells the share bridge
 * of the app's start and resume.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareVAppTest {
    @Test
    public void backPressRegistersShareModuleAndLifecycleReachesTheBridge() {
        ShareVApp app = new ShareVApp();
        app.onBackPressed();
        IAjxContext context = Ajx.getInstance().createContext(RuntimeEnvironment.getApplication(), "share.js");
        assertTrue(Ajx.getInstance().getModuleIns(context, "share") instanceof ModuleShare);

        app.onStart();
        app.onPostResume();
        assertTrue(ModuleManager.getInstance().started);
        assertTrue(ModuleManager.getInstance().resumed);
    }
}
