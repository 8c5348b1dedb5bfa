/*
 * Writes one sample record of 12 slots into a BufferBuilder. createImuSample starts the object,
 * fills slots 0 to 11 through the slot helpers and ends it with endTable, returning the resulting
 * offset. Each helper hard-codes one slot index and a zero of its type as the third argument, and
 * every method is wrapped in AppMethodBeat.i and AppMethodBeat.o trace calls.
 */
package com.amap.location.gnss.builder;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ImuSampleTable extends TableBase {
    /**
     * The longs and doubles are written first, then the int and float slots, then the sensorName
     * offset. The slot position comes from each helper's index, not from the call order.
     */
    public static int createImuSample(BufferBuilder builder, long analysisId, long accuracyJson, long needHeading, int sensorName, double latitude, double longitude, double altitude, float speed, float heading, float accuracy, long tag, int type) {
        AppMethodBeat.i(75250);
        // 12 matches the slots 0 through 11 written below, with type at slot 11 as the highest.
        builder.startObject(12);
        addLongAt10(builder, tag);
        addDoubleAt6(builder, altitude);
        addDoubleAt5(builder, longitude);
        addDoubleAt4(builder, latitude);
        addLongAt2(builder, needHeading);
        addLongAt1(builder, accuracyJson);
        addLongAt0(builder, analysisId);
        addIntAt11(builder, type);
        addFloatAt9(builder, accuracy);
        addFloatAt8(builder, heading);
        addFloatAt7(builder, speed);
        // sensorName is an int passed to addOffset, so slot 3 holds it as an offset rather than as
        // a plain int.
        addOffsetAt3(builder, sensorName);
        int offset = endTable(builder);
        AppMethodBeat.o(75250);
        return offset;
    }

    public static void addLongAt1(BufferBuilder builder, long accuracyJson) {
        AppMethodBeat.i(75255);
        // accuracyJson and needHeading are longs here and go to slots 1 and 2 through addLong,
        // with 0L as the third argument.
        builder.addLong(1, accuracyJson, 0L);
        AppMethodBeat.o(75255);
    }

    public static void addLongAt2(BufferBuilder builder, long needHeading) {
        AppMethodBeat.i(75256);
        builder.addLong(2, needHeading, 0L);
        AppMethodBeat.o(75256);
    }

    public static void addLongAt10(BufferBuilder builder, long tag) {
        AppMethodBeat.i(75271);
        builder.addLong(10, tag, 0L);
        AppMethodBeat.o(75271);
    }

    public static void addDoubleAt5(BufferBuilder builder, double longitude) {
        AppMethodBeat.i(75261);
        builder.addDouble(5, longitude, 0.0d);
        AppMethodBeat.o(75261);
    }

    public static void addDoubleAt6(BufferBuilder builder, double altitude) {
        AppMethodBeat.i(75262);
        builder.addDouble(6, altitude, 0.0d);
        AppMethodBeat.o(75262);
    }

    public static void addFloatAt8(BufferBuilder builder, float heading) {
        AppMethodBeat.i(75266);
        builder.addFloat(8, heading, 0.0d);
        AppMethodBeat.o(75266);
    }

    public static void addFloatAt9(BufferBuilder builder, float accuracy) {
        AppMethodBeat.i(75270);
        builder.addFloat(9, accuracy, 0.0d);
        AppMethodBeat.o(75270);
    }

    public static void addIntAt11(BufferBuilder builder, int type) {
        AppMethodBeat.i(75273);
        builder.addInt(11, type, 0);
        AppMethodBeat.o(75273);
    }

    public static void addLongAt0(BufferBuilder builder, long analysisId) {
        AppMethodBeat.i(75252);
        builder.addLong(0, analysisId, 0L);
        AppMethodBeat.o(75252);
    }

    public static void addOffsetAt3(BufferBuilder builder, int sensorName) {
        AppMethodBeat.i(75258);
        builder.addOffset(3, sensorName, 0);
        AppMethodBeat.o(75258);
    }

    public static void addDoubleAt4(BufferBuilder builder, double latitude) {
        AppMethodBeat.i(75259);
        builder.addDouble(4, latitude, 0.0d);
        AppMethodBeat.o(75259);
    }

    public static void addFloatAt7(BufferBuilder builder, float speed) {
        AppMethodBeat.i(75265);
        builder.addFloat(7, speed, 0.0d);
        AppMethodBeat.o(75265);
    }

    public static int endTable(BufferBuilder builder) {
        AppMethodBeat.i(75275);
        // Hands back the result of endObject unchanged; the class keeps no fields, so the open
        // object lives only in the builder.
        int offset = builder.endObject();
        AppMethodBeat.o(75275);
        return offset;
    }
}
