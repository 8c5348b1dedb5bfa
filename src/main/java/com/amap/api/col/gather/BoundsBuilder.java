/*
 * Writes one eleven-slot table into the given BufferBuilder in a single call: createBounds opens
 * the table, stores each argument in its fixed slot through a private helper, and closes it with
 * finishBounds, which returns the int from endObject. Each helper wraps exactly one builder call
 * between AppMethodBeat.i and AppMethodBeat.o under its own id, so every step is bracketed for
 * Matrix method tracing. The class keeps no state of its own; everything lives in the builder
 * passed in.
 */
package com.amap.api.col.gather;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class BoundsBuilder extends TableBase {

    public static int createBounds(BufferBuilder builder, double minx, double miny, double maxx, double maxy, long phyWayId, int nbrWays, int nbrEndpoints, long startNodeId, double startHeading, long endNodeId, double endHeading) {
        AppMethodBeat.i(70932);
        // 11 covers slots 0 to 10, and every one of them is filled below, so adding a slot means
        // raising this count.
        builder.startObject(11);
        // The 8-byte doubles and longs are added first and the two ints last; each helper names
        // its own slot, so this width order runs independently of slot order, with slot 10 before
        // slot 0.
        addDouble10(builder, endHeading);
        addLong9(builder, endNodeId);
        addDouble8(builder, startHeading);
        addLong7(builder, startNodeId);
        addLong4(builder, phyWayId);
        addDouble3(builder, maxy);
        addDouble2(builder, maxx);
        addDouble1(builder, miny);
        addDouble0(builder, minx);
        // nbrEndpoints (slot 6) and nbrWays (slot 5) are the only 4-byte fields.
        addInt6(builder, nbrEndpoints);
        addInt5(builder, nbrWays);
        int finishBounds = finishBounds(builder);
        AppMethodBeat.o(70932);
        return finishBounds;
    }

    private static void addDouble1(BufferBuilder builder, double d) {
        AppMethodBeat.i(70944);
        builder.addDouble(1, d, 0.0d);
        AppMethodBeat.o(70944);
    }

    private static void addDouble2(BufferBuilder builder, double d) {
        AppMethodBeat.i(70951);
        builder.addDouble(2, d, 0.0d);
        AppMethodBeat.o(70951);
    }

    private static void addDouble3(BufferBuilder builder, double d) {
        AppMethodBeat.i(70959);
        builder.addDouble(3, d, 0.0d);
        AppMethodBeat.o(70959);
    }

    private static void addDouble8(BufferBuilder builder, double d) {
        AppMethodBeat.i(71002);
        builder.addDouble(8, d, 0.0d);
        AppMethodBeat.o(71002);
    }

    private static void addDouble10(BufferBuilder builder, double d) {
        AppMethodBeat.i(71010);
        builder.addDouble(10, d, 0.0d);
        AppMethodBeat.o(71010);
    }

    private static void addInt6(BufferBuilder builder, int i) {
        AppMethodBeat.i(70986);
        builder.addInt(6, i, 0);
        AppMethodBeat.o(70986);
    }

    private static void addLong9(BufferBuilder builder, long j) {
        AppMethodBeat.i(71008);
        builder.addLong(9, j, 0);
        AppMethodBeat.o(71008);
    }

    private static void addLong7(BufferBuilder builder, long j) {
        AppMethodBeat.i(70995);
        builder.addLong(7, j, 0);
        AppMethodBeat.o(70995);
    }

    private static void addDouble0(BufferBuilder builder, double d) {
        AppMethodBeat.i(70938);
        builder.addDouble(0, d, 0.0d);
        AppMethodBeat.o(70938);
    }

    private static void addLong4(BufferBuilder builder, long j) {
        AppMethodBeat.i(70967);
        builder.addLong(4, j, 0);
        AppMethodBeat.o(70967);
    }

    private static void addInt5(BufferBuilder builder, int i) {
        AppMethodBeat.i(70974);
        builder.addInt(5, i, 0);
        AppMethodBeat.o(70974);
    }

    private static int finishBounds(BufferBuilder builder) {
        AppMethodBeat.i(71011);
        int endObject = builder.endObject();
        AppMethodBeat.o(71011);
        return endObject;
    }
}
