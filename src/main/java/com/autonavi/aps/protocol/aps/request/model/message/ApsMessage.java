/*
 * Models one APS protocol request as a header, URL query parameters and an optional raw body. The
 * constructor creates empty Header and Params objects, while data stays null until setData is
 * called. Header and Params each keep typed fields alongside a string paramsMap, and their
 * mutators update both together so the map mirrors the fields. The mutators return the same object
 * so calls can be chained.
 */
package com.autonavi.aps.protocol.aps.request.model.message;

import com.autonavi.aps.protocol.aps.common.base.AuthorizedCodec;
import com.autonavi.aps.protocol.aps.common.enums.ProtocolVersion;
import com.autonavi.aps.protocol.aps.request.model.fields.Language;
import com.autonavi.aps.protocol.aps.request.model.fields.StatusFlags;
import com.autonavi.aps.protocol.aps.response.model.vo.fields.FieldFormat;

import java.util.HashMap;
import java.util.Map;

/**
 * ApsMessage实体类，APS协议数据包；
 */
public final class ApsMessage extends AuthorizedCodec {

    private Header header;
    private Params params;
    private byte[] data;


    public ApsMessage() {
        this.header = new Header();
        this.params = new Params();
    }

    /**
     * <p>获取数据内容.</p>
     */
    public final byte[] getData() {
        return data;
    }

    /**
     * <p>获取协议报文头部.</p>
     */
    public final Header getHeader() {
        return header;
    }

    /**
     * <p>获取协议URL部分请求参数.</p>
     */
    public final Params getParams() {
        return params;
    }

    /**
     * <p>设置数据内容.</p>
     */
    public final void setData(byte[] data) {
        this.data = data;
    }

    /**
     * <p>设置协议报文头部.</p>
     */
    public final void setHeader(Header header) {
        this.header = header;
    }

    /**
     * <p>设置URL请求参数部分.</p>
     */
    public final void setParams(Params params) {
        this.params = params;
    }

    public static final class Header {

        /**
         * Static and shared by every Header instance, and built with an instance-initializer
         * subclass of HashMap. It gives priorities 0 to 3 to four IP-carrying header names, while
         * the instance field currAppipPriority starts at 99, above every entry.
         */
        private static HashMap<String, Integer> ipHeaderPriorities = new HashMap<String, Integer>() {
            {
                put("appip", 0);
                put("x-forwarded-for", 1);
                put("proxy-client-ip", 2);
                put("wl-proxy-client-ip", 3);
            }
        };

        private StatusFlags responseCtrl = new StatusFlags();
        private boolean responseEncrypted = false;
        private boolean responseXxteaEncrypted = false;
        private boolean requestXxteaEncrypted = false;
        private boolean requestGzipped = false;
        private boolean responseGzipped = false;

        private String appIp = null;   // 外网ip
        private boolean supportsMac = false;   // 是否支持mac定位
        private String osInfo = null;
        private String host = null;
        private String userAgent = null;
        private String sdkVersion = null;
        private String referer = null;

        /**
         * Holds request flags as strings, such as the multi-character et code and gzipped, which
         * the mutators below keep in step with the boolean fields.
         */
        private Map<String, String> paramsMap = new HashMap<String, String>();

        private int currAppipPriority = 99;


        public final Header disableResponseXxtea() {
            this.responseXxteaEncrypted = false;
            // Seeds et with "100" when it is absent, so the index write below has a string of
            // length three; an existing et shorter than three characters would throw
            // ArrayIndexOutOfBoundsException.
            if (!this.paramsMap.containsKey("et")) {
                this.paramsMap.put("et", "100");
            }

            String et = this.paramsMap.get("et");
            // "et"第3位为响应XXTEA加密标志
            char[] explicitStatus = et.toCharArray();
            // Only the third character changes and the others are kept: for example "111" becomes
            // "110", and the seeded "100" stays "100".
            explicitStatus[2] = '0';
            this.paramsMap.put("et", new String(explicitStatus));

            return this;
        }

        public final Header disableRequestXxtea() {
            this.requestXxteaEncrypted = false;
            if (!this.paramsMap.containsKey("et")) {
                this.paramsMap.put("et", "100");
            }

            String et = this.paramsMap.get("et");
            // "et"第2位为请求XXTEA加密标志
            char[] explicitStatus = et.toCharArray();
            // Clears the second character only: "111" becomes "101" and the seeded "100" is
            // unchanged; an existing et must be at least two characters long.
            explicitStatus[1] = '0';
            this.paramsMap.put("et", new String(explicitStatus));

            return this;
        }

        public final Header enableRequestGzip() {
            this.requestGzipped = true;
            // Sets the map entry as well as the flag, so the gzip request is visible through
            // paramsMap.
            this.paramsMap.put("gzipped", "1");
            return this;
        }

        public final Header disableResponseGzip() {
            this.responseGzipped = false;

            // Removing the key instead of storing a false value leaves the header map with no
            // accept-encoding entry at all.
            this.paramsMap.remove("accept-encoding");

            return this;
        }

        public final boolean isRequestGzipped() {
            return this.requestGzipped;
        }

        @Override
        public final String toString() {
            // userAgent, sdkVersion and referer are left out of this string.
            return "Header{" +
                    "responseCtrl=" + responseCtrl +
                    ", responseEncrypted=" + responseEncrypted +
                    ", responseXxteaEncrypted=" + responseXxteaEncrypted +
                    ", requestXxteaEncrypted=" + requestXxteaEncrypted +
                    ", requestGzipped=" + requestGzipped +
                    ", responseGzipped=" + responseGzipped +
                    ", appIP='" + appIp + '\'' +
                    ", isSupporToMac=" + supportsMac +
                    ", osInfo='" + osInfo + '\'' +
                    ", host='" + host + '\'' +
                    ", paramsMap=" + paramsMap +
                    ", currAppipPriority=" + currAppipPriority +
                    '}';
        }
    }

    public static final class Params {

        private ProtocolVersion version = ProtocolVersion.UNKNOWN;
        private FieldFormat responseType = FieldFormat.XML;
        private Language rgeoLanguage = Language.CHINESE;
        private boolean samsungSkyhookQ = false;
        private Map<String, String> paramsMap = new HashMap<String, String>();

        public final String getParam(String key) {
            // Looks up the raw query map and returns null for an absent key, so version and
            // responseType appear here only under ver and rt once their setters have stored them.
            return paramsMap.get(key);
        }

        @Override
        public final String toString() {
            return "Params{" + "version=" + version + ", responseType="
                    + responseType + ", rgeoLanguage=" + rgeoLanguage
                    + ", samsungSkyhookQ=" + samsungSkyhookQ + ", paramsMap="
                    + paramsMap + '}';
        }

        /**
         * <p>设置协议版本号，V30及以下版本不写入请求参数.</p>
         */
        public final Params setVersion(ProtocolVersion version) {
            this.version = version;

            // A null version and any version numbered at or below V30 both remove ver, so the
            // query carries ver only for versions above V30; the field itself still takes the
            // given value, including null.
            if (version == null) {
                this.paramsMap.remove("ver");
            } else if (version.getValue() <= ProtocolVersion.V30.getValue()) {
                this.paramsMap.remove("ver");
            } else {
                // Stores the enum's toString form as the query value.
                this.paramsMap.put("ver", this.version.toString());
            }
            return this;
        }

        /**
         * <p>设置返回格式.</p>
         */
        public final Params setResponseType(FieldFormat responseType) {
            this.responseType = responseType;

            // Null removes rt from the map while the field becomes null; otherwise rt holds
            // responseType.toString().
            if (responseType == null) {
                this.paramsMap.remove("rt");
            } else {
                this.paramsMap.put("rt", this.responseType.toString());
            }

            return this;
        }

        /**
         * <p>获取协议版本号.</p>
         */
        public final ProtocolVersion getVersion() {
            return version;
        }
    }
}
