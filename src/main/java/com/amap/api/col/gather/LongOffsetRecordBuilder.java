/*
 * Builds a five-slot record in a BufferBuilder from two longs, two ints and one offset, and
 * returns the int endObject gives. createRecord opens the record with startObject(5) and adds the
 * longs in slots 4 and 0. It then adds the int in slot 3, the offset in slot 2 and the int in slot
 * 1, and closes the record with endRecord. Each method is framed by paired AppMethodBeat trace
 * calls.
 */
package com.amap.api.col.gather;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class LongOffsetRecordBuilder extends TableBase {
    /**
     * Slot and parameter position match, so longField4, the last parameter, is slot 4. Both longs
     * are added first; the int, offset and int that follow are each 4 bytes and go in descending
     * slot order 3, 2, 1.
     */
    public static int createRecord(BufferBuilder builder,
                                   long longField0, int intField1, int offsetField2,
                                   int intField3, long longField4) {
        AppMethodBeat.i(71868);
        builder.startObject(5);
        addLongField4(builder, longField4);
        addLongField0(builder, longField0);
        addIntField3(builder, intField3);
        addOffsetField2(builder, offsetField2);
        addIntField1(builder, intField1);
        int offset = endRecord(builder);
        AppMethodBeat.o(71868);
        return offset;
    }

    /**
     * offsetField2 passes through addOffset, so it is a position inside this same builder rather
     * than a plain number.
     */
    private static void addOffsetField2(BufferBuilder builder, int offsetField2) {
        AppMethodBeat.i(71877);
        builder.addOffset(2, offsetField2, 0);
        AppMethodBeat.o(71877);
    }

    private static void addIntField3(BufferBuilder builder, int intField3) {
        AppMethodBeat.i(71880);
        builder.addInt(3, intField3, 0);
        AppMethodBeat.o(71880);
    }

    private static void addLongField4(BufferBuilder builder, long longField4) {
        AppMethodBeat.i(71883);
        builder.addLong(4, longField4, 0L);
        AppMethodBeat.o(71883);
    }

    private static void addLongField0(BufferBuilder builder, long longField0) {
        AppMethodBeat.i(71870);
        builder.addLong(0, longField0, 0L);
        AppMethodBeat.o(71870);
    }

    private static void addIntField1(BufferBuilder builder, int intField1) {
        AppMethodBeat.i(71873);
        builder.addInt(1, intField1, 0);
        AppMethodBeat.o(71873);
    }

    private static int endRecord(BufferBuilder builder) {
        AppMethodBeat.i(71884);
        int end = builder.endObject();
        AppMethodBeat.o(71884);
        return end;
    }

}
