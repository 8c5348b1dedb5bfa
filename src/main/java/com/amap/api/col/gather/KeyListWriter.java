/*
 * Builds a three-slot table of two longs and one offset, and separately writes an int array as a
 * vector of offsets. Both return the int from the builder's end call. createKeyList writes altBaro
 * to slot 1 and altMs to slot 0, then offsetsCursor to slot 2.
 */
package com.amap.api.col.gather;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class KeyListWriter extends TableBase {
  public static int createKeyList(BufferBuilder builder, long altMs, long altBaro, int offsetsCursor) {
    AppMethodBeat.i(71484);
    builder.startObject(3);
    putLong1(builder, altBaro);
    putLong0(builder, altMs);
    putOffset2(builder, offsetsCursor);
    int __r = endTable(builder);
    AppMethodBeat.o(71484);
    return __r;
  }

  private static void putLong1(BufferBuilder builder, long x) {
    AppMethodBeat.i(71487);
    builder.addLong(1, x, 0);
    AppMethodBeat.o(71487);
  }

  private static void putLong0(BufferBuilder builder, long x) {
    AppMethodBeat.i(71486);
    builder.addLong(0, x, 0);
    AppMethodBeat.o(71486);
  }

  private static void putOffset2(BufferBuilder builder, int offset) {
    AppMethodBeat.i(71488);
    builder.addOffset(2, offset, 0);
    AppMethodBeat.o(71488);
  }

  public static int createOffsetVector(BufferBuilder builder, int[] raw) {
    AppMethodBeat.i(71491);
    // Starts a vector with element width 4 and raw.length elements. A null array throws
    // NullPointerException here. An empty array gives an empty vector, because the loop never
    // runs. Elements go in from last to first, so {a, b, c} is added as c, b, a.
    builder.startVector(4, raw.length, 4);
    for (int i = raw.length - 1; i >= 0 ; i--) builder.addOffset(raw[i]);
    int __r = builder.endVector();
    AppMethodBeat.o(71491);
    return __r;
  }

  private static int endTable(BufferBuilder builder) {
    AppMethodBeat.i(71494);
    int __r = builder.endObject();
    AppMethodBeat.o(71494);
    return __r;
  }
}
