package com.talvovo.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResizableImageViewTest {

    @Test
    public void keepsTheImageRatioAtTheGivenWidthCappedToTheScreen() {
        Application app = RuntimeEnvironment.getApplication();
        ResizableImageView view = new ResizableImageView(app);
        ShapeDrawable image = new ShapeDrawable();
        image.setIntrinsicWidth(400);
        image.setIntrinsicHeight(300);
        view.setImageDrawable(image);
        DisplayMetrics screen = new DisplayMetrics();
        ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(screen);
        int screenWidth = screen.widthPixels;

        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), 0);
        assertEquals(200, view.getMeasuredWidth());
        assertEquals(150, view.getMeasuredHeight());

        view.measure(View.MeasureSpec.makeMeasureSpec(screenWidth * 2, View.MeasureSpec.AT_MOST), 0);
        assertEquals(screenWidth, view.getMeasuredWidth());
        assertEquals(Math.min((int) Math.ceil(screenWidth * 2 * 0.75f), screen.heightPixels), view.getMeasuredHeight());
    }
}
