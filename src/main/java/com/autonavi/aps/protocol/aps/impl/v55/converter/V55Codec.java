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
import com.autonavi.aps.protocol.aps.impl.v55.message.ApsWireReader;
import com.autonavi.aps.protocol.aps.impl.v55.message.ProtobufWireWriter;
import com.autonavi.aps.protocol.aps.impl.v55.vo.V55Request;
import com.autonavi.aps.protocol.aps.request.model.base.BaseRequest;
import com.autonavi.aps.protocol.aps.request.model.fields.HistoryLocList;
import com.autonavi.aps.protocol.aps.request.model.fields.bluetooth.BluetoothList;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.ApiCellList;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.CdmaCell;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.GsmCell;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.GsmNbCells;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.HistoryCells;
import com.autonavi.aps.protocol.aps.request.model.fields.context.LocContextList;
import com.autonavi.aps.protocol.aps.request.model.fields.sensor.SensorFeature;
import com.autonavi.aps.protocol.aps.request.model.fields.wifi.CurrentWifi;
import com.autonavi.aps.protocol.aps.request.model.fields.wifi.WifiList;
import com.autonavi.aps.protocol.aps.request.model.payload.ApsRequest;
import com.autonavi.aps.protocol.aps.request.model.message.EncodedMessage;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public final class V55Codec
        extends BaseProtocol {
    private static transient IpChange $ipChange;

    /**
     * When a patch handler supports this id, the call goes through $ipChange; otherwise it returns
     * the holder's instance. As in every method here, each exit path calls AppMethodBeat.o with
     * the same id as the matching AppMethodBeat.i, including paths that throw.
     */
    public static V55Codec getInstance() {
        AppMethodBeat.i(81958);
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
     * Each optional field is written only when its source is non-empty or non-null. Otherwise it
     * keeps the DeviceInfo default, and the remaining fields are copied as returned, null
     * included.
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
        deviceInfo.imei = apsRequest.getModel();
        deviceInfo.imsi = apsRequest.getOs();
        deviceInfo.model = apsRequest.getAppName();
        if (BytesUtil.isNotEmpty(apsRequest.getImeiId())) {
            deviceInfo.manufacturer = apsRequest.getImeiId();
        }
        if (BytesUtil.isNotEmpty(apsRequest.getImsi())) {
            deviceInfo.osVersion = apsRequest.getImsi();
        }
        if (apsRequest.getMacInfo() != null) {
            deviceInfo.appVersion = apsRequest.getMacInfo().toString();
        }
        deviceInfo.channel = apsRequest.getSdkVersion();
        deviceInfo.networkType = apsRequest.getColVersion();
        deviceInfo.carrier = apsRequest.getUtdId();
        deviceInfo.language = apsRequest.getSerialNumber();
        deviceInfo.country = apsRequest.getOaid();
        if (BytesUtil.isNotEmpty(apsRequest.getNetworkOperator())) {
            deviceInfo.timezone = apsRequest.getNetworkOperator();
        }
        deviceInfo.deviceId = apsRequest.getServerIp();
        AppMethodBeat.o(81969);
        return deviceInfo;
    }

    /**
     * Builds the extra section: the key, value and payload bytes, the history cells as scan
     * records, and the two neighbor lists. Each part is skipped when its source is null.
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
            extraInfo.keyData = apsRequest.getContextDetail().toBytes();
        }
        if (apsRequest.getValueDetail() != null) {
            extraInfo.valueData = apsRequest.getValueDetail().toBytes();
        }
        if (apsRequest.getPayload() != null) {
            extraInfo.extraData = apsRequest.getPayload();
        }
        ArrayList<HistoryCells.HistoryCell> historyCells = apsRequest.getCellListInfo();
        if (apsRequest.getCellListInfo() != null) {
            ArrayList<ApsMessage.ScanRecord2> scanRecords = new ArrayList<ApsMessage.ScanRecord2>();
            for (HistoryCells.HistoryCell historyCell : historyCells) {
                // The type byte decides which subclass the cell is cast to, so a cell whose type
                // disagrees with its class throws ClassCastException. A type outside 1 to 5 still
                // adds a record, with every field left at its default.
                ApsMessage.ScanRecord2 scanRecord2 = new ApsMessage.ScanRecord2();
                byte cellType = historyCell.getType();
                if (cellType != 1) {
                    if (cellType != 2) {
                        if (cellType != 3) {
                            if (cellType != 4) {
                                if (cellType == 5) {
                                    HistoryCells.HistoryCellNr historyCellNr = (HistoryCells.HistoryCellNr) historyCell;
                                    scanRecord2.time = historyCellNr.getTime();
                                    scanRecord2.mnc = historyCellNr.getMnc();
                                    scanRecord2.psc = historyCellNr.getPsc();
                                    // Flags pack the cell type, a zero source byte and 1 when
                                    // registered. For example, a registered entry of type 3 packs
                                    // (3, 0, 1).
                                    scanRecord2.flags = BytesUtil.packThreeBytes((byte) 5, (byte) 0, historyCellNr.isRegistered() ? (byte) 1 : 0);
                                }
                            } else {
                                HistoryCells.HistoryCellWcdma historyCellWcdma = (HistoryCells.HistoryCellWcdma) historyCell;
                                scanRecord2.time = historyCellWcdma.getTime();
                                scanRecord2.mnc = historyCellWcdma.getMnc();
                                scanRecord2.psc = historyCellWcdma.getPsc();
                                scanRecord2.flags = BytesUtil.packThreeBytes((byte) 4, (byte) 0, historyCellWcdma.isRegistered() ? (byte) 1 : 0);
                            }
                        } else {
                            HistoryCells.HistoryCellLte historyCellLte = (HistoryCells.HistoryCellLte) historyCell;
                            scanRecord2.time = historyCellLte.getTime();
                            scanRecord2.mnc = historyCellLte.getMnc();
                            scanRecord2.psc = historyCellLte.getPsc();
                            scanRecord2.flags = BytesUtil.packThreeBytes((byte) 3, (byte) 0, historyCellLte.isRegistered() ? (byte) 1 : 0);
                        }
                    } else {
                        // This branch sets no time or psc. Its sid, nid and bid travel in
                        // signalInfo instead.
                        HistoryCells.HistoryCellCdma historyCellCdma = (HistoryCells.HistoryCellCdma) historyCell;
                        scanRecord2.mnc = historyCellCdma.getMnc();
                        scanRecord2.flags = BytesUtil.packThreeBytes((byte) 2, (byte) 0, historyCellCdma.isRegistered() ? (byte) 1 : 0);
                        ApsMessage.SignalInfo signalInfo = new ApsMessage.SignalInfo();
                        signalInfo.sid = historyCellCdma.getSid();
                        signalInfo.nid = historyCellCdma.getNid();
                        signalInfo.bid = historyCellCdma.getBid();
                        scanRecord2.signalInfo = signalInfo;
                    }
                } else {
                    HistoryCells.HistoryCellGsm historyCellGsm = (HistoryCells.HistoryCellGsm) historyCell;
                    scanRecord2.time = historyCellGsm.getTime();
                    scanRecord2.mnc = historyCellGsm.getMnc();
                    scanRecord2.psc = historyCellGsm.getPsc();
                    scanRecord2.flags = BytesUtil.packThreeBytes((byte) 1, (byte) 0, historyCellGsm.isRegistered() ? (byte) 1 : 0);
                }
                scanRecords.add(scanRecord2);
            }
            extraInfo.scanRecords = scanRecords;
        }
        ArrayList<LocContextList.LocContext> contexts = apsRequest.getContextList();
        // A null or empty list leaves neighbors unset rather than set to an empty list. The
        // history locations below follow the same rule.
        if (contexts != null && contexts.size() > 0) {
            ArrayList<ApsMessage.NeighborInfo> neighbors = new ArrayList<ApsMessage.NeighborInfo>();
            for (LocContextList.LocContext context : contexts) {
                ApsMessage.NeighborInfo neighborInfo = new ApsMessage.NeighborInfo();
                // Fixed point with six decimals: 1.5 becomes 1500000. Math.round returns a long,
                // so a product outside the int range wraps on the cast instead of clamping.
                neighborInfo.cellId = (int) Math.round(context.getCellId() * 1000000.0);
                // Scaled by 1,200,000: 0.5 becomes 600000. The same int cast applies.
                neighborInfo.signalStrength = (int) Math.round(context.getSignalStrength() * 1200000.0);
                neighborInfo.lac = context.getLac();
                // byteValue keeps only the low 8 bits of the value. A null mcc info or value
                // throws here.
                neighborInfo.mcc = context.getMccInfo().getValue().byteValue();
                neighborInfo.mnc = context.getMnc();
                neighbors.add(neighborInfo);
            }
            extraInfo.neighbors = neighbors;
        }
        ArrayList<HistoryLocList.HisLocCtx> historyLocs = apsRequest.getHistoryLocList();
        if (historyLocs != null && historyLocs.size() > 0) {
            ArrayList<ApsMessage.NeighborInfo> wifiNeighbors = new ArrayList<ApsMessage.NeighborInfo>();
            for (HistoryLocList.HisLocCtx hisLocCtx : historyLocs) {
                ApsMessage.NeighborInfo neighborInfo = new ApsMessage.NeighborInfo();
                neighborInfo.cellId = hisLocCtx.getCellId();
                neighborInfo.signalStrength = hisLocCtx.getSignalStrength();
                neighborInfo.lac = hisLocCtx.getLac();
                neighborInfo.mcc = HistoryLocList.HisLocCtx.encode(hisLocCtx.getMccType());
                neighborInfo.mnc = hisLocCtx.getMnc();
                wifiNeighbors.add(neighborInfo);
            }
            extraInfo.wifiNeighbors = wifiNeighbors;
        }
        AppMethodBeat.o(81975);
        return extraInfo;
    }

    /**
     * Without a sensor feature all time fields keep their defaults. The returned TimeInfo itself
     * is never null.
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
        SensorFeature sensorFeature = apsRequest.getSensorFeature();
        if (sensorFeature != null) {
            timeInfo.year = sensorFeature.getYear();
            timeInfo.month = sensorFeature.getMonth();
            timeInfo.day = sensorFeature.getDay();
            timeInfo.hour = sensorFeature.getHour();
        }
        AppMethodBeat.o(81976);
        return timeInfo;
    }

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
        // bit in flags and no age. List entries carry an age and always have zero flags.
        ArrayList<ApsMessage.CellRecord> cellRecords = new ArrayList<ApsMessage.CellRecord>();
        CurrentWifi currentWifi = apsRequest.getCurrentWifi();
        if (currentWifi != null) {
            ApsMessage.CellRecord cellRecord = new ApsMessage.CellRecord();
            cellRecord.cellKey = BytesUtil.parseHex(currentWifi.getMac().getValue());
            cellRecord.cellType = currentWifi.getCellType();
            String cellName = currentWifi.getCellName();
            if (BytesUtil.isNotEmpty(cellName)) {
                cellRecord.cellName = cellName;
            }
            cellRecord.signal = currentWifi.getSignal();
            // packByte takes 1 for connected and 0 otherwise.
            cellRecord.flags = BytesUtil.packByte(currentWifi.isConnected() ? (byte) 1 : 0);
            cellRecords.add(cellRecord);
        }
        ArrayList<WifiList.WifiEntry> wifiEntries = apsRequest.getWifiList();
        if (wifiEntries != null && wifiEntries.size() > 0) {
            for (WifiList.WifiEntry wifiEntry : wifiEntries) {
                ApsMessage.CellRecord cellRecord = new ApsMessage.CellRecord();
                cellRecord.cellKey = BytesUtil.parseHex(wifiEntry.getMac().getValue());
                cellRecord.cellType = wifiEntry.getCellType();
                String cellName = wifiEntry.getCellName();
                if (BytesUtil.isNotEmpty(cellName)) {
                    cellRecord.cellName = cellName;
                }
                cellRecord.signal = wifiEntry.getSignal();
                cellRecord.age = wifiEntry.getAge();
                cellRecord.flags = 0;
                cellRecords.add(cellRecord);
            }
        }
        AppMethodBeat.o(81978);
        return cellRecords;
    }

    /**
     * Record order is fixed: CDMA serving cell, GSM serving cell, neighbor cells, then the API
     * cell list. The middle flag byte separates the API cells (1) from the others (0). Serving
     * cells pack (type, 0, 1), neighbors (1, 0, 0) and API cells (type, 1, registered).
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
            // The CDMA serving cell always packs 1 as the last byte and 0 as the source byte.
            scanRecord2.flags = BytesUtil.packThreeBytes(cdmaCell.getType(), (byte) 0, (byte) 1);
            scanRecords.add(scanRecord2);
        }
        GsmCell gsmCell = apsRequest.getCellInfo();
        if (gsmCell != null) {
            ApsMessage.ScanRecord2 scanRecord2 = new ApsMessage.ScanRecord2();
            V55Codec.fillGsmCell(gsmCell, scanRecord2);
            scanRecord2.flags = BytesUtil.packThreeBytes(gsmCell.getType(), (byte) 0, (byte) 1);
            scanRecords.add(scanRecord2);
        }
        ArrayList<GsmNbCells.GsmNbCell> gsmNbCells = apsRequest.getCellFilter();
        if (gsmNbCells != null && gsmNbCells.size() > 0) {
            for (GsmNbCells.GsmNbCell gsmNbCell : gsmNbCells) {
                ApsMessage.ScanRecord2 scanRecord2 = new ApsMessage.ScanRecord2();
                scanRecord2.time = gsmNbCell.getCellId();
                scanRecord2.psc = gsmNbCell.getLac();
                scanRecord2.mcc = gsmNbCell.getSignal();
                scanRecord2.mnc = gsmNbCell.getCellAge();
                // Neighbor cells always pack type 1, source 0 and not registered.
                scanRecord2.flags = BytesUtil.packThreeBytes((byte) 1, (byte) 0, (byte) 0);
                scanRecords.add(scanRecord2);
            }
        }
        ArrayList<ApiCellList.CellStatus> cellStatuses = apsRequest.getGpsInfo();
        if (cellStatuses != null && cellStatuses.size() > 0) {
            for (ApiCellList.CellStatus cellStatus : cellStatuses) {
                ApsMessage.ScanRecord2 scanRecord2 = new ApsMessage.ScanRecord2();
                if (1 == cellStatus.getType()) {
                    ApiCellList.GsmCell apiGsmCell = (ApiCellList.GsmCell) cellStatus;
                    V55Codec.fillGsmCell(apiGsmCell, scanRecord2);
                    // fillGsmCell writes zero for networkType, rssi and ta, so these three must be
                    // set after it to keep the cell's own values.
                    scanRecord2.networkType = apiGsmCell.getNetworkType();
                    scanRecord2.rssi = apiGsmCell.getRssi();
                    scanRecord2.ta = apiGsmCell.getTa();
                } else if (2 == cellStatus.getType()) {
                    V55Codec.fillCdmaCell((ApiCellList.MainCdmaCell) cellStatus, scanRecord2);
                } else if (3 == cellStatus.getType()) {
                    V55Codec.fillMainFlagCell((ApiCellList.MainFlagCell) cellStatus, scanRecord2);
                } else if (4 == cellStatus.getType()) {
                    V55Codec.fillWcdmaCell((ApiCellList.WcdmaCell) cellStatus, scanRecord2);
                } else if (5 == cellStatus.getType()) {
                    ApiCellList.LteCell lteCell = (ApiCellList.LteCell) cellStatus;
                    V55Codec.fillLteCell(lteCell, scanRecord2);
                }
                // For a type outside 1 to 5, no fill method runs and the record is added with only
                // these flags set.
                scanRecord2.flags = cellStatus.isRegistered() ?
                        (int) BytesUtil.packThreeBytes(cellStatus.getType(), (byte) 1, (byte) 1) : (int) BytesUtil.packThreeBytes(cellStatus.getType(), (byte) 1, (byte) 0);
                scanRecords.add(scanRecord2);
            }
        }
        AppMethodBeat.o(81980);
        return scanRecords;
    }

    private static List<ApsMessage.WifiRecord> buildBluetoothList(ApsRequest apsRequest) throws UnsupportedEncodingException {
        AppMethodBeat.i(81994);
        if (AndroidInstantRuntime.support($ipChange, "1138415935")) {
            IpChange ipChange = $ipChange;
            Object[] args = new Object[]{apsRequest};
            List list = (List) ipChange.ipc$dispatch("1138415935", args);
            AppMethodBeat.o(81994);
            return list;
        }
        // The method always returns a list, empty when there are no entries, so createRequest
        // never stores null here.
        ArrayList<BluetoothList.BluetoothEntry> bluetoothEntries = apsRequest.getBluetoothList();
        ArrayList<ApsMessage.WifiRecord> wifiRecords = new ArrayList<ApsMessage.WifiRecord>();
        if (bluetoothEntries != null && bluetoothEntries.size() > 0) {
            for (BluetoothList.BluetoothEntry bluetoothEntry : bluetoothEntries) {
                ApsMessage.WifiRecord wifiRecord = new ApsMessage.WifiRecord();
                wifiRecord.bssid = BytesUtil.parseHex(bluetoothEntry.getBssid().toString());
                if (BytesUtil.isNotEmpty(bluetoothEntry.getSsid())) {
                    // UTF-8 is a charset every Java platform must support, so the declared
                    // UnsupportedEncodingException is not expected in practice.
                    wifiRecord.ssid = bluetoothEntry.getSsid().getBytes("UTF-8");
                }
                wifiRecord.rssi = bluetoothEntry.getRssi();
                wifiRecord.frequency = bluetoothEntry.getFrequency();
                wifiRecord.capability = bluetoothEntry.getCapability();
                wifiRecord.age = bluetoothEntry.getAge();
                wifiRecord.channel = bluetoothEntry.getChannel();
                if (BytesUtil.isNotEmpty(bluetoothEntry.getName())) {
                    wifiRecord.name = bluetoothEntry.getName();
                }
                wifiRecord.type = bluetoothEntry.getType();
                wifiRecord.level = bluetoothEntry.getLevel();
                wifiRecord.quality = bluetoothEntry.getQuality();
                wifiRecord.flags = bluetoothEntry.getFlags();
                wifiRecords.add(wifiRecord);
            }
        }
        AppMethodBeat.o(81994);
        return wifiRecords;
    }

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
        // Version, request type and status are dereferenced without a null check. A null one
        // throws, and createRequest reports REQ_ENC_ERROR.
        systemInfo.version = apsRequest.getVersion().getValue();
        systemInfo.type = apsRequest.getRequestType().getValue();
        systemInfo.status = apsRequest.getStatus().getValue();
        systemInfo.model = apsRequest.getLicense();
        systemInfo.osName = apsRequest.getKey();
        systemInfo.osVersion = apsRequest.getSource();
        systemInfo.extra = apsRequest.getAdiu();
        // The same six-decimal fixed point as the neighbor cell ids: 2.25 becomes 2250000.
        // Products beyond the int range wrap on the cast.
        systemInfo.endTime = (int) Math.round(apsRequest.getEndTime() * 1000000.0);
        systemInfo.startTime = (int) Math.round(apsRequest.getStartTime() * 1000000.0);
        systemInfo.sdkVersion = apsRequest.getSystemSdkVersion();
        systemInfo.appId = apsRequest.getAppId();
        systemInfo.pid = apsRequest.getPid();
        systemInfo.uid = apsRequest.getUid();
        if (apsRequest.getConfig() != null) {
            systemInfo.flags = apsRequest.getConfig().getFlags();
        }
        if (BytesUtil.isNotEmpty(apsRequest.getExtraKey())) {
            systemInfo.key = apsRequest.getExtraKey();
        }
        AppMethodBeat.o(81997);
        return systemInfo;
    }

    @Override
    public final ApsRequestParams encode(ApsResponseBase apsResponseBase) {
        AppMethodBeat.i(82001);
        // The cast throws ClassCastException for any other subtype, and nothing here catches it.
        V55Request v55Request = (V55Request) apsResponseBase;
        EncodedMessage encodedMessage = V55Codec.toMessage(v55Request);
        AppMethodBeat.o(82001);
        return encodedMessage;
    }

    /**
     * Builds a request from the flat ApsRequest by running each section builder in turn. It always
     * returns a request; failure is reported only through its status.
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
            v55Request.setHeader(apsRequest.getHeader());
            v55Request.setContext(apsRequest.getContext());
            ApsMessage apsMessage = new ApsMessage();
            apsMessage.systemInfo = V55Codec.buildLocationInfo(apsRequest);
            List<ApsMessage.ScanRecord2> scanRecords = V55Codec.buildCellList(apsRequest);
            // The cell and wifi builders always return a non-null list, so addAll here never
            // receives null.
            apsMessage.scanRecords.addAll(scanRecords);
            List<ApsMessage.CellRecord> cellRecords = V55Codec.buildWifiList(apsRequest);
            apsMessage.cellRecords.addAll(cellRecords);
            apsMessage.wifiRecords = V55Codec.buildBluetoothList(apsRequest);
            apsMessage.extraInfo = V55Codec.buildCellInfo(apsRequest);
            apsMessage.timeInfo = V55Codec.buildAddressInfo(apsRequest);
            apsMessage.deviceInfo = V55Codec.buildBaseInfo(apsRequest);
            // rawData stays unset for both a null and a zero-length array.
            if (apsRequest.getRawData() != null && apsRequest.getRawData().length != 0) {
                apsMessage.rawData = apsRequest.getRawData();
            }
            v55Request.setProtocol(apsMessage);
        } catch (Exception exception) {
            v55Request.setStatus(ResultCode.REQ_ENC_ERROR);
        }
        AppMethodBeat.o(81968);
        return v55Request;
    }

    @Override
    public final ApsResponseBase decode(ApsRequestParams apsRequestParams) {
        AppMethodBeat.i(82003);
        // The cast throws ClassCastException for any other subtype, and nothing here catches it.
        EncodedMessage encodedMessage = (EncodedMessage) apsRequestParams;
        V55Request v55Request = V55Codec.buildMessage(encodedMessage);
        AppMethodBeat.o(82003);
        return v55Request;
    }

    @Override
    public final BaseRequest buildRequest(ApsRequest apsRequest) {
        AppMethodBeat.i(82000);
        V55Request v55Request = V55Codec.createRequest(apsRequest);
        AppMethodBeat.o(82000);
        return v55Request;
    }

    /**
     * Decodes the received bytes, gunzipping first when the header says compressed. It always
     * returns a request, and decode failures are reported through RES_DEC_ERROR.
     */
    private static V55Request buildMessage(EncodedMessage encodedMessage) {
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
            // Header and params are set before this block so that they survive a decode failure. A
            // null header or null data throws inside the try and ends as RES_DEC_ERROR.
            if (encodedMessage.getHeader().isCompressed()) {
                try {
                    // A failed decompression is swallowed and the bytes are parsed as received. If
                    // they do not form a valid message, the read below throws and the status
                    // becomes RES_DEC_ERROR.
                    data = GzipCodec.gzipDecompress(data);
                } catch (Exception exception) {
                    // on failure the data is parsed as received
                }
            }
            ApsWireReader apsWireReader = ApsWireReader.newInstance(data, data.length);
            ApsMessage apsMessage = new ApsMessage();
            v55Request.setProtocol((ApsMessage) apsMessage.readFrom(apsWireReader));
        } catch (Exception exception) {
            v55Request.setStatus(ResultCode.RES_DEC_ERROR);
        }
        AppMethodBeat.o(81959);
        return v55Request;
    }

    /**
     * Serializes the protocol message and gzips it when the header says compressed. It always
     * returns a message, with data set only when every step succeeded.
     */
    private static EncodedMessage toMessage(V55Request v55Request) {
        AppMethodBeat.i(81965);
        if (AndroidInstantRuntime.support($ipChange, "-643746044")) {
            IpChange ipChange = $ipChange;
            Object[] args = new Object[]{v55Request};
            EncodedMessage encodedMessage = (EncodedMessage) ipChange.ipc$dispatch("-643746044", args);
            AppMethodBeat.o(81965);
            return encodedMessage;
        }
        EncodedMessage encodedMessage = new EncodedMessage();
        encodedMessage.setHeader(v55Request.getHeader());
        encodedMessage.setParams(v55Request.getContext());
        try {
            ProtobufWireWriter protobufWireWriter = new ProtobufWireWriter();
            v55Request.getProtocol().writeTo(protobufWireWriter);
            byte[] data = protobufWireWriter.toByteArray();
            // Compression follows the header flag, so the decoder's gunzip step sees the same
            // setting.
            if (v55Request.getHeader().isCompressed()) {
                try {
                    data = GzipCodec.gzipCompress(data);
                } catch (Exception exception) {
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

    private static void fillLteCell(ApiCellList.LteCell lteCell, ApsMessage.ScanRecord2 scanRecord2) {
        AppMethodBeat.i(81981);
        if (AndroidInstantRuntime.support($ipChange, "936691423")) {
            IpChange ipChange = $ipChange;
            Object[] args = new Object[]{lteCell, scanRecord2};
            ipChange.ipc$dispatch("936691423", args);
            AppMethodBeat.o(81981);
            return;
        }
        V55Codec.fillCell(scanRecord2, lteCell.getLac(), lteCell.getCid(), lteCell.getTime(), lteCell.getPsc(), lteCell.getMcc(), lteCell.getMnc(), lteCell.getNetworkType(), lteCell.getRssi(), lteCell.getTa());
        AppMethodBeat.o(81981);
    }

    private static void fillWcdmaCell(ApiCellList.WcdmaCell wcdmaCell, ApsMessage.ScanRecord2 scanRecord2) {
        AppMethodBeat.i(81982);
        if (AndroidInstantRuntime.support($ipChange, "696151294")) {
            IpChange ipChange = $ipChange;
            Object[] args = new Object[]{wcdmaCell, scanRecord2};
            ipChange.ipc$dispatch("696151294", args);
            AppMethodBeat.o(81982);
            return;
        }
        V55Codec.fillCell(scanRecord2, wcdmaCell.getLac(), wcdmaCell.getCid(), wcdmaCell.getTime(), wcdmaCell.getPsc(), wcdmaCell.getMcc(), wcdmaCell.getMnc(), wcdmaCell.getNetworkType(), wcdmaCell.getRssi(), wcdmaCell.getTa());
        AppMethodBeat.o(81982);
    }

    /**
     * Only lac, cid and psc map Integer.MAX_VALUE to 65535. The time, mcc, mnc, networkType, rssi
     * and ta values are copied unchanged.
     */
    private static void fillCell(ApsMessage.ScanRecord2 scanRecord2, int lac, int cid, long time, int psc, byte mcc, int mnc, int networkType, int rssi, int ta) {
        AppMethodBeat.i(81985);
        if (AndroidInstantRuntime.support($ipChange, "-260627097")) {
            IpChange ipChange = $ipChange;
            Object[] args = new Object[]{scanRecord2, lac, cid, time, psc, mcc, mnc, networkType, rssi, ta};
            ipChange.ipc$dispatch("-260627097", args);
            AppMethodBeat.o(81985);
            return;
        }
        // Integer.MAX_VALUE marks an unavailable value, which is sent as 65535
        scanRecord2.lac = lac == Integer.MAX_VALUE ? 65535 : lac;
        scanRecord2.cid = cid == Integer.MAX_VALUE ? 65535 : cid;
        scanRecord2.time = time;
        scanRecord2.psc = psc == Integer.MAX_VALUE ? 65535 : psc;
        scanRecord2.mcc = mcc;
        scanRecord2.mnc = mnc;
        scanRecord2.networkType = networkType;
        scanRecord2.rssi = rssi;
        scanRecord2.ta = ta;
        AppMethodBeat.o(81985);
    }

    private static void fillMainFlagCell(ApiCellList.MainFlagCell mainFlagCell, ApsMessage.ScanRecord2 scanRecord2) {
        AppMethodBeat.i(81986);
        if (AndroidInstantRuntime.support($ipChange, "1177231552")) {
            IpChange ipChange = $ipChange;
            Object[] args = new Object[]{mainFlagCell, scanRecord2};
            ipChange.ipc$dispatch("1177231552", args);
            AppMethodBeat.o(81986);
            return;
        }
        V55Codec.fillCell(scanRecord2, mainFlagCell.getLac(), mainFlagCell.getCid(), mainFlagCell.getTime(), mainFlagCell.getPsc(), mainFlagCell.getMcc(), mainFlagCell.getMnc(), mainFlagCell.getNetworkType(), mainFlagCell.getRssi(), mainFlagCell.getTa());
        AppMethodBeat.o(81986);
    }

    private static void fillGsmCell(GsmCell gsmCell, ApsMessage.ScanRecord2 scanRecord2) {
        AppMethodBeat.i(81988);
        if (AndroidInstantRuntime.support($ipChange, "1539664318")) {
            IpChange ipChange = $ipChange;
            Object[] args = new Object[]{gsmCell, scanRecord2};
            ipChange.ipc$dispatch("1539664318", args);
            AppMethodBeat.o(81988);
            return;
        }
        V55Codec.fillCell(scanRecord2, gsmCell.getLac(), gsmCell.getCid(), gsmCell.getTime(), gsmCell.getPsc(), gsmCell.getMcc(), gsmCell.getMnc(), 0, 0, 0);
        AppMethodBeat.o(81988);
    }

    /**
     * Unlike fillCell, this copies lac without the Integer.MAX_VALUE mapping and sets no cid, time
     * or psc. Latitude and longitude go into signalInfo with the CDMA ids.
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
        scanRecord2.lac = cdmaCell.getLac();
        ApsMessage.SignalInfo signalInfo = new ApsMessage.SignalInfo();
        signalInfo.bid = cdmaCell.getBid();
        signalInfo.nid = cdmaCell.getNid();
        signalInfo.sid = cdmaCell.getSid();
        signalInfo.latitude = cdmaCell.getLatitude();
        signalInfo.longitude = cdmaCell.getLongitude();
        scanRecord2.signalInfo = signalInfo;
        scanRecord2.mcc = cdmaCell.getMcc();
        scanRecord2.mnc = cdmaCell.getMnc();
        AppMethodBeat.o(81990);
    }

    /**
     * The instance is created when this holder class is initialized, on its first use by
     * getInstance. JVM class initialization runs once even when several threads call at the same
     * time.
     */
    public static final class SingletonHolder {
        private static final V55Codec instance;

        static {
            AppMethodBeat.i(81947);
            instance = new V55Codec();
            AppMethodBeat.o(81947);
        }

        public static V55Codec getInstance() {
            return instance;
        }
    }

}
