/*
 * Extends BufferBuilder so that a string that fails to encode is logged and replaced by an empty
 * string, and callers get an offset back instead of an exception.
 */
package com.amap.location.builder;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.location.support.log.ALLog;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.nio.ByteBuffer;

public class RobustFlatBufferBuilder extends BufferBuilder {
    public RobustFlatBufferBuilder(ByteBuffer bb) {
        super(bb);
    }

    @Override
    public int createString(CharSequence s) {
        AppMethodBeat.i(67979);
        try {
            int offset = super.createString(s);
            AppMethodBeat.o(67979);
            return offset;
        } catch(Throwable t) {
            // The log shows "null" for a null input instead of calling toString on it.
            ALLog.e("RobustFlatBufferBuilder", s==null?"null":s.toString(), t);
            int offset = super.createString("");
            AppMethodBeat.o(67979);
            return offset;
        }
    }
}
