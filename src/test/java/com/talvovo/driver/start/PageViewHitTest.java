package com.talvovo.driver.start;

import static org.junit.Assert.assertEquals;

import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.ut.mini.UTAnalytics;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "ajx.ut" module's page views, called by the first page after the start. */
@RunWith(RobolectricTestRunner.class)
public class PageViewHitTest {

    @Test
    public void aPageThatAppearedSendsItsHitWithItsPropertiesWhenItDisappears() {
        IAjxContext context = PageRequestTest.firstPage();
        int before = UTAnalytics.getInstance().getDefaultTracker().getSentHits().size();
        Ajx.getInstance().invokeMethod(context, "ajx.ut", "pageAppear", "order", "{\"from\":\"list\"}");
        Ajx.getInstance().invokeMethod(context, "ajx.ut", "addPageProperties", "order", new org.json.JSONObject(Map.of("step", "2")));
        Ajx.getInstance().invokeMethod(context, "ajx.ut", "pageDisappear", "order");
        // a page that is not shown has nothing to send
        Ajx.getInstance().invokeMethod(context, "ajx.ut", "pageDisappear", "order");

        List<Map<String, String>> hits = UTAnalytics.getInstance().getDefaultTracker().getSentHits();
        assertEquals(before + 1, hits.size());
        Map<String, String> hit = hits.get(before);
        assertEquals("order", hit.get("_field_page"));
        assertEquals("list", hit.get("from"));
        assertEquals("2", hit.get("step"));
    }
}
