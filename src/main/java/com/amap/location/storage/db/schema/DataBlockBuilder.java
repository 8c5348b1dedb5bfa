/*
 * Writes a three-slot data block record into a BufferBuilder: an int id in slot 0, an offset to
 * already written payload in slot 1, and a long time in slot 2. The payload is built first with
 * createPayloadVector, and its returned offset is passed to createDataBlock as dataOffset.
 */
package com.amap.location.storage.db.schema;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;

public final class DataBlockBuilder extends TableBase {

    public static int createDataBlock(
            BufferBuilder builder, int id, int dataOffset, long time) {
        builder.startObject(3);
        addTime(builder, time);
        addDataOffset(builder, dataOffset);
        addId(builder, id);
        return endRecord(builder);
    }

    public static void addDataOffset(BufferBuilder builder, int dataOffset) {
        builder.addOffset(1, dataOffset, 0);
    }

    public static void addId(BufferBuilder builder, int id) {
        builder.addInt(0, id, 0);
    }

    public static int createPayloadVector(BufferBuilder builder, byte[] data) {
        // Bytes are added from the last index down: a 4-byte array gives startVector(1, 4, 1),
        // then data[3] through data[0]. Null data throws NullPointerException at data.length.
        builder.startVector(1, data.length, 1);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addByte(data[i]);
        }
        return builder.endVector();
    }

    public static void addTime(BufferBuilder builder, long time) {
        builder.addLong(2, time, 0L);
    }

    public static int endRecord(BufferBuilder builder) {
        return builder.endObject();
    }
}
