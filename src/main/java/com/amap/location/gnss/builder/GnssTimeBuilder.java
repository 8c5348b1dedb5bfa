/*
 * Writes a 3-slot table of two longs and one int offset. startTable opens it, the setters store
 * values by slot, and endTable closes it and returns the builder's int. The named methods forward
 * to the numbered setters. createOffsetVector writes an int array from its last element to its
 * first using addOffset.
 */
package com.amap.location.gnss.builder;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class GnssTimeBuilder extends TableBase {
    public static void startTable(BufferBuilder builder) {
        AppMethodBeat.i(75115);
        // 3 covers slots 0, 1 and 2.
        builder.startObject(3);
        AppMethodBeat.o(75115);
    }

    public static void setLongSlot0(BufferBuilder builder, long j) {
        AppMethodBeat.i(75117);
        builder.addLong(0, j, 0);
        AppMethodBeat.o(75117);
    }

    public static void setLongSlot1(BufferBuilder builder, long j) {
        AppMethodBeat.i(75120);
        builder.addLong(1, j, 0);
        AppMethodBeat.o(75120);
    }

    public static void setOffsetSlot2(BufferBuilder builder, int i) {
        AppMethodBeat.i(75121);
        builder.addOffset(2, i, 0);
        AppMethodBeat.o(75121);
    }

    public static int createOffsetVector(BufferBuilder builder, int[] iArr) {
        AppMethodBeat.i(75124);
        // For {a, b}, addOffset receives b and then a. A null array throws on iArr.length before
        // startVector runs.
        builder.startVector(4, iArr.length, 4);
        for (int length = iArr.length - 1; length >= 0; length--) {
            builder.addOffset(iArr[length]);
        }
        int endVector = builder.endVector();
        AppMethodBeat.o(75124);
        return endVector;
    }

    public static int endTable(BufferBuilder builder) {
        AppMethodBeat.i(75126);
        int endObject = builder.endObject();
        AppMethodBeat.o(75126);
        return endObject;
    }

    // Named forms of the slot writers above, in the terms the report builders use.

    public static void start(BufferBuilder builder) {
        startTable(builder);
    }

    public static int end(BufferBuilder builder) {
        return endTable(builder);
    }

    public static void addUtcTime(BufferBuilder builder, long v) {
        // addUtcTime writes long slot 0, addTickTime writes long slot 1, and addSatellites writes
        // offset slot 2.
        setLongSlot0(builder, v);
    }

    public static void addTickTime(BufferBuilder builder, long v) {
        setLongSlot1(builder, v);
    }

    public static void addSatellites(BufferBuilder builder, int v) {
        setOffsetSlot2(builder, v);
    }

    public static int createSatellitesVector(BufferBuilder builder, int[] v) {
        // Forwards to createOffsetVector, so its elements are recorded as offsets.
        return createOffsetVector(builder, v);
    }
}
