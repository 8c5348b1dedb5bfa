package com.alibaba.security.ccrc.service.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.security.ccrc.common.http.interfaces.OnHttpCallBack;
import com.alibaba.security.ccrc.common.http.model.BaseHttpRequest;
import com.alibaba.security.ccrc.common.util.AesUtils;
import com.alibaba.security.ccrc.service.IWuKongBridge;
import com.alibaba.security.client.smart.core.track.model.TrackLog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TrackLogUploadTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        WuKongBridgeManager.getInstance().setBridge(null);
        TrackLogManager.getInstance().cancelFlush();
    }

    /** A full batch of track logs goes out through the host's bridge as one LOG request. */
    @Test
    public void fullBatchIsSentThroughBridge() throws Exception {
        final List<String> bodies = new ArrayList<>();
        final List<IWuKongBridge.Type> types = new ArrayList<>();
        WuKongBridgeManager.getInstance().setBridge(new IWuKongBridge() {
            @Override
            public void request(Type type, String body, OnWuKongBridgeListener listener) {
                types.add(type);
                bodies.add(body);
                listener.onResponse(true, "{\"code\":200,\"data\":{}}");
            }
        });
        final TrackLogManager manager = TrackLogManager.getInstance();
        // Logs queued by other tests would share the batch.
        manager.executor.submit(new Runnable() {
            @Override
            public void run() {
                manager.pending.clear();
            }
        }).get();
        MTopHttpManager http = new MTopHttpManager(context);
        http.latch.countDown();
        TrackLogManager.getInstance().init(context,
                new TrackLogUploader(new LogUploader(new UploadHost(context, http))));
        for (int i = 0; i < TrackLogManager.BATCH_SIZE; i++) {
            TrackLogManager.enqueueLog(TrackLog.newBuilder().setPhase("detect")
                    .setOperation("op" + i).setStatus(0).build());
        }
        // The batch goes out on the manager's single worker; a task queued after it runs once it is sent.
        manager.executor.submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get();
        assertEquals(1, bodies.size());
        assertEquals(IWuKongBridge.Type.LOG, types.get(0));
        JSONObject payload = new JSONObject(bodies.get(0));
        assertEquals(IWuKongBridge.Type.LOG.getOperation(), payload.getInt("operation"));
        JSONObject record = new JSONObject(payload.getString("content"));
        JSONArray logs = new JSONArray(record.getString("logs"));
        assertEquals(TrackLogManager.BATCH_SIZE, logs.length());
        assertEquals("op99", logs.getJSONObject(99).getString("operation"));
    }

    /** The bridge's reply is parsed into the request's type, or turned into onFail. */
    @Test
    public void bridgeReplyIsParsedOrFailed() {
        final String[] reply = {"{\"code\":200,\"data\":{}}"};
        final boolean[] ok = {true};
        WuKongBridgeManager.getInstance().setBridge(new IWuKongBridge() {
            @Override
            public void request(Type type, String body, OnWuKongBridgeListener listener) {
                listener.onResponse(ok[0], reply[0]);
            }
        });
        final Object[] result = new Object[3];
        OnHttpCallBack callBack = new OnHttpCallBack() {
            @Override
            public void onSuccess(BaseHttpRequest request, Object r) {
                result[0] = r;
            }

            @Override
            public void onFail(BaseHttpRequest request, String errorCode, String errorMsg) {
                result[1] = errorCode;
                result[2] = errorMsg;
            }
        };
        MTopHttpManager http = new MTopHttpManager(context);
        http.latch.countDown();
        http.request(new LogUploadRequest("x"), callBack);
        assertTrue(result[0] instanceof LogUploadResponse);

        ok[0] = false;
        reply[0] = "down";
        http.request(new LogUploadRequest("x"), callBack);
        assertEquals("external_error", result[1]);
        assertEquals("down", result[2]);

        ok[0] = true;
        reply[0] = "null";
        http.request(new LogUploadRequest("x"), callBack);
        assertEquals("inner_error", result[1]);
    }

    /**
     * An encrypted config request goes out sealed with the session key; the reply is opened
     * (AES, Base64, gzip), handed on and cached, so a second fetch makes no request.
     */
    @Test
    public void encryptedConfigIsOpenedAndCached() throws Exception {
        final RiskUploader uploader = new RiskUploader(context, "code-1", null, null);
        String packed = android.util.Base64.encodeToString(
                GzipUtil.compress("{\"name\":\"cro\"}", "UTF-8"), android.util.Base64.DEFAULT);
        final String reply = new JSONObject().put("code", 200).put("data",
                new JSONObject().put("content", AesUtils.encrypt(packed, uploader.getDecryptKey())))
                .toString();
        final List<String> bodies = new ArrayList<>();
        WuKongBridgeManager.getInstance().setBridge(new IWuKongBridge() {
            @Override
            public void request(Type type, String body, OnWuKongBridgeListener listener) {
                bodies.add(body);
                listener.onResponse(true, reply);
            }
        });
        final List<Object> configs = new ArrayList<>();
        ConfigResultListener listener = new ConfigResultListener() {
            @Override
            public void onConfigResult(boolean success, String error, Map<String, Object> config) {
                configs.add(success ? config.get("name") : error);
            }
        };
        ConfigManager manager = new ConfigManager(context, uploader);
        manager.fetchConfig("order-3", "code-1", new ConfigRequest("order-3", "code-1", null), listener);
        manager.fetchConfig("order-3", "code-1", new ConfigRequest("order-3", "code-1", null), listener);

        assertEquals(Arrays.<Object>asList("cro", "cro"), configs);
        assertEquals(1, bodies.size());
        String sealed = new JSONObject(bodies.get(0)).getString("content");
        assertEquals("order-3", new JSONObject(AesUtils.decrypt(sealed, uploader.getEncryptKey()))
                .getString("pId"));
    }
}
