package com.amap.location.buffer.schema;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * The upload record: header blob, optional scan key blob and the item vector.
 */
public final class UploadRecordWriter extends TableBase {

    public static int writeBlob(BufferBuilder builder, byte[] data) {
        AppMethodBeat.i(68022);
        builder.startVector(1, data.length, 1);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addByte(data[i]);
        }
        int result = builder.endVector();
        AppMethodBeat.o(68022);
        return result;
    }

    /**
     * A null blob writes nothing and gives offset 0, which leaves the slot empty.
     */
    public static int writeOptionalBlob(BufferBuilder builder, byte[] data) {
        AppMethodBeat.i(68023);
        if (data == null) {
            AppMethodBeat.o(68023);
            return 0;
        }
        int result = writeBlob(builder, data);
        AppMethodBeat.o(68023);
        return result;
    }

    public static int writeItems(BufferBuilder builder, int[] offsets) {
        AppMethodBeat.i(68024);
        builder.startVector(4, offsets.length, 4);
        for (int i = offsets.length - 1; i >= 0; i--) {
            builder.addOffset(offsets[i]);
        }
        int result = builder.endVector();
        AppMethodBeat.o(68024);
        return result;
    }

    public static int writeRecord(BufferBuilder builder, int header, int scanKey, int items) {
        AppMethodBeat.i(68025);
        builder.startObject(3);
        builder.addOffset(2, items, 0);
        builder.addOffset(1, scanKey, 0);
        builder.addOffset(0, header, 0);
        int result = builder.endObject();
        AppMethodBeat.o(68025);
        return result;
    }
}
