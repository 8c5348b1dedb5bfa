/*
 * A pager adapter whose page count comes from the items list. A separate pageCount field is
 * exposed through getPageCount. In this class, createPageView returns null, destroyPageView does
 * nothing and isViewFromObject answers false. All three are non-final, so subclasses may override
 * them. getCount is final, so items alone decides the count the pager sees. Each method first
 * offers the call to ipc$dispatch and returns its result when the runtime supports that key.
 */
package com.talvovo.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class RecyclablePagerAdapter<T> extends PagerAdapter {
    private static transient IpChange $ipChange;

    /**
     * Read only by getPageCount. getCount uses items instead, so the two can return different
     * numbers.
     */
    public int pageCount;
    public List<T> items;

    public int getPageCount() {
        AppMethodBeat.i(87741);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "680342386")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("680342386", new Object[]{this})).intValue();
            AppMethodBeat.o(87741);
            return intValue;
        }
        int i2 = this.pageCount;
        AppMethodBeat.o(87741);
        return i2;
    }

    /**
     * 创建自定义页view
     */
    public Object createPageView(ViewGroup container, View convertView, int position) {
        AppMethodBeat.i(87738);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1779570744")) {
            Object obj = ipChange.ipc$dispatch("1779570744", new Object[]{this, container, convertView, Integer.valueOf(position)});
            AppMethodBeat.o(87738);
            return obj;
        }
        // With no dispatch, no page view is created and null is returned.
        AppMethodBeat.o(87738);
        return null;
    }

    /**
     * 销毁自定义页view
     *
     * @param view     自定义页
     */
    public void destroyPageView(View view, int position) {
        AppMethodBeat.i(87743);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "64873953")) {
            ipChange.ipc$dispatch("64873953", new Object[]{this, view, Integer.valueOf(position)});
            AppMethodBeat.o(87743);
            return;
        }
        // With no dispatch, the view is left as it is.
        AppMethodBeat.o(87743);
    }

    @Override
    public final int getCount() {
        AppMethodBeat.i(87740);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1501104436")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("1501104436", new Object[]{this})).intValue();
            AppMethodBeat.o(87740);
            return intValue;
        }
        // A null items list counts as 0 pages instead of throwing, so the pager shows nothing
        // until a list is set.
        int size = this.items != null ? this.items.size() : 0;
        AppMethodBeat.o(87740);
        return size;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        AppMethodBeat.i(87742);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-645719536")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-645719536", new Object[]{this, view, o})).booleanValue();
            AppMethodBeat.o(87742);
            return booleanValue;
        }
        AppMethodBeat.o(87742);
        // Without a dispatch, every view and object pair is reported as not matching.
        return false;
    }
}
