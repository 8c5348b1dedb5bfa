package com.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import aldelor.com.mitezo.business.wing.WingApplication;

@RunWith(RobolectricTestRunner.class)
public class SGImpTest {

    /**
     * The application's start takes the instance first, so its listener is the one registered;
     * check results reach it alone, not a later caller's.
     */
    @Test
    public void theApplicationsListenerReceivesCheckResults() throws Exception {
        final List<String> later = new ArrayList<>();
        SGImp sg = SGImp.getInstance((type, data) -> later.add(type + ":" + data), RuntimeEnvironment.getApplication());
        assertSame(WingApplication.mSGImp, sg);
        WingApplication.hasInitedLibsg = false;

        // The native library reports a result through checkCallBack.
        Method report = SGImp.class.getDeclaredMethod("checkCallBack", int.class, Object.class);
        report.setAccessible(true);
        report.invoke(sg, SGImp.CHECK_DEBUG, "found");

        assertTrue(WingApplication.hasInitedLibsg);
        assertEquals(0, later.size());
    }
}
