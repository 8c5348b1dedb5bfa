/*
 * Builds a four-slot record with a BufferBuilder. Slots 0, 2 and 3 take offsets to children that
 * are already written, and slot 1 takes a byte flag. Callers open the record with startRecord, add
 * its fields, close it with endRecord and pass the returned offset to finish.
 */
package com.amap.location.storage.db.schema;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;

public final class RecordBuilder extends TableBase {

    public static void startRecord(BufferBuilder builder) {
        builder.startObject(4);
    }

    public static void addSecondOffset(BufferBuilder builder, int second_offset) {
        builder.addOffset(2, second_offset, 0);
    }

    public static void addThirdOffset(BufferBuilder builder, int third_offset) {
        builder.addOffset(3, third_offset, 0);
    }

    public static void finish(BufferBuilder builder, int offset) {
        builder.finish(offset);
    }

    public static void addFirstOffset(BufferBuilder builder, int first_offset) {
        builder.addOffset(0, first_offset, 0);
    }


    public static int createOffsetVector2(BufferBuilder builder, int[] data) {
        // Each element is a 4-byte offset aligned to 4, pushed from last to first, so an array {a,
        // b} adds b and then a. createOffsetVector below runs the same steps.
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addOffset(data[i]);
        }
        return builder.endVector();
    }

    public static void addFlag(BufferBuilder builder, byte flag) {
        builder.addByte(1, flag, 0);
    }

    public static int endRecord(BufferBuilder builder) {
        return builder.endObject();
    }

    public static int createOffsetVector(BufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addOffset(data[i]);
        }
        return builder.endVector();
    }
}
