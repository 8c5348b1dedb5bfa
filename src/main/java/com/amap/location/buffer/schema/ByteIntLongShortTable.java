/*
 * Builds one four-slot record in a BufferBuilder. createRecord opens the object, stores a long, an
 * int, a short and a byte through the slot helpers, and closes it with finishTable, returning the
 * int that endObject yields. A caller can use the public helpers to build the record field by
 * field, as long as startObject comes first and finishTable last. Each method brackets its work
 * with AppMethodBeat.i and AppMethodBeat.o, using one id per method, for Matrix method tracing.
 */
package com.amap.location.buffer.schema;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ByteIntLongShortTable extends TableBase {
    
    public static int createRecord(BufferBuilder builder,
                byte endecode,
                int cmd,
                long param0,
                short param1
            ) {
        AppMethodBeat.i(68348);
        // Four slots are reserved because the highest index used below is 3 (endecode 0, cmd 1,
        // param0 2, param1 3).
        builder.startObject(4);
        // Values are added from widest to narrowest (8-byte long, 4-byte int, 2-byte short, 1-byte
        // byte), not in slot order.
        ByteIntLongShortTable.addLongSlot2(builder, param0);
        ByteIntLongShortTable.addIntSlot1(builder, cmd);
        ByteIntLongShortTable.addShortSlot3(builder, param1);
        ByteIntLongShortTable.addByteSlot0(builder, endecode);
        int o = ByteIntLongShortTable.finishTable(builder);
        AppMethodBeat.o(68348);
        return o;
    }

    public static void addByteSlot0(BufferBuilder builder, byte field0) {
        AppMethodBeat.i(68350);
        builder.addByte(0, field0, 0);
        AppMethodBeat.o(68350);
    }

    public static void addIntSlot1(BufferBuilder builder, int field1) {
        AppMethodBeat.i(68352);
        builder.addInt(1, field1, 0);
        AppMethodBeat.o(68352);
    }

    public static void addLongSlot2(BufferBuilder builder, long field2) {
        AppMethodBeat.i(68354);
        builder.addLong(2, field2, 0L);
        AppMethodBeat.o(68354);
    }

    public static void addShortSlot3(BufferBuilder builder, short field3) {
        AppMethodBeat.i(68355);
        builder.addShort(3, field3, 0);
        AppMethodBeat.o(68355);
    }

    public static int finishTable(BufferBuilder builder) {
        AppMethodBeat.i(68357);
        int o = builder.endObject();
        AppMethodBeat.o(68357);
        return o;
    }
}
