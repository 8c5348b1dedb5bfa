package unnamed;

import static org.junit.Assert.assertEquals;

import com.autonavi.amap.app.AMapAppGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RuntimeSecurityCheckerTest {

    @Test
    public void theCheckResultIsReportedAsOneNativeEvent() {
        AMapAppGlobal.setApplication(RuntimeEnvironment.getApplication());
        // The test package is unsigned, so the app's signature is given as already read
        SystemUtils2.signatureSha1Cache = "3A:5F";
        int before = EventCounter.getInstance().getCount("native", "runtimeSDK");
        RuntimeSecurityChecker.getInstance().reportSecurityStatus();
        assertEquals(before + 1, EventCounter.getInstance().getCount("native", "runtimeSDK"));
    }
}
