/*
 * Signs a request path by joining the AOS channel, the path (null becomes empty), "@" and the AOS
 * key, then passing the string's default-charset bytes to serverkey.sign.
 */
package unnamed;

import com.autonavi.server.aos.serverkey;

public class AosSigner {

    public static String sign(String Path) {

        if (null == Path) {
            Path = "";
        }
        String sdlSign = serverkey.getAosChannel() + Path + "@" + serverkey.getAosKey();

        //默认 Signature = null, 即如果出现异常，则不做任何签名处理;
        String sig = null;


        try {
            byte[] bytes = sdlSign.getBytes();
            sig = serverkey.sign(bytes);
        } catch (Exception e) {

        }


        return sig;
    }


}
