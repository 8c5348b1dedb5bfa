/*
 * Exposes the four-slot table's steps as separate public calls instead of one create method. The
 * caller must therefore run startStats, then any of the four add methods, then finishStats, whose
 * int identifies the finished table. createOffsetVector builds an offset vector the same way as
 * the other builders, adding data from the last element to the first.
 */
package com.amap.api.col.gather;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class StatsBuilder extends TableBase {

    public static void startStats(BufferBuilder builder) {
        AppMethodBeat.i(71019);
        // Four slots: seconds and meters as longs in slots 0 and 1, and dataOffset and fpOffset as
        // offsets in slots 2 and 3.
        builder.startObject(4);
        AppMethodBeat.o(71019);
    }

    public static void addLong1(BufferBuilder builder, long meters) {
        AppMethodBeat.i(71027);
        builder.addLong(1, meters, 0);
        AppMethodBeat.o(71027);
    }

    public static void addLong0(BufferBuilder builder, long seconds) {
        AppMethodBeat.i(71022);
        builder.addLong(0, seconds, 0);
        AppMethodBeat.o(71022);
    }

    public static void addOffset3(BufferBuilder builder, int fpOffset) {
        AppMethodBeat.i(71037);
        builder.addOffset(3, fpOffset, 0);
        AppMethodBeat.o(71037);
    }

    public static void addOffset2(BufferBuilder builder, int dataOffset) {
        AppMethodBeat.i(71031);
        builder.addOffset(2, dataOffset, 0);
        AppMethodBeat.o(71031);
    }

    public static int finishStats(BufferBuilder builder) {
        AppMethodBeat.i(71041);
        int endObject = builder.endObject();
        AppMethodBeat.o(71041);
        return endObject;
    }

    public static int createOffsetVector(BufferBuilder builder, int[] data) {
        AppMethodBeat.i(71036);
        builder.startVector(4, data.length, 4);
        int length = data.length - 1;
        for (int i = length; i >= 0; i += -1) {
            builder.addOffset(data[i]);
        }
        int endVector = builder.endVector();
        AppMethodBeat.o(71036);
        return endVector;
    }
}
