package com.amap.location.sdk.status;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.amap.location.device.ContextHolder;
import com.amap.location.handler.impl.LooperThreadManager;
import com.amap.location.handler.impl.LooperWrapper;
import com.amap.location.platform.PhonePlatformStatus;
import com.amap.location.signal.SignalManagerImpl;
import com.amap.location.signal.impl.bluetooth.SignalProviderImpl;
import com.amap.location.signal.status.PhoneStatManager;
import com.amap.location.storage.KeyValueStorerManager;
import com.amap.location.support.AmapContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatusSchedulerTest {

    @Test
    public void startRightAfterStopListensAgain() {
        Application app = RuntimeEnvironment.getApplication();
        ContextHolder.setContext(app);
        AmapContext.setContext(app);
        AmapContext.setPlatformStatus(new PhonePlatformStatus());
        AmapContext.setHandlerThreadManager(new LooperThreadManager());
        AmapContext.setKeyValueStorerManager(new KeyValueStorerManager());
        AmapContext.setWorkLooper(new LooperWrapper(Looper.getMainLooper()));
        AmapContext.setSignalProvider(new SignalProviderImpl());
        AmapContext.setSignalManager(new SignalManagerImpl());
        PhoneStatManager phoneStat = (PhoneStatManager) AmapContext.getSignalManager().getPhoneStat();
        StatusScheduler scheduler = new StatusScheduler(Looper.getMainLooper());
        scheduler.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, phoneStat.getSize());

        scheduler.stop();
        scheduler.start();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, phoneStat.getSize());
    }
}
