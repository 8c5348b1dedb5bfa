package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.autonavi.amap.app.AMapAppGlobal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TtsManagerTest {

    @Before
    public void setUp() {
        AMapAppGlobal.setApplication(RuntimeEnvironment.getApplication());
        TtsManager.instance = null;
        TtsManager.initState = 0;
    }

    @Test
    public void withoutTheAppKeysTheEngineRefusesToStart() {
        TtsManager tts = TtsManager.getInstance();
        tts.initializeTts();
        assertEquals(3, tts.getInitState());
        assertFalse(tts.isInitialized());
    }
}
