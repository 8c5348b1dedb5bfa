package com.talvovo.driver.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.wxpay.WxPayEntryActivityUtil;
import com.talvovo.pages.webivew.widget.AmapWebView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import unnamed.WxPayEntryHandler;

/**
 * A page's mini-program launch: with no WeChat it answers "not installed" at once; WeChat's answer
 * to the entry activity goes back to the same page callback, and the entry closes.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @Test
    public void miniProgramAnswerReachesThePageAndClosesTheEntry() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AMapAppGlobal.setApplication(host.getApplication());
        AmapWebView webView = new AmapWebView(host);
        new JavaScriptMethods(null, webView).send(new String[]{
                "{\"action\":\"wechatMiniProgram\",\"userName\":\"gh_1\",\"path\":\"pages/index\"}", "cb3"});
        assertEquals(-100, answer(webView).getInt("code"));

        WxPayEntryActivityUtil.setIWxPayEntryActivityUtil(new WxPayEntryHandler());
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.errCode = 0;
        resp.extMsg = "{\"paid\":false}";
        entry.onResp(resp);
        JSONObject answer = answer(webView);
        assertEquals(0, answer.getInt("code"));
        assertEquals("{\"paid\":false}", answer.getString("data"));
        assertTrue(entry.isFinishing());
    }

    /** The JSON the page's callback "cb3" got last. */
    private static JSONObject answer(AmapWebView webView) throws Exception {
        String url = Shadows.shadowOf(webView.getCurrentWebView()).getLastLoadedUrl();
        JSONArray args = new JSONArray("[" + url.substring(url.lastIndexOf('(') + 1, url.length() - 1) + "]");
        assertEquals("cb3", args.getString(0));
        return new JSONObject(args.getString(1));
    }
}
