// Stand-in for the map app's native key library (com.autonavi.server.aos.serverkey). The real one
// holds the product's keys and ciphers in native code; this one holds no keys: each value comes
// from the system property "serverkey.<name>" (empty when unset), and the text cipher is AES keyed
// by a digest of the given key name, so what it encodes it decodes again.
package com.autonavi.server.aos;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class serverkey {

    private static String value(String name) {
        return System.getProperty("serverkey." + name, "");
    }

    public static String getYYEid() {
        return value("YYEid");
    }

    /**
     * Base64 X.509 RSA public key.
     */
    public static String getRSAPublicKey() {
        return value("RSAPublicKey");
    }

    public static String getDingTalkIMKey() {
        return value("DingTalkIMKey");
    }

    public static String getSdRoot() {
        return value("SdRoot");
    }

    public static String getEMKey() {
        return value("EMKey");
    }

    public static String getACloudPushAppId() {
        return value("ACloudPushAppId");
    }

    public static String getACloudPushAppSecret() {
        return value("ACloudPushAppSecret");
    }

    public static String getXiaoMiPushId() {
        return value("XiaoMiPushId");
    }

    public static String getXiaoMiPushKey() {
        return value("XiaoMiPushKey");
    }

    public static String getOppoPushId() {
        return value("OppoPushId");
    }

    public static String getOppoPushKey() {
        return value("OppoPushKey");
    }

    public static String getWetChatAppId() {
        return value("WetChatAppId");
    }

    public static String getTecentAppId() {
        return value("TecentAppId");
    }

    public static String getDingTalkAppId() {
        return value("DingTalkAppId");
    }

    public static String getOpenSdkKey() {
        return value("OpenSdkKey");
    }

    public static String getMeiZuPushKey() {
        return value("MeiZuPushKey");
    }

    public static String getMeiZuPushId() {
        return value("MeiZuPushId");
    }

    public static String getEnv() {
        return value("Env");
    }

    public static String getH5ProtocolHost() {
        return value("H5ProtocolHost");
    }

    /**
     * A colour string for Color.parseColor; a plain blue when the property is unset.
     */
    public static String getDialogBtnColor() {
        String color = value("DialogBtnColor");
        return color.isEmpty() ? "#2F7CF6" : color;
    }

    public static String getAppScheme() {
        return value("AppScheme");
    }

    /**
     * The native library loads its keys here; the values above are read on each call instead.
     */
    public static void init() {
    }

    public static String getAppName() {
        return value("AppName");
    }

    /**
     * A colour string for Color.parseColor; white when the property is unset.
     */
    public static String getDialogBtnTextColor() {
        String color = value("DialogBtnTextColor");
        return color.isEmpty() ? "#FFFFFF" : color;
    }

    private static Cipher cipher(int mode, String keyName) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(keyName).getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(digest, 16), "AES"));
        return cipher;
    }

    /**
     * One line of Base64 text, or "" when the content is null or encryption fails.
     */
    public static String amapEncodeV2(String content, String keyName) {
        if (content == null) {
            return "";
        }
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, keyName).doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public static String amapDecodeV2(String content, String keyName) {
        if (content == null || content.isEmpty()) {
            return "";
        }
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE, keyName).doFinal(Base64.decode(content, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The one-argument cipher: amapEncodeV2 / amapDecodeV2 keyed by the name "amap".
     */
    public static String amapEncode(String content) {
        return amapEncodeV2(content, "amap");
    }

    public static String amapDecode(String content) {
        return amapDecodeV2(content, "amap");
    }

    public static String amapEncodeV2(String content) {
        return amapEncodeV2(content, "amap");
    }

    public static String amapDecodeV2(String content) {
        return amapDecodeV2(content, "amap");
    }

    public static String getRequestSignSalt() {
        return value("RequestSignSalt");
    }

    public static String getHostTravel() {
        return value("HostTravel");
    }

    public static String getAosChannel() {
        return value("AosChannel");
    }

    public static String getAosKey() {
        return value("AosKey");
    }

    /**
     * Upper-case hex MD5 of the bytes (the request signature of the app server's protocol).
     */
    public static String sign(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAliPayBackURL() {
        return value("AliPayBackURL");
    }

    public static String getAliPayID() {
        return value("AliPayID");
    }

    public static String getHostAosLog() {
        return value("HostAosLog");
    }

    public static String getHostConnection() {
        return value("HostConnection");
    }

    public static String getHostH5() {
        return value("HostH5");
    }

    public static String getRunTimeSignKey() {
        return value("RunTimeSignKey");
    }

    public static String getRunTimeUserKey() {
        return value("RunTimeUserKey");
    }
}
