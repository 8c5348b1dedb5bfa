/*
 * Builds one five-slot record in a BufferBuilder from a byte, three ints and a short. createRecord
 * calls startObject(5), fills every slot through the add helpers, and closes the object with
 * finishTable. The int from endObject is returned to the caller. Each helper passes its slot index
 * explicitly, so call order never decides which slot a value lands in.
 */
package com.amap.location.buffer.schema;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ByteShortTable extends TableBase {
    
    public static int createRecord(BufferBuilder builder,
                byte mcc,
                int mnc,
                int lac,
                int cid,
                short necid
            ) {
        AppMethodBeat.i(68323);
        // Five slots because indices run from 0 to 4: mcc 0, mnc 1, lac 2, cid 3, necid 4.
        builder.startObject(5);
        // The three ints are added from slot 3 down to slot 1, followed by the short and, last,
        // the single byte.
        ByteShortTable.addIntSlot3(builder, cid);
        ByteShortTable.addIntSlot2(builder, lac);
        ByteShortTable.addIntSlot1(builder, mnc);
        ByteShortTable.addShortSlot4(builder, necid);
        ByteShortTable.addByteSlot0(builder, mcc);
        int o = ByteShortTable.finishTable(builder);
        AppMethodBeat.o(68323);
        return o;
    }

    public static void addIntSlot2(BufferBuilder builder, int field2) {
        AppMethodBeat.i(68327);
        builder.addInt(2, field2, 0);
        AppMethodBeat.o(68327);
    }

    public static void addIntSlot3(BufferBuilder builder, int field3) {
        AppMethodBeat.i(68329);
        builder.addInt(3, field3, 0);
        AppMethodBeat.o(68329);
    }

    public static void addByteSlot0(BufferBuilder builder, byte field0) {
        AppMethodBeat.i(68324);
        builder.addByte(0, field0, 0);
        AppMethodBeat.o(68324);
    }

    public static void addIntSlot1(BufferBuilder builder, int field1) {
        AppMethodBeat.i(68326);
        builder.addInt(1, field1, 0);
        AppMethodBeat.o(68326);
    }

    public static void addShortSlot4(BufferBuilder builder, short field4) {
        AppMethodBeat.i(68331);
        builder.addShort(4, field4, 0);
        AppMethodBeat.o(68331);
    }

    /**
     * Closes the object opened by startObject(5); the returned int is the value createRecord hands
     * back.
     */
    public static int finishTable(BufferBuilder builder) {
        AppMethodBeat.i(68332);
        int o = builder.endObject();
        AppMethodBeat.o(68332);
        return o;
    }
}
