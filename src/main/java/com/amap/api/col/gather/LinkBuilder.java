/*
 * Builds a seven-slot table in one call: createLink fills slots 0 to 6 through one private helper
 * per slot and closes the table with finishLink, handing back the int from endObject. Six of the
 * arguments are written with addOffset. Only measureOffset, in slot 3, is written with addInt, so
 * the six offset arguments must be values the builder accepts as offsets, while measureOffset is
 * stored as a plain number.
 */
package com.amap.api.col.gather;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class LinkBuilder extends TableBase {

    public static int createLink(BufferBuilder builder, int coordIndex, int segments, int measureIndex, int measureOffset, int weightsOffset, int userdataOffset, int extensionsOffset) {
        AppMethodBeat.i(70817);
        // Seven slots, one per argument; they are filled from 6 down to 0, and each helper passes
        // its own slot index.
        builder.startObject(7);
        addOffset6(builder, extensionsOffset);
        addOffset5(builder, userdataOffset);
        addOffset4(builder, weightsOffset);
        // measureOffset is the one argument stored with addInt rather than addOffset, in slot 3.
        addInt3(builder, measureOffset);
        addOffset2(builder, measureIndex);
        addOffset1(builder, segments);
        addOffset0(builder, coordIndex);
        int finishLink = finishLink(builder);
        AppMethodBeat.o(70817);
        return finishLink;
    }

    private static void addOffset1(BufferBuilder builder, int segments) {
        AppMethodBeat.i(70820);
        builder.addOffset(1, segments, 0);
        AppMethodBeat.o(70820);
    }

    private static void addOffset2(BufferBuilder builder, int measureIndex) {
        AppMethodBeat.i(70821);
        builder.addOffset(2, measureIndex, 0);
        AppMethodBeat.o(70821);
    }

    private static void addInt3(BufferBuilder builder, int i) {
        AppMethodBeat.i(70823);
        builder.addInt(3, i, 0);
        AppMethodBeat.o(70823);
    }

    private static void addOffset4(BufferBuilder builder, int weightsOffset) {
        AppMethodBeat.i(70824);
        builder.addOffset(4, weightsOffset, 0);
        AppMethodBeat.o(70824);
    }

    private static void addOffset5(BufferBuilder builder, int userdataOffset) {
        AppMethodBeat.i(70828);
        builder.addOffset(5, userdataOffset, 0);
        AppMethodBeat.o(70828);
    }

    private static void addOffset6(BufferBuilder builder, int extensionsOffset) {
        AppMethodBeat.i(70830);
        builder.addOffset(6, extensionsOffset, 0);
        AppMethodBeat.o(70830);
    }

    private static void addOffset0(BufferBuilder builder, int coordIndex) {
        AppMethodBeat.i(70818);
        builder.addOffset(0, coordIndex, 0);
        AppMethodBeat.o(70818);
    }

    private static int finishLink(BufferBuilder builder) {
        AppMethodBeat.i(70833);
        int endObject = builder.endObject();
        AppMethodBeat.o(70833);
        return endObject;
    }
}
