/*
 * Compares every pair of RecyclableViewPager.PageInfo values as equal, so a stable sort leaves
 * their order unchanged.
 */
package com.talvovo.widget;

import com.android.alibaba.ip.runtime.IpChange;

import java.util.Comparator;

public class PageComparator implements Comparator<RecyclableViewPager.PageInfo> {
    private static transient IpChange $ipChange;

    @Override
    public int compare(RecyclableViewPager.PageInfo lhs, RecyclableViewPager.PageInfo rhs) {
        return 0;
    }
}
