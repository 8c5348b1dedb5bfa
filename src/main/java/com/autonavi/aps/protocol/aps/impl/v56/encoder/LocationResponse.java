/*
 * Decodes a location response from a tagged binary stream into a tree of message objects with
 * public fields. Each class's mergeField handles one tag read from the WireReader: it stores a
 * value for a tag it knows, or, for an embedded message, creates a fresh instance and calls
 * mergeFrom on it between enterNestedLimit and exitNestedLimit, so decoding recurses into
 * PlaceInfo, CellItem and their children. Repeated fields append one element per occurrence, while
 * singular fields are overwritten, so the last occurrence wins. Every mergeField first hands the
 * call to ipc$dispatch when AndroidInstantRuntime.support accepts the class's static IpChange, and
 * pairs AppMethodBeat.i and o calls with one id on every path.
 */
package com.autonavi.aps.protocol.aps.impl.v56.encoder;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Top-level message; its mergeField knows tags 8 to 66 plus 122 and passes any other tag to
 * skipField.
 */
public final class LocationResponse extends WireMessage {

    /**
     * Shared by all instances and checked at the start of this class's mergeField; nested classes
     * that declare their own field are checked separately.
     */
    private static transient IpChange $ipChange;
    /**
     * Set from tag 8 (field 1, 1 << 3 | 0 = 8); stays 0 when the tag is absent.
     */
    public int resultCode;
    /**
     * Set from tag 18 (field 2); stays null when absent.
     */
    public String sessionId;
    /**
     * Embedded messages from tags 34, 42, 50 and 58 in this order; each occurrence replaces the
     * field with a freshly decoded object, and each stays null if its tag never appears.
     */
    public PlaceInfo placeInfo;
    public NameInfo nameInfo;
    public Record recordInfo;
    public FlagInfo flagInfo;
    /**
     * Grows by one CellItem per tag 66; unlike timings it is not created by the constructor, so it
     * is null until the first such tag.
     */
    public List<CellItem> cellItems;
    /**
     * One TimingInfo is appended per tag 26, keeping stream order.
     */
    public List<TimingInfo> timings;
    /**
     * Starts as a zero-length array and is replaced whole, never appended to, when tag 122
     * arrives.
     */
    public byte[] payload;

    /**
     * Creating timings and payload here means a response that carries neither tag still has an
     * empty list and an empty array instead of null.
     */
    public LocationResponse() {
        AppMethodBeat.i(82123);
        this.timings = new ArrayList<>();
        this.payload = new byte[0];
        AppMethodBeat.o(82123);
    }

    /**
     * Two-field message from tag 58 of the response: a bool under tag 8 and a string under tag 18.
     */
    public static final class FlagInfo extends WireMessage {

        private static transient IpChange $ipChange;
        public boolean enabled;
        public String label;

        /**
         * Stores the flag or label for tags 8 and 18; any other tag goes to skipField, and the
         * method returns true whether skipField succeeds or not, so this message never reports a
         * tag as unhandled.
         */
        @Override
        public final boolean mergeField(int fieldTag, WireReader reader) {
            // AppMethodBeat.i here and o before each return share the id 82085; a new return path
            // needs its own o call so the pair stays balanced.
            AppMethodBeat.i(82085);
            IpChange ipChange = $ipChange;
            // When support accepts the hook, the hook's Boolean result is returned in place of
            // running the switch, and o is still called before returning.
            if (AndroidInstantRuntime.support(ipChange, "-1286384512")) {
                boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-1286384512", new Object[]{this, fieldTag, reader})).booleanValue();
                AppMethodBeat.o(82085);
                return booleanValue;
            }
            switch (fieldTag) {
                case 8:
                    enabled = reader.readBool();
                    break;
                case 18:
                    label = reader.readString();
                    break;
                default:
                    if (!reader.skipField(fieldTag)) {
                        AppMethodBeat.o(82085);
                        return true;
                    }
                    break;
            }
            AppMethodBeat.o(82085);
            return true;
        }
    }

    /**
     * Embedded message from tag 50 of the response carrying int fields, an operator string, a
     * 64-bit timestamp and raw bytes.
     */
    public static final class Record extends WireMessage {

        private static transient IpChange $ipChange;
        public int sequence;
        public int startCell;
        public int endCell;
        public int signal;
        public int networkType;
        public String operator;
        public long timestamp;
        public byte[] rawData;

        /**
         * Tags 8, 16, 24 and 32 are fields 1 to 4 read as int32, 42 is field 5 as a string, 48 is
         * field 6, 56 is field 7 and 98 is field 12 (12 << 3 | 2 = 98) as bytes; every path,
         * unknown tags included, returns true.
         */
        @Override
        public final boolean mergeField(int fieldTag, WireReader reader) {
            AppMethodBeat.i(82082);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2055554527")) {
                boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-2055554527", new Object[]{this, fieldTag, reader})).booleanValue();
                AppMethodBeat.o(82082);
                return booleanValue;
            }
            switch (fieldTag) {
                case 8:
                    sequence = reader.readInt32();
                    break;
                case 16:
                    startCell = reader.readInt32();
                    break;
                case 24:
                    endCell = reader.readInt32();
                    break;
                case 32:
                    signal = reader.readInt32();
                    break;
                case 42:
                    operator = reader.readString();
                    break;
                // networkType is the only field in Record read with readSInt32 rather than
                // readInt32, so the sender must encode it to match that reader call.
                case 48:
                    networkType = reader.readSInt32();
                    break;
                // readInt64 keeps the full 64-bit range of the timestamp, unlike the int32 fields
                // above.
                case 56:
                    timestamp = reader.readInt64();
                    break;
                case 98:
                    rawData = reader.readByteArray();
                    break;
                default:
                    if (reader.skipField(fieldTag)) {
                        AppMethodBeat.o(82082);
                        return true;
                    }
                    AppMethodBeat.o(82082);
                    return true;
            }
            AppMethodBeat.o(82082);
            return true;
        }
    }

    /**
     * Embedded message from tag 42 of the response holding two strings, field 1 under tag 10 and
     * field 2 under tag 18.
     */
    public static final class NameInfo extends WireMessage {

        private static transient IpChange $ipChange;
        public String primaryName;
        public String secondaryName;

        /**
         * Unknown tags go to skipField, and true is returned in every case.
         */
        @Override
        public final boolean mergeField(int fieldTag, WireReader reader) {
            AppMethodBeat.i(82088);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-517214497")) {
                boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-517214497", new Object[]{this, fieldTag, reader})).booleanValue();
                AppMethodBeat.o(82088);
                return booleanValue;
            }
            switch (fieldTag) {
                case 10:
                    primaryName = reader.readString();
                    break;
                case 18:
                    secondaryName = reader.readString();
                    break;
                default:
                    if (reader.skipField(fieldTag)) {
                        AppMethodBeat.o(82088);
                        return true;
                    }
                    AppMethodBeat.o(82088);
                    return true;
            }
            AppMethodBeat.o(82088);
            return true;
        }
    }

    /**
     * Repeated entry of the response, one decoded per tag 26.
     */
    public static final class TimingInfo extends WireMessage {

        private static transient IpChange $ipChange;
        public long startTime;
        public long endTime;
        public int interval;

        /**
         * These defaults remain in any field whose tag the stream omits; an entry with no tags
         * decodes to startTime 1, endTime 2, interval 3. Unlike most constructors in this file,
         * this one has no AppMethodBeat bracket.
         */
        public TimingInfo() {
            this.startTime = 1;
            this.endTime = 2;
            this.interval = 3;
        }

        @Override
        public final boolean mergeField(int fieldTag, WireReader reader) {
            AppMethodBeat.i(82094);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "251955518")) {
                boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("251955518", new Object[]{this, fieldTag, reader})).booleanValue();
                AppMethodBeat.o(82094);
                return booleanValue;
            }
            switch (fieldTag) {
                case 8:
                    // startTime and endTime are long but read through readInt32, so they hold only
                    // values in the int range, sign-extended when widened.
                    startTime = reader.readInt32();
                    break;
                case 16:
                    endTime = reader.readInt32();
                    break;
                case 24:
                    interval = reader.readInt32();
                    break;
                default:
                    if (reader.skipField(fieldTag)) {
                        AppMethodBeat.o(82094);
                        return true;
                    }
                    AppMethodBeat.o(82094);
                    return true;
            }
            AppMethodBeat.o(82094);
            return true;
        }
    }

    /**
     * Address-style message from tag 34: thirteen strings under tags 10 to 74 and 90 to 114, plus
     * a repeated PlaceDetail list under tag 82.
     */
    public static final class PlaceInfo extends WireMessage {

        private static transient IpChange $ipChange;
        public String country;
        public String province;
        public String city;
        public String district;
        public String road;
        public String street;
        public String poiName;
        public String poiType;
        public String adCode;
        public String cityCode;
        public String zipCode;
        public String phone;
        public String remark;
        public List<PlaceDetail> details;

        /**
         * details is created here, so it is empty rather than null when tag 82 never appears.
         */
        public PlaceInfo() {
            AppMethodBeat.i(82104);
            this.details = new ArrayList<>();
            AppMethodBeat.o(82104);
        }

        @Override
        public final boolean mergeField(int fieldTag, WireReader reader) throws IOException {
            AppMethodBeat.i(82106);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1021125533")) {
                boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("1021125533", new Object[]{this, fieldTag, reader})).booleanValue();
                AppMethodBeat.o(82106);
                return booleanValue;
            }
            // z starts true and is only ever set to true, so every path of this method returns
            // true.
            boolean z = true;
            switch (fieldTag) {
                case 10:
                    country = reader.readString();
                    break;
                case 18:
                    province = reader.readString();
                    break;
                case 26:
                    city = reader.readString();
                    break;
                case 34:
                    district = reader.readString();
                    break;
                case 42:
                    road = reader.readString();
                    break;
                case 50:
                    street = reader.readString();
                    break;
                case 58:
                    poiName = reader.readString();
                    break;
                case 66:
                    poiType = reader.readString();
                    break;
                case 74:
                    adCode = reader.readString();
                    break;
                case 82:
                    // Covers a caller that replaced the public list with null; each tag 82 then
                    // appends one PlaceDetail in stream order.
                    if (details == null) {
                        details = new ArrayList<>();
                    }
                    // The value returned by enterNestedLimit is passed unchanged to
                    // exitNestedLimit once the nested mergeFrom returns; the two calls stay paired
                    // around every embedded message in this file.
                    int oldLimit = WireMessage.enterNestedLimit(reader);
                    details.add((PlaceDetail) new PlaceDetail().mergeFrom(reader));
                    WireMessage.exitNestedLimit(reader, oldLimit);
                    break;
                // Tags jump from 82 to 90 because field 10 is the details list; cityCode is field
                // 11 (11 << 3 | 2 = 90).
                case 90:
                    cityCode = reader.readString();
                    break;
                case 98:
                    zipCode = reader.readString();
                    break;
                case 106:
                    phone = reader.readString();
                    break;
                case 114:
                    remark = reader.readString();
                    break;
                // A tag that skipField accepts breaks to the shared return, one it rejects returns
                // at once, and both give true.
                default:
                    if (reader.skipField(fieldTag)) {
                        z = true;
                        break;
                    } else {
                        AppMethodBeat.o(82106);
                        return true;
                    }
            }
            AppMethodBeat.o(82106);
            return z;
        }

        /**
         * Repeated element of PlaceInfo.details, decoded from its parent's tag 82.
         */
        public static final class PlaceDetail extends WireMessage {

            private static transient IpChange $ipChange;
            public String title;
            public String subtitle;
            public String description;
            public int level;
            public int rank;
            public int flags;
            public String url;
            public String iconUrl;
            public String colorHex;
            public String tag;
            public byte[] thumbnail;

            /**
             * Unlike the outer messages, an unknown tag here is not passed to skipField: the
             * method returns false having read nothing for it.
             */
            @Override
            public final boolean mergeField(int fieldTag, WireReader reader) {
                AppMethodBeat.i(82099);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-619023744")) {
                    boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-619023744", new Object[]{this, fieldTag, reader})).booleanValue();
                    AppMethodBeat.o(82099);
                    return booleanValue;
                }
                switch (fieldTag) {
                    case 10:
                        title = reader.readString();
                        break;
                    case 18:
                        subtitle = reader.readString();
                        break;
                    case 26:
                        description = reader.readString();
                        break;
                    // Tags 32, 40 and 48 are fields 4, 5 and 6 as int32; strings resume at 58
                    // (field 7), and thumbnail is field 15 (15 << 3 | 2 = 122).
                    case 32:
                        level = reader.readInt32();
                        break;
                    case 40:
                        rank = reader.readInt32();
                        break;
                    case 48:
                        flags = reader.readInt32();
                        break;
                    case 58:
                        url = reader.readString();
                        break;
                    case 66:
                        iconUrl = reader.readString();
                        break;
                    case 74:
                        colorHex = reader.readString();
                        break;
                    case 82:
                        tag = reader.readString();
                        break;
                    case 122:
                        thumbnail = reader.readByteArray();
                        break;
                    default:
                        AppMethodBeat.o(82099);
                        return false;
                }
                AppMethodBeat.o(82099);
                return true;
            }
        }
    }

    /**
     * Repeated element of the response under tag 66: three doubles, an address, a level and four
     * embedded messages of the BaseInfo family.
     */
    public static final class CellItem extends WireMessage {

        private static transient IpChange $ipChange;
        public double latitude;
        public double longitude;
        public double accuracy;
        public String address;
        public int level;
        public ExtendedInfo extendedInfo;
        public LocationInfo locationInfo;
        public SignalInfo signalInfo;
        public ExtraInfo extraInfo;

        /**
         * An if-else chain where each branch tests a different tag, so the order of tests does not
         * change the result; tags 42, 50, 58 and 66 each decode a fresh object that replaces any
         * earlier one, and an unlisted tag returns false without being read.
         */
        @Override
        public final boolean mergeField(int fieldTag, WireReader reader) throws IOException {
            AppMethodBeat.i(82119);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1790295548")) {
                boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("1790295548", new Object[]{this, fieldTag, reader})).booleanValue();
                AppMethodBeat.o(82119);
                return booleanValue;
            } else if (fieldTag == 66) {
                int oldLimit = WireMessage.enterNestedLimit(reader);
                extraInfo = (ExtraInfo) new ExtraInfo().mergeFrom(reader);
                WireMessage.exitNestedLimit(reader, oldLimit);
                AppMethodBeat.o(82119);
                return true;
            } else if (fieldTag == 50) {
                int oldLimit2 = WireMessage.enterNestedLimit(reader);
                locationInfo = (LocationInfo) new LocationInfo().mergeFrom(reader);
                WireMessage.exitNestedLimit(reader, oldLimit2);
                AppMethodBeat.o(82119);
                return true;
            } else if (fieldTag == 58) {
                int oldLimit3 = WireMessage.enterNestedLimit(reader);
                signalInfo = (SignalInfo) new SignalInfo().mergeFrom(reader);
                WireMessage.exitNestedLimit(reader, oldLimit3);
                AppMethodBeat.o(82119);
                return true;
            } else if (fieldTag == 42) {
                int oldLimit4 = WireMessage.enterNestedLimit(reader);
                extendedInfo = (ExtendedInfo) new ExtendedInfo().mergeFrom(reader);
                WireMessage.exitNestedLimit(reader, oldLimit4);
                AppMethodBeat.o(82119);
                return true;
            } else if (fieldTag == 34) {
                // address is field 4 (4 << 3 | 2 = 34).
                address = reader.readString();
                AppMethodBeat.o(82119);
                return true;
            } else if (fieldTag == 8) {
                latitude = reader.readDouble();
                AppMethodBeat.o(82119);
                return true;
            } else if (fieldTag == 16) {
                longitude = reader.readDouble();
                AppMethodBeat.o(82119);
                return true;
            } else if (fieldTag == 24) {
                accuracy = reader.readDouble();
                AppMethodBeat.o(82119);
                return true;
            } else if (fieldTag == 72) {
                // level is field 9 (9 << 3 | 0 = 72), the highest tag this class knows.
                level = reader.readInt32();
                AppMethodBeat.o(82119);
                return true;
            } else {
                AppMethodBeat.o(82119);
                return false;
            }
        }

        /**
         * Shared layout for the four embedded messages of CellItem; LocationInfo, SignalInfo and
         * ExtraInfo add nothing and decode with this mergeField, while ExtendedInfo replaces it.
         */
        public static class BaseInfo extends WireMessage {

            private static transient IpChange $ipChange;
            public String ssid;
            public int channel;
            public double speed;
            public double heading;
            public String macAddress;
            public String description;

            /**
             * Handles six tags from 10 to 48 and returns false for any other without reading it,
             * so a subclass that needs more fields must override the whole method.
             */
            @Override
            public boolean mergeField(int fieldTag, WireReader reader) {
                AppMethodBeat.i(82110);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "588155774")) {
                    boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("588155774", new Object[]{this, fieldTag, reader})).booleanValue();
                    AppMethodBeat.o(82110);
                    return booleanValue;
                }
                switch (fieldTag) {
                    case 10:
                        macAddress = reader.readString();
                        break;
                    case 18:
                        ssid = reader.readString();
                        break;
                    case 24:
                        speed = reader.readDouble();
                        break;
                    case 32:
                        heading = reader.readDouble();
                        break;
                    case 42:
                        description = reader.readString();
                        break;
                    case 48:
                        channel = reader.readInt32();
                        break;
                    default:
                        AppMethodBeat.o(82110);
                        return false;
                }
                AppMethodBeat.o(82110);
                return true;
            }
        }

        /**
         * Decoded from CellItem tag 42; adds priority under tag 56 (field 7).
         */
        public static final class ExtendedInfo extends BaseInfo {

            private static transient IpChange $ipChange;
            public int priority;

            /**
             * Repeats every case of BaseInfo.mergeField instead of calling it, so a tag added to
             * BaseInfo must be added here too or ExtendedInfo will return false for it; its own
             * $ipChange hides the one in BaseInfo.
             */
            @Override
            public final boolean mergeField(int fieldTag, WireReader reader) {
                AppMethodBeat.i(82113);
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1399301477")) {
                    boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-1399301477", new Object[]{this, fieldTag, reader})).booleanValue();
                    AppMethodBeat.o(82113);
                    return booleanValue;
                }
                switch (fieldTag) {
                    case 10:
                        macAddress = reader.readString();
                        break;
                    case 18:
                        ssid = reader.readString();
                        break;
                    case 24:
                        speed = reader.readDouble();
                        break;
                    case 32:
                        heading = reader.readDouble();
                        break;
                    case 42:
                        description = reader.readString();
                        break;
                    case 48:
                        channel = reader.readInt32();
                        break;
                    case 56:
                        priority = reader.readInt32();
                        break;
                    default:
                        AppMethodBeat.o(82113);
                        return false;
                }
                AppMethodBeat.o(82113);
                return true;
            }
        }

        /**
         * Decoded from CellItem tag 50 with BaseInfo's fields and mergeField unchanged; having no
         * $ipChange of its own, the inherited method checks BaseInfo's.
         */
        public static final class LocationInfo extends BaseInfo {
        }

        /**
         * Decoded from CellItem tag 58; same shape and decoding as BaseInfo.
         */
        public static final class SignalInfo extends BaseInfo {
        }

        /**
         * Decoded from CellItem tag 66; same shape and decoding as BaseInfo.
         */
        public static final class ExtraInfo extends BaseInfo {
        }
    }

    // Keys are raw wire tags (field number << 3 | wire type), not bare field numbers.
    @Override
    public final boolean mergeField(int fieldTag, WireReader reader) throws IOException {
        // Handles one tag of the top-level response per call: scalars are stored, embedded tags
        // decode sub-messages, and unknown tags go to skipField.
        AppMethodBeat.i(82128);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1077731198")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("1077731198", new Object[]{this, fieldTag, reader})).booleanValue();
            AppMethodBeat.o(82128);
            return booleanValue;
        }
        switch (fieldTag) {
            case 8:
                resultCode = reader.readInt32();
                break;
            case 18:
                sessionId = reader.readString();
                break;
            case 26:
                // timings is set in the constructor, so this branch only matters if a caller
                // replaced the public field with null.
                if (timings == null) {
                    timings = new ArrayList<>();
                }
                int oldLimit = WireMessage.enterNestedLimit(reader);
                timings.add((TimingInfo) new TimingInfo().mergeFrom(reader));
                WireMessage.exitNestedLimit(reader, oldLimit);
                break;
            case 34:
                // A new PlaceInfo is decoded each time tag 34 appears, so a second occurrence
                // discards the first instead of merging into it field by field.
                int oldLimit2 = WireMessage.enterNestedLimit(reader);
                placeInfo = (PlaceInfo) new PlaceInfo().mergeFrom(reader);
                WireMessage.exitNestedLimit(reader, oldLimit2);
                break;
            case 42:
                int oldLimit22 = WireMessage.enterNestedLimit(reader);
                nameInfo = (NameInfo) new NameInfo().mergeFrom(reader);
                WireMessage.exitNestedLimit(reader, oldLimit22);
                break;
            case 50:
                int oldLimit3 = WireMessage.enterNestedLimit(reader);
                recordInfo = (Record) new Record().mergeFrom(reader);
                WireMessage.exitNestedLimit(reader, oldLimit3);
                break;
            case 58:
                int oldLimit4 = WireMessage.enterNestedLimit(reader);
                flagInfo = (FlagInfo) new FlagInfo().mergeFrom(reader);
                WireMessage.exitNestedLimit(reader, oldLimit4);
                break;
            case 66:
                // cellItems has no constructor default, so the list is first created here.
                if (cellItems == null) {
                    cellItems = new ArrayList<>();
                }
                int oldLimit5 = WireMessage.enterNestedLimit(reader);
                cellItems.add((CellItem) new CellItem().mergeFrom(reader));
                WireMessage.exitNestedLimit(reader, oldLimit5);
                break;
            // Tag 122 is field 15 with wire type 2; the array read here replaces the empty default
            // set in the constructor.
            case 122:
                payload = reader.readByteArray();
                break;
            // Whatever skipField returns, this path gives true, as does every other path of this
            // method.
            default:
                if (reader.skipField(fieldTag)) {
                    AppMethodBeat.o(82128);
                    return true;
                }
                AppMethodBeat.o(82128);
                return true;
        }
        AppMethodBeat.o(82128);
        return true;
    }
}
