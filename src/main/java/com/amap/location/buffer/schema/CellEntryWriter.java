package com.amap.location.buffer.schema;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * One serving cell entry: main flag, new-API flag, age, cell type and the cell table offset.
 */
public final class CellEntryWriter extends TableBase {

    public static int createCellEntry(BufferBuilder builder, byte main, byte newApi, short age, byte type, int cell) {
        AppMethodBeat.i(68007);
        builder.startObject(5);
        builder.addOffset(4, cell, 0);
        builder.addShort(2, age, 0);
        builder.addByte(3, type, 0);
        builder.addByte(1, newApi, 0);
        builder.addByte(0, main, 0);
        int result = builder.endObject();
        AppMethodBeat.o(68007);
        return result;
    }
}
