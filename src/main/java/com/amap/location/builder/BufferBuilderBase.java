package com.amap.location.builder;

import com.amap.api.col.gather.BufferBuilder;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.nio.ByteBuffer;

/**
 * Holds one builder over a buffer of the initial size. reset starts a fresh build on the same
 * bytes, so a builder is reused across calls.
 */
public class BufferBuilderBase {

    private final ByteBuffer bytes;

    protected BufferBuilder buffer;

    public BufferBuilderBase(int initialSize) {
        AppMethodBeat.i(68033);
        bytes = ByteBuffer.allocate(initialSize);
        buffer = new RobustFlatBufferBuilder(bytes);
        AppMethodBeat.o(68033);
    }

    /**
     * A build that outgrew the initial buffer leaves a larger one in the old builder; the next
     * build starts again from the initial bytes.
     */
    public void reset() {
        AppMethodBeat.i(68034);
        buffer = new RobustFlatBufferBuilder(bytes);
        AppMethodBeat.o(68034);
    }
}
