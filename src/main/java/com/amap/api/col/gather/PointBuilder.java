/*
 * Builds a four-slot table through createPoint and, separately, a vector of offsets through
 * createOffsetVector; both return the int the builder gives on closing. createPoint stores millis
 * in slot 0, seconds in slot 1, extensionsOffset as an offset in slot 2 and time as an int in slot
 * 3, adding the two longs first.
 */
package com.amap.api.col.gather;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class PointBuilder extends TableBase {

    public static int createPoint(BufferBuilder builder, long millis, long seconds, int extensionsOffset, int time) {
        AppMethodBeat.i(70790);
        builder.startObject(4);
        addLong1(builder, seconds);
        addLong0(builder, millis);
        addInt3(builder, time);
        addOffset2(builder, extensionsOffset);
        int finishPoint = finishPoint(builder);
        AppMethodBeat.o(70790);
        return finishPoint;
    }

    private static void addLong1(BufferBuilder builder, long j) {
        AppMethodBeat.i(70793);
        builder.addLong(1, j, 0);
        AppMethodBeat.o(70793);
    }

    private static void addInt3(BufferBuilder builder, int i) {
        AppMethodBeat.i(70799);
        builder.addInt(3, i, 0);
        AppMethodBeat.o(70799);
    }

    private static void addLong0(BufferBuilder builder, long j) {
        AppMethodBeat.i(70791);
        builder.addLong(0, j, 0);
        AppMethodBeat.o(70791);
    }

    private static void addOffset2(BufferBuilder builder, int extensionsOffset) {
        AppMethodBeat.i(70796);
        builder.addOffset(2, extensionsOffset, 0);
        AppMethodBeat.o(70796);
    }

    public static int createOffsetVector(BufferBuilder builder, int[] data) {
        AppMethodBeat.i(70797);
        builder.startVector(4, data.length, 4);
        // For data {a, b, c}, length is 2 and the loop adds c, then b, then a. An empty array adds
        // nothing and still yields a zero-element vector, and a null array throws at data.length.
        int length = data.length - 1;
        for (int i = length; i >= 0; i += -1) {
            builder.addOffset(data[i]);
        }
        int endVector = builder.endVector();
        AppMethodBeat.o(70797);
        return endVector;
    }

    private static int finishPoint(BufferBuilder builder) {
        AppMethodBeat.i(70801);
        int endObject = builder.endObject();
        AppMethodBeat.o(70801);
        return endObject;
    }
}
