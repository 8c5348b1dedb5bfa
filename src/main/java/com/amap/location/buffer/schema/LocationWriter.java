package com.amap.location.buffer.schema;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * A location table. Slots follow the parameters: tick time, UTC time, longitude and latitude
 * in micro-degrees, altitude, accuracy, speed, bearing, satellite count and, for tracks, the average
 * SNR.
 */
public final class LocationWriter extends TableBase {

    public static int writeLocation(BufferBuilder builder, long time, long utcTime, int lon, int lat, int altitude, int accuracy, int speed, short bearing, byte satellite) {
        AppMethodBeat.i(68017);
        builder.startObject(11);
        builder.addLong(1, utcTime, 0L);
        builder.addLong(0, time, 0L);
        builder.addInt(6, speed, 0);
        builder.addInt(5, accuracy, 0);
        builder.addInt(4, altitude, 0);
        builder.addInt(3, lat, 0);
        builder.addInt(2, lon, 0);
        builder.addShort(7, bearing, 0);
        builder.addByte(8, satellite, 0);
        int result = builder.endObject();
        AppMethodBeat.o(68017);
        return result;
    }

    public static int writeLocation(BufferBuilder builder, long time, long utcTime, int lon, int lat, int altitude, int accuracy, int speed, short bearing, byte satellite, short aveSnr) {
        AppMethodBeat.i(68018);
        builder.startObject(11);
        builder.addLong(1, utcTime, 0L);
        builder.addLong(0, time, 0L);
        builder.addInt(6, speed, 0);
        builder.addInt(5, accuracy, 0);
        builder.addInt(4, altitude, 0);
        builder.addInt(3, lat, 0);
        builder.addInt(2, lon, 0);
        builder.addShort(9, aveSnr, 0);
        builder.addShort(7, bearing, 0);
        builder.addByte(8, satellite, 0);
        int result = builder.endObject();
        AppMethodBeat.o(68018);
        return result;
    }
}
