package com.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SGImpTest {

    /** Only the first getInstance registers its listener; check results reach that one alone. */
    @Test
    public void firstListenerReceivesCheckResults() throws Exception {
        final List<String> first = new ArrayList<>();
        final List<String> second = new ArrayList<>();
        SGImp sg = SGImp.getInstance((type, data) -> first.add(type + ":" + data), RuntimeEnvironment.getApplication());
        assertSame(sg, SGImp.getInstance((type, data) -> second.add(type + ":" + data), RuntimeEnvironment.getApplication()));

        // The native library reports a result through checkCallBack.
        Method report = SGImp.class.getDeclaredMethod("checkCallBack", int.class, Object.class);
        report.setAccessible(true);
        report.invoke(sg, SGImp.CHECK_DEBUG, "found");

        assertEquals(1, first.size());
        assertEquals(SGImp.CHECK_DEBUG + ":found", first.get(0));
        assertEquals(0, second.size());
    }
}
