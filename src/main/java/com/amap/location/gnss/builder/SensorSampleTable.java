/*
 * Writes one sensor sample as a 9-slot BufferBuilder table. createSensorSample opens the object
 * and stores the type, the timestamp, three float values, the accuracy, two flag bytes and a
 * temperature through the slot helpers. It then ends the object with endTable and returns its
 * offset. Each helper fixes one slot index and a zero third argument, and each is wrapped in
 * AppMethodBeat trace calls.
 */
package com.amap.location.gnss.builder;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class SensorSampleTable extends TableBase {
    /**
     * The calls go 32-bit floats and ints first, then the three byte slots. timestamp is an int
     * here, so the caller must fit it into 32 bits.
     */
    public static int createSensorSample(BufferBuilder builder, byte sensorType, int timestamp, float v0, float v1, float v2, int accuracy, byte isBiasCorrected, byte sensorIndex, float temperatureC) {
        AppMethodBeat.i(75227);
        // 9 matches slots 0 through 8, with temperatureC at slot 8 as the highest.
        builder.startObject(9);
        addFloatAt8(builder, temperatureC);
        addIntAt5(builder, accuracy);
        addFloatAt4(builder, v2);
        addFloatAt3(builder, v1);
        addFloatAt2(builder, v0);
        addIntAt1(builder, timestamp);
        addByteAt7(builder, sensorIndex);
        addByteAt6(builder, isBiasCorrected);
        addByteAt0(builder, sensorType);
        int offset = endTable(builder);
        AppMethodBeat.o(75227);
        return offset;
    }

    public static void addFloatAt3(BufferBuilder builder, float v1) {
        AppMethodBeat.i(75235);
        builder.addFloat(3, v1, 0.0d);
        AppMethodBeat.o(75235);
    }

    public static void addFloatAt4(BufferBuilder builder, float v2) {
        AppMethodBeat.i(75236);
        builder.addFloat(4, v2, 0.0d);
        AppMethodBeat.o(75236);
    }

    public static void addFloatAt8(BufferBuilder builder, float temperatureC) {
        AppMethodBeat.i(75244);
        builder.addFloat(8, temperatureC, 0.0d);
        AppMethodBeat.o(75244);
    }

    public static void addIntAt5(BufferBuilder builder, int accuracy) {
        AppMethodBeat.i(75237);
        builder.addInt(5, accuracy, 0);
        AppMethodBeat.o(75237);
    }

    public static void addByteAt7(BufferBuilder builder, byte sensorIndex) {
        AppMethodBeat.i(75243);
        // Bytes use addByte with an int 0 as the third argument; sensorIndex, isBiasCorrected and
        // sensorType land in slots 7, 6 and 0.
        builder.addByte(7, sensorIndex, 0);
        AppMethodBeat.o(75243);
    }

    public static void addByteAt6(BufferBuilder builder, byte isBiasCorrected) {
        AppMethodBeat.i(75239);
        builder.addByte(6, isBiasCorrected, 0);
        AppMethodBeat.o(75239);
    }

    public static void addByteAt0(BufferBuilder builder, byte sensorType) {
        AppMethodBeat.i(75229);
        builder.addByte(0, sensorType, 0);
        AppMethodBeat.o(75229);
    }

    public static void addIntAt1(BufferBuilder builder, int timestamp) {
        AppMethodBeat.i(75232);
        builder.addInt(1, timestamp, 0);
        AppMethodBeat.o(75232);
    }

    public static void addFloatAt2(BufferBuilder builder, float v0) {
        AppMethodBeat.i(75233);
        builder.addFloat(2, v0, 0.0d);
        AppMethodBeat.o(75233);
    }

    public static int endTable(BufferBuilder builder) {
        AppMethodBeat.i(75246);
        // The offset from endObject is returned as is.
        int offset = builder.endObject();
        AppMethodBeat.o(75246);
        return offset;
    }
}
