/*
 * Builds a twelve-slot table in one call: createTurn fills slots 0 to 11 through one private
 * helper each and closes it with finishTurn, returning the int from endObject. The nine ints go in
 * first, from slot 11 down to 3, and the three bytes last. Slot 1 is not taken from the caller:
 * addByte1 always writes the constant 2, so the method's eleven data arguments fill the other
 * eleven slots.
 */
package com.amap.api.col.gather;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class TurnBuilder extends TableBase {

    public static int createTurn(BufferBuilder builder, byte mtype, byte driveLeft, int coordIndex, int from, int to, int lanes, int laneMask, int refLink, int city, int zipCode, int crossing) {
        AppMethodBeat.i(70756);
        // 12 covers slots 0 to 11, all of which are filled below.
        builder.startObject(12);
        // Every int argument is stored with addInt, including coordIndex and refLink, so none is
        // written as an offset.
        addInt11(builder, crossing);
        addInt10(builder, zipCode);
        addInt9(builder, city);
        addInt8(builder, refLink);
        addInt7(builder, laneMask);
        addInt6(builder, lanes);
        addInt5(builder, to);
        addInt4(builder, from);
        addInt3(builder, coordIndex);
        // driveLeft goes to slot 2 and mtype to slot 0, each as one byte.
        addByte2(builder, driveLeft);
        addByte1(builder);
        addByte0(builder, mtype);
        int finishTurn = finishTurn(builder);
        AppMethodBeat.o(70756);
        return finishTurn;
    }

    private static void addByte2(BufferBuilder builder, byte b) {
        AppMethodBeat.i(70765);
        builder.addByte(2, b, 0);
        AppMethodBeat.o(70765);
    }

    private static void addInt5(BufferBuilder builder, int i) {
        AppMethodBeat.i(70773);
        builder.addInt(5, i, 0);
        AppMethodBeat.o(70773);
    }

    private static void addInt6(BufferBuilder builder, int i) {
        AppMethodBeat.i(70774);
        builder.addInt(6, i, 0);
        AppMethodBeat.o(70774);
    }

    private static void addInt7(BufferBuilder builder, int i) {
        AppMethodBeat.i(70776);
        builder.addInt(7, i, 0);
        AppMethodBeat.o(70776);
    }

    private static void addInt8(BufferBuilder builder, int i) {
        AppMethodBeat.i(70777);
        builder.addInt(8, i, 0);
        AppMethodBeat.o(70777);
    }

    private static void addInt9(BufferBuilder builder, int i) {
        AppMethodBeat.i(70779);
        builder.addInt(9, i, 0);
        AppMethodBeat.o(70779);
    }

    private static void addInt10(BufferBuilder builder, int i) {
        AppMethodBeat.i(70782);
        builder.addInt(10, i, 0);
        AppMethodBeat.o(70782);
    }

    private static void addInt11(BufferBuilder builder, int i) {
        AppMethodBeat.i(70785);
        builder.addInt(11, i, 0);
        AppMethodBeat.o(70785);
    }

    private static void addInt4(BufferBuilder builder, int i) {
        AppMethodBeat.i(70771);
        builder.addInt(4, i, 0);
        AppMethodBeat.o(70771);
    }

    /**
     * Ends the table begun in createTurn and returns the builder's int unchanged.
     */
    private static int finishTurn(BufferBuilder builder) {
        AppMethodBeat.i(70787);
        int endObject = builder.endObject();
        AppMethodBeat.o(70787);
        return endObject;
    }

    private static void addByte0(BufferBuilder builder, byte b) {
        AppMethodBeat.i(70759);
        builder.addByte(0, b, 0);
        AppMethodBeat.o(70759);
    }

    private static void addByte1(BufferBuilder builder) {
        AppMethodBeat.i(70762);
        // Writes 2 into slot 1 for every turn, so changing it changes every table this class
        // builds.
        builder.addByte(1, (byte) 2, 0);
        AppMethodBeat.o(70762);
    }

    private static void addInt3(BufferBuilder builder, int i) {
        AppMethodBeat.i(70769);
        builder.addInt(3, i, 0);
        AppMethodBeat.o(70769);
    }
}
