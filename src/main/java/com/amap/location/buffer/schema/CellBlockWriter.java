package com.amap.location.buffer.schema;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * The cell part of a fingerprint: serving and neighbor vectors and the result table over them.
 */
public final class CellBlockWriter extends TableBase {

    public static int createCellBlock(BufferBuilder builder, int[] offsets) {
        AppMethodBeat.i(68004);
        builder.startVector(4, offsets.length, 4);
        for (int i = offsets.length - 1; i >= 0; i--) {
            builder.addOffset(offsets[i]);
        }
        int result = builder.endVector();
        AppMethodBeat.o(68004);
        return result;
    }

    public static int createNeighborBlock(BufferBuilder builder, int[] offsets) {
        AppMethodBeat.i(68005);
        builder.startVector(4, offsets.length, 4);
        for (int i = offsets.length - 1; i >= 0; i--) {
            builder.addOffset(offsets[i]);
        }
        int result = builder.endVector();
        AppMethodBeat.o(68005);
        return result;
    }

    public static int createCellResult(BufferBuilder builder, int operator, byte cellSource, int serving, int neighbors) {
        AppMethodBeat.i(68006);
        builder.startObject(4);
        builder.addOffset(3, neighbors, 0);
        builder.addOffset(2, serving, 0);
        builder.addOffset(0, operator, 0);
        builder.addByte(1, cellSource, 0);
        int result = builder.endObject();
        AppMethodBeat.o(68006);
        return result;
    }
}
