/*
 * Wraps java.util.zip gzip streams to compress and decompress whole byte arrays in memory through
 * a 1024-byte buffer. It also provides a variable-length integer format over ByteBuffer whose
 * reader and writer must be used as a pair. In that format, seven-bit groups are written most
 * significant first, and the last byte, not the continuing ones, carries the 0x80 flag, so it does
 * not match protobuf varints. Nothing is kept between calls.
 */
package com.autonavi.aps.protocol.aps.common.codec2;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Gzip压缩编解码工具类
 * 提供数据的压缩、解压缩以及变长整数的读写功能
 */
public final class GzipCodec {
    // Instant Run运行时标记
    private static transient IpChange $ipChange;

    /**
     * 对字节数组进行Gzip压缩
     * @param bArr 待压缩的原始数据
     * @return 压缩后的数据
     */
    public static byte[] gzipCompress(byte[] bArr) throws IOException {
        AppMethodBeat.i(81601);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-276243569")) {
            byte[] bArr2 = (byte[]) ipChange.ipc$dispatch("-276243569", new Object[]{bArr});
            AppMethodBeat.o(81601);
            return bArr2;
        }
        byte[] bArr3 = new byte[1024];
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bArr);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
        while (true) {
            // Copies the input in chunks of up to 1024 bytes until the in-memory stream reports -1
            // at its end.
            int read = byteArrayInputStream.read(bArr3, 0, 1024);
            if (read == -1) {
                break;
            }
            gZIPOutputStream.write(bArr3, 0, read);
        }
        // Closing the gzip stream finishes the deflater and writes the gzip trailer. Calling
        // toByteArray before this would return incomplete data.
        gZIPOutputStream.close();
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        byteArrayOutputStream.close();
        byteArrayInputStream.close();
        AppMethodBeat.o(81601);
        return byteArray;
    }

    /**
     * 对字节数组进行Gzip解压缩
     * @param bArr 待解压的压缩数据
     * @return 解压后的原始数据
     */
    public static byte[] gzipDecompress(byte[] bArr) throws IOException {
        AppMethodBeat.i(81602);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "611260112")) {
            byte[] bArr2 = (byte[]) ipChange.ipc$dispatch("611260112", new Object[]{bArr});
            AppMethodBeat.o(81602);
            return bArr2;
        }
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bArr);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The GZIPInputStream constructor already reads the gzip header, so non-gzip input throws
        // IOException here. ResponseEncoder catches that and falls back to the raw bytes.
        GZIPInputStream gZIPInputStream = new GZIPInputStream(byteArrayInputStream);
        try {
            byte[] bArr3 = new byte[1024];
            while (true) {
                int read = gZIPInputStream.read(bArr3, 0, 1024);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(bArr3, 0, read);
            }
        } finally {
            // The finally block closes the gzip stream even when a corrupt body makes read throw,
            // and the exception still reaches the caller.
            gZIPInputStream.close();
        }
        byteArrayOutputStream.flush();
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        byteArrayOutputStream.close();
        byteArrayInputStream.close();
        AppMethodBeat.o(81602);
        return byteArray;
    }

    /**
     * 从ByteBuffer中读取变长整数
     * 变长整数使用可变字节数存储，每个字节的最高位表示是否为最后一个字节
     * @param byteBuffer 字节缓冲区
     * @return 读取到的整数值
     */
    public static int readVarint(ByteBuffer byteBuffer) {
        AppMethodBeat.i(81604);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1419409507")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("-1419409507", new Object[]{byteBuffer})).intValue();
            AppMethodBeat.o(81604);
            return intValue;
        }
        // 读取第一个字节，取低7位作为初始值
        byte b = byteBuffer.get();
        int i = b & 127;
        // 最高位为0说明还有后续字节，为1说明是最后一个字节
        while ((b & 128) == 0) {
            // 读取下一个字节，每次都要左移7位并与之前的结果进行或运算
            b = byteBuffer.get();
            // Earlier bits move up seven places per extra byte. Bytes 0x02, 0xAC give 2, then (2
            // << 7) | 44 = 300, and the loop ends because 0xAC has its top bit set. If the buffer
            // runs out before a flagged byte, ByteBuffer.get throws BufferUnderflowException.
            i = (i << 7) | (b & 127);
        }
        AppMethodBeat.o(81604);
        return i;
    }

    /**
     * 将整数以变长格式写入ByteBuffer
     * 每个字节只使用7位数据，最高位用于标识是否为最后一个字节
     * @param byteBuffer 目标字节缓冲区
     * @param i 要写入的整数
     */
    public static void writeVarint(ByteBuffer byteBuffer, int i) {
        AppMethodBeat.i(81607);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1051991911")) {
            ipChange.ipc$dispatch("-1051991911", new Object[]{byteBuffer, Integer.valueOf(i)});
            AppMethodBeat.o(81607);
            return;
        }
        // 临时缓冲区，最多8个字节
        byte[] bArr = new byte[8];
        // 从最后开始填充缓冲区
        int i2 = 7;
        // 每次取7位数据，直到剩余数据小于128
        while ((i & -128) != 0) {
            // The unsigned shift lets negative values terminate too. A 32-bit value needs at most
            // five seven-bit groups, so the eight-slot buffer is never overrun.
            bArr[i2] = (byte) (i & 127);
            i >>>= 7;
            i2--;
        }
        // 写入最后一个字节
        bArr[i2] = (byte) (i & 127);
        // 设置最后一个字节的最高位为1，用于结束标记
        bArr[7] = (byte) (bArr[7] | 0x80);
        // 将缓冲区中的有效数据写入ByteBuffer
        while (i2 <= 7) {
            // Copies from the most significant group at i2 through index 7. The buffer needs that
            // many bytes remaining, or put throws BufferOverflowException.
            byteBuffer.put(bArr[i2]);
            i2++;
        }
        AppMethodBeat.o(81607);
    }

    /**
     * 将byte转换为无符号int
     * @param b 原始byte值
     * @return 转换后的无符号int值
     */
    public static int toUnsignedByte(byte b) {
        AppMethodBeat.i(81608);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1385161096")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("1385161096", new Object[]{Byte.valueOf(b)})).intValue();
            AppMethodBeat.o(81608);
            return intValue;
        }
        AppMethodBeat.o(81608);
        // Masking keeps only the low eight bits: -1 becomes 255 and 127 stays 127.
        return b & 255;
    }
}
