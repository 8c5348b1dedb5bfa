package com.talvovo.driver.ddshare;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.android.dingtalk.share.ddsharemodule.message.BaseResp;
import com.autonavi.minimap.ddshare.DDShareActivityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DDShareHandler;

/**
 * DingTalk's answer to a share reaches the entry activity, which keeps it and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class DDShareActivityTest {
    @Test
    public void shareAnswerIsKeptAndClosesTheEntry() {
        DDShareActivityUtil.setIDDShareActivityUtil(new DDShareHandler());
        DDShareActivity entry = Robolectric.buildActivity(DDShareActivity.class).setup().get();
        assertFalse(entry.isFinishing());
        BaseResp resp = new BaseResp();
        entry.onResp(resp);
        assertSame(resp, DDShareHandler.lastResp);
        assertTrue(entry.isFinishing());
    }
}
