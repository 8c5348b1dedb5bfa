package com.talvovo.pages.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import unnamed.ComponentConfig;
import unnamed.IndexedEntry;
import unnamed.Page2;
import unnamed.PluginRegistry;
import unnamed.WeakViewHolder;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    static final List<String> events = new ArrayList<>();

    public static class RecordingPage extends Page2 {
        public ComponentConfig result;

        String name() {
            return getClass().getSimpleName();
        }

        @Override
        public void create(ComponentConfig config) {
            events.add(name() + " create " + config.params.get("id") + " " + hostData);
        }

        @Override
        public View createView(ViewGroup container) {
            View view = new View(container.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void onStart() {
            events.add(name() + " start");
        }

        @Override
        public void onResume() {
            events.add(name() + " resume");
        }

        @Override
        public void onStop() {
            events.add(name() + " stop");
        }

        @Override
        public void onDestroy() {
            events.add(name() + " destroy");
        }

        @Override
        public void onResult(int requestCode, int resultCode, ComponentConfig data) {
            events.add(name() + " result " + requestCode + " " + resultCode);
            result = data;
        }
    }

    public static class FirstPage extends RecordingPage {
    }

    public static class SecondPage extends RecordingPage {
    }

    static ComponentConfig config(String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        return new ComponentConfig(null, params);
    }

    @Test
    public void opensAPageOverAnotherAndHandsItsResultBackWhenItCloses() {
        events.clear();
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout container = new FrameLayout(context);
        Pages pages = new Pages(context, LayoutInflater.from(context), container, null);
        pages.dispatchEvent("host");
        PluginRegistry host = pages.getHost();
        pages.start();

        host.register(FirstPage.class, 1, config("a"), null, null);
        shadowOf(Looper.getMainLooper()).idle();
        pages.resume();
        assertEquals(Arrays.asList("FirstPage create a host", "FirstPage start", "FirstPage resume"), events);
        RecordingPage first = (RecordingPage) host.getCurrent();
        assertEquals(1, container.getChildCount());

        // The second page is opened for a result with request code 7 (no animation while the
        // stack is only started).
        pages.pause();
        events.clear();
        host.register(SecondPage.class, 1, config("b"), new IndexedEntry(7, new WeakViewHolder(first)), null);
        shadowOf(Looper.getMainLooper()).idle();
        RecordingPage second = (RecordingPage) host.getCurrent();
        assertEquals(Arrays.asList("SecondPage create b host", "FirstPage stop", "SecondPage start"), events);
        assertEquals(View.GONE, container.getChildAt(0).getVisibility());

        // It leaves a result and closes: the opener gets it and comes back.
        events.clear();
        ComponentConfig result = config("r");
        host.dispatch(new WeakViewHolder(second), 1, result);
        host.load(new WeakViewHolder(second), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("SecondPage stop", "SecondPage destroy", "FirstPage result 7 1", "FirstPage start"), events);
        assertSame(result, first.result);
        assertEquals(Arrays.asList(first), host.getItems());
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());
    }

    @Test
    public void aPageWhoseViewCannotBeMadeNeverJoinsTheStack() {
        events.clear();
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout container = new FrameLayout(context);
        Pages pages = new Pages(context, LayoutInflater.from(context), container, null);
        pages.start();
        pages.getHost().register(NoViewPage.class, 1, config("x"), null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(pages.getHost().getCurrent());
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("NoViewPage create x null", "NoViewPage destroy"), events);
    }

    public static class NoViewPage extends RecordingPage {
        @Override
        public View createView(ViewGroup container) {
            return null;
        }
    }
}
