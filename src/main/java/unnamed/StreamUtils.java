package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 媒体缓存的键与数据流读取
 */
public class StreamUtils {

    /**
     * URL 固定部分的 MD5（32 位小写十六进制），用作语音缓存的文件名
     */
    public static String toCacheKey(String url) {
        return md5(url);
    }

    /**
     * 同 toCacheKey，用作图片缓存的键
     */
    public static String toStableKey(String url) {
        return md5(url);
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 读前 6 个字节，看是不是 GIF87a / GIF89a 的文件头
     */
    public static boolean isGif(InputStream in) throws IOException {
        byte[] header = new byte[6];
        int read = 0;
        while (read < header.length) {
            int n = in.read(header, read, header.length - read);
            if (n < 0) {
                return false;
            }
            read += n;
        }
        String text = new String(header, StandardCharsets.US_ASCII);
        return "GIF87a".equals(text) || "GIF89a".equals(text);
    }

    /**
     * 把流读完，返回全部字节
     */
    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
