/*
 * Forwards host page and activity callbacks to the PageInterface set through setState, and answers
 * the ClickableView queries with fixed flags. onPageRefresh registers this callback in both
 * ComponentRegistry maps, keyed by the page, and onDestroy removes both entries before destroying
 * the page. When the activity is destroyed, WebView timers are paused unless the current URL is on
 * an allow list. onActivityResume resumes the timers and restores landscape fullscreen while a
 * custom view is showing. Show and hide events go through reportPageEvent with viewId 2 for page
 * callbacks and 1 for activity callbacks.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.annotation.CallSuper;

import com.talvovo.common.CloudConfig;
import com.talvovo.pages.fragmentcontainer.page.AbstractBasePage;

import org.json.JSONArray;

/**
 * Bridges host lifecycle callbacks to the attached page. setState must be given a non-null page
 * before onBackPressed or onDestroy, which check it; onResume, onActivityResume and onActivityDestroy
 * dereference the page without a check.
 */
public class WebPageCallback implements ClickableView, ActivityLifecycleListener, Lifecycle2 {
    /**
     * setState keeps this equal to page != null, and checkAttached reads this flag rather than the
     * page field.
     */
    public boolean attached = false;
    public PageInterface page;

    /**
     * This answer and the ones below are constants; none of them follow the page's state.
     */
    @Override
    public boolean isClickable() {
        return false;
    }

    @Override
    public boolean isCheckable() {
        return false;
    }

    @Override
    public boolean isPressed() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isFocusable() {
        return true;
    }

    @Override
    public boolean isDirty() {
        return true;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public boolean canGoBack() {
        return true;
    }

    @Override
    public void reset() {
        reportPageEvent("pageshow", "2");
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void release() {
        reportPageEvent("pagehide", "2");
    }

    @Override
    public ViewClickListener getClickListener() {
        return null;
    }

    /**
     * Passing null detaches, so later onBackPressed or onDestroy calls throw from checkAttached.
     */
    @Override
    public final void setState(PageInterface page) {
        this.page = page;
        this.attached = page != null;
    }

    public final void checkAttached() {
        if (!this.attached) {
            // IllegalAccessError is an Error, so callers' catch (Exception) blocks do not stop it.
            throw new IllegalAccessError("必须先调用 attactToPage,才可以调用其他接口");
        }
    }

    @Override
    @CallSuper
    public com.talvovo.common.Page.ON_BACK_TYPE onBackPressed() {
        checkAttached();
        return this.page.onBack();
    }

    @Override
    @CallSuper
    public void onDestroy() {
        checkAttached();
        // onPageRefresh only registers AbstractBasePage pages, so only those have entries to
        // remove, and removal comes before the page is destroyed.
        if (this.page instanceof AbstractBasePage) {
            AbstractBasePage abasePage = (AbstractBasePage) this.page;
            ComponentRegistry.removeFromSecondaryMap(abasePage);
            ComponentRegistry.removeFromPrimaryMap(abasePage);
        }
        this.page.destroy();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
        this.page.resume();
    }

    @Override
    @CallSuper
    public void onStart() {
        reportPageEvent("pageshow", "2");
    }

    @Override
    @CallSuper
    public void onStop() {
        reportPageEvent("pagehide", "2");
    }

    @Override
    public void onPageRefresh() {
        if (this.page instanceof AbstractBasePage) {
            AbstractBasePage abasePage = (AbstractBasePage) this.page;
            ComponentRegistry.putSecondary(abasePage, this);
            ComponentRegistry.putPrimary(abasePage, this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onWindowFocusChanged(boolean value) {
    }

    @Override
    public void onPageShow(ValueStore pageResult) {
    }

    @Override
    public void onPageResult(int requestCode, com.talvovo.common.Page.ResultType resultType, ValueStore pageResult) {
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
    }

    @Override
    public void onActivityDestroy() {
        if (isCurrentPage()) {
            reportPageEvent("pagehide", "1");
        }
        boolean hasWhiteList = false;
        try {
            // A null URL never causes a pause: with a non-empty list, url.contains throws inside
            // the inner try and leaves hasWhiteList false, and the check below then skips because
            // url is null.
            String url = this.page.getWebView().getCurrentWebView().getUrl();
            String allowUrlStr = CloudConfig.getAliPayUrlList();
            if (!TextUtils.isEmpty(allowUrlStr)) {
                try {
                    // The cloud value is a JSON array of strings matched as substrings; for
                    // example, the entry "abc" matches a URL ending "/abc/x". Malformed JSON is
                    // swallowed and counts as not listed.
                    JSONArray array = new JSONArray(allowUrlStr);
                    for (int i = 0; i < array.length(); i++) {
                        if (url.contains(array.getString(i))) {
                            hasWhiteList = true;
                            break;
                        }
                    }
                } catch (Exception e) {
                }
            }
            LogWriter.getInstance().log("onActivityStop url: " + url + "\t hasWhiteList: " + hasWhiteList, null);
            // Timers keep running on the recruit page and on whitelisted pages
            if (url != null && !url.contains("h5-driver-business/xDriver-recruit") && !hasWhiteList) {
                this.page.getWebView().getCurrentWebView().pauseTimers();
            }
        } catch (Exception e2) {
            // A failure anywhere in reading the URL or the config falls back to pausing the
            // timers.
            this.page.getWebView().getCurrentWebView().pauseTimers();
        }
    }

    @Override
    public void onActivityStop() {
        if (isCurrentPage()) {
            reportPageEvent("pageshow", "1");
        }
    }

    public final void reportPageEvent(String eventId, String viewId) {
    }

    public final boolean isCurrentPage() {
        // An identity comparison with the registry's default key tells whether this page is the
        // current one; a detached callback is never current.
        return this.page != null && this.page == ComponentRegistry.getDefaultKey();
    }

    @Override
    public void onActivityPause() {
    }

    @Override
    public void onActivityResume() {
        // Both checks are needed: only an Activity context can take the orientation and window
        // flag, and only while the page reports a custom view.
        if (this.page.isCustomViewShowing() && (this.page.getContext() instanceof Activity)) {
            Activity activity = (Activity) this.page.getContext();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Always resumes, undoing any pauseTimers from onActivityDestroy. WebView timers are
        // process-wide, so this affects every WebView.
        this.page.getWebView().getCurrentWebView().resumeTimers();
    }
}
