package com.amap.api.col.gather;

import org.json.JSONObject;

/**
 * 周期调度策略（ice_gather.stgy），供 {@link GatherManager2} 创建各采集任务
 *
 * taskMask 的每一位创建一种任务，enabledMask 的同一位决定该任务是否参与判断是否采集。
 */
public final class GatherConfig {

    /** 大于 0 时由 GatherManager2 按任务状态调度采集 */
    public int period;
    public int taskMask;
    public int enabledMask;
    /** 所有任务不再满足后延迟停止采集的时间(毫秒) */
    public int delayTime;

    /** 基站任务：超时时间与目标状态 */
    public int cellTime;
    public int cellDistance;
    /** wifi 任务的目标状态 */
    public int wifiInterval;
    /** GPS 任务：是否按区域列表加载，以及区域 */
    public boolean gpsTime;
    public AreaInfo gpsDistance;
    /** 定时任务：速度变化阈值与速度阈值 */
    public float timerTime;
    public float timerDistance;
    /** 网络定位任务：场景与最低置信度 */
    public int networkTime;
    public int networkDistance;
    /** 蓝牙任务的配置 */
    public PlainItem bluetoothInterval = new PlainItem();

    public GatherConfig(JSONObject json) {
        period = json.optInt("period", period);
        taskMask = json.optInt("task", taskMask);
        enabledMask = json.optInt("enable", enabledMask);
        delayTime = json.optInt("delay", delayTime);
        cellTime = json.optInt("cell_time", cellTime);
        cellDistance = json.optInt("cell_state", cellDistance);
        wifiInterval = json.optInt("wifi_state", wifiInterval);
        gpsTime = json.optBoolean("gps_list", gpsTime);
        String area = json.optString("gps_area", "");
        gpsDistance = area.length() > 0 ? AreaInfo.parse(area) : null;
        timerTime = (float) json.optDouble("timer_delta", timerTime);
        timerDistance = (float) json.optDouble("timer_speed", timerDistance);
        networkTime = json.optInt("nl_scene", networkTime);
        networkDistance = json.optInt("nl_confidence", networkDistance);
        bluetoothInterval.interval = json.optLong("bt_interval", bluetoothInterval.interval);
        bluetoothInterval.deviceType = json.optInt("bt_device", bluetoothInterval.deviceType);
    }
}
