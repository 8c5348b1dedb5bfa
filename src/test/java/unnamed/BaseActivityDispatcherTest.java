package unnamed;

import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.autonavi.amap.app.AMapAppGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityDispatcherTest {

    @Test
    public void dispatchGivesTheSdksTheApplicationContext() {
        AMapAppGlobal.setApplication(RuntimeEnvironment.getApplication());
        SdkManager.getInstance().context = null;
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        new BaseActivityDispatcher(activity) {
        }.dispatch();
        assertSame(RuntimeEnvironment.getApplication(), SdkManager.getInstance().context);
    }
}
