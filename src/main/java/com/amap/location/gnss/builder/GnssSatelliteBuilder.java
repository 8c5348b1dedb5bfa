/*
 * Writes a 9-slot table. startTable opens it, numbered setters store a long, a byte, a double and
 * int offsets by slot, and endTable closes it and returns the builder's int. The named methods
 * forward one-to-one to the numbered setters. Two helpers turn int arrays into vectors, one with
 * addInt and one with addOffset, and both add from the last element to the first.
 */
package com.amap.location.gnss.builder;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class GnssSatelliteBuilder extends TableBase {
    public static void startTable(BufferBuilder builder) {
        AppMethodBeat.i(75002);
        // 9 covers slots 0 through 8.
        builder.startObject(9);
        AppMethodBeat.o(75002);
    }

    public static void setLongSlot0(BufferBuilder builder, long j) {
        AppMethodBeat.i(75003);
        // Slot 0 is a long, slot 1 a byte and slot 7 a double; slots 2 to 6 and slot 8 are
        // offsets, and each setter passes 0 as its default.
        builder.addLong(0, j, 0);
        AppMethodBeat.o(75003);
    }

    public static void setByteSlot1(BufferBuilder builder, byte b) {
        AppMethodBeat.i(75005);
        builder.addByte(1, b, 0);
        AppMethodBeat.o(75005);
    }

    public static void setOffsetSlot2(BufferBuilder builder, int i) {
        AppMethodBeat.i(75006);
        builder.addOffset(2, i, 0);
        AppMethodBeat.o(75006);
    }

    public static void setOffsetSlot3(BufferBuilder builder, int i) {
        AppMethodBeat.i(75007);
        builder.addOffset(3, i, 0);
        AppMethodBeat.o(75007);
    }

    public static int createIntVector(BufferBuilder builder, int[] iArr) {
        AppMethodBeat.i(75009);
        // For {10, 20, 30}, this starts a 3-element vector and addInt receives 30, 20 and 10. An
        // empty array adds nothing, and a null one throws on iArr.length.
        builder.startVector(4, iArr.length, 4);
        for (int length = iArr.length - 1; length >= 0; length--) {
            builder.addInt(iArr[length]);
        }
        int endVector = builder.endVector();
        AppMethodBeat.o(75009);
        return endVector;
    }

    public static void setOffsetSlot4(BufferBuilder builder, int i) {
        AppMethodBeat.i(75011);
        builder.addOffset(4, i, 0);
        AppMethodBeat.o(75011);
    }

    public static void setOffsetSlot5(BufferBuilder builder, int i) {
        AppMethodBeat.i(75013);
        builder.addOffset(5, i, 0);
        AppMethodBeat.o(75013);
    }

    public static int createOffsetVector(BufferBuilder builder, int[] iArr) {
        AppMethodBeat.i(75015);
        // Uses the same count and reverse order as createIntVector, but the elements pass through
        // addOffset.
        builder.startVector(4, iArr.length, 4);
        for (int length = iArr.length - 1; length >= 0; length--) {
            builder.addOffset(iArr[length]);
        }
        int endVector = builder.endVector();
        AppMethodBeat.o(75015);
        return endVector;
    }

    public static void setOffsetSlot6(BufferBuilder builder, int i) {
        AppMethodBeat.i(75017);
        builder.addOffset(6, i, 0);
        AppMethodBeat.o(75017);
    }

    public static void setDoubleSlot7(BufferBuilder builder, double d) {
        AppMethodBeat.i(75018);
        builder.addDouble(7, d, 0.0d);
        AppMethodBeat.o(75018);
    }

    public static void setOffsetSlot8(BufferBuilder builder, int i) {
        AppMethodBeat.i(75020);
        builder.addOffset(8, i, 0);
        AppMethodBeat.o(75020);
    }

    public static int endTable(BufferBuilder builder) {
        AppMethodBeat.i(75021);
        // Setters act on whatever object the builder has open, so calls for this table belong
        // between startTable and this endObject.
        int endObject = builder.endObject();
        AppMethodBeat.o(75021);
        return endObject;
    }

    // Named forms of the slot writers above, in the terms the report builders use.

    public static void start(BufferBuilder builder) {
        startTable(builder);
    }

    public static int end(BufferBuilder builder) {
        return endTable(builder);
    }

    public static void addTimestamp(BufferBuilder builder, long v) {
        // Slot numbers differ from GnssEpochBuilder for the same names: status is slot 1 here and
        // 4 there, epoch data is 3 here and 8 there, and app tag is 4 here and 9 there.
        setLongSlot0(builder, v);
    }

    public static void addStatus(BufferBuilder builder, byte v) {
        setByteSlot1(builder, v);
    }

    public static void addFixLocation(BufferBuilder builder, int v) {
        setOffsetSlot2(builder, v);
    }

    public static void addEpochData(BufferBuilder builder, int v) {
        setOffsetSlot3(builder, v);
    }

    public static void addAppTag(BufferBuilder builder, int v) {
        setOffsetSlot4(builder, v);
    }

    public static void addMeasurements(BufferBuilder builder, int v) {
        setOffsetSlot5(builder, v);
    }

    public static void addSatellites(BufferBuilder builder, int v) {
        setOffsetSlot6(builder, v);
    }

    public static void addThreshold(BufferBuilder builder, double v) {
        // addThreshold is the only named setter here that takes a double, and it writes to slot 7
        // with a 0.0 default.
        setDoubleSlot7(builder, v);
    }

    public static void addVersion(BufferBuilder builder, int v) {
        setOffsetSlot8(builder, v);
    }

    public static int createEpochDataVector(BufferBuilder builder, int[] v) {
        return createIntVector(builder, v);
    }

    public static int createMeasurementsVector(BufferBuilder builder, int[] v) {
        return createOffsetVector(builder, v);
    }
}
