/*
 * Builds a cell fingerprint from a raw cell list and offers small device-state checks used around
 * it. buildFps stamps the elapsed-realtime clock and network operator, then filters and normalizes
 * each cell by type. It then picks a main cell, fills an unknown MCC/MNC from a matching cell,
 * sorts the cells by cell ID and passes the sorted list to the age estimator. isUsable then
 * decides whether a fingerprint, with its cell and Wi-Fi parts, has enough signal to use.
 */
package com.amap.location.networklocator.utils;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.cell.AmapCellCdma;
import com.amap.location.support.bean.cell.AmapCellGsm;
import com.amap.location.support.bean.cell.AmapCellLte;
import com.amap.location.support.bean.cell.AmapCellNr;
import com.amap.location.support.bean.cell.AmapCellWcdma;
import com.amap.location.support.fpsage.AgeEstimatorManager;
import com.amap.location.support.util.TextUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FpsBuilder {

  /**
   * Single shared comparator; its private constructor means this is the only instance.
   */
  private static CellIdComparator cellIdComparator;

  static {
    AppMethodBeat.i(76807);
    cellIdComparator = new CellIdComparator();
    AppMethodBeat.o(76807);
  }

  public static boolean isAirplaneModeOn() {
    AppMethodBeat.i(76794);
    boolean airplaneModeOn = AmapContext.getSignalManager().getPhoneStat().isAirplaneModeOn();
    AppMethodBeat.o(76794);
    return airplaneModeOn;
  }

  public static boolean isWifiAvailable() {
    AppMethodBeat.i(76797);
    // Wi-Fi counts as available when it is enabled or when scanning stays possible with Wi-Fi off.
    if (AmapContext.getSignalManager().getWifi().isWifiEnabled()
        || AmapContext.getSignalManager().getWifi().isScanAlwaysAvailable()) {
      AppMethodBeat.o(76797);
      return true;
    }
    AppMethodBeat.o(76797);
    return false;
  }

  public static boolean isScreenOn() {
    AppMethodBeat.i(76798);
    boolean screenOn = AmapContext.getSignalManager().getPhoneStat().isScreenOn();
    AppMethodBeat.o(76798);
    return screenOn;
  }

  /**
   * A null list yields a fingerprint with no cells and no main cell; lastFps may be null and is
   * only read to fill a missing signal strength.
   */
  public static AmapFps buildFps(List<AmapCell> list, AmapFps lastFps) {
    AppMethodBeat.i(76805);
    AmapFps fps = new AmapFps();
    fps.cellUpdateSystemTime = AmapContext.getPlatformStatus().getElapsedRealtime();
    String networkOperator = AmapContext.getSignalManager().getTelephony().getNetworkOperator();
    if (!TextUtils.isEmpty(networkOperator)) {
      fps.networkOperator = networkOperator;
    }

    if (list != null) {
      for (AmapCell cell : list) {
        if (cell == null) {
          continue;
        }
        // New-API cells and invalid cells go through the per-type checks below; only valid old-API
        // cells take the else branch.
        if (cell.newApi || !cell.valid()) {
          if (cell instanceof AmapCellGsm) {
            AmapCellGsm amapCellGsm = (AmapCellGsm) cell;
            // A GSM cell is kept if it is valid or its bsic lies in 0..0x7FFF; a valid cell with
            // an out-of-range bsic, such as -1, is kept and clamped to 0x7FFF below.
            if (!amapCellGsm.valid() && !isValidShort(amapCellGsm.bsic)) {
              continue;
            }
            amapCellGsm.bsic = (short)
                (amapCellGsm.bsic >= 0 && amapCellGsm.bsic <= 0x7FFF ? amapCellGsm.bsic : 0x7FFF);
            fps.cells.add(cell);
          } else if (cell instanceof AmapCellCdma) {
            if (cell.valid()) {
              fps.cells.add(cell);
            }
          } else if (cell instanceof AmapCellWcdma) {
            AmapCellWcdma amapCellWcdma = (AmapCellWcdma) cell;
            if (!amapCellWcdma.valid() && !isValidShort(amapCellWcdma.psc)) {
              continue;
            }
            amapCellWcdma.psc = (short)
                (amapCellWcdma.psc >= 0 && amapCellWcdma.psc <= 0x7FFF ? amapCellWcdma.psc : 0x7FFF);
            // Cells kept only for their in-range psc get an update time of -1.
            if (!amapCellWcdma.valid()) {
              amapCellWcdma.lastUpdateUtcMills = -1;
            }
            fps.cells.add(cell);
          } else if (cell instanceof AmapCellLte) {
            AmapCellLte amapCellLte = (AmapCellLte) cell;
            if (!amapCellLte.valid() && !isValidShort(amapCellLte.pci)) {
              continue;
            }
            amapCellLte.pci = (short) (amapCellLte.pci >= 0 && amapCellLte.pci <= 0x7FFF ? amapCellLte.pci : 0x7FFF);
            if (!amapCellLte.valid()) {
              amapCellLte.lastUpdateUtcMills = -1;
            }
            fps.cells.add(cell);
          } else if (cell instanceof AmapCellNr) {
            AmapCellNr amapCellNr = (AmapCellNr) cell;
            if (!amapCellNr.valid() && !isValidShort(amapCellNr.pci)) {
              continue;
            }
            fps.cells.add(cell);
          }
        } else {
          // A signal strength of 99 is replaced by the previous main cell's value, but only when
          // that cell came from the old API and was not 99 itself.
          if (cell.signalStrength == 99 && lastFps != null && lastFps.mainCell != null
              && !lastFps.mainCell.newApi && lastFps.mainCell.signalStrength != 99) {
            cell.signalStrength = lastFps.mainCell.signalStrength;
          }
          fps.cells.add(cell);
        }
      }
    }

    // select the main cell: an old-API main cell wins at once, new-API main cells are ranked by type
    int priority = 0;
    // Among new-API main cells only a strictly higher rank replaces the pick, so of two main LTE
    // cells the first stays, while a main LTE followed by a main GSM gives GSM. A later old-API
    // main cell still overrides an earlier new-API pick.
    for (AmapCell cell : fps.cells) {
      if (!cell.main) {
        continue;
      }
      if (!cell.newApi) {
        fps.mainCell = cell;
        break;
      }
      if (cell instanceof AmapCellCdma && priority <= 0) {
        fps.mainCell = cell;
        priority = 1;
      }
      if (cell instanceof AmapCellWcdma && priority < 2) {
        fps.mainCell = cell;
        priority = 2;
      }
      if (cell instanceof AmapCellLte && priority < 3) {
        fps.mainCell = cell;
        priority = 3;
      }
      if (cell instanceof AmapCellGsm && priority < 4) {
        fps.mainCell = cell;
        priority = 4;
      }
      if (cell instanceof AmapCellNr && priority < 5) {
        fps.mainCell = cell;
        priority = 5;
      }
    }

    // if the old-API main cell has unknown MCC and MNC, take them from a new-API cell
    // with the same area ID and cell ID
    if (fps.mainCell != null && fps.mainCell.getMccInt() == 65535
        && fps.mainCell.getMncInt() == 65535
        && !fps.mainCell.newApi
        && !(fps.mainCell instanceof AmapCellCdma)) {
      // The first new-API, non-CDMA cell in input order with equal area and cell IDs supplies both
      // codes; this scan runs before sorting.
      for (AmapCell cell : fps.cells) {
        if (!cell.newApi || cell instanceof AmapCellCdma) {
          continue;
        }
        if (cell.getAreaID() == fps.mainCell.getAreaID()
            && cell.getCellID() == fps.mainCell.getCellID()) {
          fps.mainCell.setMccInt(cell.getMccInt());
          fps.mainCell.setMncInt(cell.getMncInt());
          break;
        }
      }
    }

    // Sorting ascending by cell ID happens after the main cell is chosen, so it does not affect
    // that choice.
    Collections.sort(fps.cells, cellIdComparator);
    AgeEstimatorManager.getInstance().updateCell(fps.cells);
    AppMethodBeat.o(76805);
    return fps;
  }

  public static boolean isUsable(AmapFps amapFps) {
    AppMethodBeat.i(76806);
    // Usable with a main cell, with two or more Wi-Fi entries, or with exactly one entry plus a
    // main Wi-Fi whose positive mac differs from it; one entry whose mac equals the main Wi-Fi's
    // is not enough.
    if (amapFps.mainCell != null
        || amapFps.wifis.size() >= 2
        || amapFps.mainWifi != null && amapFps.mainWifi.mac > 0
        && amapFps.wifis.size() == 1 && amapFps.mainWifi.mac != amapFps.wifis.get(0).mac) {
      AppMethodBeat.o(76806);
      return true;
    } else {
      AppMethodBeat.o(76806);
      return false;
    }
  }

  /**
   * True for 0 through 0x7FFF inclusive, the range a non-negative short can hold.
   */
  public static boolean isValidShort(int value) {
    return value >= 0 && value <= 0x7FFF;
  }

  public static class CellIdComparator implements Comparator {

    private CellIdComparator() {}

    public int compareCellIds(AmapCell cell1, AmapCell cell2) {
      AppMethodBeat.i(76786);
      // Long.compare gives the order without the overflow that subtracting the IDs could cause.
      int compare = Long.compare(cell1.getCellID(), cell2.getCellID());
      AppMethodBeat.o(76786);
      return compare;
    }

    @Override
    public int compare(Object o1, Object o2) {
      AppMethodBeat.i(76787);
      int compareCellIds = compareCellIds((AmapCell) o1, (AmapCell) o2);
      AppMethodBeat.o(76787);
      return compareCellIds;
    }
  }
}
