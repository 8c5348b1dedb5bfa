package com.amap.api.col.gather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.amap.location.support.icecream.IcecreamHostUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParamGatherTaskTest {

    @Test
    public void collectCommandsSwitchTheTaskAndTagTheSession() {
        final int[] changes = new int[1];
        ParamGatherTask task = startTask(changes);
        try {
            IcecreamHostUtils.sendParam("{\"poscol_cmd\":1,\"poscol_lowMode\":5,\"poscol_highMode\":2,\"poscol_naviid\":\"x\"}");
            GatherTestPlatform.runPending();
            assertTrue(task.isActive());
            assertEquals(1, changes[0]);
            // the tag the task sets is the one request ids carry
            assertEquals("500,8589934597,x", IceGatherConfig.tagPrefix);
            assertTrue(RequestIdGenerator.getSessionId().endsWith("_500,8589934597,x"));

            // command 3 only retags; command 2 stops the task
            IcecreamHostUtils.sendParam("{\"poscol_cmd\":3,\"poscol_naviid\":\"y\"}");
            GatherTestPlatform.runPending();
            assertTrue(task.isActive());
            assertEquals("500,0,y", IceGatherConfig.tagPrefix);
            IcecreamHostUtils.sendParam("{\"poscol_cmd\":2}");
            GatherTestPlatform.runPending();
            assertFalse(task.isActive());
            assertEquals(2, changes[0]);
        } finally {
            task.stop();
            GatherTestPlatform.uninstall();
            IceGatherConfig.tagPrefix = "";
        }
    }

    @Test
    public void aCollectCommandAfterTheTimeoutReportsTheTaskActiveAgain() {
        final int[] changes = new int[1];
        ParamGatherTask task = startTask(changes);
        try {
            IcecreamHostUtils.sendParam("{\"poscol_cmd\":1}");
            GatherTestPlatform.runPending();
            GatherTestPlatform.timePasses();                 // no command within the threshold
            GatherTestPlatform.runPending();
            assertFalse(task.isActive());
            assertEquals(2, changes[0]);
            IcecreamHostUtils.sendParam("{\"poscol_cmd\":1}");
            GatherTestPlatform.runPending();
            assertTrue(task.isActive());
            assertEquals(3, changes[0]);
        } finally {
            task.stop();
            GatherTestPlatform.uninstall();
            IceGatherConfig.tagPrefix = "";
        }
    }

    private static ParamGatherTask startTask(final int[] changes) {
        GatherTestPlatform.install();
        ParamGatherTask task = new ParamGatherTask(null, new GatherListener() {
            @Override
            public void onStateChanged() {
                changes[0]++;
            }
        });
        task.start();
        return task;
    }
}
