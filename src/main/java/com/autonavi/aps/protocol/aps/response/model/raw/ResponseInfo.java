/*
 * Holds a raw response: a byte payload, a text field and a Header that records where the result
 * came from, plus its result code, result type and return type. The Header setters keep a string
 * map in step with the typed fields. They write the return type under "rt", the result code under
 * "rdesc" and the result type under "retype", so a reader of params sees the same values as the
 * getters. Setting a non-OK result code also rewrites the return type, choosing one of two
 * CityStatus values by whether the code is a license or key limit.
 */
package com.autonavi.aps.protocol.aps.response.model.raw;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.aps.protocol.aps.common.base.VersionedCodec;
import com.autonavi.aps.protocol.aps.common.enums.ProtocolVersion;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.CityStatus;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.ResultCode;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

/**
 * getVersion reads protocolVersion, which this class does not declare, so that value comes from
 * VersionedCodec.
 */
public final class ResponseInfo extends VersionedCodec {
    /**
     * Each method passes this shared static with a fixed key to AndroidInstantRuntime.support.
     * When that returns true, the method forwards its arguments to ipc$dispatch and returns that
     * result instead of running its own body.
     */
    private static transient IpChange $ipChange;
    /**
     * Null until setPayload runs, and then the very array the caller passed, so the caller and
     * this object share it.
     */
    private byte[] payload;

    private String text;
    /**
     * Created in the constructor and never reassigned in this class, so getHeader keeps returning
     * the same Header for a given ResponseInfo.
     */
    private Header header;

    public static final class Header {
        private static transient IpChange $ipChange;
        private boolean fromCache;
        private boolean fromLocal;
        private boolean fromNetwork;
        /**
         * Created empty by the constructor; setReturnType, setResultCode and setResultType write
         * into it with no null check, so it must exist before they run.
         */
        private Map<String, String> params;
        private String reason;
        @Deprecated
        private ResultCode legacyResultCode;
        /**
         * Left at null by the constructor until setResultCode stores a value.
         */
        private Short resultCode;
        private Byte resultType;
        private String returnType;
        @Deprecated
        private CityStatus status;

        // True when the code reports a license or key limit.
        private static boolean isLimitCode(short s2) {
            AppMethodBeat.i(83145);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "497969058")) {
                boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("497969058", new Object[]{Short.valueOf(s2)})).booleanValue();
                AppMethodBeat.o(83145);
                return booleanValue;
            }
            // Compares against the short values of both limit codes; any other value, OK included,
            // gives false.
            if (s2 != ResultCode.LICENSE_LIMIT.getCode().shortValue()
                    && s2 != ResultCode.KEY_LIMIT.getCode().shortValue()) {
                AppMethodBeat.o(83145);
                return false;
            }
            AppMethodBeat.o(83145);
            return true;
        }

        public final String getReturnType() {
            AppMethodBeat.i(83136);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "582058417")) {
                String str = (String) ipChange.ipc$dispatch("582058417", new Object[]{this});
                AppMethodBeat.o(83136);
                return str;
            }
            String str2 = this.returnType;
            AppMethodBeat.o(83136);
            return str2;
        }

        public final Byte getResultType() {
            AppMethodBeat.i(83142);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1650036067")) {
                Byte b2 = (Byte) ipChange.ipc$dispatch("-1650036067", new Object[]{this});
                AppMethodBeat.o(83142);
                return b2;
            }
            Byte b3 = this.resultType;
            AppMethodBeat.o(83142);
            return b3;
        }

        public final Short getResultCode() {
            AppMethodBeat.i(83140);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1268174774")) {
                Short sh = (Short) ipChange.ipc$dispatch("1268174774", new Object[]{this});
                AppMethodBeat.o(83140);
                return sh;
            }
            Short sh2 = this.resultCode;
            AppMethodBeat.o(83140);
            return sh2;
        }

        /**
         * All three source flags start false, and nothing in this class changes them, so these
         * getters read back the constructor's values.
         */
        public final boolean isFromCache() {
            AppMethodBeat.i(83139);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "985923378")) {
                boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("985923378", new Object[]{this})).booleanValue();
                AppMethodBeat.o(83139);
                return booleanValue;
            }
            boolean z = this.fromCache;
            AppMethodBeat.o(83139);
            return z;
        }

        public final boolean isFromLocal() {
            AppMethodBeat.i(83147);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "986012751")) {
                boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("986012751", new Object[]{this})).booleanValue();
                AppMethodBeat.o(83147);
                return booleanValue;
            }
            boolean z = this.fromLocal;
            AppMethodBeat.o(83147);
            return z;
        }

        public final boolean isFromNetwork() {
            AppMethodBeat.i(83148);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "986042542")) {
                boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("986042542", new Object[]{this})).booleanValue();
                AppMethodBeat.o(83148);
                return booleanValue;
            }
            boolean z = this.fromNetwork;
            AppMethodBeat.o(83148);
            return z;
        }

        public final void setReturnType(String str) {
            AppMethodBeat.i(83138);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-666943783")) {
                ipChange.ipc$dispatch("-666943783", new Object[]{this, str});
                AppMethodBeat.o(83138);
                return;
            }
            // The field is set first; a null type then removes "rt" rather than storing null, so
            // this method never writes a null value into params.
            this.returnType = str;
            if (str != null) {
                this.params.put("rt", str);
                AppMethodBeat.o(83138);
                return;
            }
            this.params.remove("rt");
            AppMethodBeat.o(83138);
        }

        public final void setResultCode(Short sh) {
            AppMethodBeat.i(83141);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1443166922")) {
                ipChange.ipc$dispatch("1443166922", new Object[]{this, sh});
                AppMethodBeat.o(83141);
                return;
            }
            // A null code clears the field but, unlike setResultType, keeps the "rdesc" key with
            // an empty string instead of removing it. The return type is left as it was.
            if (sh == null) {
                this.resultCode = null;
                this.params.put("rdesc", "");
                AppMethodBeat.o(83141);
                return;
            }
            // Any non-OK code also sets the return type.
            if (!ResultCode.OK.getCode().equals(sh)) {
                // For example, a code equal to KEY_LIMIT's code sets returnType and "rt" to
                // CityStatus.CITY's value, and any other non-OK code gives CityStatus.FAILUR's
                // value. An OK code skips this block, so returnType and "rt" stay unchanged.
                if (isLimitCode(sh.shortValue())) {
                    setReturnType(CityStatus.CITY.getValue());
                } else {
                    setReturnType(CityStatus.FAILUR.getValue());
                }
            }
            this.resultCode = sh;
            // Short.toString gives the signed decimal text, so a code of 12 is stored as "12" and
            // -3 as "-3".
            this.params.put("rdesc", Short.toString(sh.shortValue()));
            AppMethodBeat.o(83141);
        }

        public final void setResultType(Byte b2) {
            AppMethodBeat.i(83143);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1659899650")) {
                ipChange.ipc$dispatch("1659899650", new Object[]{this, b2});
                AppMethodBeat.o(83143);
                return;
            }
            // A null type clears the field and removes any "retype" entry from an earlier call.
            if (b2 == null) {
                this.resultType = null;
                this.params.remove("retype");
                AppMethodBeat.o(83143);
                return;
            }
            this.resultType = b2;
            // Byte.toString gives the signed decimal form, so a type of 5 is stored as "5" and -1
            // as "-1".
            this.params.put("retype", Byte.toString(b2.byteValue()));
            AppMethodBeat.o(83143);
        }

        /**
         * The constructor creates params before any setter can run. It leaves resultCode and
         * returnType at their default null, with no matching "rdesc" or "rt" entry in params.
         */
        public Header() {
            AppMethodBeat.i(83135);
            this.fromCache = false;
            this.fromNetwork = false;
            this.fromLocal = false;
            this.resultType = null;
            this.reason = null;
            this.params = new HashMap<>();
            this.status = null;
            this.legacyResultCode = null;
            AppMethodBeat.o(83135);
        }
    }

    /**
     * A new ResponseInfo starts with no payload or text and its own empty Header.
     */
    public ResponseInfo() {
        AppMethodBeat.i(83155);
        this.payload = null;
        this.text = null;
        this.header = new Header();
        AppMethodBeat.o(83155);
    }

    @Override
    public final ProtocolVersion getVersion() {
        AppMethodBeat.i(83158);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1329189017")) {
            ProtocolVersion protocolVersion = (ProtocolVersion) ipChange.ipc$dispatch("-1329189017", new Object[]{this});
            AppMethodBeat.o(83158);
            return protocolVersion;
        }
        ProtocolVersion protocolVersion2 = protocolVersion;
        AppMethodBeat.o(83158);
        return protocolVersion2;
    }

    public final Header getHeader() {
        AppMethodBeat.i(83157);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1474008300")) {
            Header header2 = (Header) ipChange.ipc$dispatch("1474008300", new Object[]{this});
            AppMethodBeat.o(83157);
            return header2;
        }
        Header header3 = this.header;
        AppMethodBeat.o(83157);
        return header3;
    }

    public final byte[] getPayload() {
        AppMethodBeat.i(83160);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1663132429")) {
            byte[] bArr = (byte[]) ipChange.ipc$dispatch("1663132429", new Object[]{this});
            AppMethodBeat.o(83160);
            return bArr;
        }
        byte[] bArr2 = this.payload;
        AppMethodBeat.o(83160);
        return bArr2;
    }

    public final void setPayload(byte[] bArr) {
        AppMethodBeat.i(83161);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-38295719")) {
            ipChange.ipc$dispatch("-38295719", new Object[]{this, bArr});
            AppMethodBeat.o(83161);
            return;
        }
        // Keeps the reference, so later changes the caller makes to the array show through
        // getPayload.
        this.payload = bArr;
        AppMethodBeat.o(83161);
    }
}
