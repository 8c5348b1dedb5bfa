package com.amap.location.buffer.schema;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * One neighbor cell: its type and the offset of its record.
 */
public final class CellAgeWriter extends TableBase {

    public static int createCellAge(BufferBuilder builder, byte type, int cell) {
        AppMethodBeat.i(68003);
        builder.startObject(2);
        builder.addOffset(1, cell, 0);
        builder.addByte(0, type, 0);
        int result = builder.endObject();
        AppMethodBeat.o(68003);
        return result;
    }
}
