package com.amap.sctx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.amap.sctx.driver.DriverRouteController;
import com.amap.sctx.driver.params.RouteParams;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DriverRouteManagerTest {
    private DriverRouteManager manager;

    @After
    public void tearDown() {
        if (manager != null) {
            manager.destroy();
        }
    }

    @Test
    public void theNaviPageSettingsReachTheDriverController() throws Exception {
        // Nothing agreed to the privacy terms in this run (an earlier start in this JVM may have).
        SCTXConfig.updatePrivacyAgree(RuntimeEnvironment.getApplication(), false);
        final boolean[] privacy = {true};
        manager = new DriverRouteManager(RuntimeEnvironment.getApplication(), new RouteOverlayOptions(), null,
                agreed -> privacy[0] = agreed);
        assertFalse(privacy[0]);

        manager.setDriverPositionUploadInterval(20000);
        manager.setMultipleRouteNaviMode(false);
        manager.setAllowingClientChooseRouteEnable(true);
        manager.syncPassengerSelectedRouteWhileWaiting(true);
        manager.showRouteWhileWaitingPassenger(2);
        manager.setNaviType(1);

        Field field = DriverRouteManager.class.getDeclaredField("routeController");
        field.setAccessible(true);
        DriverRouteController controller = (DriverRouteController) field.get(manager);
        RouteParams params = DriverRouteController.getDriverParams(controller);
        // The location listener reads the upload interval from the overlay options.
        assertEquals(20000, controller.getRouteOverlayOptions().getIntervalUploadDriverPosition());
        assertFalse(params.multiRouteEnabled);
        assertTrue(params.passengerSelectRouteEnabled);
        assertTrue(params.allowPassengerSelectRoute);
        assertTrue(params.useSpecifiedRoute);
        assertEquals(2, params.index);
        assertEquals(1, params.naviType);
    }
}
