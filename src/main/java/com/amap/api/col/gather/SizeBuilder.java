/*
 * Builds a four-slot table of four ints in one call and returns the int from endObject.
 */
package com.amap.api.col.gather;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class SizeBuilder extends TableBase {

    public static int createSize(BufferBuilder builder, int height, int width, int length, int bits) {
        AppMethodBeat.i(70852);
        builder.startObject(4);
        // Parameters map to slots in their own order (height 0, width 1, length 2, bits 3) but are
        // added from slot 3 down; all are 4-byte ints, so no width ordering applies.
        addInt3(builder, bits);
        addInt2(builder, length);
        addInt1(builder, width);
        addInt0(builder, height);
        int finishSize = finishSize(builder);
        AppMethodBeat.o(70852);
        return finishSize;
    }

    private static void addInt1(BufferBuilder builder, int i) {
        AppMethodBeat.i(70855);
        builder.addInt(1, i, 0);
        AppMethodBeat.o(70855);
    }

    private static void addInt2(BufferBuilder builder, int i) {
        AppMethodBeat.i(70856);
        builder.addInt(2, i, 0);
        AppMethodBeat.o(70856);
    }

    private static void addInt3(BufferBuilder builder, int i) {
        AppMethodBeat.i(70859);
        builder.addInt(3, i, 0);
        AppMethodBeat.o(70859);
    }

    private static void addInt0(BufferBuilder builder, int i) {
        AppMethodBeat.i(70854);
        builder.addInt(0, i, 0);
        AppMethodBeat.o(70854);
    }

    /**
     * Closes the table opened by startObject(4) and returns the builder's int unchanged.
     */
    private static int finishSize(BufferBuilder builder) {
        AppMethodBeat.i(70860);
        int endObject = builder.endObject();
        AppMethodBeat.o(70860);
        return endObject;
    }
}
