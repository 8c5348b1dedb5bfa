/*
 * Stacks children vertically and, once after its first global layout, adjusts the dividers of its
 * CellView children. initLayout sets the orientation and registers a layout listener that removes
 * itself and then calls updateDividers through refreshDividers. updateDividers hides the top
 * divider of every cell but the first and recolours the bottom divider of every cell but the last,
 * using positions among all children.
 */
package com.talvovo.widget.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.common.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 群容器布局，完成分割图渲染处理
 *
 */
public class CellGroup extends LinearLayout {
    private static transient IpChange $ipChange;

    public CellGroup(Context context) {
        this(context, null);
    }

    public CellGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CellGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        AppMethodBeat.i(90895);
        initLayout();
        AppMethodBeat.o(90895);
    }

    public final void initLayout() {
        AppMethodBeat.i(90896);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "319475199")) {
            change.ipc$dispatch("319475199", new Object[]{this});
            AppMethodBeat.o(90896);
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        // Dividers are set on the first global layout rather than here, because the constructor
        // runs before any child is added.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onGlobalLayout() {
                AppMethodBeat.i(87775);
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-2046561162")) {
                    change.ipc$dispatch("-2046561162", new Object[]{this});
                    AppMethodBeat.o(87775);
                    return;
                }
                // Removing the listener first makes this a one-time pass; cells added later get no
                // divider changes unless updateDividers is called again.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                refreshDividers(CellGroup.this);
                AppMethodBeat.o(87775);
            }
        });
        AppMethodBeat.o(90896);
    }

    /**
     * 更新分割线
     */
    public final void updateDividers() {
        AppMethodBeat.i(90901);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2030024892")) {
            change.ipc$dispatch("2030024892", new Object[]{this});
            AppMethodBeat.o(90901);
            return;
        }
        //非第一项隐藏topLine，非最后一项的bottomLine改用c_3颜色
        int count = getChildCount();
        // Positions count every child, not just cells: with children cell, cell, plain view, count
        // is 3, so both cells get the recoloured bottom divider, including the last cell.
        for (int i = 0; i < count; i++) {
            if (!(getChildAt(i) instanceof CellView)) {
                continue;
            }

            CellView cell = (CellView) getChildAt(i);
            // With three cells, the first keeps its top divider and gets a recoloured bottom, the
            // middle has its top hidden and bottom recoloured, and the last has its top hidden and
            // keeps its bottom divider.
            if (i != 0) {
                cell.setTopDivideVisibility(View.INVISIBLE);
            }

            if (i != count - 1) {
                cell.setBottomDivideColor(getResources().getColor(R.color.c_3));
            }
        }
        AppMethodBeat.o(90901);
    }

    public static void refreshDividers(CellGroup group) {
        AppMethodBeat.i(90902);
        group.updateDividers();
        AppMethodBeat.o(90902);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        AppMethodBeat.i(90898);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "453192654")) {
            change.ipc$dispatch("453192654", new Object[]{this, changed, left, top, right, bottom});
            AppMethodBeat.o(90898);
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        AppMethodBeat.o(90898);
    }
}
