package com.talvovo.widget.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnAlertItemClickListener;

@RunWith(RobolectricTestRunner.class)
public class AlertViewTest {

    @Test
    public void buttonsAndBackKeyReachTheirListeners() {
        final List<Integer> chosen = new ArrayList<>();
        final List<AlertView> from = new ArrayList<>();
        OnAlertItemClickListener listener = new OnAlertItemClickListener() {
            @Override
            public void onItemSelected(AlertView alertView, int position) {
                chosen.add(position);
                from.add(alertView);
            }
        };
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AMapAppGlobal.setActivity(activity);
        AlertView alert = new AlertView.Builder(activity)
                .setTitle("Download")
                .setMessage("Not on WLAN")
                .setPositiveButton("OK", listener)
                .setNegativeButton("Cancel", listener)
                .setOnCancelListener(listener)
                .setCancelable(true)
                .build();

        assertEquals("Download", ((TextView) alert.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("Not on WLAN", ((TextView) alert.findViewById(R.id.message)).getText().toString());
        Button positive = alert.findViewById(R.id.button2);
        assertEquals("OK", positive.getText().toString());
        // no text, no neutral button
        assertEquals(View.GONE, alert.findViewById(R.id.button3).getVisibility());

        positive.performClick();
        ((Button) alert.findViewById(R.id.button1)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(alert.onBackPressed());

        assertEquals(DialogInterface.BUTTON_POSITIVE, (int) chosen.get(0));
        assertEquals(DialogInterface.BUTTON_NEGATIVE, (int) chosen.get(1));
        assertEquals(AlertView.CANCELED, (int) chosen.get(2));
        assertSame(alert, from.get(0));
    }
}
