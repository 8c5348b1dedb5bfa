package com.amap.location.buffer.schema;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;

/**
 * The fingerprint block: location, cells and Wi-Fi, written between start and endBlock.
 */
public final class FpsBlockWriter extends TableBase {

    public static void start(BufferBuilder builder) {
        builder.startObject(3);
    }

    public static void writeLocation(BufferBuilder builder, int location) {
        builder.addOffset(0, location, 0);
    }

    public static void writeCells(BufferBuilder builder, int cells) {
        builder.addOffset(1, cells, 0);
    }

    public static void writeWifis(BufferBuilder builder, int wifis) {
        builder.addOffset(2, wifis, 0);
    }

    public static int endBlock(BufferBuilder builder) {
        return builder.endObject();
    }
}
