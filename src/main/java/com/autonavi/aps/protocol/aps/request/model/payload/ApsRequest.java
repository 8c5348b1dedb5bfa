/*
 * Holds the fields of one positioning request: device and app identity strings, cell and network
 * codes, coordinates, Wi-Fi, Bluetooth, context and history data, and raw payload bytes. Most
 * String getters first look up a request param in requestInfo through getOrDefault, so a param
 * wins over whatever the matching setter stored, and getMacInfo does the same after a format
 * check. The protocol version is not a field here but lives in requestInfo, so setRequestInfo and
 * setRequestType interact and their call order matters. Every method first asks
 * AndroidInstantRuntime.support whether $ipChange takes over that method, and if so returns the
 * forwarded result instead of running its own body.
 */
package com.autonavi.aps.protocol.aps.request.model.payload;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.aps.protocol.aps.common.codec2.BytesUtil;
import com.autonavi.aps.protocol.aps.common.enums.ProtocolVersion;
import com.autonavi.aps.protocol.aps.request.model.fields.BitFlags;
import com.autonavi.aps.protocol.aps.request.model.fields.HistoryLocList;
import com.autonavi.aps.protocol.aps.request.model.fields.LocationType;
import com.autonavi.aps.protocol.aps.request.model.fields.NetworkType;
import com.autonavi.aps.protocol.aps.request.model.fields.PositionType;
import com.autonavi.aps.protocol.aps.request.model.fields.bluetooth.BluetoothInfo;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.ApiCellList;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.CdmaCell;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.GsmCell;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.GsmNbCells;
import com.autonavi.aps.protocol.aps.request.model.fields.cell.HistoryCells;
import com.autonavi.aps.protocol.aps.request.model.fields.context.ContextDetail;
import com.autonavi.aps.protocol.aps.request.model.fields.context.ContextInfo;
import com.autonavi.aps.protocol.aps.request.model.fields.context.ContextState;
import com.autonavi.aps.protocol.aps.request.model.fields.sensor.SensorFeature;
import com.autonavi.aps.protocol.aps.request.model.fields.wifi.MacAddress;
import com.autonavi.aps.protocol.aps.request.model.fields.wifi.WifiFilter;
import com.autonavi.aps.protocol.aps.request.model.fields.wifi.WifiInfo;
import com.autonavi.aps.protocol.aps.request.model.message.ApsMessage;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * The class has no synchronization; fields are plain and changed through setters, so an instance
 * shared between threads needs outside coordination. The getters hand back the stored objects
 * themselves, not copies.
 */
public final class ApsRequest {
    /**
     * Static and shared by all instances; transient keeps it out of Java serialization. When
     * support reports the given method id as handled, the method passes this plus its arguments to
     * ipc$dispatch and skips its own body.
     */
    private static transient IpChange $ipChange;
    private String adiu;
    private BluetoothInfo bluetoothInfo;
    private String appName;
    /**
     * Only the constructor assigns this, to null, and getCompressedBytes reads it.
     */
    private byte[] compressedBytes;
    private HistoryCells cellListInfo;
    private GsmNbCells cellFilter;
    private GsmCell cellInfo;
    private CdmaCell cellSystem;
    private String colVersion;
    private ContextDetail contextDetail;
    private ContextInfo contextInfo;
    private ContextState contextState;
    private byte[] encryptedBytes;
    /**
     * Starts false in the constructor and no method here reads or changes it.
     */
    private boolean enabled;
    private String extraInfo;
    private ApiCellList gpsInfo;
    private HistoryLocList historyLocList;
    private String imeiId;
    private String imsi;
    private String key;
    private double latitude;
    private LocationType locationType;
    private SensorFeature locationSource;
    private String license;
    private MacAddress macInfo;
    /**
     * mcc, mnc, sid and nid are 16-bit signed values, range -32768 to 32767, and all start at 0.
     */
    private short mcc;
    private String model;
    private String networkOperator;
    private short nid;
    private short mnc;
    private String oaid;
    private String os;
    /**
     * Holds the array reference from setPayload as given.
     */
    private byte[] payload;
    private double longitude;
    private PositionType positionType;
    /**
     * Created fresh in the constructor, so getRequestHeader is non-null until setRequestHeader
     * stores null.
     */
    private ApsMessage.Header requestHeader;
    /**
     * Source of two things: the param overrides read by getOrDefault and getMacInfo, and the
     * version read by getRequestType and written by setRequestType. Replacing it changes both at
     * once.
     */
    private ApsMessage.Params requestInfo;
    private NetworkType networkType;
    /**
     * Starts as a new BitFlags, so getSensorInfo returns a usable object on a fresh request.
     */
    private BitFlags sensorInfo;
    private String serialNumber;
    private short sid;
    private String serverIp;
    private String source;
    private String manufacturer;
    private String sdkVersion;
    private String utdId;
    private WifiFilter wifiFilter;
    private WifiInfo wifiInfo;
    /**
     * Plain field with no param override, unlike most of the other String fields.
     */
    private String deviceType;

    /**
     * Builds an empty request. Header, Params and BitFlags are new objects, so getRequestHeader,
     * getRequestInfo, getSensorInfo and getRequestType work without a prior setter call. What
     * getRequestType returns at first is whatever a new Params reports as its version.
     */
    public ApsRequest() {
        // AppMethodBeat.i and AppMethodBeat.o with the same number bracket every method, and every
        // return path calls o first, including the forwarded one. A new early return must also
        // call o with the matching number to keep the pair balanced.
        AppMethodBeat.i(82332);
        this.requestHeader = new ApsMessage.Header();
        this.requestInfo = new ApsMessage.Params();
        this.sensorInfo = new BitFlags();
        // These null, zero and false assignments equal the Java field defaults. Only
        // requestHeader, requestInfo, sensorInfo and the three enum fields get non-default
        // starting values. locationSource is not listed and stays null.
        this.source = null;
        this.license = null;
        this.key = null;
        this.serverIp = null;
        this.model = null;
        this.os = null;
        this.manufacturer = null;
        this.appName = null;
        this.imeiId = null;
        this.imsi = null;
        this.macInfo = null;
        this.sdkVersion = null;
        this.colVersion = null;
        this.utdId = null;
        this.adiu = null;
        this.deviceType = null;
        // With these defaults, getNetworkType, getLocationType and getPositionType return a
        // non-null enum on a fresh instance. Their setters still accept null.
        this.networkType = NetworkType.Unknown;
        this.locationType = LocationType.Hardware;
        this.positionType = PositionType.Real;
        // An unset request reports the point 0.0, 0.0 rather than a missing value.
        this.latitude = 0.0d;
        this.longitude = 0.0d;
        this.mcc = 0;
        this.mnc = 0;
        this.sid = 0;
        this.nid = 0;
        this.cellInfo = null;
        this.cellSystem = null;
        this.cellFilter = null;
        this.networkOperator = null;
        this.gpsInfo = null;
        this.wifiInfo = null;
        this.wifiFilter = null;
        this.contextInfo = null;
        this.extraInfo = null;
        this.contextDetail = null;
        this.bluetoothInfo = null;
        this.contextState = null;
        this.payload = null;
        this.cellListInfo = null;
        this.serialNumber = null;
        this.historyLocList = null;
        this.oaid = null;
        this.enabled = false;
        this.encryptedBytes = null;
        this.compressedBytes = null;
        AppMethodBeat.o(82332);
    }

    /**
     * Reads the version from the current requestInfo on every call. After setRequestInfo(p) the
     * result is p.getVersion(). If requestInfo is null this throws NullPointerException.
     */
    public final ProtocolVersion getRequestType() {
        AppMethodBeat.i(82333);
        // The forwarded result is cast to ProtocolVersion. A value of another type throws
        // ClassCastException here instead of falling through to the field.
        if (AndroidInstantRuntime.support($ipChange, "117505806")) {
            ProtocolVersion protocolVersion = (ProtocolVersion) $ipChange.ipc$dispatch("117505806", new Object[]{this});
            AppMethodBeat.o(82333);
            return protocolVersion;
        }
        ProtocolVersion version = this.requestInfo.getVersion();
        AppMethodBeat.o(82333);
        return version;
    }

    /**
     * Returns the live Header, so changes the caller makes to it change this request.
     */
    public final ApsMessage.Header getRequestHeader() {
        AppMethodBeat.i(82334);
        if (AndroidInstantRuntime.support($ipChange, "-199500810")) {
            ApsMessage.Header header = (ApsMessage.Header) $ipChange.ipc$dispatch("-199500810", new Object[]{this});
            AppMethodBeat.o(82334);
            return header;
        }
        ApsMessage.Header requestHeader = this.requestHeader;
        AppMethodBeat.o(82334);
        return requestHeader;
    }

    /**
     * Returns the live Params. A param the caller adds, such as "src", takes effect on the next
     * call of the matching getter, because getOrDefault looks params up on each call.
     */
    public final ApsMessage.Params getRequestInfo() {
        AppMethodBeat.i(82336);
        if (AndroidInstantRuntime.support($ipChange, "-98588812")) {
            ApsMessage.Params params = (ApsMessage.Params) $ipChange.ipc$dispatch("-98588812", new Object[]{this});
            AppMethodBeat.o(82336);
            return params;
        }
        ApsMessage.Params requestInfo = this.requestInfo;
        AppMethodBeat.o(82336);
        return requestInfo;
    }

    /**
     * Returns the live BitFlags held by this request.
     */
    public final BitFlags getSensorInfo() {
        AppMethodBeat.i(82338);
        if (AndroidInstantRuntime.support($ipChange, "-1198477413")) {
            BitFlags bitFlags = (BitFlags) $ipChange.ipc$dispatch("-1198477413", new Object[]{this});
            AppMethodBeat.o(82338);
            return bitFlags;
        }
        BitFlags sensorInfo = this.sensorInfo;
        AppMethodBeat.o(82338);
        return sensorInfo;
    }

    /**
     * The param key is "src", not "source". With param "src" set to "a" and source set to "b" the
     * result is "a". With no usable "src" param it is "b", and with neither it is null.
     */
    public final String getSource() {
        AppMethodBeat.i(82340);
        if (AndroidInstantRuntime.support($ipChange, "1911677433")) {
            String str = (String) $ipChange.ipc$dispatch("1911677433", new Object[]{this});
            AppMethodBeat.o(82340);
            return str;
        }
        String orDefault = getOrDefault("src", this.source);
        AppMethodBeat.o(82340);
        return orDefault;
    }

    /**
     * A usable "license" param hides anything stored by setLicense.
     */
    public final String getLicense() {
        AppMethodBeat.i(82342);
        if (AndroidInstantRuntime.support($ipChange, "2123028346")) {
            String str = (String) $ipChange.ipc$dispatch("2123028346", new Object[]{this});
            AppMethodBeat.o(82342);
            return str;
        }
        String orDefault = getOrDefault("license", this.license);
        AppMethodBeat.o(82342);
        return orDefault;
    }

    /**
     * Looks up the param "key" before the key field.
     */
    public final String getKey() {
        AppMethodBeat.i(82344);
        if (AndroidInstantRuntime.support($ipChange, "-1960588037")) {
            String str = (String) $ipChange.ipc$dispatch("-1960588037", new Object[]{this});
            AppMethodBeat.o(82344);
            return str;
        }
        String orDefault = getOrDefault("key", this.key);
        AppMethodBeat.o(82344);
        return orDefault;
    }

    /**
     * Within this class serverIp is only ever assigned null, by the constructor and by
     * clearServerIp. So a non-null result here comes from the "serverIp" param.
     */
    public final String getServerIp() {
        AppMethodBeat.i(82346);
        if (AndroidInstantRuntime.support($ipChange, "-1749237124")) {
            String str = (String) $ipChange.ipc$dispatch("-1749237124", new Object[]{this});
            AppMethodBeat.o(82346);
            return str;
        }
        String orDefault = getOrDefault("serverIp", this.serverIp);
        AppMethodBeat.o(82346);
        return orDefault;
    }

    /**
     * Clears the field only and leaves any "serverIp" param in requestInfo in place. getServerIp
     * can still return a non-null value after this call.
     */
    public final void clearServerIp() {
        AppMethodBeat.i(82348);
        if (AndroidInstantRuntime.support($ipChange, "-372751613")) {
            $ipChange.ipc$dispatch("-372751613", new Object[]{this});
            AppMethodBeat.o(82348);
            return;
        }
        this.serverIp = null;
        AppMethodBeat.o(82348);
    }

    /**
     * Param "model" wins over the value from setModel.
     */
    public final String getModel() {
        AppMethodBeat.i(82349);
        if (AndroidInstantRuntime.support($ipChange, "-1326535298")) {
            String str = (String) $ipChange.ipc$dispatch("-1326535298", new Object[]{this});
            AppMethodBeat.o(82349);
            return str;
        }
        String orDefault = getOrDefault("model", this.model);
        AppMethodBeat.o(82349);
        return orDefault;
    }

    /**
     * Param "os" wins over the value from setOs.
     */
    public final String getOs() {
        AppMethodBeat.i(82351);
        if (AndroidInstantRuntime.support($ipChange, "-1115184385")) {
            String str = (String) $ipChange.ipc$dispatch("-1115184385", new Object[]{this});
            AppMethodBeat.o(82351);
            return str;
        }
        String orDefault = getOrDefault("os", this.os);
        AppMethodBeat.o(82351);
        return orDefault;
    }

    /**
     * Sets manufacturer to null and touches no request param.
     */
    public final void clearManufacturer() {
        AppMethodBeat.i(82353);
        if (AndroidInstantRuntime.support($ipChange, "-372662240")) {
            $ipChange.ipc$dispatch("-372662240", new Object[]{this});
            AppMethodBeat.o(82353);
            return;
        }
        this.manufacturer = null;
        AppMethodBeat.o(82353);
    }

    /**
     * Param "appName" wins over the stored appName.
     */
    public final String getAppName() {
        AppMethodBeat.i(82354);
        if (AndroidInstantRuntime.support($ipChange, "-692482559")) {
            String str = (String) $ipChange.ipc$dispatch("-692482559", new Object[]{this});
            AppMethodBeat.o(82354);
            return str;
        }
        String orDefault = getOrDefault("appName", this.appName);
        AppMethodBeat.o(82354);
        return orDefault;
    }

    /**
     * Param "imeiId" wins over the stored imeiId.
     */
    public final String getImeiId() {
        AppMethodBeat.i(82356);
        if (AndroidInstantRuntime.support($ipChange, "-481131646")) {
            String str = (String) $ipChange.ipc$dispatch("-481131646", new Object[]{this});
            AppMethodBeat.o(82356);
            return str;
        }
        String orDefault = getOrDefault("imeiId", this.imeiId);
        AppMethodBeat.o(82356);
        return orDefault;
    }

    /**
     * Param "imsi" wins over the stored imsi.
     */
    public final String getImsi() {
        AppMethodBeat.i(82358);
        if (AndroidInstantRuntime.support($ipChange, "-269780733")) {
            String str = (String) $ipChange.ipc$dispatch("-269780733", new Object[]{this});
            AppMethodBeat.o(82358);
            return str;
        }
        String orDefault = getOrDefault("imsi", this.imsi);
        AppMethodBeat.o(82358);
        return orDefault;
    }

    /**
     * Param "adiu" wins over the stored adiu.
     */
    public final String getAdiu() {
        AppMethodBeat.i(82360);
        if (AndroidInstantRuntime.support($ipChange, "-58429820")) {
            String str = (String) $ipChange.ipc$dispatch("-58429820", new Object[]{this});
            AppMethodBeat.o(82360);
            return str;
        }
        String orDefault = getOrDefault("adiu", this.adiu);
        AppMethodBeat.o(82360);
        return orDefault;
    }

    // A well-formed "smac" request param (17 chars, six colon-separated parts) wins over the stored value.
    public final MacAddress getMacInfo() {
        AppMethodBeat.i(82362);
        if (AndroidInstantRuntime.support($ipChange, "-203425313")) {
            MacAddress result = (MacAddress) $ipChange.ipc$dispatch("-203425313", new Object[]{this});
            AppMethodBeat.o(82362);
            return result;
        }
        // The param is read again on every call, so adding or changing "smac" in requestInfo
        // changes the next result.
        String param = this.requestInfo.getParam("smac");
        // Checks the length and the part count only. "aa:bb:cc:dd:ee:ff" has 17 chars and 6 parts,
        // so it passes. "aa:bb:cc:dd:ee" has 14 chars and fails. For "aabb:cc:dd:ee:ff:" the
        // length is 17, but split drops the trailing empty part and leaves 5, so it fails.
        // "a:b:c:d:e:fffffff" has 17 chars and 6 parts and passes, because the width of each group
        // is not checked.
        if (BytesUtil.isNotEmpty(param) && param.length() == 17 && param.split(":").length == 6) {
            // While the param passes, each call builds a new MacAddress, so two calls return
            // distinct objects and the stored macInfo is not consulted.
            MacAddress macAddress = new MacAddress(param);
            AppMethodBeat.o(82362);
            return macAddress;
        }
        // The fallback is whatever setMacInfo stored, and it is null on a fresh request.
        MacAddress macInfo = this.macInfo;
        AppMethodBeat.o(82362);
        return macInfo;
    }

    /**
     * The param key is "sdkVer", shorter than the method name. A missing or empty "sdkVer" falls
     * back to setSdkVersion's value.
     */
    public final String getSdkVersion() {
        AppMethodBeat.i(82364);
        if (AndroidInstantRuntime.support($ipChange, "364272006")) {
            String str = (String) $ipChange.ipc$dispatch("364272006", new Object[]{this});
            AppMethodBeat.o(82364);
            return str;
        }
        String orDefault = getOrDefault("sdkVer", this.sdkVersion);
        AppMethodBeat.o(82364);
        return orDefault;
    }

    /**
     * The param key is "colVer". Without a usable one, the value from setColVersion is returned.
     */
    public final String getColVersion() {
        AppMethodBeat.i(82366);
        if (AndroidInstantRuntime.support($ipChange, "575622919")) {
            String str = (String) $ipChange.ipc$dispatch("575622919", new Object[]{this});
            AppMethodBeat.o(82366);
            return str;
        }
        String orDefault = getOrDefault("colVer", this.colVersion);
        AppMethodBeat.o(82366);
        return orDefault;
    }

    /**
     * Param "utdId" wins over the stored utdId.
     */
    public final String getUtdId() {
        AppMethodBeat.i(82368);
        if (AndroidInstantRuntime.support($ipChange, "786973832")) {
            String str = (String) $ipChange.ipc$dispatch("786973832", new Object[]{this});
            AppMethodBeat.o(82368);
            return str;
        }
        String orDefault = getOrDefault("utdId", this.utdId);
        AppMethodBeat.o(82368);
        return orDefault;
    }

    /**
     * The param key is "sn". For example, "sn" set to "X1" returns "X1" even if setSerialNumber
     * stored something else.
     */
    public final String getSerialNumber() {
        AppMethodBeat.i(82370);
        if (AndroidInstantRuntime.support($ipChange, "998324745")) {
            String str = (String) $ipChange.ipc$dispatch("998324745", new Object[]{this});
            AppMethodBeat.o(82370);
            return str;
        }
        String orDefault = getOrDefault("sn", this.serialNumber);
        AppMethodBeat.o(82370);
        return orDefault;
    }

    /**
     * Param "oaid" wins over the stored oaid.
     */
    public final String getOaid() {
        AppMethodBeat.i(82372);
        if (AndroidInstantRuntime.support($ipChange, "1209675658")) {
            String str = (String) $ipChange.ipc$dispatch("1209675658", new Object[]{this});
            AppMethodBeat.o(82372);
            return str;
        }
        String orDefault = getOrDefault("oaid", this.oaid);
        AppMethodBeat.o(82372);
        return orDefault;
    }

    /**
     * Param "networkOperator" wins over the stored string. This value is kept apart from mcc and
     * mnc, and neither is derived from the other here.
     */
    public final String getNetworkOperator() {
        AppMethodBeat.i(82374);
        if (AndroidInstantRuntime.support($ipChange, "1421026571")) {
            String str = (String) $ipChange.ipc$dispatch("1421026571", new Object[]{this});
            AppMethodBeat.o(82374);
            return str;
        }
        String orDefault = getOrDefault("networkOperator", this.networkOperator);
        AppMethodBeat.o(82374);
        return orDefault;
    }

    /**
     * Unlike most String getters here, this reads only the field. A "deviceType" param in
     * requestInfo has no effect on the result.
     */
    public final String getDeviceType() {
        AppMethodBeat.i(82376);
        if (AndroidInstantRuntime.support($ipChange, "1632377484")) {
            String str = (String) $ipChange.ipc$dispatch("1632377484", new Object[]{this});
            AppMethodBeat.o(82376);
            return str;
        }
        String deviceType = this.deviceType;
        AppMethodBeat.o(82376);
        return deviceType;
    }

    /**
     * Unknown on a fresh request. Returns null only if setNetworkType stored null.
     */
    public final NetworkType getNetworkType() {
        AppMethodBeat.i(82378);
        if (AndroidInstantRuntime.support($ipChange, "-843748269")) {
            NetworkType result = (NetworkType) $ipChange.ipc$dispatch("-843748269", new Object[]{this});
            AppMethodBeat.o(82378);
            return result;
        }
        NetworkType networkType = this.networkType;
        AppMethodBeat.o(82378);
        return networkType;
    }

    /**
     * Hardware on a fresh request.
     */
    public final LocationType getLocationType() {
        AppMethodBeat.i(82380);
        if (AndroidInstantRuntime.support($ipChange, "-213289706")) {
            LocationType result = (LocationType) $ipChange.ipc$dispatch("-213289706", new Object[]{this});
            AppMethodBeat.o(82380);
            return result;
        }
        LocationType locationType = this.locationType;
        AppMethodBeat.o(82380);
        return locationType;
    }

    /**
     * Real on a fresh request.
     */
    public final PositionType getPositionType() {
        AppMethodBeat.i(82382);
        if (AndroidInstantRuntime.support($ipChange, "-1789692994")) {
            PositionType result = (PositionType) $ipChange.ipc$dispatch("-1789692994", new Object[]{this});
            AppMethodBeat.o(82382);
            return result;
        }
        PositionType positionType = this.positionType;
        AppMethodBeat.o(82382);
        return positionType;
    }

    /**
     * When forwarded, the boxed Double is unboxed, so a null forwarded result throws
     * NullPointerException instead of returning 0.0.
     */
    public final double getLatitude() {
        AppMethodBeat.i(82384);
        if (AndroidInstantRuntime.support($ipChange, "-373913480")) {
            double doubleValue = ((Double) $ipChange.ipc$dispatch("-373913480", new Object[]{this})).doubleValue();
            AppMethodBeat.o(82384);
            return doubleValue;
        }
        double d = this.latitude;
        AppMethodBeat.o(82384);
        return d;
    }

    /**
     * Same unboxing path as getLatitude. Defaults to 0.0.
     */
    public final double getLongitude() {
        AppMethodBeat.i(82386);
        if (AndroidInstantRuntime.support($ipChange, "-373883689")) {
            double doubleValue = ((Double) $ipChange.ipc$dispatch("-373883689", new Object[]{this})).doubleValue();
            AppMethodBeat.o(82386);
            return doubleValue;
        }
        double d = this.longitude;
        AppMethodBeat.o(82386);
        return d;
    }

    /**
     * When forwarded, the boxed Short is unboxed, and null there throws NullPointerException.
     * Otherwise this returns the stored value, 0 by default.
     */
    public final short getMcc() {
        AppMethodBeat.i(82388);
        if (AndroidInstantRuntime.support($ipChange, "-373853883")) {
            short shortValue = ((Short) $ipChange.ipc$dispatch("-373853883", new Object[]{this})).shortValue();
            AppMethodBeat.o(82388);
            return shortValue;
        }
        short s = this.mcc;
        AppMethodBeat.o(82388);
        return s;
    }

    /**
     * Returns the stored mnc, 0 until setMnc is called.
     */
    public final short getMnc() {
        AppMethodBeat.i(82390);
        if (AndroidInstantRuntime.support($ipChange, "-373824092")) {
            short shortValue = ((Short) $ipChange.ipc$dispatch("-373824092", new Object[]{this})).shortValue();
            AppMethodBeat.o(82390);
            return shortValue;
        }
        short s = this.mnc;
        AppMethodBeat.o(82390);
        return s;
    }

    /**
     * Returns the stored sid, 0 until setSid is called.
     */
    public final short getSid() {
        AppMethodBeat.i(82392);
        if (AndroidInstantRuntime.support($ipChange, "-373794301")) {
            short shortValue = ((Short) $ipChange.ipc$dispatch("-373794301", new Object[]{this})).shortValue();
            AppMethodBeat.o(82392);
            return shortValue;
        }
        short s = this.sid;
        AppMethodBeat.o(82392);
        return s;
    }

    /**
     * Returns the stored nid, 0 until setNid is called.
     */
    public final short getNid() {
        AppMethodBeat.i(82394);
        if (AndroidInstantRuntime.support($ipChange, "-373764510")) {
            short shortValue = ((Short) $ipChange.ipc$dispatch("-373764510", new Object[]{this})).shortValue();
            AppMethodBeat.o(82394);
            return shortValue;
        }
        short s = this.nid;
        AppMethodBeat.o(82394);
        return s;
    }

    /**
     * Null until setCellInfo stores a GsmCell.
     */
    public final GsmCell getCellInfo() {
        AppMethodBeat.i(82396);
        if (AndroidInstantRuntime.support($ipChange, "224788568")) {
            GsmCell gsmCell = (GsmCell) $ipChange.ipc$dispatch("224788568", new Object[]{this});
            AppMethodBeat.o(82396);
            return gsmCell;
        }
        GsmCell cellInfo = this.cellInfo;
        AppMethodBeat.o(82396);
        return cellInfo;
    }

    /**
     * Null until setCellSystem stores a CdmaCell.
     */
    public final CdmaCell getCellSystem() {
        AppMethodBeat.i(82398);
        if (AndroidInstantRuntime.support($ipChange, "-1583058984")) {
            CdmaCell cdmaCell = (CdmaCell) $ipChange.ipc$dispatch("-1583058984", new Object[]{this});
            AppMethodBeat.o(82398);
            return cdmaCell;
        }
        CdmaCell cellSystem = this.cellSystem;
        AppMethodBeat.o(82398);
        return cellSystem;
    }

    /**
     * The constructor sets cellFilter to null and no setter here assigns it, so this returns null
     * unless the call is forwarded.
     */
    public final GsmNbCells getCellFilter() {
        AppMethodBeat.i(82400);
        if (AndroidInstantRuntime.support($ipChange, "904060698")) {
            GsmNbCells gsmNbCells = (GsmNbCells) $ipChange.ipc$dispatch("904060698", new Object[]{this});
            AppMethodBeat.o(82400);
            return gsmNbCells;
        }
        GsmNbCells cellFilter = this.cellFilter;
        AppMethodBeat.o(82400);
        return cellFilter;
    }

    /**
     * Returns the ApiCellList stored by setGpsInfo, or null before that.
     */
    public final ApiCellList getGpsInfo() {
        AppMethodBeat.i(82402);
        if (AndroidInstantRuntime.support($ipChange, "-903786761")) {
            ApiCellList apiCellList = (ApiCellList) $ipChange.ipc$dispatch("-903786761", new Object[]{this});
            AppMethodBeat.o(82402);
            return apiCellList;
        }
        ApiCellList gpsInfo = this.gpsInfo;
        AppMethodBeat.o(82402);
        return gpsInfo;
    }

    /**
     * Null until setWifiInfo is called.
     */
    public final WifiInfo getWifiInfo() {
        AppMethodBeat.i(82404);
        if (AndroidInstantRuntime.support($ipChange, "-2032543741")) {
            WifiInfo result = (WifiInfo) $ipChange.ipc$dispatch("-2032543741", new Object[]{this});
            AppMethodBeat.o(82404);
            return result;
        }
        WifiInfo wifiInfo = this.wifiInfo;
        AppMethodBeat.o(82404);
        return wifiInfo;
    }

    /**
     * Null until setWifiFilter is called.
     */
    public final WifiFilter getWifiFilter() {
        AppMethodBeat.i(82406);
        if (AndroidInstantRuntime.support($ipChange, "454575972")) {
            WifiFilter result = (WifiFilter) $ipChange.ipc$dispatch("454575972", new Object[]{this});
            AppMethodBeat.o(82406);
            return result;
        }
        WifiFilter wifiFilter = this.wifiFilter;
        AppMethodBeat.o(82406);
        return wifiFilter;
    }

    /**
     * Null until setContextInfo is called.
     */
    public final ContextInfo getContextInfo() {
        AppMethodBeat.i(82409);
        if (AndroidInstantRuntime.support($ipChange, "-1570017237")) {
            ContextInfo result = (ContextInfo) $ipChange.ipc$dispatch("-1570017237", new Object[]{this});
            AppMethodBeat.o(82409);
            return result;
        }
        ContextInfo contextInfo = this.contextInfo;
        AppMethodBeat.o(82409);
        return contextInfo;
    }

    /**
     * Sets extraInfo to null. No param is involved, and this class has no getter that reads
     * extraInfo.
     */
    public final void clearExtraInfo() {
        AppMethodBeat.i(82411);
        if (AndroidInstantRuntime.support($ipChange, "-373526179")) {
            $ipChange.ipc$dispatch("-373526179", new Object[]{this});
            AppMethodBeat.o(82411);
            return;
        }
        this.extraInfo = null;
        AppMethodBeat.o(82411);
    }

    /**
     * Null until setContextDetail is called.
     */
    public final ContextDetail getContextDetail() {
        AppMethodBeat.i(82412);
        if (AndroidInstantRuntime.support($ipChange, "1038770283")) {
            ContextDetail result = (ContextDetail) $ipChange.ipc$dispatch("1038770283", new Object[]{this});
            AppMethodBeat.o(82412);
            return result;
        }
        ContextDetail contextDetail = this.contextDetail;
        AppMethodBeat.o(82412);
        return contextDetail;
    }

    /**
     * Null until setBluetoothInfo is called.
     */
    public final BluetoothInfo getBluetoothInfo() {
        AppMethodBeat.i(82416);
        if (AndroidInstantRuntime.support($ipChange, "-1248521777")) {
            BluetoothInfo result = (BluetoothInfo) $ipChange.ipc$dispatch("-1248521777", new Object[]{this});
            AppMethodBeat.o(82416);
            return result;
        }
        BluetoothInfo bluetoothInfo = this.bluetoothInfo;
        AppMethodBeat.o(82416);
        return bluetoothInfo;
    }

    /**
     * Null until setContextState is called.
     */
    public final ContextState getContextState() {
        AppMethodBeat.i(82418);
        if (AndroidInstantRuntime.support($ipChange, "-647409524")) {
            ContextState result = (ContextState) $ipChange.ipc$dispatch("-647409524", new Object[]{this});
            AppMethodBeat.o(82418);
            return result;
        }
        ContextState contextState = this.contextState;
        AppMethodBeat.o(82418);
        return contextState;
    }

    /**
     * Returns the exact array passed to setPayload, so writes to it by either side are shared.
     */
    public final byte[] getPayload() {
        AppMethodBeat.i(82420);
        if (AndroidInstantRuntime.support($ipChange, "1309284644")) {
            byte[] result = (byte[]) $ipChange.ipc$dispatch("1309284644", new Object[]{this});
            AppMethodBeat.o(82420);
            return result;
        }
        byte[] payload = this.payload;
        AppMethodBeat.o(82420);
        return payload;
    }

    /**
     * Returns the HistoryCells stored by setCellListInfo, or null.
     */
    public final HistoryCells getCellListInfo() {
        AppMethodBeat.i(82423);
        if (AndroidInstantRuntime.support($ipChange, "5454703")) {
            HistoryCells historyCells = (HistoryCells) $ipChange.ipc$dispatch("5454703", new Object[]{this});
            AppMethodBeat.o(82423);
            return historyCells;
        }
        HistoryCells cellListInfo = this.cellListInfo;
        AppMethodBeat.o(82423);
        return cellListInfo;
    }

    /**
     * Returns the HistoryLocList stored by setSensorData, or null before that.
     */
    public final HistoryLocList getSensorData() {
        AppMethodBeat.i(82425);
        if (AndroidInstantRuntime.support($ipChange, "-2065422320")) {
            HistoryLocList result = (HistoryLocList) $ipChange.ipc$dispatch("-2065422320", new Object[]{this});
            AppMethodBeat.o(82425);
            return result;
        }
        HistoryLocList historyLocList = this.historyLocList;
        AppMethodBeat.o(82425);
        return historyLocList;
    }

    /**
     * The constructor does not assign locationSource, so this is null until setLocationSource
     * runs.
     */
    public final SensorFeature getLocationSource() {
        AppMethodBeat.i(82428);
        if (AndroidInstantRuntime.support($ipChange, "-315676927")) {
            SensorFeature sensorFeature = (SensorFeature) $ipChange.ipc$dispatch("-315676927", new Object[]{this});
            AppMethodBeat.o(82428);
            return sensorFeature;
        }
        SensorFeature locationSource = this.locationSource;
        AppMethodBeat.o(82428);
        return locationSource;
    }

    /**
     * Null on a fresh request, since the constructor sets it to null.
     */
    public final byte[] getCompressedBytes() {
        AppMethodBeat.i(82431);
        if (AndroidInstantRuntime.support($ipChange, "1312978728")) {
            byte[] result = (byte[]) $ipChange.ipc$dispatch("1312978728", new Object[]{this});
            AppMethodBeat.o(82431);
            return result;
        }
        byte[] compressedBytes = this.compressedBytes;
        AppMethodBeat.o(82431);
        return compressedBytes;
    }

    /**
     * Replaces the constructor's Header. Storing null makes getRequestHeader return null.
     */
    public final void setRequestHeader(ApsMessage.Header header) {
        AppMethodBeat.i(82335);
        if (AndroidInstantRuntime.support($ipChange, "-1015515215")) {
            $ipChange.ipc$dispatch("-1015515215", new Object[]{this, header});
            AppMethodBeat.o(82335);
            return;
        }
        this.requestHeader = header;
        AppMethodBeat.o(82335);
    }

    /**
     * Stored only as a fallback. getLicense returns it only while requestInfo has no usable
     * "license" param.
     */
    public final void setLicense(String str) {
        AppMethodBeat.i(82343);
        if (AndroidInstantRuntime.support($ipChange, "-579225676")) {
            $ipChange.ipc$dispatch("-579225676", new Object[]{this, str});
            AppMethodBeat.o(82343);
            return;
        }
        this.license = str;
        AppMethodBeat.o(82343);
    }

    /**
     * The stored key is shadowed by a "key" param whenever one is present.
     */
    public final void setKey(String str) {
        AppMethodBeat.i(82345);
        if (AndroidInstantRuntime.support($ipChange, "1677685331")) {
            $ipChange.ipc$dispatch("1677685331", new Object[]{this, str});
            AppMethodBeat.o(82345);
            return;
        }
        this.key = str;
        AppMethodBeat.o(82345);
    }

    /**
     * Fallback for getModel when the "model" param is absent or empty.
     */
    public final void setModel(String str) {
        AppMethodBeat.i(82350);
        if (AndroidInstantRuntime.support($ipChange, "-360370958")) {
            $ipChange.ipc$dispatch("-360370958", new Object[]{this, str});
            AppMethodBeat.o(82350);
            return;
        }
        this.model = str;
        AppMethodBeat.o(82350);
    }

    /**
     * Fallback for getOs when no usable "os" param exists.
     */
    public final void setOs(String str) {
        AppMethodBeat.i(82352);
        if (AndroidInstantRuntime.support($ipChange, "1896540049")) {
            $ipChange.ipc$dispatch("1896540049", new Object[]{this, str});
            AppMethodBeat.o(82352);
            return;
        }
        this.os = str;
        AppMethodBeat.o(82352);
    }

    /**
     * Fallback for getAppName.
     */
    public final void setAppName(String str) {
        AppMethodBeat.i(82355);
        if (AndroidInstantRuntime.support($ipChange, "-141516240")) {
            $ipChange.ipc$dispatch("-141516240", new Object[]{this, str});
            AppMethodBeat.o(82355);
            return;
        }
        this.appName = str;
        AppMethodBeat.o(82355);
    }

    /**
     * Fallback for getImeiId.
     */
    public final void setImeiId(String str) {
        AppMethodBeat.i(82357);
        if (AndroidInstantRuntime.support($ipChange, "2115394767")) {
            $ipChange.ipc$dispatch("2115394767", new Object[]{this, str});
            AppMethodBeat.o(82357);
            return;
        }
        this.imeiId = str;
        AppMethodBeat.o(82357);
    }

    /**
     * Fallback for getImsi.
     */
    public final void setImsi(String str) {
        AppMethodBeat.i(82359);
        if (AndroidInstantRuntime.support($ipChange, "77338478")) {
            $ipChange.ipc$dispatch("77338478", new Object[]{this, str});
            AppMethodBeat.o(82359);
            return;
        }
        this.imsi = str;
        AppMethodBeat.o(82359);
    }

    /**
     * Fallback for getSdkVersion, which checks the "sdkVer" param first.
     */
    public final void setSdkVersion(String str) {
        AppMethodBeat.i(82365);
        if (AndroidInstantRuntime.support($ipChange, "296193196")) {
            $ipChange.ipc$dispatch("296193196", new Object[]{this, str});
            AppMethodBeat.o(82365);
            return;
        }
        this.sdkVersion = str;
        AppMethodBeat.o(82365);
    }

    /**
     * Fallback for getColVersion, which checks the "colVer" param first.
     */
    public final void setColVersion(String str) {
        AppMethodBeat.i(82367);
        if (AndroidInstantRuntime.support($ipChange, "-1741863093")) {
            $ipChange.ipc$dispatch("-1741863093", new Object[]{this, str});
            AppMethodBeat.o(82367);
            return;
        }
        this.colVersion = str;
        AppMethodBeat.o(82367);
    }

    /**
     * Fallback for getSerialNumber, which checks "sn" first.
     */
    public final void setSerialNumber(String str) {
        AppMethodBeat.i(82371);
        if (AndroidInstantRuntime.support($ipChange, "-1523008375")) {
            $ipChange.ipc$dispatch("-1523008375", new Object[]{this, str});
            AppMethodBeat.o(82371);
            return;
        }
        this.serialNumber = str;
        AppMethodBeat.o(82371);
    }

    /**
     * Fallback for getOaid.
     */
    public final void setOaid(String str) {
        AppMethodBeat.i(82373);
        if (AndroidInstantRuntime.support($ipChange, "733902632")) {
            $ipChange.ipc$dispatch("733902632", new Object[]{this, str});
            AppMethodBeat.o(82373);
            return;
        }
        this.oaid = str;
        AppMethodBeat.o(82373);
    }

    /**
     * Fallback for getNetworkOperator.
     */
    public final void setNetworkOperator(String str) {
        AppMethodBeat.i(82375);
        if (AndroidInstantRuntime.support($ipChange, "-1304153657")) {
            $ipChange.ipc$dispatch("-1304153657", new Object[]{this, str});
            AppMethodBeat.o(82375);
            return;
        }
        this.networkOperator = str;
        AppMethodBeat.o(82375);
    }

    /**
     * Read back as is by getDeviceType, because no param override applies to this field.
     */
    public final void setDeviceType(String str) {
        AppMethodBeat.i(82377);
        if (AndroidInstantRuntime.support($ipChange, "952757350")) {
            $ipChange.ipc$dispatch("952757350", new Object[]{this, str});
            AppMethodBeat.o(82377);
            return;
        }
        this.deviceType = str;
        AppMethodBeat.o(82377);
    }

    /**
     * Fallback for getAdiu.
     */
    public final void setAdiu(String str) {
        AppMethodBeat.i(82361);
        if (AndroidInstantRuntime.support($ipChange, "-1960717811")) {
            $ipChange.ipc$dispatch("-1960717811", new Object[]{this, str});
            AppMethodBeat.o(82361);
            return;
        }
        this.adiu = str;
        AppMethodBeat.o(82361);
    }

    /**
     * Fallback for getUtdId.
     */
    public final void setUtdId(String str) {
        AppMethodBeat.i(82369);
        if (AndroidInstantRuntime.support($ipChange, "515047914")) {
            $ipChange.ipc$dispatch("515047914", new Object[]{this, str});
            AppMethodBeat.o(82369);
            return;
        }
        this.utdId = str;
        AppMethodBeat.o(82369);
    }

    /**
     * Swapping Params replaces the version and every param override together. A version set
     * earlier through setRequestType stays with the old Params, so call setRequestType after this.
     * Passing null makes getRequestType, getMacInfo, setRequestType and every getOrDefault-backed
     * getter throw NullPointerException.
     */
    public final void setRequestInfo(ApsMessage.Params params) {
        AppMethodBeat.i(82337);
        if (AndroidInstantRuntime.support($ipChange, "-1015485424")) {
            $ipChange.ipc$dispatch("-1015485424", new Object[]{this, params});
            AppMethodBeat.o(82337);
            return;
        }
        this.requestInfo = params;
        AppMethodBeat.o(82337);
    }

    /**
     * No range check, so any double is stored, including NaN or values outside -90 to 90.
     */
    public final void setLatitude(double d) {
        AppMethodBeat.i(82385);
        if (AndroidInstantRuntime.support($ipChange, "1322238355")) {
            $ipChange.ipc$dispatch("1322238355", new Object[]{this, Double.valueOf(d)});
            AppMethodBeat.o(82385);
            return;
        }
        this.latitude = d;
        AppMethodBeat.o(82385);
    }

    /**
     * No range check. Any double, such as 200.0, is stored as given.
     */
    public final void setLongitude(double d) {
        AppMethodBeat.i(82387);
        if (AndroidInstantRuntime.support($ipChange, "1323161876")) {
            $ipChange.ipc$dispatch("1323161876", new Object[]{this, Double.valueOf(d)});
            AppMethodBeat.o(82387);
            return;
        }
        this.longitude = d;
        AppMethodBeat.o(82387);
    }

    /**
     * The parameter is a short, so a caller narrowing an int wraps large values. For example,
     * (short) 40000 stores -25536.
     */
    public final void setSid(short s) {
        AppMethodBeat.i(82393);
        if (AndroidInstantRuntime.support($ipChange, "1324099812")) {
            $ipChange.ipc$dispatch("1324099812", new Object[]{this, Short.valueOf(s)});
            AppMethodBeat.o(82393);
            return;
        }
        this.sid = s;
        AppMethodBeat.o(82393);
    }

    /**
     * Same 16-bit range as sid. Values above 32767 must already have wrapped in the caller's cast.
     */
    public final void setNid(short s) {
        AppMethodBeat.i(82395);
        if (AndroidInstantRuntime.support($ipChange, "1325023333")) {
            $ipChange.ipc$dispatch("1325023333", new Object[]{this, Short.valueOf(s)});
            AppMethodBeat.o(82395);
            return;
        }
        this.nid = s;
        AppMethodBeat.o(82395);
    }

    /**
     * Replaces the BitFlags created by the constructor. Null is stored and returned as is.
     */
    public final void setSensorInfo(BitFlags bitFlags) {
        AppMethodBeat.i(82339);
        if (AndroidInstantRuntime.support($ipChange, "2030639992")) {
            $ipChange.ipc$dispatch("2030639992", new Object[]{this, bitFlags});
            AppMethodBeat.o(82339);
            return;
        }
        this.sensorInfo = bitFlags;
        AppMethodBeat.o(82339);
    }

    /**
     * Stored as a 16-bit signed value, with no validation.
     */
    public final void setMnc(short s) {
        AppMethodBeat.i(82391);
        if (AndroidInstantRuntime.support($ipChange, "1323176291")) {
            $ipChange.ipc$dispatch("1323176291", new Object[]{this, Short.valueOf(s)});
            AppMethodBeat.o(82391);
            return;
        }
        this.mnc = s;
        AppMethodBeat.o(82391);
    }

    /**
     * Fallback for getSource, which checks the "src" param first.
     */
    public final void setSource(String str) {
        AppMethodBeat.i(82341);
        if (AndroidInstantRuntime.support($ipChange, "1458830613")) {
            $ipChange.ipc$dispatch("1458830613", new Object[]{this, str});
            AppMethodBeat.o(82341);
            return;
        }
        this.source = str;
        AppMethodBeat.o(82341);
    }

    /**
     * Used by getMacInfo only when the "smac" param fails its length and part check.
     */
    public final void setMacInfo(MacAddress macAddress) {
        AppMethodBeat.i(82363);
        if (AndroidInstantRuntime.support($ipChange, "1358840265")) {
            $ipChange.ipc$dispatch("1358840265", new Object[]{this, macAddress});
            AppMethodBeat.o(82363);
            return;
        }
        this.macInfo = macAddress;
        AppMethodBeat.o(82363);
    }

    /**
     * No null check, so null replaces the Unknown default.
     */
    public final void setNetworkType(NetworkType type) {
        AppMethodBeat.i(82379);
        if (AndroidInstantRuntime.support($ipChange, "2030550619")) {
            $ipChange.ipc$dispatch("2030550619", new Object[]{this, type});
            AppMethodBeat.o(82379);
            return;
        }
        this.networkType = type;
        AppMethodBeat.o(82379);
    }

    /**
     * Overwrites the Hardware default, and null is accepted.
     */
    public final void setLocationType(LocationType type) {
        AppMethodBeat.i(82381);
        if (AndroidInstantRuntime.support($ipChange, "2030491037")) {
            $ipChange.ipc$dispatch("2030491037", new Object[]{this, type});
            AppMethodBeat.o(82381);
            return;
        }
        this.locationType = type;
        AppMethodBeat.o(82381);
    }

    /**
     * Overwrites the Real default, and null is accepted.
     */
    public final void setPositionType(PositionType type) {
        AppMethodBeat.i(82383);
        if (AndroidInstantRuntime.support($ipChange, "2030461246")) {
            $ipChange.ipc$dispatch("2030461246", new Object[]{this, type});
            AppMethodBeat.o(82383);
            return;
        }
        this.positionType = type;
        AppMethodBeat.o(82383);
    }

    /**
     * Takes a short. A caller casting 40000 ends up storing -25536, because the cast wraps at
     * 32767.
     */
    public final void setMcc(short s) {
        AppMethodBeat.i(82389);
        if (AndroidInstantRuntime.support($ipChange, "1322252770")) {
            $ipChange.ipc$dispatch("1322252770", new Object[]{this, Short.valueOf(s)});
            AppMethodBeat.o(82389);
            return;
        }
        this.mcc = s;
        AppMethodBeat.o(82389);
    }

    /**
     * Stores the reference given, and null clears it.
     */
    public final void setCellInfo(GsmCell gsmCell) {
        AppMethodBeat.i(82397);
        if (AndroidInstantRuntime.support($ipChange, "1587948729")) {
            $ipChange.ipc$dispatch("1587948729", new Object[]{this, gsmCell});
            AppMethodBeat.o(82397);
            return;
        }
        this.cellInfo = gsmCell;
        AppMethodBeat.o(82397);
    }

    /**
     * Stores the reference given, and null clears it.
     */
    public final void setCellSystem(CdmaCell cdmaCell) {
        AppMethodBeat.i(82399);
        if (AndroidInstantRuntime.support($ipChange, "1587918938")) {
            $ipChange.ipc$dispatch("1587918938", new Object[]{this, cdmaCell});
            AppMethodBeat.o(82399);
            return;
        }
        this.cellSystem = cdmaCell;
        AppMethodBeat.o(82399);
    }

    /**
     * Stores the ApiCellList that getGpsInfo returns.
     */
    public final void setGpsInfo(ApiCellList apiCellList) {
        AppMethodBeat.i(82403);
        if (AndroidInstantRuntime.support($ipChange, "1587889147")) {
            $ipChange.ipc$dispatch("1587889147", new Object[]{this, apiCellList});
            AppMethodBeat.o(82403);
            return;
        }
        this.gpsInfo = apiCellList;
        AppMethodBeat.o(82403);
    }

    /**
     * Stores the reference as passed.
     */
    public final void setWifiInfo(WifiInfo info) {
        AppMethodBeat.i(82405);
        if (AndroidInstantRuntime.support($ipChange, "1358870056")) {
            $ipChange.ipc$dispatch("1358870056", new Object[]{this, info});
            AppMethodBeat.o(82405);
            return;
        }
        this.wifiInfo = info;
        AppMethodBeat.o(82405);
    }

    /**
     * Stores the filter. This class never reads it back except through getWifiFilter.
     */
    public final void setWifiFilter(WifiFilter filter) {
        AppMethodBeat.i(82408);
        if (AndroidInstantRuntime.support($ipChange, "1358810474")) {
            $ipChange.ipc$dispatch("1358810474", new Object[]{this, filter});
            AppMethodBeat.o(82408);
            return;
        }
        this.wifiFilter = filter;
        AppMethodBeat.o(82408);
    }

    /**
     * Stores the reference as passed.
     */
    public final void setContextInfo(ContextInfo info) {
        AppMethodBeat.i(82410);
        if (AndroidInstantRuntime.support($ipChange, "-3650914")) {
            $ipChange.ipc$dispatch("-3650914", new Object[]{this, info});
            AppMethodBeat.o(82410);
            return;
        }
        this.contextInfo = info;
        AppMethodBeat.o(82410);
    }

    /**
     * Stores the reference as passed.
     */
    public final void setContextDetail(ContextDetail detail) {
        AppMethodBeat.i(82414);
        if (AndroidInstantRuntime.support($ipChange, "-3591332")) {
            $ipChange.ipc$dispatch("-3591332", new Object[]{this, detail});
            AppMethodBeat.o(82414);
            return;
        }
        this.contextDetail = detail;
        AppMethodBeat.o(82414);
    }

    /**
     * Stores the reference as passed.
     */
    public final void setBluetoothInfo(BluetoothInfo info) {
        AppMethodBeat.i(82417);
        if (AndroidInstantRuntime.support($ipChange, "1574830911")) {
            $ipChange.ipc$dispatch("1574830911", new Object[]{this, info});
            AppMethodBeat.o(82417);
            return;
        }
        this.bluetoothInfo = info;
        AppMethodBeat.o(82417);
    }

    /**
     * Stores the reference as passed.
     */
    public final void setContextState(ContextState state) {
        AppMethodBeat.i(82419);
        if (AndroidInstantRuntime.support($ipChange, "-3561541")) {
            $ipChange.ipc$dispatch("-3561541", new Object[]{this, state});
            AppMethodBeat.o(82419);
            return;
        }
        this.contextState = state;
        AppMethodBeat.o(82419);
    }

    /**
     * Keeps the caller's array itself, not a copy. Later changes to that array show up through
     * getPayload.
     */
    public final void setPayload(byte[] bytes) {
        AppMethodBeat.i(82421);
        if (AndroidInstantRuntime.support($ipChange, "-1959576046")) {
            $ipChange.ipc$dispatch("-1959576046", new Object[]{this, bytes});
            AppMethodBeat.o(82421);
            return;
        }
        this.payload = bytes;
        AppMethodBeat.o(82421);
    }

    /**
     * Stores the HistoryCells later returned by getCellListInfo.
     */
    public final void setCellListInfo(HistoryCells historyCells) {
        AppMethodBeat.i(82424);
        if (AndroidInstantRuntime.support($ipChange, "1587859356")) {
            $ipChange.ipc$dispatch("1587859356", new Object[]{this, historyCells});
            AppMethodBeat.o(82424);
            return;
        }
        this.cellListInfo = historyCells;
        AppMethodBeat.o(82424);
    }

    /**
     * Stores into historyLocList, the field getSensorData returns.
     */
    public final void setSensorData(HistoryLocList historyLocList) {
        AppMethodBeat.i(82426);
        if (AndroidInstantRuntime.support($ipChange, "2030520828")) {
            $ipChange.ipc$dispatch("2030520828", new Object[]{this, historyLocList});
            AppMethodBeat.o(82426);
            return;
        }
        this.historyLocList = historyLocList;
        AppMethodBeat.o(82426);
    }

    /**
     * Writes into whichever Params is current and keeps no copy here. If setRequestInfo runs
     * afterwards, getRequestType reports the new Params' version instead. A null requestInfo
     * throws NullPointerException.
     */
    public final void setRequestType(ProtocolVersion protocolVersion) {
        AppMethodBeat.i(82427);
        if (AndroidInstantRuntime.support($ipChange, "-861731986")) {
            $ipChange.ipc$dispatch("-861731986", new Object[]{this, protocolVersion});
            AppMethodBeat.o(82427);
            return;
        }
        this.requestInfo.setVersion(protocolVersion);
        AppMethodBeat.o(82427);
    }

    /**
     * Replaces locationSource, which starts as null.
     */
    public final void setLocationSource(SensorFeature sensorFeature) {
        AppMethodBeat.i(82429);
        if (AndroidInstantRuntime.support($ipChange, "1348666476")) {
            $ipChange.ipc$dispatch("1348666476", new Object[]{this, sensorFeature});
            AppMethodBeat.o(82429);
            return;
        }
        this.locationSource = sensorFeature;
        AppMethodBeat.o(82429);
    }

    // Returns the request param for the key when it is non-empty, else the given fallback.
    private String getOrDefault(String key, String defaultValue) {
        AppMethodBeat.i(82430);
        if (AndroidInstantRuntime.support($ipChange, "-243606815")) {
            String result = (String) $ipChange.ipc$dispatch("-243606815", new Object[]{this, key, defaultValue});
            AppMethodBeat.o(82430);
            return result;
        }
        // Looks the key up in requestInfo on every call with no caching, so a param added after a
        // setter call still takes precedence on the next read.
        String param = this.requestInfo.getParam(key);
        // Example: the key "os" mapped to "android" returns "android". If "os" is missing, or
        // rejected as empty by BytesUtil.isNotEmpty, the caller's fallback field is returned
        // instead.
        if (BytesUtil.isNotEmpty(param)) {
            AppMethodBeat.o(82430);
            return param;
        }
        AppMethodBeat.o(82430);
        // The fallback is returned unchanged and may be null when the matching setter was never
        // called.
        return defaultValue;
    }
}
