package com.amap.location.storage.db.schema;

import com.amap.api.col.gather.FlatBufferBuilder;
import com.amap.api.col.gather.Table;

public final class DataBlockBuilder extends Table {

    public static int createDataBlock(
            FlatBufferBuilder builder, int id, int dataOffset, long time) {
        // dataOffset must come from createPayloadVector before this call, because a vector cannot
        // be built while an object is open.
        builder.startObject(3);
        addTime(builder, time);
        addDataOffset(builder, dataOffset);
        addId(builder, id);
        return endRecord(builder);
    }

    public static void addDataOffset(FlatBufferBuilder builder, int dataOffset) {
        builder.addOffset(1, dataOffset, 0);
    }

    public static void addId(FlatBufferBuilder builder, int id) {
        builder.addInt(0, id, 0);
    }

    public static int createPayloadVector(FlatBufferBuilder builder, byte[] data) {
        builder.startVector(1, data.length, 1);
        // The builder writes back to front, so adding bytes from last to first keeps them in their
        // original order.
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addByte(data[i]);
        }
        return builder.endVector();
    }

    public static void addTime(FlatBufferBuilder builder, long time) {
        builder.addLong(2, time, 0L);
    }

    public static int endRecord(FlatBufferBuilder builder) {
        return builder.endObject();
    }
}
