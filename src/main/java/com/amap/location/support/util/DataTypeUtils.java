package com.amap.location.support.util;

/**
 * long 与两个 int 之间的拆分和合并，用于只能传 int 的消息参数
 */
public class DataTypeUtils {

    /**
     * [0] 高 32 位，[1] 低 32 位
     */
    public static int[] parseInt(long value) {
        return new int[]{(int) (value >>> 32), (int) value};
    }

    public static long getLong(int high, int low) {
        return ((long) high << 32) | (low & 0xFFFFFFFFL);
    }
}
