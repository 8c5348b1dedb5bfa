package com.autonavi.crash.dumpcrash.upload.uploadfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.autonavi.crash.dumpcrash.upload.IUploadCallback;
import com.autonavi.crash.dumpcrash.upload.UploadConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AmapUploadFileTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    private volatile String received;
    private volatile String uploadStatus;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/upload", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                body.write(buf, 0, n);
            }
            received = body.toString("UTF-8");
            exchange.getResponseHeaders().add("uploadstatus", uploadStatus);
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static class Result implements IUploadCallback {
        boolean success;
        Throwable failure;

        @Override
        public void onSuccess() {
            success = true;
        }

        @Override
        public void onFail(Throwable throwable) {
            failure = throwable;
        }
    }

    private File zip(String content) throws Exception {
        File file = tmp.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    @Test
    public void uploadsCrashZipAsMultipartAndDeletesItOnlyWhenServerConfirms() throws Exception {
        UploadConfig config = new UploadConfig();
        config.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/upload");

        uploadStatus = "successful";
        File accepted = zip("crash-log-1");
        Result ok = new Result();
        new UploadFileFactory().createUploadFile(accepted, null, config).uploadFile(ok);
        assertTrue(ok.success);
        assertTrue(received.contains("name=\"file\"") && received.contains("crash-log-1"));
        assertFalse(accepted.exists());

        uploadStatus = "failed";
        File refused = zip("crash-log-2");
        Result ko = new Result();
        new UploadFileFactory().createUploadFile(refused, null, config).uploadFile(ko);
        assertFalse(ko.success);
        assertTrue(ko.failure.getMessage().contains("resultStatus:failed"));
        assertTrue(refused.exists());
    }

    @Test
    public void refusesMissingFileOrUrlWithoutSending() throws Exception {
        UploadConfig config = new UploadConfig();
        config.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/upload");
        Result noFile = new Result();
        new UploadFileFactory().createUploadFile(new File(tmp.getRoot(), "none.zip"), null, config).uploadFile(noFile);
        assertTrue(noFile.failure.getMessage().endsWith("Param error"));

        Result noUrl = new Result();
        new UploadFileFactory().createUploadFile(zip("x"), null, new UploadConfig()).uploadFile(noUrl);
        assertEquals("uploadUrl Param error", noUrl.failure.getMessage());
        assertNull(received);
    }
}
