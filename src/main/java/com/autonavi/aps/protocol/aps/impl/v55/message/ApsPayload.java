/*
 * Decodes a tagged binary message into a payload object and its nested record types. Each
 * mergeFrom call handles one tag. A scalar tag is read straight into a field. A tag for a nested
 * message creates a fresh sub-object, runs its readFrom between pushLimit and popLimit, then
 * stores or appends the result. Every nested class follows the same pattern with its own tag
 * table. Each mergeFrom first offers the call to a static IpChange hook and wraps its body in
 * AppMethodBeat entry and exit marks with a per-method id.
 */
package com.autonavi.aps.protocol.aps.impl.v55.message;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.aps.protocol.aps.impl.v56.encoder.WireReader;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 负载消息
 */
public final class ApsPayload extends ApsMessage2 {
    /**
     * Static hook checked at the top of mergeFrom. When AndroidInstantRuntime reports support for
     * this method's key, the call is dispatched to it and the code below does not run.
     */
    private static transient IpChange $ipChange;

    public ApsDeviceInfo device;
    public ApsCellRecord cell;
    public ApsNameValue account;
    /**
     * Gets one entry per tag-26 occurrence, in the order they are read. The constructor starts it
     * empty.
     */
    public List<ApsRangeRecord> records;
    public String text;
    /**
     * Starts as an empty array, so it is non-null when tag 122 never appears. A read replaces the
     * whole array rather than appending.
     */
    public byte[] payload;
    public int code;
    public ApsStatus status;

    public ApsPayload() {
        AppMethodBeat.i(81785);
        records = new ArrayList<>();
        payload = new byte[0];
        AppMethodBeat.o(81785);
    }

    /**
     * Decodes one field for the given tag. Tags follow protobuf-style arithmetic: the field number
     * shifted left three bits, plus the wire type. So 8 is field 1 as a varint, 18 is field 2
     * length-delimited, and 122 is field 15 length-delimited. Every path below returns true.
     */
    @Override
    public final boolean mergeFrom(int tag, WireReader reader) throws IOException {
        AppMethodBeat.i(81790);
        IpChange ipChange = $ipChange;
        // If the hook takes the call, it gets this, the boxed tag and the reader, and its Boolean
        // becomes the result. AppMethodBeat.o is still called first, so the entry and exit marks
        // stay paired on every return path.
        if (AndroidInstantRuntime.support(ipChange, "-685416512")) {
            boolean result = ((Boolean) ipChange.ipc$dispatch("-685416512", new Object[]{this, Integer.valueOf(tag), reader})).booleanValue();
            AppMethodBeat.o(81790);
            return result;
        }
        switch (tag) {
            case 8:
                this.code = reader.readInt32();
                break;
            case 18:
                this.text = reader.readString();
                break;
            case 26:
                // records is public and may have been set to null after construction. It is
                // recreated here so the append cannot fail on a null list.
                if (this.records == null) {
                    this.records = new ArrayList();
                }
                // The value returned by pushLimit must be handed back to popLimit once the nested
                // read finishes. Keep the pair tightly around readFrom, before the next tag is
                // read.
                int old = ApsMessage2.pushLimit(reader);
                this.records.add((ApsRangeRecord) new ApsRangeRecord().readFrom(reader));
                ApsMessage2.popLimit(reader, old);
                break;
            case 34:
                int oldLimit = ApsMessage2.pushLimit(reader);
                // A repeated tag 34 builds a new ApsDeviceInfo and replaces the earlier one
                // instead of merging into it. The same holds for tags 42, 50 and 58.
                this.device = (ApsDeviceInfo) new ApsDeviceInfo().readFrom(reader);
                ApsMessage2.popLimit(reader, oldLimit);
                break;
            case 42:
                int oldLimit2 = ApsMessage2.pushLimit(reader);
                this.account = (ApsNameValue) new ApsNameValue().readFrom(reader);
                ApsMessage2.popLimit(reader, oldLimit2);
                break;
            case 50:
                int oldLimit3 = ApsMessage2.pushLimit(reader);
                this.cell = (ApsCellRecord) new ApsCellRecord().readFrom(reader);
                ApsMessage2.popLimit(reader, oldLimit3);
                break;
            case 58:
                int oldLimit4 = ApsMessage2.pushLimit(reader);
                this.status = (ApsStatus) new ApsStatus().readFrom(reader);
                ApsMessage2.popLimit(reader, oldLimit4);
                break;
            case 122:
                this.payload = reader.readByteArray();
                break;
            default:
                // Unknown tags go to skipField. Whether it reports success or not, the method
                // still ends by returning true.
                if (!reader.skipField(tag)) {
                    AppMethodBeat.o(81790);
                    return true;
                }
                break;
        }
        AppMethodBeat.o(81790);
        return true;
    }

    /**
     * Element type of the payload's records list: two int64 values under tags 8 and 16, and an
     * int32 under tag 24.
     */
    public static final class ApsRangeRecord extends ApsMessage2 {
        private static transient IpChange $ipChange;
        /**
         * These initial values stay whenever the matching tag is absent. A record decoded from no
         * fields therefore reads startTime 1, endTime 2, interval 3.
         */
        public long startTime = 1;
        public long endTime = 2;
        public int interval = 3;

        @Override
        public final boolean mergeFrom(int tag, WireReader reader) {
            AppMethodBeat.i(81755);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "439764288")) {
                boolean result = ((Boolean) ipChange.ipc$dispatch("439764288", new Object[]{this, Integer.valueOf(tag), reader})).booleanValue();
                AppMethodBeat.o(81755);
                return result;
            }
            // All three tags use wire type 0, varint. Tags 8, 16 and 24 are fields 1, 2 and 3.
            switch (tag) {
                case 8:
                    this.startTime = reader.readInt64();
                    break;
                case 16:
                    this.endTime = reader.readInt64();
                    break;
                case 24:
                    this.interval = reader.readInt32();
                    break;
                default:
                    if (!reader.skipField(tag)) {
                        AppMethodBeat.o(81755);
                        return true;
                    }
                    break;
            }
            AppMethodBeat.o(81755);
            return true;
        }
    }

    /**
     * 设备信息
     */
    public static final class ApsDeviceInfo extends ApsMessage2 {
        private static transient IpChange $ipChange;
        public String token;
        public String name;
        public String vendor;
        public String model;
        public String serial;
        public String region;
        public String label;
        public String address;
        public String domain;
        public String version;
        public String country;
        /**
         * Filled only by tag 82, one element per occurrence. The constructor creates it empty.
         */
        public List<ApsDeviceEntry> entries;
        public String locale;
        public String carrier;

        public ApsDeviceInfo() {
            AppMethodBeat.i(81775);
            entries = new ArrayList<>();
            AppMethodBeat.o(81775);
        }

        /**
         * Element type of the device info's entries list, decoded under tag 82 of its parent.
         */
        public static final class ApsDeviceEntry extends ApsMessage2 {
            private static transient IpChange $ipChange;
            public String mac;
            public String ssid;
            public String vendor;
            public int rssi;
            public int frequency;
            public int age;
            public String description;
            public String hostname;
            public String url;
            public String path;
            public byte[] data;

            @Override
            public final boolean mergeFrom(int tag, WireReader reader) {
                AppMethodBeat.i(81767);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1832221250")) {
                    boolean result = ((Boolean) ipChange.ipc$dispatch("1832221250", new Object[]{this, Integer.valueOf(tag), reader})).booleanValue();
                    AppMethodBeat.o(81767);
                    return result;
                }
                // Unlike the other classes here, an unmatched tag is not passed to skipField. The
                // default branch returns false without reading anything. Tags 32, 40 and 48 are
                // varints for fields 4 to 6; every other listed tag is length-delimited.
                switch (tag) {
                    case 10:
                        this.mac = reader.readString();
                        break;
                    case 18:
                        this.ssid = reader.readString();
                        break;
                    case 26:
                        this.vendor = reader.readString();
                        break;
                    case 32:
                        this.rssi = reader.readInt32();
                        break;
                    case 40:
                        this.frequency = reader.readInt32();
                        break;
                    case 48:
                        this.age = reader.readInt32();
                        break;
                    case 58:
                        this.description = reader.readString();
                        break;
                    case 66:
                        this.hostname = reader.readString();
                        break;
                    case 74:
                        this.url = reader.readString();
                        break;
                    case 82:
                        this.path = reader.readString();
                        break;
                    case 122:
                        // data has no initializer, so it stays null unless tag 122 arrives, unlike
                        // the parent's payload array.
                        this.data = reader.readByteArray();
                        break;
                    default:
                        AppMethodBeat.o(81767);
                        return false;
                }
                AppMethodBeat.o(81767);
                return true;
            }
        }

        @Override
        public final boolean mergeFrom(int tag, WireReader reader) throws IOException {
            AppMethodBeat.i(81776);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1208934303")) {
                boolean result = ((Boolean) ipChange.ipc$dispatch("1208934303", new Object[]{this, Integer.valueOf(tag), reader})).booleanValue();
                AppMethodBeat.o(81776);
                return result;
            }
            // Field numbers do not follow declaration order. For example, tag 10 (field 1) fills
            // name, while token comes from tag 42 (field 5). Go by this table, not the field list,
            // when adding or moving a field. Every case except 82 is a length-delimited string.
            switch (tag) {
                case 10:
                    this.name = reader.readString();
                    break;
                case 18:
                    this.label = reader.readString();
                    break;
                case 26:
                    this.address = reader.readString();
                    break;
                case 34:
                    this.domain = reader.readString();
                    break;
                case 42:
                    this.token = reader.readString();
                    break;
                case 50:
                    this.region = reader.readString();
                    break;
                case 58:
                    this.vendor = reader.readString();
                    break;
                case 66:
                    this.model = reader.readString();
                    break;
                case 74:
                    this.serial = reader.readString();
                    break;
                case 82:
                    // Same guard as in the parent: entries is public and may be null, so it is
                    // rebuilt before the first append.
                    if (this.entries == null) {
                        this.entries = new ArrayList();
                    }
                    // Saved limit value, handed back to popLimit after the entry is read.
                    int old = ApsMessage2.pushLimit(reader);
                    this.entries.add((ApsDeviceEntry) new ApsDeviceEntry().readFrom(reader));
                    ApsMessage2.popLimit(reader, old);
                    break;
                case 90:
                    this.version = reader.readString();
                    break;
                case 98:
                    this.locale = reader.readString();
                    break;
                case 106:
                    this.carrier = reader.readString();
                    break;
                case 114:
                    this.country = reader.readString();
                    break;
                default:
                    // As in the parent, the result of skipField does not change the return value,
                    // which is true either way.
                    if (!reader.skipField(tag)) {
                        AppMethodBeat.o(81776);
                        return true;
                    }
                    break;
            }
            AppMethodBeat.o(81776);
            return true;
        }
    }

    /**
     * Key-Value
     */
    public static final class ApsNameValue extends ApsMessage2 {
        /**
         * Two string fields: key under tag 10 (field 1) and value under tag 18 (field 2). Other
         * tags go to skipField.
         */
        private static transient IpChange $ipChange;
        public String key;
        public String value;

        @Override
        public final boolean mergeFrom(int tag, WireReader reader) {
            AppMethodBeat.i(81747);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-329405727")) {
                boolean result = ((Boolean) ipChange.ipc$dispatch("-329405727", new Object[]{this, Integer.valueOf(tag), reader})).booleanValue();
                AppMethodBeat.o(81747);
                return result;
            }
            switch (tag) {
                case 10:
                    this.key = reader.readString();
                    break;
                case 18:
                    this.value = reader.readString();
                    break;
                default:
                    if (!reader.skipField(tag)) {
                        AppMethodBeat.o(81747);
                        return true;
                    }
                    break;
            }
            AppMethodBeat.o(81747);
            return true;
        }
    }

    /**
     * 基站信息
     */
    public static final class ApsCellRecord extends ApsMessage2 {
        private static transient IpChange $ipChange;

        public int mcc;
        public int mnc;
        public int lac;
        public int cid;
        public int networkType;
        public String operator;
        public byte[] rawData;
        public long timestamp;

        @Override
        public final boolean mergeFrom(int tag, WireReader reader) {
            AppMethodBeat.i(81735);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1867745757")) {
                boolean result = ((Boolean) ipChange.ipc$dispatch("-1867745757", new Object[]{this, Integer.valueOf(tag), reader})).booleanValue();
                AppMethodBeat.o(81735);
                return result;
            }
            // An if-chain instead of a switch. Tags 8, 16, 24, 32 and 48 are varint int32 fields,
            // 56 is a varint int64, 42 and 98 are length-delimited, and any other tag goes to
            // skipField.
            if (tag == 8) {
                this.mcc = reader.readInt32();
            } else if (tag == 16) {
                this.mnc = reader.readInt32();
            } else if (tag == 24) {
                this.lac = reader.readInt32();
            } else if (tag == 32) {
                this.cid = reader.readInt32();
            } else if (tag == 42) {
                this.operator = reader.readString();
            } else if (tag == 48) {
                this.networkType = reader.readInt32();
            } else if (tag == 56) {
                this.timestamp = reader.readInt64();
            } else if (tag != 98) {
                if (!reader.skipField(tag)) {
                    AppMethodBeat.o(81735);
                    return true;
                }
            } else {
                this.rawData = reader.readByteArray();
            }
            AppMethodBeat.o(81735);
            return true;
        }
    }

    public static final class ApsStatus extends ApsMessage2 {
        private static transient IpChange $ipChange;
        public String detail;
        public boolean enabled;

        @Override
        public final boolean mergeFrom(int tag, WireReader reader) {
            AppMethodBeat.i(81740);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1098575742")) {
                boolean result = ((Boolean) ipChange.ipc$dispatch("-1098575742", new Object[]{this, Integer.valueOf(tag), reader})).booleanValue();
                AppMethodBeat.o(81740);
                return result;
            }
            // Tag 8 is field 1 as a varint, read as a boolean. Tag 18 is field 2 as a string. The
            // same negated pattern as the cell record sends all other tags to skipField.
            if (tag == 8) {
                this.enabled = reader.readBool();
            } else if (tag != 18) {
                if (!reader.skipField(tag)) {
                    AppMethodBeat.o(81740);
                    return true;
                }
            } else {
                this.detail = reader.readString();
            }
            AppMethodBeat.o(81740);
            return true;
        }
    }
}
