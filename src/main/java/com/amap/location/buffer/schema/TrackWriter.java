package com.amap.location.buffer.schema;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * A GNSS track record: the location, the satellite vector and the data type.
 */
public final class TrackWriter extends TableBase {

    public static int writeSatellites(BufferBuilder builder, int[] offsets) {
        AppMethodBeat.i(68020);
        builder.startVector(4, offsets.length, 4);
        for (int i = offsets.length - 1; i >= 0; i--) {
            builder.addOffset(offsets[i]);
        }
        int result = builder.endVector();
        AppMethodBeat.o(68020);
        return result;
    }

    public static int writeTrack(BufferBuilder builder, int location, int satellites, byte dataType) {
        AppMethodBeat.i(68021);
        builder.startObject(3);
        builder.addOffset(1, satellites, 0);
        builder.addOffset(0, location, 0);
        builder.addByte(2, dataType, 0);
        int result = builder.endObject();
        AppMethodBeat.o(68021);
        return result;
    }
}
