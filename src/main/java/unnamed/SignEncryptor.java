package unnamed;

import com.autonavi.server.aos.serverkey;

/**
 * Encrypts request signatures with the app's RSA public key; the result is Base64 text, or "" when
 * no key is configured or encryption fails.
 */
public class SignEncryptor {
    public static final SignEncryptor INSTANCE = new SignEncryptor();

    public static SignEncryptor getInstance() {
        return INSTANCE;
    }

    public String encrypt(byte[] data) {
        try {
            return RsaEncryptor.encryptWithPublicKey(new String(data), serverkey.getRSAPublicKey()).trim();
        } catch (Exception e) {
            return "";
        }
    }
}
