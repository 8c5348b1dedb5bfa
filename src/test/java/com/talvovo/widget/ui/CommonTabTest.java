package com.talvovo.widget.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.autonavi.minimap.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonTabTest {

    @Test
    public void aTabOfAnotherStyleSelectsAndDraws() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonTab tab = new CommonTab(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tab_style, "1").build());
        tab.addView(new TextView(activity));
        tab.addView(new TextView(activity));
        tab.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        tab.layout(0, 0, 400, 100);
        tab.setSelectTab(1);
        tab.draw(new Canvas(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888)));
        assertEquals(tab.getChildAt(1).getLeft(), tab.indicatorLeft);
    }
}
