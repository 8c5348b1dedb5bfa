/*
 * Builds a fifteen-slot table in one call: createRoad fills every slot from 0 to 14 through one
 * private helper per slot and closes it with finishRoad, returning the int from endObject.
 * Arguments are written in falling width: the 8-byte longs and double first, then the 4-byte ints
 * and offsets, then the two bytes. Because of this, the call order follows neither the parameter
 * list nor the slot numbers. Each helper brackets its single builder call with AppMethodBeat.i and
 * AppMethodBeat.o under its own id.
 */
package com.amap.api.col.gather;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class RoadBuilder extends TableBase {

    public static int createRoad(BufferBuilder builder, int recId, long wayId, byte mclass, byte mtype, int lanes, int refOffset, int stateProv, int city, int zipCode, double length, int begin, int end, int publicFlag, long built, long closed) {
        AppMethodBeat.i(70719);
        // 15 must cover slots 0 to 14, and every one is filled below.
        builder.startObject(15);
        // length is a double in slot 9 and wayId a long in slot 1, while built and closed take
        // slots 13 and 14.
        addLong14(builder, closed);
        addLong13(builder, built);
        addDouble9(builder, length);
        addLong1(builder, wayId);
        addInt12(builder, publicFlag);
        addInt11(builder, end);
        addInt10(builder, begin);
        addInt8(builder, zipCode);
        addInt7(builder, city);
        addInt6(builder, stateProv);
        // refOffset in slot 5 and recId in slot 0 are the two arguments stored with addOffset; the
        // other ints, from lanes through publicFlag, are stored as plain values.
        addOffset5(builder, refOffset);
        addInt4(builder, lanes);
        addOffset0(builder, recId);
        // mtype goes to slot 3 and mclass to slot 2, both as single bytes, placed last as the
        // narrowest fields.
        addByte3(builder, mtype);
        addByte2(builder, mclass);
        int finishRoad = finishRoad(builder);
        AppMethodBeat.o(70719);
        return finishRoad;
    }

    private static void addByte3(BufferBuilder builder, byte b) {
        AppMethodBeat.i(70728);
        builder.addByte(3, b, 0);
        AppMethodBeat.o(70728);
    }

    private static void addOffset5(BufferBuilder builder, int refOffset) {
        AppMethodBeat.i(70731);
        builder.addOffset(5, refOffset, 0);
        AppMethodBeat.o(70731);
    }

    private static void addInt6(BufferBuilder builder, int i) {
        AppMethodBeat.i(70732);
        builder.addInt(6, i, 0);
        AppMethodBeat.o(70732);
    }

    private static void addInt7(BufferBuilder builder, int i) {
        AppMethodBeat.i(70736);
        builder.addInt(7, i, 0);
        AppMethodBeat.o(70736);
    }

    private static void addInt8(BufferBuilder builder, int i) {
        AppMethodBeat.i(70738);
        builder.addInt(8, i, 0);
        AppMethodBeat.o(70738);
    }

    private static void addInt10(BufferBuilder builder, int i) {
        AppMethodBeat.i(70740);
        builder.addInt(10, i, 0);
        AppMethodBeat.o(70740);
    }

    private static void addInt11(BufferBuilder builder, int i) {
        AppMethodBeat.i(70742);
        builder.addInt(11, i, 0);
        AppMethodBeat.o(70742);
    }

    private static void addInt12(BufferBuilder builder, int i) {
        AppMethodBeat.i(70744);
        builder.addInt(12, i, 0);
        AppMethodBeat.o(70744);
    }

    private static void addInt4(BufferBuilder builder, int i) {
        AppMethodBeat.i(70730);
        builder.addInt(4, i, 0);
        AppMethodBeat.o(70730);
    }

    private static void addLong14(BufferBuilder builder, long j) {
        AppMethodBeat.i(70749);
        builder.addLong(14, j, 0);
        AppMethodBeat.o(70749);
    }

    private static void addLong13(BufferBuilder builder, long j) {
        AppMethodBeat.i(70747);
        builder.addLong(13, j, 0);
        AppMethodBeat.o(70747);
    }

    /**
     * recId goes through addOffset, not addInt, so it is stored as an offset.
     */
    private static void addOffset0(BufferBuilder builder, int recId) {
        AppMethodBeat.i(70722);
        builder.addOffset(0, recId, 0);
        AppMethodBeat.o(70722);
    }

    private static void addLong1(BufferBuilder builder, long j) {
        AppMethodBeat.i(70724);
        builder.addLong(1, j, 0);
        AppMethodBeat.o(70724);
    }

    private static void addByte2(BufferBuilder builder, byte b) {
        AppMethodBeat.i(70726);
        builder.addByte(2, b, 0);
        AppMethodBeat.o(70726);
    }

    private static void addDouble9(BufferBuilder builder, double d) {
        AppMethodBeat.i(70739);
        builder.addDouble(9, d, 0.0d);
        AppMethodBeat.o(70739);
    }

    private static int finishRoad(BufferBuilder builder) {
        AppMethodBeat.i(70750);
        int endObject = builder.endObject();
        AppMethodBeat.o(70750);
        return endObject;
    }
}
