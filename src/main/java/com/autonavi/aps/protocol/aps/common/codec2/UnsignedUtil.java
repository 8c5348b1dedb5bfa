/*
 * Widens a signed short to an int holding its 16-bit unsigned value. Callers can then compare and
 * do arithmetic on 0 to 65535 without sign extension.
 */
package com.autonavi.aps.protocol.aps.common.codec2;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 无符号数据类型转换工具类
 * Java中没有无符号整数类型，此类用于处理数据转换时的无符号转换
 */
public final class UnsignedUtil {
    // Instant Run运行时标记
    private static transient IpChange $ipChange;

    /**
     * 将short类型转换为无符号int
     * @param s Java的short类型（有符号16位整数）
     * @return 转换后的无符号值（0-65535）
     * 
     * 转换原理：
     * 1. short是有符号的，范围是-32768到32767
     * 2. 通过位与运算(&)和掩码0xFFFF，将其转换为0-65535的无符号范围
     * 3. 例如：
     *    - short值1换成无符号后还是1
     *    - short值-1换成无符号后是65535（因为-1的二进制全1，转换后还是16个1，即FFFF）
     */
    public static int toUnsignedShort(short s) {
        AppMethodBeat.i(81617);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "575830807")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("575830807", new Object[]{Short.valueOf(s)})).intValue();
            AppMethodBeat.o(81617);
            return intValue;
        }
        // 0xFFFF是16位的二进制全1，与原始值进行按位与运算
        // 这样可以将负数转换为其在无符号数系统中的对应值
        AppMethodBeat.o(81617);
        // The short is promoted to a sign-extended int before the mask, and the mask clears the
        // upper 16 bits again: -32768 (0x8000) gives 32768.
        return 65535 & s;
    }
}
