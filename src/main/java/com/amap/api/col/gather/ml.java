package com.amap.api.col.gather;

/**
 * 语音播报状态：f 为 true 时以宿主给出的 h 为准，否则以 SDK 自己的播报状态 i 为准
 */
public final class ml {
    /** 播报由宿主负责 */
    public static volatile boolean f = false;
    /** 宿主是否正在播报 */
    public static volatile boolean h = false;
    /** SDK 是否正在播报 */
    public static volatile boolean i = false;

    private ml() {
    }
}
