/*
 * Checks a network fix that is marked correct against the stored positions of nearby cell and
 * Wi-Fi records, and marks the records that disagree. checkCorrection decodes each record's
 * coordinates through the native ability and divides them by 1e6. It passes the point through
 * convertNetwork and measures its distance from the fix. Records farther away than both accuracies
 * added together are sent to BadPointStore and reported through UpTunnel under block id 100038.
 * recordBadCell and recordBadSnapshot only hand their argument to the same store. Each method
 * pairs AppMethodBeat.i with an AppMethodBeat.o of the same number before every return.
 */
package com.amap.location.e.correction;

import com.amap.location.offline2.LocationConfig2;
import com.amap.location.e.correction.db.BadPointStore;
import com.amap.location.e.correction.model.CellRecord;
import com.amap.location.e.correction.model.LocationSnapshot;
import com.amap.location.e.correction.model.WifiRecord;
import com.amap.location.offline2.util.LocationFormatter;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.uptunnel.UpTunnel;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class LocationCorrector {

  public static void recordBadCell(CellRecord badCell) {
    AppMethodBeat.i(77207);
    BadPointStore.getInstance().addCell(badCell);
    AppMethodBeat.o(77207);
  }

  public static void recordBadSnapshot(LocationSnapshot badSnapshot) {
    AppMethodBeat.i(77208);
    BadPointStore.getInstance().addSnapshot(badSnapshot);
    AppMethodBeat.o(77208);
  }

  public static void checkCorrection(LocationConfig2 config, CellRecord cellRecord,
      LocationSnapshot snapshot, AmapLocationNetwork networkLoc, String tag) {
    AppMethodBeat.i(77212);
    // Only a fix that reports itself correct can serve as the reference; without one nothing is
    // marked or reported.
    if (networkLoc == null || !networkLoc.isCorrect()) {
      AppMethodBeat.o(77212);
      return;
    }

    // Only valid cells with a signal above 60 are tested; a cell with signal exactly 60 is
    // skipped.
    if (cellRecord.valid && cellRecord.signal > 60) {
      try {
        // For example, a decoded value of 116397000 becomes 116.397 degrees.
        double lon = AmapContext.getNativeAbility().cd(cellRecord.longitudeCode) / 1e6;
        double lat = AmapContext.getNativeAbility().cd(cellRecord.latitudeCode) / 1e6;
        AmapLocationNetwork cellNetworkLoc = new AmapLocationNetwork();
        cellNetworkLoc.setLongitude(lon);
        cellNetworkLoc.setLatitude(lat);
        cellNetworkLoc.setAccuracy(cellRecord.accuracy);
        // A null result means a required conversion failed, so the cell is left unmarked.
        cellNetworkLoc = convertNetwork(config, cellNetworkLoc);
        if (cellNetworkLoc != null) {
          double distance = networkLoc.distanceTo(cellNetworkLoc);
          // For example, with fix accuracy 30 and cell accuracy 50, a distance of 120 exceeds 80
          // and the cell is marked and reported.
          if (distance > networkLoc.getAccuracy() + cellRecord.accuracy) {
            BadPointStore.getInstance().correctCell(cellRecord);
            String locStr = LocationFormatter.format(networkLoc);
            String cellStr = cellRecord.toString();
            UpTunnel.reportBlockData(100038,
                ("cellCorrect: " + tag + "," + locStr + "," + distance + "," + cellStr).getBytes());
          }
        }
      } catch (Exception e) {
      }
    }

    // These two lists stay parallel: index i of distances holds the distance for index i of
    // badRecords, which the report loop relies on.
    List<WifiRecord> badRecords = new ArrayList<>();
    List<Double> distances = new ArrayList<>();
    for (WifiRecord wifiRecord : snapshot.wifiRecords.values()) {
      if (wifiRecord.valid && wifiRecord.signal > 60) {
        try {
          double lon = AmapContext.getNativeAbility().cd(wifiRecord.longitudeCode) / 1e6;
          double lat = AmapContext.getNativeAbility().cd(wifiRecord.latitudeCode) / 1e6;
          AmapLocationNetwork wifiLoc = new AmapLocationNetwork();
          wifiLoc.setLongitude(lon);
          wifiLoc.setLatitude(lat);
          wifiLoc.setAccuracy(wifiRecord.accuracy);
          wifiLoc = convertNetwork(config, wifiLoc);
          if (wifiLoc == null) {
            // A failed conversion skips only this access point; the remaining records are still
            // checked.
            continue;
          }
          double distance = networkLoc.distanceTo(wifiLoc);
          if (distance > networkLoc.getAccuracy() + wifiRecord.accuracy) {
            BadPointStore.getInstance().correctWifi(wifiRecord);
            distances.add(distance);
            badRecords.add(wifiRecord);
          }
        } catch (Exception e) {
        }
      }
    }

    // All flagged access points go into one report, laid out as tag, fix, then one
    // "[distance,record]," entry per point.
    if (badRecords.size() > 0) {
      StringBuilder log = new StringBuilder();
      log.append(tag);
      log.append(",");
      log.append(LocationFormatter.format(networkLoc));
      log.append(",");
      for (int i = 0; i < badRecords.size(); i++) {
        WifiRecord wifiRecord = badRecords.get(i);
        log.append("[");
        log.append(distances.get(i));
        log.append(",");
        log.append(wifiRecord.toString());
        log.append("],");
      }
      UpTunnel.reportBlockData(100038, ("wifiCorrect: " + log.toString()).getBytes());
    }
    AppMethodBeat.o(77212);
  }

  /**
   * For coordinate type 4, the converter receives {latitude, longitude}. A new location is built
   * with result index 0 as latitude and index 1 as longitude, and no accuracy is set on it. The
   * method returns null when the converter is missing or gives fewer than two values. Any other
   * type returns the input unchanged.
   */
  private static AmapLocationNetwork convertNetwork(LocationConfig2 config, AmapLocationNetwork networkLoc) {
    AppMethodBeat.i(77214);
    if (networkLoc == null) {
      AppMethodBeat.o(77214);
      return null;
    }
    if (config.coordinateType == 4) {
      LocationConfig2.CoordinateConverter converter = config.coordinateConverter;
      if (converter != null) {
        double[] lonAndLat = converter.convert(new double[]{networkLoc.getLatitude(), networkLoc.getLongitude()});
        if (lonAndLat != null && lonAndLat.length >= 2) {
          AmapLocationNetwork locationNetwork = new AmapLocationNetwork();
          locationNetwork.setLatitude(lonAndLat[0]);
          locationNetwork.setLongitude(lonAndLat[1]);
          AppMethodBeat.o(77214);
          return locationNetwork;
        }
      }
      AppMethodBeat.o(77214);
      return null;
    }
    AppMethodBeat.o(77214);
    return networkLoc;
  }

}
