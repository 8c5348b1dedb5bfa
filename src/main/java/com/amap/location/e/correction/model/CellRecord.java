/*
 * Holds one cell observation, with its coordinates stored as encoded ints. toString gives the
 * '@'-separated form that LocationCorrector puts into its reports.
 */
package com.amap.location.e.correction.model;

import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class CellRecord {

  public boolean valid;
  public String cellId;
  public long time;
  public int latitudeCode;
  public int longitudeCode;
  public int accuracy;
  public int signal;
  /**
   * The constructor does not set seq or location, so they start as 0 and null.
   */
  public long seq;

  /**
   * Starts false; toString reports its current value.
   */
  public boolean flagged = false;

  public AmapLocationNetwork location;

  public CellRecord(
      boolean valid,
      String cellId,
      long time,
      int latitudeCode,
      int longitudeCode,
      int accuracy,
      int signal) {
    this.valid = valid;
    this.cellId = cellId;
    this.time = time;
    this.latitudeCode = latitudeCode;
    this.longitudeCode = longitudeCode;
    this.accuracy = accuracy;
    this.signal = signal;
  }

  @Override
  public String toString() {
    AppMethodBeat.i(77220);
    String s = "{" +
        valid +
        '@' +
        cellId +
        '@' +
        latitudeCode +
        '@' +
        longitudeCode +
        '@' +
        signal +
        '@' +
        flagged +
        '@' +
        seq +
        '@' +
        ((this.location != null) ? this.location.getLatitude() : 0) +
        '@' +
        ((this.location != null) ? this.location.getLongitude() : 0) +
        '}';
    AppMethodBeat.o(77220);
    return s;
  }
}
