package com.amap.location.buffer.schema;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * One uploaded item: its type and the offset of its name.
 */
public final class ItemWriter extends TableBase {

    public static int writeItemName(BufferBuilder builder, String name) {
        AppMethodBeat.i(68015);
        int result = builder.createString(name == null ? "" : name);
        AppMethodBeat.o(68015);
        return result;
    }

    public static int writeItem(BufferBuilder builder, byte type, int name) {
        AppMethodBeat.i(68016);
        builder.startObject(2);
        builder.addOffset(1, name, 0);
        builder.addByte(0, type, 0);
        int result = builder.endObject();
        AppMethodBeat.o(68016);
        return result;
    }
}
