/*
 * Builds one ten-slot record in a BufferBuilder in a single call and returns the int that
 * endObject gives for it. createRecord opens the record with startObject(10) and fills ints into
 * slots 9 down to 2. It then puts the caller's byte in slot 1 and the constant 4 in slot 0, and
 * closes the record through endRecord. The private adders are reached only from createRecord, and
 * every method is wrapped in AppMethodBeat.i and AppMethodBeat.o with one id per method so the
 * Matrix tracer can pair entry and exit.
 */
package com.amap.api.col.gather;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ByteTagRecordBuilder extends TableBase {
    /**
     * The count 10 given to startObject covers slots 0 to 9, and all ten are set here: parameter
     * intFieldN goes to slot N. No parameter supplies slot 0. The eight ints are added before the
     * two bytes, so values go in widest first.
     */
    public static int createRecord(BufferBuilder builder,
                                   byte byteField1, int intField2, int intField3,
                                   int intField4, int intField5,
                                   int intField6, int intField7, int intField8,
                                   int intField9) {
        AppMethodBeat.i(71798);
        builder.startObject(10);
        addIntField9(builder, intField9);
        addIntField8(builder, intField8);
        addIntField7(builder, intField7);
        addIntField6(builder, intField6);
        addIntField5(builder, intField5);
        addIntField4(builder, intField4);
        addIntField3(builder, intField3);
        addIntField2(builder, intField2);
        // The caller's byte and the fixed tag are the only 1-byte values, so they are added last,
        // after every int.
        addByteField1(builder, byteField1);
        addTypeTag(builder);
        // Closing must come after all adders; the int returned by endObject is the only handle the
        // caller gets for placing this record in another field.
        int offset = endRecord(builder);
        AppMethodBeat.o(71798);
        return offset;
    }

    private static void addIntField3(BufferBuilder builder, int intField3) {
        AppMethodBeat.i(71806);
        builder.addInt(3, intField3, 0);
        AppMethodBeat.o(71806);
    }

    private static void addIntField4(BufferBuilder builder, int intField4) {
        AppMethodBeat.i(71808);
        builder.addInt(4, intField4, 0);
        AppMethodBeat.o(71808);
    }

    private static void addIntField5(BufferBuilder builder, int intField5) {
        AppMethodBeat.i(71812);
        builder.addInt(5, intField5, 0);
        AppMethodBeat.o(71812);
    }

    private static void addIntField6(BufferBuilder builder, int intField6) {
        AppMethodBeat.i(71814);
        builder.addInt(6, intField6, 0);
        AppMethodBeat.o(71814);
    }

    private static void addIntField7(BufferBuilder builder, int intField7) {
        AppMethodBeat.i(71816);
        builder.addInt(7, intField7, 0);
        AppMethodBeat.o(71816);
    }

    private static void addIntField8(BufferBuilder builder, int intField8) {
        AppMethodBeat.i(71818);
        builder.addInt(8, intField8, 0);
        AppMethodBeat.o(71818);
    }

    private static void addIntField9(BufferBuilder builder, int intField9) {
        AppMethodBeat.i(71822);
        builder.addInt(9, intField9, 0);
        AppMethodBeat.o(71822);
    }

    private static int endRecord(BufferBuilder builder) {
        AppMethodBeat.i(71823);
        int end = builder.endObject();
        AppMethodBeat.o(71823);
        return end;
    }

    /**
     * Slot 0 is not taken from a parameter but always set to 4. TenFieldRecordBuilder writes the
     * same slot layout with 6 here, so this byte is the one slot in which the two builders' output
     * differs.
     */
    private static void addTypeTag(BufferBuilder builder) {
        AppMethodBeat.i(71799);
        builder.addByte(0, (byte) 4, 0);
        AppMethodBeat.o(71799);
    }

    private static void addByteField1(BufferBuilder builder, byte byteField1) {
        AppMethodBeat.i(71801);
        builder.addByte(1, byteField1, 0);
        AppMethodBeat.o(71801);
    }

    private static void addIntField2(BufferBuilder builder, int intField2) {
        AppMethodBeat.i(71803);
        builder.addInt(2, intField2, 0);
        AppMethodBeat.o(71803);
    }

}
