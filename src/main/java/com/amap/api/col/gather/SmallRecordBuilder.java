/*
 * Writes a two-slot record, one byte and one offset, into a BufferBuilder and returns the int
 * endObject yields. createSmallRecord is the only public entry, and each method is framed by
 * paired AppMethodBeat calls.
 */
package com.amap.api.col.gather;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class SmallRecordBuilder extends TableBase {
    /**
     * The offset in slot 1 is added before the byte in slot 0, wider value first. offsetField1
     * reaches addOffset, so it is a position already written into this builder.
     */
    public static int createSmallRecord(BufferBuilder builder, byte byteField0, int offsetField1) {
        AppMethodBeat.i(71790);
        builder.startObject(2);
        addOffsetField1(builder, offsetField1);
        addByteField0(builder, byteField0);
        int offset = endRecord(builder);
        AppMethodBeat.o(71790);
        return offset;
    }

    private static void addByteField0(BufferBuilder builder, byte byteField0) {
        AppMethodBeat.i(71792);
        builder.addByte(0, byteField0, 0);
        AppMethodBeat.o(71792);
    }

    private static void addOffsetField1(BufferBuilder builder, int offsetField1) {
        AppMethodBeat.i(71793);
        builder.addOffset(1, offsetField1, 0);
        AppMethodBeat.o(71793);
    }

    private static int endRecord(BufferBuilder builder) {
        AppMethodBeat.i(71794);
        int end = builder.endObject();
        AppMethodBeat.o(71794);
        return end;
    }
}
