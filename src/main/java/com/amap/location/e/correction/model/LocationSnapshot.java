/*
 * Groups a location with its Wi-Fi records, counts and log buffers; the constructor starts every
 * collection and counter empty.
 */
package com.amap.location.e.correction.model;

import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;

public class LocationSnapshot {

  public AmapLocationNetwork location;

  public int cellCount;

  /**
   * Keyed by a Long; checkCorrection walks values(), so report order follows HashMap iteration
   * order.
   */
  public HashMap<Long, WifiRecord> wifiRecords;
  public int wifiCount;

  public StringBuilder cellLog;
  public StringBuilder wifiLog;

  public LocationSnapshot() {
    AppMethodBeat.i(77227);
    cellCount = 0;

    wifiRecords = new HashMap<>();
    wifiCount = 0;

    cellLog = new StringBuilder();
    wifiLog = new StringBuilder();
    AppMethodBeat.o(77227);
  }

  @Override
  public String toString() {
    AppMethodBeat.i(77229);
    // The fields print in a mixed order: cellCount, wifiLog, wifiCount and then cellLog.
    String s  = "{" +
        cellCount +
        '@' +
        wifiLog +
        '@' +
        wifiCount +
        '@' +
        cellLog +
        '@' +
        ((this.location != null) ? this.location.getLatitude() : 0) +
        '@' +
        ((this.location != null) ? this.location.getLongitude() : 0) +
        '@' +
        wifiRecords.toString() +
        '}';
    AppMethodBeat.o(77229);
    return s;
  }
}
