package com.amap.api.col.gather;

/**
 * 注释: 记录组件是否已启用以及启用类型（司乘同显入口初始化时调用）
 */
public final class uj {
    private static volatile boolean enabled = false;
    private static volatile int type = -1;

    private uj() {
    }

    public static void a(boolean enable, int componentType) {
        enabled = enable;
        type = componentType;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static int getType() {
        return type;
    }
}
