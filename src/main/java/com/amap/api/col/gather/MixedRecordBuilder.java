/*
 * Gives the caller step-by-step control over a six-slot record, plus a helper that writes an int
 * array as a vector, both into a BufferBuilder. Unlike the other builders, the adders are public.
 * A caller calls startRecord, then any of the slot adders, then endRecord, whose return value is
 * the record's offset. Every method has paired AppMethodBeat markers.
 */
package com.amap.api.col.gather;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class MixedRecordBuilder extends TableBase {
    /**
     * Call before any adder here, and match it with one endRecord; the count 6 makes slots 0 to 5
     * valid.
     */
    public static void startRecord(BufferBuilder builder) {
        AppMethodBeat.i(71831);
        builder.startObject(6);
        AppMethodBeat.o(71831);
    }

    public static void addLongField1(BufferBuilder builder, long longField1) {
        AppMethodBeat.i(71835);
        builder.addLong(1, longField1, 0L);
        AppMethodBeat.o(71835);
    }

    public static void addIntField5(BufferBuilder builder, int intField5) {
        AppMethodBeat.i(71851);
        builder.addInt(5, intField5, 0);
        AppMethodBeat.o(71851);
    }

    public static void addLongField0(BufferBuilder builder, long longField0) {
        AppMethodBeat.i(71832);
        builder.addLong(0, longField0, 0L);
        AppMethodBeat.o(71832);
    }

    public static void addOffsetField3(BufferBuilder builder, int offsetField3) {
        AppMethodBeat.i(71838);
        builder.addOffset(3, offsetField3, 0);
        AppMethodBeat.o(71838);
    }

    public static void addOffsetField2(BufferBuilder builder, int offsetField2) {
        AppMethodBeat.i(71836);
        builder.addOffset(2, offsetField2, 0);
        AppMethodBeat.o(71836);
    }

    public static int endRecord(BufferBuilder builder) {
        AppMethodBeat.i(71854);
        int end = builder.endObject();
        AppMethodBeat.o(71854);
        return end;
    }

    /**
     * Opens the vector with the element count data.length between two 4s, matching the 4-byte
     * entries written. The loop adds entries from the last index down, so data {7, 8, 9} is added
     * as 9, 8, 7. Each entry goes through addOffset, so the entries are positions in this builder.
     * An empty array opens and closes a vector of 0 entries; a null array throws
     * NullPointerException at data.length.
     */
    public static int createIntVector(BufferBuilder builder, int[] data) {
        AppMethodBeat.i(71844);
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addOffset(data[i]);
        }
        int offset = builder.endVector();
        AppMethodBeat.o(71844);
        return offset;
    }

    public static void addByteField4(BufferBuilder builder, byte byteField4) {
        AppMethodBeat.i(71847);
        builder.addByte(4, byteField4, 0);
        AppMethodBeat.o(71847);
    }

}
