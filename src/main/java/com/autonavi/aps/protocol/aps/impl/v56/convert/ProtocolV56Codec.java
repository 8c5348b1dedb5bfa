/*
 * Converts location requests between three forms: the ApsRequest model, a V56Request that wraps an
 * ApsMessage body, and the transport message that carries a header, params and a byte array.
 * buildRequest copies each group of request data into its matching ApsMessage part: base fields,
 * cells, Wi-Fi, Bluetooth, history and context points, sensor features and device details. encode
 * writes that body with ProtoWriter and gzips the bytes when the header's gzip flag is set. decode
 * reverses this with gunzip and WireReader. The three private conversion helpers catch exceptions
 * and record a ResultCode on the object they return rather than throwing, so callers must check
 * that state before using the body.
 */
package com.autonavi.aps.protocol.aps.impl.v56.convert;

import com.autonavi.aps.protocol.aps.common.response.ApsResponseBase;
import com.autonavi.aps.protocol.aps.common.response.ApsRequestParams;
import com.autonavi.aps.protocol.aps.common.response.BaseProtocol;
import com.autonavi.aps.protocol.aps.common.codec2.BytesUtil;
import com.autonavi.aps.protocol.aps.common.codec2.GzipCodec;
import com.autonavi.aps.protocol.aps.common.constant.ApsConstants;
import com.autonavi.aps.protocol.aps.common.enums.ResultCode;
import com.autonavi.aps.protocol.aps.impl.v56.encoder.ApsMessage;
import com.autonavi.aps.protocol.aps.impl.v56.encoder.WireReader;
import com.autonavi.aps.protocol.aps.impl.v56.encoder.ProtoWriter;
import com.autonavi.aps.protocol.aps.impl.v56.encoder.ApsMessage.DeviceInfo;
import com.autonavi.aps.protocol.aps.impl.v56.encoder.ApsMessage.WifiBundle;
import com.autonavi.aps.protocol.aps.impl.v56.encoder.ApsMessage.ApsCell;
import com.autonavi.aps.protocol.aps.impl.v56.encoder.ApsMessage.SignalInfo;
import com.autonavi.aps.protocol.aps.impl.v56.encoder.ApsMessage.ApInfo;
import com.autonavi.aps.protocol.aps.impl.v56.encoder.ApsMessage.LocationInfo;
import com.autonavi.aps.protocol.aps.impl.v56.encoder.ApsMessage.NeighborCell;
import com.autonavi.aps.protocol.aps.impl.v56.encoder.ApsMessage.CellRecord;
import com.autonavi.aps.protocol.aps.impl.v56.encoder.ApsMessage.BaseInfo;
import com.autonavi.aps.protocol.aps.impl.v56.vo.V56Request;
import com.autonavi.aps.protocol.aps.request.model.payload.ApsRequest;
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

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 请求模型、V56 消息体与传输消息之间的编解码器<br/>
 */
public final class ProtocolV56Codec extends BaseProtocol {
    /**
     * Returns the single codec held by InstanceHolder. The holder class is initialised on first
     * use, so the instance is created lazily, and JVM class initialisation guarantees it is
     * created exactly once.
     */
    public static ProtocolV56Codec getInstance() {
        return InstanceHolder.getInstance();
    }

    public static final class InstanceHolder {
        public static ProtocolV56Codec getInstance() {
            return INSTANCE;
        }

        /**
         * Created when InstanceHolder is first loaded, not when ProtocolV56Codec itself is loaded.
         */
        private static final ProtocolV56Codec INSTANCE = new ProtocolV56Codec();
    }

    @Override
    public final ApsRequestParams encode(ApsResponseBase message) {
        // The cast is outside encodeMessage's try block, so an argument that is not a V56Request
        // throws ClassCastException to the caller instead of producing an RES_ENC_ERROR state.
        return encodeMessage((V56Request) message);
    }

    @Override
    public final com.autonavi.aps.protocol.aps.request.model.base.BaseRequest buildRequest(ApsRequest input) {
        // Any failure while mapping the fields comes back as a V56Request with REQ_ENC_ERROR set
        // and no body, not as an exception.
        return createRequest(input);
    }

    /**
     * The header and params are copied before any parsing, so even a failed decode returns them
     * next to the error state.
     */
    private static V56Request decodeMessage(com.autonavi.aps.protocol.aps.request.model.message.ApsMessage source) {
        final V56Request target = new V56Request();
        target.setHeader(source.getHeader());
        target.setContext(source.getParams());
        try {
            byte[] data = source.getData();
            // The header's gzip flag decides whether the payload is inflated first. When inflating
            // fails, the bytes still pass to the parser unchanged.
            if (source.getHeader().isRequestGzipped()) {
                try {
                    data = GzipCodec.gzipDecompress(data);
                } catch (Exception ignore) {
                    // 解压失败时按原始数据解析
                }
            }
            // The reader is given the whole array length. A null payload throws here, and that is
            // caught below like any other parse failure.
            final WireReader reader = WireReader.newInstance(data, data.length);
            target.setBody((ApsMessage) new ApsMessage().mergeFrom(reader));
        } catch (Exception e) {
            // The body stays unset, so callers must check the state before reading it.
            target.setState(ResultCode.RES_DEC_ERROR);
        }

        return target;
    }

    @Override
    public final ApsResponseBase decode(ApsRequestParams from) {
        // As in encode, a wrong argument type fails at the cast before decodeMessage can turn it
        // into RES_DEC_ERROR.
        return decodeMessage((com.autonavi.aps.protocol.aps.request.model.message.ApsMessage) from);
    }

    /**
     * Mirrors decodeMessage: the header and built context are set first, then the body is
     * serialised. When the gzip flag is set, the serialised bytes are compressed.
     */
    private static com.autonavi.aps.protocol.aps.request.model.message.ApsMessage encodeMessage(final V56Request source) {
        final com.autonavi.aps.protocol.aps.request.model.message.ApsMessage target = new com.autonavi.aps.protocol.aps.request.model.message.ApsMessage();
        target.setHeader(source.getHeader());
        target.setParams(source.buildContext());
        try {
            final ProtoWriter writer = new ProtoWriter();
            // A null body throws here, which the outer catch turns into RES_ENC_ERROR with no data
            // set.
            source.getBody().writeTo(writer);
            byte[] data = writer.toByteArray();
            if (source.getHeader().isRequestGzipped()) {
                try {
                    data = GzipCodec.gzipCompress(data);
                } catch (Exception e) {
                    // Unlike decoding, which falls back to the raw bytes, a compression failure is
                    // rethrown. The outer catch then marks RES_ENC_ERROR and data is left unset,
                    // so uncompressed bytes are never sent under a gzip header.
                    throw new ApsConstants.CodecException();
                }
            }
            target.setData(data);
        } catch (Exception e) {
            target.setStatus(ResultCode.RES_ENC_ERROR);
        }
        return target;
    }

    /**
     * Fills the header and context, then builds the body part by part. One exception from any
     * builder, including the UnsupportedEncodingException from the Bluetooth names, drops the
     * whole body and sets REQ_ENC_ERROR.
     */
    private static V56Request createRequest(final ApsRequest request) {
        V56Request target = new V56Request();
        try {
            target.setHeader(request.getRequestHeader());
            target.setContext(request.getRequestInfo());

            ApsMessage apsMessage = new ApsMessage();
            apsMessage.baseInfo = buildLocationInfo(request);

            List<ApsCell> cells = buildCellList(request);
            apsMessage.cells.addAll(cells);

            List<NeighborCell> neighborCells = buildWifiList(request);
            apsMessage.neighbors.addAll(neighborCells);

            apsMessage.records = buildBluetoothList(request);
            apsMessage.wifiBundle = buildCellInfo(request);
            apsMessage.cellInfo = buildPositionInfo(request);
            apsMessage.deviceInfo = buildBaseInfo(request);

            // rawData is attached only for a non-null, non-empty array; an empty array leaves the
            // field at its default.
            if (request.getCompressedBytes() != null && request.getCompressedBytes().length != 0)
                apsMessage.rawData = request.getCompressedBytes();
            target.setBody(apsMessage);

        } catch (Exception e) {
            target.setState(ResultCode.REQ_ENC_ERROR);
        }
        return target;
    }

    /**
     * Copies the request's enum codes, identifiers and network ids into BaseInfo. A null enum
     * getter throws and fails the whole request.
     */
    private static BaseInfo buildLocationInfo(final ApsRequest context) {
        final BaseInfo baseInfo = new BaseInfo();
        baseInfo.version = context.getNetworkType().getCode();
        baseInfo.sequence = context.getLocationType().getCode();
        baseInfo.flags = context.getPositionType().getCode();
        baseInfo.imsi = context.getLicense();
        baseInfo.appKey = context.getKey();
        baseInfo.sdkVersion = context.getSource();
        baseInfo.packageName = context.getAdiu();
        // Coordinates become integer micro-degrees, e.g. longitude 116.397128 →
        // Math.round(116397128.0) → 116397128, placed in utc, with latitude placed in time. A
        // value of ±180 becomes ±180000000, which still fits in an int.
        baseInfo.utc = (int) Math.round(context.getLongitude() * 1E6);
        baseInfo.time = (int) Math.round(context.getLatitude() * 1E6);
        baseInfo.mcc = context.getMcc();
        baseInfo.mnc = context.getMnc();
        baseInfo.lac = context.getSid();
        baseInfo.cid = context.getNid();

        // source and imei are optional: they are set only when sensor info exists or the device
        // type is non-empty, otherwise they keep their defaults.
        if (context.getSensorInfo() != null)
            baseInfo.source = context.getSensorInfo().getBits();
        if (BytesUtil.isNotEmpty(context.getDeviceType()))
            baseInfo.imei = context.getDeviceType();
        return baseInfo;
    }

    /**
     * Each Bluetooth device becomes one CellRecord, in list order. A null or empty device list
     * gives an empty list, not null, so the assignment in createRequest never stores null.
     */
    private static List<CellRecord> buildBluetoothList(final ApsRequest context) throws UnsupportedEncodingException {
        final ArrayList<BluetoothInfo.BluetoothDevice> list = context.getBluetoothInfo();
        final List<CellRecord> nodes = new ArrayList<CellRecord>();
        if (list != null && list.size() > 0) {
            for (final BluetoothInfo.BluetoothDevice node : list) {
                final CellRecord cellRecord = new CellRecord();
                // The MAC's string form is parsed as hex into cellId.
                cellRecord.cellId = BytesUtil.parseHex(node.getMac().toString());
                if (BytesUtil.isNotEmpty(node.getName()))
                    cellRecord.ident = node.getName().getBytes("UTF-8");
                cellRecord.lac = node.getRssi();
                cellRecord.mnc = node.getTxPower();
                cellRecord.mcc = node.getMajor();
                cellRecord.signal = node.getMinor();
                cellRecord.asu = node.getDeviceClass();
                if (BytesUtil.isNotEmpty(node.getUuid()))
                    cellRecord.operator = node.getUuid();
                cellRecord.timestamp = node.getBondState();
                cellRecord.networkType = node.getScanTime();
                cellRecord.rat = node.getManufacturerId();
                cellRecord.bandwidth = node.getAdvertiseFlags();
                nodes.add(cellRecord);
            }
        }
        return nodes;
    }

    /**
     * The current Wi-Fi, when present, is placed first, followed by every filtered scan entry in
     * order. Both kinds are stored as NeighborCell with the MAC parsed from hex into cellId.
     */
    private static List<NeighborCell> buildWifiList(final ApsRequest context) {
        final List<NeighborCell> nodes = new ArrayList<NeighborCell>();
        final WifiInfo selfInfo = context.getWifiInfo();
        if (selfInfo != null) {
            NeighborCell source = new NeighborCell();
            source.cellId = BytesUtil.parseHex(selfInfo.getMac().getValue());
            source.rssi = selfInfo.getSignal();
            String n = selfInfo.getSsid();
            if (BytesUtil.isNotEmpty(n))
                source.psc = n;
            source.asu = selfInfo.getChannel();
            // lac packs the connected flag (1 or 0) with the status value through
            // packByteWithShort. This is the only entry whose lac carries data.
            source.lac = BytesUtil.packByteWithShort(selfInfo.isConnected() ? (byte) 1 : (byte) 0, selfInfo.getStatus());
            nodes.add(source);
        }
        final ArrayList<WifiFilter.WifiItem> list = context.getWifiFilter();
        if (list != null && list.size() > 0) {
            for (final WifiFilter.WifiItem node : list) {
                final NeighborCell target = new NeighborCell();
                target.cellId = BytesUtil.parseHex(node.getMac().getValue());
                target.rssi = node.getSignal();
                String m = node.getSsid();
                if (BytesUtil.isNotEmpty(m))
                    target.psc = m;
                target.asu = node.getChannel();
                // Scan entries put their age into bandwidth and a fixed 0 into lac, since they
                // have no connected flag or status to pack.
                target.bandwidth = node.getAge();
                target.lac = 0;
                nodes.add(target);
            }
        }
        return nodes;
    }

    /**
     * Cells are added in a fixed order: the CDMA system cell, the GSM cell, the neighbour cells,
     * then the API cell list. The signalType value packs the cell type first. The two single cells use
     * 0 and 1 for the other bytes, and neighbour cells use 0 and 0.
     */
    private static List<ApsCell> buildCellList(final ApsRequest context) {
        final List<ApsCell> nodes = new ArrayList<ApsCell>();
        final CdmaCell systemCell = context.getCellSystem();
        if (systemCell != null) {
            final ApsCell target = new ApsCell();
            fillCdmaCell(systemCell, target);
            target.signalType = BytesUtil.packThreeBytes(systemCell.getType(), (byte) 0, (byte) 1);
            nodes.add(target);
        }
        final GsmCell gsmCell = context.getCellInfo();
        if (gsmCell != null) {
            final ApsCell target = new ApsCell();
            fillGsmCell(gsmCell, target);
            target.signalType = BytesUtil.packThreeBytes(gsmCell.getType(), (byte) 0, (byte) 1);
            nodes.add(target);
        }
        final ArrayList<GsmNbCells.GsmNbCell> nbCells = context.getCellFilter();
        if (nbCells != null && nbCells.size() > 0) {
            for (final GsmNbCells.GsmNbCell node : nbCells) {
                final ApsCell target = new ApsCell();
                target.cid = node.getCellId();
                target.lac = node.getLac();
                target.rssi = node.getSignal();
                target.age = node.getCellAge();
                // Neighbour cells always use cell type 1 in the first byte, whatever radio they
                // came from.
                target.signalType = BytesUtil.packThreeBytes((byte) 1, (byte) 0, (byte) 0);
                nodes.add(target);
            }
        }
        final ArrayList<ApiCellList.CellStatus> gpsInfo = context.getGpsInfo();
        if (gpsInfo != null && gpsInfo.size() > 0) {
            for (final ApiCellList.CellStatus node : gpsInfo) {
                final ApsCell target = new ApsCell();
                // The node type selects both the cast and the fill helper. A type outside 1–5
                // still adds an entry, with default fields and only signalType set.
                if (1 == node.getType()) {
                    fillGsmCell((ApiCellList.GsmCell) node, target);
                } else if (2 == node.getType()) {
                    fillCdmaCell((ApiCellList.MainCdmaCell) node, target);
                } else if (3 == node.getType()) {
                    fillMainFlagCell((ApiCellList.MainFlagCell) node, target);
                } else if (4 == node.getType()) {
                    fillWcdmaCell((ApiCellList.WcdmaCell) node, target);
                } else if (5 == node.getType()) {
                    fillLteCell((ApiCellList.LteCell) node, target);
                }
                // API-list entries use 1 in the middle byte, which sets them apart from the single
                // cells and neighbour cells. The last byte marks the main cell, e.g. a main LTE
                // node gives packThreeBytes(5, 1, 1) and a non-main one packThreeBytes(5, 1, 0).
                target.signalType = node.isMain() ? (int) BytesUtil.packThreeBytes(node.getType(), (byte) 1, (byte) 1) : (int) BytesUtil.packThreeBytes(node.getType(), (byte) 1, (byte) 0);
                nodes.add(target);
            }
        }
        return nodes;
    }

    private static void fillLteCell(final ApiCellList.LteCell source, final ApsCell target) {
        // No timing advance or channel is passed for this type. The other values come from the
        // source's accessors in the order fillCellFields expects.
        fillCellFields(target, source.c(), source.d(), source.f(), source.e(), source.g(), 0, 0, source.h());
    }

    private static void fillWcdmaCell(final ApiCellList.WcdmaCell source, final ApsCell target) {
        // Among the fill helpers, only this one passes a real timing advance and a channel, and
        // the channel ends up in bandwidth.
        fillCellFields(target, source.getMcc(), source.getMnc(), source.getCellId(), source.getLac(), source.getSignal(), source.getTimingAdvance(), source.getArfcn(), source.getCellAge());
    }

    /**
     * Shared by the GSM, WCDMA, LTE and main-flag paths. Only mcc, mnc and lac go through the
     * sentinel check, e.g. lac Integer.MAX_VALUE → 65535, while lac 4660 stays 4660. cid, signal,
     * timing advance, channel and age are copied unchanged.
     */
    private static void fillCellFields(final ApsCell target, int mcc, int mnc, long cid, int lac, byte signalLevel,
            int timingAdvance, int channel, int age) {
        // Integer.MAX_VALUE 表示无效值，写入 65535
        target.mcc = mcc == Integer.MAX_VALUE ? 65535 : mcc;
        target.mnc = mnc == Integer.MAX_VALUE ? 65535 : mnc;
        target.cid = cid;
        target.lac = lac == Integer.MAX_VALUE ? 65535 : lac;
        target.rssi = signalLevel;
        target.timingAdvance = timingAdvance;
        target.bandwidth = channel;
        target.age = age;
    }

    private static void fillMainFlagCell(final ApiCellList.MainFlagCell source, final ApsCell target) {
        // Passes the same argument pattern as fillLteCell, with 0 for timing advance and channel.
        fillCellFields(target, source.c(), source.d(), source.f(), source.e(), source.g(), 0, 0, source.h());
    }

    private static void fillGsmCell(final GsmCell source, final ApsCell target) {
        // GSM cells have no timing advance or channel, so 0 is written for each.
        fillCellFields(target, source.f(), source.g(), source.i(), source.h(), source.j(), 0, 0, source.k());
    }

    private static void fillCdmaCell(final CdmaCell source, final ApsCell target) {
        // Only mcc, the CDMA ids and position, the signal and the age are set. mnc, lac and cid
        // keep their defaults.
        target.mcc = source.getMcc();
        // The CDMA ids go into the same SignalInfo slots that history CDMA cells use (sid→type,
        // nid→level, bid→quality); this path also puts latitude in flag and longitude in age.
        final SignalInfo signalInfo = new SignalInfo();
        signalInfo.quality = source.getBid();
        signalInfo.level = source.getNid();
        signalInfo.type = source.getSid();
        signalInfo.flag = source.getLat();
        signalInfo.age = source.getLon();
        target.signal = signalInfo;
        target.rssi = source.getSignal();
        target.age = source.getCellAge();
    }

    /**
     * Builds a WifiBundle from the raw context values, the history cells, the context points and
     * the history locations. Each part is filled only when its source is present, so absent parts
     * keep their defaults.
     */
    private static WifiBundle buildCellInfo(final ApsRequest source) {
        final WifiBundle target = new WifiBundle();
        if (source.getContextDetail() != null)
            target.rawScan = source.getContextDetail().getValue();
        if (source.getContextState() != null)
            target.rawCell = source.getContextState().getValue();
        if (source.getPayload() != null)
            target.rawExtra = source.getPayload();

        ArrayList<HistoryCells.HistoryCell> list = source.getCellListInfo();
        // A non-null but empty history list still sets cells to an empty list, whereas the context
        // and history-location lists below stay unset when empty.
        if (source.getCellListInfo() != null) {
            List<ApsCell> dst = new ArrayList<ApsCell>();
            for (final HistoryCells.HistoryCell src : list) {
                final ApsCell tar = new ApsCell();
                // History cells use 0 in the middle byte and the main flag in the last. A type
                // outside 1–5 adds a cell with every field at its default, including signalType.
                switch (src.getType()) {
                    case 1:
                        HistoryCells.HistoryCellGsm hcellgsm = (HistoryCells.HistoryCellGsm) src;
                        tar.cid = hcellgsm.getCellId();
                        tar.age = hcellgsm.getCellAge();
                        tar.lac = hcellgsm.getLac();
                        tar.signalType = BytesUtil.packThreeBytes((byte) 1, (byte) 0, (byte) (hcellgsm.isMain() ? 1 : 0));
                        break;
                    case 2:
                        // CDMA history cells carry no cid or lac, only the age and the CDMA ids
                        // in the signal details.
                        HistoryCells.HistoryCellCdma hcellcdma = (HistoryCells.HistoryCellCdma) src;
                        tar.age = hcellcdma.getCellAge();
                        tar.signalType = BytesUtil.packThreeBytes((byte) 2, (byte) 0, (byte) (hcellcdma.isMain() ? 1 : 0));
                        final SignalInfo signalInfo = new SignalInfo();
                        signalInfo.type = hcellcdma.getSid();
                        signalInfo.level = hcellcdma.getNid();
                        signalInfo.quality = hcellcdma.getBid();
                        tar.signal = signalInfo;

                        break;
                    case 3:
                        HistoryCells.HistoryCellLte hcelllte = (HistoryCells.HistoryCellLte) src;
                        tar.cid = hcelllte.getCellId();
                        tar.age = hcelllte.getCellAge();
                        tar.lac = hcelllte.getLac();
                        tar.signalType = BytesUtil.packThreeBytes((byte) 3, (byte) 0, (byte) (hcelllte.isMain() ? 1 : 0));
                        break;
                    case 4:
                        HistoryCells.HistoryCellWcdma hcellwcdma = (HistoryCells.HistoryCellWcdma) src;
                        tar.cid = hcellwcdma.getCellId();
                        tar.age = hcellwcdma.getCellAge();
                        tar.lac = hcellwcdma.getLac();
                        tar.signalType = BytesUtil.packThreeBytes((byte) 4, (byte) 0, (byte) (hcellwcdma.isMain() ? 1 : 0));
                        break;
                    case 5:
                        HistoryCells.HistoryCellNr hcellnr = (HistoryCells.HistoryCellNr) src;
                        // NR cells put the NCI into cid and the PCI into lac.
                        tar.cid = hcellnr.getNci();
                        tar.age = hcellnr.getCellAge();
                        tar.lac = hcellnr.getPci();
                        tar.signalType = BytesUtil.packThreeBytes((byte) 5, (byte) 0, (byte) (hcellnr.isMain() ? 1 : 0));
                        break;
                }
                dst.add(tar);
            }
            target.cells = dst;
        }
        final ArrayList<ContextInfo.ContextPoint> aps = source.getContextInfo();
        if (aps != null && aps.size() > 0) {
            final List<ApInfo> apsDst = new ArrayList<ApInfo>();
            for (final ContextInfo.ContextPoint src : aps) {
                final ApInfo dst = new ApInfo();

                // Context points are scaled to integer micro-degrees like the base coordinates,
                // e.g. latitude 39.9 → 39900000 stored in rssi, with longitude stored in
                // frequency.
                dst.frequency = (int) Math.round(src.getLongitude() * 1E6);
                dst.rssi = (int) Math.round(src.getLatitude() * 1E6);
                dst.channel = src.getAccuracy();
                // byteValue keeps only the low 8 bits of the type code.
                dst.age = src.getType().getCode().byteValue();
                dst.flag = src.getTime();
                apsDst.add(dst);
            }
            target.aps = apsDst;
        }

        final ArrayList<HistoryLocList.HisLocCtx> nearby = source.getSensorData();
        if (nearby != null && nearby.size() > 0) {
            final List<ApInfo> nearbyDst = new ArrayList<ApInfo>();

            for (final HistoryLocList.HisLocCtx src : nearby) {
                final ApInfo dst = new ApInfo();

                // History locations are copied with no 1E6 scaling, unlike the context points
                // above. Their type goes through HisLocCtx.encode and their delta time goes into
                // flag.
                dst.frequency = src.getLon();
                dst.rssi = src.getLat();
                dst.channel = src.getRadius();
                dst.age = HistoryLocList.HisLocCtx.encode(src.getType());
                dst.flag = src.getDeltaTime();
                nearbyDst.add(dst);
            }
            target.nearbyAps = nearbyDst;
        }
        return target;
    }

    /**
     * Returns a LocationInfo in every case; when the request has no sensor feature, its fields
     * stay at their defaults.
     */
    private static LocationInfo buildPositionInfo(final ApsRequest source) {
        final LocationInfo target = new LocationInfo();
        final SensorFeature locationSource = source.getLocationSource();
        if (locationSource != null) {
            target.type = locationSource.getLux();
            target.accuracy = locationSource.getSatelliteSnr0();
            target.altitude = locationSource.getSatelliteSnr20();
            target.speed = locationSource.getMovingStatus();
        }
        return target;
    }

    /**
     * Required device strings are copied directly. IMEI, IMSI and network operator are set only
     * when non-empty, and the MAC info only when non-null, using its string form.
     */
    private static DeviceInfo buildBaseInfo(final ApsRequest source) {
        final DeviceInfo target = new DeviceInfo();
        target.model = source.getModel();
        target.brand = source.getOs();
        target.version = source.getAppName();
        if (BytesUtil.isNotEmpty(source.getImeiId()))
            target.manufacturer = source.getImeiId();
        if (BytesUtil.isNotEmpty(source.getImsi()))
            target.board = source.getImsi();
        if (source.getMacInfo() != null)
            target.device = source.getMacInfo().toString();
        target.product = source.getSdkVersion();
        target.hardware = source.getColVersion();
        target.fingerprint = source.getUtdId();
        target.bootloader = source.getSerialNumber();
        target.radio = source.getOaid();
        if (BytesUtil.isNotEmpty(source.getNetworkOperator()))
            target.display = source.getNetworkOperator();
        target.serial = source.getServerIp();
        return target;
    }
}
