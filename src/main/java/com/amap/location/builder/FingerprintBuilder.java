/*
 * Serializes one positioning sample (a location fix plus optional serving and neighbor cells and
 * optional Wi-Fi scan) into a single byte array for the buffer inherited from BufferBuilderBase.
 * buildFingerprint resets that shared buffer and writes each part through its encode method. Each
 * encode method returns an offset, and the enclosing block is assembled from those offsets. Before
 * writing, cell ages and Wi-Fi freshness are overwritten in place with values looked up from
 * SignalReporter, so the caller's objects are changed as a side effect. The LTE and NR serving
 * records embed a signal word whose layout depends on a cloud switch read once and cached.
 */
package com.amap.location.builder;

import com.amap.location.buffer.schema.ByteIntLongShortTable;
import com.amap.location.buffer.schema.ByteIntShortTable;
import com.amap.location.buffer.schema.ByteShortTable;
import com.amap.location.buffer.schema.CdmaCellWriter;
import com.amap.location.buffer.schema.CellAgeWriter;
import com.amap.location.buffer.schema.CellBlockWriter;
import com.amap.location.buffer.schema.CellEntryWriter;
import com.amap.location.buffer.schema.FpsBlockWriter;
import com.amap.location.buffer.schema.GsmCellWriter;
import com.amap.location.buffer.schema.IntTable8;
import com.amap.location.buffer.schema.IntTable9;
import com.amap.location.buffer.schema.LocationWriter;
import com.amap.location.buffer.schema.LongIntTable;
import com.amap.location.buffer.schema.MixedFlagsTable;
import com.amap.location.buffer.schema.OffsetTable;
import com.amap.location.filter.CellResult;
import com.amap.location.cellcache.SignalReporter;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.cell.AmapCellCdma;
import com.amap.location.support.bean.cell.AmapCellGsm;
import com.amap.location.support.bean.cell.AmapCellLte;
import com.amap.location.support.bean.cell.AmapCellNr;
import com.amap.location.support.bean.cell.AmapCellWcdma;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.util.CloudSwitchHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class FingerprintBuilder extends BufferBuilderBase {

    /**
     * Cached value of the "sp_new_col_switch" cloud switch, read with a default of false. It stays
     * null until the first packLteSignal or packNrSignal call and is never reset here, so later
     * switch changes do not affect this process.
     */
    private static Boolean newColSwitch;

    public FingerprintBuilder(){
        // Passes an initial buffer size of 2048 bytes to the base builder.
        super(2048);
    }

    /**
     * Overwrites each scan result's freshness with the SignalReporter value keyed by its MAC.
     * encodeWifi calls this before writing records so the written freshness is the looked-up
     * value.
     */
    private void updateWifiFreshness(List<AmapWifi> wifis) {
        AppMethodBeat.i(67968);
        for (AmapWifi wifi: wifis) {
            wifi.freshness = SignalReporter.getWifiSignal(wifi.mac);
        }
        AppMethodBeat.o(67968);
    }

    /**
     * Returns the finished bytes, or null if any step throws. Cells and Wi-Fi are optional, but
     * location is required.
     */
    public byte[] buildFingerprint(AmapLocation location, CellResult cellResult, long mac, List<AmapWifi> wifis) {
        AppMethodBeat.i(67952);
        byte[] final_result = null;

        // The buffer is reused between calls, so it is cleared before anything new is written.
        super.reset();
        try {
            int pos_cells = -1;
            int pos_wifis = -1;

            // Location is encoded unconditionally. A null location throws here, and the catch
            // below turns that into a null result.
            int pos_location = this.encodeLocation(location);
            // Cells are encoded only when there is at least one serving cell. Otherwise pos_cells
            // stays -1 and the cells field is left out.
            if(cellResult!=null && cellResult.cells !=null && cellResult.cells.size()>0)
                pos_cells = this.encodeCells(cellResult);
            if(wifis != null && wifis.size() > 0)
                pos_wifis = this.encodeWifi(mac,wifis);

            // The block is opened only after all children are written, because it refers to them
            // only by the offsets collected above.
            FpsBlockWriter.start(buffer);
            FpsBlockWriter.writeLocation(buffer, pos_location); // location
            // Both -1 (nothing encoded) and a -1 returned by encodeCells fail this test, so the
            // field is simply omitted.
            if(pos_cells > 0)
                FpsBlockWriter.writeCells(buffer, pos_cells); // cells
            if(pos_wifis > 0)
                FpsBlockWriter.writeWifis(buffer, pos_wifis); // wifis
            int pos_fps = FpsBlockWriter.endBlock(buffer);

            buffer.finish(pos_fps);
            final_result = buffer.sizedByteArray();
        } catch(Throwable t) {
            ALLog.e("fpsbld", t);
        }
        AppMethodBeat.o(67952);
        return final_result;
    }

    /**
     * Degrees are scaled by 1e6 and truncated, so a longitude of 116.3971285 becomes 116397128.
     * Altitude, accuracy, speed and bearing are truncated toward zero. The satellite count comes
     * from an optional attribute, defaulting to 0. The same UTC time is written into both time
     * fields.
     */
    private int encodeLocation(AmapLocation location) {
        AppMethodBeat.i(67953);
        long time = location.getLocationUtcTime();
        long utcTime = location.getLocationUtcTime();
        int lon = (int) (location.getLongitude()*1e6);
        int lat = (int) (location.getLatitude()*1e6);
        int altitude = (int) location.getAltitude();
        int accuracy = (int) location.getAccuracy();
        int speed = (int) location.getSpeed();
        short bearing = (short) location.getBearing();
        byte satellite = (byte)location.getOptAttrInt("satelliteCount", 0);
        int ret = LocationWriter.writeLocation(buffer, time, utcTime, lon, lat, altitude, accuracy, speed, bearing, satellite);
        AppMethodBeat.o(67953);
        return ret;
    }

    /**
     * Writes the serving cells, the operator string, the neighbor cells and the wrapping result
     * record, then returns the result's offset. If any serving cell is not one of the five handled
     * types, it returns -1 at once and the fingerprint carries no cell data.
     */
    private int encodeCells(CellResult cellResult) {
        AppMethodBeat.i(67958);
        // Ages are refreshed first because each serving entry below writes cell.age.
        updateCellAges(cellResult.cells);

        int[] serving_positions = new int[cellResult.cells.size()];

        for(int i = 0; i< serving_positions.length; ++i) {
            AmapCell cell = cellResult.cells.get(i);
            byte type = 0;
            int position = -1;
            if(cell instanceof AmapCellGsm) {
                AmapCellGsm gsm = (AmapCellGsm)cell;
                type = 1;
                // newApi selects the extended GSM record with MCC, MNC, ARFCN, BSIC, ASU level and
                // timing advance, instead of the short one with LAC, CID, strength and PSC.
                if(!gsm.newApi)
                    position = GsmCellWriter.writeGsmCell(buffer, gsm.lac, gsm.cid, gsm.signalStrength,gsm.psc);
                else
                    position = GsmCellWriter.writeGsmCell(buffer,gsm.getMccInt(),gsm.getMncInt(), gsm.lac, gsm.cid, gsm.signalStrength,gsm.arfcn,gsm.bsic,gsm.asuLevel,gsm.psc,gsm.timingAdvance);
            } else if(cell instanceof AmapCellLte) {
                AmapCellLte lte = (AmapCellLte)cell;
                type = 3;
                // Serving type codes are GSM 1, CDMA 2, LTE 3, WCDMA 4 and NR 5. LTE's eighth
                // field is the packed signal word from packLteSignal.
                position = IntTable9.createTable(buffer, lte.getMccInt(),lte.getMncInt(), lte.tac,lte.ci, lte.pci, lte.signalStrength, lte.earfcn, packLteSignal(lte.rsrp,lte.rsrq,lte.rssnr,lte.asuLevel),lte.timingAdvance);
            } else if(cell instanceof AmapCellCdma) {
                AmapCellCdma cdma = (AmapCellCdma)cell;
                type = 2;
                if(!cdma.newApi)
                    position = CdmaCellWriter.writeCell(buffer, cdma.sid, cdma.nid, cdma.bid, cdma.latitude, cdma.longitude, cdma.signalStrength);
                else
                    position = CdmaCellWriter.writeCell(buffer, cdma.sid, cdma.nid, cdma.bid, cdma.latitude, cdma.longitude, cdma.signalStrength,cdma.asuLevel);
            } else if(cell instanceof AmapCellWcdma) {
                AmapCellWcdma wcdma = (AmapCellWcdma)cell;
                type = 4;
                position = IntTable8.createTable(buffer,wcdma.getMccInt(),wcdma.getMncInt(),wcdma.lac,wcdma.cid,wcdma.psc,wcdma.signalStrength,wcdma.uarfcn,wcdma.asuLevel);
            }else if(cell instanceof AmapCellNr) {
                AmapCellNr nr = (AmapCellNr)cell;
                type = 5;
                position = LongIntTable.createTable(buffer,nr.getMccInt(),nr.getMncInt(),nr.tac,nr.pci,nr.nci,nr.signalStrength,packNrSignal(nr.ssRsrq, nr.ssSinr,nr.asuLevel), nr.nrarfcn);
            }

            if(position == -1) {
                AppMethodBeat.o(67958);
                return -1;
            }

            // Each entry wraps the per-type record with the main and newApi flags (as 0 or 1), the
            // age narrowed to a short, and the type code.
            serving_positions[i] =  CellEntryWriter.createCellEntry(buffer, (byte) (cell.main ? 1 : 0), (byte) (
                    cell.newApi ? 1 : 0),(short) cell.age, type, position);
        }

        int serving_str = buffer.createString(cellResult.operator);
        int serving_vec = CellBlockWriter.createCellBlock(buffer, serving_positions);

        // neighborCells is sized without a null check, so it must be a list (possibly empty)
        // whenever serving cells exist.
        int[] neighbor_positions = new int[cellResult.neighborCells.size()];
        for(int i = 0; i< neighbor_positions.length; ++i) {
            AmapCell c = cellResult.neighborCells.get(i);
            // Neighbor age is the number of whole seconds since its last update. For example,
            // 40000 s exceeds Short.MAX_VALUE and is stored as 32767, and a clock that went
            // backwards (negative age) is also stored as 32767.
            long time = (AmapContext.getPlatformStatus().getCurrentTimeMillis() - c.lastUpdateUtcMills) / 1000;
            time = (time > Short.MAX_VALUE || time < 0) ? Short.MAX_VALUE : time;

            byte type = 0;
            int pos = 0;
            // Neighbor codes differ from serving codes. GSM, LTE and WCDMA all use type 1 with the
            // same (area code, cell id, age) record, CDMA uses 2 and NR uses 3 with a long NCI.
            // Any other type keeps type 0 and offset 0.
            if(c instanceof AmapCellGsm) {
                // gsm
                AmapCellGsm gsm = (AmapCellGsm)c;
                type = 1;
                pos = ByteIntShortTable.createRecord(buffer, (byte)1, gsm.lac, gsm.cid, (short)time);
            } else if(c instanceof AmapCellLte) {
                // lte
                AmapCellLte lte = (AmapCellLte)c;
                type = 1;
                pos = ByteIntShortTable.createRecord(buffer, (byte)1, lte.tac, lte.ci, (short)time);
            } else if(c instanceof AmapCellCdma) {
                // cdma
                AmapCellCdma cdma = (AmapCellCdma)c;
                type = 2;
                pos = ByteShortTable.createRecord(buffer, (byte)2, cdma.sid, cdma.nid, cdma.bid, (short)time);
            } else if(c instanceof AmapCellWcdma) {
                // wcdma
                AmapCellWcdma wcdma = (AmapCellWcdma)c;
                type = 1;
                pos = ByteIntShortTable.createRecord(buffer, (byte)1, wcdma.lac, wcdma.cid, (short)time);
            } else if(c instanceof AmapCellNr){
                // nr
                AmapCellNr nr = (AmapCellNr)c;
                type = 3;
                pos = ByteIntLongShortTable.createRecord(buffer,(byte)3,nr.tac,nr.nci,(short)time);

            }

            neighbor_positions[i] = CellAgeWriter.createCellAge(buffer, type, pos);
        }
        int neighbor_vec = CellBlockWriter.createNeighborBlock(buffer, neighbor_positions);
        // cellSource is passed through unchanged next to the operator string and both cell blocks.
        int ret = CellBlockWriter.createCellResult(buffer, serving_str, cellResult.cellSource, serving_vec, neighbor_vec);
        AppMethodBeat.o(67958);
        return ret;
    }

    /**
     * Writes one record per scan result and returns the table offset, or -1 for an empty list.
     * buildFingerprint only calls this with a non-empty list.
     */
    private int encodeWifi(long mac, List<AmapWifi> wifis) {
        AppMethodBeat.i(67962);
        updateWifiFreshness(wifis);

        int pos_wifis = -1;

        if(wifis.size() > 0) {
            int[] wifiPos = new int[wifis.size()];
            for (int i=0; i<wifiPos.length; ++i) {
                AmapWifi wifi = wifis.get(i);
                int ssid = buffer.createString(wifi.ssid);
                long m = wifi.mac;
                // A scan result is flagged as connected only when its MAC equals the supplied one.
                // A MAC of -1 never matches, so -1 can be passed when no network is connected.
                boolean connected = m == mac && m != -1; // 当前连接wifi
                wifiPos[i] = MixedFlagsTable.createRecord(buffer, connected, m, (short) wifi.rssi, ssid, wifi.freshness, (short) wifi.frequency);
            }
            int pos_vec = OffsetTable.createOffsetVector(buffer, wifiPos);
            pos_wifis = OffsetTable.createTable(buffer, pos_vec);
        }
        AppMethodBeat.o(67962);
        return pos_wifis;
    }

    /**
     * Replaces each cell's age with SignalReporter's value for a key built from two identifiers.
     * GSM and WCDMA use LAC and CID, LTE uses TAC and CI, CDMA uses NID and BID, and NR uses TAC
     * and the NCI narrowed to int. Null or empty input returns without work.
     */
    private void updateCellAges(List<AmapCell> cells) {
        AppMethodBeat.i(67966);
        if(cells == null || cells.size() == 0) {
            AppMethodBeat.o(67966);
            return;
        }
        for (AmapCell cell : cells) {
            if (cell instanceof AmapCellGsm) {
                AmapCellGsm c = (AmapCellGsm) cell;
                c.age = SignalReporter.getCellSignal(SignalReporter.packKey(c.lac, c.cid));
            } else if(cell instanceof AmapCellLte) {
                AmapCellLte c = (AmapCellLte) cell;
                c.age = SignalReporter.getCellSignal(SignalReporter.packKey(c.tac, c.ci));
            } else if(cell instanceof AmapCellWcdma) {
                AmapCellWcdma c = (AmapCellWcdma) cell;
                c.age = SignalReporter.getCellSignal(SignalReporter.packKey(c.lac, c.cid));
            } else if(cell instanceof AmapCellCdma) {
                AmapCellCdma c = (AmapCellCdma) cell;
                c.age = SignalReporter.getCellSignal(SignalReporter.packKey(c.nid, c.bid));
            } else if(cell instanceof AmapCellNr) {
                AmapCellNr nr = (AmapCellNr)cell;
                nr.age = SignalReporter.getCellSignal(SignalReporter.packKey(nr.tac,(int)nr.nci));
            }
        }
        AppMethodBeat.o(67966);
    }

    /**
     * With the switch off, this returns asuLevel unchanged. With it on, SINR is clamped to
     * -24..101 and shifted to 1..126, and ASU is clamped to -1..98 and shifted to 1..100. RSRQ
     * gets a lower clamp at -141 and a +142 shift. The values are packed into bits 16+, 8-15 and
     * 0-7.
     */
    private static int packNrSignal(int ssRsrq,int ssSinr,int asuLevel) {
        AppMethodBeat.i(67974);
        if(newColSwitch == null){
            newColSwitch = CloudSwitchHelper.getSwitchStatus("sp_new_col_switch",false);
        }
        if(!newColSwitch){
            AppMethodBeat.o(67974);
            return asuLevel;
        }else{
            ssRsrq = ssRsrq < -140 ? -141 : ssRsrq;
            ssRsrq = ssRsrq > 100 ? -42 : ssRsrq;
            ssRsrq = ssRsrq + 142;
            ssSinr = ssSinr < -23 ? -24 : ssSinr;
            ssSinr = ssSinr > 100 ? 101 : ssSinr;
            ssSinr = ssSinr + 25;
            asuLevel = asuLevel < 0 ? -1 : asuLevel;
            asuLevel = asuLevel > 97 ? 98 : asuLevel;
            asuLevel=asuLevel+2;


            // Example: ssRsrq -12 becomes 130, ssSinr 10 becomes 35 and asuLevel 30 becomes 32,
            // giving (130<<16)|(35<<8)|32 = 0x822320.
            int result = (ssRsrq << 16) | (ssSinr << 8) | asuLevel;
            AppMethodBeat.o(67974);
            return result;
            
        }

    }

    /**
     * With the switch off, this returns lteAsuLevel unchanged. With it on, each value is clamped
     * and then shifted to a positive range that fits one byte. RSRP -141..-42 maps to 1..100, RSRQ
     * -45..4 maps to 1..50, RSSNR -31..41 maps to 1..73, and ASU -1..100 maps to 1..102.
     */
    private static int packLteSignal(int rsrp, int rsrq,int rssnr,int lteAsuLevel) {
        AppMethodBeat.i(67972);
        if(newColSwitch == null){
            newColSwitch = CloudSwitchHelper.getSwitchStatus("sp_new_col_switch",false);
        }
        if(!newColSwitch){
            AppMethodBeat.o(67972);
            return lteAsuLevel;
        }else{
            rsrp = rsrp < -140 ? -141 : rsrp;
            rsrp = rsrp > -43 ? -42 : rsrp;
            rsrp = rsrp + 142;
            rsrq = rsrq < -44 ? -45 : rsrq;
            rsrq = rsrq > 3 ? 4 : rsrq;
            rsrq = rsrq + 46;
            rssnr = rssnr < -30 ? -31 : rssnr;
            rssnr = rssnr > 40 ? 41 : rssnr;
            rssnr = rssnr + 32;
            lteAsuLevel = lteAsuLevel < 0 ? -1 : lteAsuLevel;
            lteAsuLevel = lteAsuLevel > 99 ? 100 : lteAsuLevel;
            lteAsuLevel = lteAsuLevel + 2;


            // Example: rsrp -100 becomes 42, rsrq -10 becomes 36, rssnr 5 becomes 37 and ASU 40
            // becomes 42, giving 0x2A24252A with RSRP in the top byte.
            int result = (rsrp << 24) | (rsrq << 16) | (rssnr << 8) | lteAsuLevel;
            AppMethodBeat.o(67972);
            return result;
        }

    }
}
