/*
 * Holds two independent byte utilities. md5Hex turns a string's UTF-8 bytes into a lowercase hex
 * MD5 digest. encrypt first frames the data with a 16-byte length header through buildPayload,
 * then encrypts the result with AES/CBC/PKCS5Padding using the class's fixed key and IV.
 */
package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtils {

    /**
     * Indexed by a 4-bit value from 0 to 15, so each digest byte yields exactly two lowercase
     * characters.
     */
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};


    /*
     * 获取字符串的md5值
     */
    public static String md5Hex(String param) {
        AppMethodBeat.i(21552);
        byte[] bytes;

        try {
            bytes = param.getBytes("utf-8");
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bytes);
            byte[] hashBytes = md.digest();
            int j = hashBytes.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = hashBytes[i];
                // Shifting and then masking keeps only the high nibble, even for negative bytes.
                // For example, byte 0xA5 (-91) gives index 10 ('a') here and 5 on the next line,
                // producing "a5".
                str[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
                str[k++] = HEX_DIGITS[byte0 & 0xf];
            }
            StringBuilder sb = new StringBuilder(j * 2);
            sb.append(str);
            AppMethodBeat.o(21552);
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            LogFacade.logErrorThrowable("SDKWaStat", "", e);
            AppMethodBeat.o(21552);
            return null;
        } catch (UnsupportedEncodingException e) {
            LogFacade.logErrorThrowable("SDKWaStat", "", e);
            AppMethodBeat.o(21552);
            return null;
        }
    }

    /**
     * ************************************
     * AES Encryption
     * **************************************
     */
    private static final IvParameterSpec IV = new IvParameterSpec(
            new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
    // 16-byte AES key placeholder
    private static final byte[] KEY = new byte[16];
    private static final int AES_HEADER_LENGTH = 16;

    /**
     * AES加密算法
     * @param data 待加密的数据源
     * @return 加密后的数据(16个字节的文件头信息 + 原数据)
     * @throws Exception 各种可能产生的异常
     */
    public static byte[] encrypt(byte[] data) throws Exception {
        AppMethodBeat.i(21558);

        IvParameterSpec iv = new IvParameterSpec(IV.getIV());
        SecretKeySpec skeySpec = new SecretKeySpec(KEY, "AES");

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

        // The header is added before doFinal, so the ciphertext covers header plus data. A 10-byte
        // input becomes 26 bytes of plaintext, which PKCS5 padding brings to 32 bytes of output.
        data = buildPayload(data);

        byte[] encrypted = cipher.doFinal(data);
        AppMethodBeat.o(21558);
        return encrypted;
    }

    /**
     * 拼凑好加密前需要的数据格式。基本格式为：(前4个字节为原数据的长度) + (中间12个字节为0) + (后面为原数据)
     * @return 拼凑好的数据。
     */
    public static byte[] buildPayload(final byte[] data) {
        AppMethodBeat.i(21564);
        final byte[] result = new byte[AES_HEADER_LENGTH + data.length];

        final int length = data.length;
        // The length is written little-endian. For example, 300 (0x12C) is stored as the bytes
        // 0x2C, 0x01, 0x00, 0x00.
        result[0] = (byte) ((length >> 0) & 0xFF);
        result[1] = (byte) ((length >> 8) & 0xFF);
        result[2] = (byte) ((length >> 16) & 0xFF);
        result[3] = (byte) ((length >> 24) & 0xFF);

        // Bytes 4 to 15 are set to zero, giving the 12 zero bytes that sit between the length and
        // the data.
        for (int i = 4; i < AES_HEADER_LENGTH; i++) {
            result[i] = 0;
        }

        System.arraycopy(data, 0, result, AES_HEADER_LENGTH, data.length);

        AppMethodBeat.o(21564);
        return result;
    }
}
