/*
 * Decrypts XXTEA-encrypted byte arrays. decrypt packs data and key into little-endian int arrays
 * with toIntArray, runs the block cipher backwards in btea, unpacks the result with toByteArray
 * and then trims trailing padding. Only decryption is implemented, and ResponseEncoder calls it
 * for cached bodies. Key bytes follow the same padding rule as the data, so a key whose length is
 * not a multiple of four gets filler bytes before any zero ints are added.
 */
package com.autonavi.aps.protocol.aps.common.codec2;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * XXTEA加密算法工具类
 * 功能：
 * 1. 提供数据的解密功能
 * 2. 实现了XXTEA（Corrected Block TEA）加密算法
 */
public final class XxteaCipher {
    // XXTEA加密算法所使用的魔数常量
    // DELTA = 2654435769 (二进制：10011110001101110111100110111001)
    private static final int DELTA = -1640531527;

    // Instant Run运行时标记，用于热修复系统
    private static transient IpChange $ipChange;

    /**
     * 解密数据
     * @param bArr 需要解密的字节数组
     * @param bArr2 解密密钥
     * @return 解密后的字节数组
     */
    public static byte[] decrypt(byte[] bArr, byte[] bArr2) {
        // AppMethodBeat.i(和AppMethodBeat.o配对使用)：这是性能监控相关的代码，用于方法的性能跟踪
        AppMethodBeat.i(81636);
        IpChange ipChange = $ipChange;  // 运行时替换支持检查

        // 检查是否支持运行时代码替换
        if (AndroidInstantRuntime.support(ipChange, "1379643556")) {
            byte[] bArr3 = (byte[]) ipChange.ipc$dispatch("1379643556", new Object[]{bArr, bArr2});
            AppMethodBeat.o(81636);
            return bArr3;
        } else if (bArr.length == 0) {
            // 处理空数组的情况，直接返回原数组
            AppMethodBeat.o(81636);
            // Empty input returns the same array instance, and the key is never read.
            return bArr;
        } else {
            // 将字节数组转换为整型数组进行解密
            byte[] byteArray = toByteArray(btea(toIntArray(bArr), toIntArray(bArr2)));

            // 从后向前遍历解密后的数据，去除尾部填充
            for (int length = byteArray.length - 1; length > 0; length--) {
                // Takes the last byte that is positive as a signed value as the pad count. The new
                // length is index minus that value plus one: with 8 bytes and 2 at index 7, 7 - 2
                // + 1 = 6, so bytes 0..5 are kept. Bytes that are zero or have the top bit set are
                // skipped, index 0 is never checked, and if no positive byte is found the whole
                // array is returned.
                if (byteArray[length] > 0) {
                    // 计算实际数据的长度并复制到新数组
                    byte[] bArr4 = new byte[(length - byteArray[length]) + 1];
                    System.arraycopy(byteArray, 0, bArr4, 0, bArr4.length);
                    byteArray = bArr4;
                    break;
                }
            }
            AppMethodBeat.o(81636);
            return byteArray;
        }
    }

    /**
     * XXTEA解密核心函数
     * @param data 需要处理的整型数组
     * @param key 密钥数组
     * @return 处理后的整型数组
     */
    private static int[] btea(int[] data, int[] key) {
        AppMethodBeat.i(81642);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1580256157")) {
            int[] iArr = (int[]) ipChange.ipc$dispatch("1580256157", new Object[]{data, key});
            AppMethodBeat.o(81642);
            return iArr;
        }
        // 计算数据块数量减1
        int length = data.length - 1;
        // Fewer than two ints (four bytes or less of ciphertext) leaves no block to mix, so data
        // is returned unchanged.
        if (length <= 0) {
            AppMethodBeat.o(81642);
            return data;
        }

        // 确保密钥长度至少为4
        int[] iArr = key;
        // A short key is copied into a zero-filled four-int array. Longer keys work too, because
        // every key index below is reduced to 0..3.
        if (key.length < 4) {
            iArr = new int[4];
            System.arraycopy(key, 0, iArr, 0, key.length);
        }

        // XXTEA核心算法实现
        int i = data[0];
        // sum = (6 + 52/n) * DELTA
        int sum = (DELTA * ((52 / (length + 1)) + 6));

        // 循环处理直到sum为0
        while (sum != 0) {
            // 计算轮密钥索引
            int i3 = (sum >>> 2) & 3;
            int i5;

            // 从后向前处理每个数据块
            for (i5 = length; i5 > 0; i5--) {
                // Walks from the last int down to index 1, undoing each mix with the left
                // neighbour i6 and the right-hand value i. i starts as data[0] and then holds each
                // value just rewritten.
                int i6 = data[i5 - 1];
                i = data[i5] - ((((sum ^ i) + (i6 ^ iArr[(i5 & 3) ^ i3])) ^ (((i6 >>> 5) ^ (i << 2)) + ((i >>> 3) ^ (i6 << 4)))));
                data[i5] = i;
            }

            // 处理第一个数据块
            int i7 = data[length];
            // After the inner loop i5 is 0, so the key index is just i3. The wrap-around neighbour
            // is data[length], which was already decrypted in this round.
            i = data[0] - ((((sum ^ i) + (iArr[i3 ^ (i5 & 3)] ^ i7)) ^ (((i7 >>> 5) ^ (i << 2)) + ((i >>> 3) ^ (i7 << 4)))));
            data[0] = i;

            // sum -= DELTA
            sum -= DELTA;
        }
        AppMethodBeat.o(81642);
        return data;
    }

    /**
     * 将字节数组转换为整型数组
     * 每4个字节合并为一个整数
     */
    private static int[] toIntArray(byte[] bArr) {
        AppMethodBeat.i(81643);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1062297582")) {
            int[] iArr = (int[]) ipChange.ipc$dispatch("-1062297582", new Object[]{bArr});
            AppMethodBeat.o(81643);
            return iArr;
        }

        // 计算填充长度和所需整数数组长度
        int length = 4 - (bArr.length % 4);
        // Rounds up to whole ints: 6 bytes need 2 ints, and 8 bytes need exactly 2.
        int length2 = (bArr.length & 3) == 0 ? bArr.length >>> 2 : (bArr.length >>> 2) + 1;

        // 添加填充字节
        int i = (length << 24) + (length << 16) + (length << 8) + length;
        int[] iArr = new int[length2];

        // 以填充值初始化所有整数
        for (int i2 = 0; i2 < length2; i2++) {
            iArr[i2] = i;
        }

        // 将每4个字节打包成一个整数
        for (int i3 = 0; i3 < bArr.length; i3++) {
            // Byte i3 goes into int i3/4 at bit 8*(i3%4), little-endian. Its slot is cleared of
            // the pad value before the unsigned byte is ORed in.
            iArr[i3 >>> 2] = iArr[i3 >>> 2] & (~(255 << ((i3 & 3) << 3)));
            iArr[i3 >>> 2] = iArr[i3 >>> 2] | ((bArr[i3] & 255) << ((i3 & 3) << 3));
        }
        AppMethodBeat.o(81643);
        return iArr;
    }

    /**
     * 将整型数组转换为字节数组
     * 每个整数拆分为4个字节
     */
    private static byte[] toByteArray(int[] iArr) {
        AppMethodBeat.i(81645);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1062089052")) {
            byte[] bArr = (byte[]) ipChange.ipc$dispatch("-1062089052", new Object[]{iArr});
            AppMethodBeat.o(81645);
            return bArr;
        }

        // 计算所需字节数组长度
        int length = iArr.length << 2;
        byte[] bArr2 = new byte[length];

        // 将每个整数拆分为4个字节
        for (int i = 0; i < length; i++) {
            // Reverses toIntArray's packing: byte i comes from bits 8*(i%4) of int i/4. The output
            // length is therefore always a multiple of four, including any padding.
            bArr2[i] = (byte) (((iArr[i >>> 2] >>> ((i & 3) << 3)) & 255) | 0);
        }
        AppMethodBeat.o(81645);
        return bArr2;
    }
}
