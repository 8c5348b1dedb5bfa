package com.amap.api.col.gather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IceGatherConfigTest {

    @Test
    public void parsesItemsIntoTheirConfigTypes() throws Exception {
        JSONObject json = new JSONObject("{\"ice_gather\":{\"name\":\"t\",\"id\":190001,\"ver\":\"2\","
                + "\"stgy\":{\"period\":60,\"task\":5,\"bt_device\":3},"
                + "\"col\":[{\"type\":8,\"size\":5,\"signal\":1,\"sensor\":[{\"type\":1,\"frequecy\":50,\"event\":0,\"cache\":true}]},"
                + "{\"type\":4,\"nmea\":\"GGA,RMC\"},{\"type\":12,\"passive\":true},{\"type\":16,\"distance\":30},{\"type\":3}]}}");

        assertTrue(IceGatherConfig.parseConfig(json));

        assertEquals("ice_gather_t", IceGatherConfig.getGatherTag());
        assertEquals(60, IceGatherConfig.strategy.period);
        assertEquals(5, IceGatherConfig.strategy.taskMask);
        assertEquals(3, IceGatherConfig.strategy.bluetoothInterval.deviceType);
        assertEquals(5, IceGatherConfig.gatherItems.size());
        SensorConfig sensor = (SensorConfig) IceGatherConfig.gatherItems.get(0);
        assertEquals(5, sensor.maxCount);
        assertEquals(1, sensor.sourceType);
        assertEquals(20000, sensor.sensors.get(0).period);   // 50 Hz as a period in microseconds
        assertEquals("GGA,RMC", ((NmeaConfig) IceGatherConfig.gatherItems.get(1)).nmea);
        assertEquals(20, IceGatherConfig.gatherItems.get(1).maxCount);   // size defaults to 20
        assertTrue(((PassiveConfig) IceGatherConfig.gatherItems.get(2)).passive);
        assertEquals(30, ((DistanceItem) IceGatherConfig.gatherItems.get(3)).distance);
        assertEquals(CollectorConfig.class, IceGatherConfig.gatherItems.get(4).getClass());
    }

    @Test
    public void aSensorItemWithNoSensorsIsSkippedAndTheItemsAfterItStay() throws Exception {
        assertTrue(IceGatherConfig.parseConfig(new JSONObject("{\"ice_gather\":{\"name\":\"t\",\"id\":190001,\"ver\":\"2\","
                + "\"col\":[{\"type\":8,\"sensor\":[]},{\"type\":3}]}}")));
        assertEquals(1, IceGatherConfig.gatherItems.size());
        assertEquals(3, IceGatherConfig.gatherItems.get(0).type);
    }

    @Test
    public void missingRequiredKeyFailsAndNoSectionIsNotAConfig() throws Exception {
        assertFalse(IceGatherConfig.parseConfig(new JSONObject("{\"ice_gather\":{\"name\":\"t\"}}")));
        assertFalse(IceGatherConfig.parseConfig(new JSONObject("{\"other\":1}")));
    }
}
