/*
 * Builds a four-slot record holding two longs and two offsets in a BufferBuilder and returns its
 * end offset. createRecord opens it with startObject(4), adds the longs (slots 1, 0) before the
 * offsets (slots 3, 2), and closes it via endRecord. Each method is framed by AppMethodBeat entry
 * and exit markers.
 */
package com.amap.api.col.gather;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class LongOffsetPairBuilder extends TableBase {
    /**
     * offsetField2 and offsetField3 reach addOffset, so each is a position already written into
     * this builder, such as a createIntVector or createRecord result. The longs go in before the
     * offsets, wider values first.
     */
    public static int createRecord(BufferBuilder builder,
                                   long longField0, long longField1, int offsetField2,
                                   int offsetField3) {
        AppMethodBeat.i(70581);
        builder.startObject(4);
        addLongField1(builder, longField1);
        addLongField0(builder, longField0);
        addOffsetField3(builder, offsetField3);
        addOffsetField2(builder, offsetField2);
        int offset = endRecord(builder);
        AppMethodBeat.o(70581);
        return offset;
    }

    private static void addLongField1(BufferBuilder builder, long longField1) {
        AppMethodBeat.i(70585);
        builder.addLong(1, longField1, 0L);
        AppMethodBeat.o(70585);
    }

    private static void addOffsetField3(BufferBuilder builder, int offsetField3) {
        AppMethodBeat.i(70589);
        builder.addOffset(3, offsetField3, 0);
        AppMethodBeat.o(70589);
    }

    private static void addLongField0(BufferBuilder builder, long longField0) {
        AppMethodBeat.i(70582);
        builder.addLong(0, longField0, 0L);
        AppMethodBeat.o(70582);
    }

    private static void addOffsetField2(BufferBuilder builder, int offsetField2) {
        AppMethodBeat.i(70588);
        builder.addOffset(2, offsetField2, 0);
        AppMethodBeat.o(70588);
    }

    /**
     * Returns the int endObject gives, the record's position for later addOffset calls.
     */
    private static int endRecord(BufferBuilder builder) {
        AppMethodBeat.i(70590);
        int end = builder.endObject();
        AppMethodBeat.o(70590);
        return end;
    }

}
