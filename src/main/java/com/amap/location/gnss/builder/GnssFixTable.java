/*
 * Serializes one GNSS fix record into a 20-slot BufferBuilder table. createGnssFix opens the
 * object, writes each argument into its fixed slot through the per-slot add helpers, and closes it
 * with endTable, returning the offset that endObject reports. The add helpers can also be called
 * on their own between a startObject and an endTable on the same builder, but nothing else in this
 * class opens the object for them. Every public method is bracketed by AppMethodBeat.i and
 * AppMethodBeat.o with a per-method number, and each enter is matched by an exit before the method
 * returns.
 */
package com.amap.location.gnss.builder;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class GnssFixTable extends TableBase {
    /**
     * The slot number in each helper's name decides where a value lands, not the call order. The
     * calls write the 64-bit doubles and longs first, then the 32-bit values, and each group runs
     * from the high slot to the low one. svCount goes in through addOffsetAt9, so slot 9 receives
     * whatever int the caller passes as svCount.
     */
    public static int createGnssFix(BufferBuilder builder, int id, double latitude, double longitude, double altitude, float accuracy, long timestamp, double speed, double bearing, double speedAccuracy, int svCount, int usedCount, int usedMask, double hdop, double vdop, long timestampMillis, long elapsedNano, double pdop, int fixFlags, int sourceType, double cn0DbHz) {
        AppMethodBeat.i(75186);
        // 20 covers slot indices 0 through 19, the highest being cn0DbHz at 19; a new slot index
        // needs this count raised to include it.
        builder.startObject(20);
        addDoubleAt19(builder, cn0DbHz);
        addDoubleAt16(builder, pdop);
        addLongAt15(builder, elapsedNano);
        addLongAt14(builder, timestampMillis);
        addDoubleAt13(builder, vdop);
        addDoubleAt12(builder, hdop);
        addDoubleAt8(builder, speedAccuracy);
        addDoubleAt7(builder, bearing);
        addDoubleAt6(builder, speed);
        addLongAt5(builder, timestamp);
        addDoubleAt3(builder, altitude);
        addDoubleAt2(builder, longitude);
        addDoubleAt1(builder, latitude);
        addIntAt18(builder, sourceType);
        addIntAt17(builder, fixFlags);
        addIntAt11(builder, usedMask);
        addIntAt10(builder, usedCount);
        addOffsetAt9(builder, svCount);
        addFloatAt4(builder, accuracy);
        addIntAt0(builder, id);
        // This is the last write. endTable closes the object started above, and its result is
        // handed back unchanged after the trace exit call.
        int offset = endTable(builder);
        AppMethodBeat.o(75186);
        return offset;
    }

    public static void addDoubleAt2(BufferBuilder builder, double longitude) {
        AppMethodBeat.i(75190);
        // Writes longitude to slot 2 with 0.0d as the third argument; every double, long and int
        // writer in this class passes a zero of its own type there.
        builder.addDouble(2, longitude, 0.0d);
        AppMethodBeat.o(75190);
    }

    public static void addDoubleAt3(BufferBuilder builder, double altitude) {
        AppMethodBeat.i(75192);
        builder.addDouble(3, altitude, 0.0d);
        AppMethodBeat.o(75192);
    }

    public static void addDoubleAt6(BufferBuilder builder, double speed) {
        AppMethodBeat.i(75197);
        builder.addDouble(6, speed, 0.0d);
        AppMethodBeat.o(75197);
    }

    public static void addDoubleAt7(BufferBuilder builder, double bearing) {
        AppMethodBeat.i(75199);
        builder.addDouble(7, bearing, 0.0d);
        AppMethodBeat.o(75199);
    }

    public static void addDoubleAt8(BufferBuilder builder, double speedAccuracy) {
        AppMethodBeat.i(75200);
        builder.addDouble(8, speedAccuracy, 0.0d);
        AppMethodBeat.o(75200);
    }

    public static void addDoubleAt12(BufferBuilder builder, double hdop) {
        AppMethodBeat.i(75210);
        builder.addDouble(12, hdop, 0.0d);
        AppMethodBeat.o(75210);
    }

    public static void addDoubleAt13(BufferBuilder builder, double vdop) {
        AppMethodBeat.i(75211);
        builder.addDouble(13, vdop, 0.0d);
        AppMethodBeat.o(75211);
    }

    public static void addDoubleAt16(BufferBuilder builder, double pdop) {
        AppMethodBeat.i(75216);
        builder.addDouble(16, pdop, 0.0d);
        AppMethodBeat.o(75216);
    }

    public static void addDoubleAt19(BufferBuilder builder, double cn0DbHz) {
        AppMethodBeat.i(75221);
        builder.addDouble(19, cn0DbHz, 0.0d);
        AppMethodBeat.o(75221);
    }

    public static void addOffsetAt9(BufferBuilder builder, int svCount) {
        AppMethodBeat.i(75202);
        // Unlike the int writers for slots 10 and 11, this one uses addOffset, so the svCount int
        // is stored in slot 9 as an offset value.
        builder.addOffset(9, svCount, 0);
        AppMethodBeat.o(75202);
    }

    public static void addIntAt10(BufferBuilder builder, int usedCount) {
        AppMethodBeat.i(75205);
        builder.addInt(10, usedCount, 0);
        AppMethodBeat.o(75205);
    }

    public static void addIntAt11(BufferBuilder builder, int usedMask) {
        AppMethodBeat.i(75207);
        builder.addInt(11, usedMask, 0);
        AppMethodBeat.o(75207);
    }

    public static void addIntAt17(BufferBuilder builder, int fixFlags) {
        AppMethodBeat.i(75218);
        builder.addInt(17, fixFlags, 0);
        AppMethodBeat.o(75218);
    }

    public static void addIntAt18(BufferBuilder builder, int sourceType) {
        AppMethodBeat.i(75220);
        builder.addInt(18, sourceType, 0);
        AppMethodBeat.o(75220);
    }

    public static void addLongAt14(BufferBuilder builder, long timestampMillis) {
        AppMethodBeat.i(75212);
        builder.addLong(14, timestampMillis, 0L);
        AppMethodBeat.o(75212);
    }

    public static void addLongAt15(BufferBuilder builder, long elapsedNano) {
        AppMethodBeat.i(75214);
        builder.addLong(15, elapsedNano, 0L);
        AppMethodBeat.o(75214);
    }

    public static void addIntAt0(BufferBuilder builder, int id) {
        AppMethodBeat.i(75187);
        builder.addInt(0, id, 0);
        AppMethodBeat.o(75187);
    }

    public static void addDoubleAt1(BufferBuilder builder, double latitude) {
        AppMethodBeat.i(75189);
        builder.addDouble(1, latitude, 0.0d);
        AppMethodBeat.o(75189);
    }

    public static void addFloatAt4(BufferBuilder builder, float accuracy) {
        AppMethodBeat.i(75194);
        // The float goes through addFloat with a double zero, 0.0d, as its third argument, the
        // same form the double writers use.
        builder.addFloat(4, accuracy, 0.0d);
        AppMethodBeat.o(75194);
    }

    public static void addLongAt5(BufferBuilder builder, long timestamp) {
        AppMethodBeat.i(75196);
        builder.addLong(5, timestamp, 0L);
        AppMethodBeat.o(75196);
    }

    public static int endTable(BufferBuilder builder) {
        AppMethodBeat.i(75222);
        // The offset is passed through unchanged; the class keeps no state of its own, so all
        // table state lives in the builder.
        int offset = builder.endObject();
        AppMethodBeat.o(75222);
        return offset;
    }
}
