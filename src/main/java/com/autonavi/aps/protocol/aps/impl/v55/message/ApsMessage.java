/*
 * Serializes a location request into a protobuf-style tag/value stream through a
 * ProtobufWireWriter supplied by the caller. ApsMessage is the top-level message, and each nested
 * static class is a sub-message that writeTo passes to writeMessage under its own field number.
 * ScanRecord2 carries an optional SignalInfo, and ExtraInfo carries lists of ScanRecord2 and
 * NeighborInfo records. A caller fills the public fields and then calls writeTo once. Every
 * writeTo first checks its class's IpChange hook. It then writes its fields in ascending
 * field-number order, skipping zero numbers, null sub-messages and strings or byte arrays that
 * BytesUtil.isNotEmpty rejects.
 */
package com.autonavi.aps.protocol.aps.impl.v55.message;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.aps.protocol.aps.common.codec2.BytesUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Top-level message: fields 1 to 7 hold the sub-messages and lists, and field 15 holds the raw
 * byte payload. Each field is written only when present, so an instance with nothing set produces
 * no output.
 */
public final class ApsMessage extends ApsMessage2 {
    /**
     * Each nested class declares its own static hook. writeTo reads it into a local once, so the
     * support check and the dispatch both use the same reference.
     */
    private static transient IpChange $ipChange;

    public SystemInfo systemInfo;

    /**
     * Sent as repeated field 2, one entry per element in list order. The same record type is also
     * sent inside ExtraInfo as field 4, so a ScanRecord2 change affects both places.
     */
    public List<ScanRecord2> scanRecords;

    public List<CellRecord> cellRecords;

    public List<WifiRecord> wifiRecords;

    public TimeInfo timeInfo;

    public ExtraInfo extraInfo;

    public DeviceInfo deviceInfo;

    /**
     * Sent last, as field 15, after every sub-message, and only when BytesUtil.isNotEmpty accepts
     * it.
     */
    public byte[] rawData;

    /**
     * The lists and rawData start non-null so writeTo can call size() and pass rawData to
     * isNotEmpty without null checks. If a list field is later set to null, writeTo throws
     * NullPointerException at that loop. The single-object fields stay null and are omitted until
     * a caller assigns them.
     */
    public ApsMessage() {
        AppMethodBeat.i(81725);
        this.scanRecords = new ArrayList();
        this.cellRecords = new ArrayList();
        this.wifiRecords = new ArrayList();
        this.rawData = new byte[0];
        AppMethodBeat.o(81725);
    }

    @Override // com.autonavi.aps.protocol.aps.impl.v55.message.ApsMessage2
    public final void writeTo(ProtobufWireWriter protobufWireWriter) throws IOException {
        // The AppMethodBeat.i call is matched by an AppMethodBeat.o with the same id on both exit
        // paths, the dispatch return and the normal end, so the pair stays balanced. Every writeTo
        // in this class follows the same pattern.
        AppMethodBeat.i(81728);
        IpChange ipChange = $ipChange;
        // When AndroidInstantRuntime.support accepts the hook for this method's key, ipc$dispatch
        // receives this object and the writer, and the local encoding below is skipped entirely.
        if (AndroidInstantRuntime.support(ipChange, "364150066")) {
            ipChange.ipc$dispatch("364150066", new Object[]{this, protobufWireWriter});
            AppMethodBeat.o(81728);
            return;
        }
        // A null sub-message is left out rather than written as an empty message. Fields 1, 5, 6
        // and 7 each appear at most once.
        if (this.systemInfo != null) {
            protobufWireWriter.writeMessage(1, this.systemInfo);
        }
        // An empty list writes nothing. Each element becomes its own field-2 entry, and all scan
        // entries go out before any cell entry (field 3) or wifi entry (field 4).
        for (int i = 0; i < this.scanRecords.size(); i++) {
            protobufWireWriter.writeMessage(2, this.scanRecords.get(i));
        }
        for (int i2 = 0; i2 < this.cellRecords.size(); i2++) {
            protobufWireWriter.writeMessage(3, this.cellRecords.get(i2));
        }
        for (int i3 = 0; i3 < this.wifiRecords.size(); i3++) {
            protobufWireWriter.writeMessage(4, this.wifiRecords.get(i3));
        }
        if (this.timeInfo != null) {
            protobufWireWriter.writeMessage(5, this.timeInfo);
        }
        if (this.extraInfo != null) {
            protobufWireWriter.writeMessage(6, this.extraInfo);
        }
        if (this.deviceInfo != null) {
            protobufWireWriter.writeMessage(7, this.deviceInfo);
        }
        if (BytesUtil.isNotEmpty(this.rawData)) {
            protobufWireWriter.writeBytes(15, this.rawData);
        }
        AppMethodBeat.o(81728);
    }

    /**
     * Sub-message sent as field 1 of ApsMessage. The field order here does not match the wire
     * numbering. For example, appId is declared second but written as field 10, so writeTo alone
     * defines the numbers.
     */
    public static final class SystemInfo extends ApsMessage2 {
        private static transient IpChange $ipChange;
        public int requestType;
        public int appId;
        public int clientType;
        public int locationType;
        public int networkType;
        public int flags;
        public String key;
        public String model;
        public String osName;
        public String osVersion;
        public int pid;
        public int sdkVersion;
        public long startTime;
        public long timestamp;
        public String version;

        @Override // com.autonavi.aps.protocol.aps.impl.v55.message.ApsMessage2
        public final void writeTo(ProtobufWireWriter protobufWireWriter) throws IOException {
            AppMethodBeat.i(81652);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1306524335")) {
                ipChange.ipc$dispatch("1306524335", new Object[]{this, protobufWireWriter});
                AppMethodBeat.o(81652);
                return;
            }
            // Every numeric field uses the same rule. A value of 0 is not written, so 0 and unset
            // look the same on the wire. For example, requestType 3 is written as field 1 with
            // value 3, while requestType 0 adds nothing.
            if (this.requestType != 0) {
                protobufWireWriter.writeInt32(1, this.requestType);
            }
            if (this.clientType != 0) {
                protobufWireWriter.writeInt32(2, this.clientType);
            }
            if (this.locationType != 0) {
                protobufWireWriter.writeInt32(3, this.locationType);
            }
            // startTime and timestamp are long, so they go through writeInt64 and keep their full
            // 64-bit value instead of being narrowed to int.
            if (this.startTime != 0) {
                protobufWireWriter.writeInt64(4, this.startTime);
            }
            if (this.timestamp != 0) {
                protobufWireWriter.writeInt64(5, this.timestamp);
            }
            if (this.sdkVersion != 0) {
                protobufWireWriter.writeInt32(6, this.sdkVersion);
            }
            if (this.flags != 0) {
                protobufWireWriter.writeInt32(7, this.flags);
            }
            if (this.pid != 0) {
                protobufWireWriter.writeInt32(8, this.pid);
            }
            if (this.networkType != 0) {
                protobufWireWriter.writeInt32(9, this.networkType);
            }
            if (this.appId != 0) {
                protobufWireWriter.writeInt32(10, this.appId);
            }
            // Fields 11 to 15 are the string fields, each gated by BytesUtil.isNotEmpty rather
            // than a null check.
            if (BytesUtil.isNotEmpty(this.key)) {
                protobufWireWriter.writeString(11, this.key);
            }
            if (BytesUtil.isNotEmpty(this.model)) {
                protobufWireWriter.writeString(12, this.model);
            }
            if (BytesUtil.isNotEmpty(this.osName)) {
                protobufWireWriter.writeString(13, this.osName);
            }
            if (BytesUtil.isNotEmpty(this.osVersion)) {
                protobufWireWriter.writeString(14, this.osVersion);
            }
            if (BytesUtil.isNotEmpty(this.version)) {
                protobufWireWriter.writeString(15, this.version);
            }
            AppMethodBeat.o(81652);
        }
    }

    /**
     * Neighbor record, sent inside ExtraInfo both as field 5 (neighbors) and as field 6
     * (historyNeighbors), so a numbering change here affects both lists.
     */
    public static final class NeighborInfo extends ApsMessage2 {
        private static transient IpChange $ipChange;
        public int cellId;
        public int areaCode;
        public int channel;
        public int signal;
        public int type;

        @Override // com.autonavi.aps.protocol.aps.impl.v55.message.ApsMessage2
        public final void writeTo(ProtobufWireWriter protobufWireWriter) throws IOException {
            AppMethodBeat.i(81658);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1855252368")) {
                ipChange.ipc$dispatch("-1855252368", new Object[]{this, protobufWireWriter});
                AppMethodBeat.o(81658);
                return;
            }
            // signal is written as field 1 even though it is declared fourth. A signal of exactly
            // 0 is dropped together with other unset values.
            if (this.signal != 0) {
                protobufWireWriter.writeInt32(1, this.signal);
            }
            if (this.type != 0) {
                protobufWireWriter.writeInt32(2, this.type);
            }
            if (this.areaCode != 0) {
                protobufWireWriter.writeInt32(3, this.areaCode);
            }
            if (this.cellId != 0) {
                protobufWireWriter.writeInt32(4, this.cellId);
            }
            if (this.channel != 0) {
                protobufWireWriter.writeInt32(5, this.channel);
            }
            AppMethodBeat.o(81658);
        }
    }

    /**
     * Wi-Fi scan entry, sent as repeated field 4 of ApsMessage with fields 1 to 12.
     */
    public static final class WifiRecord extends ApsMessage2 {
        private static transient IpChange $ipChange;
        public int status;
        public String arg;
        public long recordId;
        public byte[] bssid;
        public int mode;
        public int capability;
        public int channel;
        public int flags;
        public int frequency;
        public int level;
        public int quality;
        public int type;

        @Override // com.autonavi.aps.protocol.aps.impl.v55.message.ApsMessage2
        public final void writeTo(ProtobufWireWriter protobufWireWriter) throws IOException {
            AppMethodBeat.i(81673);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-722061775")) {
                ipChange.ipc$dispatch("-722061775", new Object[]{this, protobufWireWriter});
                AppMethodBeat.o(81673);
                return;
            }
            if (this.recordId != 0) {
                protobufWireWriter.writeInt64(1, this.recordId);
            }
            // bssid goes out as raw bytes (field 2) and not as a string, gated by the byte-array
            // form of isNotEmpty.
            if (BytesUtil.isNotEmpty(this.bssid)) {
                protobufWireWriter.writeBytes(2, this.bssid);
            }
            if (this.mode != 0) {
                protobufWireWriter.writeInt32(3, this.mode);
            }
            if (this.frequency != 0) {
                protobufWireWriter.writeInt32(4, this.frequency);
            }
            // capability is the only WifiRecord field written with writeSInt32. Switching it to
            // writeInt32, or the reverse, changes the encoding that readers of field 5 must
            // expect.
            if (this.capability != 0) {
                protobufWireWriter.writeSInt32(5, this.capability);
            }
            if (this.channel != 0) {
                protobufWireWriter.writeInt32(6, this.channel);
            }
            if (this.status != 0) {
                protobufWireWriter.writeInt32(7, this.status);
            }
            if (BytesUtil.isNotEmpty(this.arg)) {
                protobufWireWriter.writeString(8, this.arg);
            }
            if (this.type != 0) {
                protobufWireWriter.writeInt32(9, this.type);
            }
            if (this.level != 0) {
                protobufWireWriter.writeInt32(10, this.level);
            }
            if (this.quality != 0) {
                protobufWireWriter.writeInt32(11, this.quality);
            }
            if (this.flags != 0) {
                protobufWireWriter.writeInt32(12, this.flags);
            }
            AppMethodBeat.o(81673);
        }
    }

    /**
     * Signal detail attached to a ScanRecord2 as its field 10, and written only when that record's
     * signalInfo is non-null.
     */
    public static final class SignalInfo extends ApsMessage2 {
        private static transient IpChange $ipChange;
        public int quality;
        public int strength;
        public int noise;
        public int errorRate;

        public int signal;

        @Override // com.autonavi.aps.protocol.aps.impl.v55.message.ApsMessage2
        public final void writeTo(ProtobufWireWriter protobufWireWriter) throws IOException {
            AppMethodBeat.i(81681);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "411128818")) {
                ipChange.ipc$dispatch("411128818", new Object[]{this, protobufWireWriter});
                AppMethodBeat.o(81681);
                return;
            }
            // strength is field 1 and quality field 2, the reverse of their declaration order.
            if (this.strength != 0) {
                protobufWireWriter.writeInt32(1, this.strength);
            }
            if (this.quality != 0) {
                protobufWireWriter.writeInt32(2, this.quality);
            }
            if (this.noise != 0) {
                protobufWireWriter.writeInt32(3, this.noise);
            }
            if (this.errorRate != 0) {
                protobufWireWriter.writeInt32(4, this.errorRate);
            }
            if (this.signal != 0) {
                protobufWireWriter.writeInt32(5, this.signal);
            }
            AppMethodBeat.o(81681);
        }
    }

    /**
     * Every field is a string, and each is written only when isNotEmpty accepts it. This message
     * is sent as field 7 of ApsMessage.
     */
    public static final class DeviceInfo extends ApsMessage2 {
        private static transient IpChange $ipChange;
        public String packageName;
        public String arg;
        public String macAddress;
        public String androidId;
        public String carrier;
        public String brand;
        public String manufacturer;
        public String hardwareId;
        public String subscriberId;
        public String appVersion;
        public String channelId;
        public String model;
        public String osVersion;

        @Override // com.autonavi.aps.protocol.aps.impl.v55.message.ApsMessage2
        public final void writeTo(ProtobufWireWriter protobufWireWriter) throws IOException {
            AppMethodBeat.i(81694);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1617457292")) {
                ipChange.ipc$dispatch("-1617457292", new Object[]{this, protobufWireWriter});
                AppMethodBeat.o(81694);
                return;
            }
            // arg is field 1 and packageName field 9, the reverse of their declaration order, so
            // reordering these writes silently renumbers them.
            if (BytesUtil.isNotEmpty(this.arg)) {
                protobufWireWriter.writeString(1, this.arg);
            }
            if (BytesUtil.isNotEmpty(this.carrier)) {
                protobufWireWriter.writeString(2, this.carrier);
            }
            if (BytesUtil.isNotEmpty(this.hardwareId)) {
                protobufWireWriter.writeString(3, this.hardwareId);
            }
            if (BytesUtil.isNotEmpty(this.subscriberId)) {
                protobufWireWriter.writeString(4, this.subscriberId);
            }
            if (BytesUtil.isNotEmpty(this.macAddress)) {
                protobufWireWriter.writeString(5, this.macAddress);
            }
            if (BytesUtil.isNotEmpty(this.androidId)) {
                protobufWireWriter.writeString(6, this.androidId);
            }
            if (BytesUtil.isNotEmpty(this.brand)) {
                protobufWireWriter.writeString(7, this.brand);
            }
            if (BytesUtil.isNotEmpty(this.manufacturer)) {
                protobufWireWriter.writeString(8, this.manufacturer);
            }
            if (BytesUtil.isNotEmpty(this.packageName)) {
                protobufWireWriter.writeString(9, this.packageName);
            }
            if (BytesUtil.isNotEmpty(this.appVersion)) {
                protobufWireWriter.writeString(10, this.appVersion);
            }
            if (BytesUtil.isNotEmpty(this.channelId)) {
                protobufWireWriter.writeString(11, this.channelId);
            }
            if (BytesUtil.isNotEmpty(this.model)) {
                protobufWireWriter.writeString(12, this.model);
            }
            if (BytesUtil.isNotEmpty(this.osVersion)) {
                protobufWireWriter.writeString(13, this.osVersion);
            }
            AppMethodBeat.o(81694);
        }
    }

    /**
     * Sent as field 6 of ApsMessage. It holds three byte payloads (fields 1 to 3) followed by
     * three repeated sub-message lists (fields 4 to 6).
     */
    public static final class ExtraInfo extends ApsMessage2 {
        private static transient IpChange $ipChange;
        public byte[] extraData;
        public byte[] headerData;
        public List<ScanRecord2> scanRecords;
        public byte[] valueData;
        public List<NeighborInfo> neighbors;
        public List<NeighborInfo> historyNeighbors;

        /**
         * As in ApsMessage, the arrays and lists start empty rather than null, so writeTo needs no
         * null checks. Setting any of them to null later makes writeTo throw.
         */
        public ExtraInfo() {
            AppMethodBeat.i(81703);
            this.valueData = new byte[0];
            this.headerData = new byte[0];
            this.extraData = new byte[0];
            this.scanRecords = new ArrayList();
            this.neighbors = new ArrayList();
            this.historyNeighbors = new ArrayList();
            AppMethodBeat.o(81703);
        }

        @Override // com.autonavi.aps.protocol.aps.impl.v55.message.ApsMessage2
        public final void writeTo(ProtobufWireWriter protobufWireWriter) throws IOException {
            AppMethodBeat.i(81706);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-484266699")) {
                ipChange.ipc$dispatch("-484266699", new Object[]{this, protobufWireWriter});
                AppMethodBeat.o(81706);
                return;
            }
            // valueData, headerData and extraData go out in that order as fields 1, 2 and 3. Each
            // is skipped independently, so any subset may appear.
            if (BytesUtil.isNotEmpty(this.valueData)) {
                protobufWireWriter.writeBytes(1, this.valueData);
            }
            if (BytesUtil.isNotEmpty(this.headerData)) {
                protobufWireWriter.writeBytes(2, this.headerData);
            }
            if (BytesUtil.isNotEmpty(this.extraData)) {
                protobufWireWriter.writeBytes(3, this.extraData);
            }
            // Scan records come first, then current neighbors, then history neighbors. Within each
            // list, entries keep list order.
            for (int i = 0; i < this.scanRecords.size(); i++) {
                protobufWireWriter.writeMessage(4, this.scanRecords.get(i));
            }
            for (int i2 = 0; i2 < this.neighbors.size(); i2++) {
                protobufWireWriter.writeMessage(5, this.neighbors.get(i2));
            }
            for (int i3 = 0; i3 < this.historyNeighbors.size(); i3++) {
                protobufWireWriter.writeMessage(6, this.historyNeighbors.get(i3));
            }
            AppMethodBeat.o(81706);
        }
    }

    /**
     * Cell or scan record, sent as field 2 of ApsMessage and field 4 of ExtraInfo. Fields 1 to 10
     * are written in order and then field 15, so numbers 11 to 14 are never emitted.
     */
    public static final class ScanRecord2 extends ApsMessage2 {
        private static transient IpChange $ipChange;
        public int cellId;
        public int baseStationId;
        public int lac;
        public long longCellId;
        public int mcc;
        public int mnc;
        public int signal;
        public int type;
        public int networkType;
        public SignalInfo signalInfo;
        public int source;

        @Override // com.autonavi.aps.protocol.aps.impl.v55.message.ApsMessage2
        public final void writeTo(ProtobufWireWriter protobufWireWriter) throws IOException {
            AppMethodBeat.i(81685);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1544319411")) {
                ipChange.ipc$dispatch("1544319411", new Object[]{this, protobufWireWriter});
                AppMethodBeat.o(81685);
                return;
            }
            // Integer.MAX_VALUE is sent as 65535
            if (this.lac != 0) {
                protobufWireWriter.writeInt32(1, this.lac == Integer.MAX_VALUE ? 65535 : this.lac);
            }
            // The zero check runs before the substitution, so 0 is still omitted. Worked through:
            // cellId 2147483647 goes out as 65535, cellId 12345 goes out unchanged, and cellId 0
            // writes nothing. lac and baseStationId behave the same way.
            if (this.cellId != 0) {
                protobufWireWriter.writeInt32(2, this.cellId == Integer.MAX_VALUE ? 65535 : this.cellId);
            }
            if (this.baseStationId != 0) {
                protobufWireWriter.writeInt32(3, this.baseStationId == Integer.MAX_VALUE ? 65535 : this.baseStationId);
            }
            // longCellId has no Integer.MAX_VALUE substitution and is written as a 64-bit value
            // whenever it is nonzero.
            if (this.longCellId != 0) {
                protobufWireWriter.writeInt64(4, this.longCellId);
            }
            // mcc uses writeSInt32 while mnc uses writeInt32, so the two are encoded differently
            // even though both are int.
            if (this.mcc != 0) {
                protobufWireWriter.writeSInt32(5, this.mcc);
            }
            if (this.mnc != 0) {
                protobufWireWriter.writeInt32(6, this.mnc);
            }
            if (this.signal != 0) {
                protobufWireWriter.writeInt32(7, this.signal);
            }
            if (this.type != 0) {
                protobufWireWriter.writeInt32(8, this.type);
            }
            if (this.networkType != 0) {
                protobufWireWriter.writeInt32(9, this.networkType);
            }
            // The nested SignalInfo is written as a sub-message only when non-null. An empty
            // SignalInfo that is non-null is still passed to writeMessage.
            if (this.signalInfo != null) {
                protobufWireWriter.writeMessage(10, this.signalInfo);
            }
            // source jumps to field 15, matching the number CellRecord uses for its own source
            // field.
            if (this.source != 0) {
                protobufWireWriter.writeInt32(15, this.source);
            }
            AppMethodBeat.o(81685);
        }
    }

    /**
     * Calendar parts sent as field 5 of ApsMessage, in the order year, month, day, hour, as fields
     * 1 to 4. An hour of 0 is omitted like any other zero, so on the wire it reads the same as no
     * hour.
     */
    public static final class TimeInfo extends ApsMessage2 {
        private static transient IpChange $ipChange;
        public int hour;
        public int month;
        public int day;
        public int year;

        @Override // com.autonavi.aps.protocol.aps.impl.v55.message.ApsMessage2
        public final void writeTo(ProtobufWireWriter protobufWireWriter) throws IOException {
            AppMethodBeat.i(81715);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "648923894")) {
                ipChange.ipc$dispatch("648923894", new Object[]{this, protobufWireWriter});
                AppMethodBeat.o(81715);
                return;
            }
            if (this.year != 0) {
                protobufWireWriter.writeInt32(1, this.year);
            }
            if (this.month != 0) {
                protobufWireWriter.writeInt32(2, this.month);
            }
            if (this.day != 0) {
                protobufWireWriter.writeInt32(3, this.day);
            }
            if (this.hour != 0) {
                protobufWireWriter.writeInt32(4, this.hour);
            }
            AppMethodBeat.o(81715);
        }
    }

    /**
     * Cell entry sent as repeated field 3 of ApsMessage. It writes fields 1 to 5 and then field
     * 15.
     */
    public static final class CellRecord extends ApsMessage2 {
        private static transient IpChange $ipChange;
        public int age;
        public int source;
        public String cellName;
        public long cellKey;
        public int signal;
        public int cellType;

        @Override // com.autonavi.aps.protocol.aps.impl.v55.message.ApsMessage2
        public final void writeTo(ProtobufWireWriter protobufWireWriter) throws IOException {
            AppMethodBeat.i(81720);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1782114487")) {
                ipChange.ipc$dispatch("1782114487", new Object[]{this, protobufWireWriter});
                AppMethodBeat.o(81720);
                return;
            }
            // cellKey is a long and is written with writeInt64 as field 1 whenever it is nonzero.
            if (this.cellKey != 0) {
                protobufWireWriter.writeInt64(1, this.cellKey);
            }
            if (this.cellType != 0) {
                // cellType uses writeSInt32, unlike the other int fields here, which use
                // writeInt32.
                protobufWireWriter.writeSInt32(2, this.cellType);
            }
            // cellName is the only string here, written as field 3 after the two numeric
            // identifiers.
            if (BytesUtil.isNotEmpty(this.cellName)) {
                protobufWireWriter.writeString(3, this.cellName);
            }
            if (this.signal != 0) {
                protobufWireWriter.writeInt32(4, this.signal);
            }
            if (this.age != 0) {
                protobufWireWriter.writeInt32(5, this.age);
            }
            // age and source are plain nonzero-gated ints. source takes field 15 instead of 6,
            // leaving numbers 6 to 14 unused in this writer.
            if (this.source != 0) {
                protobufWireWriter.writeInt32(15, this.source);
            }
            AppMethodBeat.o(81720);
        }
    }
}
