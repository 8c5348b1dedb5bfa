/*
 * Builds a thirteen-slot table in a BufferBuilder and returns the int from endObject. createStatus
 * puts gpsStatus in slot 0 and hardwareStatus in slot 2. The ten int parameters, lastDuration
 * through loc, go into slots 3 to 12 in declaration order. Slot 1 takes no parameter and is filled
 * with a constant. Every value goes through a private helper bound to one slot, called between
 * startObject(13) and endTable and wrapped in AppMethodBeat.i/o trace markers.
 */
package com.amap.api.col.gather;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class StatusWriter extends TableBase {
  public static int createStatus(BufferBuilder builder, byte gpsStatus, byte hardwareStatus, int lastDuration, int locationGnssEnv, int gnssErr, int sensorErr, int clientErr, int serverErr, int netInfo, int voteEnv, int currentIndexInEnv, int loc) {
    AppMethodBeat.i(71298);
    builder.startObject(13);
    // The ten ints are written from slot 12 down to slot 3, before the three byte slots 2, 1 and
    // 0. This keeps the 4-byte values ahead of the 1-byte ones.
    putInt12(builder, loc);
    putInt11(builder, currentIndexInEnv);
    putInt10(builder, voteEnv);
    putInt9(builder, netInfo);
    putInt8(builder, serverErr);
    putInt7(builder, clientErr);
    putInt6(builder, sensorErr);
    putInt5(builder, gnssErr);
    putInt4(builder, locationGnssEnv);
    putInt3(builder, lastDuration);
    putByte2(builder, hardwareStatus);
    putFixedByte1(builder);
    putByte0(builder, gpsStatus);
    int __r = endTable(builder);
    AppMethodBeat.o(71298);
    return __r;
  }

  private static void putByte2(BufferBuilder builder, byte x) {
    AppMethodBeat.i(71308);
    builder.addByte(2, x, 0);
    AppMethodBeat.o(71308);
  }

  private static void putInt5(BufferBuilder builder, int x) {
    AppMethodBeat.i(71319);
    builder.addInt(5, x, 0);
    AppMethodBeat.o(71319);
  }

  private static void putInt6(BufferBuilder builder, int x) {
    AppMethodBeat.i(71334);
    builder.addInt(6, x, 0);
    AppMethodBeat.o(71334);
  }

  private static void putInt7(BufferBuilder builder, int x) {
    AppMethodBeat.i(71343);
    builder.addInt(7, x, 0);
    AppMethodBeat.o(71343);
  }

  private static void putInt8(BufferBuilder builder, int x) {
    AppMethodBeat.i(71355);
    builder.addInt(8, x, 0);
    AppMethodBeat.o(71355);
  }

  private static void putInt9(BufferBuilder builder, int x) {
    AppMethodBeat.i(71367);
    builder.addInt(9, x, 0);
    AppMethodBeat.o(71367);
  }

  private static void putInt10(BufferBuilder builder, int x) {
    AppMethodBeat.i(71378);
    builder.addInt(10, x, 0);
    AppMethodBeat.o(71378);
  }

  private static void putInt11(BufferBuilder builder, int x) {
    AppMethodBeat.i(71389);
    builder.addInt(11, x, 0);
    AppMethodBeat.o(71389);
  }

  private static void putInt12(BufferBuilder builder, int x) {
    AppMethodBeat.i(71391);
    builder.addInt(12, x, 0);
    AppMethodBeat.o(71391);
  }

  private static void putInt4(BufferBuilder builder, int x) {
    AppMethodBeat.i(71316);
    builder.addInt(4, x, 0);
    AppMethodBeat.o(71316);
  }

  /**
   * Returns the builder's endObject result unchanged, and createStatus passes it back to its
   * caller.
   */
  private static int endTable(BufferBuilder builder) {
    AppMethodBeat.i(71392);
    int __r = builder.endObject();
    AppMethodBeat.o(71392);
    return __r;
  }

  private static void putByte0(BufferBuilder builder, byte x) {
    AppMethodBeat.i(71302);
    builder.addByte(0, x, 0);
    AppMethodBeat.o(71302);
  }

  private static void putFixedByte1(BufferBuilder builder) {
    AppMethodBeat.i(71304);
    // Slot 1 always receives the byte 1. Because it sits between the two byte parameters, they
    // skip over it: gpsStatus goes to slot 0 and hardwareStatus to slot 2.
    builder.addByte(1, (byte) 1, 0);
    AppMethodBeat.o(71304);
  }

  private static void putInt3(BufferBuilder builder, int x) {
    AppMethodBeat.i(71312);
    builder.addInt(3, x, 0);
    AppMethodBeat.o(71312);
  }
}
