package com.talvovo.driver.start;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talvovo.common.CloudConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CrashSdk;
import unnamed.PerformanceMonitor;

/**
 * The cloud performance config switched on: once the user agrees, the ANR capture is set up
 * (through the stubs' xcrash NativeHandler) and the A/B switch starts the heap monitor.
 */
@RunWith(RobolectricTestRunner.class)
public class HeapMonitorSwitchTest {

    @Before
    @After
    public void newProcess() {
        // performance monitoring and the crash SDK start once per process
        PerformanceMonitor.started = false;
        CrashSdk.initialized = false;
    }

    @Test
    public void oomEnableStartsTheHeapMonitorsLoop() {
        RuntimeEnvironment.getApplication().getSharedPreferences(CloudConfig.PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                .putString("performanceConfig", "{performanceEnable:1, anrConfig:{anrEnabled:1}, abTestInfo:{oomEnable:1},"
                        + " memoryMonitorConfig:{enableJavaLeak:1, maxSDKVersion:35}}").commit();
        new AppStart().run();

        // the monitor looks at the heap on its own loop thread
        assertTrue(Thread.getAllStackTraces().keySet().stream()
                .anyMatch(thread -> thread.getName().equals("koom-oom-monitor")));
    }
}
