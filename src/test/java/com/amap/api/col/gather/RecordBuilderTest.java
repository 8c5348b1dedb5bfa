package com.amap.api.col.gather;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@RunWith(RobolectricTestRunner.class)
public class RecordBuilderTest {

    /** Position of a field of the table at tablePos, or 0 when the field was left out. */
    private static int fieldPos(ByteBuffer bb, int tablePos, int slot) {
        int vtable = tablePos - bb.getInt(tablePos);
        int vtableSize = bb.getShort(vtable);
        int entry = 4 + slot * 2;
        if (entry >= vtableSize) {
            return 0;
        }
        int off = bb.getShort(vtable + entry);
        return off == 0 ? 0 : tablePos + off;
    }

    private static String stringAt(ByteBuffer bb, int refPos) {
        int pos = refPos + bb.getInt(refPos);
        int len = bb.getInt(pos);
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            bytes[i] = bb.get(pos + 4 + i);
        }
        return new String(bytes);
    }

    @Test
    public void smallRecordsInAVectorReadBack() {
        BufferBuilder builder = new BufferBuilder(8);   // small, so the buffer has to grow
        int first = SmallRecordBuilder.createSmallRecord(builder, (byte) 2, builder.createString("gps"));
        int second = SmallRecordBuilder.createSmallRecord(builder, (byte) 0, builder.createString("network"));
        int vector = WifiBatchTable.createIntVector1(builder, new int[]{first, second});
        WifiBatchTable.startWifiTable(builder);
        WifiBatchTable.addLongField0(builder, 123456789L);
        WifiBatchTable.addOffsetField5(builder, vector);
        builder.finish(WifiBatchTable.endWifiTable(builder));

        ByteBuffer bb = ByteBuffer.wrap(builder.sizedByteArray()).order(ByteOrder.LITTLE_ENDIAN);
        int root = bb.getInt(0);
        assertEquals(123456789L, bb.getLong(fieldPos(bb, root, 0)));
        assertEquals(0, fieldPos(bb, root, 3));          // never added

        int vectorRef = fieldPos(bb, root, 5);
        int vectorPos = vectorRef + bb.getInt(vectorRef);
        assertEquals(2, bb.getInt(vectorPos));
        int firstRef = vectorPos + 4;
        int firstTable = firstRef + bb.getInt(firstRef);
        assertEquals(2, bb.get(fieldPos(bb, firstTable, 0)));
        assertEquals("gps", stringAt(bb, fieldPos(bb, firstTable, 1)));
        int secondRef = vectorPos + 8;
        int secondTable = secondRef + bb.getInt(secondRef);
        // a byte equal to its default is left out of the record
        assertEquals(0, fieldPos(bb, secondTable, 0));
        assertEquals("network", stringAt(bb, fieldPos(bb, secondTable, 1)));
    }
}
