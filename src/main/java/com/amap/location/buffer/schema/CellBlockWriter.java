package com.amap.location.buffer.schema;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;

/**
 * The cell part of a fingerprint: serving and neighbor vectors and the result table over them.
 */
public final class CellBlockWriter extends TableBase {

    public static int createCellBlock(BufferBuilder builder, int[] offsets) {
        builder.startVector(4, offsets.length, 4);
        for (int i = offsets.length - 1; i >= 0; i--) {
            builder.addOffset(offsets[i]);
        }
        return builder.endVector();
    }

    public static int createNeighborBlock(BufferBuilder builder, int[] offsets) {
        builder.startVector(4, offsets.length, 4);
        for (int i = offsets.length - 1; i >= 0; i--) {
            builder.addOffset(offsets[i]);
        }
        return builder.endVector();
    }

    public static int createCellResult(BufferBuilder builder, int operator, byte cellSource, int serving, int neighbors) {
        builder.startObject(4);
        builder.addOffset(3, neighbors, 0);
        builder.addOffset(2, serving, 0);
        builder.addOffset(0, operator, 0);
        builder.addByte(1, cellSource, 0);
        return builder.endObject();
    }
}
