package com.talvovo.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.android.alibaba.ip.runtime.IpChange;

/**
 * ViewPager whose pages come from a {@link RecyclablePagerAdapter}; each page shown is described by
 * a {@link PageInfo}, ordered with {@link PageComparator}.
 */
public class RecyclableViewPager extends ViewPager {
    private static transient IpChange $ipChange;

    public RecyclableViewPager(Context context) {
        super(context);
    }

    public RecyclableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 一个页面的信息
     */
    public static class PageInfo {
    }
}
