/*
 * Keeps a stack of pop-up page views inside one container, in insertion order, and treats the last
 * entry as the visible page. openPage destroys any view with the same id, then creates, loads and
 * adds a new view and records its hardware-back flag. closePage destroys one view and shows
 * whichever entry is now last, while switchPage destroys every view except one. The views and
 * hardwareBackFlags maps share their keys, and each of these calls updates currentView,
 * currentPageId and hardwareBackEnabled to follow the visible page. getInstance returns null until
 * init has run.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.autonavi.amap.app.AMapAppGlobal;
import com.talvovo.ajx3.map.views.AmapAjxView;
import com.talvovo.autotrack.AutoTrackManager;
import com.talvovo.widget.immersionbar.ImmersionBar;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class PopWindowManager {
    /**
     * Set by init and replaced by each later init call.
     */
    public static PopWindowManager instance;

    public FrameLayout container;
    /**
     * Insertion order matters here because closePage makes the last remaining entry the current
     * page.
     */
    public LinkedHashMap<String, AmapAjxView> views;
    /**
     * Keys match those of views; each value is hardwareBackEnabled as it stood when openPage ran
     * for that id.
     */
    public LinkedHashMap<String, Boolean> hardwareBackFlags;//描述这个视图的物理返回键功能是否可用
    public AmapAjxView currentView;
    /**
     * Set only by openPage, so closePage logs and tracks the path of the most recently opened
     * page, not necessarily the page being closed.
     */
    public String bundlePath;
    // 1: 状态栏深色字体, 2: 其他
    public int statusBarMode = 0;
    /**
     * Back-key flag of the visible page; openPage may set it from page data, and switchPage and
     * closePage restore it from hardwareBackFlags.
     */
    public boolean hardwareBackEnabled = false;
    public String currentPageId;

    public PopWindowManager(FrameLayout container) {
        this.container = container;
        views = new LinkedHashMap<>();
        hardwareBackFlags = new LinkedHashMap<>();
    }

    /**
     * Set only by openPage for the id "DispatchOrderReminder", when the page config has the status
     * bar style "lightContent".
     */
    public boolean lightContent = false;

    public static PopWindowManager getInstance() {
        return instance;
    }

    public static void init(FrameLayout container) {
        instance = new PopWindowManager(container);
    }

    /**
     * A null or empty pageId destroys every view. Otherwise every view whose key differs is
     * destroyed, and the matching view, if any, becomes current. Example: with views a, b and c,
     * switchPage("b") leaves only b.
     */
    public void switchPage(String pageId) {
        if (TextUtils.isEmpty(pageId)) {
            Iterator<Map.Entry<String, AmapAjxView>> iterator = this.views.entrySet().iterator();
            while (iterator.hasNext()) {
                AmapAjxView ajxView = iterator.next().getValue();
                ajxView.onDestroy();
                container.removeView(ajxView);
                // Removing through the iterator lets the map shrink during the loop without a
                // ConcurrentModificationException.
                iterator.remove();
            }
            hardwareBackFlags.clear();
            currentView = null;
        } else {
            Iterator<Map.Entry<String, AmapAjxView>> iterator = this.views.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, AmapAjxView> entry = iterator.next();
                if (!entry.getKey().equals(pageId)) {
                    AmapAjxView ajxView = entry.getValue();
                    ajxView.onDestroy();
                    container.removeView(ajxView);
                    iterator.remove();
                } else {

                    AmapAjxView ajxView = entry.getValue();
                    // Calls pageShow only when the page is not already current, so a visible page
                    // is not shown a second time.
                    if (ajxView != this.currentView) {
                        ajxView.pageShow(false, null);
                        this.currentView = ajxView;
                        this.currentPageId = pageId;
                    }
                }
            }
            // The map is empty only when pageId matched no view; in that case currentPageId keeps
            // its old value.
            if (views.isEmpty()) {
                currentView = null;
            }
            //给物理返回键的标志更换为唯一那个数据
            Iterator<Map.Entry<String, Boolean>> iterator1 = hardwareBackFlags.entrySet().iterator();
            // If pageId has no flag, every flag is removed and hardwareBackEnabled keeps its
            // previous value.
            while (iterator1.hasNext()) {
                Map.Entry<String, Boolean> entry = iterator1.next();
                if (!entry.getKey().equals(pageId)) {
                    iterator1.remove();
                } else
                    hardwareBackEnabled = entry.getValue();
            }
        }

    }

    /**
     * An unknown pageId still logs the close and still makes the tail entry current.
     */
    public void closePage(String pageId) {
        // When pageId has no view, the tracker is given the current view instead.
        AutoTrackManager.getInstance().onPageClose(bundlePath, views.containsKey(pageId) ? views.get(pageId) : currentView);
        Map<String, String> map = new ArrayMap<>();
        map.put("action", "closePopWindow");
        map.put("pageID", pageId);
        map.put("path", bundlePath);
        // Sends "true" or "false" depending on whether pageId had a view.
        map.put("data", views.containsKey(pageId) + "");
        EventLogger.logMap("native", "popWindow", map);
        if (views.containsKey(pageId)) {
            AmapAjxView view = views.get(pageId);
            view.onDestroy();
            container.removeView(view);
            views.remove(pageId);
        }
        if (hardwareBackFlags.containsKey(pageId)) {
            hardwareBackFlags.remove(pageId);
        }
        // If the tail field cannot be read, the tail is found by walking the map.
        if (!views.isEmpty()) {

            // Any exception here is swallowed, and the previous current view stays in place.
            try {
                Map.Entry<String, AmapAjxView> entry;
                entry = getTailEntry(views);
                AmapAjxView ajxView = entry.getValue();
                // currentPageId moves to the tail key even when that view was already current.
                currentPageId = entry.getKey();
                if (ajxView != this.currentView) {
                    ajxView.pageShow(false, null);
                    this.currentView = ajxView;
                }
            } catch (Exception ignored) {
            }
        } else {
            this.currentView = null;
        }
        //恢复为当前视图的物理返回键标志
        if (!hardwareBackFlags.isEmpty()){
            // Example: closing "b" from views a and b, with flag a=true, leaves currentPageId "a"
            // and hardwareBackEnabled true. If the current id has no flag, the value becomes
            // false.
            if (hardwareBackFlags.containsKey(currentPageId)){
                hardwareBackEnabled = hardwareBackFlags.get(currentPageId);
            }else {
                hardwareBackEnabled = false;
            }
        }else {
            hardwareBackEnabled=false;
        }
    }

    /**
     * Reads the full display size from the window manager with getRealMetrics. Returns null if any
     * step throws, and openPage then falls back to resource metrics.
     */
    public final DisplayMetrics getScreenMetrics(Context context){
        try{
            WindowManager winManager =
                    (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            winManager.getDefaultDisplay().getRealMetrics(displayMetrics);
            return displayMetrics;
        }catch (Exception e){
            return null;
        }

    }

    // 通过反射读取 LinkedHashMap 的最后一个条目
    public final <K, V> Map.Entry<K, V> getTailEntry(LinkedHashMap<K, V> map) throws NoSuchFieldException, IllegalAccessException {
        // If the field lookup or read throws, the method walks entrySet and returns the last entry
        // it visits. That entry is null for an empty map, but closePage calls this method only on
        // a non-empty map.
        try {
            Field field = map.getClass().getDeclaredField("tail");
            field.setAccessible(true);
            return (Map.Entry<K, V>) field.get(map);
        } catch (Exception e) {
            Map.Entry<K, V> last = null;
            for (Map.Entry<K, V> item : map.entrySet()) {
                last = item;
            }
            return last;
        }
    }

    /**
     * hidePage and showPage pass true to pageHide and pageShow, while opening, switching and
     * closing pass false. Both methods do nothing when no page is current.
     */
    public void hidePage() {
        if (this.currentView != null) this.currentView.pageHide(true);
    }

    public void showPage() {
        if (this.currentView != null) this.currentView.pageShow(true, null);
    }

    /**
     * Replaces any view under the same id, so each id maps to at most one view. The new view is
     * added on top and becomes current.
     */
    public void openPage(String pageId, String path, Object data) {
        this.bundlePath = path;
        // when opening a page with an existing id, remove the old view
        if (views.containsKey(pageId)) {
            views.get(pageId).onDestroy();
            container.removeView(views.get(pageId));
            views.remove(pageId);
        }

        try {
            // For this id only, with non-null data, statusBarMode becomes 1 when statusBarDarkFont
            // is true and 2 when it is false. The mode is unchanged if the key is absent, and any
            // failure, such as data that is not JSON, is ignored.
            if ("DispatchOrderReminder".equals(pageId) && data != null && data != "") {
                PageConfig config = PageConfigReader.readPageConfig(container.getContext(), path);
                if (config != null) {
                    EventLogger.getInstance().logRaw("openPopWindow " + config.toString(), null);
                    lightContent = "lightContent".equals(config.statusBarStyle);
                }
                JSONObject obj = new JSONObject(data.toString());
                if (obj.has("statusBarDarkFont")) {
                    statusBarMode = obj.getBoolean("statusBarDarkFont") ? 1 : 2;
                }
            }
        } catch (Exception ignored) {
        }
        this.currentPageId = pageId;
        try {
            // If data is not a JSON string, or if isHardwareBack is absent, hardwareBackEnabled
            // keeps the previous page's value, which is then stored as this page's flag.
            JSONObject object= new JSONObject((String) data);
            if (object.has("isHardwareBack")){
                hardwareBackEnabled = object.optBoolean("isHardwareBack",false);
            }
        }catch (Exception e){
        }
        hardwareBackFlags.put(pageId, hardwareBackEnabled);

        AmapAjxView mPageView = new AmapAjxView(container.getContext());
        // The page-create time is recorded before load, and the page-start time after pageShow.
        PageTiming.getInstance().setPageCreate(path, System.currentTimeMillis());
        views.put(pageId, mPageView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        container.addView(mPageView, params);
        Resources resources = container.getContext().getResources();

        DisplayMetrics metrics = getScreenMetrics(container.getContext());

        int statusBarSize = 0;
        // Only on this fallback path is the top activity's status-bar height added to the height
        // passed to load. With real metrics, nothing is added.
        if (metrics == null || (metrics.widthPixels <= 0 || metrics.heightPixels <= 0)) {
            metrics = resources.getDisplayMetrics();
            if (AMapAppGlobal.getTopActivity() != null) {
                statusBarSize = ImmersionBar.getStatusBarHeight(AMapAppGlobal.getTopActivity());
            }
        }


        mPageView.load(path, data, null, "AjxPushDialogManager", metrics.widthPixels, (metrics.heightPixels + statusBarSize), null);

        mPageView.pageShow(false, null);
        PageTiming.getInstance().setPageStart(path, System.currentTimeMillis());
        currentView = mPageView;
        AutoTrackManager.getInstance().onPageOpen(this.bundlePath,currentView,data);
    }
}
