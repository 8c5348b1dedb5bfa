/*
 * Builds one table of eight int slots in a BufferBuilder. createTable opens the object with
 * startObject(8), stores fieldN in slot N through the matching helper for each N from 0 to 7, and
 * returns the result of endObject from finishTable. The helpers can also be called one by one
 * between startObject and finishTable. Each one passes its own slot index and 0 as the default.
 */
package com.amap.location.buffer.schema;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class IntTable8 extends TableBase {
    
    public static int createTable(BufferBuilder builder,
                int field0,
                int field1,
                int field2,
                int field3,
                int field4,
                int field5,
                int field6,
                int field7
            ) {
        AppMethodBeat.i(68382);
        // Eight slots match the eight parameters one to one, so field7 needs index 7, the last
        // reserved slot.
        builder.startObject(8);
        // Slots are filled from 7 down to 0, the reverse of the parameter list; all of them are
        // ints, so the width does not vary between calls.
        IntTable8.addIntSlot7(builder, field7);
        IntTable8.addIntSlot6(builder, field6);
        IntTable8.addIntSlot5(builder, field5);
        IntTable8.addIntSlot4(builder, field4);
        IntTable8.addIntSlot3(builder, field3);
        IntTable8.addIntSlot2(builder, field2);
        IntTable8.addIntSlot1(builder, field1);
        IntTable8.addIntSlot0(builder, field0);
        int o = IntTable8.finishTable(builder);
        AppMethodBeat.o(68382);
        return o;
    }

    /**
     * Used by createTable, or by a caller building the table itself between startObject and
     * finishTable; 0 goes to addInt as the default.
     */
    public static void addIntSlot1(BufferBuilder builder, int field1) {
        AppMethodBeat.i(68385);
        builder.addInt(1, field1, 0);
        AppMethodBeat.o(68385);
    }

    public static void addIntSlot2(BufferBuilder builder, int field2) {
        AppMethodBeat.i(68387);
        builder.addInt(2, field2, 0);
        AppMethodBeat.o(68387);
    }

    public static void addIntSlot3(BufferBuilder builder, int field3) {
        AppMethodBeat.i(68388);
        builder.addInt(3, field3, 0);
        AppMethodBeat.o(68388);
    }

    public static void addIntSlot4(BufferBuilder builder, int field4) {
        AppMethodBeat.i(68390);
        builder.addInt(4, field4, 0);
        AppMethodBeat.o(68390);
    }

    public static void addIntSlot5(BufferBuilder builder, int field5) {
        AppMethodBeat.i(68392);
        builder.addInt(5, field5, 0);
        AppMethodBeat.o(68392);
    }

    public static void addIntSlot6(BufferBuilder builder, int field6) {
        AppMethodBeat.i(68395);
        builder.addInt(6, field6, 0);
        AppMethodBeat.o(68395);
    }

    public static void addIntSlot7(BufferBuilder builder, int field7) {
        AppMethodBeat.i(68396);
        builder.addInt(7, field7, 0);
        AppMethodBeat.o(68396);
    }

    /**
     * Slot 0 is written last by createTable even though it is the first parameter.
     */
    public static void addIntSlot0(BufferBuilder builder, int field0) {
        AppMethodBeat.i(68383);
        builder.addInt(0, field0, 0);
        AppMethodBeat.o(68383);
    }

    /**
     * Returns whatever endObject gives for the object opened by startObject(8); createTable passes
     * that int straight back.
     */
    public static int finishTable(BufferBuilder builder) {
        AppMethodBeat.i(68397);
        int o = builder.endObject();
        AppMethodBeat.o(68397);
        return o;
    }
}
