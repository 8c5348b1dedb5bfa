/*
 * Builds a ten-slot table in a BufferBuilder and returns the int from endObject. createMixedRecord
 * maps its parameters to slots 1 through 9 in declaration order, from locType in slot 1 to
 * kinematicsCount in slot 9. Slot 0 is filled with a constant through putFixedByte0. Each write
 * goes through a private one-slot helper between startObject(10) and endTable, and every helper is
 * wrapped in AppMethodBeat.i/o trace markers.
 */
package com.amap.api.col.gather;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class MixedRecordWriter extends TableBase {
  public static int createMixedRecord(BufferBuilder builder, byte locType, int altBeforeRawIndex, int altAfterRawIndex, int altBaro, int totalRawCount, long altDiffMs, int locationCount, int staticsCount, int kinematicsCount) {
    AppMethodBeat.i(71502);
    builder.startObject(10);
    // The single long, altDiffMs in slot 6, is written first. The ints follow from slot 9 down to
    // slot 2, then the two byte slots. Writes stay grouped by width: 8 bytes, then 4, then 1.
    putLong6(builder, altDiffMs);
    putInt9(builder, kinematicsCount);
    putInt8(builder, staticsCount);
    putInt7(builder, locationCount);
    putInt5(builder, totalRawCount);
    putInt4(builder, altBaro);
    putInt3(builder, altAfterRawIndex);
    putInt2(builder, altBeforeRawIndex);
    putByte1(builder, locType);
    putFixedByte0(builder);
    int __r = endTable(builder);
    AppMethodBeat.o(71502);
    return __r;
  }

  private static void putInt3(BufferBuilder builder, int x) {
    AppMethodBeat.i(71544);
    builder.addInt(3, x, 0);
    AppMethodBeat.o(71544);
  }

  private static void putInt4(BufferBuilder builder, int x) {
    AppMethodBeat.i(71550);
    builder.addInt(4, x, 0);
    AppMethodBeat.o(71550);
  }

  private static void putInt5(BufferBuilder builder, int x) {
    AppMethodBeat.i(71555);
    builder.addInt(5, x, 0);
    AppMethodBeat.o(71555);
  }

  private static void putInt7(BufferBuilder builder, int x) {
    AppMethodBeat.i(71565);
    builder.addInt(7, x, 0);
    AppMethodBeat.o(71565);
  }

  private static void putInt8(BufferBuilder builder, int x) {
    AppMethodBeat.i(71567);
    builder.addInt(8, x, 0);
    AppMethodBeat.o(71567);
  }

  private static void putInt9(BufferBuilder builder, int x) {
    AppMethodBeat.i(71568);
    builder.addInt(9, x, 0);
    AppMethodBeat.o(71568);
  }

  private static int endTable(BufferBuilder builder) {
    AppMethodBeat.i(71569);
    int __r = builder.endObject();
    AppMethodBeat.o(71569);
    return __r;
  }

  private static void putFixedByte0(BufferBuilder builder) {
    AppMethodBeat.i(71503);
    // Slot 0 is not taken from any argument, so every table built here has the byte 5 there.
    builder.addByte(0, (byte) 5, 0);
    AppMethodBeat.o(71503);
  }

  private static void putByte1(BufferBuilder builder, byte x) {
    AppMethodBeat.i(71508);
    builder.addByte(1, x, 0);
    AppMethodBeat.o(71508);
  }

  private static void putInt2(BufferBuilder builder, int x) {
    AppMethodBeat.i(71511);
    builder.addInt(2, x, 0);
    AppMethodBeat.o(71511);
  }

  private static void putLong6(BufferBuilder builder, long x) {
    AppMethodBeat.i(71559);
    builder.addLong(6, x, 0);
    AppMethodBeat.o(71559);
  }
}
