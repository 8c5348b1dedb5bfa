/*
 * Encodes a string as UTF-8 bytes, preceded by a length header that ConvertUtil.convertShort
 * builds from the byte count. Any failure, including a null string, returns a one-byte zero array.
 */
package unnamed;

import com.autonavi.utils.lang.ConvertUtil;

import java.io.ByteArrayOutputStream;

/**
 * 字符编码转换器
 */

public class StringEncoder {

    public static byte[] encodeString(String string) {
        try {

            ByteArrayOutputStream bytesOutputStream = new ByteArrayOutputStream();
            byte[] bytes = string.getBytes("UTF-8");
            bytesOutputStream.write(ConvertUtil.convertShort(
                    bytes.length));
            bytesOutputStream.write(bytes);
            return bytesOutputStream.toByteArray();

        } catch (Exception e) {

            e.printStackTrace();
            return new byte[1];
        }
    }

}
