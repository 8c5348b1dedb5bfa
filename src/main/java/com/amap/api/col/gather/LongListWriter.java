/*
 * Builds a four-slot table of three longs and an offset, and separately writes an int array as a
 * vector. createLongList fills slots 2, 1 and 0 with to, from and firstMs, then writes
 * targetsCursor to slot 3 through addOffset, before endTable closes the table.
 */
package com.amap.api.col.gather;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class LongListWriter extends TableBase {
  public static int createLongList(BufferBuilder builder, long firstMs, long from, long to, int targetsCursor) {
    AppMethodBeat.i(71580);
    builder.startObject(4);
    putLong2(builder, to);
    putLong1(builder, from);
    putLong0(builder, firstMs);
    putOffset3(builder, targetsCursor);
    int __r = endTable(builder);
    AppMethodBeat.o(71580);
    return __r;
  }

  private static void putLong1(BufferBuilder builder, long x) {
    AppMethodBeat.i(71590);
    builder.addLong(1, x, 0);
    AppMethodBeat.o(71590);
  }

  private static void putLong2(BufferBuilder builder, long x) {
    AppMethodBeat.i(71592);
    builder.addLong(2, x, 0);
    AppMethodBeat.o(71592);
  }

  private static void putLong0(BufferBuilder builder, long x) {
    AppMethodBeat.i(71585);
    builder.addLong(0, x, 0);
    AppMethodBeat.o(71585);
  }

  private static void putOffset3(BufferBuilder builder, int offset) {
    AppMethodBeat.i(71616);
    builder.addOffset(3, offset, 0);
    AppMethodBeat.o(71616);
  }

  public static int createIntVector(BufferBuilder builder, int[] raw) {
    AppMethodBeat.i(71684);
    builder.startVector(4, raw.length, 4);
    // Values go in with addInt, not addOffset, so they are stored as plain ints. The loop runs
    // from the last index down, so a length-3 array adds raw[2], raw[1], raw[0]. An empty array
    // writes a zero-length vector.
    for (int i = raw.length - 1; i >= 0 ; i--) builder.addInt(raw[i]);
    int __r = builder.endVector();
    AppMethodBeat.o(71684);
    return __r;
  }

  private static int endTable(BufferBuilder builder) {
    AppMethodBeat.i(71692);
    int __r = builder.endObject();
    AppMethodBeat.o(71692);
    return __r;
  }
}
