/*
 * Drives the splash-ad flow. showSplash loads and validates the cached ad, then chooses a
 * single-ad manager or a pager by ad type and item count. It also bumps the ad's show count, sends
 * a tracking event, and refreshes the item cache. The ad views and fallback all report to the
 * shared listener, which forwards only the first result to dataSource. pauseSplash and
 * resumeSplash act only on the type-2 manager kept in splashAd.
 */
package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.common.Callback;
import com.autonavi.common.utils.RemotePackageConfig;
import com.talvovo.ad.AdSingleSplashManager;
import com.tencent.matrix.trace.core.AppMethodBeat;

import aldelor.com.mitezo.business.wing.WingApplication;

import org.json.JSONObject;

/**
 * 开屏控制器
 */
public class SplashController {
    private static transient IpChange $ipChange;
    /**
     * activity ctx
     */
    public Activity activity;
    /**
     * 开屏流程结束回调
     */
    public PageDataSource dataSource;
    /**
     * view container
     */
    public FrameLayout container;
    /**
     * 开屏流程是否已结束
     */
    public boolean splashShown = false;
    /**
     * 开屏广告展示回调
     */
    public Callback callback;
    /**
     * 广告流程回调接口
     */
    public StepListener listener = new StepListener() {
        private static transient IpChange $ipChange;

        @Override
        public void onResult(int steps) {
            AppMethodBeat.i(76983);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "2076034914")) {
                change.ipc$dispatch("2076034914", new Object[]{this, steps});
                AppMethodBeat.o(76983);
                return;
            }
            // splashShown is set before onDataReady runs, so duplicate reports, including one made
            // from inside that callback, are dropped.
            if (!splashShown) {
                //只回调一次
                splashShown = true;
                dataSource.onDataReady(steps);
            }
            AppMethodBeat.o(76983);
        }
    };
    public AdSingleSplashManager splashAd;

    public SplashController(Activity activity, FragmentManager fragmentManager
            , FrameLayout container, PageDataSource dataSource, Callback callback) {
        AppMethodBeat.i(87339);
        this.activity = activity;
        this.dataSource = dataSource;
        this.container = container;
        this.callback = callback;
        AppMethodBeat.o(87339);
    }

    public interface StepListener {
        void onResult(int steps);
    }

    /**
     * 展示闪屏逻辑
     */
    public void showSplash() {
        AppMethodBeat.i(87340);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2048351176")) {
            change.ipc$dispatch("-2048351176", new Object[]{this});
            AppMethodBeat.o(87340);
            return;
        }
        try {
            // If parsing or validation throws, control goes to the catch, which falls back with
            // step 0.
            final AdData mAdData = AdCacheManager.parseAdInfo(AdCacheManager.getAdData());
            if (AdCacheManager.isAdValid(mAdData)) {
                AdCacheManager.setGuideViewShown(true);
                WingApplication.isInColdAutoPageScreen = true;
                AdCacheManager.enabled = true;
                switch (mAdData.adType) {
                    case 1:
                        // A type 1 ad with exactly one item gets a single-ad manager that is not
                        // kept, so pause and resume do not reach it. Any other item count goes to
                        // the pager.
                        if (mAdData.items.size() == 1) {
                            new AdSingleSplashManager(activity, container, mAdData, listener).show();
                        } else {
                            new AdSplashPager(activity, container, mAdData, listener).initView();
                        }
                        break;
                    case 2:
                        splashAd = new AdSingleSplashManager(activity, container, mAdData, listener);
                        splashAd.show();
                        // Only type 2 keeps its manager in splashAd and reports TRUE through
                        // callback.
                        callback.callback(Boolean.TRUE);
                        break;
                    default:
                        // A valid ad of an unknown type ends the flow at once with step 0, and no
                        // count or event is recorded.
                        fallback(0);
                        break;
                }
                if (mAdData.adType == 1 || mAdData.adType == 2) {
                    // The per-ad counter goes up by one on each type 1 or 2 show; for example, a
                    // stored count of 2 becomes 3.
                    int showTimes = AdCacheManager.getShowTimes(mAdData.adId);
                    AdCacheManager.saveShowTimes(mAdData.adId, showTimes + 1);
                    JSONObject cc = new JSONObject();
                    try {
                        cc.put("id", mAdData.adId);
                    } catch (Exception e) {
                    }
                    if (RemotePackageConfig.getType(AMapAppGlobal.getApplication()) == 1) {
                        EventTracker.track("dri-eventopenapppage", "eventopenapppage_show", cc);
                    } else {
                        EventTracker.track("openapppage", "show_eventopenapppage", cc);
                    }
                }
            } else {
                fallback(0);
            }

            // Runs whether or not the ad was valid, as long as the parsed data has items.
            if (mAdData != null && mAdData.items != null && mAdData.items.size() > 0) {
                CacheUtils.cleanStaleCache(AMapAppGlobal.getApplication(), mAdData.items);
                CacheUtils.syncCacheItems(mAdData.items);
            }
        } catch (Exception e) {
            // Any exception, even one thrown after an ad view was shown, calls fallback(0); the
            // one-shot flag drops it if a result was already delivered.
            fallback(0);
        } finally {
            AppMethodBeat.o(87340);
        }
    }

    /**
     * 结束当前开屏流程
     * @param steps 广告状态
     */
    public final void fallback(int steps) {
        AppMethodBeat.i(87341);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "544656843")) {
            change.ipc$dispatch("544656843", new Object[]{this, steps});
            AppMethodBeat.o(87341);
            return;
        }
        // Going through the listener instead of calling dataSource directly keeps the one-shot
        // guard in force.
        listener.onResult(steps);
        AppMethodBeat.o(87341);
    }

    /**
     * 开屏暂停
     */
    public void pauseSplash() {
        AppMethodBeat.i(87343);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2111499064")) {
            change.ipc$dispatch("2111499064", new Object[]{this});
            AppMethodBeat.o(87343);
            return;
        }
        if (splashAd != null) {
            splashAd.pause();
        }
        AppMethodBeat.o(87343);
    }

    /**
     * 开屏继续
     */
    public void resumeSplash() {
        AppMethodBeat.i(87342);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1552913195")) {
            change.ipc$dispatch("-1552913195", new Object[]{this});
            AppMethodBeat.o(87342);
            return;
        }
        if (splashAd != null) {
            splashAd.resume();
        }
        AppMethodBeat.o(87342);
    }
}
