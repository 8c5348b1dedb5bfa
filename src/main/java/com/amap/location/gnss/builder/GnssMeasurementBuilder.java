/*
 * Writes a 23-slot table. startTable opens it, setters store ints, one long and int offsets by
 * slot number, and endTable closes it and returns the builder's int. Four vector helpers write
 * int, offset and double arrays, each adding elements from the last index to the first between
 * startVector and endVector. Unlike the epoch, observation, satellite and time builders, this
 * class has no named forms, so callers use the numbered setters directly.
 */
package com.amap.location.gnss.builder;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class GnssMeasurementBuilder extends TableBase {
    public static void startTable(BufferBuilder builder) {
        AppMethodBeat.i(75065);
        // 23 covers slots 0 through 22, and slot 22 is the highest one written below.
        builder.startObject(23);
        AppMethodBeat.o(75065);
    }

    public static void setIntSlot0(BufferBuilder builder, int i) {
        AppMethodBeat.i(75066);
        // Int slots are 0, 2, 3, 4, 6 and 8 to 12, slot 1 is the only long, and the rest are
        // offset slots; every setter passes 0 as the default.
        builder.addInt(0, i, 0);
        AppMethodBeat.o(75066);
    }

    public static void setLongSlot1(BufferBuilder builder, long j) {
        AppMethodBeat.i(75069);
        // This is the only setter in the class that uses addLong, so a value wider than an int
        // fits only in slot 1.
        builder.addLong(1, j, 0);
        AppMethodBeat.o(75069);
    }

    public static void setIntSlot2(BufferBuilder builder, int i) {
        AppMethodBeat.i(75070);
        builder.addInt(2, i, 0);
        AppMethodBeat.o(75070);
    }

    public static void setIntSlot3(BufferBuilder builder, int i) {
        AppMethodBeat.i(75071);
        builder.addInt(3, i, 0);
        AppMethodBeat.o(75071);
    }

    public static void setIntSlot4(BufferBuilder builder, int i) {
        AppMethodBeat.i(75073);
        builder.addInt(4, i, 0);
        AppMethodBeat.o(75073);
    }

    public static void setOffsetSlot5(BufferBuilder builder, int i) {
        AppMethodBeat.i(75074);
        builder.addOffset(5, i, 0);
        AppMethodBeat.o(75074);
    }

    public static void setIntSlot6(BufferBuilder builder, int i) {
        AppMethodBeat.i(75075);
        builder.addInt(6, i, 0);
        AppMethodBeat.o(75075);
    }

    public static void setOffsetSlot7(BufferBuilder builder, int i) {
        AppMethodBeat.i(75076);
        builder.addOffset(7, i, 0);
        AppMethodBeat.o(75076);
    }

    public static void setIntSlot8(BufferBuilder builder, int i) {
        AppMethodBeat.i(75078);
        builder.addInt(8, i, 0);
        AppMethodBeat.o(75078);
    }

    public static void setIntSlot9(BufferBuilder builder, int i) {
        AppMethodBeat.i(75079);
        builder.addInt(9, i, 0);
        AppMethodBeat.o(75079);
    }

    public static void setIntSlot10(BufferBuilder builder, int i) {
        AppMethodBeat.i(75080);
        builder.addInt(10, i, 0);
        AppMethodBeat.o(75080);
    }

    public static void setIntSlot11(BufferBuilder builder, int i) {
        AppMethodBeat.i(75082);
        builder.addInt(11, i, 0);
        AppMethodBeat.o(75082);
    }

    public static void setIntSlot12(BufferBuilder builder, int i) {
        AppMethodBeat.i(75084);
        builder.addInt(12, i, 0);
        AppMethodBeat.o(75084);
    }

    public static void setOffsetSlot13(BufferBuilder builder, int i) {
        AppMethodBeat.i(75085);
        builder.addOffset(13, i, 0);
        AppMethodBeat.o(75085);
    }

    public static int createIntVector(BufferBuilder builder, int[] iArr) {
        AppMethodBeat.i(75087);
        // For an int array of length 3, this starts a 3-element vector, whose first 4 matches an
        // int's byte width, then adds index 2, 1 and 0 in that order. A null array throws on
        // iArr.length before startVector runs.
        builder.startVector(4, iArr.length, 4);
        for (int length = iArr.length - 1; length >= 0; length--) {
            builder.addInt(iArr[length]);
        }
        int endVector = builder.endVector();
        AppMethodBeat.o(75087);
        return endVector;
    }

    public static void setOffsetSlot14(BufferBuilder builder, int i) {
        AppMethodBeat.i(75088);
        builder.addOffset(14, i, 0);
        AppMethodBeat.o(75088);
    }

    public static int createDoubleVectorAlt(BufferBuilder builder, double[] dArr) {
        AppMethodBeat.i(75091);
        // The 8s match the byte width of a double; for {1.5, 2.5}, addDouble receives 2.5 and then
        // 1.5.
        builder.startVector(8, dArr.length, 8);
        for (int length = dArr.length - 1; length >= 0; length--) {
            builder.addDouble(dArr[length]);
        }
        int endVector = builder.endVector();
        AppMethodBeat.o(75091);
        return endVector;
    }

    public static int createDoubleVector(BufferBuilder builder, double[] dArr) {
        AppMethodBeat.i(75093);
        // Uses the same steps as createDoubleVectorAlt, so both produce the same vector for the
        // same array.
        builder.startVector(8, dArr.length, 8);
        for (int length = dArr.length - 1; length >= 0; length--) {
            builder.addDouble(dArr[length]);
        }
        int endVector = builder.endVector();
        AppMethodBeat.o(75093);
        return endVector;
    }

    public static void setOffsetSlot15(BufferBuilder builder, int i) {
        AppMethodBeat.i(75092);
        builder.addOffset(15, i, 0);
        AppMethodBeat.o(75092);
    }

    public static void setOffsetSlot16(BufferBuilder builder, int i) {
        AppMethodBeat.i(75095);
        builder.addOffset(16, i, 0);
        AppMethodBeat.o(75095);
    }

    public static void setOffsetSlot17(BufferBuilder builder, int i) {
        AppMethodBeat.i(75097);
        builder.addOffset(17, i, 0);
        AppMethodBeat.o(75097);
    }

    public static void setOffsetSlot18(BufferBuilder builder, int i) {
        AppMethodBeat.i(75098);
        builder.addOffset(18, i, 0);
        AppMethodBeat.o(75098);
    }

    public static int createOffsetVector(BufferBuilder builder, int[] iArr) {
        AppMethodBeat.i(75101);
        // Uses the same width and reverse order as createIntVector, but the elements pass through
        // addOffset and are recorded as offsets.
        builder.startVector(4, iArr.length, 4);
        for (int length = iArr.length - 1; length >= 0; length--) {
            builder.addOffset(iArr[length]);
        }
        int endVector = builder.endVector();
        AppMethodBeat.o(75101);
        return endVector;
    }

    public static void setOffsetSlot19(BufferBuilder builder, int i) {
        AppMethodBeat.i(75102);
        builder.addOffset(19, i, 0);
        AppMethodBeat.o(75102);
    }

    public static void setOffsetSlot20(BufferBuilder builder, int i) {
        AppMethodBeat.i(75105);
        builder.addOffset(20, i, 0);
        AppMethodBeat.o(75105);
    }

    public static void setOffsetSlot21(BufferBuilder builder, int i) {
        AppMethodBeat.i(75106);
        builder.addOffset(21, i, 0);
        AppMethodBeat.o(75106);
    }

    public static int createOffsetVectorAlt(BufferBuilder builder, int[] iArr) {
        AppMethodBeat.i(75108);
        // Uses the same steps as createOffsetVector, element for element.
        builder.startVector(4, iArr.length, 4);
        for (int length = iArr.length - 1; length >= 0; length--) {
            builder.addOffset(iArr[length]);
        }
        int endVector = builder.endVector();
        AppMethodBeat.o(75108);
        return endVector;
    }

    public static void setOffsetSlot22(BufferBuilder builder, int i) {
        AppMethodBeat.i(75110);
        builder.addOffset(22, i, 0);
        AppMethodBeat.o(75110);
    }

    public static int endTable(BufferBuilder builder) {
        AppMethodBeat.i(75112);
        // Setters take only the builder and act on whatever object it has open, so calls for this
        // table belong between startTable and this endObject.
        int endObject = builder.endObject();
        AppMethodBeat.o(75112);
        return endObject;
    }
}
