/*
 * Writes one 16-slot table into a BufferBuilder. startTable opens the table, and each numbered
 * setter stores a long, byte, short or int offset under a fixed slot number. endTable closes the
 * table and returns the builder's int for it. createIntVector and createOffsetVector turn int
 * arrays into vectors, adding elements from the last one to the first. The named methods at the
 * end only forward to the numbered setters, so both forms write the same slot. AppMethodBeat.i and
 * AppMethodBeat.o bracket each body for Matrix method tracing and do not touch the builder.
 */
package com.amap.location.gnss.builder;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class GnssEpochBuilder extends TableBase {
    public static void startTable(BufferBuilder builder) {
        AppMethodBeat.i(75027);
        // 16 covers slot numbers 0 through 15, which is the full range the setters below write.
        builder.startObject(16);
        AppMethodBeat.o(75027);
    }

    public static void setLongSlot0(BufferBuilder builder, long j) {
        AppMethodBeat.i(75028);
        // Every setter in this class passes 0 as its default value.
        builder.addLong(0, j, 0);
        AppMethodBeat.o(75028);
    }

    public static void setByteSlot1(BufferBuilder builder, byte b) {
        AppMethodBeat.i(75029);
        builder.addByte(1, b, 0);
        AppMethodBeat.o(75029);
    }

    public static void setOffsetSlot2(BufferBuilder builder, int i) {
        AppMethodBeat.i(75030);
        // addOffset records the int as an offset, not as a plain number; slots 2, 3, 8, 9, 10, 11,
        // 13 and 15 are the offset slots of this table.
        builder.addOffset(2, i, 0);
        AppMethodBeat.o(75030);
    }

    public static void setOffsetSlot3(BufferBuilder builder, int i) {
        AppMethodBeat.i(75032);
        builder.addOffset(3, i, 0);
        AppMethodBeat.o(75032);
    }

    public static void setByteSlot4(BufferBuilder builder, byte b) {
        AppMethodBeat.i(75034);
        builder.addByte(4, b, 0);
        AppMethodBeat.o(75034);
    }

    public static void setShortSlot5(BufferBuilder builder, short s) {
        AppMethodBeat.i(75035);
        builder.addShort(5, s, 0);
        AppMethodBeat.o(75035);
    }

    public static void setShortSlot6(BufferBuilder builder, short s) {
        AppMethodBeat.i(75036);
        builder.addShort(6, s, 0);
        AppMethodBeat.o(75036);
    }

    public static void setShortSlot7(BufferBuilder builder, short s) {
        AppMethodBeat.i(75038);
        builder.addShort(7, s, 0);
        AppMethodBeat.o(75038);
    }

    public static void setOffsetSlot8(BufferBuilder builder, int i) {
        AppMethodBeat.i(75039);
        builder.addOffset(8, i, 0);
        AppMethodBeat.o(75039);
    }

    public static int createIntVector(BufferBuilder builder, int[] iArr) {
        AppMethodBeat.i(75042);
        // The first 4 matches an int's byte width, as the 8 does for doubles in
        // GnssMeasurementBuilder. A null array throws NullPointerException on iArr.length before
        // startVector runs. An empty array starts a count of 0 and adds nothing.
        builder.startVector(4, iArr.length, 4);
        // For {5, 7, 9}, addInt receives 9, then 7, then 5; turning this loop around reverses the
        // order given to the builder.
        for (int length = iArr.length - 1; length >= 0; length--) {
            builder.addInt(iArr[length]);
        }
        int endVector = builder.endVector();
        AppMethodBeat.o(75042);
        return endVector;
    }

    public static void setOffsetSlot9(BufferBuilder builder, int i) {
        AppMethodBeat.i(75043);
        builder.addOffset(9, i, 0);
        AppMethodBeat.o(75043);
    }

    public static void setOffsetSlot10(BufferBuilder builder, int i) {
        AppMethodBeat.i(75045);
        builder.addOffset(10, i, 0);
        AppMethodBeat.o(75045);
    }

    public static void setOffsetSlot11(BufferBuilder builder, int i) {
        AppMethodBeat.i(75049);
        builder.addOffset(11, i, 0);
        AppMethodBeat.o(75049);
    }

    public static int createOffsetVector(BufferBuilder builder, int[] iArr) {
        AppMethodBeat.i(75047);
        // Uses the same count, width and reverse order as createIntVector, but each element goes
        // through addOffset and is recorded as an offset.
        builder.startVector(4, iArr.length, 4);
        for (int length = iArr.length - 1; length >= 0; length--) {
            builder.addOffset(iArr[length]);
        }
        int endVector = builder.endVector();
        AppMethodBeat.o(75047);
        return endVector;
    }

    public static void setOffsetSlot13(BufferBuilder builder, int i) {
        AppMethodBeat.i(75052);
        builder.addOffset(13, i, 0);
        AppMethodBeat.o(75052);
    }

    public static void setLongSlot14(BufferBuilder builder, long j) {
        AppMethodBeat.i(75053);
        builder.addLong(14, j, 0);
        AppMethodBeat.o(75053);
    }

    public static void setOffsetSlot15(BufferBuilder builder, int i) {
        AppMethodBeat.i(75054);
        builder.addOffset(15, i, 0);
        AppMethodBeat.o(75054);
    }

    /**
     * Slot 12 is written here, after slot 15 in the file; the slot number, not the method order,
     * decides where the byte goes.
     */
    public static void setByteSlot12(BufferBuilder builder, byte b) {
        AppMethodBeat.i(75051);
        builder.addByte(12, b, 0);
        AppMethodBeat.o(75051);
    }

    public static int endTable(BufferBuilder builder) {
        AppMethodBeat.i(75055);
        // Setters take no table handle and act on whatever object the builder has open, so calls
        // for this table belong between startTable and this endObject.
        int endObject = builder.endObject();
        AppMethodBeat.o(75055);
        return endObject;
    }

    // Named forms of the slot writers above, in the terms the report builders use.

    public static void start(BufferBuilder builder) {
        startTable(builder);
    }

    public static int end(BufferBuilder builder) {
        return endTable(builder);
    }

    /**
     * Named slots are timestamp 0, algo type 1, fix location 2, src location 3, status 4,
     * satellite, used and signal counts 5 to 7, epoch data 8, app tag 9, satellites 10,
     * measurements 11, detailed 12, sat log 13, config state 14 and version 15.
     */
    public static void addTimestamp(BufferBuilder builder, long v) {
        setLongSlot0(builder, v);
    }

    public static void addAlgoType(BufferBuilder builder, byte v) {
        setByteSlot1(builder, v);
    }

    public static void addFixLocation(BufferBuilder builder, int v) {
        setOffsetSlot2(builder, v);
    }

    public static void addSrcLocation(BufferBuilder builder, int v) {
        setOffsetSlot3(builder, v);
    }

    public static void addStatus(BufferBuilder builder, byte v) {
        setByteSlot4(builder, v);
    }

    public static void addSatelliteCount(BufferBuilder builder, short v) {
        setShortSlot5(builder, v);
    }

    public static void addUsedCount(BufferBuilder builder, short v) {
        setShortSlot6(builder, v);
    }

    public static void addSignalCount(BufferBuilder builder, short v) {
        setShortSlot7(builder, v);
    }

    public static void addEpochData(BufferBuilder builder, int v) {
        setOffsetSlot8(builder, v);
    }

    public static void addAppTag(BufferBuilder builder, int v) {
        setOffsetSlot9(builder, v);
    }

    public static void addSatellites(BufferBuilder builder, int v) {
        setOffsetSlot10(builder, v);
    }

    public static void addMeasurements(BufferBuilder builder, int v) {
        setOffsetSlot11(builder, v);
    }

    public static void addDetailed(BufferBuilder builder, byte v) {
        setByteSlot12(builder, v);
    }

    public static void addSatLog(BufferBuilder builder, int v) {
        setOffsetSlot13(builder, v);
    }

    public static void addConfigState(BufferBuilder builder, long v) {
        setLongSlot14(builder, v);
    }

    public static void addVersion(BufferBuilder builder, int v) {
        setOffsetSlot15(builder, v);
    }

    public static int createEpochDataVector(BufferBuilder builder, int[] v) {
        // Builds with addInt, while createMeasurementsVector below builds with addOffset instead.
        return createIntVector(builder, v);
    }

    public static int createMeasurementsVector(BufferBuilder builder, int[] v) {
        return createOffsetVector(builder, v);
    }
}
