package com.autonavi.aps.protocol.aps.impl.v55.message;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.aps.protocol.aps.impl.v56.encoder.WireReader;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.IOException;

/**
 * V5.5 消息基类：按字段号写出，按 tag 读入。未处理的字段在读入时跳过。
 */
public abstract class ApsMessage2 {
    private static transient IpChange $ipChange;

    /**
     * 写出本消息的字段，默认不写任何字段
     */
    public void writeTo(ProtobufWireWriter protobufWireWriter) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2066431260")) {
            ipChange.ipc$dispatch("-2066431260", new Object[]{this, protobufWireWriter});
        }
    }

    /**
     * 读入一个字段，返回false时由readFrom跳过该字段
     */
    public boolean mergeFrom(int tag, WireReader reader) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1383542938")) {
            return ((Boolean) ipChange.ipc$dispatch("1383542938", new Object[]{this, Integer.valueOf(tag), reader})).booleanValue();
        }
        return false;
    }

    /**
     * 读入字段直到数据结束或遇到结束 tag
     */
    public final ApsMessage2 readFrom(WireReader reader) {
        AppMethodBeat.i(81760);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1133457404")) {
            ApsMessage2 message = (ApsMessage2) ipChange.ipc$dispatch("-1133457404", new Object[]{this, reader});
            AppMethodBeat.o(81760);
            return message;
        }
        while (true) {
            try {
                int tag = reader.readTag();
                if (tag == 0 || (!mergeFrom(tag, reader) && !reader.skipField(tag))) {
                    AppMethodBeat.o(81760);
                    return this;
                }
            } catch (Throwable throwable) {
                AppMethodBeat.o(81760);
                throw new RuntimeException(getClass().getSimpleName(), throwable);
            }
        }
    }

    /**
     * 读入嵌套消息的长度并限定读取范围，返回值须交给popLimit
     */
    public static int pushLimit(WireReader reader) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1541346431")) {
            return ((Integer) ipChange.ipc$dispatch("-1541346431", new Object[]{reader})).intValue();
        }
        int length = reader.readRawVarint32();
        if (reader.depth < reader.recursionLimit) {
            int oldLimit = reader.pushLimit(length);
            reader.depth++;
            return oldLimit;
        }
        throw new RuntimeException("Protocol message had too many levels of nesting.");
    }

    /**
     * 嵌套消息读完后恢复外层的读取范围
     */
    public static void popLimit(WireReader reader, int oldLimit) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1856330120")) {
            ipChange.ipc$dispatch("-1856330120", new Object[]{reader, Integer.valueOf(oldLimit)});
            return;
        }
        reader.checkLastTagWas(0);
        reader.depth--;
        reader.popLimit(oldLimit);
    }
}
