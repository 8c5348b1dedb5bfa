/*
 * Converts platform telephony and Wi-Fi scan objects into the AmapCell and AmapWifi beans. Cells
 * come from two entry points: the legacy CellLocation plus SignalStrength path, which yields at
 * most one cell, and the CellInfo list path, which yields one bean per recognised radio type. Both
 * paths take an MCC+MNC operator string that splitMccMnc divides. CellInfo timestamps pass through
 * calibrateTimestamp onto the millisecond elapsed-realtime clock. The Wi-Fi methods build scanned
 * and connected entries whose freshness in seconds is measured against the elapsed realtime read
 * from AmapContext.
 */
package com.amap.location.signal.impl.scan;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrengthNr;
import android.telephony.SignalStrength;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.cell.AmapCellCdma;
import com.amap.location.support.bean.cell.AmapCellGsm;
import com.amap.location.support.bean.cell.AmapCellLte;
import com.amap.location.support.bean.cell.AmapCellNr;
import com.amap.location.support.bean.cell.AmapCellWcdma;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.util.ManuUtil;
import com.amap.location.support.util.ReflectUtils;
import com.amap.location.support.util.TextUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class CellWifiConverter {
    /**
     * splitMccMnc returns this when the operator string is empty or shorter than four characters,
     * so those cells get "65535" for both MCC and MNC; the same array instance is handed out each
     * time, so callers must not write into it.
     */
    private static final String[] DEFAULT_MCC_MNC = {String.valueOf(65535), String.valueOf(65535)};

    /**
     * Returns Integer.MAX_VALUE, which the caller treats as an unavailable TAC, unless the
     * ManuUtil manufacturer check passes and the reflective getHwTac call succeeds; a failed call
     * is logged at debug level and the marker is kept.
     */
    private static int getHuaweiTac(CellIdentityNr cellIdentityNr) {
        AppMethodBeat.i(67699);
        int i = Integer.MAX_VALUE;
        if (ManuUtil.isHuawei()) {
            try {
                i = ReflectUtils.invokeIntMethod(cellIdentityNr, "getHwTac");
            } catch (Exception e) {
                ALLog.d(e);
            }
        }
        AppMethodBeat.o(67699);
        return i;
    }

    /**
     * A GsmCellLocation or CdmaCellLocation yields one bean stamped with the current elapsed
     * realtime, while null or any other subtype yields an empty list. These beans are constructed
     * with (true, false), whereas getCellsFromCellInfo passes (isRegistered(), true). Any
     * throwable is logged and the list built so far is returned, so the result is never null.
     */
    public static List<AmapCell> getCellsFromLocation(CellLocation cellLocation, SignalStrength signalStrength, String str) {
        AppMethodBeat.i(67706);
        ArrayList arrayList = new ArrayList();
        try {
            // CellLocation carries no MCC or MNC, so both branches take them from the operator
            // string, e.g. "46001" gives "460" and "01".
            String[] splitMccMnc = splitMccMnc(str);
            if (cellLocation instanceof GsmCellLocation) {
                GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
                AmapCellGsm amapCellGsm = new AmapCellGsm(true, false);
                amapCellGsm.mcc = splitMccMnc[0];
                amapCellGsm.mnc = splitMccMnc[1];
                amapCellGsm.lac = gsmCellLocation.getLac();
                amapCellGsm.cid = gsmCellLocation.getCid();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    amapCellGsm.psc = gsmCellLocation.getPsc();
                }
                if (signalStrength != null) {
                    int gsmSignalStrength = signalStrength.getGsmSignalStrength();
                    // 99 is the platform's unknown value for GSM ASU and is stored as
                    // Integer.MAX_VALUE; any other ASU is converted to dBm, e.g. 15 gives 15*2-113
                    // = -83.
                    amapCellGsm.signalStrength = gsmSignalStrength == 99 ? Integer.MAX_VALUE : asuToDbm(gsmSignalStrength);
                }
                amapCellGsm.lastUpdateSystemMills = AmapContext.getPlatformStatus().getElapsedRealtime();
                arrayList.add(amapCellGsm);
            } else if (cellLocation instanceof CdmaCellLocation) {
                CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
                AmapCellCdma amapCellCdma = new AmapCellCdma(true, false);
                amapCellCdma.mcc = splitMccMnc[0];
                amapCellCdma.mnc = splitMccMnc[1];
                amapCellCdma.latitude = cdmaCellLocation.getBaseStationLatitude();
                amapCellCdma.longitude = cdmaCellLocation.getBaseStationLongitude();
                amapCellCdma.sid = cdmaCellLocation.getSystemId();
                amapCellCdma.nid = cdmaCellLocation.getNetworkId();
                amapCellCdma.bid = cdmaCellLocation.getBaseStationId();
                if (signalStrength != null) {
                    // getCdmaDbm already reports dBm, so no conversion is applied; with a null
                    // signalStrength this field is not set here.
                    amapCellCdma.signalStrength = signalStrength.getCdmaDbm();
                }
                amapCellCdma.lastUpdateSystemMills = AmapContext.getPlatformStatus().getElapsedRealtime();
                arrayList.add(amapCellCdma);
            }
        } catch (Throwable th) {
            ALLog.w("FPSUtils", "", th);
        }
        AppMethodBeat.o(67706);
        return arrayList;
    }

    /**
     * Each CellInfo is turned into a bean for the first matching type: CDMA, GSM, WCDMA from API
     * 18, LTE, or NR from API 29; any other type is skipped. Below API 17, or for a null or empty
     * list, the method returns null rather than an empty list, so callers must handle both. The
     * try wraps the whole loop, so a throwable partway through is logged and the cells converted
     * before it are still returned.
     */
    public static List<AmapCell> getCellsFromCellInfo(List<CellInfo> list, String str) {
        AmapCell amapCell;
        int i = Build.VERSION.SDK_INT;
        AppMethodBeat.i(67732);
        ArrayList arrayList = new ArrayList();
        if (i < 17 || list == null) {
            AppMethodBeat.o(67732);
            return null;
        }
        try {
            if (list.size() <= 0) {
                AppMethodBeat.o(67732);
                return null;
            }
            String[] splitMccMnc = splitMccMnc(str);
            for (CellInfo cellInfo : list) {
                // Stays null unless the NR branch matches, which is how an unrecognised CellInfo
                // reaches the null check below without getting timestamps.
                AmapCell amapCell2 = null;
                if (cellInfo instanceof CellInfoCdma) {
                    CellInfoCdma cellInfoCdma = (CellInfoCdma) cellInfo;
                    CellIdentityCdma cellIdentity = cellInfoCdma.getCellIdentity();
                    AmapCellCdma amapCellCdma = new AmapCellCdma(cellInfoCdma.isRegistered(), true);
                    // CDMA identities have no MCC or MNC, so the operator string supplies them;
                    // the other radio types read these codes from their own identity.
                    amapCellCdma.mcc = splitMccMnc[0];
                    amapCellCdma.mnc = splitMccMnc[1];
                    amapCellCdma.latitude = cellIdentity.getLatitude();
                    amapCellCdma.longitude = cellIdentity.getLongitude();
                    amapCellCdma.sid = cellIdentity.getSystemId();
                    amapCellCdma.nid = cellIdentity.getNetworkId();
                    amapCellCdma.bid = cellIdentity.getBasestationId();
                    amapCellCdma.signalStrength = cellInfoCdma.getCellSignalStrength().getCdmaDbm();
                    amapCellCdma.asuLevel = cellInfoCdma.getCellSignalStrength().getAsuLevel();
                    arrayList.add(amapCellCdma);
                    amapCell = amapCellCdma;
                } else if (cellInfo instanceof CellInfoGsm) {
                    CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
                    CellIdentityGsm cellIdentity2 = cellInfoGsm.getCellIdentity();
                    AmapCellGsm amapCellGsm = new AmapCellGsm(cellInfoGsm.isRegistered(), true);
                    amapCellGsm.mcc = String.valueOf(cellIdentity2.getMcc());
                    amapCellGsm.mnc = String.valueOf(cellIdentity2.getMnc());
                    amapCellGsm.lac = cellIdentity2.getLac();
                    amapCellGsm.cid = cellIdentity2.getCid();
                    amapCellGsm.signalStrength = cellInfoGsm.getCellSignalStrength().getDbm();
                    amapCellGsm.asuLevel = cellInfoGsm.getCellSignalStrength().getAsuLevel();
                    // Each optional field is read only from the API level that exposes it; on
                    // older levels the bean keeps whatever its constructor set.
                    if (i >= 24) {
                        amapCellGsm.arfcn = cellIdentity2.getArfcn();
                        amapCellGsm.bsic = cellIdentity2.getBsic();
                    }
                    if (i >= 26) {
                        amapCellGsm.timingAdvance = cellInfoGsm.getCellSignalStrength().getTimingAdvance();
                    }
                    arrayList.add(amapCellGsm);
                    amapCell = amapCellGsm;
                } else if (i >= 18 && (cellInfo instanceof CellInfoWcdma)) {
                    CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
                    CellIdentityWcdma cellIdentity3 = cellInfoWcdma.getCellIdentity();
                    AmapCellWcdma amapCellWcdma = new AmapCellWcdma(cellInfoWcdma.isRegistered(), true);
                    amapCellWcdma.mcc = String.valueOf(cellIdentity3.getMcc());
                    amapCellWcdma.mnc = String.valueOf(cellIdentity3.getMnc());
                    amapCellWcdma.lac = cellIdentity3.getLac();
                    amapCellWcdma.cid = cellIdentity3.getCid();
                    amapCellWcdma.psc = cellIdentity3.getPsc();
                    amapCellWcdma.signalStrength = cellInfoWcdma.getCellSignalStrength().getDbm();
                    amapCellWcdma.asuLevel = cellInfoWcdma.getCellSignalStrength().getAsuLevel();
                    if (i >= 24) {
                        amapCellWcdma.uarfcn = cellIdentity3.getUarfcn();
                    }
                    arrayList.add(amapCellWcdma);
                    amapCell = amapCellWcdma;
                } else if (cellInfo instanceof CellInfoLte) {
                    CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
                    CellIdentityLte cellIdentity4 = cellInfoLte.getCellIdentity();
                    AmapCellLte amapCellLte = new AmapCellLte(cellInfoLte.isRegistered());
                    amapCellLte.mcc = String.valueOf(cellIdentity4.getMcc());
                    amapCellLte.mnc = String.valueOf(cellIdentity4.getMnc());
                    amapCellLte.tac = cellIdentity4.getTac();
                    amapCellLte.ci = cellIdentity4.getCi();
                    amapCellLte.pci = cellIdentity4.getPci();
                    amapCellLte.signalStrength = cellInfoLte.getCellSignalStrength().getDbm();
                    amapCellLte.asuLevel = cellInfoLte.getCellSignalStrength().getAsuLevel();
                    if (i >= 24) {
                        amapCellLte.earfcn = cellIdentity4.getEarfcn();
                    }
                    if (i >= 17) {
                        amapCellLte.timingAdvance = cellInfoLte.getCellSignalStrength().getTimingAdvance();
                    }
                    if (i >= 26) {
                        amapCellLte.rsrp = cellInfoLte.getCellSignalStrength().getRsrp();
                        amapCellLte.rsrq = cellInfoLte.getCellSignalStrength().getRsrq();
                        amapCellLte.rssnr = cellInfoLte.getCellSignalStrength().getRssnr();
                    }
                    arrayList.add(amapCellLte);
                    amapCell = amapCellLte;
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && (cellInfo instanceof CellInfoNr)) {
                        CellInfoNr cellInfoNr = (CellInfoNr) cellInfo;
                        CellIdentityNr cellIdentity5 = (CellIdentityNr) cellInfoNr.getCellIdentity();
                        CellSignalStrengthNr cellSignalStrengthNr = (CellSignalStrengthNr) cellInfoNr.getCellSignalStrength();
                        AmapCellNr amapCellNr = new AmapCellNr(cellInfoNr.isRegistered());
                        // When TextUtils.isEmpty reports the identity's MCC or MNC string as
                        // empty, "0" is stored instead.
                        amapCellNr.mcc = TextUtils.isEmpty(cellIdentity5.getMccString()) ? "0" : String.valueOf(cellIdentity5.getMccString());
                        amapCellNr.mnc = TextUtils.isEmpty(cellIdentity5.getMncString()) ? "0" : String.valueOf(cellIdentity5.getMncString());
                        amapCellNr.tac = cellIdentity5.getTac();
                        // Integer.MAX_VALUE from getTac is treated as an unavailable TAC and is
                        // retried through getHuaweiTac, which returns the same marker when it
                        // cannot read one.
                        if (amapCellNr.tac == Integer.MAX_VALUE && ManuUtil.isHuawei()) {
                            amapCellNr.tac = getHuaweiTac(cellIdentity5);
                        }
                        amapCellNr.pci = cellIdentity5.getPci();
                        amapCellNr.nci = cellIdentity5.getNci();
                        // For NR cells the shared signalStrength field holds SS-RSRP.
                        amapCellNr.signalStrength = cellSignalStrengthNr.getSsRsrp();
                        amapCellNr.asuLevel = cellSignalStrengthNr.getAsuLevel();
                        amapCellNr.nrarfcn = cellIdentity5.getNrarfcn();
                        amapCellNr.ssRsrq = cellSignalStrengthNr.getSsRsrq();
                        amapCellNr.ssSinr = cellSignalStrengthNr.getSsSinr();
                        arrayList.add(amapCellNr);
                        amapCell2 = amapCellNr;
                    }
                    amapCell = amapCell2;
                }
                if (amapCell != null) {
                    // getTimeStamp is in nanoseconds, so dividing by 1,000,000 gives milliseconds,
                    // e.g. 5,250,000,000 ns becomes 5250 ms.
                    amapCell.lastUpdateSystemMills = cellInfo.getTimeStamp() / 1000000;
                    // From API 30 the millisecond getTimestampMillis is passed, otherwise the
                    // nanosecond getTimeStamp, which leaves calibrateTimestamp to work out which
                    // scale it received.
                    amapCell.timeStamp = calibrateTimestamp(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? cellInfo.getTimestampMillis() : cellInfo.getTimeStamp());
                }
            }
        } catch (Throwable th) {
            ALLog.w("FPSUtils", "", th);
        }
        AppMethodBeat.o(67732);
        return arrayList;
    }

    // Guesses the unit and clock of a cell timestamp and maps it onto the elapsed-realtime clock
    private static long calibrateTimestamp(long j) {
        double d;
        long j2;
        double d2;
        AppMethodBeat.i(67741);
        // Both clocks are read once up front, so every ratio test below compares j against the
        // same instants. The result is elapsedRealtime minus a non-negative age j2 in
        // milliseconds.
        long elapsedRealtime = AmapContext.getPlatformStatus().getElapsedRealtime();
        long nanoTime = System.nanoTime();
        // 0, Integer.MAX_VALUE and Long.MAX_VALUE count as no timestamp: the age becomes 0 and the
        // method returns the current elapsed realtime.
        if (j == 0 || j == Integer.MAX_VALUE || j == Long.MAX_VALUE) {
            j2 = 0;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Math.abs(elapsedRealtime / j - 1L) < 0.01d) {
            j2 = elapsedRealtime - j;
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && Math.abs((((double) (elapsedRealtime / j)) * 1.0E6d) - 1.0d) < 0.01d) {
            j2 = (long) (((double) elapsedRealtime) - (((double) j) / 1.0E6d));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || Math.abs(nanoTime / j - 1L) >= 0.01d) {
            if (Math.abs((((double) (elapsedRealtime / j)) * 1.0E6d) - 1.0d) < 0.01d) {
                d = (double) elapsedRealtime;
                d2 = ((double) j) / 1.0E6d;
                j2 = (long) (d - d2);
            } else if (Math.abs((((double) (elapsedRealtime / j)) * 1000.0d) - 1.0d) < 0.01d) {
                d = (double) elapsedRealtime;
                d2 = ((double) j) / 1000.0d;
                j2 = (long) (d - d2);
            } else if (Math.abs((((double) (elapsedRealtime / j)) * 1.0d) - 1.0d) < 0.01d) {
                j2 = elapsedRealtime - j;
            } else if (Math.abs((((double) (nanoTime / j)) * 1.0d) - 1.0d) < 0.01d) {
                j2 = (long) (((double) (nanoTime - j)) / 1000000.0d);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                j2 = elapsedRealtime - j;
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                d = (double) elapsedRealtime;
                d2 = ((double) j) / 1.0E6d;
                j2 = (long) (d - d2);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                j2 = 0;
            } else {
                j2 = (long) (((double) (nanoTime - j)) / 1000000.0d);
            }
        } else {
            j2 = (long) (((double) (nanoTime - j)) / 1000000.0d);
        }
        // A negative age, from a j later than the reference clock, is clamped to 0, so the result
        // is never after the current elapsed realtime.
        if (j2 < 0) {
            j2 = 0;
        }
        long j3 = elapsedRealtime - j2;
        AppMethodBeat.o(67741);
        return j3;
    }

    /**
     * Splits after the third character, e.g. "310260" gives "310" and "260", and "4600" gives
     * "460" and "0".
     */
    private static String[] splitMccMnc(String str) {
        AppMethodBeat.i(67744);
        if (TextUtils.isEmpty(str) || str.length() < 4) {
            String[] strArr = DEFAULT_MCC_MNC;
            AppMethodBeat.o(67744);
            return strArr;
        }
        String[] strArr2 = {str.substring(0, 3), str.substring(3)};
        AppMethodBeat.o(67744);
        return strArr2;
    }

    /**
     * Never returns null: a null list gives an empty list, and null entries are dropped because
     * toAmapWifi returns null for them.
     */
    public static List<AmapWifi> getWifis(List<ScanResult> list) {
        AppMethodBeat.i(67747);
        ArrayList arrayList = new ArrayList();
        if (list != null) {
            for (ScanResult scanResult : list) {
                AmapWifi amapWifi = toAmapWifi(scanResult);
                if (amapWifi != null) {
                    arrayList.add(amapWifi);
                }
            }
        }
        AppMethodBeat.o(67747);
        return arrayList;
    }

    /**
     * Builds a scanned entry with AmapWifi(false), while getConnectedWifi uses true for the
     * connected access point.
     */
    private static AmapWifi toAmapWifi(ScanResult scanResult) {
        AppMethodBeat.i(67750);
        if (scanResult == null) {
            AppMethodBeat.o(67750);
            return null;
        }
        AmapWifi amapWifi = new AmapWifi(false);
        // Unlike getConnectedWifi, this method keeps the entry even when macToLong gives 0.
        amapWifi.mac = AmapWifi.macToLong(scanResult.BSSID);
        amapWifi.rssi = (short) scanResult.level;
        amapWifi.ssid = scanResult.SSID;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            amapWifi.frequency = scanResult.frequency;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // ScanResult.timestamp counts microseconds since boot, so dividing by 1000 puts it on
            // the millisecond elapsed-realtime clock used for freshness; before API 17 the current
            // time is used instead.
            amapWifi.timestamp = scanResult.timestamp / 1000;
        } else {
            amapWifi.timestamp = AmapContext.getPlatformStatus().getElapsedRealtime();
        }
        // Freshness is the scan's age in whole seconds, e.g. now 120000 ms and timestamp 115000 ms
        // give 5; a negative age, from a timestamp ahead of the clock read, is clamped to 0.
        amapWifi.freshness = (short) ((int) ((AmapContext.getPlatformStatus().getElapsedRealtime() - amapWifi.timestamp) / 1000));
        if (amapWifi.freshness < 0) {
            amapWifi.freshness = 0;
        }
        AppMethodBeat.o(67750);
        return amapWifi;
    }

    public static AmapWifi getConnectedWifi(WifiInfo wifiInfo) {
        AppMethodBeat.i(67753);
        // A null WifiInfo, or a BSSID that macToLong turns into 0, means there is no connected
        // access point, and null is returned.
        if (wifiInfo == null || 0 == AmapWifi.macToLong(wifiInfo.getBSSID())) {
            AppMethodBeat.o(67753);
            return null;
        }
        AmapWifi amapWifi = new AmapWifi(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            amapWifi.frequency = wifiInfo.getFrequency();
        }
        amapWifi.mac = AmapWifi.macToLong(wifiInfo.getBSSID());
        amapWifi.rssi = wifiInfo.getRssi();
        amapWifi.ssid = wifiInfo.getSSID();
        // The connected entry is stamped with the current time, so the freshness below is 0 unless
        // the two clock reads are a second or more apart.
        amapWifi.timestamp = AmapContext.getPlatformStatus().getElapsedRealtime();
        amapWifi.freshness = (short) ((int) ((AmapContext.getPlatformStatus().getElapsedRealtime() - amapWifi.timestamp) / 1000));
        if (amapWifi.freshness < 0) {
            amapWifi.freshness = 0;
        }
        AppMethodBeat.o(67753);
        return amapWifi;
    }

    /**
     * Converts GSM ASU to dBm linearly, e.g. ASU 0 gives -113 and ASU 31 gives -51.
     */
    public static int asuToDbm(int i) {
        return (i * 2) - 113;
    }
}
