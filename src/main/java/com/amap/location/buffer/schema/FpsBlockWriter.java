package com.amap.location.buffer.schema;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * The fingerprint block: location, cells and Wi-Fi, written between start and endBlock.
 */
public final class FpsBlockWriter extends TableBase {

    public static void start(BufferBuilder builder) {
        AppMethodBeat.i(68008);
        builder.startObject(3);
        AppMethodBeat.o(68008);
    }

    public static void writeLocation(BufferBuilder builder, int location) {
        AppMethodBeat.i(68009);
        builder.addOffset(0, location, 0);
        AppMethodBeat.o(68009);
    }

    public static void writeCells(BufferBuilder builder, int cells) {
        AppMethodBeat.i(68010);
        builder.addOffset(1, cells, 0);
        AppMethodBeat.o(68010);
    }

    public static void writeWifis(BufferBuilder builder, int wifis) {
        AppMethodBeat.i(68011);
        builder.addOffset(2, wifis, 0);
        AppMethodBeat.o(68011);
    }

    public static int endBlock(BufferBuilder builder) {
        AppMethodBeat.i(68012);
        int result = builder.endObject();
        AppMethodBeat.o(68012);
        return result;
    }
}
