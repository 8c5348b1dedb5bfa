/*
 * Builds one six-slot record in a BufferBuilder from a boolean, a long, an int written as an
 * offset, and three shorts. createRecord reserves six slots, adds the long, the offset, the shorts
 * and the boolean in that order, and returns the int from finishTable's endObject. Each helper
 * passes an explicit slot index, so that index, not call order, sets placement.
 */
package com.amap.location.buffer.schema;

import com.amap.api.col.gather.BufferBuilder;
import com.amap.api.col.gather.TableBase;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class MixedFlagsTable extends TableBase {
    
    public static int createRecord(BufferBuilder builder,
                boolean flag,
                long table,
                short endian,
                int clientId,
                short reserved0,
                short reserved1
            ) {
        AppMethodBeat.i(68417);
        // Six slots for indices 0 to 5: flag 0, table 1, endian 2, clientId 3, reserved0 4,
        // reserved1 5.
        builder.startObject(6);
        // Adds run from the 8-byte long, to the 4-byte offset, to the three shorts (slots 5, 4,
        // 2), to the boolean last.
        MixedFlagsTable.addLongSlot1(builder, table);
        MixedFlagsTable.addOffsetSlot3(builder, clientId);
        MixedFlagsTable.addShortSlot5(builder, reserved1);
        MixedFlagsTable.addShortSlot4(builder, reserved0);
        MixedFlagsTable.addShortSlot2(builder, endian);
        MixedFlagsTable.addBooleanSlot0(builder, flag);
        int o = MixedFlagsTable.finishTable(builder);
        AppMethodBeat.o(68417);
        return o;
    }

    public static void addShortSlot4(BufferBuilder builder, short field4) {
        AppMethodBeat.i(68427);
        builder.addShort(4, field4, 0);
        AppMethodBeat.o(68427);
    }

    public static void addShortSlot5(BufferBuilder builder, short field5) {
        AppMethodBeat.i(68430);
        builder.addShort(5, field5, 0);
        AppMethodBeat.o(68430);
    }

    /**
     * The boolean slot passes false as its default; the numeric slots pass 0 or 0L.
     */
    public static void addBooleanSlot0(BufferBuilder builder, boolean field0) {
        AppMethodBeat.i(68420);
        builder.addBoolean(0, field0, false);
        AppMethodBeat.o(68420);
    }

    public static void addLongSlot1(BufferBuilder builder, long field1) {
        AppMethodBeat.i(68421);
        builder.addLong(1, field1, 0L);
        AppMethodBeat.o(68421);
    }

    public static void addShortSlot2(BufferBuilder builder, short field2) {
        AppMethodBeat.i(68423);
        builder.addShort(2, field2, 0);
        AppMethodBeat.o(68423);
    }

    /**
     * Slot 3 goes through addOffset, not addInt, so the int that createRecord receives as clientId
     * reaches the builder as an offset value.
     */
    public static void addOffsetSlot3(BufferBuilder builder, int field3) {
        AppMethodBeat.i(68426);
        builder.addOffset(3, field3, 0);
        AppMethodBeat.o(68426);
    }

    /**
     * Closes the six-slot object and returns endObject's int unchanged.
     */
    public static int finishTable(BufferBuilder builder) {
        AppMethodBeat.i(68432);
        int o = builder.endObject();
        AppMethodBeat.o(68432);
        return o;
    }
}
