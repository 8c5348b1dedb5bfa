/*
 * Writes a 7-slot table in one call. createPositionRecord opens it with startObject(7), stores
 * each argument in its slot, and returns endTable's int; there is no separate start method.
 */
package com.amap.location.gnss.builder;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class GnssPositionBuilder extends TableBase {
    public static void setLongSlot0(BufferBuilder builder, long j) {
        AppMethodBeat.i(75137);
        builder.addLong(0, j, 0);
        AppMethodBeat.o(75137);
    }

    public static void setDoubleSlot1(BufferBuilder builder, double d) {
        AppMethodBeat.i(75139);
        builder.addDouble(1, d, 0.0d);
        AppMethodBeat.o(75139);
    }

    public static void setDoubleSlot2(BufferBuilder builder, double d) {
        AppMethodBeat.i(75141);
        builder.addDouble(2, d, 0.0d);
        AppMethodBeat.o(75141);
    }

    public static void setFloatSlot3(BufferBuilder builder, float f) {
        AppMethodBeat.i(75142);
        builder.addFloat(3, f, 0.0d);
        AppMethodBeat.o(75142);
    }

    public static void setFloatSlot4(BufferBuilder builder, float f) {
        AppMethodBeat.i(75143);
        builder.addFloat(4, f, 0.0d);
        AppMethodBeat.o(75143);
    }

    public static void setOffsetSlot5(BufferBuilder builder, int i) {
        AppMethodBeat.i(75144);
        builder.addOffset(5, i, 0);
        AppMethodBeat.o(75144);
    }

    public static void setOffsetSlot6(BufferBuilder builder, int i) {
        AppMethodBeat.i(75146);
        builder.addOffset(6, i, 0);
        AppMethodBeat.o(75146);
    }

    public static int endTable(BufferBuilder builder) {
        AppMethodBeat.i(75148);
        int endObject = builder.endObject();
        AppMethodBeat.o(75148);
        return endObject;
    }

    /**
     * Parameters follow slot order: j is slot 0, d and d2 are slots 1 and 2, f and f2 are float
     * slots 3 and 4, and i and i2 are offset slots 5 and 6.
     */
    public static int createPositionRecord(BufferBuilder builder, long j, double d, double d2, float f, float f2, int i, int i2) {
        AppMethodBeat.i(75135);
        builder.startObject(7);
        // Calls go from the 8-byte doubles and long down to the int offsets and floats, each group
        // in falling slot order. Each setter names its slot, so this order moves no value between
        // slots.
        setDoubleSlot2(builder, d2);
        setDoubleSlot1(builder, d);
        setLongSlot0(builder, j);
        setOffsetSlot6(builder, i2);
        setOffsetSlot5(builder, i);
        setFloatSlot4(builder, f2);
        setFloatSlot3(builder, f);
        int endOffset = endTable(builder);
        AppMethodBeat.o(75135);
        return endOffset;
    }
}
