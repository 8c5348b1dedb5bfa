/*
 * Builds a nine-slot table from nine caller values and returns the int from endObject. Each
 * parameter is stored at its declaration position: sensorType in slot 0, timestampRelMs in 1, a1
 * to a3 in 2 to 4, flags in 5, wifiType and satType in 6 and 7, and barometerHpa in 8. Every write
 * goes through a one-slot helper wrapped in AppMethodBeat.i/o trace markers.
 */
package com.amap.api.col.gather;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class SensorSampleWriter extends TableBase {
  public static int createSensorSample(BufferBuilder builder, byte sensorType, int timestampRelMs, float a1, float a2, float a3, int flags, byte wifiType, byte satType, float barometerHpa) {
    AppMethodBeat.i(71201);
    builder.startObject(9);
    // All 4-byte values, floats and ints alike, go first from slot 8 down to slot 1. The three
    // byte slots follow in the order 7, 6, 0, so sensorType is the last value written.
    putFloat8(builder, barometerHpa);
    putInt5(builder, flags);
    putFloat4(builder, a3);
    putFloat3(builder, a2);
    putFloat2(builder, a1);
    putInt1(builder, timestampRelMs);
    putByte7(builder, satType);
    putByte6(builder, wifiType);
    putByte0(builder, sensorType);
    int __r = endTable(builder);
    AppMethodBeat.o(71201);
    return __r;
  }

  private static void putFloat3(BufferBuilder builder, float x) {
    AppMethodBeat.i(71222);
    builder.addFloat(3, x, 0.0);
    AppMethodBeat.o(71222);
  }

  private static void putFloat4(BufferBuilder builder, float x) {
    AppMethodBeat.i(71228);
    builder.addFloat(4, x, 0.0);
    AppMethodBeat.o(71228);
  }

  private static void putFloat8(BufferBuilder builder, float x) {
    AppMethodBeat.i(71253);
    builder.addFloat(8, x, 0.0);
    AppMethodBeat.o(71253);
  }

  private static void putInt5(BufferBuilder builder, int x) {
    AppMethodBeat.i(71234);
    builder.addInt(5, x, 0);
    AppMethodBeat.o(71234);
  }

  private static void putByte7(BufferBuilder builder, byte x) {
    AppMethodBeat.i(71247);
    builder.addByte(7, x, 0);
    AppMethodBeat.o(71247);
  }

  private static void putByte6(BufferBuilder builder, byte x) {
    AppMethodBeat.i(71241);
    builder.addByte(6, x, 0);
    AppMethodBeat.o(71241);
  }

  private static void putByte0(BufferBuilder builder, byte x) {
    AppMethodBeat.i(71206);
    builder.addByte(0, x, 0);
    AppMethodBeat.o(71206);
  }

  private static void putInt1(BufferBuilder builder, int x) {
    AppMethodBeat.i(71212);
    builder.addInt(1, x, 0);
    AppMethodBeat.o(71212);
  }

  private static void putFloat2(BufferBuilder builder, float x) {
    AppMethodBeat.i(71216);
    builder.addFloat(2, x, 0.0);
    AppMethodBeat.o(71216);
  }

  /**
   * Closes the table opened in createSensorSample and returns endObject's int unchanged.
   */
  private static int endTable(BufferBuilder builder) {
    AppMethodBeat.i(71262);
    int __r = builder.endObject();
    AppMethodBeat.o(71262);
    return __r;
  }
}
