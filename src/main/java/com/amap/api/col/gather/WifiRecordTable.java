/*
 * Writes a three-slot table, with longs in slots 0 and 1 and an offset in slot 2, through the
 * single public writeRecord call, and offers a byte-vector helper.
 */
package com.amap.api.col.gather;

public final class WifiRecordTable extends TableBase {
    public static int writeRecord(BufferBuilder builder, long field0, long field1, int field2Offset) { builder.startObject(3); addLongField1(builder, field1); addLongField0(builder, field0); addOffsetField2(builder, field2Offset); return endRecord(builder); }
    private static void addLongField1(BufferBuilder builder, long field1) { builder.addLong(1, field1, 0L); }
    private static void addLongField0(BufferBuilder builder, long field0) { builder.addLong(0, field0, 0L); }
    private static void addOffsetField2(BufferBuilder builder, int field2Offset) { builder.addOffset(2, field2Offset, 0); }
    /**
     * Bytes are pushed from the last index to the first; an empty array yields an empty vector,
     * and its offset can feed slot 2.
     */
    public static int createByteVector(BufferBuilder builder, byte[] data) { builder.startVector(1, data.length, 1); for (int i = data.length - 1; i >= 0; i--) builder.addByte(data[i]); return builder.endVector(); }
    private static int endRecord(BufferBuilder builder) { int o = builder.endObject(); return o; }
}
