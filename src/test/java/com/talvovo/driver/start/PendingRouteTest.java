package com.talvovo.driver.start;

import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A navi route that an earlier run kept for upload is reported on the start and then dropped. */
@RunWith(RobolectricTestRunner.class)
public class PendingRouteTest {

    @Test
    public void aRouteCachedBeforeTheStartIsReportedAndRemoved() {
        SharedPreferences routes = RuntimeEnvironment.getApplication().getSharedPreferences("naviRoutePaths", Context.MODE_PRIVATE);
        routes.edit().putString("A1##3", "{\"orderId\":\"A1\",\"orderState\":3,\"navigationTime\":"
                + System.currentTimeMillis() + "}").commit();
        new AppStart().run();

        assertFalse(routes.contains("A1##3"));
    }
}
