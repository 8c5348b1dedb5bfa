/*
 * Builds a two-slot table from a byte mtype in slot 0 and an offset valueOffset in slot 1,
 * returning the int from endObject.
 */
package com.amap.api.col.gather;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class NameBuilder extends TableBase {

    public static int createName(BufferBuilder builder, byte mtype, int valueOffset) {
        AppMethodBeat.i(70805);
        builder.startObject(2);
        // The 4-byte offset is added before the 1-byte mtype, wider field first, even though it
        // has the higher slot number.
        addOffset1(builder, valueOffset);
        addByte0(builder, mtype);
        int finishName = finishName(builder);
        AppMethodBeat.o(70805);
        return finishName;
    }

    private static void addByte0(BufferBuilder builder, byte b) {
        AppMethodBeat.i(70807);
        builder.addByte(0, b, 0);
        AppMethodBeat.o(70807);
    }

    private static void addOffset1(BufferBuilder builder, int valueOffset) {
        AppMethodBeat.i(70808);
        builder.addOffset(1, valueOffset, 0);
        AppMethodBeat.o(70808);
    }

    private static int finishName(BufferBuilder builder) {
        AppMethodBeat.i(70810);
        int endObject = builder.endObject();
        AppMethodBeat.o(70810);
        return endObject;
    }
}
