/*
 * Provides AES and RSA helpers that work on Base64 key strings and Base64 or raw byte data. The
 * AES methods decode the key and run AES/CBC/PKCS5Padding with an IV of zero bytes one block long,
 * built the same way in encrypt and decrypt, so the key alone reverses the output. On any
 * exception they print the stack trace and return null. The RSA methods load an X.509 public key
 * or a PKCS#8 private key per call and cut the data into fixed-size chunks with subarray. They run
 * each chunk through the cipher and join the results with addAll.
 */
package com.alibaba.security.ccrc.common.util;

import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.security.ccrc.common.keep.WKeep;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@WKeep
public class AesUtils {
    public static final String AES = "AES";
    public static final String AES_CBC_PKCS5_PADDING = "AES/CBC/PKCS5Padding";
    public static final String ECB_PKCS1_PADDING = "RSA/ECB/PKCS1Padding";

    /**
     * Returns null for an empty key or on any failure, such as a decoded key that is not 16, 24 or
     * 32 bytes long. Otherwise it returns the one-line Base64 form of the ciphertext.
     */
    public static String encrypt(String cleartext, String secretKey) {
        if (TextUtils.isEmpty(secretKey)) {
            return null;
        }
        try {
            byte[] skey = Base64.decode(secretKey.getBytes(), Base64.DEFAULT);
            SecretKeySpec secretKeySpec = new SecretKeySpec(skey, AES);
            Cipher cipher = Cipher.getInstance(AES_CBC_PKCS5_PADDING);
            // The IV length comes from the cipher's block size, 16 bytes for AES. CBC decryption
            // only recovers the text if the IV matches the one used here.
            IvParameterSpec ivParameterSpec = new IvParameterSpec(
                new byte[cipher.getBlockSize()]);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);

            // PKCS5 padding rounds up to the next multiple of 16. Example: 20 UTF-8 bytes give 32
            // bytes of ciphertext, which is 44 Base64 characters.
            byte[] encryptedData = cipher.doFinal(cleartext.getBytes("UTF-8"));
            String apmsecEncryptBin = Base64.encodeToString(encryptedData, Base64.DEFAULT);
            // Base64.DEFAULT output contains line breaks, and this class removes all whitespace so
            // the result is one line. The class also contains '*', which the Base64 alphabet never
            // produces.
            apmsecEncryptBin = apmsecEncryptBin.replaceAll("[\\s*\t\n\r]", "");
            return apmsecEncryptBin;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same steps as the String overload, but encrypts the bytes as given, with no charset
     * conversion.
     */
    public static String encrypt(byte[] cleartext, String secretKey) {
        if (TextUtils.isEmpty(secretKey)) {
            return null;
        }
        try {
            byte[] skey = Base64.decode(secretKey.getBytes(), Base64.DEFAULT);
            SecretKeySpec secretKeySpec = new SecretKeySpec(skey, AES);
            Cipher cipher = Cipher.getInstance(AES_CBC_PKCS5_PADDING);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(
                new byte[cipher.getBlockSize()]);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);

            byte[] encryptedData = cipher.doFinal(cleartext);
            String apmsecEncryptBin = Base64.encodeToString(encryptedData, Base64.DEFAULT);
            apmsecEncryptBin = apmsecEncryptBin.replaceAll("[\\s*\t\n\r]", "");
            return apmsecEncryptBin;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * There is no empty-key check here. A null key or null input throws inside the try and ends as
     * null, as do a wrong key and bad padding.
     */
    public static String decrypt(String encrypted, String secretKey) {
        try {
            byte[] skey = Base64.decode(secretKey.getBytes(), Base64.DEFAULT);
            SecretKeySpec secretKeySpec = new SecretKeySpec(skey, AES);
            Cipher cipher = Cipher.getInstance(AES_CBC_PKCS5_PADDING);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(
                new byte[cipher.getBlockSize()]);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);

            byte[] decodebytes = Base64.decode(encrypted.getBytes(), Base64.DEFAULT);
            byte[] encryptedData = cipher.doFinal(decodebytes);
            // Reads the plaintext as UTF-8, matching the encoding the String encrypt overload
            // applies before encrypting.
            return new String(encryptedData, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same as decrypt but returns the raw plaintext bytes, which suits output of the byte[]
     * encrypt overload.
     */
    public static byte[] decryptByte(String encrypted, String secretKey) {
        try {
            byte[] skey = Base64.decode(secretKey.getBytes(), Base64.DEFAULT);
            SecretKeySpec secretKeySpec = new SecretKeySpec(skey, AES);
            Cipher cipher = Cipher.getInstance(AES_CBC_PKCS5_PADDING);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(
                new byte[cipher.getBlockSize()]);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);

            byte[] decodebytes = Base64.decode(encrypted.getBytes(), Base64.DEFAULT);
            byte[] encryptedData = cipher.doFinal(decodebytes);
            return encryptedData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String generateSecretKey() {
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(AES);
            // A 256-bit key is 32 bytes, so the Base64 string has 44 characters. Base64.DEFAULT
            // also appends a line terminator.
            keyGenerator.init(256);
            SecretKey secretKey = keyGenerator.generateKey();
            String secretKeyStr = Base64.encodeToString(secretKey.getEncoded(), Base64.DEFAULT);
            return secretKeyStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 非对称加密算法RSA算法
     */
    public static final String KEY_ALGORITHM = "RSA";
    /**
     * RSA算法加密填充方式
     */
    public static final String RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    /**
     * RSA密钥长度
     */
    public static int KEYSIZE = 1024;
    /**
     * RSA加密时，明文最大长度不能超过（密钥长度/8-11）
     */
    public static final int encodeLen = 110;
    /**
     * A 1024-bit RSA key yields 128-byte ciphertext blocks, so decryption walks its input in
     * 128-byte steps. The encryption chunk size of 110 stays below the PKCS#1 plaintext limit of
     * 128 - 11 = 117 bytes. Both values assume the key is 1024 bits.
     */
    public static int decodeLen = 1024 / 8;
    /**
     * subarray returns this whenever the requested range holds no bytes.
     */
    public static final byte[] EMPTY_BYTE_ARRAY = {};

    /**
     * 使用公钥对明文进行分段加密
     */
    public static String encryptPublicKey(byte[] content, String key) {
        // A null input gives null. Any failure inside the loop, such as a key that cannot be
        // loaded, also returns null rather than throwing.
        if (content == null) {
            return null;
        }
        String apmsecEncryptBin = null;
        try {
            byte[] encodeContent = new byte[0];
            // Example: 250 bytes split into chunks [0,110), [110,220) and [220,250). With a
            // 1024-bit key each chunk becomes a 128-byte block, giving 384 bytes before Base64.
            for (int i = 0; i < content.length; i += encodeLen) {
                byte[] contentSub = subarray(content, i, i + encodeLen);
                byte[] c = encryptByPublicKey(contentSub, key);
                encodeContent = addAll(encodeContent, c);
            }
            apmsecEncryptBin = Base64.encodeToString(encodeContent, Base64.DEFAULT);
        } catch (Exception e) {
            return null;
        }
        return apmsecEncryptBin;
    }

    /**
     * 使用私钥对明文密文进行分段解密
     */
    public static String decryptPrivateKey(String content, String key) {
        // Returns null for null or empty text. It also returns null if decoding or any block
        // decryption fails.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        String decodeContent = null;
        try {
            byte[] decodeBytes = new byte[0];
            byte[] contents = Base64.decode(content, Base64.DEFAULT);
            // Each 128-byte slice must be one whole block from encryptPublicKey. Example: 384
            // decoded bytes give three blocks whose plaintexts are joined in order.
            for (int i = 0; i < contents.length; i += decodeLen) {
                byte[] contentSub = subarray(contents, i, i + decodeLen);
                byte[] c = decryptByPrivateKey(contentSub, key);
                decodeBytes = addAll(decodeBytes, c);
            }
            // new String without a charset uses the platform default, which is UTF-8 on Android.
            decodeContent = new String(decodeBytes);
        } catch (Exception e) {
            return null;
        }
        return decodeContent;
    }

    /**
     * 使用私钥对密文进行分段解密
     */
    public static byte[] decryptPrivateKey(byte[] contents, String key) throws Exception {
        // Unlike the String overload, this one reports problems by throwing. The null check raises
        // IllegalArgumentException, and exceptions from decryptByPrivateKey propagate unchanged.
        if (contents == null) {
            throw new IllegalArgumentException("Input data is null");
        }
        byte[] decodeBytes = new byte[0];
        for (int i = 0; i < contents.length; i += decodeLen) {
            byte[] contentSub = subarray(contents, i, i + decodeLen);
            byte[] c = decryptByPrivateKey(contentSub, key);
            decodeBytes = addAll(decodeBytes, c);
        }
        return decodeBytes;
    }

    /**
     * 用公钥对数据进行加密
     *
     * @param data 原文
     */
    public static byte[] encryptByPublicKey(byte[] data, String key) throws Exception {
        // Parses the public key again on every call. With PKCS#1 padding and a 1024-bit key, data
        // longer than 117 bytes makes doFinal throw, which is why encryptPublicKey chunks its
        // input first.
        if (data == null) {
            throw new IllegalArgumentException("Input data is null");
        }
        // 得到公钥
        PublicKey kf = loadPublicKey(key);
        Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, kf);
        return cipher.doFinal(data);
    }

    /**
     * data must be exactly one RSA block for this key, 128 bytes for a 1024-bit key. Otherwise
     * doFinal throws.
     */
    public static byte[] decryptByPrivateKey(byte[] data, String key) throws Exception {
        if (data == null) {
            throw new IllegalArgumentException("Input data is null");
        }
        // 得到私钥
        PrivateKey kf = loadPrivateKey(key);
        Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, kf);
        return cipher.doFinal(data);
    }

    /**
     * Clamps the range to the array instead of throwing. Example: for a 250-byte array, (220, 330)
     * returns the last 30 bytes. (300, 400) clamps its end to 250, giving a negative size and the
     * empty array.
     */
    public static byte[] subarray(byte[] array, int startIndexInclusive,
                                  int endIndexExclusive) {
        if (array == null) {
            return null;
        }
        if (startIndexInclusive < 0) {
            startIndexInclusive = 0;
        }
        if (endIndexExclusive > array.length) {
            endIndexExclusive = array.length;
        }
        int newSize = endIndexExclusive - startIndexInclusive;
        if (newSize <= 0) {
            return EMPTY_BYTE_ARRAY;
        }
        byte[] subarray = new byte[newSize];
        System.arraycopy(array, startIndexInclusive, subarray, 0, newSize);
        return subarray;
    }

    /**
     * If one side is null, the result is a copy of the other side, and if both are null it is
     * null. Otherwise it returns a new array with array1's bytes followed by array2's.
     */
    public static byte[] addAll(byte[] array1, byte... array2) {
        if (array1 == null) {
            return clone(array2);
        } else if (array2 == null) {
            return clone(array1);
        }
        byte[] joinedArray = new byte[array1.length + array2.length];
        System.arraycopy(array1, 0, joinedArray, 0, array1.length);
        System.arraycopy(array2, 0, joinedArray, array1.length, array2.length);
        return joinedArray;
    }

    public static byte[] clone(byte[] array) {
        if (array == null) {
            return null;
        }
        return array.clone();
    }

    /**
     * 从Base64编码的X509字符串加载RSA公钥
     *
     * @param publicKey RSA公钥字符串
     */
    public static PublicKey loadPublicKey(String publicKey) throws Exception {
        // Base64.decode throws NullPointerException for a null string. The catch blocks below turn
        // that, and the two key errors, into a plain Exception with a fixed message.
        PublicKey key = null;
        try {
            // 通过X509编码的Key指令获得公钥对象
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
            // generatePublic throws InvalidKeySpecException when the decoded bytes are not a valid
            // X.509 RSA public key.
            key = keyFactory.generatePublic(x509KeySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("公钥非法");
        } catch (NullPointerException e) {
            throw new Exception("公钥数据为空");
        }
        return key;
    }

    /**
     * 从Base64编码的PKCS#8字符串加载RSA私钥
     *
     * @param privateKey RSA私钥字符串
     */
    public static PrivateKey loadPrivateKey(String privateKey) throws Exception {
        PrivateKey key = null;
        try {
            // 通过PKCS#8编码的Key指令获得私钥对象
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            // The decoded bytes must be a PKCS#8 structure. A bare PKCS#1 RSA key fails in
            // generatePrivate and reaches the InvalidKeySpecException branch.
            byte[] keyBytes = Base64.decode(privateKey, Base64.DEFAULT);
            PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
            key = keyFactory.generatePrivate(pkcs8KeySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("私钥非法");
        } catch (NullPointerException e) {
            throw new Exception("私钥数据为空");
        }
        return key;
    }
}
