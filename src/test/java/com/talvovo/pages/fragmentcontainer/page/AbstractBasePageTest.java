package com.talvovo.pages.fragmentcontainer.page;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.EntryStack;
import unnamed.PageHost2;
import unnamed.PageLifecycleListener;
import unnamed.ValueStore;
import unnamed.ViewLayerStack;

@RunWith(RobolectricTestRunner.class)
public class AbstractBasePageTest {
    public static class ResultPage extends AbstractBasePage<PageLifecycleListener> {
        @Override
        public void onAttachContext(Context context) {
            super.onAttachContext(context);
            setContentView(new FrameLayout(context));
        }
    }

    @Test
    public void oneArgumentStartAsksForAResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        PageHost2 host = new PageHost2(activity, container, EntryStack.class, new ViewLayerStack(container));
        host.openPage(ResultPage.class, new ValueStore());
        shadowOf(Looper.getMainLooper()).idle();
        AbstractBasePage page = ((EntryStack) host.getStack().getTopPage()).page;

        page.startActivityForResult(new Intent(Intent.ACTION_PICK));

        // Android hands a result back to onActivityResult only for a request code of 0 or more
        int requestCode = shadowOf(activity).getNextStartedActivityForResult().requestCode;
        assertTrue("request code " + requestCode, requestCode >= 0);
    }
}
