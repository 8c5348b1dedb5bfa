/*
 * Builds a three-slot table from an svid, a timestamp and an offset, and packs float arrays into
 * builder vectors. createChannelStatus runs the start, the slot writes and endTable in one call,
 * while createFloatVector stands alone. All methods carry AppMethodBeat.i and AppMethodBeat.o
 * trace bracketing.
 */
package com.amap.location.gnss.builder;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class SatelliteListTable extends TableBase {
    public static int createChannelStatus(BufferBuilder builder, int svid, long timestamp, int channelLength) {
        AppMethodBeat.i(75281);
        // 3 covers slots 0 to 2: svid at 0, timestamp at 1 and channelLength at 2.
        builder.startObject(3);
        addLongAt1(builder, timestamp);
        addOffsetAt2(builder, channelLength);
        addIntAt0(builder, svid);
        int offset = endTable(builder);
        AppMethodBeat.o(75281);
        return offset;
    }

    public static void addOffsetAt2(BufferBuilder builder, int channelLength) {
        AppMethodBeat.i(75286);
        builder.addOffset(2, channelLength, 0);
        AppMethodBeat.o(75286);
    }

    public static void addIntAt0(BufferBuilder builder, int svid) {
        AppMethodBeat.i(75282);
        builder.addInt(0, svid, 0);
        AppMethodBeat.o(75282);
    }

    public static void addLongAt1(BufferBuilder builder, long timestamp) {
        AppMethodBeat.i(75283);
        builder.addLong(1, timestamp, 0L);
        AppMethodBeat.o(75283);
    }

    public static int createFloatVector(BufferBuilder builder, float[] data) {
        AppMethodBeat.i(75290);
        builder.startVector(4, data.length, 4);
        // Walks from the last index down to 0, so data[length-1] is added first and data[0] last.
        // An empty array makes a zero-length vector, and a null array throws at data.length.
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addFloat(data[i]);
        }
        int offset = builder.endVector();
        AppMethodBeat.o(75290);
        return offset;
    }

    public static int endTable(BufferBuilder builder) {
        AppMethodBeat.i(75291);
        int offset = builder.endObject();
        AppMethodBeat.o(75291);
        return offset;
    }
}
