package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.autonavi.minimap.util.MD5Util;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;

/**
 * The ALC log upload: the log goes to the log host as a gzipped JSON body, with its hash, the
 * common parameters and a signature header.
 */
@RunWith(RobolectricTestRunner.class)
public class AlcUploadNetworkTest {
    private final AtomicReference<String> body = new AtomicReference<>();
    private final AtomicReference<String> encoding = new AtomicReference<>();
    private final AtomicReference<String> sign = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        AosTestServer.start();
        AosTestServer.handlers.put("/api/v1/common/log/alc2", exchange -> {
            encoding.set(exchange.getRequestHeaders().getFirst("Content-Encoding"));
            sign.set(exchange.getRequestHeaders().getFirst("_yy_sign"));
            body.set(new String(readAll(new GZIPInputStream(exchange.getRequestBody())), StandardCharsets.UTF_8));
            byte[] answer = "{\"code\":1}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void aLogIsSentGzippedWithItsHashAndTheCommonParams() throws Exception {
        assertEquals("{\"code\":1}", new AlcUploadNetwork().requestSynchronous("10:00 - start", 0, null, 0));

        assertEquals("gzip", encoding.get());
        assertFalse(sign.get() == null || sign.get().isEmpty());
        JSONObject sent = new JSONObject(body.get());
        // " - " is shortened before the hash is taken, so the hash covers the text sent.
        assertEquals("10:00-start", sent.getString("content"));
        assertEquals(MD5Util.getStringMD5("10:00-start"), sent.getString("md5"));
        assertEquals("sampleapp", sent.getString("mode"));
        JSONObject common = sent.getJSONObject("commonParams");
        assertEquals("android", common.getString("platform"));
        assertEquals(32, common.getString("dif").length());
    }

    @Test
    public void anEmptyLogIsNotSent() {
        assertNull(new AlcUploadNetwork().requestSynchronous("", 0, null, 0));
        assertTrue(body.get() == null);
    }
}
