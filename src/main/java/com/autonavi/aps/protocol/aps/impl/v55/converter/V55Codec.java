/*
 * Converts a location request between the request model and the message used by this protocol
 * version, in both directions. buildRequest copies an ApsRequest, section by section, into an
 * ApsMessage held by a V55Request: system info, cell scan records, wifi records, bluetooth
 * records, extra info, time info and device info. encode writes that message with
 * ProtobufWireWriter, gzips the bytes when the header asks for it, and wraps them in a transport
 * message. decode reverses this, gunzipping when flagged and reading an ApsMessage back with
 * WireReader. Exceptions raised while building, writing or reading are caught and stored as a
 * ResultCode on the returned object. Callers share one instance through a holder class.
 */
package com.autonavi.aps.protocol.aps.impl.v55.converter;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.aps.protocol.aps.common.codec2.BytesUtil;
import com.autonavi.aps.protocol.aps.common.codec2.GzipCodec;
import com.autonavi.aps.protocol.aps.common.constant.ApsConstants.CodecException;
import com.autonavi.aps.protocol.aps.common.enums.ResultCode;
import com.autonavi.aps.protocol.aps.common.response.ApsRequestParams;
import com.autonavi.aps.protocol.aps.common.response.ApsResponseBase;
import com.autonavi.aps.protocol.aps.common.response.BaseProtocol;
import com.autonavi.aps.protocol.aps.impl.v55.message.ApsMessage;
import com.autonavi.aps.protocol.aps.impl.v56.encoder.WireReader;
import com.autonavi.aps.protocol.aps.impl.v55.message.ProtobufWireWriter;
import com.autonavi.aps.protocol.aps.impl.v55.vo.V55Request;
import com.autonavi.aps.protocol.aps.request.model.base.BaseRequest;
import com.autonavi.aps.protocol.aps.request.model.fields.HistoryLocList;
import com.autonavi.aps.protocol.aps.request.model.fields.bluetooth.BluetoothInfo;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.ApiCellList;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.CdmaCell;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.GsmCell;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.GsmNbCells;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.HistoryCells;
import com.autonavi.aps.protocol.aps.request.model.fields.context.ContextInfo;
import com.autonavi.aps.protocol.aps.request.model.fields.sensor.SensorFeature;
import com.autonavi.aps.protocol.aps.request.model.fields.wifi.WifiInfo;
import com.autonavi.aps.protocol.aps.request.model.fields.wifi.WifiFilter;
import com.autonavi.aps.protocol.aps.request.model.payload.ApsRequest;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stateless apart from the shared $ipChange hook; every method is static except the three
 * BaseProtocol overrides, which only cast their argument and delegate to a static helper.
 */
public final class V55Codec
        extends BaseProtocol {
    /**
     * Static and shared by all methods; each method checks it before running its own body.
     */
    private static transient IpChange $ipChange;

    /**
     * Returns the single instance created by SingletonHolder, so repeated calls yield the same
     * object.
     */
    public static V55Codec getInstance() {
        AppMethodBeat.i(81958);
        // When support returns true for this method's id, the call goes to ipc$dispatch with the
        // arguments packed into an array, its result is returned as is, and the body below is
        // skipped; every method in this class begins with this same check under its own id.
        if (AndroidInstantRuntime.support($ipChange, "702048433")) {
            IpChange ipChange = $ipChange;
            Object[] args = new Object[0];
            V55Codec v55Codec = (V55Codec) ipChange.ipc$dispatch("702048433", args);
            AppMethodBeat.o(81958);
            return v55Codec;
        }
        V55Codec v55Codec = SingletonHolder.getInstance();
        AppMethodBeat.o(81958);
        return v55Codec;
    }

    /**
     * Fills a DeviceInfo by copying one request value into each field. The four optional values
     * are assigned only when present, so an absent value leaves that DeviceInfo field at its
     * default rather than setting it to null or empty.
     */
    private static ApsMessage.DeviceInfo buildBaseInfo(ApsRequest apsRequest) {
        AppMethodBeat.i(81969);
        if (AndroidInstantRuntime.support($ipChange, "-1644140342")) {
            IpChange ipChange = $ipChange;
            Object[] args = new Object[]{apsRequest};
            ApsMessage.DeviceInfo deviceInfo = (ApsMessage.DeviceInfo) ipChange.ipc$dispatch("-1644140342", args);
            AppMethodBeat.o(81969);
            return deviceInfo;
        }
        ApsMessage.DeviceInfo deviceInfo = new ApsMessage.DeviceInfo();
        deviceInfo.hardwareId = apsRequest.getModel();
        deviceInfo.brand = apsRequest.getOs();
        deviceInfo.model = apsRequest.getAppName();
        if (BytesUtil.isNotEmpty(apsRequest.getImeiId())) {
            deviceInfo.manufacturer = apsRequest.getImeiId();
        }
        if (BytesUtil.isNotEmpty(apsRequest.getImsi())) {
            deviceInfo.osVersion = apsRequest.getImsi();
        }
        // MAC info is sent as its toString text, and only when the object exists; a null here
        // would otherwise throw.
        if (apsRequest.getMacInfo() != null) {
            deviceInfo.appVersion = apsRequest.getMacInfo().toString();
        }
        // These values are copied unconditionally, so a null from the request is stored as null.
        deviceInfo.channelId = apsRequest.getSdkVersion();
        deviceInfo.arg = apsRequest.getColVersion();
        deviceInfo.carrier = apsRequest.getUtdId();
        deviceInfo.androidId = apsRequest.getSerialNumber();
        deviceInfo.subscriberId = apsRequest.getOaid();
        if (BytesUtil.isNotEmpty(apsRequest.getNetworkOperator())) {
            deviceInfo.macAddress = apsRequest.getNetworkOperator();
        }
        deviceInfo.packageName = apsRequest.getServerIp();
        AppMethodBeat.o(81969);
        return deviceInfo;
    }

    /**
     * Builds ExtraInfo from context detail and state values, the raw payload, the history cell
     * list, the context points and the sensor-data history points. Each part is optional. A class
     * cast failure or null element in the loops throws out of this method, and createRequest turns
     * that into REQ_ENC_ERROR.
     */
    private static ApsMessage.ExtraInfo buildCellInfo(ApsRequest apsRequest) {
        AppMethodBeat.i(81975);
        if (AndroidInstantRuntime.support($ipChange, "1697625352")) {
            IpChange ipChange = $ipChange;
            Object[] args = new Object[]{apsRequest};
            ApsMessage.ExtraInfo extraInfo = (ApsMessage.ExtraInfo) ipChange.ipc$dispatch("1697625352", args);
            AppMethodBeat.o(81975);
            return extraInfo;
        }
        ApsMessage.ExtraInfo extraInfo = new ApsMessage.ExtraInfo();
        if (apsRequest.getContextDetail() != null) {
            extraInfo.headerData = apsRequest.getContextDetail().getValue();
        }
        if (apsRequest.getContextState() != null) {
            extraInfo.valueData = apsRequest.getContextState().getValue();
        }
        if (apsRequest.getPayload() != null) {
            extraInfo.extraData = apsRequest.getPayload();
        }
        // A non-null but empty cell list still sets scanRecords to an empty list, unlike the two
        // lists below, which are skipped unless they have at least one entry.
        ArrayList<HistoryCells.HistoryCell> historyCells = apsRequest.getCellListInfo();
        if (apsRequest.getCellListInfo() != null) {
            ArrayList<ApsMessage.ScanRecord2> scanRecords = new ArrayList<ApsMessage.ScanRecord2>();
            for (HistoryCells.HistoryCell historyCell : historyCells) {
                ApsMessage.ScanRecord2 scanRecord2 = new ApsMessage.ScanRecord2();
                // The type byte selects the cast: 1 GSM, 2 CDMA, 3 LTE, 4 WCDMA, 5 NR. Each case
                // packs that same code as the first byte of type, 0 as the second, and the main
                // flag as the third. A type outside 1 to 5 leaves the record empty, but it is
                // still added below. A type whose element is not of the matching subclass throws
                // ClassCastException.
                byte cellType = historyCell.getType();
                if (cellType != 1) {
                    if (cellType != 2) {
                        if (cellType != 3) {
                            if (cellType != 4) {
                                if (cellType == 5) {
                                    // NR cells carry a long nci, so they use longCellId instead of
                                    // cellId, and the pci is stored in the lac field.
                                    HistoryCells.HistoryCellNr historyCellNr = (HistoryCells.HistoryCellNr) historyCell;
                                    scanRecord2.longCellId = historyCellNr.getNci();
                                    scanRecord2.lac = historyCellNr.getPci();
                                    scanRecord2.source = historyCellNr.getCellAge();
                                    scanRecord2.type = BytesUtil.packThreeBytes((byte) 5, (byte) 0, historyCellNr.isMain() ? (byte) 1 : 0);
                                }
                            } else {
                                HistoryCells.HistoryCellWcdma historyCellWcdma = (HistoryCells.HistoryCellWcdma) historyCell;
                                scanRecord2.cellId = historyCellWcdma.getCellId();
                                scanRecord2.lac = historyCellWcdma.getLac();
                                scanRecord2.source = historyCellWcdma.getCellAge();
                                scanRecord2.type = BytesUtil.packThreeBytes((byte) 4, (byte) 0, historyCellWcdma.isMain() ? (byte) 1 : 0);
                            }
                        } else {
                            HistoryCells.HistoryCellLte historyCellLte = (HistoryCells.HistoryCellLte) historyCell;
                            scanRecord2.cellId = historyCellLte.getCellId();
                            scanRecord2.lac = historyCellLte.getLac();
                            scanRecord2.source = historyCellLte.getCellAge();
                            scanRecord2.type = BytesUtil.packThreeBytes((byte) 3, (byte) 0, historyCellLte.isMain() ? (byte) 1 : 0);
                        }
                    } else {
                        // CDMA history cells set no cellId or lac. Their sid, nid and bid go into
                        // a SignalInfo as strength, quality and noise, the same placement
                        // fillCdmaCell uses.
                        HistoryCells.HistoryCellCdma historyCellCdma = (HistoryCells.HistoryCellCdma) historyCell;
                        scanRecord2.source = historyCellCdma.getCellAge();
                        scanRecord2.type = BytesUtil.packThreeBytes((byte) 2, (byte) 0, historyCellCdma.isMain() ? (byte) 1 : 0);
                        ApsMessage.SignalInfo signalInfo = new ApsMessage.SignalInfo();
                        signalInfo.strength = historyCellCdma.getSid();
                        signalInfo.quality = historyCellCdma.getNid();
                        signalInfo.noise = historyCellCdma.getBid();
                        scanRecord2.signalInfo = signalInfo;
                    }
                } else {
                    HistoryCells.HistoryCellGsm historyCellGsm = (HistoryCells.HistoryCellGsm) historyCell;
                    scanRecord2.cellId = historyCellGsm.getCellId();
                    scanRecord2.lac = historyCellGsm.getLac();
                    scanRecord2.source = historyCellGsm.getCellAge();
                    scanRecord2.type = BytesUtil.packThreeBytes((byte) 1, (byte) 0, historyCellGsm.isMain() ? (byte) 1 : 0);
                }
                // The record is appended whether or not a case matched, so the output list keeps
                // the same length and order as the input list.
                scanRecords.add(scanRecord2);
            }
            extraInfo.scanRecords = scanRecords;
        }
        ArrayList<ContextInfo.ContextPoint> contexts = apsRequest.getContextInfo();
        if (contexts != null && contexts.size() > 0) {
            ArrayList<ApsMessage.NeighborInfo> neighbors = new ArrayList<ApsMessage.NeighborInfo>();
            for (ContextInfo.ContextPoint context : contexts) {
                ApsMessage.NeighborInfo neighborInfo = new ApsMessage.NeighborInfo();
                // Degrees become fixed-point integers. Longitude uses a factor of 1,000,000 and
                // latitude a factor of 1,200,000. For example, longitude 116.397 gives
                // Math.round(116397000.0) = 116397000, and latitude 39.9 gives 47880000.
                // Math.round returns a long, and the int cast keeps only its low 32 bits, so a
                // product above 2147483647 would wrap.
                neighborInfo.cellId = (int) Math.round(context.getLongitude() * 1000000.0);
                neighborInfo.signal = (int) Math.round(context.getLatitude() * 1200000.0);
                neighborInfo.areaCode = context.getAccuracy();
                // byteValue keeps only the low 8 bits of the value. A null type or code
                // throws here.
                neighborInfo.type = context.getType().getCode().byteValue();
                // The point's time is stored in the channel field without conversion.
                neighborInfo.channel = context.getTime();
                neighbors.add(neighborInfo);
            }
            extraInfo.neighbors = neighbors;
        }
        // History location points fill the same NeighborInfo shape as the context points above,
        // but their coordinates and radius are copied as is, with no scaling or rounding. Their
        // type goes through HisLocCtx.encode instead of a code lookup.
        ArrayList<HistoryLocList.HisLocCtx> historyLocs = apsRequest.getSensorData();
        if (historyLocs != null && historyLocs.size() > 0) {
            ArrayList<ApsMessage.NeighborInfo> wifiNeighbors = new ArrayList<ApsMessage.NeighborInfo>();
            for (HistoryLocList.HisLocCtx hisLocCtx : historyLocs) {
                ApsMessage.NeighborInfo neighborInfo = new ApsMessage.NeighborInfo();
                neighborInfo.cellId = hisLocCtx.getLon();
                neighborInfo.signal = hisLocCtx.getLat();
                neighborInfo.areaCode = hisLocCtx.getRadius();
                neighborInfo.type = HistoryLocList.HisLocCtx.encode(hisLocCtx.getType());
                neighborInfo.channel = hisLocCtx.getDeltaTime();
                wifiNeighbors.add(neighborInfo);
            }
            extraInfo.historyNeighbors = wifiNeighbors;
        }
        AppMethodBeat.o(81975);
        return extraInfo;
    }

    /**
     * Returns a TimeInfo whose four fields come from the request's SensorFeature: lux, two
     * satellite SNR values and moving status. With no SensorFeature, the fields keep their
     * defaults, and a non-null TimeInfo is still returned.
     */
    private static ApsMessage.TimeInfo buildAddressInfo(ApsRequest apsRequest) {
        AppMethodBeat.i(81976);
        if (AndroidInstantRuntime.support($ipChange, "744423750")) {
            IpChange ipChange = $ipChange;
            Object[] args = new Object[]{apsRequest};
            ApsMessage.TimeInfo timeInfo = (ApsMessage.TimeInfo) ipChange.ipc$dispatch("744423750", args);
            AppMethodBeat.o(81976);
            return timeInfo;
        }
        ApsMessage.TimeInfo timeInfo = new ApsMessage.TimeInfo();
        SensorFeature sensorFeature = apsRequest.getLocationSource();
        if (sensorFeature != null) {
            timeInfo.year = sensorFeature.getLux();
            timeInfo.month = sensorFeature.getSatelliteSnr0();
            timeInfo.day = sensorFeature.getSatelliteSnr20();
            timeInfo.hour = sensorFeature.getMovingStatus();
        }
        AppMethodBeat.o(81976);
        return timeInfo;
    }

    /**
     * Always returns a list, empty when there is neither a current network nor any list entries.
     * Each record takes its key from the MAC text via parseHex, along with channel, signal and the
     * SSID when it is non-empty.
     */
    private static List<ApsMessage.CellRecord> buildWifiList(ApsRequest apsRequest) {
        AppMethodBeat.i(81978);
        if (AndroidInstantRuntime.support($ipChange, "184475777")) {
            IpChange ipChange = $ipChange;
            Object[] args = new Object[]{apsRequest};
            List list = (List) ipChange.ipc$dispatch("184475777", args);
            AppMethodBeat.o(81978);
            return list;
        }
        // When present, the current network is always the first record. It carries the connected
        // bit in source and no age. List entries carry an age and always have a zero source.
        ArrayList<ApsMessage.CellRecord> cellRecords = new ArrayList<ApsMessage.CellRecord>();
        WifiInfo currentWifi = apsRequest.getWifiInfo();
        if (currentWifi != null) {
            ApsMessage.CellRecord cellRecord = new ApsMessage.CellRecord();
            // A null MAC object throws here, and the whole request then fails with REQ_ENC_ERROR
            // in createRequest.
            cellRecord.cellKey = BytesUtil.parseHex(currentWifi.getMac().getValue());
            cellRecord.cellType = currentWifi.getChannel();
            String cellName = currentWifi.getSsid();
            if (BytesUtil.isNotEmpty(cellName)) {
                cellRecord.cellName = cellName;
            }
            cellRecord.signal = currentWifi.getSignal();
            // The connected state is reduced to a single flag byte: 1 when connected, otherwise 0.
            cellRecord.source = BytesUtil.packByte(currentWifi.isConnected() ? (byte) 1 : 0);
            cellRecords.add(cellRecord);
        }
        ArrayList<WifiFilter.WifiItem> wifiEntries = apsRequest.getWifiFilter();
        if (wifiEntries != null && wifiEntries.size() > 0) {
            for (WifiFilter.WifiItem wifiEntry : wifiEntries) {
                ApsMessage.CellRecord cellRecord = new ApsMessage.CellRecord();
                cellRecord.cellKey = BytesUtil.parseHex(wifiEntry.getMac().getValue());
                cellRecord.cellType = wifiEntry.getChannel();
                String cellName = wifiEntry.getSsid();
                if (BytesUtil.isNotEmpty(cellName)) {
                    cellRecord.cellName = cellName;
                }
                cellRecord.signal = wifiEntry.getSignal();
                cellRecord.age = wifiEntry.getAge();
                // Set explicitly so filtered entries never carry a connected flag.
                cellRecord.source = 0;
                cellRecords.add(cellRecord);
            }
        }
        AppMethodBeat.o(81978);
        return cellRecords;
    }

    /**
     * Collects cell scan records in a fixed order: the CDMA main cell, the GSM main cell, GSM
     * neighbour cells, then the API cell list. The second and third bytes of type distinguish
     * these groups. The first two groups pack (type, 0, 1), neighbours pack (1, 0, 0), and API
     * entries pack (type, 1, main flag). Returns an empty list when the request has none of them.
     */
    private static List<ApsMessage.ScanRecord2> buildCellList(ApsRequest apsRequest) {
        AppMethodBeat.i(81980);
        if (AndroidInstantRuntime.support($ipChange, "-1486037792")) {
            IpChange ipChange = $ipChange;
            Object[] args = new Object[]{apsRequest};
            List list = (List) ipChange.ipc$dispatch("-1486037792", args);
            AppMethodBeat.o(81980);
            return list;
        }
        ArrayList<ApsMessage.ScanRecord2> scanRecords = new ArrayList<ApsMessage.ScanRecord2>();
        CdmaCell cdmaCell = apsRequest.getCellSystem();
        if (cdmaCell != null) {
            ApsMessage.ScanRecord2 scanRecord2 = new ApsMessage.ScanRecord2();
            V55Codec.fillCdmaCell(cdmaCell, scanRecord2);
            // The main cell's own type code goes in the first byte, and the third byte is fixed at
            // 1.
            scanRecord2.type = BytesUtil.packThreeBytes(cdmaCell.getType(), (byte) 0, (byte) 1);
            scanRecords.add(scanRecord2);
        }
        GsmCell gsmCell = apsRequest.getCellInfo();
        if (gsmCell != null) {
            ApsMessage.ScanRecord2 scanRecord2 = new ApsMessage.ScanRecord2();
            V55Codec.fillGsmCell(gsmCell, scanRecord2);
            scanRecord2.type = BytesUtil.packThreeBytes(gsmCell.getType(), (byte) 0, (byte) 1);
            scanRecords.add(scanRecord2);
        }
        ArrayList<GsmNbCells.GsmNbCell> gsmNbCells = apsRequest.getCellFilter();
        if (gsmNbCells != null && gsmNbCells.size() > 0) {
            for (GsmNbCells.GsmNbCell gsmNbCell : gsmNbCells) {
                ApsMessage.ScanRecord2 scanRecord2 = new ApsMessage.ScanRecord2();
                scanRecord2.cellId = gsmNbCell.getCellId();
                scanRecord2.lac = gsmNbCell.getLac();
                scanRecord2.signal = gsmNbCell.getSignal();
                scanRecord2.source = gsmNbCell.getCellAge();
                // Every neighbour is packed with type code 1 and third byte 0, whatever network it
                // came from.
                scanRecord2.type = BytesUtil.packThreeBytes((byte) 1, (byte) 0, (byte) 0);
                scanRecords.add(scanRecord2);
            }
        }
        ArrayList<ApiCellList.CellStatus> cellStatuses = apsRequest.getGpsInfo();
        if (cellStatuses != null && cellStatuses.size() > 0) {
            for (ApiCellList.CellStatus cellStatus : cellStatuses) {
                ApsMessage.ScanRecord2 scanRecord2 = new ApsMessage.ScanRecord2();
                // Codes 1 to 5 pick the fill helper and the cast. An entry with any other code
                // gets no fields filled, but it is still given a type and appended. A code that
                // does not match the element's class throws ClassCastException.
                if (1 == cellStatus.getType()) {
                    V55Codec.fillGsmCell((ApiCellList.GsmCell) cellStatus, scanRecord2);
                } else if (2 == cellStatus.getType()) {
                    V55Codec.fillCdmaCell((ApiCellList.MainCdmaCell) cellStatus, scanRecord2);
                } else if (3 == cellStatus.getType()) {
                    V55Codec.fillMainFlagCell((ApiCellList.MainFlagCell) cellStatus, scanRecord2);
                } else if (4 == cellStatus.getType()) {
                    V55Codec.fillWcdmaCell((ApiCellList.WcdmaCell) cellStatus, scanRecord2);
                } else if (5 == cellStatus.getType()) {
                    V55Codec.fillLteCell((ApiCellList.LteCell) cellStatus, scanRecord2);
                }
                // For example, a main LTE entry with type 3 packs (3, 1, 1) and a non-main one
                // packs (3, 1, 0). The second byte of 1 marks records from this list.
                scanRecord2.type = cellStatus.isMain() ?
                        (int) BytesUtil.packThreeBytes(cellStatus.getType(), (byte) 1, (byte) 1) : (int) BytesUtil.packThreeBytes(cellStatus.getType(), (byte) 1, (byte) 0);
                scanRecords.add(scanRecord2);
            }
        }
        AppMethodBeat.o(81980);
        return scanRecords;
    }

    /**
     * Maps each Bluetooth device into a WifiRecord, one per device in input order, and returns an
     * empty list when there are none. The declared UnsupportedEncodingException comes from
     * getBytes with a charset name. Java requires every platform to support UTF-8, so in practice
     * the call does not throw for that reason.
     */
    private static List<ApsMessage.WifiRecord> buildBluetoothList(ApsRequest apsRequest) throws UnsupportedEncodingException {
        AppMethodBeat.i(81994);
        if (AndroidInstantRuntime.support($ipChange, "1138415935")) {
            IpChange ipChange = $ipChange;
            Object[] args = new Object[]{apsRequest};
            List list = (List) ipChange.ipc$dispatch("1138415935", args);
            AppMethodBeat.o(81994);
            return list;
        }
        ArrayList<BluetoothInfo.BluetoothDevice> bluetoothEntries = apsRequest.getBluetoothInfo();
        ArrayList<ApsMessage.WifiRecord> wifiRecords = new ArrayList<ApsMessage.WifiRecord>();
        if (bluetoothEntries != null && bluetoothEntries.size() > 0) {
            for (BluetoothInfo.BluetoothDevice bluetoothEntry : bluetoothEntries) {
                ApsMessage.WifiRecord wifiRecord = new ApsMessage.WifiRecord();
                // The MAC object's toString text is parsed here, whereas the wifi builders parse
                // getMac().getValue().
                wifiRecord.recordId = BytesUtil.parseHex(bluetoothEntry.getMac().toString());
                if (BytesUtil.isNotEmpty(bluetoothEntry.getName())) {
                    // The name is sent as UTF-8 bytes, not as a string. An ASCII name of 4
                    // characters becomes 4 bytes, and non-ASCII characters take 2 to 4 bytes each.
                    wifiRecord.bssid = bluetoothEntry.getName().getBytes("UTF-8");
                }
                wifiRecord.mode = bluetoothEntry.getRssi();
                wifiRecord.frequency = bluetoothEntry.getTxPower();
                wifiRecord.capability = bluetoothEntry.getMajor();
                wifiRecord.channel = bluetoothEntry.getMinor();
                wifiRecord.status = bluetoothEntry.getDeviceClass();
                if (BytesUtil.isNotEmpty(bluetoothEntry.getUuid())) {
                    wifiRecord.arg = bluetoothEntry.getUuid();
                }
                wifiRecord.type = bluetoothEntry.getBondState();
                wifiRecord.level = bluetoothEntry.getScanTime();
                wifiRecord.quality = bluetoothEntry.getManufacturerId();
                wifiRecord.flags = bluetoothEntry.getAdvertiseFlags();
                wifiRecords.add(wifiRecord);
            }
        }
        AppMethodBeat.o(81994);
        return wifiRecords;
    }

    /**
     * Builds SystemInfo from the request's type, position type, credentials, coordinates, operator
     * codes, network and location types, and sensor bits. The request type, position type, network
     * type and location type are dereferenced without checks, so a null in any of them throws.
     */
    private static ApsMessage.SystemInfo buildLocationInfo(ApsRequest apsRequest) {
        AppMethodBeat.i(81997);
        if (AndroidInstantRuntime.support($ipChange, "1226584297")) {
            IpChange ipChange = $ipChange;
            Object[] args = new Object[]{apsRequest};
            ApsMessage.SystemInfo systemInfo = (ApsMessage.SystemInfo) ipChange.ipc$dispatch("1226584297", args);
            AppMethodBeat.o(81997);
            return systemInfo;
        }
        ApsMessage.SystemInfo systemInfo = new ApsMessage.SystemInfo();
        // The request type is sent twice: once as its toString text and once as its numeric value.
        systemInfo.version = apsRequest.getRequestType().toString();
        systemInfo.requestType = apsRequest.getRequestType().getValue();
        systemInfo.clientType = apsRequest.getPositionType().getCode();
        systemInfo.model = apsRequest.getLicense();
        systemInfo.osName = apsRequest.getKey();
        systemInfo.osVersion = apsRequest.getSource();
        systemInfo.key = apsRequest.getAdiu();
        // Latitude and longitude are scaled by 1,000,000 and rounded into the timestamp and
        // startTime fields. For example, 39.908823 becomes 39908823 and 116.397470 becomes
        // 116397470.
        systemInfo.timestamp = (int) Math.round(apsRequest.getLatitude() * 1000000.0);
        systemInfo.startTime = (int) Math.round(apsRequest.getLongitude() * 1000000.0);
        systemInfo.sdkVersion = apsRequest.getMcc();
        systemInfo.appId = apsRequest.getMnc();
        systemInfo.pid = apsRequest.getSid();
        systemInfo.networkType = apsRequest.getNetworkType().getCode();
        systemInfo.locationType = apsRequest.getLocationType().getCode();
        if (apsRequest.getSensorInfo() != null) {
            systemInfo.flags = apsRequest.getSensorInfo().getBits();
        }
        // This runs after key was set from getAdiu, so a non-empty device type replaces that
        // value. Moving this block above the assignment from getAdiu would reverse which value
        // wins.
        if (BytesUtil.isNotEmpty(apsRequest.getDeviceType())) {
            systemInfo.key = apsRequest.getDeviceType();
        }
        AppMethodBeat.o(81997);
        return systemInfo;
    }

    /**
     * Expects a V55Request, normally one produced by buildRequest or decode. Any other subtype
     * throws ClassCastException here, before any error handling.
     */
    @Override
    public final ApsRequestParams encode(ApsResponseBase apsResponseBase) {
        AppMethodBeat.i(82001);
        com.autonavi.aps.protocol.aps.request.model.message.ApsMessage encodedMessage = V55Codec.toMessage((V55Request) apsResponseBase);
        AppMethodBeat.o(82001);
        return encodedMessage;
    }

    /**
     * Copies the header and request info, then runs the section builders and attaches the finished
     * ApsMessage. If any builder throws, the catch marks the request REQ_ENC_ERROR, and
     * setProtocol is skipped because it is the last step of the try block.
     */
    private static V55Request createRequest(ApsRequest apsRequest) {
        AppMethodBeat.i(81968);
        if (AndroidInstantRuntime.support($ipChange, "-693770645")) {
            IpChange ipChange = $ipChange;
            Object[] args = new Object[]{apsRequest};
            V55Request v55Request = (V55Request) ipChange.ipc$dispatch("-693770645", args);
            AppMethodBeat.o(81968);
            return v55Request;
        }
        V55Request v55Request = new V55Request();
        try {
            v55Request.setHeader(apsRequest.getRequestHeader());
            v55Request.setContext(apsRequest.getRequestInfo());
            ApsMessage apsMessage = new ApsMessage();
            apsMessage.systemInfo = V55Codec.buildLocationInfo(apsRequest);
            List<ApsMessage.ScanRecord2> scanRecords = V55Codec.buildCellList(apsRequest);
            // Scan and cell records are appended to lists the new ApsMessage already holds, while
            // wifiRecords, extraInfo, timeInfo and deviceInfo are assigned outright.
            apsMessage.scanRecords.addAll(scanRecords);
            List<ApsMessage.CellRecord> cellRecords = V55Codec.buildWifiList(apsRequest);
            apsMessage.cellRecords.addAll(cellRecords);
            apsMessage.wifiRecords = V55Codec.buildBluetoothList(apsRequest);
            apsMessage.extraInfo = V55Codec.buildCellInfo(apsRequest);
            apsMessage.timeInfo = V55Codec.buildAddressInfo(apsRequest);
            apsMessage.deviceInfo = V55Codec.buildBaseInfo(apsRequest);
            // Compressed bytes are attached only when non-null and non-empty; a zero-length array
            // is treated the same as absent.
            if (apsRequest.getCompressedBytes() != null && apsRequest.getCompressedBytes().length != 0) {
                apsMessage.rawData = apsRequest.getCompressedBytes();
            }
            v55Request.setProtocol(apsMessage);
        } catch (Exception exception) {
            // The request is still returned, with header and context already set, so callers must
            // check its state rather than rely on an exception.
            v55Request.setState(ResultCode.REQ_ENC_ERROR);
        }
        AppMethodBeat.o(81968);
        return v55Request;
    }

    /**
     * Expects the transport message type; any other ApsRequestParams throws ClassCastException
     * before buildMessage's own error handling.
     */
    @Override
    public final ApsResponseBase decode(ApsRequestParams apsRequestParams) {
        AppMethodBeat.i(82003);
        V55Request v55Request = V55Codec.buildMessage((com.autonavi.aps.protocol.aps.request.model.message.ApsMessage) apsRequestParams);
        AppMethodBeat.o(82003);
        return v55Request;
    }

    /**
     * Delegates to createRequest and returns its result even on failure, with the failure recorded
     * as a ResultCode state.
     */
    @Override
    public final BaseRequest buildRequest(ApsRequest apsRequest) {
        AppMethodBeat.i(82000);
        V55Request v55Request = V55Codec.createRequest(apsRequest);
        AppMethodBeat.o(82000);
        return v55Request;
    }

    /**
     * Copies the header and parameters before the try block, so they survive a failed decode.
     * Inside the try, the body is gunzipped when the header flags it, then parsed by
     * ApsMessage.readFrom into a new message. A null header or null data throws inside the try and
     * becomes RES_DEC_ERROR.
     */
    private static V55Request buildMessage(com.autonavi.aps.protocol.aps.request.model.message.ApsMessage encodedMessage) {
        AppMethodBeat.i(81959);
        if (AndroidInstantRuntime.support($ipChange, "1680491140")) {
            IpChange ipChange = $ipChange;
            Object[] args = new Object[]{encodedMessage};
            V55Request v55Request = (V55Request) ipChange.ipc$dispatch("1680491140", args);
            AppMethodBeat.o(81959);
            return v55Request;
        }
        V55Request v55Request = new V55Request();
        v55Request.setHeader(encodedMessage.getHeader());
        v55Request.setContext(encodedMessage.getParams());
        try {
            byte[] data = encodedMessage.getData();
            // Decompression must happen before parsing, mirroring toMessage, which compresses
            // after writing.
            if (encodedMessage.getHeader().isRequestGzipped()) {
                try {
                    data = GzipCodec.gzipDecompress(data);
                } catch (Exception exception) {
                    // on failure the data is parsed as received
                }
            }
            // The reader is bounded by the full array length, so the whole (possibly decompressed)
            // buffer is parsed as one message.
            WireReader apsWireReader = WireReader.newInstance(data, data.length);
            ApsMessage apsMessage = new ApsMessage();
            v55Request.setProtocol((ApsMessage) apsMessage.readFrom(apsWireReader));
        } catch (Exception exception) {
            // Parse failures leave the protocol unset and mark the request RES_DEC_ERROR.
            v55Request.setState(ResultCode.RES_DEC_ERROR);
        }
        AppMethodBeat.o(81959);
        return v55Request;
    }

    /**
     * Serializes the request's ApsMessage into a byte array and stores it as the data of a new
     * transport message, with header and context copied first. When the header asks for gzip, the
     * serialized bytes are compressed before storing. Any failure inside the try sets
     * RES_ENC_ERROR, and the message is returned without data.
     */
    private static com.autonavi.aps.protocol.aps.request.model.message.ApsMessage toMessage(V55Request v55Request) {
        AppMethodBeat.i(81965);
        if (AndroidInstantRuntime.support($ipChange, "-643746044")) {
            IpChange ipChange = $ipChange;
            Object[] args = new Object[]{v55Request};
            com.autonavi.aps.protocol.aps.request.model.message.ApsMessage encodedMessage = (com.autonavi.aps.protocol.aps.request.model.message.ApsMessage) ipChange.ipc$dispatch("-643746044", args);
            AppMethodBeat.o(81965);
            return encodedMessage;
        }
        com.autonavi.aps.protocol.aps.request.model.message.ApsMessage encodedMessage = new com.autonavi.aps.protocol.aps.request.model.message.ApsMessage();
        encodedMessage.setHeader(v55Request.getHeader());
        // The parameters come from buildContext on the request, not from a stored field.
        encodedMessage.setParams(v55Request.buildContext());
        try {
            ProtobufWireWriter protobufWireWriter = new ProtobufWireWriter();
            // A request whose protocol was never attached, or whose header is null, throws inside
            // the try and ends in RES_ENC_ERROR.
            v55Request.getProtocol().writeTo(protobufWireWriter);
            byte[] data = protobufWireWriter.toByteArray();
            // Compression runs on the finished serialized bytes, so the receiver must decompress
            // before reading, as buildMessage does.
            if (v55Request.getHeader().isRequestGzipped()) {
                try {
                    data = GzipCodec.gzipCompress(data);
                } catch (Exception exception) {
                    // This is thrown inside the outer try block, so if CodecException is an
                    // Exception subtype the outer catch handles it and records RES_ENC_ERROR.
                    CodecException codecException;
                    codecException = new CodecException();
                    AppMethodBeat.o(81965);
                    throw codecException;
                }
            }
            encodedMessage.setData(data);
        } catch (Exception exception) {
            encodedMessage.setStatus(ResultCode.RES_ENC_ERROR);
        }
        AppMethodBeat.o(81965);
        return encodedMessage;
    }

    /**
     * Passes zero for the cid, psc and networkType parameters of fillCell, so in the record those
     * fields are 0 rather than 65535.
     */
    private static void fillLteCell(ApiCellList.LteCell lteCell, ApsMessage.ScanRecord2 scanRecord2) {
        AppMethodBeat.i(81981);
        if (AndroidInstantRuntime.support($ipChange, "936691423")) {
            IpChange ipChange = $ipChange;
            Object[] args = new Object[]{lteCell, scanRecord2};
            ipChange.ipc$dispatch("936691423", args);
            AppMethodBeat.o(81981);
            return;
        }
        V55Codec.fillCell(scanRecord2, lteCell.e(), 0, lteCell.f(), 0, lteCell.c(), lteCell.d(), 0, lteCell.g(), lteCell.h());
        AppMethodBeat.o(81981);
    }

    /**
     * Positionally, lac, cell id, pci, mcc, mnc, signal and cell age fill their namesake
     * parameters, time is 0, and the arfcn is passed in the networkType slot, so it lands in the
     * record's networkType field.
     */
    private static void fillWcdmaCell(ApiCellList.WcdmaCell wcdmaCell, ApsMessage.ScanRecord2 scanRecord2) {
        AppMethodBeat.i(81982);
        if (AndroidInstantRuntime.support($ipChange, "696151294")) {
            IpChange ipChange = $ipChange;
            Object[] args = new Object[]{wcdmaCell, scanRecord2};
            ipChange.ipc$dispatch("696151294", args);
            AppMethodBeat.o(81982);
            return;
        }
        V55Codec.fillCell(scanRecord2, wcdmaCell.getLac(), wcdmaCell.getCellId(), 0, wcdmaCell.getPci(), wcdmaCell.getMcc(), wcdmaCell.getMnc(), wcdmaCell.getArfcn(), wcdmaCell.getSignal(), wcdmaCell.getCellAge());
        AppMethodBeat.o(81982);
    }

    /**
     * Only lac, cid and psc map Integer.MAX_VALUE to 65535. The time, mcc, mnc, networkType, rssi
     * and age values are copied unchanged.
     */
    private static void fillCell(ApsMessage.ScanRecord2 scanRecord2, int lac, int cid, long time, int psc, int mcc, int mnc, int networkType, int rssi, int age) {
        AppMethodBeat.i(81985);
        if (AndroidInstantRuntime.support($ipChange, "-260627097")) {
            IpChange ipChange = $ipChange;
            Object[] args = new Object[]{scanRecord2, lac, cid, time, psc, mcc, mnc, networkType, rssi, age};
            ipChange.ipc$dispatch("-260627097", args);
            AppMethodBeat.o(81985);
            return;
        }
        // Integer.MAX_VALUE marks an unavailable value, which is sent as 65535
        scanRecord2.lac = lac == Integer.MAX_VALUE ? 65535 : lac;
        scanRecord2.cellId = cid == Integer.MAX_VALUE ? 65535 : cid;
        // The long time argument is stored in longCellId; the wrappers here pass 0 for it, except
        // fillLteCell, which passes a value there.
        scanRecord2.longCellId = time;
        scanRecord2.baseStationId = psc == Integer.MAX_VALUE ? 65535 : psc;
        scanRecord2.mcc = mcc;
        scanRecord2.mnc = mnc;
        scanRecord2.networkType = networkType;
        scanRecord2.signal = rssi;
        scanRecord2.source = age;
        AppMethodBeat.o(81985);
    }

    /**
     * Passes zero for time, psc and networkType, so only lac and cid of the three
     * Integer.MAX_VALUE-checked values can come through as 65535.
     */
    private static void fillMainFlagCell(ApiCellList.MainFlagCell mainFlagCell, ApsMessage.ScanRecord2 scanRecord2) {
        AppMethodBeat.i(81986);
        if (AndroidInstantRuntime.support($ipChange, "1177231552")) {
            IpChange ipChange = $ipChange;
            Object[] args = new Object[]{mainFlagCell, scanRecord2};
            ipChange.ipc$dispatch("1177231552", args);
            AppMethodBeat.o(81986);
            return;
        }
        V55Codec.fillCell(scanRecord2, mainFlagCell.e(), mainFlagCell.f(), 0, 0, mainFlagCell.c(), mainFlagCell.d(), 0, mainFlagCell.g(), mainFlagCell.h());
        AppMethodBeat.o(81986);
    }

    /**
     * Passes zero for time, psc and networkType. It is used for the request's GSM main cell and
     * for API list entries of type 1.
     */
    private static void fillGsmCell(GsmCell gsmCell, ApsMessage.ScanRecord2 scanRecord2) {
        AppMethodBeat.i(81988);
        if (AndroidInstantRuntime.support($ipChange, "1539664318")) {
            IpChange ipChange = $ipChange;
            Object[] args = new Object[]{gsmCell, scanRecord2};
            ipChange.ipc$dispatch("1539664318", args);
            AppMethodBeat.o(81988);
            return;
        }
        V55Codec.fillCell(scanRecord2, gsmCell.h(), gsmCell.i(), 0, 0, gsmCell.f(), gsmCell.g(), 0, gsmCell.j(), gsmCell.k());
        AppMethodBeat.o(81988);
    }

    /**
     * Unlike fillCell, this sets no lac, cid, time or psc. Latitude and longitude go into
     * signalInfo with the CDMA ids.
     */
    private static void fillCdmaCell(CdmaCell cdmaCell, ApsMessage.ScanRecord2 scanRecord2) {
        AppMethodBeat.i(81990);
        if (AndroidInstantRuntime.support($ipChange, "1780204447")) {
            IpChange ipChange = $ipChange;
            Object[] args = new Object[]{cdmaCell, scanRecord2};
            ipChange.ipc$dispatch("1780204447", args);
            AppMethodBeat.o(81990);
            return;
        }
        // Age, mcc and signal go directly on the record; the identifiers and coordinates are
        // grouped in a new SignalInfo attached to it.
        scanRecord2.source = cdmaCell.getCellAge();
        ApsMessage.SignalInfo signalInfo = new ApsMessage.SignalInfo();
        signalInfo.noise = cdmaCell.getBid();
        signalInfo.quality = cdmaCell.getNid();
        signalInfo.strength = cdmaCell.getSid();
        signalInfo.errorRate = cdmaCell.getLat();
        signalInfo.signal = cdmaCell.getLon();
        scanRecord2.signalInfo = signalInfo;
        scanRecord2.mcc = cdmaCell.getMcc();
        scanRecord2.signal = cdmaCell.getSignal();
        AppMethodBeat.o(81990);
    }

    /**
     * Holds the one shared V55Codec. The JVM runs the static initializer once, on first access to
     * this class, under class-initialization locking. So concurrent first calls to getInstance
     * still see a single instance, created no earlier than that first call.
     */
    public static final class SingletonHolder {
        private static final V55Codec instance;

        static {
            AppMethodBeat.i(81947);
            // Created during class initialization; if this constructor threw, the holder class
            // would fail to initialize and later accesses would fail too.
            instance = new V55Codec();
            AppMethodBeat.o(81947);
        }

        public static V55Codec getInstance() {
            return instance;
        }
    }

}
