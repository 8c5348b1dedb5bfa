/*
 * Builds one twenty-slot table in a BufferBuilder and returns the int from endObject.
 * createGeoRecord opens the table with startObject(20), passes each of its twenty arguments to a
 * private helper bound to one slot, and closes it through endTable. The slot index equals the
 * parameter's position: did lands in slot 0, la in 1, lo in 2 and so on up to updat in slot 19.
 * Every slot from 0 to 19 is written exactly once. Each helper is bracketed by AppMethodBeat.i/o
 * trace calls.
 */
package com.amap.api.col.gather;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class GeoRecordWriter extends TableBase {
  /**
   * Writes go in order of value width. The nine doubles and three longs, all 8 bytes wide, go
   * first, then the ints, the offset and the float at 4 bytes. Within each group the slots run
   * from high to low. For example, the 8-byte group goes 19, 16, 15, 14, 13, 12, 8, 7, 6, 5, 3, 2,
   * 1, and the 4-byte group ends with did in slot 0.
   */
  public static int createGeoRecord(BufferBuilder builder, int did, double la, double lo, double wga, float bp, long wts, double spd, double bdt, double mpw, int tc, int twc, int stip, double sumg, double sumGps, long sGps, long eGps, double avgg, int dur, int status, double updat) {
    AppMethodBeat.i(71047);
    builder.startObject(20);
    putDouble19(builder, updat);
    putDouble16(builder, avgg);
    putLong15(builder, eGps);
    putLong14(builder, sGps);
    putDouble13(builder, sumGps);
    putDouble12(builder, sumg);
    putDouble8(builder, mpw);
    putDouble7(builder, bdt);
    putDouble6(builder, spd);
    putLong5(builder, wts);
    putDouble3(builder, wga);
    putDouble2(builder, lo);
    putDouble1(builder, la);
    putInt18(builder, status);
    putInt17(builder, dur);
    putInt11(builder, stip);
    putInt10(builder, twc);
    // tc is the only argument written with addOffset rather than addInt, so the builder handles
    // slot 9 as an offset and not as a plain int.
    putOffset9(builder, tc);
    putFloat4(builder, bp);
    putInt0(builder, did);
    int __r = endTable(builder);
    AppMethodBeat.o(71047);
    return __r;
  }

  private static void putDouble2(BufferBuilder builder, double x) {
    AppMethodBeat.i(71058);
    builder.addDouble(2, x, 0.0);
    AppMethodBeat.o(71058);
  }

  private static void putDouble3(BufferBuilder builder, double x) {
    AppMethodBeat.i(71061);
    builder.addDouble(3, x, 0.0);
    AppMethodBeat.o(71061);
  }

  private static void putDouble6(BufferBuilder builder, double x) {
    AppMethodBeat.i(71069);
    builder.addDouble(6, x, 0.0);
    AppMethodBeat.o(71069);
  }

  private static void putDouble7(BufferBuilder builder, double x) {
    AppMethodBeat.i(71074);
    builder.addDouble(7, x, 0.0);
    AppMethodBeat.o(71074);
  }

  private static void putDouble8(BufferBuilder builder, double x) {
    AppMethodBeat.i(71078);
    builder.addDouble(8, x, 0.0);
    AppMethodBeat.o(71078);
  }

  private static void putDouble12(BufferBuilder builder, double x) {
    AppMethodBeat.i(71092);
    builder.addDouble(12, x, 0.0);
    AppMethodBeat.o(71092);
  }

  private static void putDouble13(BufferBuilder builder, double x) {
    AppMethodBeat.i(71095);
    builder.addDouble(13, x, 0.0);
    AppMethodBeat.o(71095);
  }

  private static void putDouble16(BufferBuilder builder, double x) {
    AppMethodBeat.i(71107);
    builder.addDouble(16, x, 0.0);
    AppMethodBeat.o(71107);
  }

  private static void putDouble19(BufferBuilder builder, double x) {
    AppMethodBeat.i(71115);
    builder.addDouble(19, x, 0.0);
    AppMethodBeat.o(71115);
  }

  private static void putOffset9(BufferBuilder builder, int offset) {
    AppMethodBeat.i(71081);
    builder.addOffset(9, offset, 0);
    AppMethodBeat.o(71081);
  }

  private static void putInt10(BufferBuilder builder, int x) {
    AppMethodBeat.i(71085);
    builder.addInt(10, x, 0);
    AppMethodBeat.o(71085);
  }

  private static void putInt11(BufferBuilder builder, int x) {
    AppMethodBeat.i(71088);
    builder.addInt(11, x, 0);
    AppMethodBeat.o(71088);
  }

  private static void putInt17(BufferBuilder builder, int x) {
    AppMethodBeat.i(71111);
    builder.addInt(17, x, 0);
    AppMethodBeat.o(71111);
  }

  private static void putInt18(BufferBuilder builder, int x) {
    AppMethodBeat.i(71113);
    builder.addInt(18, x, 0);
    AppMethodBeat.o(71113);
  }

  private static void putLong14(BufferBuilder builder, long x) {
    AppMethodBeat.i(71100);
    builder.addLong(14, x, 0);
    AppMethodBeat.o(71100);
  }

  private static void putLong15(BufferBuilder builder, long x) {
    AppMethodBeat.i(71102);
    builder.addLong(15, x, 0);
    AppMethodBeat.o(71102);
  }

  /**
   * Slot 0 holds did, which is the last value written before the table is closed.
   */
  private static void putInt0(BufferBuilder builder, int x) {
    AppMethodBeat.i(71049);
    builder.addInt(0, x, 0);
    AppMethodBeat.o(71049);
  }

  private static void putDouble1(BufferBuilder builder, double x) {
    AppMethodBeat.i(71053);
    builder.addDouble(1, x, 0.0);
    AppMethodBeat.o(71053);
  }

  private static void putFloat4(BufferBuilder builder, float x) {
    AppMethodBeat.i(71064);
    builder.addFloat(4, x, 0.0);
    AppMethodBeat.o(71064);
  }

  private static void putLong5(BufferBuilder builder, long x) {
    AppMethodBeat.i(71067);
    builder.addLong(5, x, 0);
    AppMethodBeat.o(71067);
  }

  /**
   * Returns endObject's result unchanged, and createGeoRecord passes it back to its caller as the
   * table's result.
   */
  private static int endTable(BufferBuilder builder) {
    AppMethodBeat.i(71118);
    int __r = builder.endObject();
    AppMethodBeat.o(71118);
    return __r;
  }
}
