package com.amap.location.buffer.schema;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;

/**
 * One uploaded item: its type and the offset of its name.
 */
public final class ItemWriter extends TableBase {

    public static int writeItemName(BufferBuilder builder, String name) {
        return builder.createString(name == null ? "" : name);
    }

    public static int writeItem(BufferBuilder builder, byte type, int name) {
        builder.startObject(2);
        builder.addOffset(1, name, 0);
        builder.addByte(0, type, 0);
        return builder.endObject();
    }
}
