package com.talvovo.driver.ddshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.talvovo.pages.webivew.page.WebViewPage;
import com.talvovo.pages.webivew.page.WebViewPageTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A web page shares to DingTalk; DingTalk's answer, sent to the entry activity, reaches the
 * page's share callback (type 11 and DingTalk's error code), and the entry activity closes.
 */
@RunWith(RobolectricTestRunner.class)
public class DDShareActivityTest {
    @Test
    public void dingTalkAnswerReachesThePageShareCallback() throws Exception {
        WebViewPage page = WebViewPageTest.startAndOpen(WebViewPageTest.PAGE);
        PackageInfo dingTalk = new PackageInfo();
        dingTalk.packageName = "com.alibaba.android.rimet";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(dingTalk);
        WebViewPageTest.send(page, "{\"action\":\"share\",\"type\":11,\"url\":\"https://example.com/s\",\"title\":\"t\"}");
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://example.com/s", sent.getStringExtra(Intent.EXTRA_ORIGINATING_URI));

        Intent answer = new Intent().setClassName(RuntimeEnvironment.getApplication(), DDShareActivity.class.getName())
                .putExtra(DDShareApiFactory.RESP_ERR_CODE, -2);
        DDShareActivity entry = Robolectric.buildActivity(DDShareActivity.class, answer).setup().get();
        JSONObject result = new JSONObject(WebViewPageTest.lastAnswer(page).getString(1));
        assertEquals("11 -2", result.getInt("type") + " " + result.getInt("result"));
        assertTrue(entry.isFinishing());
    }
}
