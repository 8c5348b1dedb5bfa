/*
 * Builds a nine-slot table in a BufferBuilder and, separately, a byte vector, each returning the
 * int from the builder's end call. createTimedRecord stores timestamp and sessionId as longs in
 * slots 0 and 1, and pairCursor and sampleCursor as ints in slots 2 and 3. Slot 4 gets a constant
 * 0. reserved, status and rawGnssCursor go in as ints in slots 5 to 7, and rawAppIndexCursor goes
 * through addOffset into slot 8. The two longs are written first, then the 4-byte slots from 8
 * down to 2.
 */
package com.amap.api.col.gather;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class TimedRecordWriter extends TableBase {
  public static int createTimedRecord(BufferBuilder builder, long timestamp, long sessionId, int pairCursor, int sampleCursor, int reserved, int status, int rawGnssCursor, int rawAppIndexCursor) {
    AppMethodBeat.i(71123);
    builder.startObject(9);
    putLong1(builder, sessionId);
    putLong0(builder, timestamp);
    // Slot 8 is the only one written with addOffset. Slot 7 goes through addInt despite its
    // similar parameter name, so the builder handles the two slots differently.
    putOffset8(builder, rawAppIndexCursor);
    putInt7(builder, rawGnssCursor);
    putInt6(builder, status);
    putInt5(builder, reserved);
    putFixedInt4(builder);
    putInt3(builder, sampleCursor);
    putInt2(builder, pairCursor);
    int __r = endTable(builder);
    AppMethodBeat.o(71123);
    return __r;
  }

  private static void putLong1(BufferBuilder builder, long x) {
    AppMethodBeat.i(71134);
    builder.addLong(1, x, 0);
    AppMethodBeat.o(71134);
  }

  private static void putInt5(BufferBuilder builder, int x) {
    AppMethodBeat.i(71160);
    builder.addInt(5, x, 0);
    AppMethodBeat.o(71160);
  }

  private static void putInt6(BufferBuilder builder, int x) {
    AppMethodBeat.i(71167);
    builder.addInt(6, x, 0);
    AppMethodBeat.o(71167);
  }

  private static void putInt7(BufferBuilder builder, int x) {
    AppMethodBeat.i(71176);
    builder.addInt(7, x, 0);
    AppMethodBeat.o(71176);
  }

  private static void putOffset8(BufferBuilder builder, int offset) {
    AppMethodBeat.i(71181);
    builder.addOffset(8, offset, 0);
    AppMethodBeat.o(71181);
  }

  private static void putInt3(BufferBuilder builder, int x) {
    AppMethodBeat.i(71145);
    builder.addInt(3, x, 0);
    AppMethodBeat.o(71145);
  }

  private static int endTable(BufferBuilder builder) {
    AppMethodBeat.i(71190);
    int __r = builder.endObject();
    AppMethodBeat.o(71190);
    return __r;
  }

  private static void putLong0(BufferBuilder builder, long x) {
    AppMethodBeat.i(71127);
    builder.addLong(0, x, 0);
    AppMethodBeat.o(71127);
  }

  private static void putInt2(BufferBuilder builder, int x) {
    AppMethodBeat.i(71141);
    builder.addInt(2, x, 0);
    AppMethodBeat.o(71141);
  }

  private static void putFixedInt4(BufferBuilder builder) {
    AppMethodBeat.i(71150);
    // Slot 4 takes no parameter and always receives the int 0.
    builder.addInt(4, 0, 0);
    AppMethodBeat.o(71150);
  }

  public static int createByteVector(BufferBuilder builder, byte[] raw) {
    AppMethodBeat.i(71186);
    builder.startVector(1, raw.length, 1);
    // Bytes are added from the last index down with element width 1, so {7, 8, 9} goes in as 9, 8,
    // 7. A zero-length array writes an empty vector, and a null array throws NullPointerException
    // at raw.length.
    for (int i = raw.length - 1; i >= 0 ; i--) builder.addByte(raw[i]);
    int __r = builder.endVector();
    AppMethodBeat.o(71186);
    return __r;
  }
}
