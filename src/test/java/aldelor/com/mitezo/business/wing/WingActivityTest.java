package aldelor.com.mitezo.business.wing;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.VAppManager;

@RunWith(RobolectricTestRunner.class)
public class WingActivityTest {

    @Test
    public void goingToTheBackgroundTellsTheModulesPausedThenStopped() {
        final List<String> heard = new ArrayList<>();
        BaseActivity module = new BaseActivity() {
            @Override
            public void onResume() {
                super.onResume();
                heard.add("onResume");
            }

            @Override
            public void onPause() {
                heard.add("onPause");
            }

            @Override
            public void onStop() {
                heard.add("onStop");
            }

            @Override
            public void onRestart() {
                heard.add("onRestart");
            }

            @Override
            public void onSaveState() {
                heard.add("onSaveState");
            }
        };
        VAppManager manager = VAppManager.getInstance();
        manager.modules.add(module);
        try {
            ActivityController<WingActivity> controller = Robolectric.buildActivity(WingActivity.class).setup();
            heard.clear();
            controller.pause().stop();
            List<String> fromLifecycle = new ArrayList<>(heard);

            heard.clear();
            manager.dispatchActivityPaused(controller.get());
            manager.dispatchActivityStopped(controller.get());
            assertEquals(heard, fromLifecycle);
        } finally {
            manager.modules.remove(module);
        }
    }
}
