package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.autonavi.amap.app.AMapAppGlobal;

import org.junit.After;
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

    @After
    public void tearDown() {
        System.clearProperty("securityguard.mitAK");
        System.clearProperty("securityguard.mitSK");
    }

    @Test
    public void withTheAppKeysTheEngineStartsAndSpeaks() {
        System.setProperty("securityguard.mitAK", "ak");
        System.setProperty("securityguard.mitSK", "sk");
        TtsManager tts = TtsManager.getInstance();
        tts.initializeTts();
        assertEquals(2, tts.getInitState());
        assertTrue(tts.isInitialized());

        tts.speak("前方路口右转");
        assertTrue(tts.isPlayerBusy());
        tts.cancel();
        assertFalse(tts.isPlayerBusy());
    }

    @Test
    public void withoutTheAppKeysTheEngineRefusesToStart() {
        TtsManager tts = TtsManager.getInstance();
        tts.initializeTts();
        assertEquals(3, tts.getInitState());
        assertFalse(tts.isInitialized());
    }
}
