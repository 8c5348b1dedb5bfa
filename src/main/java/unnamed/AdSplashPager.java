/*
 * Shows a multi-page splash ad inside a given container. initView inflates the layout, binds a
 * ViewPager to the ad items, adds one indicator dot per item when there are at least two, and
 * colors the background from each page's item. Tapping a page with a link opens that link after
 * two seconds. Tapping the last page when it has no link closes the splash. Every exit goes
 * through dispatchPageIndex, which cancels any pending open and then reports a code to the
 * listener: 0 for the last linkless page, 1 after a link was opened, and 2 from the time view. The
 * constructor only stores references, so initView must run before any view callback fires.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.common.utils.RemotePackageConfig;
import com.autonavi.minimap.ajx3.util.ImmersiveStatusBarUtil;
import com.autonavi.minimap.common.R;
import com.autonavi.server.aos.serverkey;
import com.talvovo.ad.AdViewPagerAdatper;
import com.talvovo.pages.webivew.page.WebViewPage;

import org.json.JSONObject;

public class AdSplashPager {
    public Activity activity;
    public FrameLayout container;
    public SplashController.StepListener listener;
    public View splashView;
    public ViewPager viewPager;
    public LinearLayout pointsLayout;
    public int pageCount;
    public View[] dots;
    public int currentIndex;
    public AdItem currentItem;
    public AdData adData;
    public TextView adLabel;
    public TextView timeView;
    public View rootLayout;
    /**
     * Set by openUrl only when a link was actually handed off. From then on, every page tap ends
     * in the finally block with result 1.
     */
    public boolean opened = false;
    /**
     * Index of the page whose link was opened, or -1. A tap is skipped only when this equals
     * currentIndex and opened is true.
     */
    public int pendingIndex = -1;
    /**
     * The delayed open posted on splashView. It is kept so a new tap or dispatchPageIndex can
     * cancel it.
     */
    private Runnable pendingOpen;
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if (pendingIndex != currentIndex || !opened) {
                    currentItem = adData.items.get(currentIndex);
                    if (!TextUtils.isEmpty(currentItem.link)) {
                        final String link = currentItem.link;
                        // Removing the previous runnable makes repeated taps restart the
                        // two-second wait instead of queuing several opens.
                        if (pendingOpen != null)
                            splashView.removeCallbacks(pendingOpen);
                        pendingOpen = new Runnable() {
                            @Override
                            public void run() {
                                pendingOpen = null;
                                // The splash may be torn down during the delay, so the link opens
                                // only while splashView is still attached.
                                if (ViewCompat.isAttachedToWindow(splashView))
                                    openUrl(link);
                            }
                        };
                        splashView.postDelayed(pendingOpen, 2000);
                    } else {
                        // A page without a link acts only when it is the last page; with 3 items,
                        // only index 2 closes. Earlier linkless pages ignore the tap.
                        if (pageCount - 1 == currentIndex) {
                            JSONObject json = new JSONObject();
                            try {
                                json.put("id", adData.adId);
                            } catch (Exception e) {
                            }
                            if (RemotePackageConfig.getType(AMapAppGlobal.getApplication()) == 1) {
                                EventTracker.track("dri-eventopenapppage", "eventopenapppage_close", json);
                            } else {
                                EventTracker.track("openapppage", "close_eventopenapppage", json);
                            }
                            dispatchPageIndex(0);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs even after an exception. The first tap on a linked page does not hit this
                // yet, because opened becomes true only when the delayed open runs.
                if (opened) {
                    dispatchPageIndex(1);
                }
            }
        }
    };


    /**
     * Cancelling the pending open before notifying the listener means a link can't open after the
     * splash has been reported finished.
     */
    public final void dispatchPageIndex(int index) {
        if (pendingOpen != null) {
            splashView.removeCallbacks(pendingOpen);
            pendingOpen = null;
        }
        listener.onResult(index);
    }


    /**
     * Links in the app's own scheme open directly. Any other link is wrapped as the h5_config of a
     * WebViewPage and registered with the default provider.
     */
    public final void openUrl(String link) {
        if (link.startsWith(serverkey.getAppScheme())) {
            SystemUtils2.openUriWithData(link, null);
            pendingIndex = currentIndex;
            opened = true;
        } else {
            ListenerHolder request = new ListenerHolder(link);
            ProviderCallback provider = ComponentRegistry.getDefaultKey();
            ValueStore page = new ValueStore();
            page.putObject("h5_config", request);
            // With no provider, nothing opens: opened and pendingIndex reset and no click event is
            // tracked.
            if (null == provider) {
                pendingIndex = -1;
                opened = false;
                return;
            } else {
                pendingIndex = currentIndex;
                opened = true;
                provider.registerTyped(WebViewPage.class, page);
            }
        }
        // Click tracking happens only after a successful hand-off. Remote package type 1 selects
        // the dri- event names.
        JSONObject json = new JSONObject();
        try {
            json.put("id", adData.adId);
        } catch (Exception e) {
        }
        if (RemotePackageConfig.getType(AMapAppGlobal.getApplication()) == 1) {
            EventTracker.track("dri-eventopenapppage", "eventopenapppage_click", json);
        } else {
            EventTracker.track("openapppage", "click_eventopenapppage", json);
        }
    }

    public final void updateDots(int page, boolean force) {
        // dots only exist when there are at least two pages
        if (page < 0 || page > pageCount - 1 || dots == null) {
            return;
        }
        // Resetting every dot before highlighting the chosen one leaves exactly one highlighted
        // dot.
        for (View v : dots) {
            v.setBackgroundResource(R.drawable.guide_pos_points);
        }
        dots[page].setBackgroundResource(R.drawable.guide_pos_points_hl);
        // Color and currentIndex update only on a real page change or when forced. The scroll-idle
        // callback uses this to sync currentIndex after onPageSelected has already colored the
        // page.
        if (currentIndex != page || force) {
            currentIndex = page;
            applyColor(page);
        }
    }

    public AdSplashPager(Activity activity, FrameLayout container, AdData adData, SplashController.StepListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.adData = adData;
        this.container = container;
    }

    /**
     * Fills every view field that the listeners and applyColor read, so it must complete before
     * the pager is shown or tapped.
     */
    public void initView() throws Exception {
        LayoutInflater inflater = this.activity.getLayoutInflater();
        // Inflated without a parent and then added to the container, so the lookups below go
        // through container.
        splashView = inflater.inflate(R.layout.ad_muti_image_splash, null);
        this.container.addView(splashView);
        this.pointsLayout = this.container.findViewById(R.id.pos_points_layout);
        this.container.setVisibility(View.VISIBLE);
        adLabel = this.container.findViewById(R.id.tv_advertisement);
        // adTagStatus 0 hides the ad label; any other value shows it.
        if (adData.adTagStatus == 0) adLabel.setVisibility(View.GONE);
        else adLabel.setVisibility(View.VISIBLE);
        rootLayout = this.container.findViewById(R.id.ad_root_layout);
        timeView = this.container.findViewById(R.id.ad_time);
        // The time view works as a skip control: it tracks a close event and ends the splash with
        // result 2.
        timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject json = new JSONObject();
                try {
                    json.put("id", adData.adId);
                } catch (Exception e) {
                }
                if (RemotePackageConfig.getType(AMapAppGlobal.getApplication()) == 1) {
                    EventTracker.track("dri-eventopenapppage", "eventopenapppage_close", json);
                } else {
                    EventTracker.track("openapppage", "close_eventopenapppage", json);
                }
                dispatchPageIndex(2);
            }
        });

        viewPager = (ViewPager) this.container.findViewById(R.id.viewpager);
        viewPager.setDrawingCacheEnabled(false);
        viewPager.setPersistentDrawingCache(0);
        AdViewPagerAdatper adapter = new AdViewPagerAdatper(adData, clickListener, activity);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                if (dots == null)
                    return;
                boolean currentPage = i == currentIndex;
                if (currentPage && dots.length - 1 == currentIndex)
                    return;
                if (!currentPage && currentIndex == 0)
                    return;
            }

            @Override
            public void onPageSelected(int i) {
                // Colors the page as soon as it is selected. The dots and currentIndex wait until
                // scrolling settles.
                applyColor(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // Dots are synced only once the pager is idle, using the item it came to rest on.
                if (i == ViewPager.SCROLL_STATE_IDLE) {
                    updateDots(viewPager.getCurrentItem(), false);
                }
            }
        });
        // On immersive devices the label and time view sit below the status bar, at 40 px plus the
        // bar height from the top. They get a 40 px left or right margin respectively.
        if(ImmersiveStatusBarUtil.isDeviceSupportImmersive()){
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(40,40 + ImmersiveStatusBarUtil.getStatusBarHeight(container.getContext()),0,0);
            adLabel.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams paramss = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            paramss.setMargins(0,40 + ImmersiveStatusBarUtil.getStatusBarHeight(container.getContext()),40,0);
            paramss.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            timeView.setLayoutParams(paramss);
        }
        pageCount = adData.items.size();
        // With fewer than two items no dots are built and dots stays null, which updateDots and
        // onPageScrolled check for. The first page's color is then not applied here.
        if (pageCount < 2) {
            return;
        }
        dots = new View[pageCount];
        final Resources resources = this.activity.getResources();
        int size = resources.getDimensionPixelOffset(R.dimen.guide_dot_width_6dp);
        // A single LayoutParams instance is shared by all dots, giving each the same square size
        // and right margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
        layoutParams.rightMargin = resources.getDimensionPixelOffset(R.dimen.guide_dot_margin_right);
        pointsLayout.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            dots[i] = new View(this.activity);
            dots[i].setLayoutParams(layoutParams);
            dots[i].setBackgroundResource(R.drawable.guide_pos_points);
            dots[i].setTag(Integer.valueOf(i));
            pointsLayout.addView(dots[i], i);
        }
        // Starts at page 0, matching the pager's initial item, with its dot highlighted and its
        // color applied.
        currentIndex = 0;
        dots[currentIndex].setBackgroundResource(R.drawable.guide_pos_points_hl);
        applyColor(currentIndex);

    }

    /**
     * Only items with a non-empty bgColor change anything. Color.parseColor throws
     * IllegalArgumentException for text it can't parse.
     */
    public final void applyColor(int index) {
        AdItem item = adData.items.get(index);
        if (!TextUtils.isEmpty(item.bgColor)) {
            int bg = Color.parseColor(item.bgColor);
            rootLayout.setBackground(new ColorDrawable(bg));
            // On immersive devices the time text turns white and the status bar is set to a fully
            // transparent color over the new background.
            if(ImmersiveStatusBarUtil.isDeviceSupportImmersive()){
                timeView.setTextColor(Color.parseColor("#ffffff"));
                ImmersiveStatusBarUtil.setStatusBarDarkMode(activity,Color.parseColor("#00000000"));
            }

        }

    }
}
