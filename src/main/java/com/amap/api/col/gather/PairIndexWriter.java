/*
 * Builds a three-slot table of two longs and an offset, and separately writes an int array as a
 * vector of offsets. Both return what the builder's end call gives back. createPairIndex writes
 * secondMs to slot 1 and firstMs to slot 0, then offsetsCursor to slot 2.
 */
package com.amap.api.col.gather;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class PairIndexWriter extends TableBase {
  public static int createPairIndex(BufferBuilder builder, long firstMs, long secondMs, int offsetsCursor) {
    AppMethodBeat.i(71274);
    builder.startObject(3);
    putLong1(builder, secondMs);
    putLong0(builder, firstMs);
    putOffset2(builder, offsetsCursor);
    int __r = endTable(builder);
    AppMethodBeat.o(71274);
    return __r;
  }

  private static void putLong1(BufferBuilder builder, long x) {
    AppMethodBeat.i(71284);
    builder.addLong(1, x, 0);
    AppMethodBeat.o(71284);
  }

  private static void putLong0(BufferBuilder builder, long x) {
    AppMethodBeat.i(71279);
    builder.addLong(0, x, 0);
    AppMethodBeat.o(71279);
  }

  private static void putOffset2(BufferBuilder builder, int offset) {
    AppMethodBeat.i(71285);
    builder.addOffset(2, offset, 0);
    AppMethodBeat.o(71285);
  }

  public static int createOffsetVector(BufferBuilder builder, int[] raw) {
    AppMethodBeat.i(71286);
    builder.startVector(4, raw.length, 4);
    // Walks raw from the last index down to 0, so a two-element array adds raw[1] then raw[0]. An
    // empty array produces a zero-length vector.
    for (int i = raw.length - 1; i >= 0 ; i--) builder.addOffset(raw[i]);
    int __r = builder.endVector();
    AppMethodBeat.o(71286);
    return __r;
  }

  private static int endTable(BufferBuilder builder) {
    AppMethodBeat.i(71290);
    int __r = builder.endObject();
    AppMethodBeat.o(71290);
    return __r;
  }
}
