/*
 * Builds a ten-slot record in a BufferBuilder in one call and returns its end offset. createRecord
 * opens it with startObject(10) and adds ints in slots 9 down to 2, the caller's byte in slot 1
 * and the fixed byte 6 in slot 0. endRecord then closes the record. The slot layout matches
 * ByteTagRecordBuilder field for field, and only the constant in slot 0 differs. Each method pairs
 * AppMethodBeat.i and .o around its body.
 */
package com.amap.api.col.gather;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class TenFieldRecordBuilder extends TableBase {
    /**
     * No parameter maps to slot 0, so numbering starts at byteField1 and intFieldN goes to slot N.
     * Every int is added before both bytes.
     */
    public static int createRecord(BufferBuilder builder,
                                   byte byteField1, int intField2,
                                   int intField3, int intField4, int intField5,
                                   int intField6, int intField7, int intField8,
                                   int intField9) {
        AppMethodBeat.i(71751);
        builder.startObject(10);
        addIntField9(builder, intField9);
        addIntField8(builder, intField8);
        addIntField7(builder, intField7);
        addIntField6(builder, intField6);
        addIntField5(builder, intField5);
        addIntField4(builder, intField4);
        addIntField3(builder, intField3);
        addIntField2(builder, intField2);
        addByteField1(builder, byteField1);
        // The fixed tag is added after the caller's byte, so both 1-byte slots come at the end,
        // just before closing.
        addTypeTag(builder);
        int offset = endRecord(builder);
        AppMethodBeat.o(71751);
        return offset;
    }

    private static void addIntField3(BufferBuilder builder, int intField3) {
        AppMethodBeat.i(71770);
        builder.addInt(3, intField3, 0);
        AppMethodBeat.o(71770);
    }

    private static void addIntField4(BufferBuilder builder, int intField4) {
        AppMethodBeat.i(71773);
        builder.addInt(4, intField4, 0);
        AppMethodBeat.o(71773);
    }

    private static void addIntField5(BufferBuilder builder, int intField5) {
        AppMethodBeat.i(71776);
        builder.addInt(5, intField5, 0);
        AppMethodBeat.o(71776);
    }

    private static void addIntField6(BufferBuilder builder, int intField6) {
        AppMethodBeat.i(71779);
        builder.addInt(6, intField6, 0);
        AppMethodBeat.o(71779);
    }

    private static void addIntField7(BufferBuilder builder, int intField7) {
        AppMethodBeat.i(71781);
        builder.addInt(7, intField7, 0);
        AppMethodBeat.o(71781);
    }

    private static void addIntField8(BufferBuilder builder, int intField8) {
        AppMethodBeat.i(71784);
        builder.addInt(8, intField8, 0);
        AppMethodBeat.o(71784);
    }

    private static void addIntField9(BufferBuilder builder, int intField9) {
        AppMethodBeat.i(71787);
        builder.addInt(9, intField9, 0);
        AppMethodBeat.o(71787);
    }

    private static int endRecord(BufferBuilder builder) {
        AppMethodBeat.i(71788);
        int end = builder.endObject();
        AppMethodBeat.o(71788);
        return end;
    }

    /**
     * Slot 0 is always written as 6. ByteTagRecordBuilder writes 4 in this slot, so making the two
     * constants equal would leave no slot in which their records differ.
     */
    private static void addTypeTag(BufferBuilder builder) {
        AppMethodBeat.i(71755);
        builder.addByte(0, (byte) 6, 0);
        AppMethodBeat.o(71755);
    }

    private static void addByteField1(BufferBuilder builder, byte byteField1) {
        AppMethodBeat.i(71760);
        builder.addByte(1, byteField1, 0);
        AppMethodBeat.o(71760);
    }

    private static void addIntField2(BufferBuilder builder, int intField2) {
        AppMethodBeat.i(71765);
        builder.addInt(2, intField2, 0);
        AppMethodBeat.o(71765);
    }

}
