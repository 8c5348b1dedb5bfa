/*
 * Builds a vertical filter bar: a horizontal tab row 40 dp tall sits above a one-pixel separator
 * line, on a themed background. A popup window may be held in a public field. dismissPopup closes
 * that popup if one is set, and detaching the view from its window dismisses it and drops the
 * reference. Each method first asks the static change hook whether a replacement is registered
 * under its id, and if so forwards the call there instead of running its own body.
 */
package com.talvovo.widget.ui.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.common.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

public class FilterLayout<T> extends LinearLayout {

    private static transient IpChange $ipChange;

    /**
     * Null until a caller assigns it; onDetachedFromWindow clears it again.
     */
    public PopupWindow popupWindow;
    /**
     * Created in the constructor, so it is non-null once construction finishes.
     */
    public LinearLayout tabContainer;

    static {
        AppMethodBeat.i(90645);
        AppMethodBeat.o(90645);
    }

    public FilterLayout(Context context) {
        this(context, null);
    }

    public FilterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(90594);
        new ArrayList<>();
        dpToPx(40.0f);
        dpToPx(318.0f);
        new ArrayList<>();
        this.popupWindow = null;
        this.tabContainer = null;
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.c_4));
        this.tabContainer = new LinearLayout(context);
        // The row height is 40 dp converted to pixels, for example 120 px at density 3.0.
        addView(this.tabContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(40.0f)));
        this.tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        this.tabContainer.setDividerPadding(dpToPx(10.0f));
        this.tabContainer.setDividerDrawable(getResources().getDrawable(R.drawable.ui_filter_btn_sep));
        // Dividers appear only between tabs, never before the
        // first tab or after the last.
        this.tabContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        View separator = new View(context);
        separator.setBackgroundColor(getResources().getColor(R.color.c_13));
        // A height of 1 is in raw pixels, not dp, so the line stays one pixel thick on every
        // screen density.
        addView(separator, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        AppMethodBeat.o(90594);
    }

    public final int dpToPx(float dp) {
        // Every return path calls o with the same id as this i, including the forwarded path.
        AppMethodBeat.i(90620);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "812722126")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("812722126", new Object[]{this, dp})).intValue();
            AppMethodBeat.o(90620);
            return intValue;
        }
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 40 dp at
        // density 2.625 gives 105.0 + 0.5 = 105.5, which becomes 105; 10 dp gives 26.25 + 0.5 =
        // 26.75, which becomes 26.
        int pixel = (int) ((dp * getContext().getResources().getDisplayMetrics().density) + 0.5f);
        AppMethodBeat.o(90620);
        return pixel;
    }

    public final void dismissPopup() {
        AppMethodBeat.i(90630);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "847939558")) {
            ipChange.ipc$dispatch("847939558", new Object[]{this});
            AppMethodBeat.o(90630);
            return;
        }
        // Reading the field into a local means the null check and dismiss use the same reference.
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        AppMethodBeat.o(90630);
    }

    @Override
    public void onDetachedFromWindow() {
        AppMethodBeat.i(90632);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1026201463")) {
            ipChange.ipc$dispatch("-1026201463", new Object[]{this});
            AppMethodBeat.o(90632);
            return;
        }
        super.onDetachedFromWindow();
        // Runs after the superclass detach, so the popup cannot remain showing once this view has
        // left its window.
        dismissPopup();
        // Clearing the field releases the popup and makes any later dismissPopup call do nothing.
        this.popupWindow = null;
        AppMethodBeat.o(90632);
    }
}
