package com.alibaba.security.ccrc.service.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.util.Base64;

import com.alibaba.security.ccrc.common.util.AesUtils;
import com.alibaba.security.ccrc.enums.InitState;
import com.alibaba.security.ccrc.interfaces.OnCcrcCallback;
import com.alibaba.security.ccrc.model.InitResult;
import com.alibaba.security.ccrc.service.CcrcContext;
import com.alibaba.security.ccrc.service.CcrcDetectResult;
import com.alibaba.security.ccrc.service.CcrcService;
import com.alibaba.security.ccrc.service.IWuKongBridge;
import com.alibaba.security.wukong.model.BitmapImageSample;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CcrcServiceFlowTest {

    private final List<IWuKongBridge.Type> types = new ArrayList<>();
    private final List<String> bodies = new ArrayList<>();
    private final InitState[] state = new InitState[1];
    private final String[] configReply = {null};

    private final OnCcrcCallback callback = new OnCcrcCallback() {
        @Override
        public void onInit(InitState initState, InitResult initResult) {
            state[0] = initState;
        }

        @Override
        public void onDetectResult(CcrcDetectResult detectResult) {
        }
    };

    private CcrcService start(String code) {
        CcrcContext.init(RuntimeEnvironment.getApplication(), new IWuKongBridge() {
            @Override
            public void request(Type type, String body, OnWuKongBridgeListener listener) {
                types.add(type);
                bodies.add(body);
                if (type == Type.CONFIG) {
                    listener.onResponse(configReply[0] != null, configReply[0]);
                } else if (type == Type.RISK) {
                    listener.onResponse(true, "{\"code\":200,\"data\":{}}");
                }
            }
        });
        CcrcService service = CcrcService.getService(code);
        service.prepare();
        return service;
    }

    @After
    public void tearDown() {
        WuKongBridgeManager.getInstance().setBridge(null);
        TrackLogManager.getInstance().cancelFlush();
    }

    /** Activation fetches the config over the bridge; a sample is then uploaded as a risk. */
    @Test
    public void activatedServiceUploadsSamples() throws Exception {
        configReply[0] = "{\"code\":200,\"data\":{\"content\":\"{\\\"name\\\":\\\"cro\\\"}\"}}";
        CcrcService service = start("svc_ok");
        service.activate(new CcrcService.Config.Builder().setPid("order-1").build(), callback);
        assertEquals(InitState.INIT_SUCCESS, state[0]);
        assertTrue(service.isActivate());
        assertEquals(IWuKongBridge.Type.CONFIG, types.get(0));

        BitmapImageSample sample = new BitmapImageSample("s1",
                Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        service.detect(sample);
        int risk = types.indexOf(IWuKongBridge.Type.RISK);
        assertTrue(risk > 0);
        JSONObject content = new JSONObject(new JSONObject(bodies.get(risk)).getString("content"));
        assertEquals("order-1", content.getString("pId"));
        assertEquals("s1", content.getString("sampleId"));
        assertEquals("algo is empty", content.getJSONObject("body").getString("tip"));

        service.activate(new CcrcService.Config.Builder().setPid("order-1").build(), callback);
        assertEquals(InitState.INITED, state[0]);
        service.deActivate();
        assertFalse(service.isActivate());
    }

    /** With a server public key set, a risk goes out sealed with the session key that travels with it. */
    @Test
    public void riskIsSealedWithSessionKeyWhenServerKeySet() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        configReply[0] = "{\"code\":200,\"data\":{\"content\":\"{\\\"name\\\":\\\"cro\\\"}\"}}";
        CcrcService.getService("svc_key").setRiskEncryptKey(
                Base64.encodeToString(pair.getPublic().getEncoded(), Base64.DEFAULT));
        CcrcService service = start("svc_key");
        service.activate(new CcrcService.Config.Builder().setPid("order-3").build(), callback);
        service.detect(new BitmapImageSample("s3", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)));

        JSONObject body = new JSONObject(bodies.get(types.indexOf(IWuKongBridge.Type.RISK)));
        String sessionKey = AesUtils.decryptPrivateKey(body.getString("key"),
                Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.DEFAULT));
        String content = AesUtils.decrypt(body.getString("content"), sessionKey);
        assertEquals("order-3", new JSONObject(String.valueOf(content)).getString("pId"));
    }

    /** A failed config fetch leaves the service inactive and drops samples. */
    @Test
    public void failedConfigKeepsServiceInactive() {
        configReply[0] = null;
        CcrcService service = start("svc_fail");
        service.activate(new CcrcService.Config.Builder().setPid("order-2").build(), callback);
        assertEquals(InitState.INIT_FAIL, state[0]);
        assertFalse(service.isActivate());
        service.detect(new BitmapImageSample("s2", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)));
        assertFalse(types.contains(IWuKongBridge.Type.RISK));
    }
}
