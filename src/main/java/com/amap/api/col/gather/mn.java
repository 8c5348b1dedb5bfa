package com.amap.api.col.gather;

/**
 * 导航功能开关
 */
public final class mn {

    /** 鹰眼图 */
    public static volatile boolean eagleMap = true;
    /** 自动昼夜切换与 TMC 未知路况单独配色 */
    public static volatile boolean autoDayNight = true;
    /** 导航引擎的额外日志 */
    public static volatile boolean engineLog = false;
    /** 超速脉冲效果 */
    public static volatile boolean overSpeedPulse = true;

    private mn() {
    }

    public static boolean b() {
        return eagleMap;
    }

    public static boolean d() {
        return autoDayNight;
    }

    public static boolean e() {
        return engineLog;
    }

    public static boolean f() {
        return overSpeedPulse;
    }
}
