/*
 * Writes an eleven-slot record into a BufferBuilder in one call to createRecord and returns the
 * int endObject yields. The record opens with startObject(11). The three doubles, including the
 * trailing slot 10, and the long go in first, then ints in slots 9 to 7 and floats in slots 6 to
 * 3, and endRecord closes it. Private adders keep the layout reachable only through createRecord,
 * and every method carries a matched AppMethodBeat entry and exit marker.
 */
package com.amap.api.col.gather;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class DoubleFloatTailRecordBuilder extends TableBase {
    /**
     * Parameter N fills slot N, so the last parameter, doubleField10, takes slot 10 even though it
     * is listed after the ints. Being 8 bytes wide, it is added first with the other doubles and
     * the long instead of in parameter order. No slot here goes through addOffset, so the record
     * points at no other object in the buffer.
     */
    public static int createRecord(BufferBuilder builder,
                                   long longField0, double doubleField1, double doubleField2,
                                   float floatField3, float floatField4, float floatField5,
                                   float floatField6, int intField7, int intField8,
                                   int intField9, double doubleField10) {
        AppMethodBeat.i(70683);
        builder.startObject(11);
        addDoubleField10(builder, doubleField10);
        addDoubleField2(builder, doubleField2);
        addDoubleField1(builder, doubleField1);
        addLongField0(builder, longField0);
        // The ints and floats are all 4 bytes wide; the ints go in before the floats, each group
        // in descending slot order.
        addIntField9(builder, intField9);
        addIntField8(builder, intField8);
        addIntField7(builder, intField7);
        addFloatField6(builder, floatField6);
        addFloatField5(builder, floatField5);
        addFloatField4(builder, floatField4);
        addFloatField3(builder, floatField3);
        // Closing comes after the last float; the returned int locates the record in the builder.
        int offset = endRecord(builder);
        AppMethodBeat.o(70683);
        return offset;
    }

    private static void addDoubleField2(BufferBuilder builder, double doubleField2) {
        AppMethodBeat.i(70687);
        builder.addDouble(2, doubleField2, 0.0);
        AppMethodBeat.o(70687);
    }

    private static void addFloatField5(BufferBuilder builder, float floatField5) {
        AppMethodBeat.i(70693);
        builder.addFloat(5, floatField5, 0.0);
        AppMethodBeat.o(70693);
    }

    private static void addFloatField6(BufferBuilder builder, float floatField6) {
        AppMethodBeat.i(70694);
        builder.addFloat(6, floatField6, 0.0);
        AppMethodBeat.o(70694);
    }

    private static void addFloatField4(BufferBuilder builder, float floatField4) {
        AppMethodBeat.i(70691);
        builder.addFloat(4, floatField4, 0.0);
        AppMethodBeat.o(70691);
    }

    private static void addIntField9(BufferBuilder builder, int intField9) {
        AppMethodBeat.i(70698);
        builder.addInt(9, intField9, 0);
        AppMethodBeat.o(70698);
    }

    private static void addIntField8(BufferBuilder builder, int intField8) {
        AppMethodBeat.i(70697);
        builder.addInt(8, intField8, 0);
        AppMethodBeat.o(70697);
    }

    /**
     * Slot 10 is the highest index that startObject(11) allows; one more slot would need a larger
     * count there.
     */
    private static void addDoubleField10(BufferBuilder builder, double doubleField10) {
        AppMethodBeat.i(70700);
        builder.addDouble(10, doubleField10, 0.0);
        AppMethodBeat.o(70700);
    }

    private static void addLongField0(BufferBuilder builder, long longField0) {
        AppMethodBeat.i(70684);
        builder.addLong(0, longField0, 0L);
        AppMethodBeat.o(70684);
    }

    private static void addDoubleField1(BufferBuilder builder, double doubleField1) {
        AppMethodBeat.i(70686);
        builder.addDouble(1, doubleField1, 0.0);
        AppMethodBeat.o(70686);
    }

    private static void addFloatField3(BufferBuilder builder, float floatField3) {
        AppMethodBeat.i(70690);
        builder.addFloat(3, floatField3, 0.0);
        AppMethodBeat.o(70690);
    }

    private static void addIntField7(BufferBuilder builder, int intField7) {
        AppMethodBeat.i(70695);
        builder.addInt(7, intField7, 0);
        AppMethodBeat.o(70695);
    }

    private static int endRecord(BufferBuilder builder) {
        AppMethodBeat.i(70701);
        int end = builder.endObject();
        AppMethodBeat.o(70701);
        return end;
    }

}
