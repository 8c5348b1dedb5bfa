package com.amap.location.buffer.schema;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * A CDMA cell: sid, nid, bid, base station position, signal and, in the long form, asu level.
 */
public final class CdmaCellWriter extends TableBase {

    public static int writeCell(BufferBuilder builder, int sid, int nid, int bid, int latitude, int longitude, int signal) {
        AppMethodBeat.i(68001);
        builder.startObject(7);
        builder.addInt(5, signal, 0);
        builder.addInt(4, longitude, 0);
        builder.addInt(3, latitude, 0);
        builder.addInt(2, bid, 0);
        builder.addInt(1, nid, 0);
        builder.addInt(0, sid, 0);
        int result = builder.endObject();
        AppMethodBeat.o(68001);
        return result;
    }

    public static int writeCell(BufferBuilder builder, int sid, int nid, int bid, int latitude, int longitude, int signal, int asuLevel) {
        AppMethodBeat.i(68002);
        builder.startObject(7);
        builder.addInt(6, asuLevel, 0);
        builder.addInt(5, signal, 0);
        builder.addInt(4, longitude, 0);
        builder.addInt(3, latitude, 0);
        builder.addInt(2, bid, 0);
        builder.addInt(1, nid, 0);
        builder.addInt(0, sid, 0);
        int result = builder.endObject();
        AppMethodBeat.o(68002);
        return result;
    }
}
