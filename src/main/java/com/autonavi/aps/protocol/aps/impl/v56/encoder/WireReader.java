/*
 * Decodes protobuf-style wire data from a byte array held by reference: readTag yields the next
 * tag, the typed readers decode its value, and skipField steps over fields the caller does not
 * handle. Every read is bounded by bufferSize, which recomputeBufferSizeAfterLimit clips to
 * currentLimit while bufferSizeAfterLimit keeps the hidden remainder, so pushLimit and popLimit
 * can narrow and restore the readable region for nested messages. lastTag keeps the last tag read
 * so callers can check how a message ended. Every method brackets its body with AppMethodBeat.i
 * and AppMethodBeat.o and calls o before every return or throw. Each method first forwards to
 * ipc$dispatch when AndroidInstantRuntime.support accepts its key.
 */
package com.autonavi.aps.protocol.aps.impl.v56.encoder;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class WireReader {
    private static transient IpChange $ipChange;
    /**
     * Nesting level, raised by WireMessage.enterNestedLimit and lowered by exitNestedLimit, and
     * compared against recursionLimit.
     */
    public int depth;
    public int sizeLimit;
    public int recursionLimit;
    /**
     * Stored by reference and not copied, so the caller's array is read directly and later changes
     * to it are seen.
     */
    private final byte[] buffer;
    /**
     * Index of the next byte to read; advanced only after a value has been fully checked or
     * decoded.
     */
    private int bufferPos;
    /**
     * Stays 0 in this class, so positions double as byte counts from the start of the array.
     */
    private int bufferStart;
    /**
     * Exclusive end of the readable bytes: the data length clipped to currentLimit.
     */
    private int bufferSize;
    /**
     * Bytes past currentLimit that are hidden from bufferSize; each recompute adds them back
     * first, so bufferSize plus this value stays the full data length.
     */
    private int bufferSizeAfterLimit;
    /**
     * Absolute position where the current, possibly nested, message ends; Integer.MAX_VALUE means
     * no limit.
     */
    private int currentLimit;
    /**
     * Read only by skipVarint, to choose between the unchecked and the checked skipping loop.
     */
    private int bufferEnd;
    /**
     * Last value returned by readTag, 0 when the end was reached; skipField and
     * WireMessage.exitNestedLimit compare it with an expected tag.
     */
    private int lastTag;

    /**
     * Treats offset as the readable length: bufferSize = offset allows indexes 0 to offset-1. No
     * limit is pushed here; createInstance does that.
     */
    private WireReader(byte[] buffer, int offset) {
        AppMethodBeat.i(82132);
        this.currentLimit = Integer.MAX_VALUE;
        this.sizeLimit = Integer.MAX_VALUE;
        this.recursionLimit = 100;
        this.buffer = buffer;
        this.bufferSize = 0 + offset;
        this.bufferPos = 0;
        this.bufferStart = 0;
        AppMethodBeat.o(82132);
    }

    public static WireReader newInstance(byte[] buffer, int offset) {
        AppMethodBeat.i(82133);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-255166064")) {
            WireReader wireReader = (WireReader) ipChange.ipc$dispatch("-255166064", new Object[]{buffer, Integer.valueOf(offset)});
            AppMethodBeat.o(82133);
            return wireReader;
        }
        // Construction and the first pushLimit both happen in createInstance.
        WireReader createInstance = createInstance(buffer, offset);
        AppMethodBeat.o(82133);
        return createInstance;
    }

    private static WireReader createInstance(byte[] buffer, int offset) {
        AppMethodBeat.i(82134);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-495706193")) {
            WireReader wireReader = (WireReader) ipChange.ipc$dispatch("-495706193", new Object[]{buffer, Integer.valueOf(offset)});
            AppMethodBeat.o(82134);
            return wireReader;
        }
        WireReader wireReader2 = new WireReader(buffer, offset);
        try {
            // The first pushLimit sets currentLimit to offset, e.g. offset 50 gives currentLimit
            // 50 and bufferSize 50. A negative offset makes pushLimit throw IOException, which is
            // rethrown below as IllegalArgumentException.
            wireReader2.pushLimit(offset);
            AppMethodBeat.o(82134);
            return wireReader2;
        } catch (IOException e) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException(e);
            AppMethodBeat.o(82134);
            throw illegalArgumentException;
        }
    }

    private static int getTagWireType(int tag) {
        AppMethodBeat.i(82131);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-660394598")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("-660394598", new Object[]{Integer.valueOf(tag)})).intValue();
            AppMethodBeat.o(82131);
            return intValue;
        }
        // The low three bits of the tag, e.g. tag 18 (0x12) gives wire type 2.
        int i = tag & 7;
        AppMethodBeat.o(82131);
        return i;
    }

    // Number of bytes consumed from the start of the buffer.
    private int getBytesUntilLimit() {
        AppMethodBeat.i(82137);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "948676266")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("948676266", new Object[]{this})).intValue();
            AppMethodBeat.o(82137);
            return intValue;
        }
        // Because bufferStart is 0 this equals bufferPos; pushLimit adds it to turn a relative
        // length into an absolute limit.
        int i = this.bufferPos - this.bufferStart;
        AppMethodBeat.o(82137);
        return i;
    }

    /**
     * Restores the hidden tail first, then clips bufferSize back to currentLimit. Example: data
     * length 50 at position 10, pushLimit(20) sets currentLimit 30, so bufferSize 50 exceeds 30,
     * the tail becomes 20 and bufferSize becomes 30. popLimit(50) then brings bufferSize back to
     * 50 and the tail to 0.
     */
    private void recomputeBufferSizeAfterLimit() {
        AppMethodBeat.i(82138);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "948706070")) {
            ipChange.ipc$dispatch("948706070", new Object[]{this});
            AppMethodBeat.o(82138);
            return;
        }
        this.bufferSize += this.bufferSizeAfterLimit;
        int i = this.bufferSize;
        int i2 = i - this.bufferStart;
        int i3 = this.currentLimit;
        if (i2 > i3) {
            this.bufferSizeAfterLimit = i2 - i3;
            this.bufferSize = i - this.bufferSizeAfterLimit;
            AppMethodBeat.o(82138);
            return;
        }
        this.bufferSizeAfterLimit = 0;
        AppMethodBeat.o(82138);
    }

    /**
     * Reads one byte at a time through readRawByte, so running past bufferSize throws 'length
     * error'. The shifts 0, 7, ..., 63 allow ten bytes, and a tenth byte with its high bit still
     * set throws 'malformed varint'. Example: bytes 0xAC 0x02 give 0x2C | (2 << 7) = 300.
     */
    private long readRawVarint64SlowPath() {
        AppMethodBeat.i(82144);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "948735849")) {
            long longValue = ((Long) ipChange.ipc$dispatch("948735849", new Object[]{this})).longValue();
            AppMethodBeat.o(82144);
            return longValue;
        }
        long j = 0;
        for (int i = 0; i < 64; i += 7) {
            byte b = readRawByte();
            j |= ((long) (b & 127)) << i;
            if ((b & 128) == 0) {
                AppMethodBeat.o(82144);
                return j;
            }
        }
        RuntimeException runtimeException = new RuntimeException("malformed varint");
        AppMethodBeat.o(82144);
        throw runtimeException;
    }

    private byte readRawByte() {
        AppMethodBeat.i(82145);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "948765632")) {
            byte byteValue = ((Byte) ipChange.ipc$dispatch("948765632", new Object[]{this})).byteValue();
            AppMethodBeat.o(82145);
            return byteValue;
        }
        int i = this.bufferPos;
        // Stops at bufferSize, which also keeps reads inside the current nested limit.
        if (i != this.bufferSize) {
            byte[] bArr = this.buffer;
            this.bufferPos = i + 1;
            byte b = bArr[i];
            AppMethodBeat.o(82145);
            return b;
        }
        RuntimeException runtimeException = new RuntimeException("length error");
        AppMethodBeat.o(82145);
        throw runtimeException;
    }

    /**
     * bufferSize is clipped to currentLimit, so this is also true at the end of a nested message;
     * that is how readTag returns 0 there.
     */
    private boolean isAtEnd() {
        AppMethodBeat.i(82146);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "948795447")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("948795447", new Object[]{this})).booleanValue();
            AppMethodBeat.o(82146);
            return booleanValue;
        }
        boolean z = this.bufferPos == this.bufferSize;
        AppMethodBeat.o(82146);
        return z;
    }

    // Decodes the varint inline when at least ten bytes remain, else falls back to the byte-by-byte reader.
    private long readRawVarint64() {
        long j;
        AppMethodBeat.i(82157);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "948825222")) {
            long longValue = ((Long) ipChange.ipc$dispatch("948825222", new Object[]{this})).longValue();
            AppMethodBeat.o(82157);
            return longValue;
        }
        int i = this.bufferPos;
        int i2 = this.bufferSize;
        // Empty input falls through to the slow path, which throws 'length error'.
        if (i2 != i) {
            byte[] bArr = this.buffer;
            int i3 = i + 1;
            byte b = bArr[i];
            // A non-negative first byte has its continuation bit clear and is the whole value.
            if (b >= 0) {
                this.bufferPos = i3;
                long j2 = (long) b;
                AppMethodBeat.o(82157);
                return j2;
            } else if (i2 - i3 >= 9) {
                int i4 = i3 + 1;
                // Each step XORs the next byte, sign-extended and shifted, into the running value.
                // Its sign, which alternates in meaning from step to step, shows whether the byte
                // just added ended the varint, and the XOR constant cancels the earlier
                // continuation bits and sign extension. Example: 0xAC 0x02 gives (2 << 7) ^ -84 =
                // 0xFFFFFEAC, which is negative, and ^ -128 yields 0x12C = 300.
                int i5 = (bArr[i3] << 7) ^ b;
                if (i5 < 0) {
                    j = (long) (i5 ^ -128);
                } else {
                    int i6 = i4 + 1;
                    int i7 = (bArr[i4] << 14) ^ i5;
                    if (i7 >= 0) {
                        j = (long) (i7 ^ 16256);
                        i4 = i6;
                    } else {
                        i4 = i6 + 1;
                        int i8 = (bArr[i6] << 21) ^ i7;
                        if (i8 < 0) {
                            j = (long) (-2080896 ^ i8);
                        } else {
                            i6 = i4 + 1;
                            long j3 = ((long) bArr[i4]) << 28;
                            long j4 = ((long) i8) ^ j3;
                            if (j4 >= 0) {
                                j = 266354560 ^ j4;
                                i4 = i6;
                            } else {
                                i4 = i6 + 1;
                                j3 = j4 ^ (((long) bArr[i6]) << 35);
                                if (j3 < 0) {
                                    j = -34093383808L ^ j3;
                                } else {
                                    i6 = i4 + 1;
                                    j4 = j3 ^ (((long) bArr[i4]) << 42);
                                    if (j4 >= 0) {
                                        j = 4363953127296L ^ j4;
                                        i4 = i6;
                                    } else {
                                        i4 = i6 + 1;
                                        j3 = j4 ^ (((long) bArr[i6]) << 49);
                                        if (j3 >= 0) {
                                            i6 = i4 + 1;
                                            j = ((((long) bArr[i4]) << 56) ^ j3) ^ 71499008037633920L;
                                            // After nine bytes a still-negative value means a
                                            // tenth byte follows. If that byte also has its high
                                            // bit set, the slow path re-reads from the unchanged
                                            // bufferPos and throws 'malformed varint'.
                                            if (j < 0) {
                                                i4 = i6 + 1;
                                                if (bArr[i6] < 0) {
                                                    long readRawVarint64SlowPath = readRawVarint64SlowPath();
                                                    AppMethodBeat.o(82157);
                                                    return readRawVarint64SlowPath;
                                                }
                                            } else {
                                                i4 = i6;
                                            }
                                        } else {
                                            j = j3 ^ -558586000294016L;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // bufferPos moves only here, once the whole varint is decoded.
                this.bufferPos = i4;
                AppMethodBeat.o(82157);
                return j;
            }
        }
        j = readRawVarint64SlowPath();
        AppMethodBeat.o(82157);
        return j;
    }

    private void skipVarint() {
        AppMethodBeat.i(82163);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "948855025")) {
            ipChange.ipc$dispatch("948855025", new Object[]{this});
            AppMethodBeat.o(82163);
        } else if (this.bufferEnd - this.bufferPos >= 10) {
            skipVarintFast();
            AppMethodBeat.o(82163);
        } else {
            skipVarintSlow();
            AppMethodBeat.o(82163);
        }
    }

    /**
     * Steps over bytes until one with the high bit clear, without bounds checks; ten continuation
     * bytes in a row throw 'malformed varint'.
     */
    private void skipVarintFast() {
        AppMethodBeat.i(82164);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "948884816")) {
            ipChange.ipc$dispatch("948884816", new Object[]{this});
            AppMethodBeat.o(82164);
            return;
        }
        for (int i = 0; i < 10; i++) {
            byte[] bArr = this.buffer;
            int i2 = this.bufferPos;
            this.bufferPos = i2 + 1;
            if (bArr[i2] >= 0) {
                AppMethodBeat.o(82164);
                return;
            }
        }
        RuntimeException runtimeException = new RuntimeException("malformed varint");
        AppMethodBeat.o(82164);
        throw runtimeException;
    }

    /**
     * Same ten-byte rule as skipVarintFast, but readRawByte throws 'length error' at bufferSize.
     */
    private void skipVarintSlow() {
        AppMethodBeat.i(82166);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "948914607")) {
            ipChange.ipc$dispatch("948914607", new Object[]{this});
            AppMethodBeat.o(82166);
            return;
        }
        for (int i = 0; i < 10; i++) {
            if (readRawByte() >= 0) {
                AppMethodBeat.o(82166);
                return;
            }
        }
        RuntimeException runtimeException = new RuntimeException("malformed varint");
        AppMethodBeat.o(82166);
        throw runtimeException;
    }

    /**
     * Skips fields until tag 0 or an end-group tag, for which skipField returns false. lastTag
     * then holds the tag that stopped the loop, and the group case of skipField checks it.
     */
    private void skipMessage() {
        AppMethodBeat.i(82169);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "948944398")) {
            ipChange.ipc$dispatch("948944398", new Object[]{this});
            AppMethodBeat.o(82169);
            return;
        }
        int readTag;
        do {
            readTag = readTag();
            if (readTag == 0) {
                break;
            }
        } while (skipField(readTag));
        AppMethodBeat.o(82169);
    }

    /**
     * Throws 'not expected tag' when the last readTag result differs; WireMessage.exitNestedLimit
     * passes 0, which requires the nested loop to have reached its limit.
     */
    public final void checkLastTagWas(int value) {
        AppMethodBeat.i(82139);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-662241627")) {
            ipChange.ipc$dispatch("-662241627", new Object[]{this, Integer.valueOf(value)});
            AppMethodBeat.o(82139);
        } else if (this.lastTag != value) {
            RuntimeException runtimeException = new RuntimeException("not expected tag");
            AppMethodBeat.o(82139);
            throw runtimeException;
        } else {
            AppMethodBeat.o(82139);
        }
    }

    public final String readString() {
        AppMethodBeat.i(82149);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1453198909")) {
            String str = (String) ipChange.ipc$dispatch("-1453198909", new Object[]{this});
            AppMethodBeat.o(82149);
            return str;
        }
        // The length is read as a signed 32-bit varint, so it can be negative.
        int readRawVarint32 = readRawVarint32();
        String str2;
        if (readRawVarint32 > 0) {
            int i = this.bufferSize;
            int i2 = this.bufferPos;
            // The bytes must end before bufferSize, that is, inside the current limit.
            if (readRawVarint32 <= i - i2) {
                // Decoded as UTF-8 directly from the shared buffer.
                str2 = new String(this.buffer, i2, readRawVarint32, StandardCharsets.UTF_8);
                this.bufferPos += readRawVarint32;
                AppMethodBeat.o(82149);
                return str2;
            }
        }
        // Only a length of 0 yields the empty string. A negative length throws 'negative size',
        // and one reaching past bufferSize throws 'trunk size'.
        if (readRawVarint32 == 0) {
            str2 = "";
        } else if (readRawVarint32 <= 0) {
            RuntimeException runtimeException = new RuntimeException("negative size");
            AppMethodBeat.o(82149);
            throw runtimeException;
        } else {
            RuntimeException runtimeException2 = new RuntimeException("trunk size");
            AppMethodBeat.o(82149);
            throw runtimeException2;
        }
        AppMethodBeat.o(82149);
        return str2;
    }

    public final int readInt32() {
        AppMethodBeat.i(82152);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "948557102")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("948557102", new Object[]{this})).intValue();
            AppMethodBeat.o(82152);
            return intValue;
        }
        // Not zigzag-decoded: the result is the low 32 bits of the varint as they are.
        int readRawVarint32 = readRawVarint32();
        AppMethodBeat.o(82152);
        return readRawVarint32;
    }

    public final long readInt64() {
        AppMethodBeat.i(82153);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "948586894")) {
            long longValue = ((Long) ipChange.ipc$dispatch("948586894", new Object[]{this})).longValue();
            AppMethodBeat.o(82153);
            return longValue;
        }
        long readRawVarint64 = readRawVarint64();
        AppMethodBeat.o(82153);
        return readRawVarint64;
    }

    public final int readSInt32() {
        AppMethodBeat.i(82154);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "948616684")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("948616684", new Object[]{this})).intValue();
            AppMethodBeat.o(82154);
            return intValue;
        }
        // Zigzag-decoded, so small negative numbers come from small varints.
        int decodeZigZag32 = decodeZigZag32(readRawVarint32());
        AppMethodBeat.o(82154);
        return decodeZigZag32;
    }

    public final double readDouble() {
        AppMethodBeat.i(82159);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "948646470")) {
            double doubleValue = ((Double) ipChange.ipc$dispatch("948646470", new Object[]{this})).doubleValue();
            AppMethodBeat.o(82159);
            return doubleValue;
        }
        // Decodes a 64-bit varint and reinterprets those bits as an IEEE 754 double.
        long readRawVarint64 = readRawVarint64();
        AppMethodBeat.o(82159);
        return Double.longBitsToDouble(readRawVarint64);
    }

    private static int decodeZigZag32(int n) {
        AppMethodBeat.i(82155);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-659471077")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("-659471077", new Object[]{Integer.valueOf(n)})).intValue();
            AppMethodBeat.o(82155);
            return intValue;
        }
        // Maps 0, 1, 2, 3, 4 to 0, -1, 1, -2, 2; e.g. n = 3 gives (3 >>> 1) ^ -(1) = 1 ^ -1 = -2.
        int i = (n >>> 1) ^ (-(n & 1));
        AppMethodBeat.o(82155);
        return i;
    }

    private static int getTagFieldNumber(int tag) {
        AppMethodBeat.i(82160);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-658547556")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("-658547556", new Object[]{Integer.valueOf(tag)})).intValue();
            AppMethodBeat.o(82160);
            return intValue;
        }
        // Drops the three wire-type bits, e.g. tag 18 gives field 2.
        int i = tag >>> 3;
        AppMethodBeat.o(82160);
        return i;
    }

    // Builds the end-group tag (wire type 4) for the given field number.
    private static int makeTag(int fieldNumber) {
        AppMethodBeat.i(82161);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-657624035")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("-657624035", new Object[]{Integer.valueOf(fieldNumber)})).intValue();
            AppMethodBeat.o(82161);
            return intValue;
        }
        // E.g. field 1 gives (1 << 3) | 4 = 12.
        int i = (fieldNumber << 3) | 4;
        AppMethodBeat.o(82161);
        return i;
    }

    private void skipRawBytes(int size) {
        AppMethodBeat.i(82168);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-656700501")) {
            ipChange.ipc$dispatch("-656700501", new Object[]{this, Integer.valueOf(size)});
            AppMethodBeat.o(82168);
            return;
        }
        // A negative size throws 'negative size', and a size beyond bufferSize - bufferPos throws
        // 'trunk size', so a skip never crosses the current limit.
        if (size < 0) {
            RuntimeException runtimeException = new RuntimeException("negative size");
            AppMethodBeat.o(82168);
            throw runtimeException;
        }
        if (size > this.bufferSize - this.bufferPos) {
            RuntimeException runtimeException2 = new RuntimeException("trunk size");
            AppMethodBeat.o(82168);
            throw runtimeException2;
        }
        this.bufferPos += size;
        AppMethodBeat.o(82168);
    }

    /**
     * Turns a length relative to bufferPos into an absolute limit and returns the old limit for
     * popLimit. A negative length, or a limit reaching past the enclosing one, throws IOException.
     * Example: at position 10 with currentLimit 50, pushLimit(20) sets 30 and returns 50, while
     * pushLimit(45) would need 55 and throws.
     */
    public final int pushLimit(int byteLimit) throws IOException {
        AppMethodBeat.i(82135);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-664088682")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("-664088682", new Object[]{this, Integer.valueOf(byteLimit)})).intValue();
            AppMethodBeat.o(82135);
            return intValue;
        } else if (byteLimit < 0) {
            IOException iOException = new IOException();
            AppMethodBeat.o(82135);
            throw iOException;
        } else {
            byteLimit += getBytesUntilLimit();
            int i = this.currentLimit;
            if (byteLimit > i) {
                IOException iOException2 = new IOException();
                AppMethodBeat.o(82135);
                throw iOException2;
            }
            this.currentLimit = byteLimit;
            recomputeBufferSizeAfterLimit();
            AppMethodBeat.o(82135);
            return i;
        }
    }

    public final boolean readBool() {
        AppMethodBeat.i(82151);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "948527328")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("948527328", new Object[]{this})).booleanValue();
            AppMethodBeat.o(82151);
            return booleanValue;
        }
        // Reads a full 64-bit varint, and any nonzero value is true.
        boolean z = readRawVarint64() != 0;
        AppMethodBeat.o(82151);
        return z;
    }

    public final byte[] readByteArray() {
        AppMethodBeat.i(82147);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-662270849")) {
            byte[] bArr = (byte[]) ipChange.ipc$dispatch("-662270849", new Object[]{this});
            AppMethodBeat.o(82147);
            return bArr;
        }
        // Same length checks as readString: 'negative size' below 0, 'trunk size' beyond
        // bufferSize.
        int readRawVarint32 = readRawVarint32();
        byte[] bArr2;
        if (readRawVarint32 < 0) {
            RuntimeException runtimeException = new RuntimeException("negative size");
            AppMethodBeat.o(82147);
            throw runtimeException;
        }
        if (readRawVarint32 > this.bufferSize - this.bufferPos) {
            RuntimeException runtimeException2 = new RuntimeException("trunk size");
            AppMethodBeat.o(82147);
            throw runtimeException2;
        }
        // Arrays.copyOfRange returns a new array, so the result does not share storage with
        // buffer.
        bArr2 = Arrays.copyOfRange(this.buffer, this.bufferPos, this.bufferPos + readRawVarint32);
        this.bufferPos += readRawVarint32;
        AppMethodBeat.o(82147);
        return bArr2;
    }

    /**
     * Setting currentLimit back and recomputing exposes again the bytes hidden by the matching
     * pushLimit.
     */
    public final void popLimit(int oldLimit) {
        AppMethodBeat.i(82136);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-663165148")) {
            ipChange.ipc$dispatch("-663165148", new Object[]{this, Integer.valueOf(oldLimit)});
            AppMethodBeat.o(82136);
            return;
        }
        this.currentLimit = oldLimit;
        recomputeBufferSizeAfterLimit();
        AppMethodBeat.o(82136);
    }

    // Decodes the varint inline when at least ten bytes remain; upper bytes beyond 32 bits are skipped.
    public final int readRawVarint32() {
        AppMethodBeat.i(82143);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "948437938")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("948437938", new Object[]{this})).intValue();
            AppMethodBeat.o(82143);
            return intValue;
        }
        int i;
        int i2 = this.bufferPos;
        int i3 = this.bufferSize;
        if (i3 != i2) {
            byte[] bArr = this.buffer;
            int i4 = i2 + 1;
            byte b = bArr[i2];
            if (b >= 0) {
                this.bufferPos = i4;
                AppMethodBeat.o(82143);
                // High bit clear, so this single byte is the value.
                return b;
            } else if (i3 - i4 >= 9) {
                int i5 = i4 + 1;
                // Same XOR-and-sign scheme as readRawVarint64, done in 32-bit arithmetic.
                int i6 = (bArr[i4] << 7) ^ b;
                if (i6 < 0) {
                    i = i6 ^ -128;
                } else {
                    int i7 = i5 + 1;
                    int i8 = (bArr[i5] << 14) ^ i6;
                    if (i8 >= 0) {
                        i = i8 ^ 16256;
                        i5 = i7;
                    } else {
                        i5 = i7 + 1;
                        int i9 = (bArr[i7] << 21) ^ i8;
                        if (i9 < 0) {
                            i = i9 ^ -2080896;
                        } else {
                            i7 = i5 + 1;
                            byte b2 = bArr[i5];
                            // b2 << 28 keeps only the low four bits of the fifth byte in an int;
                            // its higher bits do not reach the result.
                            i = (i9 ^ (b2 << 28)) ^ 266354560;
                            // A continuation bit on the fifth byte lets up to five more bytes be
                            // consumed, as in the ten-byte encoding of a negative int. A tenth
                            // byte with its high bit set goes to the slow path, which re-reads
                            // from bufferPos and throws 'malformed varint'.
                            if (b2 < 0) {
                                i5 = i7 + 1;
                                if (bArr[i7] < 0) {
                                    i7 = i5 + 1;
                                    if (bArr[i5] < 0) {
                                        i5 = i7 + 1;
                                        if (bArr[i7] < 0) {
                                            i7 = i5 + 1;
                                            if (bArr[i5] < 0) {
                                                i5 = i7 + 1;
                                                if (bArr[i7] < 0) {
                                                    int readRawVarint64SlowPath = (int) readRawVarint64SlowPath();
                                                    AppMethodBeat.o(82143);
                                                    return readRawVarint64SlowPath;
                                                }
                                            } else {
                                                i5 = i7;
                                            }
                                        }
                                    } else {
                                        i5 = i7;
                                    }
                                }
                            } else {
                                i5 = i7;
                            }
                        }
                    }
                }
                this.bufferPos = i5;
                AppMethodBeat.o(82143);
                return i;
            }
        }
        // The slow path decodes 64 bits and the cast keeps the low 32.
        i = (int) readRawVarint64SlowPath();
        AppMethodBeat.o(82143);
        return i;
    }

    /**
     * Returns false only for an end-group tag (wire type 4), which tells the caller's loop to
     * stop; wire types 6 and 7 throw 'invalidWireType'.
     */
    public final boolean skipField(int tag) {
        AppMethodBeat.i(82162);
        IpChange ipChange = $ipChange;
        boolean z = true;
        if (AndroidInstantRuntime.support(ipChange, "-661318102")) {
            z = ((Boolean) ipChange.ipc$dispatch("-661318102", new Object[]{this, Integer.valueOf(tag)})).booleanValue();
            AppMethodBeat.o(82162);
            return z;
        }
        // Wire types 1 and 5 are fixed values of eight and four bytes; type 2 is a varint length
        // followed by that many bytes.
        switch (getTagWireType(tag)) {
            case 0:
                skipVarint();
                break;
            case 1:
                skipRawBytes(8);
                break;
            case 2:
                skipRawBytes(readRawVarint32());
                break;
            case 3:
                skipMessage();
                // The tag that stopped skipMessage must be the matching end-group tag: tag 11
                // (field 1, start group) requires lastTag 12, and a group that ends at tag 0 fails
                // this check.
                checkLastTagWas(makeTag(getTagFieldNumber(tag)));
                break;
            case 4:
                z = false;
                break;
            case 5:
                skipRawBytes(4);
                break;
            default:
                RuntimeException runtimeException = new RuntimeException("invalidWireType");
                AppMethodBeat.o(82162);
                throw runtimeException;
        }
        AppMethodBeat.o(82162);
        return z;
    }

    /**
     * At the readable end, including a nested limit, returns 0 and stores it in lastTag, which
     * ends the mergeFrom and skipMessage loops. Otherwise a tag whose field number is 0 throws
     * 'zero tag'.
     */
    public final int readTag() {
        AppMethodBeat.i(82141);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "948408147")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("948408147", new Object[]{this})).intValue();
            AppMethodBeat.o(82141);
            return intValue;
        } else if (isAtEnd()) {
            this.lastTag = 0;
            AppMethodBeat.o(82141);
            return 0;
        } else {
            this.lastTag = readRawVarint32();
            if (getTagFieldNumber(this.lastTag) == 0) {
                RuntimeException runtimeException = new RuntimeException("zero tag");
                AppMethodBeat.o(82141);
                throw runtimeException;
            }
            int i = this.lastTag;
            AppMethodBeat.o(82141);
            return i;
        }
    }
}
