package com.amap.api.col.gather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.amap.location.support.icecream.IcecreamHostUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParamCollectorTest {

    @Test
    public void hostParamsAreBufferedUpToTheLimitAndEncoded() {
        GatherTestPlatform.install();
        CollectorConfig config = new CollectorConfig();
        config.type = 17;
        config.maxCount = 2;
        ParamCollector collector = new ParamCollector(null, config);
        collector.start();
        try {
            IcecreamHostUtils.sendParam("{\"poscol_cmd\":0,\"poscol_naviid\":\"n1\"}");
            GatherTestPlatform.runPending();
            IcecreamHostUtils.sendParam("{\"poscol_naviid\":\"no-command\"}");
            GatherTestPlatform.runPending();
            IcecreamHostUtils.sendParam("{\"poscol_cmd\":0,\"poscol_naviid\":\"\"}");
            GatherTestPlatform.runPending();
            IcecreamHostUtils.sendParam("{\"poscol_cmd\":1,\"poscol_naviid\":\"n2\"}");
            GatherTestPlatform.runPending();
            IcecreamHostUtils.sendParam("{\"poscol_cmd\":1,\"poscol_naviid\":\"n3\"}");
            GatherTestPlatform.runPending();

            // only ids with a command count, and the oldest falls out past maxCount
            assertEquals(2, collector.samples.size());
            assertEquals("n2", collector.samples.get(0).second);
            assertEquals("n3", collector.samples.get(1).second);
            assertEquals(1000L, collector.samples.get(0).wallTimeMillis);

            BufferBuilder builder = new BufferBuilder();
            assertTrue(collector.collectAndEncode(builder) > 0);
            assertEquals(0, collector.samples.size());
        } finally {
            collector.stop();
            GatherTestPlatform.uninstall();
        }
    }
}
