/*
 * Supplies a ViewPager with pre-built update-dialog pages, one per entry of updateInfo.pages.
 * initViews must run before the pager calls getCount or asks for items, since it fills pageViews
 * by inflating one layout per page and binding it through the presenter with that page's item
 * config and the shared common config. instantiateItem and destroyItem only add and remove these
 * cached views, so pages are reused, not rebuilt. setCurrentPosition pauses the previously active
 * page and plays the new one.
 */
package com.talvovo.app.update.config.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.autonavi.minimap.common.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.UpdateInfo;
import unnamed.UpdatePagerPresenter;

public class UpdatePagerAdapter extends PagerAdapter {

    private static transient  com.android.alibaba.ip.runtime.IpChange $ipChange;
    public Context context;
    /**
     * Indexed by page position and kept for the adapter's lifetime; null until initViews runs.
     */
    public View[] pageViews;
    public UpdateInfo updateInfo;
    public UpdatePagerPresenter viewBinder;

    /**
     * -1 means no page has been played yet, so the first setCurrentPosition call has nothing to
     * pause.
     */
    public int currentPosition = -1;

    public UpdatePagerAdapter(Context context, UpdateInfo updateInfo) {
        AppMethodBeat.i(61366);
        this.context = context;
        this.updateInfo = updateInfo;
        viewBinder = new UpdatePagerPresenter();
        AppMethodBeat.o(61366);
    }

    public void initViews() {
        AppMethodBeat.i(61383);
        // When $ipChange supports this signature the call is handed to it and the body below is
        // skipped; every other method except the constructor follows the same pattern.
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "-1850957081")) {
            $ipChange.ipc$dispatch("-1850957081", new Object[]{this});
            AppMethodBeat.o(61383);
            return;
        }
        // Inflate and bind one view per page
        final int count = updateInfo.pages.size();
        // An empty pages list gives a zero-length array, so getCount returns 0.
        pageViews = new View[count];
        for (int i = 0; i < count; i++) {
            final UpdateInfo.PageInfo info = updateInfo.pages.get(i);
            // Inflated with no parent; the view is attached later in instantiateItem.
            final View view = LayoutInflater.from(context).inflate(R.layout.layout_update_dialog_item, null);
            viewBinder.loadItem(view, info.itemConfig, updateInfo.commonConfig, info);
            pageViews[i] = view;
        }
        AppMethodBeat.o(61383);
    }

    public void setCurrentPosition(int currentPosition) {
        AppMethodBeat.i(61407);
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "1232508143")) {
            $ipChange.ipc$dispatch("1232508143", new Object[]{this, currentPosition});
            AppMethodBeat.o(61407);
            return;
        }
        // Moving from page 0 to page 2 pauses page 0, plays page 2, then stores 2. Passing the
        // current index pauses and replays that page. An index outside pageViews throws before
        // currentPosition changes.
        if (this.currentPosition >= 0) {
            viewBinder.pauseItem(pageViews[this.currentPosition], updateInfo.pages.get(this.currentPosition));
        }
        viewBinder.playItem(pageViews[currentPosition], updateInfo.pages.get(currentPosition));
        this.currentPosition = currentPosition;
        AppMethodBeat.o(61407);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        AppMethodBeat.i(61399);
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "-2147124768")) {
            $ipChange.ipc$dispatch("-2147124768", new Object[]{this, container, position, object});
            AppMethodBeat.o(61399);
            return;
        }
        // Only detaches the view; it stays in pageViews to be re-added when that position is
        // needed again.
        container.removeView(pageViews[position]);
        AppMethodBeat.o(61399);
    }

    @Override
    public int getCount() {
        AppMethodBeat.i(61385);
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "785865463")) {
            int count = (Integer) $ipChange.ipc$dispatch("785865463", new Object[]{this});
            AppMethodBeat.o(61385);
            return count;
        }
        int length = pageViews.length;
        AppMethodBeat.o(61385);
        return length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AppMethodBeat.i(61391);
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "-94381122")) {
            Object result = $ipChange.ipc$dispatch("-94381122", new Object[]{this, container, position});
            AppMethodBeat.o(61391);
            return result;
        }
        // The view itself is returned as the page key, which isViewFromObject matches by identity.
        container.addView(pageViews[position]);
        View view = pageViews[position];
        AppMethodBeat.o(61391);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        AppMethodBeat.i(61387);
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "1053116717")) {
            boolean result = (Boolean) $ipChange.ipc$dispatch("1053116717", new Object[]{this, view, object});
            AppMethodBeat.o(61387);
            return result;
        }
        boolean same = view == object;
        AppMethodBeat.o(61387);
        return same;
    }
}
