/*
 * Builds a four-slot table of three longs and one offset in one call and returns the int from
 * endObject.
 */
package com.amap.api.col.gather;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class TimeRangeBuilder extends TableBase {

    public static int createTimeRange(BufferBuilder builder, long begin, long end, long timeInSec, int datetimeOffset) {
        AppMethodBeat.i(70882);
        builder.startObject(4);
        // Parameters are begin, end, timeInSec and datetimeOffset for slots 0 to 3, but the longs
        // are added from slot 2 down to 0 and the 4-byte offset last.
        addLong2(builder, timeInSec);
        addLong1(builder, end);
        addLong0(builder, begin);
        addOffset3(builder, datetimeOffset);
        int finishTimeRange = finishTimeRange(builder);
        AppMethodBeat.o(70882);
        return finishTimeRange;
    }

    private static void addLong1(BufferBuilder builder, long j) {
        AppMethodBeat.i(70889);
        builder.addLong(1, j, 0);
        AppMethodBeat.o(70889);
    }

    private static void addLong2(BufferBuilder builder, long j) {
        AppMethodBeat.i(70894);
        builder.addLong(2, j, 0);
        AppMethodBeat.o(70894);
    }

    private static void addLong0(BufferBuilder builder, long j) {
        AppMethodBeat.i(70885);
        builder.addLong(0, j, 0);
        AppMethodBeat.o(70885);
    }

    /**
     * datetimeOffset is written with addOffset, so it is stored as an offset, not a plain int.
     */
    private static void addOffset3(BufferBuilder builder, int datetimeOffset) {
        AppMethodBeat.i(70899);
        builder.addOffset(3, datetimeOffset, 0);
        AppMethodBeat.o(70899);
    }

    private static int finishTimeRange(BufferBuilder builder) {
        AppMethodBeat.i(70904);
        int endObject = builder.endObject();
        AppMethodBeat.o(70904);
        return endObject;
    }
}
