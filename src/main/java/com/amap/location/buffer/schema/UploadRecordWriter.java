package com.amap.location.buffer.schema;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;

/**
 * The upload record: header blob, optional scan key blob and the item vector.
 */
public final class UploadRecordWriter extends TableBase {

    public static int writeBlob(BufferBuilder builder, byte[] data) {
        builder.startVector(1, data.length, 1);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addByte(data[i]);
        }
        return builder.endVector();
    }

    /**
     * A null blob writes nothing and gives offset 0, which leaves the slot empty.
     */
    public static int writeOptionalBlob(BufferBuilder builder, byte[] data) {
        if (data == null) {
            return 0;
        }
        return writeBlob(builder, data);
    }

    public static int writeItems(BufferBuilder builder, int[] offsets) {
        builder.startVector(4, offsets.length, 4);
        for (int i = offsets.length - 1; i >= 0; i--) {
            builder.addOffset(offsets[i]);
        }
        return builder.endVector();
    }

    public static int writeRecord(BufferBuilder builder, int header, int scanKey, int items) {
        builder.startObject(3);
        builder.addOffset(2, items, 0);
        builder.addOffset(1, scanKey, 0);
        builder.addOffset(0, header, 0);
        return builder.endObject();
    }
}
