// Stand-in for the map app framework's click guard (com.autonavi.utils.ui.NoDBClickUtil): a second
// tap on the same view within 500 ms of the last handled one is ignored.
package com.autonavi.utils.ui;

import android.os.SystemClock;
import android.view.View;

public class NoDBClickUtil {

    public static final long INTERVAL_MS = 500;

    public static void setOnClickListener(View view, final View.OnClickListener listener) {
        if (view == null) {
            return;
        }
        if (listener == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            private long last = -INTERVAL_MS;

            @Override
            public void onClick(View v) {
                long now = SystemClock.uptimeMillis();
                if (now - last < INTERVAL_MS) {
                    return;
                }
                last = now;
                listener.onClick(v);
            }
        });
    }
}
