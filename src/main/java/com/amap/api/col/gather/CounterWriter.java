/*
 * Builds one eleven-slot table in a BufferBuilder from ten caller values and returns the int that
 * endObject produces for it. createCounter opens the table with startObject(11), hands each value
 * to a private helper that writes it into one fixed slot index, then closes it through endTable.
 * Each helper is wrapped in AppMethodBeat.i/o trace markers. Parameters map to slots in
 * declaration order starting at 1, from counterType in slot 1 to videoLocationMatchCount in slot
 * 10. Slot 0 gets a constant instead of a parameter.
 */
package com.amap.api.col.gather;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class CounterWriter extends TableBase {
  /**
   * The ints are written from slot 10 down to slot 2 before the two byte slots, so every 4-byte
   * value goes in ahead of the 1-byte ones. Keep that grouping by width when adding a slot. All
   * writes sit between startObject(11) and endTable.
   */
  public static int createCounter(BufferBuilder builder, byte counterType, int evEmgCollectEnv, int evEmgUploadEnv, int netError, int notStable, int envCacheEmpty, int petErrorCount, int petSuccessCount, int videoLocationCount, int videoLocationMatchCount) {
    AppMethodBeat.i(71398);
    builder.startObject(11);
    putInt10(builder, videoLocationMatchCount);
    putInt9(builder, videoLocationCount);
    putInt8(builder, petSuccessCount);
    putInt7(builder, petErrorCount);
    putInt6(builder, envCacheEmpty);
    putInt5(builder, notStable);
    putInt4(builder, netError);
    putInt3(builder, evEmgUploadEnv);
    putInt2(builder, evEmgCollectEnv);
    putByte1(builder, counterType);
    putFixedByte0(builder);
    int __r = endTable(builder);
    AppMethodBeat.o(71398);
    return __r;
  }

  private static void putInt3(BufferBuilder builder, int x) {
    AppMethodBeat.i(71437);
    builder.addInt(3, x, 0);
    AppMethodBeat.o(71437);
  }

  private static void putInt4(BufferBuilder builder, int x) {
    AppMethodBeat.i(71443);
    builder.addInt(4, x, 0);
    AppMethodBeat.o(71443);
  }

  private static void putInt5(BufferBuilder builder, int x) {
    AppMethodBeat.i(71446);
    builder.addInt(5, x, 0);
    AppMethodBeat.o(71446);
  }

  private static void putInt6(BufferBuilder builder, int x) {
    AppMethodBeat.i(71450);
    builder.addInt(6, x, 0);
    AppMethodBeat.o(71450);
  }

  private static void putInt7(BufferBuilder builder, int x) {
    AppMethodBeat.i(71454);
    builder.addInt(7, x, 0);
    AppMethodBeat.o(71454);
  }

  private static void putInt8(BufferBuilder builder, int x) {
    AppMethodBeat.i(71456);
    builder.addInt(8, x, 0);
    AppMethodBeat.o(71456);
  }

  private static void putInt9(BufferBuilder builder, int x) {
    AppMethodBeat.i(71463);
    builder.addInt(9, x, 0);
    AppMethodBeat.o(71463);
  }

  private static void putInt10(BufferBuilder builder, int x) {
    AppMethodBeat.i(71469);
    builder.addInt(10, x, 0);
    AppMethodBeat.o(71469);
  }

  /**
   * Returns endObject's int unchanged, and createCounter hands it straight back as its own result.
   */
  private static int endTable(BufferBuilder builder) {
    AppMethodBeat.i(71474);
    int __r = builder.endObject();
    AppMethodBeat.o(71474);
    return __r;
  }

  private static void putFixedByte0(BufferBuilder builder) {
    AppMethodBeat.i(71402);
    // Slot 0 takes no parameter, so every table built here carries the byte 3 there, whatever the
    // caller passed.
    builder.addByte(0, (byte) 3, 0);
    AppMethodBeat.o(71402);
  }

  private static void putByte1(BufferBuilder builder, byte x) {
    AppMethodBeat.i(71406);
    builder.addByte(1, x, 0);
    AppMethodBeat.o(71406);
  }

  private static void putInt2(BufferBuilder builder, int x) {
    AppMethodBeat.i(71408);
    builder.addInt(2, x, 0);
    AppMethodBeat.o(71408);
  }
}
