package com.talvovo.driver.start;

import com.amap.api.col.gather.LocationController;
import com.amap.api.navi.AMapNavi;
import com.amap.location.sdk.api.AutoNaviLocationService;
import com.amap.location.sdk.logging.CloudController;
import com.amap.location.support.handler.AmapHandlerThread;
import com.amap.location.tunnel.UpTunnel2;
import com.amap.location.uptunnel.UpTunnelManager;
import com.amap.sctx.location.LocationManager2;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

import unnamed.LocationProxy;
import unnamed.LocationTracker;
import unnamed.PrivacyDataStore;

/**
 * Robolectric runs all test classes in one process, with one copy of each static. Before each
 * test this drops what an earlier test left in those a start relies on, as a new process would
 * have none: the location SDK's hub with the service's thread, its cloud requester, its up-tunnel's
 * core with its thread (TraceTunnel, made once per class loader, makes no second one: a test that
 * watches the tunnel runs in a sandbox of its own), the app's and the route sharing's location
 * holders (their clients and last fixes), the app's location tracker, the privacy counter with
 * its store, the navi engine with its listeners and the crash handler that each start installs.
 * Registered in META-INF/services.
 */
public final class FreshProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            LocationController hub = (LocationController) take(LocationController.class, null, "instance");
            if (hub != null) {
                hub.thread.quit();
            }
            AmapHandlerThread work = (AmapHandlerThread) take(AutoNaviLocationService.class,
                    AutoNaviLocationService.getInstance(), "workThread");
            if (work != null) {
                work.quitThread();
            }
            take(CloudController.class, null, "requester");
            UpTunnel2 tunnel = (UpTunnel2) take(UpTunnelManager.class, null, "core");
            if (tunnel != null) {
                ((AmapHandlerThread) take(UpTunnel2.class, tunnel, "workThread")).quitThread();
            }
            take(LocationManager2.class, null, "instance");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        LocationProxy.getInstance().delegate = null;
        LocationTracker.getInstance().started = false;
        PrivacyDataStore.instance = null;
        AMapNavi.destroy();
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    private static Object take(Class<?> type, Object owner, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        Object value = field.get(owner);
        field.set(owner, null);
        return value;
    }
}
