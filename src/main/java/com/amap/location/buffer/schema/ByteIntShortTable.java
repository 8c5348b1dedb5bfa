/*
 * Builds one four-slot record in a BufferBuilder from a byte, two ints and a short. createRecord
 * runs startObject(4), then the add helpers, then finishTable, whose endObject result it returns.
 * Callers that use the helpers directly must keep that same start, add, finish order.
 */
package com.amap.location.buffer.schema;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ByteIntShortTable extends TableBase {
    
    public static int createRecord(BufferBuilder builder,
                byte endecode,
                int cmd,
                int param0,
                short param1
            ) {
        AppMethodBeat.i(68336);
        // Four slots cover indices 0 to 3: endecode goes to 0, cmd to 1, param0 to 2 and param1 to
        // 3.
        builder.startObject(4);
        // Both ints are added first, then the short, then the byte, so wider values come before
        // narrower ones.
        ByteIntShortTable.addIntSlot2(builder, param0);
        ByteIntShortTable.addIntSlot1(builder, cmd);
        ByteIntShortTable.addShortSlot3(builder, param1);
        ByteIntShortTable.addByteSlot0(builder, endecode);
        int o = ByteIntShortTable.finishTable(builder);
        AppMethodBeat.o(68336);
        return o;
    }

    public static void addIntSlot2(BufferBuilder builder, int field2) {
        AppMethodBeat.i(68341);
        // 0 is passed as the default for this slot, as it is for every int, short and byte slot in
        // this class.
        builder.addInt(2, field2, 0);
        AppMethodBeat.o(68341);
    }

    public static void addByteSlot0(BufferBuilder builder, byte field0) {
        AppMethodBeat.i(68338);
        builder.addByte(0, field0, 0);
        AppMethodBeat.o(68338);
    }

    public static void addIntSlot1(BufferBuilder builder, int field1) {
        AppMethodBeat.i(68339);
        builder.addInt(1, field1, 0);
        AppMethodBeat.o(68339);
    }

    public static void addShortSlot3(BufferBuilder builder, short field3) {
        AppMethodBeat.i(68342);
        builder.addShort(3, field3, 0);
        AppMethodBeat.o(68342);
    }

    public static int finishTable(BufferBuilder builder) {
        AppMethodBeat.i(68344);
        int o = builder.endObject();
        AppMethodBeat.o(68344);
        return o;
    }
}
