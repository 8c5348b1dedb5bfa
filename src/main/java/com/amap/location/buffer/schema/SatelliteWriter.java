package com.amap.location.buffer.schema;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * One satellite of a track: svid, C/N0, elevation, azimuth and the used-in-fix flag.
 */
public final class SatelliteWriter extends TableBase {

    public static int writeSatellite(BufferBuilder builder, byte svid, byte cn0, byte elevation, short azimuth, byte usedInFix) {
        AppMethodBeat.i(68019);
        builder.startObject(5);
        builder.addShort(3, azimuth, 0);
        builder.addByte(4, usedInFix, 0);
        builder.addByte(2, elevation, 0);
        builder.addByte(1, cn0, 0);
        builder.addByte(0, svid, 0);
        int result = builder.endObject();
        AppMethodBeat.o(68019);
        return result;
    }
}
