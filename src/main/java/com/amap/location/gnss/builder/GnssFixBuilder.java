/*
 * Writes an 11-slot table of doubles, longs and ints in one call. createFixRecord opens the table
 * with startObject(11), stores each argument through its slot setter, and returns the int from
 * endTable. The class has no separate start method, so the slot setters act only on an object that
 * createFixRecord or the caller has already opened.
 */
package com.amap.location.gnss.builder;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class GnssFixBuilder extends TableBase {
    public static void setDoubleSlot0(BufferBuilder builder, double d) {
        AppMethodBeat.i(75154);
        builder.addDouble(0, d, 0.0d);
        AppMethodBeat.o(75154);
    }

    public static void setDoubleSlot1(BufferBuilder builder, double d) {
        AppMethodBeat.i(75155);
        builder.addDouble(1, d, 0.0d);
        AppMethodBeat.o(75155);
    }

    public static void setDoubleSlot2(BufferBuilder builder, double d) {
        AppMethodBeat.i(75156);
        builder.addDouble(2, d, 0.0d);
        AppMethodBeat.o(75156);
    }

    public static void setDoubleSlot3(BufferBuilder builder, double d) {
        AppMethodBeat.i(75158);
        builder.addDouble(3, d, 0.0d);
        AppMethodBeat.o(75158);
    }

    public static void setLongSlot4(BufferBuilder builder, long j) {
        AppMethodBeat.i(75159);
        builder.addLong(4, j, 0);
        AppMethodBeat.o(75159);
    }

    public static void setIntSlot5(BufferBuilder builder, int i) {
        AppMethodBeat.i(75160);
        builder.addInt(5, i, 0);
        AppMethodBeat.o(75160);
    }

    public static void setIntSlot6(BufferBuilder builder, int i) {
        AppMethodBeat.i(75161);
        builder.addInt(6, i, 0);
        AppMethodBeat.o(75161);
    }

    public static void setLongSlot7(BufferBuilder builder, long j) {
        AppMethodBeat.i(75162);
        builder.addLong(7, j, 0);
        AppMethodBeat.o(75162);
    }

    public static void setDoubleSlot8(BufferBuilder builder, double d) {
        AppMethodBeat.i(75165);
        builder.addDouble(8, d, 0.0d);
        AppMethodBeat.o(75165);
    }

    public static void setLongSlot9(BufferBuilder builder, long j) {
        AppMethodBeat.i(75166);
        builder.addLong(9, j, 0);
        AppMethodBeat.o(75166);
    }

    public static void setDoubleSlot10(BufferBuilder builder, double d) {
        AppMethodBeat.i(75168);
        builder.addDouble(10, d, 0.0d);
        AppMethodBeat.o(75168);
    }

    public static int endTable(BufferBuilder builder) {
        AppMethodBeat.i(75169);
        int endObject = builder.endObject();
        AppMethodBeat.o(75169);
        return endObject;
    }

    /**
     * Parameters run in slot order: d, d2, d3 and d4 go to slots 0 to 3, j to 4, i and i2 to 5 and
     * 6, j2 to 7, d5 to 8, j3 to 9 and d6 to 10.
     */
    public static int createFixRecord(BufferBuilder builder, double d, double d2, double d3, double d4, long j, int i, int i2, long j2, double d5, long j3, double d6) {
        AppMethodBeat.i(75153);
        // 11 matches slots 0 through 10, which the setters below write.
        builder.startObject(11);
        // Setters run through the 8-byte doubles and longs first, in falling slot order, and the
        // two 4-byte ints come last. Every setter names its slot, so reordering these calls does
        // not move a value to another slot.
        setDoubleSlot10(builder, d6);
        setLongSlot9(builder, j3);
        setDoubleSlot8(builder, d5);
        setLongSlot7(builder, j2);
        setLongSlot4(builder, j);
        setDoubleSlot3(builder, d4);
        setDoubleSlot2(builder, d3);
        setDoubleSlot1(builder, d2);
        setDoubleSlot0(builder, d);
        setIntSlot6(builder, i2);
        setIntSlot5(builder, i);
        int endOffset = endTable(builder);
        AppMethodBeat.o(75153);
        return endOffset;
    }
}
