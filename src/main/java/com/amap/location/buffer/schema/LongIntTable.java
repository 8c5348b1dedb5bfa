/*
 * Builds one eight-slot table in a BufferBuilder, made of seven ints and one long. createTable
 * reserves eight slots, adds the long in slot 4 first, then the ints from slot 7 down to slot 0
 * (skipping 4), and returns the int from finishTable's endObject. Callers that use the helpers
 * directly must call startObject before the helpers and finishTable after them.
 */
package com.amap.location.buffer.schema;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class LongIntTable extends TableBase {
    
    public static int createTable(BufferBuilder builder,
                int field0,
                int field1,
                int field2,
                int field3,
                long field4,
                int field5,
                int field6,
                int field7
            ) {
        AppMethodBeat.i(68365);
        // Eight slots for indices 0 to 7; slot 4 holds the long field4, and every other slot holds
        // an int.
        builder.startObject(8);
        // The single 8-byte value is added before the 4-byte ones even though its slot lies in the
        // middle, so the order follows width, not index.
        LongIntTable.addLongSlot4(builder, field4);
        // The ints then go from slot 7 down to slot 0, and slot 4 is left out because it is
        // already filled.
        LongIntTable.addIntSlot7(builder, field7);
        LongIntTable.addIntSlot6(builder, field6);
        LongIntTable.addIntSlot5(builder, field5);
        LongIntTable.addIntSlot3(builder, field3);
        LongIntTable.addIntSlot2(builder, field2);
        LongIntTable.addIntSlot1(builder, field1);
        LongIntTable.addIntSlot0(builder, field0);
        int o = LongIntTable.finishTable(builder);
        AppMethodBeat.o(68365);
        return o;
    }

    public static void addIntSlot1(BufferBuilder builder, int field1) {
        AppMethodBeat.i(68369);
        builder.addInt(1, field1, 0);
        AppMethodBeat.o(68369);
    }

    public static void addIntSlot2(BufferBuilder builder, int field2) {
        AppMethodBeat.i(68370);
        builder.addInt(2, field2, 0);
        AppMethodBeat.o(68370);
    }

    public static void addIntSlot3(BufferBuilder builder, int field3) {
        AppMethodBeat.i(68372);
        builder.addInt(3, field3, 0);
        AppMethodBeat.o(68372);
    }

    public static void addIntSlot5(BufferBuilder builder, int field5) {
        AppMethodBeat.i(68375);
        builder.addInt(5, field5, 0);
        AppMethodBeat.o(68375);
    }

    public static void addIntSlot6(BufferBuilder builder, int field6) {
        AppMethodBeat.i(68377);
        builder.addInt(6, field6, 0);
        AppMethodBeat.o(68377);
    }

    public static void addIntSlot7(BufferBuilder builder, int field7) {
        AppMethodBeat.i(68378);
        builder.addInt(7, field7, 0);
        AppMethodBeat.o(68378);
    }

    public static void addIntSlot0(BufferBuilder builder, int field0) {
        AppMethodBeat.i(68367);
        builder.addInt(0, field0, 0);
        AppMethodBeat.o(68367);
    }

    /**
     * Uses 0L as the default, the long counterpart of the 0 the int slots pass.
     */
    public static void addLongSlot4(BufferBuilder builder, long field4) {
        AppMethodBeat.i(68373);
        builder.addLong(4, field4, 0L);
        AppMethodBeat.o(68373);
    }

    /**
     * Ends the object begun by startObject(8) and returns endObject's int as the table's result.
     */
    public static int finishTable(BufferBuilder builder) {
        AppMethodBeat.i(68380);
        int o = builder.endObject();
        AppMethodBeat.o(68380);
        return o;
    }
}
