package com.talvovo.ajx3.map.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ImageView;

import com.amap.api.navi.model.AMapTrafficStatus;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomTmcBarViewTest {

    @Test
    public void carSitsAtTheDrivenShareCountedUpFromTheBottom() {
        CustomTmcBarView bar = new CustomTmcBarView(RuntimeEnvironment.getApplication());
        bar.layout(0, 0, 20, 110);
        bar.setWidthAndBorder(20, 5);
        ImageView car = new ImageView(RuntimeEnvironment.getApplication());
        car.measure(View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        car.layout(0, 0, 10, 10);
        AMapTrafficStatus status = new AMapTrafficStatus();
        status.setLength(1000);
        status.setStatus(1);
        bar.updateTrafficData(Collections.singletonList(status), 1000);

        // 250 of 1000 left: 750 driven, 75 of the 100 px inside the 5 px border.
        bar.setCursorPos(250);
        bar.setCarView(car);
        assertEquals(30f - 5f, car.getY(), 0.01f);

        // A remaining distance beyond the route keeps the car at the start.
        bar.setCursorPos(2000);
        bar.setCarView(car);
        assertEquals(105f - 5f, car.getY(), 0.01f);
    }
}
