/*
 * Holds one Wi-Fi observation with encoded coordinates, printed by toString as '@'-separated
 * fields.
 */
package com.amap.location.e.correction.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class WifiRecord {

  public boolean valid;
  public long mac;
  public long macHash;
  public int latitudeCode;
  public int longitudeCode;
  /**
   * This is a float, unlike the int in CellRecord, and checkCorrection adds it to the fix accuracy
   * to form the distance threshold.
   */
  public float accuracy;
  public int channel;
  public int signal;
  public long time;
  public boolean connected;

  @Override
  public String toString() {
    AppMethodBeat.i(77224);
    String s = "{" +
        mac +
        '@' +
        macHash +
        '@' +
        channel +
        '@' +
        accuracy +
        '@' +
        valid +
        '@' +
        latitudeCode +
        '@' +
        longitudeCode +
        '@' +
        signal +
        '@' +
        connected +
        '@' +
        time +
        '}';
    AppMethodBeat.o(77224);
    return s;
  }
}
