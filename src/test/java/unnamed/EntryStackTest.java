package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.autonavi.common.tool.CrashLogRecorder;
import com.mitezo.activity.NewMapActivity;
import com.talvovo.pages.fragmentcontainer.page.AbstractBasePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A page the host makes is told to the page listener the map activity sets, which keeps the trail
 * of pages that crash reports carry; its start reaches the crash log's page sink.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryStackTest {
    public static class TrailPage extends AbstractBasePage<PageLifecycleListener> {
        @Override
        public void onAttachContext(Context context) {
            super.onAttachContext(context);
            setContentView(new FrameLayout(context));
        }
    }

    private static void openTrailPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        PageHost2 host = new PageHost2(activity, container, EntryStack.class, new ViewLayerStack(container));
        // as the map activity starts its page host on its own start (activateAll)
        host.getLifecycle().start();
        host.openPage(TrailPage.class, new ValueStore());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void madePageJoinsTheNavigationTrail() {
        PatchCallbacks.setPageListener(new NewMapActivity.PageLifecycleListener());
        try {
            openTrailPage();
        } finally {
            PatchCallbacks.setPageListener(null);
        }
        String trail = NavUtils.getNavStr(false);
        assertTrue(trail, trail.endsWith("TrailPage"));
    }

    @Test
    public void startedPageIsTheCrashLogsLastPage() {
        ErrorReporter.addEventSink(DumpCrashModule.pageLifecycleLogger);
        try {
            openTrailPage();
        } finally {
            RemoteEventBusImpl.getInstance().removeSink(DumpCrashModule.pageLifecycleLogger);
        }
        String lastPage = CrashLogRecorder.getValue("LastPage");
        assertTrue(String.valueOf(lastPage), lastPage != null && lastPage.startsWith("TrailPage@"));
    }
}
