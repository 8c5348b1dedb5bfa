/*
 * Serializes fields in the protocol buffer wire format by appending to an in-memory byte buffer,
 * which toByteArray copies out. Each public write call emits a tag (the field number shifted left
 * three bits, OR'd with a wire type) and then a payload. Int32, sint32 (after zigzag) and int64
 * payloads are varints; bytes, strings and nested messages are length-prefixed blocks. Strings are
 * first encoded to UTF-8 in a scratch array, and nested messages are first serialized by a
 * separate writer, so that the length is known before it is written. Output order follows call
 * order, and each method first checks AndroidInstantRuntime and skips its own body when the call
 * is handed to $ipChange.
 */
package com.autonavi.aps.protocol.aps.impl.v56.encoder;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Each instance owns one buffer that only grows; no shown method resets or trims it, so one writer
 * accumulates one message.
 */
public final class ProtoWriter {

    /**
     * When AndroidInstantRuntime.support accepts it for a method's key, that method forwards its
     * arguments through ipc$dispatch and returns early, still closing its AppMethodBeat.o call.
     */
    private static transient IpChange $ipChange;
    public static final Charset UTF8;
    /**
     * Receives every encoded byte in write order, including tags, varints and length-prefixed
     * blocks.
     */
    private ByteArrayOutputStream buffer;

    static {
        AppMethodBeat.i(82217);
        UTF8 = Charset.forName("UTF-8");
        AppMethodBeat.o(82217);
    }

    public ProtoWriter() {
        AppMethodBeat.i(82189);
        buffer = new ByteArrayOutputStream();
        AppMethodBeat.o(82189);
    }

    private static int makeTag(int fieldNumber, int wireType) {
        AppMethodBeat.i(82190);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1625433843")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("1625433843", new Object[]{Integer.valueOf(fieldNumber), Integer.valueOf(wireType)})).intValue();
            AppMethodBeat.o(82190);
            return intValue;
        }
        // Field 3 with wire type 2 gives (3 << 3) | 2 = 26, or 0x1A.
        int tag = (fieldNumber << 3) | wireType;
        AppMethodBeat.o(82190);
        return tag;
    }

    private void writeTag(int fieldNumber, int wireType) throws IOException {
        AppMethodBeat.i(82191);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1654063007")) {
            ipChange.ipc$dispatch("1654063007", new Object[]{this, Integer.valueOf(fieldNumber), Integer.valueOf(wireType)});
            AppMethodBeat.o(82191);
            return;
        }
        // Field numbers above 15 no longer fit in one byte: field 16 with wire type 0 gives tag
        // 128, which becomes the two bytes 0x80 0x01.
        writeRawVarint32(makeTag(fieldNumber, wireType));
        AppMethodBeat.o(82191);
    }

    private void writeVarintField(int fieldNumber, int value) throws IOException {
        AppMethodBeat.i(82196);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1682692158")) {
            ipChange.ipc$dispatch("1682692158", new Object[]{this, Integer.valueOf(fieldNumber), Integer.valueOf(value)});
            AppMethodBeat.o(82196);
            return;
        }
        // Wire type 0 marks a varint payload.
        writeTag(fieldNumber, 0);
        // The value is treated as unsigned 32 bits, so no sign extension occurs; writeSInt32
        // relies on this after zigzag encoding.
        writeRawVarint32(value);
        AppMethodBeat.o(82196);
    }

    public final void writeInt32(int fieldNumber, int value) throws IOException {
        AppMethodBeat.i(82193);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1568175554")) {
            ipChange.ipc$dispatch("1568175554", new Object[]{this, Integer.valueOf(fieldNumber), Integer.valueOf(value)});
            AppMethodBeat.o(82193);
            return;
        }
        writeTag(fieldNumber, 0);
        writeInt32NoTag(value);
        AppMethodBeat.o(82193);
    }

    // Maps signed values to unsigned so small magnitudes stay short as varints.
    private static int encodeZigZag32(int value) {
        AppMethodBeat.i(82214);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1471588266")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("-1471588266", new Object[]{Integer.valueOf(value)})).intValue();
            AppMethodBeat.o(82214);
            return intValue;
        }
        // The arithmetic shift spreads the sign bit across the word: -1 gives -1 ^ -2 = 1, 1 gives
        // 2, and -2 gives 3.
        int encoded = (value >> 31) ^ (value << 1);
        AppMethodBeat.o(82214);
        return encoded;
    }

    private void writeInt32NoTag(int value) throws IOException {
        AppMethodBeat.i(82194);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1473435295")) {
            ipChange.ipc$dispatch("-1473435295", new Object[]{this, Integer.valueOf(value)});
            AppMethodBeat.o(82194);
            return;
        }
        // Negative values are sign-extended to 64 bits, so -1 becomes ten bytes (nine 0xFF, then
        // 0x01). A reader that decodes the field as 64 bits therefore sees the same value.
        if (value >= 0) {
            writeRawVarint32(value);
        } else {
            writeRawVarint64((long) value);
        }
        AppMethodBeat.o(82194);
    }

    private final void writeRawBytes(byte[] data, int length) throws IOException {
        AppMethodBeat.i(82201);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2022217413")) {
            ipChange.ipc$dispatch("-2022217413", new Object[]{this, data, Integer.valueOf(length)});
            AppMethodBeat.o(82201);
            return;
        }
        // Copies only the first length bytes of data, which lets a larger scratch array be written
        // partially.
        this.buffer.write(data, 0, length);
        AppMethodBeat.o(82201);
    }

    private void writeInt64(int fieldNumber, long value) throws IOException {
        AppMethodBeat.i(82205);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1596805666")) {
            ipChange.ipc$dispatch("1596805666", new Object[]{this, Integer.valueOf(fieldNumber), Long.valueOf(value)});
            AppMethodBeat.o(82205);
            return;
        }
        writeTag(fieldNumber, 0);
        // A negative long always takes ten bytes, because the unsigned shift must clear all 64
        // bits.
        writeRawVarint64(value);
        AppMethodBeat.o(82205);
    }

    private void writeRawVarint32(int value) throws IOException {
        AppMethodBeat.i(82197);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1472511774")) {
            ipChange.ipc$dispatch("-1472511774", new Object[]{this, Integer.valueOf(value)});
            AppMethodBeat.o(82197);
            return;
        }
        // Each pass emits the low seven bits with the continuation bit set, until no bits above
        // the low seven remain. For example, 300 is written as 0xAC, then 0x02.
        while ((value & -128) != 0) {
            this.buffer.write((value & 127) | 128);
            // The unsigned shift makes a negative int end after five bytes instead of looping
            // forever on sign bits.
            value >>>= 7;
        }
        this.buffer.write(value);
        AppMethodBeat.o(82197);
    }

    private void writeRawVarint64(long value) throws IOException {
        AppMethodBeat.i(82195);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1473434334")) {
            ipChange.ipc$dispatch("-1473434334", new Object[]{this, Long.valueOf(value)});
            AppMethodBeat.o(82195);
            return;
        }
        while ((-128 & value) != 0) {
            // The cast keeps only the low bits, which is enough because the mask takes just seven
            // of them.
            this.buffer.write((((int) value) & 127) | 128);
            value >>>= 7;
        }
        this.buffer.write((int) value);
        AppMethodBeat.o(82195);
    }

    public final void writeSInt32(int fieldNumber, int value) throws IOException {
        AppMethodBeat.i(82213);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1596804705")) {
            ipChange.ipc$dispatch("1596804705", new Object[]{this, Integer.valueOf(fieldNumber), Integer.valueOf(value)});
            AppMethodBeat.o(82213);
            return;
        }
        // Zigzag keeps small negative numbers short: -1 is written as the single byte 1 rather
        // than ten bytes.
        writeVarintField(fieldNumber, encodeZigZag32(value));
        AppMethodBeat.o(82213);
    }

    public final void writeBytes(int fieldNumber, byte[] data) throws IOException {
        AppMethodBeat.i(82198);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1369360872")) {
            ipChange.ipc$dispatch("1369360872", new Object[]{this, Integer.valueOf(fieldNumber), data});
            AppMethodBeat.o(82198);
            return;
        }
        // Wire type 2 marks a length-delimited payload.
        writeTag(fieldNumber, 2);
        writeByteArrayNoTag(data);
        AppMethodBeat.o(82198);
    }

    private void writeByteArrayNoTag(byte[] data) throws IOException {
        AppMethodBeat.i(82199);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1568705065")) {
            ipChange.ipc$dispatch("1568705065", new Object[]{this, data});
            AppMethodBeat.o(82199);
            return;
        }
        // The whole array is written with its length first; a null array fails with a
        // NullPointerException here.
        writeRawVarint32(data.length);
        writeRawBytes(data, data.length);
        AppMethodBeat.o(82199);
    }

    private void writeLengthPrefixed(byte[] data, int length) throws IOException {
        AppMethodBeat.i(82200);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1385246202")) {
            ipChange.ipc$dispatch("1385246202", new Object[]{this, data, Integer.valueOf(length)});
            AppMethodBeat.o(82200);
            return;
        }
        // The prefix is the caller's byte count, not data.length, so unused scratch space is never
        // emitted.
        writeRawVarint32(length);
        writeRawBytes(data, length);
        AppMethodBeat.o(82200);
    }

    public final void writeInt64Field(int fieldNumber, long value) throws IOException {
        AppMethodBeat.i(82203);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1568176515")) {
            ipChange.ipc$dispatch("1568176515", new Object[]{this, Integer.valueOf(fieldNumber), Long.valueOf(value)});
            AppMethodBeat.o(82203);
            return;
        }
        // A public entry point over the private writeInt64, with the same tag and encoding.
        writeInt64(fieldNumber, value);
        AppMethodBeat.o(82203);
    }

    public final void writeString(int fieldNumber, String value) throws IOException {
        AppMethodBeat.i(82206);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1863770901")) {
            ipChange.ipc$dispatch("-1863770901", new Object[]{this, Integer.valueOf(fieldNumber), value});
            AppMethodBeat.o(82206);
            return;
        }
        writeTag(fieldNumber, 2);
        // A null string fails with a NullPointerException inside writeStringNoTag, after the tag
        // has already been appended.
        writeStringNoTag(value);
        AppMethodBeat.o(82206);
    }

    private void writeStringNoTag(String value) throws IOException {
        AppMethodBeat.i(82207);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1670628564")) {
            ipChange.ipc$dispatch("-1670628564", new Object[]{this, value});
            AppMethodBeat.o(82207);
            return;
        }
        // Three bytes per UTF-16 unit is enough for any UTF-8 encoding of the string.
        int length = value.length() * 3;
        // For an empty string this is a zero-length array, and the field is written as a zero
        // length prefix.
        byte[] bytes = new byte[length];
        // Only the encoded byte count is used: "héllo" gets a 15-byte scratch array but writes the
        // prefix 6 and six bytes.
        writeLengthPrefixed(bytes, encodeUtf8(value, bytes, length));
        AppMethodBeat.o(82207);
    }

    // Encodes the sequence as UTF-8 into out and returns the number of bytes written.
    private static int encodeUtf8(CharSequence charSequence, byte[] out, int capacity) {
        AppMethodBeat.i(82208);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1109007561")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("1109007561", new Object[]{charSequence, out, Integer.valueOf(capacity)})).intValue();
            AppMethodBeat.o(82208);
            return intValue;
        }
        int length = charSequence.length();
        // The zero offsets mean encoding always starts at out[0] and uses at most capacity bytes.
        int limit = capacity + 0;
        int index = 0;
        // Fast path for a leading ASCII run.
        while (index < length) {
            int offset = index + 0;
            // In this loop the output position equals the char index, since each ASCII char takes
            // one byte.
            if (offset >= limit || charSequence.charAt(index) >= 128) {
                break;
            }
            out[offset] = (byte) charSequence.charAt(index);
            index++;
        }
        // Every char was ASCII, so the byte count equals the char count.
        if (index == length) {
            AppMethodBeat.o(82208);
            return length + 0;
        }
        // From here on, the output position and the char index differ, because later chars may
        // take several bytes.
        int pos = index + 0;
        while (index < length) {
            char charAt = charSequence.charAt(index);
            // Each branch runs only if enough room remains for its byte count; otherwise the char
            // falls through to the later checks.
            if (charAt < 128 && pos < limit) {
                out[pos] = (byte) charAt;
                pos++;
            } else if (charAt < 2048 && pos <= limit - 2) {
                int second = pos + 1;
                // Two-byte form: 'é' (0xE9) gives 3 | 960, whose low byte is 0xC3, then (0xE9 &
                // 63) | 128 = 0xA9.
                out[pos] = (byte) ((charAt >>> 6) | 960);
                pos = second + 1;
                out[second] = (byte) ((charAt & '?') | 128);
            } else if ((charAt < 55296 || 57343 < charAt) && pos <= limit - 3) {
                int second = pos + 1;
                out[pos] = (byte) ((charAt >>> '\f') | 480);
                pos = second + 1;
                out[second] = (byte) (((charAt >>> 6) & 63) | 128);
                out[pos] = (byte) ((charAt & '?') | 128);
                pos++;
            } else if (pos <= limit - 4) {
                int nextIndex = index + 1;
                if (nextIndex != charSequence.length()) {
                    char charAt2 = charSequence.charAt(nextIndex);
                    if (Character.isSurrogatePair(charAt, charAt2)) {
                        int codePoint = Character.toCodePoint(charAt, charAt2);
                        int second = pos + 1;
                        // U+1F600, given as the pair D83D DE00, becomes 0xF0 0x9F 0x98 0x80.
                        out[pos] = (byte) ((codePoint >>> 18) | 240);
                        int third = second + 1;
                        out[second] = (byte) (((codePoint >>> 12) & 63) | 128);
                        int fourth = third + 1;
                        out[third] = (byte) (((codePoint >>> 6) & 63) | 128);
                        pos = fourth + 1;
                        out[fourth] = (byte) ((codePoint & 63) | 128);
                        // Both UTF-16 units are consumed here, and continue skips the shared
                        // increment at the loop end.
                        index = nextIndex;
                        index++;
                        continue;
                    }
                }
                // Thrown for a lone low surrogate, for a high surrogate at the end, or for a high
                // surrogate not followed by a low one.
                RuntimeException runtimeException = new RuntimeException("utf16Length");
                AppMethodBeat.o(82208);
                throw runtimeException;
            } else {
                // With too little room, a malformed surrogate is still reported as "utf16Length";
                // any other char raises ArrayIndexOutOfBoundsException naming the char and
                // position.
                if (55296 <= charAt && charAt <= 57343) {
                    int nextIndex = index + 1;
                    if (nextIndex == charSequence.length() || !Character.isSurrogatePair(charAt, charSequence.charAt(nextIndex))) {
                        RuntimeException runtimeException2 = new RuntimeException("utf16Length");
                        AppMethodBeat.o(82208);
                        throw runtimeException2;
                    }
                }
                ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException = new ArrayIndexOutOfBoundsException("Failed writing " + charAt + " at index " + pos);
                AppMethodBeat.o(82208);
                throw arrayIndexOutOfBoundsException;
            }
            index++;
        }
        AppMethodBeat.o(82208);
        // pos is the number of bytes filled in out.
        return pos;
    }

    public final void writeMessage(int fieldNumber, WireMessage wireMessage) throws IOException {
        AppMethodBeat.i(82210);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-909696266")) {
            ipChange.ipc$dispatch("-909696266", new Object[]{this, Integer.valueOf(fieldNumber), wireMessage});
            AppMethodBeat.o(82210);
            return;
        }
        writeTag(fieldNumber, 2);
        writeMessageNoTag(wireMessage);
        AppMethodBeat.o(82210);
    }

    private void writeMessageNoTag(WireMessage wireMessage) throws IOException {
        AppMethodBeat.i(82211);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1256848905")) {
            ipChange.ipc$dispatch("-1256848905", new Object[]{this, wireMessage});
            AppMethodBeat.o(82211);
            return;
        }
        // The nested message is serialized into its own writer first, so its byte length is known
        // and can precede it.
        ProtoWriter protoWriter = new ProtoWriter();
        wireMessage.writeToQuietly(protoWriter);
        // The inner bytes are copied into this buffer after their varint length, forming a
        // length-delimited field.
        writeByteArrayNoTag(protoWriter.buffer.toByteArray());
        AppMethodBeat.o(82211);
    }

    public final byte[] toByteArray() {
        AppMethodBeat.i(82216);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1473464517")) {
            byte[] bArr = (byte[]) ipChange.ipc$dispatch("-1473464517", new Object[]{this});
            AppMethodBeat.o(82216);
            return bArr;
        }
        // Returns a copy of everything written so far; the writer stays usable, and later calls
        // add to the same buffer.
        byte[] byteArray = this.buffer.toByteArray();
        AppMethodBeat.o(82216);
        return byteArray;
    }
}
