package com.talvovo.ajx3.utils;

import static org.junit.Assert.assertTrue;

import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.sdk.AjxDelegate;
import com.talvovo.ajx3.modules.ModuleCommonLog;
import com.talvovo.ajx3.modules.ModulePageLife;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AjxInit;

@RunWith(RobolectricTestRunner.class)
public class ModuleWhiteListTest {

    @Test
    public void pagesReachTheLogAndLifeCircleModulesThroughTheDelegate() {
        // No class is registered with the engine: it asks the app's delegate listener, which
        // answers from the white list.
        AjxDelegate.getInstance().init(RuntimeEnvironment.getApplication(), null, AjxInit.delegateListener);
        IAjxContext page = Ajx.getInstance().createContext(RuntimeEnvironment.getApplication(), "path://test/log.js");

        Ajx.getInstance().invokeMethod(page, "ajx.log", "addLog", "order_arrive", "110000", "driver");
        assertTrue(Ajx.getInstance().getModuleIns(page, "ajx.log") instanceof ModuleCommonLog);
        assertTrue(Ajx.getInstance().getModuleIns(page, "lifecircle") instanceof ModulePageLife);
    }
}
