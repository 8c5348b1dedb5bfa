package com.amap.location.sdk.discern;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.amap.location.api.define.VALocationResult;
import com.amap.location.device.ContextHolder;
import com.amap.location.handler.impl.LooperThreadManager;
import com.amap.location.handler.impl.LooperWrapper;
import com.amap.location.platform.PhonePlatformStatus;
import com.amap.location.storage.KeyValueStorerManager;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.GlobalStorageSync;
import com.amap.location.support.bean.location.AmapLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationDiscernTest {

    @Test
    public void mockLocationSettingIsFlaggedByTheConfiguredStage() {
        Application app = RuntimeEnvironment.getApplication();
        ContextHolder.setContext(app);
        AmapContext.setContext(app);
        AmapContext.setPlatformStatus(new PhonePlatformStatus());
        AmapContext.setHandlerThreadManager(new LooperThreadManager());
        AmapContext.setKeyValueStorerManager(new KeyValueStorerManager());
        AmapContext.setWorkLooper(new LooperWrapper(Looper.getMainLooper()));
        GlobalStorageSync.putString("VALoc", "{\"stagy\":\"21\"}");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, "1");

        AmapLocation location = new AmapLocation("gps", 0, 0);
        location.setLatitude(39.9);
        location.setLongitude(116.4);
        VALocationResult result = LocationDiscern.getInstance().discern(location, null);

        assertEquals(2, result.code);
        assertEquals(21, result.discernType);
        assertEquals(80, result.confidence);
        assertEquals(-2, LocationDiscern.getInstance().discern(null, null).code);
    }
}
