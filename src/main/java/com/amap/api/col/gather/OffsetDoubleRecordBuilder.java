/*
 * Builds a thirteen-slot record in a BufferBuilder mixing one byte, five offsets, a long, three
 * doubles, a float and two ints, and returns its end offset. createRecord opens it with
 * startObject(13) and adds the doubles and long first. It then adds the 4-byte values (offsets 12
 * to 10, ints 9 and 8, float 7, offsets 2 and 1) and the byte in slot 0, and closes the record
 * through endRecord. All adders are private and wrapped, like createRecord, in matching
 * AppMethodBeat entry and exit calls.
 */
package com.amap.api.col.gather;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class OffsetDoubleRecordBuilder extends TableBase {
    /**
     * Slot index equals parameter position, from byteField0 in slot 0 to offsetField12 in slot 12,
     * filling all thirteen. The five offset arguments go through addOffset, so each is a position
     * from an earlier write into this same builder, such as another createRecord result or a
     * createIntVector result.
     */
    public static int createRecord(BufferBuilder builder,
                                   byte byteField0, int offsetField1, int offsetField2,
                                   long longField3, double doubleField4, double doubleField5,
                                   double doubleField6, float floatField7, int intField8,
                                   int intField9, int offsetField10, int offsetField11,
                                   int offsetField12) {
        AppMethodBeat.i(70658);
        builder.startObject(13);
        addDoubleField6(builder, doubleField6);
        addDoubleField5(builder, doubleField5);
        addDoubleField4(builder, doubleField4);
        addLongField3(builder, longField3);
        // Within the 4-byte group the adds run strictly from slot 12 down to slot 1 whatever the
        // type: three offsets, two ints, the float, then two more offsets.
        addOffsetField12(builder, offsetField12);
        addOffsetField11(builder, offsetField11);
        addOffsetField10(builder, offsetField10);
        addIntField9(builder, intField9);
        addIntField8(builder, intField8);
        addFloatField7(builder, floatField7);
        addOffsetField2(builder, offsetField2);
        addOffsetField1(builder, offsetField1);
        // The byte is the only 1-byte value, so it goes in after every wider value.
        addByteField0(builder, byteField0);
        int offset = endRecord(builder);
        AppMethodBeat.o(70658);
        return offset;
    }

    private static void addOffsetField2(BufferBuilder builder, int offsetField2) {
        AppMethodBeat.i(70663);
        builder.addOffset(2, offsetField2, 0);
        AppMethodBeat.o(70663);
    }

    private static void addDoubleField6(BufferBuilder builder, double doubleField6) {
        AppMethodBeat.i(70669);
        builder.addDouble(6, doubleField6, 0.0);
        AppMethodBeat.o(70669);
    }

    private static void addIntField9(BufferBuilder builder, int intField9) {
        AppMethodBeat.i(70673);
        builder.addInt(9, intField9, 0);
        AppMethodBeat.o(70673);
    }

    private static void addOffsetField10(BufferBuilder builder, int offsetField10) {
        AppMethodBeat.i(70675);
        builder.addOffset(10, offsetField10, 0);
        AppMethodBeat.o(70675);
    }

    private static void addOffsetField11(BufferBuilder builder, int offsetField11) {
        AppMethodBeat.i(70676);
        builder.addOffset(11, offsetField11, 0);
        AppMethodBeat.o(70676);
    }

    private static void addOffsetField12(BufferBuilder builder, int offsetField12) {
        AppMethodBeat.i(70678);
        builder.addOffset(12, offsetField12, 0);
        AppMethodBeat.o(70678);
    }

    private static void addDoubleField5(BufferBuilder builder, double doubleField5) {
        AppMethodBeat.i(70668);
        builder.addDouble(5, doubleField5, 0.0);
        AppMethodBeat.o(70668);
    }

    private static void addIntField8(BufferBuilder builder, int intField8) {
        AppMethodBeat.i(70672);
        builder.addInt(8, intField8, 0);
        AppMethodBeat.o(70672);
    }

    private static void addByteField0(BufferBuilder builder, byte byteField0) {
        AppMethodBeat.i(70660);
        builder.addByte(0, byteField0, 0);
        AppMethodBeat.o(70660);
    }

    private static void addOffsetField1(BufferBuilder builder, int offsetField1) {
        AppMethodBeat.i(70661);
        builder.addOffset(1, offsetField1, 0);
        AppMethodBeat.o(70661);
    }

    private static void addLongField3(BufferBuilder builder, long longField3) {
        AppMethodBeat.i(70665);
        builder.addLong(3, longField3, 0L);
        AppMethodBeat.o(70665);
    }

    private static void addDoubleField4(BufferBuilder builder, double doubleField4) {
        AppMethodBeat.i(70666);
        builder.addDouble(4, doubleField4, 0.0);
        AppMethodBeat.o(70666);
    }

    private static void addFloatField7(BufferBuilder builder, float floatField7) {
        AppMethodBeat.i(70671);
        builder.addFloat(7, floatField7, 0.0);
        AppMethodBeat.o(70671);
    }

    private static int endRecord(BufferBuilder builder) {
        AppMethodBeat.i(70680);
        int end = builder.endObject();
        AppMethodBeat.o(70680);
        return end;
    }

}
