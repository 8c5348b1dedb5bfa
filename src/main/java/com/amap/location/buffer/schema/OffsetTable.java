/*
 * Writes tables and vectors whose entries are offsets into a BufferBuilder. createTable wraps one
 * offset in a single-slot object. createOffsetVector stores an int array as a vector of offsets
 * and returns endVector's result.
 */
package com.amap.location.buffer.schema;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class OffsetTable extends TableBase {
    
    public static int createTable(BufferBuilder builder,
                int field0
            ) {
        AppMethodBeat.i(68401);
        // One slot is enough because the table's only field sits at index 0.
        builder.startObject(1);
        OffsetTable.addOffsetSlot0(builder, field0);
        int o = OffsetTable.finishTable(builder);
        AppMethodBeat.o(68401);
        return o;
    }

    public static void addOffsetSlot0(BufferBuilder builder, int field0) {
        AppMethodBeat.i(68403);
        builder.addOffset(0, field0, 0);
        AppMethodBeat.o(68403);
    }

    /**
     * A null data array throws NullPointerException at data.length. An empty array runs no loop
     * passes and yields a vector with no elements.
     */
    public static int createOffsetVector(BufferBuilder builder, int[] data) {
        AppMethodBeat.i(68405);
        // The builder gets 4 as the element size, data.length as the count, and 4 as the third
        // argument.
        builder.startVector(4, data.length, 4);
        // The buffer is filled back to front, so elements are added in reverse order.
        for (int i = data.length - 1; i >= 0; i--) {
            // For data {a, b, c} the calls go c, b, a, so the finished vector reads a, b, c.
            builder.addOffset(data[i]);
        }
        // Its returned int is the value a caller can then store in an offset slot, such as
        // addOffsetSlot0.
        int o = builder.endVector();
        AppMethodBeat.o(68405);
        return o;
    }

    public static int finishTable(BufferBuilder builder) {
        AppMethodBeat.i(68407);
        int o = builder.endObject();
        AppMethodBeat.o(68407);
        return o;
    }
}
