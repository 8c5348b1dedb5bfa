/*
 * Writes a thirteen-slot record into a BufferBuilder from one call and returns the int endObject
 * yields. createRecord opens the record and adds three doubles (slots 6, 5, 4), then three longs
 * (3, 2, 1), then six floats (12 down to 7), and finally the offset in slot 0. It then closes the
 * record through endRecord. The adders are private, so createRecord is the only path into this
 * layout, and each method is bracketed by paired AppMethodBeat trace calls.
 */
package com.amap.api.col.gather;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class DoubleFloatRecordBuilder extends TableBase {
    /**
     * Parameter N lands in slot N, from offsetField0 in slot 0 to floatField12 in slot 12, all
     * within the 13 given to startObject. Call order differs from slot order: every 8-byte value
     * is added first, then the 4-byte floats, then the 4-byte offset. offsetField0 goes through
     * addOffset rather than addInt, so it is treated as a position inside this same builder, such
     * as the result of another createRecord.
     */
    public static int createRecord(BufferBuilder builder,
                                   int offsetField0, long longField1, long longField2,
                                   long longField3, double doubleField4, double doubleField5,
                                   double doubleField6, float floatField7, float floatField8,
                                   float floatField9, float floatField10, float floatField11,
                                   float floatField12) {
        AppMethodBeat.i(70625);
        builder.startObject(13);
        addDoubleField6(builder, doubleField6);
        addDoubleField5(builder, doubleField5);
        addDoubleField4(builder, doubleField4);
        addLongField3(builder, longField3);
        addLongField2(builder, longField2);
        addLongField1(builder, longField1);
        // The floats follow the doubles and longs, in descending slot order like every group here;
        // a new field's adder belongs in the group of its width to keep the widest-first sequence.
        addFloatField12(builder, floatField12);
        addFloatField11(builder, floatField11);
        addFloatField10(builder, floatField10);
        addFloatField9(builder, floatField9);
        addFloatField8(builder, floatField8);
        addFloatField7(builder, floatField7);
        // The offset shares the 4-byte width of the floats and is added at the end of that group,
        // just before closing.
        addOffsetField0(builder, offsetField0);
        // The int returned here is the record's position in the builder; it is the value a caller
        // would pass to another record's addOffset.
        int offset = endRecord(builder);
        AppMethodBeat.o(70625);
        return offset;
    }

    private static void addLongField2(BufferBuilder builder, long longField2) {
        AppMethodBeat.i(70630);
        builder.addLong(2, longField2, 0L);
        AppMethodBeat.o(70630);
    }

    private static void addLongField3(BufferBuilder builder, long longField3) {
        AppMethodBeat.i(70631);
        builder.addLong(3, longField3, 0L);
        AppMethodBeat.o(70631);
    }

    private static void addFloatField10(BufferBuilder builder, float floatField10) {
        AppMethodBeat.i(70644);
        // Float slots pass the double literal 0.0 as third argument, the same zero the double
        // adders use; the float argument is compared after widening to double.
        builder.addFloat(10, floatField10, 0.0);
        AppMethodBeat.o(70644);
    }

    private static void addFloatField11(BufferBuilder builder, float floatField11) {
        AppMethodBeat.i(70646);
        builder.addFloat(11, floatField11, 0.0);
        AppMethodBeat.o(70646);
    }

    private static void addFloatField12(BufferBuilder builder, float floatField12) {
        AppMethodBeat.i(70648);
        builder.addFloat(12, floatField12, 0.0);
        AppMethodBeat.o(70648);
    }

    private static void addDoubleField5(BufferBuilder builder, double doubleField5) {
        AppMethodBeat.i(70635);
        builder.addDouble(5, doubleField5, 0.0);
        AppMethodBeat.o(70635);
    }

    private static void addDoubleField6(BufferBuilder builder, double doubleField6) {
        AppMethodBeat.i(70637);
        builder.addDouble(6, doubleField6, 0.0);
        AppMethodBeat.o(70637);
    }

    private static void addFloatField8(BufferBuilder builder, float floatField8) {
        AppMethodBeat.i(70640);
        builder.addFloat(8, floatField8, 0.0);
        AppMethodBeat.o(70640);
    }

    private static void addFloatField9(BufferBuilder builder, float floatField9) {
        AppMethodBeat.i(70642);
        builder.addFloat(9, floatField9, 0.0);
        AppMethodBeat.o(70642);
    }

    private static void addOffsetField0(BufferBuilder builder, int offsetField0) {
        AppMethodBeat.i(70627);
        // Slot 0 holds a position in the buffer rather than a number, so it uses addOffset with an
        // int 0 as third argument.
        builder.addOffset(0, offsetField0, 0);
        AppMethodBeat.o(70627);
    }

    private static void addLongField1(BufferBuilder builder, long longField1) {
        AppMethodBeat.i(70628);
        builder.addLong(1, longField1, 0L);
        AppMethodBeat.o(70628);
    }

    private static void addDoubleField4(BufferBuilder builder, double doubleField4) {
        AppMethodBeat.i(70634);
        builder.addDouble(4, doubleField4, 0.0);
        AppMethodBeat.o(70634);
    }

    private static void addFloatField7(BufferBuilder builder, float floatField7) {
        AppMethodBeat.i(70638);
        builder.addFloat(7, floatField7, 0.0);
        AppMethodBeat.o(70638);
    }

    private static int endRecord(BufferBuilder builder) {
        AppMethodBeat.i(70649);
        int end = builder.endObject();
        AppMethodBeat.o(70649);
        return end;
    }

}
