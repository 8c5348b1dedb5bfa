package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.wxpay.WxPayEntryActivityUtil;
import com.talvovo.driver.wxapi.WXPayEntryActivity;
import com.talvovo.pay.wxpay.ajx.ModuleWxpay;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * WeChat pay: a page's pay call, with no WeChat on the device, answers unpaid (-5); WeChat's
 * answer to the pay entry activity reaches the same page callback and closes the activity.
 */
@RunWith(RobolectricTestRunner.class)
public class WxPayManagerTest {
    @Test
    public void payWithoutWeChatAnswersUnpaidAndTheEntryResponseReachesThePage() throws Exception {
        AMapAppGlobal.setApplication(RuntimeEnvironment.getApplication());
        final LinkedBlockingQueue<String> answers = new LinkedBlockingQueue<>();
        Ajx.getInstance().registerModule(ModuleWxpay.class);
        IAjxContext page = Ajx.getInstance().createContext(RuntimeEnvironment.getApplication(), "path://pay.page.js");
        Ajx.getInstance().invokeMethod(page, "wxpay", "pay", "{\"appid\":\"wx_test\",\"prepayid\":\"p1\"}",
                (JsFunctionCallback) args -> answers.add((String) args[0]));
        assertEquals(-5, new JSONObject(answers.poll(5, TimeUnit.SECONDS)).getInt("errCode"));

        WxPayEntryActivityUtil.setIWxPayEntryActivityUtil(new WxPayEntryHandler());
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = -2;
        activity.onResp(resp);
        assertEquals(-2, new JSONObject(answers.poll(5, TimeUnit.SECONDS)).getInt("errCode"));
        assertTrue(answers.isEmpty());
        assertTrue(activity.isFinishing());
    }
}
