package com.talvovo.pages.photograph;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;


import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.EntryStack;
import unnamed.PageHost2;
import unnamed.ValueStore;
import unnamed.ViewLayerStack;

@RunWith(RobolectricTestRunner.class)
public class LaunchCameraAndGalleryPageTest {
    private Activity activity;
    private PageHost2 host;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        host = new PageHost2(activity, container, EntryStack.class, new ViewLayerStack(container));
    }

    private LaunchCameraAndGalleryPage open(ValueStore params) {
        LaunchCameraAndGalleryPage page = new LaunchCameraAndGalleryPage();
        page.setup(null, host);
        page.setPageConfig(params);
        page.onCreate(activity);
        // The page's presenter builds the chooser on refresh.
        page.pageDelegate.onPageRefresh();
        return page;
    }

    @Test
    public void captionAndExampleArgumentsShowTheirPanels() throws Exception {
        ValueStore params = new ValueStore();
        params.putString("titleText", "请拍摄驾驶证");
        params.putObject("example", new JSONObject().put("title", "示例").put("text", "四角完整").put("picName", "none"));
        LaunchCameraAndGalleryPage page = open(params);

        assertEquals(View.VISIBLE, page.captionView.getVisibility());
        assertEquals("请拍摄驾驶证", page.captionView.getText().toString());
        assertEquals(View.VISIBLE, page.samplePictureLayout.getVisibility());
        assertEquals("示例", page.sampleTitleView.getText().toString());
        assertEquals("四角完整", page.sampleTextView.getText().toString());
    }

    @Test
    public void withoutThemTheChooserIsBare() {
        LaunchCameraAndGalleryPage page = open(new ValueStore());

        assertEquals(View.GONE, page.captionView.getVisibility());
        assertEquals(View.GONE, page.samplePictureLayout.getVisibility());
    }
}
