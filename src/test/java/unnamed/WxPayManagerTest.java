package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.wxpay.WxPayEntryActivityUtil;
import com.talvovo.ajx3.Ajx3Page;
import com.talvovo.driver.start.AppStart;
import com.talvovo.driver.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * WeChat pay: the map activity's page pays through "wxpay"; with no WeChat on the device it gets
 * one answer, unpaid (-5), whatever the order holds; WeChat's answer to the pay entry activity
 * reaches the same page callback and closes the activity.
 */
@RunWith(RobolectricTestRunner.class)
public class WxPayManagerTest {
    @Test
    public void payWithoutWeChatAnswersOnceAndTheEntryResponseReachesThePage() throws Exception {
        new AppStart().run();
        final LinkedBlockingQueue<String> answers = new LinkedBlockingQueue<>();
        Ajx3Page page = (Ajx3Page) ComponentRegistry.getDefaultKey();
        Ajx.getInstance().invokeMethod(page.getAjxView().getAjxContext(), "wxpay", "pay", "not an order",
                (JsFunctionCallback) args -> answers.add((String) args[0]));
        assertEquals(-5, new JSONObject(answers.poll(5, TimeUnit.SECONDS)).getInt("errCode"));

        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = -2;
        activity.onResp(resp);
        assertEquals(-2, new JSONObject(answers.poll(5, TimeUnit.SECONDS)).getInt("errCode"));
        assertTrue(answers.isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payAnswerWithNoPayInThisProcessClosesTheEntryWithoutACrash() {
        WxPayManager.instance = null;
        WxPayEntryActivityUtil.setIWxPayEntryActivityUtil(new WxPayEntryHandler());
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        activity.onResp(new PayResp());
        assertTrue(activity.isFinishing());
    }
}
