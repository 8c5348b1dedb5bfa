/*
 * Draws a horizontal tab strip whose children are the tabs, with an indicator bar under the
 * selected tab and a one-pixel line along the bottom. Construction reads the tab_style attribute,
 * builds a TabStyle and then the two paints from its color ids. onMeasure records a per-tab width,
 * and onLayout and setSelectTab both feed the selected child's left and right edges into
 * updateIndicator. updateIndicator stores those edges and schedules a redraw only when they
 * change, and draw paints the bar from them. Each method first forwards to $ipChange when
 * AndroidInstantRuntime.support reports a handler, and then skips its own body.
 */
package com.talvovo.widget.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.common.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.OnTabSelectedListener;

public class CommonTab extends LinearLayout {
    private static transient IpChange $ipChange;
    /**
     * Horizontal pixel span of the indicator in this view's coordinates; -1 means no indicator is
     * drawn.
     */
    public int indicatorLeft;
    public int indicatorRight;
    public Paint indicatorPaint;
    public Paint bottomLinePaint;
    /**
     * Index of the selected child, -1 until setSelectTab runs; updateIndicatorPosition reads it at
     * each layout.
     */
    public int selectedIndex;
    public TabStyle style;

    public int tabStyle;
    /**
     * Set by onMeasure to -1, half or 40 percent of the measured width.
     */
    public int tabWidth;
    public OnTabSelectedListener tabSelectedListener;

    public CommonTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Color fields stay 0 for any tabStyle other than 0, which init reads as "leave the paint's
     * default color".
     */
    public final void initStyle() {
        AppMethodBeat.i(69427);
        if (AndroidInstantRuntime.support($ipChange, "-1530724582")) {
            $ipChange.ipc$dispatch("-1530724582", new Object[]{this});
            AppMethodBeat.o(69427);
            return;
        }
        style = new TabStyle();
        if (tabStyle == 0) {
            TabStyle tabStyle = style;
            // These are resource ids, not ARGB values; init resolves them through
            // getResources().getColor.
            tabStyle.indicatorColor = R.color.c_12;
            tabStyle.bottomLineColor = R.color.c_13;
            getResources().getDimensionPixelOffset(R.dimen.f_s_14);
            style.height = getResources().getDimensionPixelOffset(R.dimen.tab_a_height);
            // selectedHeight is the indicator thickness that draw subtracts from the view height.
            style.selectedHeight = getResources().getDimensionPixelOffset(R.dimen.tab_a_selected_height);
        }
        AppMethodBeat.o(69427);
    }

    /**
     * Runs from the constructor before any measure or layout, so style and both paints exist by
     * the time draw reads them.
     */
    public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
        AppMethodBeat.i(69414);
        if (AndroidInstantRuntime.support($ipChange, "1674706571")) {
            $ipChange.ipc$dispatch("1674706571", new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            AppMethodBeat.o(69414);
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTab);
        // The value passed from the constructor is always 0, and a non-null TypedArray overwrites
        // it with tab_style, which also defaults to 0.
        tabStyle = defStyleAttr;
        if (a != null) {
            tabStyle = a.getInt(R.styleable.CommonTab_tab_style, 0);
            a.recycle();
        }
        // LinearLayout skips its own drawing by default, and without this line the indicator and
        // bottom line would not be painted.
        setWillNotDraw(false);
        // Must come before the paints are created, since they read the colors from style. Only tab
        // style 0 fills in those color ids; other styles keep the paints' default color.
        initStyle();
        indicatorPaint = new Paint();
        if (style.indicatorColor != 0) {
            indicatorPaint.setColor(getResources().getColor(style.indicatorColor));
        }
        bottomLinePaint = new Paint();
        if (style.bottomLineColor != 0) {
            bottomLinePaint.setColor(getResources().getColor(style.bottomLineColor));
        }
        setOrientation(LinearLayout.HORIZONTAL);
        AppMethodBeat.o(69414);
    }

    /**
     * Redraws only when the span really changes, so the call from every onLayout does not cause a
     * redraw on each pass; postInvalidate may also be called off the UI thread.
     */
    public final void updateIndicator(int startX, int stopX) {
        AppMethodBeat.i(69432);
        if (AndroidInstantRuntime.support($ipChange, "1813593036")) {
            $ipChange.ipc$dispatch("1813593036", new Object[]{this, Integer.valueOf(startX), Integer.valueOf(stopX)});
            AppMethodBeat.o(69432);
            return;
        }
        if (!(startX == this.indicatorLeft && stopX == this.indicatorRight)) {
            this.indicatorLeft = startX;
            this.indicatorRight = stopX;
            postInvalidate();
        }
        AppMethodBeat.o(69432);
    }

    public final void updateIndicatorPosition() {
        AppMethodBeat.i(69435);
        if (AndroidInstantRuntime.support($ipChange, "-724761447")) {
            $ipChange.ipc$dispatch("-724761447", new Object[]{this});
            AppMethodBeat.o(69435);
            return;
        }
        View selectedItem = getChildAt(this.selectedIndex);
        int left = -1;
        int right = -1;
        // A missing child or one not yet given a width yields -1 and -1, which makes draw hide the
        // indicator.
        if (!(selectedItem == null || selectedItem.getWidth() <= 0)) {
            left = selectedItem.getLeft();
            right = selectedItem.getRight();
        }
        updateIndicator(left, right);
        AppMethodBeat.o(69435);
    }

    @Override
    public void draw(Canvas canvas) {
        AppMethodBeat.i(69465);
        if (AndroidInstantRuntime.support($ipChange, "-1911507289")) {
            $ipChange.ipc$dispatch("-1911507289", new Object[]{this, canvas});
            AppMethodBeat.o(69465);
            return;
        }
        // Children are drawn first, so the indicator and bottom line are painted over them.
        super.draw(canvas);
        int i = this.indicatorLeft;
        // Requires a non-negative left edge and a positive width, for example 100 and 300 draws a
        // bar 200 pixels wide, while -1 and -1 or 0 and 0 draw nothing.
        if (i >= 0 && this.indicatorRight > i) {
            canvas.drawRect((float) i, (float) (getHeight() - this.style.selectedHeight), (float) this.indicatorRight, (float) getHeight(), this.indicatorPaint);
        }
        // Full-width line one pixel high along the bottom edge, drawn whatever the selection.
        canvas.drawRect(0.0f, (float) (getHeight() - 1), (float) getWidth(), (float) getHeight(), this.bottomLinePaint);
        AppMethodBeat.o(69465);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        AppMethodBeat.i(69458);
        if (AndroidInstantRuntime.support($ipChange, "2135118331")) {
            $ipChange.ipc$dispatch("2135118331", new Object[]{this, Boolean.valueOf(changed), Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(r), Integer.valueOf(b)});
            AppMethodBeat.o(69458);
            return;
        }
        super.onLayout(changed, l, t, r, b);
        // Children have final positions only after super.onLayout, so the indicator is placed from
        // them at this point.
        updateIndicatorPosition();
        AppMethodBeat.o(69458);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        AppMethodBeat.i(69455);
        if (AndroidInstantRuntime.support($ipChange, "1885912585")) {
            $ipChange.ipc$dispatch("1885912585", new Object[]{this, Integer.valueOf(widthSpec), Integer.valueOf(heightSpec)});
            AppMethodBeat.o(69455);
            return;
        }
        int childCount = getChildCount();
        int mode = View.MeasureSpec.getMode(widthSpec);
        // With one child or an UNSPECIFIED width, tabWidth is -1.
        if (childCount <= 1 || !(mode == View.MeasureSpec.EXACTLY || mode == View.MeasureSpec.AT_MOST)) {
            this.tabWidth = -1;
        } else if (childCount > 2) {
            this.tabWidth = (int) (((float) View.MeasureSpec.getSize(widthSpec)) * 0.4f);
        } else {
            this.tabWidth = View.MeasureSpec.getSize(widthSpec) / 2;
        }
        super.onMeasure(widthSpec, heightSpec);
        AppMethodBeat.o(69455);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        AppMethodBeat.i(69440);
        if (AndroidInstantRuntime.support($ipChange, "-1112131961")) {
            $ipChange.ipc$dispatch("-1112131961", new Object[]{this, listener});
            AppMethodBeat.o(69440);
            return;
        }
        this.tabSelectedListener = listener;
        AppMethodBeat.o(69440);
    }

    /**
     * position must index an existing child, because getChildAt returns null otherwise and the
     * getLeft call below then fails.
     */
    public void setSelectTab(int position) {
        AppMethodBeat.i(69429);
        if (AndroidInstantRuntime.support($ipChange, "1784235832")) {
            $ipChange.ipc$dispatch("1784235832", new Object[]{this, Integer.valueOf(position)});
            AppMethodBeat.o(69429);
            return;
        }
        this.selectedIndex = position;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Exactly one child is marked selected, and out-of-range positions leave none
            // selected.
            getChildAt(i).setSelected(position == i);
        }
        View selectItem = getChildAt(position);
        // Before the first layout both edges can be 0, so no bar shows until onLayout supplies
        // real edges.
        updateIndicator(selectItem.getLeft(), selectItem.getRight());
        AppMethodBeat.o(69429);
    }

    /**
     * Color fields hold resource ids with 0 meaning unset; sizes are pixel offsets from dimension
     * resources.
     */
    public static class TabStyle {
        public int bottomLineColor;
        public int height;
        public int indicatorColor;
        public int selectedHeight;
    }

    public CommonTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(69407);
        // The -1 values make draw skip the indicator until a selection and a layout supply real
        // edges.
        this.selectedIndex = -1;
        this.indicatorLeft = -1;
        this.indicatorRight = -1;
        init(context, attrs, 0);
        AppMethodBeat.o(69407);
    }
}
