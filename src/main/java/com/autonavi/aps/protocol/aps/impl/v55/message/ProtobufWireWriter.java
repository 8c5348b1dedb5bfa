/*
 * Serializes values into Protocol Buffers wire format by appending to one in-memory byte buffer.
 * Each public write method emits one field: a tag varint built from the field number and a wire
 * type (0 for varints, 2 for length-delimited data), then the encoded value, using the private
 * varint, length-prefix and UTF-8 helpers. Nested messages are first serialized into a separate
 * writer so that their length can come before their bytes. Every method besides the constructor
 * first checks the hot-patch hook and, if a patch claims it, forwards its arguments and returns
 * without touching the buffer. Callers write fields in the order they should appear, then call
 * toByteArray.
 */
package com.autonavi.aps.protocol.aps.impl.v55.message;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public final class ProtobufWireWriter {
    // Hot-patch hook: when a patch is installed, calls are dispatched to it instead.
    private static transient IpChange $ipChange;

    /**
     * Holds all output so far; methods only ever append to it, so field order in the result is
     * call order.
     */
    private ByteArrayOutputStream buffer;

    public static final Charset UTF8;

    static {
        AppMethodBeat.i(81946);
        UTF8 = Charset.forName("UTF-8");
        AppMethodBeat.o(81946);
    }

    public ProtobufWireWriter() {
        // The AppMethodBeat i/o calls bracket every method body; each return and throw path calls
        // o with the same number before leaving.
        AppMethodBeat.i(81896);
        this.buffer = new ByteArrayOutputStream();
        AppMethodBeat.o(81896);
    }

    public final void writeMessage(int fieldNumber, ApsMessage2 message) throws IOException {
        AppMethodBeat.i(81938);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1622123320")) {
            change.ipc$dispatch("1622123320", new Object[]{this, fieldNumber, message});
            AppMethodBeat.o(81938);
            return;
        }
        // Wire type 2 marks a length-delimited field, so the tag is followed by a byte count and
        // then the nested message's bytes.
        writeTag(fieldNumber, 2);
        writeMessageNoTag(message);
        AppMethodBeat.o(81938);
    }

    private void writeMessageNoTag(ApsMessage2 message) throws IOException {
        AppMethodBeat.i(81941);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "601915351")) {
            change.ipc$dispatch("601915351", new Object[]{this, message});
            AppMethodBeat.o(81941);
            return;
        }
        // A fresh writer is needed because the length prefix must precede the payload, and the
        // payload's size is only known once the message has been written out in full.
        ProtobufWireWriter writer = new ProtobufWireWriter();
        message.writeTo(writer);
        // Copies the nested writer's bytes out and appends them with their length, e.g. a 5-byte
        // message becomes 05 followed by those 5 bytes.
        writeByteArrayNoTag(writer.buffer.toByteArray());
        AppMethodBeat.o(81941);
    }

    public final void writeInt32(int fieldNumber, int value) throws IOException {
        AppMethodBeat.i(81901);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1861578561")) {
            change.ipc$dispatch("1861578561", new Object[]{this, fieldNumber, value});
            AppMethodBeat.o(81901);
            return;
        }
        writeTag(fieldNumber, 0);
        writeInt32NoTag(value);
        AppMethodBeat.o(81901);
    }

    /**
     * Non-negative values take the 32-bit varint path, so 300 becomes the two bytes AC 02.
     */
    private void writeInt32NoTag(int value) throws IOException {
        AppMethodBeat.i(81902);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1602518014")) {
            change.ipc$dispatch("-1602518014", new Object[]{this, value});
            AppMethodBeat.o(81902);
            return;
        }
        if (value >= 0) {
            writeRawVarint32(value);
            AppMethodBeat.o(81902);
            return;
        }
        // Negative values are sign-extended to 64 bits
        writeRawVarint64((long) value);
        AppMethodBeat.o(81902);
    }

    /**
     * Emits seven bits per byte, lowest group first, setting the high bit on every byte but the
     * last to signal that more follow.
     */
    private void writeRawVarint64(long value) throws IOException {
        AppMethodBeat.i(81904);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1602517053")) {
            change.ipc$dispatch("-1602517053", new Object[]{this, value});
            AppMethodBeat.o(81904);
            return;
        }
        // The mask keeps the loop going while any bit above the low seven remains set; the
        // unsigned shift lets negative values reach zero instead of spinning on sign bits.
        while ((value & -128L) != 0L) {
            this.buffer.write((byte) (((int) value & 127) | 128));
            value >>>= 7;
        }
        // The final byte has its high bit clear, which ends the varint; a zero value skips the
        // loop and writes the single byte 00.
        this.buffer.write((byte) ((int) value));
        AppMethodBeat.o(81904);
    }

    private void writeRawVarint32(int value) throws IOException {
        AppMethodBeat.i(81909);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1601594493")) {
            change.ipc$dispatch("-1601594493", new Object[]{this, value});
            AppMethodBeat.o(81909);
            return;
        }
        // Same seven-bit grouping as the 64-bit form; 300 gives 300 & 127 = 44, ORed with 128 to
        // 0xAC, then 300 >>> 7 = 2 written as 0x02.
        while ((value & -128) != 0) {
            this.buffer.write((byte) ((value & 127) | 128));
            value >>>= 7;
        }
        this.buffer.write((byte) value);
        AppMethodBeat.o(81909);
    }

    /**
     * Writes a wire-type-0 tag and the value as an unsigned 64-bit varint, so negative longs take
     * ten bytes.
     */
    private void writeVarint64Field(int fieldNumber, long value) throws IOException {
        AppMethodBeat.i(81924);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1890208673")) {
            change.ipc$dispatch("1890208673", new Object[]{this, fieldNumber, value});
            AppMethodBeat.o(81924);
            return;
        }
        writeTag(fieldNumber, 0);
        writeRawVarint64(value);
        AppMethodBeat.o(81924);
    }

    private final void writeRawBytes(byte[] bytes, int length) throws IOException {
        AppMethodBeat.i(81916);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1516658788")) {
            change.ipc$dispatch("-1516658788", new Object[]{this, bytes, length});
            AppMethodBeat.o(81916);
            return;
        }
        // Only the first length bytes are copied, which lets callers pass a larger scratch array
        // than the data it holds.
        this.buffer.write(bytes, 0, length);
        AppMethodBeat.o(81916);
    }

    // Encodes the sequence as UTF-8 into bytes, returning the number of bytes written.
    private static int encodeUtf8(CharSequence sequence, byte[] bytes, int limit) {
        AppMethodBeat.i(81937);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-523796438")) {
            int result = (Integer) change.ipc$dispatch("-523796438", new Object[]{sequence, bytes, limit});
            AppMethodBeat.o(81937);
            return result;
        }
        // The caller must size bytes so that limit covers the worst case; the return value counts
        // only bytes actually filled, starting at offset 0.
        int length = sequence.length();
        int end = limit + 0;
        int index = 0;
        // Fast path for leading ASCII characters
        while (index < length) {
            int position = index + 0;
            if (position >= end) {
                break;
            }
            char ch = sequence.charAt(index);
            if (ch >= 128) {
                break;
            }
            bytes[position] = (byte) ch;
            index++;
        }
        // For pure ASCII input the byte count equals the character count, so the loop's work is
        // complete.
        if (index == length) {
            AppMethodBeat.o(81937);
            return length + 0;
        }
        int position = index + 0;
        while (index < length) {
            char ch = sequence.charAt(index);
            // Each branch checks both the character's range and that enough room remains for its
            // byte count; a character that fits no branch drops to the error handling at the end.
            if (ch < 128 && position < end) {
                bytes[position++] = (byte) ch;
            } else if (ch < 2048 && position <= end - 2) {
                // Two-byte form: for 'é' (233), 233 >>> 6 = 3 and 3 | 960 = 963, whose low byte is
                // 0xC3; then (233 & 63) | 128 = 0xA9.
                bytes[position++] = (byte) ((ch >>> 6) | 960);
                bytes[position++] = (byte) ((ch & 63) | 128);
            } else if ((ch < 55296 || '\udfff' < ch) && position <= end - 3) {
                bytes[position++] = (byte) ((ch >>> 12) | 480);
                bytes[position++] = (byte) (((ch >>> 6) & 63) | 128);
                bytes[position++] = (byte) ((ch & 63) | 128);
            } else if (position <= end - 4) {
                index++;
                if (index != sequence.length()) {
                    char low = sequence.charAt(index);
                    // The high and low halves combine into one code point written as four bytes;
                    // U+1F600 gives F0 9F 98 80, and index advances past both chars before
                    // continuing.
                    if (Character.isSurrogatePair(ch, low)) {
                        int codePoint = Character.toCodePoint(ch, low);
                        bytes[position++] = (byte) ((codePoint >>> 18) | 240);
                        bytes[position++] = (byte) (((codePoint >>> 12) & 63) | 128);
                        bytes[position++] = (byte) (((codePoint >>> 6) & 63) | 128);
                        bytes[position++] = (byte) ((codePoint & 63) | 128);
                        index++;
                        continue;
                    }
                }
                // A lone surrogate, or a high surrogate at the very end of the input, cannot be
                // encoded and stops the whole write.
                RuntimeException runtimeException = new RuntimeException("utf16Length");
                AppMethodBeat.o(81937);
                throw runtimeException;
            } else {
                // With too little room, an unpaired surrogate is still reported as a surrogate
                // error rather than as a space problem.
                if (55296 <= ch && ch <= '\udfff') {
                    int next = index + 1;
                    if (next == sequence.length() || !Character.isSurrogatePair(ch, sequence.charAt(next))) {
                        RuntimeException runtimeException = new RuntimeException("utf16Length");
                        AppMethodBeat.o(81937);
                        throw runtimeException;
                    }
                }
                // Any other character here simply had no room left in bytes for its encoding.
                ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException = new ArrayIndexOutOfBoundsException("Failed writing " + ch + " at index " + position);
                AppMethodBeat.o(81937);
                throw arrayIndexOutOfBoundsException;
            }
            index++;
        }
        AppMethodBeat.o(81937);
        return position;
    }

    /**
     * Packs the field number above the three wire-type bits; field 3 with wire type 2 gives (3 <<
     * 3) | 2 = 26.
     */
    private static int makeTag(int fieldNumber, int wireType) {
        AppMethodBeat.i(81897);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1918836850")) {
            int result = (Integer) change.ipc$dispatch("1918836850", new Object[]{fieldNumber, wireType});
            AppMethodBeat.o(81897);
            return result;
        }
        AppMethodBeat.o(81897);
        return (fieldNumber << 3) | wireType;
    }

    private void writeTag(int fieldNumber, int wireType) throws IOException {
        AppMethodBeat.i(81898);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1947466014")) {
            change.ipc$dispatch("1947466014", new Object[]{this, fieldNumber, wireType});
            AppMethodBeat.o(81898);
            return;
        }
        writeRawVarint32(makeTag(fieldNumber, wireType));
        AppMethodBeat.o(81898);
    }

    /**
     * The array's full length is used as the prefix, so a null array fails on bytes.length before
     * anything is written.
     */
    private void writeByteArrayNoTag(byte[] bytes) throws IOException {
        AppMethodBeat.i(81913);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1862108072")) {
            change.ipc$dispatch("1862108072", new Object[]{this, bytes});
            AppMethodBeat.o(81913);
            return;
        }
        writeRawVarint32(bytes.length);
        writeRawBytes(bytes, bytes.length);
        AppMethodBeat.o(81913);
    }

    /**
     * Separates the prefix from the array size so an oversized scratch buffer can be written with
     * only its filled part counted.
     */
    private void writeBytesNoTag(byte[] bytes, int length) throws IOException {
        AppMethodBeat.i(81914);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1890804827")) {
            change.ipc$dispatch("1890804827", new Object[]{this, bytes, length});
            AppMethodBeat.o(81914);
            return;
        }
        writeRawVarint32(length);
        writeRawBytes(bytes, length);
        AppMethodBeat.o(81914);
    }

    private void writeVarint32Field(int fieldNumber, int value) throws IOException {
        AppMethodBeat.i(81907);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1976095165")) {
            change.ipc$dispatch("1976095165", new Object[]{this, fieldNumber, value});
            AppMethodBeat.o(81907);
            return;
        }
        writeTag(fieldNumber, 0);
        writeRawVarint32(value);
        AppMethodBeat.o(81907);
    }

    /**
     * A null string fails on str.length() before any bytes are written; an empty string yields a
     * lone 00 length byte.
     */
    private void writeStringNoTag(String str) throws IOException {
        AppMethodBeat.i(81929);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1931237035")) {
            change.ipc$dispatch("1931237035", new Object[]{this, str});
            AppMethodBeat.o(81929);
            return;
        }
        // Three bytes per UTF-16 char is enough for every case encodeUtf8 accepts, since a
        // surrogate pair's four bytes use two chars and so fit within their six-byte allowance.
        int length = str.length() * 3;
        byte[] bytes = new byte[length];
        // encodeUtf8 runs first, and its returned count becomes both the length prefix and the
        // number of bytes copied from the scratch array.
        writeBytesNoTag(bytes, encodeUtf8(str, bytes, length));
        AppMethodBeat.o(81929);
    }

    /**
     * Maps signed values to unsigned so small magnitudes stay short: 0 to 0, -1 to 1, 1 to 2, -2
     * to 3.
     */
    private static int encodeZigZag32(int value) {
        AppMethodBeat.i(81943);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1600670985")) {
            int result = (Integer) change.ipc$dispatch("-1600670985", new Object[]{value});
            AppMethodBeat.o(81943);
            return result;
        }
        AppMethodBeat.o(81943);
        // The arithmetic shift yields all ones for negatives and zero otherwise, so the XOR flips
        // the shifted bits only for negative input.
        return (value >> 31) ^ (value << 1);
    }

    public final void writeInt64(int fieldNumber, long value) throws IOException {
        AppMethodBeat.i(81920);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1861579522")) {
            change.ipc$dispatch("1861579522", new Object[]{this, fieldNumber, value});
            AppMethodBeat.o(81920);
            return;
        }
        writeVarint64Field(fieldNumber, value);
        AppMethodBeat.o(81920);
    }

    /**
     * Unlike writeInt32, the zigzag step keeps -1 to one byte instead of ten.
     */
    public final void writeSInt32(int fieldNumber, int value) throws IOException {
        AppMethodBeat.i(81942);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1890207712")) {
            change.ipc$dispatch("1890207712", new Object[]{this, fieldNumber, value});
            AppMethodBeat.o(81942);
            return;
        }
        writeVarint32Field(fieldNumber, encodeZigZag32(value));
        AppMethodBeat.o(81942);
    }

    public final void writeBytes(int fieldNumber, byte[] bytes) throws IOException {
        AppMethodBeat.i(81911);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1874919497")) {
            change.ipc$dispatch("1874919497", new Object[]{this, fieldNumber, bytes});
            AppMethodBeat.o(81911);
            return;
        }
        // Writes the tag, the array length as a varint, then the array unchanged.
        writeTag(fieldNumber, 2);
        writeByteArrayNoTag(bytes);
        AppMethodBeat.o(81911);
    }

    public final void writeString(int fieldNumber, String str) throws IOException {
        AppMethodBeat.i(81927);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1875087028")) {
            change.ipc$dispatch("-1875087028", new Object[]{this, fieldNumber, str});
            AppMethodBeat.o(81927);
            return;
        }
        // Tag with wire type 2, then the UTF-8 byte count and the encoded bytes.
        writeTag(fieldNumber, 2);
        writeStringNoTag(str);
        AppMethodBeat.o(81927);
    }

    public final byte[] toByteArray() {
        AppMethodBeat.i(81944);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1602547236")) {
            byte[] result = (byte[]) change.ipc$dispatch("-1602547236", new Object[]{this});
            AppMethodBeat.o(81944);
            return result;
        }
        // Reads the buffer without clearing it, so further writes append after what was returned
        // and a later call includes both.
        byte[] toByteArray = this.buffer.toByteArray();
        AppMethodBeat.o(81944);
        return toByteArray;
    }
}
