/*
 * Unlike the other tables, this one has no create method. A caller runs startTable (or start),
 * then the long and offset writers for slots 0 to 3, then endTable (or end) on the same builder,
 * and keeps the returned offset. createOffsetVector packs an int array of offsets into a vector,
 * and the vector's offset can be written into an offset slot. The named forms at the end only
 * forward to the slot writers.
 */
package com.amap.location.gnss.builder;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class TimeSeriesTable extends TableBase {
    public static void startTable(BufferBuilder builder) {
        AppMethodBeat.i(75172);
        // 4 covers slots 0 through 3, which the helpers below write.
        builder.startObject(4);
        AppMethodBeat.o(75172);
    }

    public static void addLongAt1(BufferBuilder builder, long value) {
        AppMethodBeat.i(75174);
        builder.addLong(1, value, 0L);
        AppMethodBeat.o(75174);
    }

    public static void addLongAt0(BufferBuilder builder, long periodMillis) {
        AppMethodBeat.i(75173);
        builder.addLong(0, periodMillis, 0L);
        AppMethodBeat.o(75173);
    }

    public static void addOffsetAt3(BufferBuilder builder, int descOffset) {
        AppMethodBeat.i(75178);
        builder.addOffset(3, descOffset, 0);
        AppMethodBeat.o(75178);
    }

    public static void addOffsetAt2(BufferBuilder builder, int timeOffset) {
        AppMethodBeat.i(75175);
        builder.addOffset(2, timeOffset, 0);
        AppMethodBeat.o(75175);
    }

    public static int endTable(BufferBuilder builder) {
        AppMethodBeat.i(75179);
        int offset = builder.endObject();
        AppMethodBeat.o(75179);
        return offset;
    }

    public static int createOffsetVector(BufferBuilder builder, int[] data) {
        AppMethodBeat.i(75176);
        builder.startVector(4, data.length, 4);
        // Offsets are added from the last array element to the first, as in the float vector
        // builder; a null array throws at data.length.
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addOffset(data[i]);
        }
        int offset = builder.endVector();
        AppMethodBeat.o(75176);
        return offset;
    }

    // Named forms of the slot writers above, in the terms the report builders use.

    public static void start(BufferBuilder builder) {
        startTable(builder);
    }

    public static int end(BufferBuilder builder) {
        return endTable(builder);
    }

    public static void addUnixTimeMillis(BufferBuilder builder, long v) {
        addLongAt0(builder, v);
    }

    public static void addTickTime(BufferBuilder builder, long v) {
        addLongAt1(builder, v);
    }

    public static void addMeasurements(BufferBuilder builder, int v) {
        addOffsetAt2(builder, v);
    }

    public static void addClock(BufferBuilder builder, int v) {
        addOffsetAt3(builder, v);
    }

    public static int createMeasurementsVector(BufferBuilder builder, int[] v) {
        // Same as createOffsetVector, including the last-to-first add order.
        return createOffsetVector(builder, v);
    }
}
