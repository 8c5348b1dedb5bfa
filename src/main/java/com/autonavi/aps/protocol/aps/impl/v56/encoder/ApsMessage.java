/*
 * Turns a tree of plain data objects into numbered fields on a ProtoWriter. ApsMessage.writeTo is
 * the root: it writes a BaseInfo, three repeated lists (ApsCell, NeighborCell, CellRecord), a
 * LocationInfo, a WifiBundle, a DeviceInfo and a trailing byte array. Nested objects go through
 * writer.writeMessage, and WifiBundle in turn nests ApsCell and ApInfo lists while ApsCell nests a
 * SignalInfo. Callers fill the public fields and then call writeTo. Every writeTo first checks its
 * class's static IpChange hook, then writes only the fields whose value is nonzero, non-null or
 * non-empty.
 */
package com.autonavi.aps.protocol.aps.impl.v56.encoder;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.aps.protocol.aps.common.codec2.BytesUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Root of the tree; its public fields are assigned by callers with no checks, so whatever they
 * hold at the time of writeTo is what gets encoded.
 */
public final class ApsMessage extends WireMessage {
    /**
     * Static and shared by all instances; each writeTo reads it once into a local, so the support
     * test and the dispatch act on the same object.
     */
    private static transient IpChange $ipChange;

    /** 
     公共数据
     */
     public static final class BaseInfo extends WireMessage {
        /**
         * Each nested class has its own static hook, tested under its own id string, so one
         * class's writeTo can be redirected without affecting the others.
         */
        private static transient IpChange $ipChange;
	    public int version;
	    public int sequence;
	    public int flags;
	    public long time;
	    public long utc;
	    public int mcc;
	    public int mnc;
	    public int lac;
	    public int cid;
	    public int source;
	    public String imei;
	    public String imsi;
	    public String appKey;
	    public String sdkVersion;
	    public String packageName;

        @Override
        public final void writeTo(ProtoWriter writer) throws IOException {
            // Opens a trace section under this method's id; the matching AppMethodBeat.o call runs
            // on both exits, the early return as well as the normal end, so begin and end stay
            // paired.
            AppMethodBeat.i(82046);
            IpChange change = $ipChange;
            // When the hook reports support for this id, the call is forwarded to ipc$dispatch
            // with this object and the writer, and none of the field writes below run.
            if (AndroidInstantRuntime.support(change, "-615174001")) {
                change.ipc$dispatch("-615174001", new Object[]{this, writer});
                AppMethodBeat.o(82046);
                return;
            }
            // A field equal to 0 is not written at all, so a receiver cannot tell an explicit 0
            // from an unset field; version = 3 writes field 1, version = 0 writes nothing.
            if (this.version != 0) {
                writer.writeInt32(1, this.version);
            }
            if (this.sequence != 0) {
                writer.writeInt32(2, this.sequence);
            }
            if (this.flags != 0) {
                writer.writeInt32(3, this.flags);
            }
            // time and utc are longs, so they use writeInt64Field and are compared with 0L; any
            // nonzero value, negative ones included, is written.
            if (this.time != 0L) {
                writer.writeInt64Field(4, this.time);
            }
            if (this.utc != 0L) {
                writer.writeInt64Field(5, this.utc);
            }
            if (this.mcc != 0) {
                writer.writeInt32(6, this.mcc);
            }
            if (this.mnc != 0) {
                writer.writeInt32(7, this.mnc);
            }
            if (this.lac != 0) {
                writer.writeInt32(8, this.lac);
            }
            if (this.cid != 0) {
                writer.writeInt32(9, this.cid);
            }
            if (this.source != 0) {
                writer.writeInt32(10, this.source);
            }
            // String fields 11 to 15 are written only when BytesUtil.isNotEmpty passes for them,
            // in field-number order.
            if (BytesUtil.isNotEmpty(this.imei)) {
                writer.writeString(11, this.imei);
            }
            if (BytesUtil.isNotEmpty(this.imsi)) {
                writer.writeString(12, this.imsi);
            }
            if (BytesUtil.isNotEmpty(this.appKey)) {
                writer.writeString(13, this.appKey);
            }
            if (BytesUtil.isNotEmpty(this.sdkVersion)) {
                writer.writeString(14, this.sdkVersion);
            }
            if (BytesUtil.isNotEmpty(this.packageName)) {
                writer.writeString(15, this.packageName);
            }
            // Closes the trace section opened at the top of the normal path.
            AppMethodBeat.o(82046);
        }
    }
    /** 
    AP信息
     */
    public static final class ApInfo extends WireMessage {
        private static transient IpChange $ipChange;
        /**
         * Five int fields written as fields 1 to 5 in declaration order; the same ApInfo type is
         * used for both AP lists in WifiBundle.
         */
        public int frequency;
        public int rssi;
        public int channel;
        public int age;
        public int flag;

        @Override
        public final void writeTo(ProtoWriter writer) throws IOException {
            AppMethodBeat.i(82049);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "518016592")) {
                change.ipc$dispatch("518016592", new Object[]{this, writer});
                AppMethodBeat.o(82049);
                return;
            }
            // Zero is the skip value for every field here; rssi = -70 writes field 2 with -70, and
            // rssi = 0 leaves field 2 out.
            if (this.frequency != 0) {
                writer.writeInt32(1, this.frequency);
            }
            if (this.rssi != 0) {
                writer.writeInt32(2, this.rssi);
            }
            if (this.channel != 0) {
                writer.writeInt32(3, this.channel);
            }
            if (this.age != 0) {
                writer.writeInt32(4, this.age);
            }
            if (this.flag != 0) {
                writer.writeInt32(5, this.flag);
            }
            AppMethodBeat.o(82049);
        }
    }
    /**
     基础数据CELL
     */
    public static final class CellRecord extends WireMessage {
        private static transient IpChange $ipChange;
        /**
         * cellId is a long written through writeInt64Field, so values above the int range are kept
         * whole.
         */
        public long cellId;
        public byte[] ident;
        public int lac;
        public int mnc;
        public int mcc;
        public int signal;
        public int asu;
        public String operator;
        public int timestamp;
        public int networkType;
        public int rat;
        public int bandwidth;

        @Override
        public final void writeTo(ProtoWriter writer) throws IOException {
            AppMethodBeat.i(82052);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1651207185")) {
                change.ipc$dispatch("1651207185", new Object[]{this, writer});
                AppMethodBeat.o(82052);
                return;
            }
            if (this.cellId != 0) {
                writer.writeInt64Field(1, this.cellId);
            }
            // ident is raw bytes sent as field 2 through writeBytes and guarded by
            // BytesUtil.isNotEmpty, the same check used for the string fields.
            if (BytesUtil.isNotEmpty(this.ident)) {
                writer.writeBytes(2, this.ident);
            }
            if (this.lac != 0) {
                writer.writeInt32(3, this.lac);
            }
            if (this.mnc != 0) {
                writer.writeInt32(4, this.mnc);
            }
            // mcc here goes through writeSInt32, while every other integer in this class uses
            // writeInt32.
            if (this.mcc != 0) {
                writer.writeSInt32(5, this.mcc);
            }
            if (this.signal != 0) {
                writer.writeInt32(6, this.signal);
            }
            if (this.asu != 0) {
                writer.writeInt32(7, this.asu);
            }
            if (BytesUtil.isNotEmpty(this.operator)) {
                writer.writeString(8, this.operator);
            }
            if (this.timestamp != 0) {
                writer.writeInt32(9, this.timestamp);
            }
            if (this.networkType != 0) {
                writer.writeInt32(10, this.networkType);
            }
            if (this.rat != 0) {
                writer.writeInt32(11, this.rat);
            }
            if (this.bandwidth != 0) {
                writer.writeInt32(12, this.bandwidth);
            }
            AppMethodBeat.o(82052);
        }
    }
    /**
     基础数据 Signal
     */
    public static final class SignalInfo extends WireMessage {
        private static transient IpChange $ipChange;
        public int type;
        public int level;
        public int quality;
        public int age;
        public int flag;

        @Override
        public final void writeTo(ProtoWriter writer) throws IOException {
            AppMethodBeat.i(82055);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1510569518")) {
                change.ipc$dispatch("-1510569518", new Object[]{this, writer});
                AppMethodBeat.o(82055);
                return;
            }
            // Same pattern as ApInfo: five ints, fields 1 to 5, each skipped when 0; ApsCell
            // embeds one of these as its field 10.
            if (this.type != 0) {
                writer.writeInt32(1, this.type);
            }
            if (this.level != 0) {
                writer.writeInt32(2, this.level);
            }
            if (this.quality != 0) {
                writer.writeInt32(3, this.quality);
            }
            if (this.age != 0) {
                writer.writeInt32(4, this.age);
            }
            if (this.flag != 0) {
                writer.writeInt32(5, this.flag);
            }
            AppMethodBeat.o(82055);
        }
    }
    /**
     * 基础数据 ApCell
     */
    public static final class ApsCell extends WireMessage {
        private static transient IpChange $ipChange;
        public int mcc;
        public int mnc;
        public int lac;
        public long cid;
        public int signalType;
        public int rssi;
        public int asu;
        public int timingAdvance;
        public int bandwidth;
        /**
         * Optional nested message; it stays null unless a caller sets it, and then field 10 is
         * omitted.
         */
        public SignalInfo signal;
        public int age;

        @Override
        public final void writeTo(ProtoWriter writer) throws IOException {
            AppMethodBeat.i(82059);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-377378925")) {
                change.ipc$dispatch("-377378925", new Object[]{this, writer});
                AppMethodBeat.o(82059);
                return;
            }
            // Integer.MAX_VALUE is sent as 65535
            if (this.mcc != 0) {
                // For example, mcc = Integer.MAX_VALUE writes 65535, mcc = 123 writes 123, and mcc
                // = 0 writes nothing, because the zero check runs before the mapping.
                writer.writeInt32(1, this.mcc == Integer.MAX_VALUE ? 65535 : this.mcc);
            }
            if (this.mnc != 0) {
                writer.writeInt32(2, this.mnc == Integer.MAX_VALUE ? 65535 : this.mnc);
            }
            if (this.lac != 0) {
                writer.writeInt32(3, this.lac == Integer.MAX_VALUE ? 65535 : this.lac);
            }
            // cid is a long and goes through writeInt64Field; the Integer.MAX_VALUE mapping
            // applied to mcc, mnc and lac is not applied here.
            if (this.cid != 0) {
                writer.writeInt64Field(4, this.cid);
            }
            // signalType uses the signed variant writeSInt32, unlike the neighbouring int fields.
            if (this.signalType != 0) {
                writer.writeSInt32(5, this.signalType);
            }
            if (this.rssi != 0) {
                writer.writeInt32(6, this.rssi);
            }
            if (this.asu != 0) {
                writer.writeInt32(7, this.asu);
            }
            if (this.timingAdvance != 0) {
                writer.writeInt32(8, this.timingAdvance);
            }
            if (this.bandwidth != 0) {
                writer.writeInt32(9, this.bandwidth);
            }
            // The nested SignalInfo's own writeTo runs inside writeMessage, including its own hook
            // check and zero skipping.
            if (this.signal != null) {
                writer.writeMessage(10, this.signal);
            }
            // age takes field number 15, leaving 11 to 14 unused in this class; the numbers fix
            // the field identity on the wire, so they must not be renumbered.
            if (this.age != 0) {
                writer.writeInt32(15, this.age);
            }
            AppMethodBeat.o(82059);
        }
    }
    /**
     基础数据 LocationInfo
     */
    public static final class LocationInfo extends WireMessage {
        private static transient IpChange $ipChange;
        /**
         * Four int fields written as 1 to 4; ApsMessage holds one of these in its cellInfo field
         * and writes it as field 5.
         */
        public int type;
        public int accuracy;
        public int altitude;
        public int speed;

        @Override
        public final void writeTo(ProtoWriter writer) throws IOException {
            AppMethodBeat.i(82073);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1272774442")) {
                change.ipc$dispatch("-1272774442", new Object[]{this, writer});
                AppMethodBeat.o(82073);
                return;
            }
            if (this.type != 0) {
                writer.writeInt32(1, this.type);
            }
            if (this.accuracy != 0) {
                writer.writeInt32(2, this.accuracy);
            }
            if (this.altitude != 0) {
                writer.writeInt32(3, this.altitude);
            }
            if (this.speed != 0) {
                writer.writeInt32(4, this.speed);
            }
            AppMethodBeat.o(82073);
        }
    }
    /**
     基础数据 NeighboringCell
     */
    public static final class NeighborCell extends WireMessage {
        private static transient IpChange $ipChange;
        public long cellId;
        public int lac;
        public String psc;
        public int rssi;
        public int asu;
        public int bandwidth;

        @Override
        public final void writeTo(ProtoWriter writer) throws IOException {
            AppMethodBeat.i(82074);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-139583849")) {
                change.ipc$dispatch("-139583849", new Object[]{this, writer});
                AppMethodBeat.o(82074);
                return;
            }
            if (this.cellId != 0) {
                writer.writeInt64Field(1, this.cellId);
            }
            if (this.lac != 0) {
                // lac is written with writeSInt32 here, while psc is a String rather than a number
                // and is written as field 3.
                writer.writeSInt32(2, this.lac);
            }
            if (BytesUtil.isNotEmpty(this.psc)) {
                writer.writeString(3, this.psc);
            }
            if (this.rssi != 0) {
                writer.writeInt32(4, this.rssi);
            }
            if (this.asu != 0) {
                writer.writeInt32(5, this.asu);
            }
            if (this.bandwidth != 0) {
                // bandwidth is field 15, so fields 6 to 14 are unused in this class.
                writer.writeInt32(15, this.bandwidth);
            }
            AppMethodBeat.o(82074);
        }
    }
    /**
     基础数据 Wifi
     */
    public static final class WifiBundle extends WireMessage {
        private static transient IpChange $ipChange;
        public byte[] rawScan;
        public byte[] rawCell;
        public byte[] rawExtra;
        public List<ApsCell> cells;
        public List<ApInfo> aps;
        public List<ApInfo> nearbyAps;

        /**
         * Starts with empty arrays and empty ArrayLists so callers can add to the lists directly;
         * writeTo calls size() on each list, which throws NullPointerException if a caller later
         * sets one to null.
         */
        public WifiBundle() {
            AppMethodBeat.i(82067);
            rawScan = new byte[0];
            rawCell = new byte[0];
            rawExtra = new byte[0];
            cells = new ArrayList<>();
            aps = new ArrayList<>();
            nearbyAps = new ArrayList<>();
            AppMethodBeat.o(82067);
        }

        @Override
        public final void writeTo(ProtoWriter writer) throws IOException {
            AppMethodBeat.i(82070);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1889002261")) {
                change.ipc$dispatch("1889002261", new Object[]{this, writer});
                AppMethodBeat.o(82070);
                return;
            }
            // The three byte arrays come first as fields 1 to 3, each skipped when
            // BytesUtil.isNotEmpty fails.
            if (BytesUtil.isNotEmpty(this.rawScan)) {
                writer.writeBytes(1, this.rawScan);
            }
            if (BytesUtil.isNotEmpty(this.rawCell)) {
                writer.writeBytes(2, this.rawCell);
            }
            if (BytesUtil.isNotEmpty(this.rawExtra)) {
                writer.writeBytes(3, this.rawExtra);
            }
            // Each list element is written as its own field-4 message, in list order; an empty
            // list writes nothing and three cells write field 4 three times.
            int cellCount = this.cells.size();
            // Declared here but used only by the third loop; it starts at 0 and is not touched
            // before that loop.
            int  nearbyIndex = 0;
            int  cellIndex = 0;
            while (cellIndex < cellCount) {
                writer.writeMessage(4, this.cells.get(cellIndex));
                cellIndex++;
            }
            // Each ApInfo in aps becomes a separate field-5 message, written after all cells.
            int apCount = this.aps.size();
            int apIndex = 0;
            while (apIndex < apCount) {
                writer.writeMessage(5, this.aps.get(apIndex));
                apIndex++;
            }
            // nearbyAps holds the same ApInfo type as aps but is written under field 6, so the
            // field number alone separates the two lists.
            int nearbyCount = this.nearbyAps.size();
            while (nearbyIndex < nearbyCount) {
                writer.writeMessage(6, this.nearbyAps.get(nearbyIndex));
                nearbyIndex++;
            }
            AppMethodBeat.o(82070);
        }
    }
    /**
     基础数据  DeviceInfo
     */
    public static final class DeviceInfo extends WireMessage {
        private static transient IpChange $ipChange;
        public String model;
        public String brand;
        public String version;
        public String manufacturer;
        public String board;
        public String device;
        public String product;
        public String hardware;
        public String fingerprint;
        public String bootloader;
        public String radio;
        public String display;
        public String serial;

        /**
         * Thirteen optional strings mapped to fields 1 to 13 in declaration order, each omitted
         * when BytesUtil.isNotEmpty fails.
         */
        @Override
        public final void writeTo(ProtoWriter writer) throws IOException {
            AppMethodBeat.i(82063);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "755811668")) {
                change.ipc$dispatch("755811668", new Object[]{this, writer});
                AppMethodBeat.o(82063);
                return;
            }
            if (BytesUtil.isNotEmpty(this.model)) {
                writer.writeString(1, this.model);
            }
            if (BytesUtil.isNotEmpty(this.brand)) {
                writer.writeString(2, this.brand);
            }
            if (BytesUtil.isNotEmpty(this.version)) {
                writer.writeString(3, this.version);
            }
            if (BytesUtil.isNotEmpty(this.manufacturer)) {
                writer.writeString(4, this.manufacturer);
            }
            if (BytesUtil.isNotEmpty(this.board)) {
                writer.writeString(5, this.board);
            }
            if (BytesUtil.isNotEmpty(this.device)) {
                writer.writeString(6, this.device);
            }
            if (BytesUtil.isNotEmpty(this.product)) {
                writer.writeString(7, this.product);
            }
            if (BytesUtil.isNotEmpty(this.hardware)) {
                writer.writeString(8, this.hardware);
            }
            if (BytesUtil.isNotEmpty(this.fingerprint)) {
                writer.writeString(9, this.fingerprint);
            }
            if (BytesUtil.isNotEmpty(this.bootloader)) {
                writer.writeString(10, this.bootloader);
            }
            if (BytesUtil.isNotEmpty(this.radio)) {
                writer.writeString(11, this.radio);
            }
            if (BytesUtil.isNotEmpty(this.display)) {
                writer.writeString(12, this.display);
            }
            if (BytesUtil.isNotEmpty(this.serial)) {
                writer.writeString(13, this.serial);
            }
            AppMethodBeat.o(82063);
        }
    }
    /**
     公共数据
     */
    public BaseInfo baseInfo;
    /**
    CELL 数据
     */
    public List<ApsCell> cells;
    /**
    邻近 CELL 数据
     */
    public List<NeighborCell> neighbors;
    /**
     基础数据CELL
     */
    public List<CellRecord> records;
    /**
     基础数据 LocationInfo
     */
    public LocationInfo cellInfo;
    /**
     基础数据 Wifi
     */
    public WifiBundle wifiBundle;
    /**
    基础数据  DeviceInfo
     */
    public DeviceInfo deviceInfo;
    /**
     * Extra bytes sent as field 15, always last in the output.
     */
    public byte[] rawData;

    /**
     * Only the three lists and rawData get values; baseInfo, cellInfo, wifiBundle and deviceInfo
     * stay null until set, and writeTo then leaves their fields out.
     */
    public ApsMessage() {
        AppMethodBeat.i(82076);
        cells = new ArrayList<>();
        neighbors = new ArrayList<>();
        records = new ArrayList<>();
        rawData = new byte[0];
        AppMethodBeat.o(82076);
    }

    @Override
    public final void writeTo(ProtoWriter writer) throws IOException {
        AppMethodBeat.i(82078);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1494614190")) {
            change.ipc$dispatch("-1494614190", new Object[]{this, writer});
            AppMethodBeat.o(82078);
            return;
        }
        // baseInfo goes first as field 1; its own writeTo produces the bytes inside the nested
        // message.
        if (this.baseInfo != null) {
            writer.writeMessage(1, this.baseInfo);
        }
        // Each ApsCell is written as a separate field-2 message in list order; two cells write
        // field 2 twice and an empty list writes none.
        int cellCount = this.cells.size();
        // Declared with the cell counter but used only by the records loop below, starting from 0.
        int  recordIndex = 0;
        int  cellIndex = 0;
        while (cellIndex < cellCount) {
            writer.writeMessage(2, this.cells.get(cellIndex));
            cellIndex++;
        }
        // Neighbour cells follow as repeated field 3, after all field-2 cells.
        int neighborCount = this.neighbors.size();
        int neighborIndex = 0;
        while (neighborIndex < neighborCount) {
            writer.writeMessage(3, this.neighbors.get(neighborIndex));
            neighborIndex++;
        }
        // CellRecord entries are written as repeated field 4, reusing the index declared before
        // the cells loop.
        int recordCount = this.records.size();
        while (recordIndex < recordCount) {
            writer.writeMessage(4, this.records.get(recordIndex));
            recordIndex++;
        }
        // cellInfo holds a LocationInfo, not a cell, and is written as field 5 when set.
        if (this.cellInfo != null) {
            writer.writeMessage(5, this.cellInfo);
        }
        // The bundle's writeTo writes its byte arrays and its three lists as one nested field-6
        // message.
        if (this.wifiBundle != null) {
            writer.writeMessage(6, this.wifiBundle);
        }
        // deviceInfo is the last nested message, field 7, before the trailing byte array.
        if (this.deviceInfo != null) {
            writer.writeMessage(7, this.deviceInfo);
        }
        // rawData uses field 15 and is written only when BytesUtil.isNotEmpty passes.
        if (BytesUtil.isNotEmpty(this.rawData)) {
            writer.writeBytes(15, this.rawData);
        }
        // Ends the trace section opened on entry, matching the early-return path above.
        AppMethodBeat.o(82078);
    }
}
