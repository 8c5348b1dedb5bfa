/*
 * Builds a three-slot table from two longs and one offset, and separately turns an int array of
 * offsets into a vector; each method returns the int the builder gives on closing.
 */
package com.amap.api.col.gather;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class SegmentBuilder extends TableBase {

    public static int createSegment(BufferBuilder builder, long millis, long duration, int extensionsOffset) {
        AppMethodBeat.i(70706);
        builder.startObject(3);
        // duration (slot 1) and millis (slot 0) are added before the 4-byte extensionsOffset (slot
        // 2).
        addLong1(builder, duration);
        addLong0(builder, millis);
        addOffset2(builder, extensionsOffset);
        int finishSegment = finishSegment(builder);
        AppMethodBeat.o(70706);
        return finishSegment;
    }

    private static void addLong1(BufferBuilder builder, long j) {
        AppMethodBeat.i(70709);
        builder.addLong(1, j, 0);
        AppMethodBeat.o(70709);
    }

    private static void addLong0(BufferBuilder builder, long j) {
        AppMethodBeat.i(70708);
        builder.addLong(0, j, 0);
        AppMethodBeat.o(70708);
    }

    private static void addOffset2(BufferBuilder builder, int extensionsOffset) {
        AppMethodBeat.i(70711);
        builder.addOffset(2, extensionsOffset, 0);
        AppMethodBeat.o(70711);
    }

    public static int createOffsetVector(BufferBuilder builder, int[] data) {
        AppMethodBeat.i(70714);
        builder.startVector(4, data.length, 4);
        int length = data.length - 1;
        // Walks data from the last index down to 0, so for {x, y} y is added first and x last.
        // With an empty array, startVector still runs with a count of 0 and the loop body never
        // runs.
        for (int i = length; i >= 0; i += -1) {
            builder.addOffset(data[i]);
        }
        int endVector = builder.endVector();
        AppMethodBeat.o(70714);
        return endVector;
    }

    private static int finishSegment(BufferBuilder builder) {
        AppMethodBeat.i(70715);
        int endObject = builder.endObject();
        AppMethodBeat.o(70715);
        return endObject;
    }
}
