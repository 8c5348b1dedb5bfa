package com.alibaba.sdk.android.push.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.common.a.f;
import com.alibaba.sdk.android.push.common.util.a.d;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushResultTest {

    /** An OK response yields the field of "data" that the request kind reads. */
    @Test
    public void okResponseYieldsTheRequestedField() throws Exception {
        String body = "{\"code\":\"OK\",\"data\":\"{\\\"tags\\\":\\\"a,b\\\",\\\"status\\\":false}\"}";
        assertEquals("a,b", i.a(d.LIST_TAGS.a(), 200, body));
        assertEquals("off", i.a(d.CHECK_PUSH_STATUS.a(), 200, body));
        assertEquals("", i.a(d.CONFIG.a(), 200, "{\"code\":\"OK\"}"));
    }

    /** API errors, bodies that do not parse and other HTTP statuses each throw their own code. */
    @Test
    public void failuresThrowTheirCodes() {
        assertFailsWith(f.TAG_ERROR, 200, "{\"code\":\"TagError\",\"message\":\"bad tag\"}");
        assertFailsWith(f.VIP_OTHER_API_ERROR, 200, "{\"code\":\"Other\",\"message\":\"x\"}");
        assertFailsWith(f.REPONSE_PARSE_ERROR, 200, "not json");
        assertFailsWith(f.CONNECTION_FAIL, 500, "");
    }

    private static void assertFailsWith(f code, int http, String body) {
        try {
            i.a(d.LIST_TAGS.a(), http, body);
            fail("no exception for " + body);
        } catch (com.alibaba.sdk.android.push.b.e expected) {
            assertEquals(code.a(), expected.a());
        }
    }

    /** Channel results (type 2) go through the code table: a handled status succeeds, others fail. */
    @Test
    public void channelResultsAreConvertedThroughTheCodeTable() {
        final List<String> calls = new ArrayList<>();
        CommonCallback callback = new CommonCallback() {
            @Override public void onSuccess(String response) { calls.add("ok " + response); }
            @Override public void onFailed(String errorCode, String errorMessage) { calls.add("fail " + errorCode); }
        };
        b.a(callback, new e(2, 200, "done"));
        b.a(callback, new e(2, 42, "boom"));
        b.a(callback, new e(2, -9, "slow"));

        String unknown = com.alibaba.sdk.android.push.common.a.a.ACCS_UNKNOWN_ERROR.a();
        String timeout = com.alibaba.sdk.android.push.common.a.a.ACCS_REG_TIME_OUT.a();
        assertEquals(3, calls.size());
        assertEquals("ok " + com.alibaba.sdk.android.push.common.a.a.REG_SUCCESS.b() + "<done>", calls.get(0));
        assertEquals("fail " + unknown + "(42)", calls.get(1));
        assertEquals("fail " + timeout, calls.get(2));
    }
}
