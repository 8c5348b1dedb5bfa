/*
 * Builds a fifteen-slot record, the widest of these builders, in a BufferBuilder with one call and
 * returns its end offset. createRecord starts it with startObject(15) and adds doubles 5 to 3 and
 * longs 2 to 0. It then adds ints 13 and 12, floats 11 to 6, and finally the single byte in slot
 * 14, before endRecord closes the record. Each private adder writes exactly one slot with zero as
 * its third argument, and each method is traced by a paired AppMethodBeat.i and .o call using its
 * own id.
 */
package com.amap.api.col.gather;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class FloatDoubleRecordBuilder extends TableBase {
    /**
     * Slots match parameter position: longs occupy 0 to 2, doubles 3 to 5, floats 6 to 11, ints 12
     * and 13, and the byte 14. All fifteen slots of startObject(15) are filled. Adding runs
     * 8-byte, then 4-byte, then 1-byte values, so the byte in slot 14 is added last even though
     * its index is the highest.
     */
    public static int createRecord(BufferBuilder builder,
                                   long longField0, long longField1, long longField2,
                                   double doubleField3, double doubleField4, double doubleField5,
                                   float floatField6, float floatField7, float floatField8,
                                   float floatField9, float floatField10, float floatField11,
                                   int intField12, int intField13, byte byteField14) {
        AppMethodBeat.i(70595);
        builder.startObject(15);
        // Doubles come before longs here, both 8 bytes wide; within each type the slots go in
        // descending order, 5 to 3 and then 2 to 0.
        addDoubleField5(builder, doubleField5);
        addDoubleField4(builder, doubleField4);
        addDoubleField3(builder, doubleField3);
        addLongField2(builder, longField2);
        addLongField1(builder, longField1);
        addLongField0(builder, longField0);
        // The ints and floats are all 4 bytes wide; the ints, with the higher slot numbers 13 and
        // 12, are added first, then floats 11 down to 6.
        addIntField13(builder, intField13);
        addIntField12(builder, intField12);
        addFloatField11(builder, floatField11);
        addFloatField10(builder, floatField10);
        addFloatField9(builder, floatField9);
        addFloatField8(builder, floatField8);
        addFloatField7(builder, floatField7);
        addFloatField6(builder, floatField6);
        // The byte is the only 1-byte value, so adding it after every 4- and 8-byte value keeps
        // the widest-first order.
        addByteField14(builder, byteField14);
        // Closing must follow the last adder; the returned int is how another record refers to
        // this one.
        int offset = endRecord(builder);
        AppMethodBeat.o(70595);
        return offset;
    }

    private static void addLongField1(BufferBuilder builder, long longField1) {
        AppMethodBeat.i(70599);
        builder.addLong(1, longField1, 0L);
        AppMethodBeat.o(70599);
    }

    private static void addLongField2(BufferBuilder builder, long longField2) {
        AppMethodBeat.i(70601);
        builder.addLong(2, longField2, 0L);
        AppMethodBeat.o(70601);
    }

    private static void addFloatField9(BufferBuilder builder, float floatField9) {
        AppMethodBeat.i(70611);
        builder.addFloat(9, floatField9, 0.0);
        AppMethodBeat.o(70611);
    }

    private static void addFloatField10(BufferBuilder builder, float floatField10) {
        AppMethodBeat.i(70612);
        builder.addFloat(10, floatField10, 0.0);
        AppMethodBeat.o(70612);
    }

    private static void addFloatField11(BufferBuilder builder, float floatField11) {
        AppMethodBeat.i(70614);
        builder.addFloat(11, floatField11, 0.0);
        AppMethodBeat.o(70614);
    }

    private static void addDoubleField4(BufferBuilder builder, double doubleField4) {
        AppMethodBeat.i(70604);
        builder.addDouble(4, doubleField4, 0.0);
        AppMethodBeat.o(70604);
    }

    private static void addDoubleField5(BufferBuilder builder, double doubleField5) {
        AppMethodBeat.i(70605);
        builder.addDouble(5, doubleField5, 0.0);
        AppMethodBeat.o(70605);
    }

    private static void addFloatField7(BufferBuilder builder, float floatField7) {
        AppMethodBeat.i(70608);
        builder.addFloat(7, floatField7, 0.0);
        AppMethodBeat.o(70608);
    }

    private static void addFloatField8(BufferBuilder builder, float floatField8) {
        AppMethodBeat.i(70609);
        builder.addFloat(8, floatField8, 0.0);
        AppMethodBeat.o(70609);
    }

    private static void addIntField13(BufferBuilder builder, int intField13) {
        AppMethodBeat.i(70617);
        builder.addInt(13, intField13, 0);
        AppMethodBeat.o(70617);
    }

    private static void addLongField0(BufferBuilder builder, long longField0) {
        AppMethodBeat.i(70597);
        builder.addLong(0, longField0, 0L);
        AppMethodBeat.o(70597);
    }

    private static void addDoubleField3(BufferBuilder builder, double doubleField3) {
        AppMethodBeat.i(70602);
        builder.addDouble(3, doubleField3, 0.0);
        AppMethodBeat.o(70602);
    }

    private static void addFloatField6(BufferBuilder builder, float floatField6) {
        AppMethodBeat.i(70606);
        builder.addFloat(6, floatField6, 0.0);
        AppMethodBeat.o(70606);
    }

    private static void addIntField12(BufferBuilder builder, int intField12) {
        AppMethodBeat.i(70615);
        builder.addInt(12, intField12, 0);
        AppMethodBeat.o(70615);
    }

    /**
     * Slot 14 is the last index that startObject(15) allows.
     */
    private static void addByteField14(BufferBuilder builder, byte byteField14) {
        AppMethodBeat.i(70618);
        builder.addByte(14, byteField14, 0);
        AppMethodBeat.o(70618);
    }

    private static int endRecord(BufferBuilder builder) {
        AppMethodBeat.i(70620);
        int end = builder.endObject();
        AppMethodBeat.o(70620);
        return end;
    }

}
