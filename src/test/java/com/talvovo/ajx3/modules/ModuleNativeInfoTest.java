package com.talvovo.ajx3.modules;

import static org.junit.Assert.assertEquals;

import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.talvovo.utils.MapSharePreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModuleNativeInfoTest {

    @Test
    public void privacyRecordCountsEachCollection() {
        Ajx.getInstance().registerModule(ModuleNativeInfo.class);
        IAjxContext page = Ajx.getInstance().createContext(RuntimeEnvironment.getApplication(), "path://test/page.js");

        Ajx.getInstance().invokeMethod(page, "data", "privacyRecord", "imeiCode");
        Ajx.getInstance().invokeMethod(page, "data", "privacyRecord", "imeiCode");

        MapSharePreference store = new MapSharePreference(MapSharePreference.SharePreferenceName.save_privacy_data);
        assertEquals(2, store.getIntValue("imeiCode", 0));
        assertEquals(0, store.getIntValue("macAddress", 0));
    }
}
