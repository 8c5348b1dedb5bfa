package com.talvovo.driver.start;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.autonavi.minimap.ajx3.Ajx;
import com.talvovo.ajx3.Ajx3Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ComponentRegistry;

/** What an older version kept in a plain preferences file outlives the start-up cleaner. */
@RunWith(RobolectricTestRunner.class)
public class KeptPreferencesTest {

    @Test
    public void theOldFilesContentIsMovedBeforeTheDelayedStartClearsIt() {
        // the map's night mode (18), as an older version kept it in the plain file
        RuntimeEnvironment.getApplication().getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE)
                .edit().putInt("NaviModeSet", 18).commit();
        new AppStart().run();

        // after the delayed start-up tasks (SpTransferInitializer among them), the page reads it
        Ajx3Page page = (Ajx3Page) ComponentRegistry.getDefaultKey();
        assertEquals(18, Ajx.getInstance().invokeMethod(page.getAjxView().getAjxContext(), "map", "getMapTimeSetting"));
    }
}
