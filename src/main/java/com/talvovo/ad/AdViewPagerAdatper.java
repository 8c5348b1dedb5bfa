/*
 * Pager adapter for splash ads. The constructor builds one page view per AdItem up front, in list
 * order, and keeps them in views, and the pager then adds and removes those same view objects by
 * position. Each page is an inflated layout with three parts: the ad image loaded from the item's
 * local file, the shared click listener on that image, and a root background taken from the item's
 * color or else its image. The page views themselves are the keys handed back to the pager, so
 * isViewFromObject is a plain identity check.
 */
package com.talvovo.ad;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.common.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdData;
import unnamed.AdItem;

public class AdViewPagerAdatper extends PagerAdapter {
    private static transient IpChange $ipChange;
    /**
     * Read once per page while the views are built, so reassigning it later doesn't reach existing
     * pages.
     */
    public View.OnClickListener clickListener;
    /**
     * Pages indexed by ad position. getCount returns its size, so an empty item list gives a pager
     * with no pages.
     */
    public List<View> views;

    public AdViewPagerAdatper(AdData adData, View.OnClickListener onClickListener, Activity activity) {
        AppMethodBeat.i(55953);
        this.views = new ArrayList<>();
        this.clickListener = onClickListener;
        // adData.items must not be null. Each item yields exactly one page at the same index.
        for (AdItem adItem : adData.items) {
            this.views.add(createAdView(adItem, activity));
        }
        AppMethodBeat.o(55953);
    }

    public final View createAdView(AdItem adItem, Activity activity) {
        AppMethodBeat.i(55957);
        IpChange iPatchChange = $ipChange;
        if (AndroidInstantRuntime.support(iPatchChange, "-649404119")) {
            View view = (View) iPatchChange.ipc$dispatch("-649404119", new Object[]{this, adItem, activity});
            AppMethodBeat.o(55957);
            return view;
        }
        View inflate = activity.getLayoutInflater().inflate(R.layout.ad_image_splash_view, (ViewGroup) null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.ad_imageView);
        // localPath is a file path, and the bitmap is decoded from that file.
        imageView.setImageDrawable(new BitmapDrawable(activity.getResources(), adItem.localPath));
        imageView.setOnClickListener(this.clickListener);
        View findViewById = inflate.findViewById(R.id.ad_root_layout);
        // A non-empty bgColor wins: for example, "#FF0000" gives solid red, and Color.parseColor
        // throws IllegalArgumentException on a malformed string. With no color but a local path,
        // the image file fills the background too. With neither, the layout's own background
        // stays.
        if (!TextUtils.isEmpty(adItem.bgColor)) {
            findViewById.setBackground(new ColorDrawable(Color.parseColor(adItem.bgColor)));
        } else if (!TextUtils.isEmpty(adItem.localPath)) {
            findViewById.setBackground(new BitmapDrawable(activity.getResources(), adItem.localPath));
        }
        AppMethodBeat.o(55957);
        return inflate;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        AppMethodBeat.i(55972);
        IpChange iPatchChange = $ipChange;
        if (AndroidInstantRuntime.support(iPatchChange, "-1645786616")) {
            iPatchChange.ipc$dispatch("-1645786616", new Object[]{this, viewGroup, Integer.valueOf(i), obj});
            AppMethodBeat.o(55972);
            return;
        }
        // Only detaches the view. It stays in views, so instantiateItem can add the same object
        // back when the page returns.
        viewGroup.removeView(this.views.get(i));
        AppMethodBeat.o(55972);
    }

    @Override
    public int getCount() {
        AppMethodBeat.i(55962);
        IpChange iPatchChange = $ipChange;
        if (AndroidInstantRuntime.support(iPatchChange, "-1605783265")) {
            int intValue = ((Integer) iPatchChange.ipc$dispatch("-1605783265", new Object[]{this})).intValue();
            AppMethodBeat.o(55962);
            return intValue;
        }
        int size = this.views.size();
        AppMethodBeat.o(55962);
        return size;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        AppMethodBeat.i(55967);
        IpChange iPatchChange = $ipChange;
        if (AndroidInstantRuntime.support(iPatchChange, "1669216918")) {
            Object ipc$dispatch = iPatchChange.ipc$dispatch("1669216918", new Object[]{this, viewGroup, Integer.valueOf(i)});
            AppMethodBeat.o(55967);
            return ipc$dispatch;
        }
        // The returned key is the page view itself, which isViewFromObject compares by identity.
        viewGroup.addView(this.views.get(i));
        Object obj = this.views.get(i);
        AppMethodBeat.o(55967);
        return obj;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        AppMethodBeat.i(55964);
        IpChange iPatchChange = $ipChange;
        if (AndroidInstantRuntime.support(iPatchChange, "-1563110395")) {
            boolean booleanValue = ((Boolean) iPatchChange.ipc$dispatch("-1563110395", new Object[]{this, view, obj})).booleanValue();
            AppMethodBeat.o(55964);
            return booleanValue;
        }
        boolean z = view == obj;
        AppMethodBeat.o(55964);
        return z;
    }
}
