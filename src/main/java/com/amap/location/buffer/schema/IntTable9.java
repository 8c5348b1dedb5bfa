/*
 * Builds one table of nine int slots in a BufferBuilder. createTable reserves nine slots, writes
 * fieldN into slot N through the helper for each N from 0 to 8, then closes the object with
 * finishTable. The int returned by endObject is the method's result. The helpers are public so a
 * caller can assemble the same table step by step, keeping startObject first and finishTable last.
 */
package com.amap.location.buffer.schema;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class IntTable9 extends TableBase {
    
    public static int createTable(BufferBuilder builder,
                int field0,
                int field1,
                int field2,
                int field3,
                int field4,
                int field5,
                int field6,
                int field7,
                int field8
            ) {
        AppMethodBeat.i(68306);
        // Nine slots because the indices used run from 0 to 8; for example, field8 is stored at
        // index 8.
        builder.startObject(9);
        // The adds run from slot 8 down to slot 0, the reverse of the parameter order; only the
        // index inside each helper decides placement.
        IntTable9.addIntSlot8(builder, field8);
        IntTable9.addIntSlot7(builder, field7);
        IntTable9.addIntSlot6(builder, field6);
        IntTable9.addIntSlot5(builder, field5);
        IntTable9.addIntSlot4(builder, field4);
        IntTable9.addIntSlot3(builder, field3);
        IntTable9.addIntSlot2(builder, field2);
        IntTable9.addIntSlot1(builder, field1);
        IntTable9.addIntSlot0(builder, field0);
        int o = IntTable9.finishTable(builder);
        AppMethodBeat.o(68306);
        return o;
    }

    /**
     * Passes 0 to addInt as the slot default, the same as the other eight helpers.
     */
    public static void addIntSlot1(BufferBuilder builder, int field1) {
        AppMethodBeat.i(68309);
        builder.addInt(1, field1, 0);
        AppMethodBeat.o(68309);
    }

    public static void addIntSlot2(BufferBuilder builder, int field2) {
        AppMethodBeat.i(68311);
        builder.addInt(2, field2, 0);
        AppMethodBeat.o(68311);
    }

    public static void addIntSlot3(BufferBuilder builder, int field3) {
        AppMethodBeat.i(68312);
        builder.addInt(3, field3, 0);
        AppMethodBeat.o(68312);
    }

    public static void addIntSlot4(BufferBuilder builder, int field4) {
        AppMethodBeat.i(68313);
        builder.addInt(4, field4, 0);
        AppMethodBeat.o(68313);
    }

    public static void addIntSlot5(BufferBuilder builder, int field5) {
        AppMethodBeat.i(68314);
        builder.addInt(5, field5, 0);
        AppMethodBeat.o(68314);
    }

    public static void addIntSlot6(BufferBuilder builder, int field6) {
        AppMethodBeat.i(68316);
        builder.addInt(6, field6, 0);
        AppMethodBeat.o(68316);
    }

    public static void addIntSlot7(BufferBuilder builder, int field7) {
        AppMethodBeat.i(68317);
        builder.addInt(7, field7, 0);
        AppMethodBeat.o(68317);
    }

    /**
     * Slot 8 is the highest index, which is why createTable reserves nine slots rather than eight.
     */
    public static void addIntSlot8(BufferBuilder builder, int field8) {
        AppMethodBeat.i(68318);
        builder.addInt(8, field8, 0);
        AppMethodBeat.o(68318);
    }

    public static void addIntSlot0(BufferBuilder builder, int field0) {
        AppMethodBeat.i(68308);
        builder.addInt(0, field0, 0);
        AppMethodBeat.o(68308);
    }

    /**
     * Closes the nine-slot object and returns endObject's int unchanged.
     */
    public static int finishTable(BufferBuilder builder) {
        AppMethodBeat.i(68320);
        int o = builder.endObject();
        AppMethodBeat.o(68320);
        return o;
    }
}
