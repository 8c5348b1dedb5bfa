package com.amap.api.col.gather;

import java.util.ArrayList;
import java.util.List;

/**
 * 传感器采集项（类型 8）的配置
 */
public class SensorConfig extends CollectorConfig {
    public List<SensorSpec> sensors = new ArrayList<>();
}
