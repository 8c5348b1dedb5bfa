package com.huawei.updatesdk.b.h;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SizeFormatTest {

    /** Sizes show in MB: one decimal above 0.1 MB, two above 0.01 MB, else 0.01; zero is 0. */
    @Test
    public void sizesAreShownInMegabytes() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("0MB", d.a(context, 0L));
        assertEquals("1.5MB", d.a(context, 1572864L));
        assertEquals("0.05MB", d.a(context, 50000L));
        assertEquals("0.01MB", d.a(context, 5000L));
    }

    @Test
    public void percentIsRoundedAndZeroWithoutTotal() {
        assertEquals(25, d.a(1234567L, 5000000L));
        assertEquals(0, d.a(10L, 0L));
    }
}
