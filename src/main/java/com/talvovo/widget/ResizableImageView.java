/*
 * Sizes an image view to its drawable's aspect ratio. The width comes from the width measure spec
 * and the height follows from the drawable's intrinsic height over width. Both are then capped at
 * the display size: the real display height from WindowManager and the window width from
 * Utils.getWindowWidth. Without a drawable it measures as a plain ImageView.
 */
package com.talvovo.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.widget.view.video.util.Utils;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.EventLogger;

public class ResizableImageView extends ImageView {
    private static transient IpChange $ipChange;

    public Context context;

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Kept for the system-service and window-width lookups in onMeasure.
        this.context = context;
    }

    public ResizableImageView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.i(98157);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1253009454")) {
            ipChange.ipc$dispatch("1253009454", new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
            AppMethodBeat.o(98157);
            return;
        }
        Drawable d = getDrawable();

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics reports the full display height, including areas taken by system bars.
        wm.getDefaultDisplay().getRealMetrics(dm);
        int windH = dm.heightPixels;

        int widthPixels = Utils.getWindowWidth(context);
        int windW = widthPixels;

        if (d != null) {
            // keep the drawable's aspect ratio, capped to the screen size
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Worked example: a width of 1080 with a 400x300 drawable gives ceil(1080 * 300 / 400)
            // = 810. The width spec's mode is not read, so only its size counts.
            int height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());
            // Logs the uncapped sizes on every measure pass.
            EventLogger.getInstance().logRaw("aton: windH: " + windH + "\t windW: " + windW + "\t height: " + height + "\t width: " + width, null);
            width = width <= windW ? width : windW;
            // The height is capped only when windH is positive, so a zero display height leaves
            // the computed height as is. Capping one side alone can change the drawn aspect ratio.
            height = height <= windH || windH <= 0 ? height : windH;
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        AppMethodBeat.o(98157);
    }
}
