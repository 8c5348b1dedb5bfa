/*
 * Holds the decoded state of one positioning response as a mutable bean: a result code, a cell
 * result header, address parts, lists of position and cell entries, and raw byte payloads. The
 * constructor gives every field a default, and the accessors only read or assign fields. The
 * exceptions are setCellResultType and setCellResultCode, which write into the current cellResult
 * header instead of replacing it. Every accessor first asks AndroidInstantRuntime whether
 * $ipChange supports its string key; if it does, the call is forwarded through ipc$dispatch and
 * the local body is skipped. No method synchronizes, so an instance shared across threads needs
 * outside locking.
 */
package com.autonavi.aps.protocol.aps.response.model.core;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.aps.protocol.aps.common.enums.ProtocolVersion;
import com.autonavi.aps.protocol.aps.common.enums.ResultCode;
import com.autonavi.aps.protocol.aps.request.model.fields.BitFlags;
import com.autonavi.aps.protocol.aps.request.model.fields.StatusFlags;
import com.autonavi.aps.protocol.aps.response.model.raw.ResponseInfo;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.AddressInfo;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.LocationInfo;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.PositionInfo;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public final class ResponseModel {
    /**
     * Being static, one dispatcher, when present, redirects the accessors of every instance. Being
     * transient, it is never serialized with the model. Each method copies it to a local before
     * the support check, so the check and the dispatch use the same reference.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    private String address;
    private String carrier;
    private List<LocationInfo> cells;
    /**
     * Starts as a fresh, non-null Header so setCellResultType and setCellResultCode can write into
     * it at once. setCellResult may replace it, including with null, after which those two setters
     * throw NullPointerException.
     */
    private ResponseInfo.Header cellResult;
    private String city;
    private String district;
    private String vendor;
    private byte[] payload;
    /**
     * Starts at -1 rather than 0, so getErrorCode returns -1 until setErrorCode is called.
     */
    private short errorCode;
    private byte[] rawPayload;
    private List<PositionInfo> entries;
    private boolean finished;
    private boolean enabled;
    private boolean flag;
    private byte[] rawData;
    private boolean success;
    private AddressInfo geoInfo;
    private PositionInfo primaryEntry;
    private boolean verified;
    /**
     * Boxed Byte that stays null until setSignal is called, so readers must check for null before
     * unboxing.
     */
    private Byte signal;
    private String street;
    private String requestId;
    private String deviceModel;
    private String token;
    private StatusFlags requestField;
    private BitFlags requestParams;
    private ProtocolVersion statusType;
    private ResultCode resultCode;
    private boolean offline;
    private boolean useCache;

    /**
     * Sets the defaults that readers rely on. resultCode starts as SUCCESS rather than null.
     * enabled, useCache and offline start true, while success, flag, finished and verified start
     * false. carrier, vendor and deviceModel start as empty strings rather than null. Every other
     * reference field starts null, except cellResult and requestParams, which get fresh objects.
     * AppMethodBeat.i and AppMethodBeat.o bracket the body with the same id, a pattern every
     * method repeats.
     */
    public ResponseModel() {
        AppMethodBeat.i(83091);
        this.statusType = null;
        this.resultCode = ResultCode.SUCCESS;
        this.cellResult = new ResponseInfo.Header();
        this.requestField = null;
        this.requestParams = new BitFlags();
        this.requestId = null;
        this.success = false;
        this.enabled = true;
        this.useCache = true;
        this.offline = true;
        this.geoInfo = null;
        this.address = null;
        this.entries = null;
        this.primaryEntry = null;
        this.token = null;
        this.city = null;
        this.street = null;
        this.district = null;
        this.flag = false;
        this.payload = null;
        this.rawData = null;
        this.finished = false;
        this.verified = false;
        this.carrier = "";
        this.vendor = "";
        this.deviceModel = "";
        this.errorCode = -1;
        this.signal = null;
        this.cells = null;
        this.rawPayload = null;
        AppMethodBeat.o(83091);
    }

    /**
     * statusType stays null until this is called; no getter for it appears in this class.
     */
    public final void setStatusType(ProtocolVersion version) {
        AppMethodBeat.i(83092);
        IpChange ipChange = $ipChange;
        // The string key names this method to the dispatcher. When support returns true, the
        // replacement runs through ipc$dispatch with this and the arguments packed into an Object
        // array. The method then returns early, still calling AppMethodBeat.o with its own id so
        // the enter and exit calls stay paired; any new early return must do the same.
        if (AndroidInstantRuntime.support(ipChange, "841976052")) {
            ipChange.ipc$dispatch("841976052", new Object[]{this, version});
            AppMethodBeat.o(83092);
            return;
        }
        this.statusType = version;
        AppMethodBeat.o(83092);
    }

    /**
     * Returns SUCCESS for a new model because the constructor sets it. After setResultCode(null)
     * it returns null.
     */
    public final ResultCode getResultCode() {
        AppMethodBeat.i(83093);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1767198551")) {
            // The dispatched result comes back as Object and is cast, so a dispatcher returning
            // another type raises ClassCastException here.
            ResultCode resultCode = (ResultCode) ipChange.ipc$dispatch("-1767198551", new Object[]{this});
            AppMethodBeat.o(83093);
            return resultCode;
        }
        ResultCode resultCode2 = this.resultCode;
        AppMethodBeat.o(83093);
        return resultCode2;
    }

    public final void setResultCode(ResultCode resultCode) {
        AppMethodBeat.i(83094);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "841946261")) {
            ipChange.ipc$dispatch("841946261", new Object[]{this, resultCode});
            AppMethodBeat.o(83094);
            return;
        }
        this.resultCode = resultCode;
        AppMethodBeat.o(83094);
    }

    /**
     * Returns the stored header itself, not a copy, so the caller and the two cell-result setters
     * below modify the same object.
     */
    public final ResponseInfo.Header getCellResult() {
        AppMethodBeat.i(83097);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1373096333")) {
            ResponseInfo.Header header = (ResponseInfo.Header) ipChange.ipc$dispatch("1373096333", new Object[]{this});
            AppMethodBeat.o(83097);
            return header;
        }
        ResponseInfo.Header header2 = this.cellResult;
        AppMethodBeat.o(83097);
        return header2;
    }

    /**
     * Replaces the whole header object, so a type or code written earlier through
     * setCellResultType or setCellResultCode no longer shows through getCellResult.
     */
    public final void setCellResult(ResponseInfo.Header header) {
        AppMethodBeat.i(83099);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-864544712")) {
            ipChange.ipc$dispatch("-864544712", new Object[]{this, header});
            AppMethodBeat.o(83099);
            return;
        }
        this.cellResult = header;
        AppMethodBeat.o(83099);
    }

    /**
     * No method in this class assigns finished after the constructor sets it false, so on the
     * local path this returns false.
     */
    public final boolean isFinished() {
        AppMethodBeat.i(83100);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-355653421")) {
            // The dispatched value is unboxed from Boolean; isEnabled and getErrorCode use the
            // same pattern, the latter with Short.
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-355653421", new Object[]{this})).booleanValue();
            AppMethodBeat.o(83100);
            return booleanValue;
        }
        boolean z = this.finished;
        AppMethodBeat.o(83100);
        return z;
    }

    /**
     * Returns the array the model holds, without copying, so a caller writing into it changes the
     * model's payload.
     */
    public final byte[] getPayload() {
        AppMethodBeat.i(83102);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1860569455")) {
            byte[] bArr = (byte[]) ipChange.ipc$dispatch("1860569455", new Object[]{this});
            AppMethodBeat.o(83102);
            return bArr;
        }
        byte[] bArr2 = this.payload;
        AppMethodBeat.o(83102);
        return bArr2;
    }

    /**
     * Stores the caller's array reference; later writes to that array by the caller are seen
     * through getPayload.
     */
    public final void setPayload(byte[] bArr) {
        AppMethodBeat.i(83104);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1758655640")) {
            ipChange.ipc$dispatch("1758655640", new Object[]{this, bArr});
            AppMethodBeat.o(83104);
            return;
        }
        this.payload = bArr;
        AppMethodBeat.o(83104);
    }

    /**
     * A new model reports true here, since the constructor sets enabled to true.
     */
    public final boolean isEnabled() {
        AppMethodBeat.i(83105);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-355593839")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-355593839", new Object[]{this})).booleanValue();
            AppMethodBeat.o(83105);
            return booleanValue;
        }
        boolean z = this.enabled;
        AppMethodBeat.o(83105);
        return z;
    }

    public final void setEnabled(boolean z) {
        AppMethodBeat.i(83106);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1857844451")) {
            // The primitive is boxed with Boolean.valueOf because ipc$dispatch takes its arguments
            // as an Object array.
            ipChange.ipc$dispatch("1857844451", new Object[]{this, Boolean.valueOf(z)});
            AppMethodBeat.o(83106);
            return;
        }
        this.enabled = z;
        AppMethodBeat.o(83106);
    }

    /**
     * Null until setGeoInfo is called, so callers must check before reading address details from
     * it.
     */
    public final AddressInfo getGeoInfo() {
        AppMethodBeat.i(83108);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "653067419")) {
            AddressInfo addressInfo = (AddressInfo) ipChange.ipc$dispatch("653067419", new Object[]{this});
            AppMethodBeat.o(83108);
            return addressInfo;
        }
        AddressInfo addressInfo2 = this.geoInfo;
        AppMethodBeat.o(83108);
        return addressInfo2;
    }

    public final void setGeoInfo(AddressInfo addressInfo) {
        AppMethodBeat.i(83109);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1278523326")) {
            ipChange.ipc$dispatch("-1278523326", new Object[]{this, addressInfo});
            AppMethodBeat.o(83109);
            return;
        }
        this.geoInfo = addressInfo;
        AppMethodBeat.o(83109);
    }

    /**
     * Null until setEntries is called, so callers must handle null as well as an empty list. The
     * returned list is the stored one, not a copy.
     */
    public final List<PositionInfo> getEntries() {
        AppMethodBeat.i(83111);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "677353628")) {
            List<PositionInfo> list = (List) ipChange.ipc$dispatch("677353628", new Object[]{this});
            AppMethodBeat.o(83111);
            return list;
        }
        List<PositionInfo> list2 = this.entries;
        AppMethodBeat.o(83111);
        return list2;
    }

    /**
     * Keeps the caller's list reference, so later additions or removals on that list appear
     * through getEntries.
     */
    public final void setEntries(List<PositionInfo> list) {
        AppMethodBeat.i(83112);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1350732546")) {
            ipChange.ipc$dispatch("1350732546", new Object[]{this, list});
            AppMethodBeat.o(83112);
            return;
        }
        this.entries = list;
        AppMethodBeat.o(83112);
    }

    /**
     * Null for a new model; the constructor does not default it to an empty string as it does
     * carrier, vendor and deviceModel.
     */
    public final String getAddress() {
        AppMethodBeat.i(83113);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1370198218")) {
            String str = (String) ipChange.ipc$dispatch("-1370198218", new Object[]{this});
            AppMethodBeat.o(83113);
            return str;
        }
        String str2 = this.address;
        AppMethodBeat.o(83113);
        return str2;
    }

    public final void setAddress(String str) {
        AppMethodBeat.i(83114);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "324134811")) {
            ipChange.ipc$dispatch("324134811", new Object[]{this, str});
            AppMethodBeat.o(83114);
            return;
        }
        this.address = str;
        AppMethodBeat.o(83114);
    }

    /**
     * Among the methods here only the constructor assigns city, setting it to null, so readers
     * should expect null.
     */
    public final String getCity() {
        AppMethodBeat.i(83115);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1158847305")) {
            String str = (String) ipChange.ipc$dispatch("-1158847305", new Object[]{this});
            AppMethodBeat.o(83115);
            return str;
        }
        String str2 = this.city;
        AppMethodBeat.o(83115);
        return str2;
    }

    /**
     * Null until setStreet is called.
     */
    public final String getStreet() {
        AppMethodBeat.i(83116);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-947496392")) {
            String str = (String) ipChange.ipc$dispatch("-947496392", new Object[]{this});
            AppMethodBeat.o(83116);
            return str;
        }
        String str2 = this.street;
        AppMethodBeat.o(83116);
        return str2;
    }

    public final void setStreet(String str) {
        AppMethodBeat.i(83117);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1713921478")) {
            ipChange.ipc$dispatch("-1713921478", new Object[]{this, str});
            AppMethodBeat.o(83117);
            return;
        }
        this.street = str;
        AppMethodBeat.o(83117);
    }

    /**
     * Null until setDistrict is called.
     */
    public final String getDistrict() {
        AppMethodBeat.i(83118);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-736145479")) {
            String str = (String) ipChange.ipc$dispatch("-736145479", new Object[]{this});
            AppMethodBeat.o(83118);
            return str;
        }
        String str2 = this.district;
        AppMethodBeat.o(83118);
        return str2;
    }

    public final void setDistrict(String str) {
        AppMethodBeat.i(83119);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "542989529")) {
            ipChange.ipc$dispatch("542989529", new Object[]{this, str});
            AppMethodBeat.o(83119);
            return;
        }
        this.district = str;
        AppMethodBeat.o(83119);
    }

    /**
     * Returns -1 for a model whose error code was never set, because of the constructor default.
     */
    public final short getErrorCode() {
        AppMethodBeat.i(83122);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-355385309")) {
            short sValue = ((Short) ipChange.ipc$dispatch("-355385309", new Object[]{this})).shortValue();
            AppMethodBeat.o(83122);
            return sValue;
        }
        short s = this.errorCode;
        AppMethodBeat.o(83122);
        return s;
    }

    /**
     * Takes a primitive short, which Short.valueOf boxes for the dispatch array. Larger values
     * must be narrowed by the caller first: (short) 40000 arrives as 40000 − 65536 = -25536.
     */
    public final void setErrorCode(short s) {
        AppMethodBeat.i(83120);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1857837724")) {
            ipChange.ipc$dispatch("1857837724", new Object[]{this, Short.valueOf(s)});
            AppMethodBeat.o(83120);
            return;
        }
        this.errorCode = s;
        AppMethodBeat.o(83120);
    }

    /**
     * Null for a new model; the Byte stays boxed here so that unset can be told apart from zero.
     */
    public final Byte getSignal() {
        AppMethodBeat.i(83123);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1628815588")) {
            Byte b = (Byte) ipChange.ipc$dispatch("1628815588", new Object[]{this});
            AppMethodBeat.o(83123);
            return b;
        }
        Byte b2 = this.signal;
        AppMethodBeat.o(83123);
        return b2;
    }

    public final void setSignal(Byte b) {
        AppMethodBeat.i(83124);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-390463420")) {
            ipChange.ipc$dispatch("-390463420", new Object[]{this, b});
            AppMethodBeat.o(83124);
            return;
        }
        this.signal = b;
        AppMethodBeat.o(83124);
    }

    /**
     * Delegates to setResultType on whichever header cellResult holds at this moment, so the value
     * is lost if setCellResult later installs a different header. cellResult must be non-null when
     * this runs.
     */
    public final void setCellResultType(Byte b) {
        AppMethodBeat.i(83126);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-799287645")) {
            ipChange.ipc$dispatch("-799287645", new Object[]{this, b});
            AppMethodBeat.o(83126);
            return;
        }
        this.cellResult.setResultType(b);
        AppMethodBeat.o(83126);
    }

    /**
     * Like setCellResultType, this writes into the current header rather than replacing it, and
     * requires cellResult to be non-null. The Short is passed on boxed, so a null argument reaches
     * the header unchanged.
     */
    public final void setCellResultCode(Short sh) {
        AppMethodBeat.i(83127);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1988546104")) {
            ipChange.ipc$dispatch("-1988546104", new Object[]{this, sh});
            AppMethodBeat.o(83127);
            return;
        }
        this.cellResult.setResultCode(sh);
        AppMethodBeat.o(83127);
    }

    /**
     * Null until setCells is called. The stored list is returned without copying, so callers share
     * it with the model.
     */
    public final List<LocationInfo> getCells() {
        AppMethodBeat.i(83128);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-938982173")) {
            List<LocationInfo> list = (List) ipChange.ipc$dispatch("-938982173", new Object[]{this});
            AppMethodBeat.o(83128);
            return list;
        }
        List<LocationInfo> list2 = this.cells;
        AppMethodBeat.o(83128);
        return list2;
    }

    /**
     * Stores the caller's list reference; the model does not copy it or check it for null.
     */
    public final void setCells(List<LocationInfo> list) {
        AppMethodBeat.i(83129);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "941908321")) {
            ipChange.ipc$dispatch("941908321", new Object[]{this, list});
            AppMethodBeat.o(83129);
            return;
        }
        this.cells = list;
        AppMethodBeat.o(83129);
    }

    /**
     * Kept apart from payload: this returns its own field, which setPayload does not touch, and it
     * is null until setRawPayload is called.
     */
    public final byte[] getRawPayload() {
        AppMethodBeat.i(83130);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1870728186")) {
            byte[] bArr = (byte[]) ipChange.ipc$dispatch("1870728186", new Object[]{this});
            AppMethodBeat.o(83130);
            return bArr;
        }
        byte[] bArr2 = this.rawPayload;
        AppMethodBeat.o(83130);
        return bArr2;
    }

    /**
     * Stores the caller's array without copying, so later writes to that array by the caller
     * change what getRawPayload returns.
     */
    public final void setRawPayload(byte[] bArr) {
        AppMethodBeat.i(83131);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1787284791")) {
            ipChange.ipc$dispatch("1787284791", new Object[]{this, bArr});
            AppMethodBeat.o(83131);
            return;
        }
        this.rawPayload = bArr;
        AppMethodBeat.o(83131);
    }
}
