/*
 * Small static helpers for the codec: null-or-empty checks for strings and byte arrays, a hex
 * parser and a six-byte combiner that both yield 48-bit values in a long, and bit packers that
 * fold small fields into one byte. No state is shared between calls. Every method first asks
 * AndroidInstantRuntime whether the call should be routed to ipChange.ipc$dispatch, and wraps its
 * work in an AppMethodBeat.i/o pair with the same id, so any new return path must call
 * AppMethodBeat.o before returning.
 */
package com.autonavi.aps.protocol.aps.common.codec2;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.nio.charset.Charset;

/**
 * 字节工具类，提供各种字节操作的辅助方法
 */
public final class BytesUtil {
    // UTF-8字符集
    private static final Charset UTF8;
    // Instant Run运行时标记
    private static transient IpChange $ipChange;

    static {
        AppMethodBeat.i(81532);
        UTF8 = Charset.forName("UTF-8");
        AppMethodBeat.o(81532);
    }

    /**
     * 检查字符串是否不为空
     */
    public static boolean isNotEmpty(String str) {
        AppMethodBeat.i(81523);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-820110831")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-820110831", new Object[]{str})).booleanValue();
            AppMethodBeat.o(81523);
            return booleanValue;
        }
        // Delegates to the private String overload, so null and "" both give false here.
        boolean isEmpty = isEmpty(str);
        AppMethodBeat.o(81523);
        return !isEmpty;
    }

    /**
     * 将十六进制字符串解析为long值
     * 分隔符':'和'|'会被跳过；只有当全部解析成功(48位)才返回正确结果，否则返回-1
     */
    public static long parseHex(String str) {
        long j;
        AppMethodBeat.i(81526);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1436800160")) {
            long longValue = ((Long) ipChange.ipc$dispatch("1436800160", new Object[]{str})).longValue();
            AppMethodBeat.o(81526);
            return longValue;
        } else if (isEmpty(str)) {
            AppMethodBeat.o(81526);
            return -1;
        } else {
            long j2 = 0;
            int i = 0;
            // Scans right to left so each digit lands 4 bits above the previous one. For
            // "00:11:22:33:44:55" the separators are skipped, twelve digits are read and the
            // result is 0x001122334455.
            for (int length = str.length() - 1; length >= 0; length--) {
                char charAt = str.charAt(length);
                if (charAt < '0' || charAt > '9') {
                    if (charAt >= 'a' && charAt <= 'f') {
                        j = (charAt - 'a') + 10;
                    } else if (charAt >= 'A' && charAt <= 'F') {
                        j = (charAt - 'A') + 10;
                    } else if (charAt != ':' && charAt != '|') {
                        AppMethodBeat.o(81526);
                        return -1;
                    } else {
                        // 跳过分隔符
                        continue;
                    }
                } else {
                    j = charAt - '0';
                }
                // j is a long, so shifting the twelfth digit up to bit 44 cannot overflow an int.
                j2 += j << i;
                i += 4;
            }
            // Exactly twelve digits must have been consumed. "1:2" (8 bits) and a thirteen-digit
            // string both return -1.
            if (i != 48) {
                AppMethodBeat.o(81526);
                return -1;
            }
            AppMethodBeat.o(81526);
            return j2;
        }
    }

    private static boolean isEmpty(String str) {
        AppMethodBeat.i(81522);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-601256113")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-601256113", new Object[]{str})).booleanValue();
            AppMethodBeat.o(81522);
            return booleanValue;
        } else if (str == null || str.isEmpty()) {
            AppMethodBeat.o(81522);
            return true;
        } else {
            AppMethodBeat.o(81522);
            return false;
        }
    }

    /**
     * 检查字节数组是否不为空
     */
    public static boolean isNotEmpty(byte[] bArr) {
        AppMethodBeat.i(81525);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1369027826")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-1369027826", new Object[]{bArr})).booleanValue();
            AppMethodBeat.o(81525);
            return booleanValue;
        }
        // Null and zero-length arrays both count as empty.
        boolean isEmpty = isEmpty(bArr);
        AppMethodBeat.o(81525);
        return !isEmpty;
    }

    private static boolean isEmpty(byte[] bArr) {
        AppMethodBeat.i(81524);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1311769524")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-1311769524", new Object[]{bArr})).booleanValue();
            AppMethodBeat.o(81524);
            return booleanValue;
        } else if (bArr == null || bArr.length == 0) {
            AppMethodBeat.o(81524);
            return true;
        } else {
            AppMethodBeat.o(81524);
            return false;
        }
    }

    /**
     * 打包单个字节
     */
    public static byte packByte(byte b) {
        AppMethodBeat.i(81527);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1291112955")) {
            byte byteValue = ((Byte) ipChange.ipc$dispatch("-1291112955", new Object[]{Byte.valueOf(b)})).byteValue();
            AppMethodBeat.o(81527);
            return byteValue;
        }
        AppMethodBeat.o(81527);
        // Shifts b up one bit and sets bit 0, then truncates to a byte. b = 3 gives 0b111 = 7, and
        // the top bit of b is lost in the cast.
        return (byte) (((b << 1) | 0) | 1);
    }

    /**
     * 打包字节和短整型
     */
    public static byte packByteWithShort(byte b, short s) {
        AppMethodBeat.i(81528);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1369756288")) {
            byte byteValue = ((Byte) ipChange.ipc$dispatch("-1369756288", new Object[]{Byte.valueOf(b), Short.valueOf(s)})).byteValue();
            AppMethodBeat.o(81528);
            return byteValue;
        }
        AppMethodBeat.o(81528);
        // s starts at bit 4, b at bit 1, and bit 0 is forced to 1. b = 1, s = 2 gives 0b100011 =
        // 35. Overlapping bits are ORed together, and anything above bit 7 is dropped by the cast.
        return (byte) (((b << 1) | ((s << 4) | 0)) | 1);
    }

    /**
     * 打包三个字节
     */
    public static byte packThreeBytes(byte b, byte b2, byte b3) {
        AppMethodBeat.i(81529);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "486744901")) {
            byte byteValue = ((Byte) ipChange.ipc$dispatch("486744901", new Object[]{Byte.valueOf(b), Byte.valueOf(b2), Byte.valueOf(b3)})).byteValue();
            AppMethodBeat.o(81529);
            return byteValue;
        }
        AppMethodBeat.o(81529);
        // b goes in from bit 2, b2 from bit 1 and b3 at bit 0, with no masking. 1, 0, 1 gives
        // 0b101 = 5, so the three fields only stay apart when each input is 0 or 1.
        return (byte) ((((b << 2) | 0) | (b2 << 1)) | b3);
    }

    /**
     * 组合六个字节为一个长整型（大端序）
     */
    private static long combineSixBytes(byte b, byte b2, byte b3, byte b4, byte b5, byte b6) {
        AppMethodBeat.i(81531);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "830907191")) {
            long longValue = ((Long) ipChange.ipc$dispatch("830907191", new Object[]{Byte.valueOf(b), Byte.valueOf(b2), Byte.valueOf(b3), Byte.valueOf(b4), Byte.valueOf(b5), Byte.valueOf(b6)})).longValue();
            AppMethodBeat.o(81531);
            return longValue;
        }
        AppMethodBeat.o(81531);
        // Each byte is masked with 255 before shifting, so a negative byte does not sign-extend
        // into higher bits; b is the most significant. {0xFF,0,0,0,0,1} gives 0xFF0000000001,
        // which is non-negative and below 2^48.
        return ((((long) b2) & 255) << 32) | (0 | ((((long) b) & 255) << 40)) | ((((long) b3) & 255) << 24) | ((((long) b4) & 255) << 16) | ((((long) b5) & 255) << 8) | (((long) b6) & 255);
    }

    public static long combineSixBytes(byte[] bArr) {
        AppMethodBeat.i(81530);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1340398691")) {
            long longValue = ((Long) ipChange.ipc$dispatch("-1340398691", new Object[]{bArr})).longValue();
            AppMethodBeat.o(81530);
            return longValue;
        }
        // Reads indexes 0 to 5 only. An array shorter than six bytes throws
        // ArrayIndexOutOfBoundsException, and extra bytes are ignored.
        long combineSixBytes = combineSixBytes(bArr[0], bArr[1], bArr[2], bArr[3], bArr[4], bArr[5]);
        AppMethodBeat.o(81530);
        return combineSixBytes;
    }
}
