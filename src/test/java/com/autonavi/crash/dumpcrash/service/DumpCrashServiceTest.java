package com.autonavi.crash.dumpcrash.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DumpCrashServiceTest {

    @Test
    public void stopsAtOnceWhenStartedWithoutCrashDirsOrUploadConfig() {
        DumpCrashService service = Robolectric.buildService(DumpCrashService.class).create().get();

        int result = service.onStartCommand(new Intent(), 0, 7);

        assertEquals(Service.START_NOT_STICKY, result);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
