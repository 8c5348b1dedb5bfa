/*
 * Builds a four-slot table from two longs, an int and an offset in one call, returning the int
 * from endObject.
 */
package com.amap.api.col.gather;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class SpanBuilder extends TableBase {

    public static int createSpan(BufferBuilder builder, long min, long max, int perSegment, int segmentsOffset) {
        AppMethodBeat.i(70836);
        builder.startObject(4);
        // min goes to slot 0 and max to slot 1, both longs, added first.
        addLong1(builder, max);
        addLong0(builder, min);
        // segmentsOffset (slot 3) is added before perSegment (slot 2); both are 4-byte values.
        addOffset3(builder, segmentsOffset);
        addInt2(builder, perSegment);
        int finishSpan = finishSpan(builder);
        AppMethodBeat.o(70836);
        return finishSpan;
    }

    private static void addLong1(BufferBuilder builder, long j) {
        AppMethodBeat.i(70843);
        builder.addLong(1, j, 0);
        AppMethodBeat.o(70843);
    }

    private static void addOffset3(BufferBuilder builder, int segmentsOffset) {
        AppMethodBeat.i(70846);
        builder.addOffset(3, segmentsOffset, 0);
        AppMethodBeat.o(70846);
    }

    private static void addLong0(BufferBuilder builder, long j) {
        AppMethodBeat.i(70839);
        builder.addLong(0, j, 0);
        AppMethodBeat.o(70839);
    }

    /**
     * perSegment is stored as a plain int, whereas segmentsOffset is stored as an offset.
     */
    private static void addInt2(BufferBuilder builder, int perSegment) {
        AppMethodBeat.i(70844);
        builder.addInt(2, perSegment, 0);
        AppMethodBeat.o(70844);
    }

    private static int finishSpan(BufferBuilder builder) {
        AppMethodBeat.i(70847);
        int endObject = builder.endObject();
        AppMethodBeat.o(70847);
        return endObject;
    }
}
