/*
 * Writes a 13-slot table. startTable opens it, the numbered setters store a long, bytes, shorts
 * and int offsets by slot, and endTable closes it and returns the builder's int. The named methods
 * after them forward one-to-one to the numbered setters. createIntVector writes an int array from
 * its last element to its first.
 */
package com.amap.location.gnss.builder;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class GnssObservationBuilder extends TableBase {
    public static void startTable(BufferBuilder builder) {
        AppMethodBeat.i(74977);
        // 13 covers slots 0 through 12, which the setters below write.
        builder.startObject(13);
        AppMethodBeat.o(74977);
    }

    public static void setLongSlot0(BufferBuilder builder, long i) {
        AppMethodBeat.i(74978);
        // Slot 0 is the only long, slots 4 and 5 are bytes, 6 and 7 are shorts, and 1 to 3 and 8
        // to 12 are offsets; every setter passes 0 as the default.
        builder.addLong(0, i, 0);
        AppMethodBeat.o(74978);
    }

    public static void setOffsetSlot1(BufferBuilder builder, int i) {
        AppMethodBeat.i(74979);
        builder.addOffset(1, i, 0);
        AppMethodBeat.o(74979);
    }

    public static void setOffsetSlot2(BufferBuilder builder, int i) {
        AppMethodBeat.i(74982);
        builder.addOffset(2, i, 0);
        AppMethodBeat.o(74982);
    }

    public static void setOffsetSlot3(BufferBuilder builder, int i) {
        AppMethodBeat.i(74983);
        builder.addOffset(3, i, 0);
        AppMethodBeat.o(74983);
    }

    public static void setByteSlot4(BufferBuilder builder, byte b) {
        AppMethodBeat.i(74984);
        builder.addByte(4, b, 0);
        AppMethodBeat.o(74984);
    }

    public static void setByteSlot5(BufferBuilder builder, byte b) {
        AppMethodBeat.i(74986);
        builder.addByte(5, b, 0);
        AppMethodBeat.o(74986);
    }

    public static void setShortSlot6(BufferBuilder builder, short s) {
        AppMethodBeat.i(74987);
        builder.addShort(6, s, 0);
        AppMethodBeat.o(74987);
    }

    public static void setShortSlot7(BufferBuilder builder, short s) {
        AppMethodBeat.i(74988);
        builder.addShort(7, s, 0);
        AppMethodBeat.o(74988);
    }

    public static void setOffsetSlot8(BufferBuilder builder, int i) {
        AppMethodBeat.i(74990);
        builder.addOffset(8, i, 0);
        AppMethodBeat.o(74990);
    }

    public static int createIntVector(BufferBuilder builder, int[] iArr) {
        AppMethodBeat.i(74993);
        // For iArr {3, 4}, startVector gets a count of 2 and addInt receives 4 and then 3. A null
        // array throws on iArr.length before startVector runs.
        builder.startVector(4, iArr.length, 4);
        for (int length = iArr.length - 1; length >= 0; length--) {
            builder.addInt(iArr[length]);
        }
        int endVector = builder.endVector();
        AppMethodBeat.o(74993);
        return endVector;
    }

    public static void setOffsetSlot9(BufferBuilder builder, int i) {
        AppMethodBeat.i(74994);
        builder.addOffset(9, i, 0);
        AppMethodBeat.o(74994);
    }

    public static void setOffsetSlot10(BufferBuilder builder, int i) {
        AppMethodBeat.i(74996);
        builder.addOffset(10, i, 0);
        AppMethodBeat.o(74996);
    }

    public static void setOffsetSlot11(BufferBuilder builder, int i) {
        AppMethodBeat.i(74998);
        builder.addOffset(11, i, 0);
        AppMethodBeat.o(74998);
    }

    public static void setOffsetSlot12(BufferBuilder builder, int i) {
        AppMethodBeat.i(74999);
        builder.addOffset(12, i, 0);
        AppMethodBeat.o(74999);
    }

    public static int endTable(BufferBuilder builder) {
        AppMethodBeat.i(75000);
        // The setters name no table, so calls for this table belong between startTable and this
        // endObject on the same builder.
        int endObject = builder.endObject();
        AppMethodBeat.o(75000);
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
        // The same names map to other slots here than in GnssEpochBuilder. Fix location is slot 3
        // here but slot 2 there, algo type is 4 here but 1 there, and status is 5 here but 4
        // there. Values must therefore go through the builder of the table being written.
        setLongSlot0(builder, v);
    }

    public static void addMeasurementsEvent(BufferBuilder builder, int v) {
        setOffsetSlot1(builder, v);
    }

    public static void addSatellites(BufferBuilder builder, int v) {
        setOffsetSlot2(builder, v);
    }

    public static void addFixLocation(BufferBuilder builder, int v) {
        setOffsetSlot3(builder, v);
    }

    public static void addAlgoType(BufferBuilder builder, byte v) {
        setByteSlot4(builder, v);
    }

    public static void addStatus(BufferBuilder builder, byte v) {
        setByteSlot5(builder, v);
    }

    public static void addSatelliteCount(BufferBuilder builder, short v) {
        setShortSlot6(builder, v);
    }

    public static void addUsedCount(BufferBuilder builder, short v) {
        setShortSlot7(builder, v);
    }

    public static void addEpochData(BufferBuilder builder, int v) {
        setOffsetSlot8(builder, v);
    }

    public static void addAppTag(BufferBuilder builder, int v) {
        setOffsetSlot9(builder, v);
    }

    public static void addDmaSatellites(BufferBuilder builder, int v) {
        // addDmaSatellites, addVersion and addSource fill offset slots 10, 11 and 12.
        setOffsetSlot10(builder, v);
    }

    public static void addVersion(BufferBuilder builder, int v) {
        setOffsetSlot11(builder, v);
    }

    public static void addSource(BufferBuilder builder, int v) {
        setOffsetSlot12(builder, v);
    }

    public static int createEpochDataVector(BufferBuilder builder, int[] v) {
        // Adds plain ints; this class has no offset-vector counterpart.
        return createIntVector(builder, v);
    }
}
