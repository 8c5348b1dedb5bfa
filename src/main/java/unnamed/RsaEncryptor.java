package unnamed;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts a string with an RSA public key given as Base64 of an X.509 encoding, using PKCS#1 v1.5
 * padding, and returns the ciphertext as Base64.
 */
public class RsaEncryptor {
  public static String encryptWithPublicKey(String data, String key) throws GeneralSecurityException {
    byte[] bytes = Base64.decode(key, 0);
    X509EncodedKeySpec ks = new X509EncodedKeySpec(bytes);
    KeyFactory factory = KeyFactory.getInstance("RSA");
    PublicKey publicKey = factory.generatePublic(ks);
    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
    cipher.init(Cipher.ENCRYPT_MODE, publicKey);
    // A single doFinal call means the data's bytes must fit one RSA block, which is the key size
    // in bytes minus 11.
    return Base64.encodeToString(cipher.doFinal(data.getBytes()), Base64.DEFAULT);
  }
}
