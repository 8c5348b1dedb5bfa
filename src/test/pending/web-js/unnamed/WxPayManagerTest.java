package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * WeChat pay: a pay request without a WeChat API answers unpaid at once; the entry activity's
 * pay response reaches the same callback.
 */
@RunWith(RobolectricTestRunner.class)
public class WxPayManagerTest {
    @Test
    public void payWithoutWeChatAnswersUnpaidAndTheEntryResponseReachesTheCallback() {
        final int[] codes = {99, 99};
        WxPayManager manager = WxPayManager.getInstance();
        manager.wxApi = null;
        manager.pay("{\"appid\":\"a\"}", new PayCallback() {
            int calls;

            @Override
            public void onFinish(int errCode, String errStr, String returnKey) {
                codes[calls++] = errCode;
            }
        });
        assertEquals(-1, codes[0]);

        PayResp resp = new PayResp();
        resp.errCode = -2;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new WxPayEntryHandler().onResp(resp, activity);
        assertEquals(-2, codes[1]);
    }
}
