/*
 * Static helpers that write one table with twenty slots into a BufferBuilder: startWifiTable opens
 * it, the add methods fill single slots by index, and endWifiTable closes it and returns its
 * offset. Slots 0 and 1 take longs, slot 3 takes an int, and slots 2 and 4 through 19 take offsets
 * of objects already written to the same builder. The createIntVector methods write arrays of such
 * offsets as vectors. WifiCollector.serialize uses createIntVector14 to gather its per-sample
 * record offsets into one batch vector.
 */
package com.amap.api.col.gather;

public final class WifiBatchTable extends TableBase {
    /**
     * Opens the table with room for slots 0 through 19; every add method below uses an index in
     * that range, so adding a slot means raising this count.
     */
    public static void startWifiTable(BufferBuilder builder) { builder.startObject(20); }
    /**
     * Writes slot 1 as a long with default 0L, the same default that addLongField0 uses for slot
     * 0.
     */
    public static void addLongField1(BufferBuilder builder, long field1) { builder.addLong(1, field1, 0L); }
    /**
     * Slots 4 to 19 each store an offset returned by an earlier call on the same builder, such as
     * a createIntVector result, with 0 passed as the default.
     */
    public static void addOffsetField4(BufferBuilder builder, int field4Offset) { builder.addOffset(4, field4Offset, 0); }
    public static void addOffsetField5(BufferBuilder builder, int field5Offset) { builder.addOffset(5, field5Offset, 0); }
    public static void addOffsetField6(BufferBuilder builder, int field6Offset) { builder.addOffset(6, field6Offset, 0); }
    public static void addOffsetField7(BufferBuilder builder, int field7Offset) { builder.addOffset(7, field7Offset, 0); }
    public static void addOffsetField8(BufferBuilder builder, int field8Offset) { builder.addOffset(8, field8Offset, 0); }
    public static void addOffsetField9(BufferBuilder builder, int field9Offset) { builder.addOffset(9, field9Offset, 0); }
    public static void addOffsetField10(BufferBuilder builder, int field10Offset) { builder.addOffset(10, field10Offset, 0); }
    public static void addOffsetField11(BufferBuilder builder, int field11Offset) { builder.addOffset(11, field11Offset, 0); }
    public static void addOffsetField12(BufferBuilder builder, int field12Offset) { builder.addOffset(12, field12Offset, 0); }
    public static void addOffsetField13(BufferBuilder builder, int field13Offset) { builder.addOffset(13, field13Offset, 0); }
    public static void addOffsetField14(BufferBuilder builder, int field14Offset) { builder.addOffset(14, field14Offset, 0); }
    public static void addOffsetField15(BufferBuilder builder, int field15Offset) { builder.addOffset(15, field15Offset, 0); }
    public static void addOffsetField16(BufferBuilder builder, int field16Offset) { builder.addOffset(16, field16Offset, 0); }
    public static void addOffsetField17(BufferBuilder builder, int field17Offset) { builder.addOffset(17, field17Offset, 0); }
    public static void addOffsetField18(BufferBuilder builder, int field18Offset) { builder.addOffset(18, field18Offset, 0); }
    public static void addOffsetField19(BufferBuilder builder, int field19Offset) { builder.addOffset(19, field19Offset, 0); }
    /**
     * Slot 0 is the other long field; it is declared after the offset adders, but the slot it
     * fills is set by the index argument, not by where the method sits.
     */
    public static void addLongField0(BufferBuilder builder, long field0) { builder.addLong(0, field0, 0L); }
    /**
     * Slot 3 holds a plain int with default 0 and is the only int slot in the table.
     */
    public static void addIntField3(BufferBuilder builder, int field3) { builder.addInt(3, field3, 0); }
    /**
     * Writes data as a vector of 4-byte offsets and returns the vector's offset. Elements are
     * pushed from the last index down to the first, so for {a, b, c} the builder receives c, then
     * b, then a. An empty array opens and closes a vector with no elements, and a null array
     * throws NullPointerException at data.length.
     */
    public static int createIntVector1(BufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
    /**
     * createIntVector2 through createIntVector14 have the same body as createIntVector1 and differ
     * only in name; serialize in WifiCollector calls createIntVector14.
     */
    public static int createIntVector2(BufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
    public static int createIntVector3(BufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
    public static int createIntVector4(BufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
    public static int createIntVector5(BufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
    public static int createIntVector6(BufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
    public static int createIntVector7(BufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
    public static int createIntVector8(BufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
    public static int createIntVector9(BufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
    public static int createIntVector10(BufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
    public static int createIntVector11(BufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
    public static int createIntVector12(BufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
    /**
     * Slot 2 also stores an offset and sits between the long slots 0 and 1 and the int slot 3.
     */
    public static void addOffsetField2(BufferBuilder builder, int field2Offset) { builder.addOffset(2, field2Offset, 0); }
    public static int createIntVector14(BufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
    public static int createIntVector13(BufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
    /**
     * Closes the table opened by startWifiTable and returns the value from endObject, which a
     * parent then passes to an addOffset call.
     */
    public static int endWifiTable(BufferBuilder builder) { int o = builder.endObject(); return o; }
}
