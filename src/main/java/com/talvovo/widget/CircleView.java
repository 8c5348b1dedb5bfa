/*
 * Draws one anti-aliased red filled circle centred in the view. Each of the three constructors
 * builds the paint through initPaint. onSizeChanged then sets the centre and diameter from the new
 * size, and onDraw reads those fields, so the circle fits the view only after the first size
 * change.
 */
package com.talvovo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class CircleView extends View {
    private static transient IpChange $ipChange;

    /**
     * Starts at 2, so a draw before onSizeChanged uses radius 1 at (0, 0). After that it equals
     * the view width.
     */
    public int diameter = 2;
    public Paint paint;
    public float centerX;
    public float centerY;

    public CircleView(Context context) {
        super(context);
        AppMethodBeat.i(98481);
        initPaint();
        AppMethodBeat.o(98481);
    }

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(98482);
        initPaint();
        AppMethodBeat.o(98482);
    }

    public CircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(98483);
        initPaint();
        AppMethodBeat.o(98483);
    }

    public final void initPaint() {
        AppMethodBeat.i(98484);
        IpChange ipChange = $ipChange;
        // When the runtime reports support for this key, the call goes to ipc$dispatch and no
        // paint is built here. AppMethodBeat.o is still called on that exit, so each i has a
        // matching o.
        if (AndroidInstantRuntime.support(ipChange, "-1598824344")) {
            ipChange.ipc$dispatch("-1598824344", new Object[]{this});
            AppMethodBeat.o(98484);
            return;
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#FF0000"));
        AppMethodBeat.o(98484);
    }

    @Override
    public void onDraw(Canvas canvas) {
        AppMethodBeat.i(98485);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1142771435")) {
            ipChange.ipc$dispatch("1142771435", new Object[]{this, canvas});
            AppMethodBeat.o(98485);
            return;
        }
        super.onDraw(canvas);
        // diameter / 2 is integer division, so a diameter of 101 gives a radius of 50.
        canvas.drawCircle(centerX, centerY, diameter / 2, paint);
        AppMethodBeat.o(98485);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        AppMethodBeat.i(98488);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1277188921")) {
            ipChange.ipc$dispatch("1277188921", new Object[]{this, w, h, oldw, oldh});
            AppMethodBeat.o(98488);
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // w / 2 is integer division before the float store, so a width of 101 gives centerX 50.0.
        // The diameter takes only the width, so a view shorter than it is wide clips the circle at
        // the top and bottom.
        centerX = w / 2;
        centerY = h / 2;
        diameter = w;
        AppMethodBeat.o(98488);
    }
}
