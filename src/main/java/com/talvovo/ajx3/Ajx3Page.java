/*
 * Hosts a script-driven AJX page inside a native page. On create it reads the arguments, then
 * builds a content view around an AmapAjxView according to the page configuration: a splash layout
 * when an XML url exists, a native title bar with an optional loading view, or the bare view,
 * wrapped in a map-page layout when translucent. Script loading waits until the page first becomes
 * visible. Loading goes straight to the view, or through a WebLoader page when the local bundle is
 * missing, outdated or awaiting an upgrade. Results return through onJsBack and onPageResult, and
 * initOrder and releaseResources create and tear down the driver or passenger route managers
 * registered with the order state listener manager.
 */
package com.talvovo.ajx3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.common.Callback;
import com.autonavi.common.utils.RemotePackageConfig;
import com.autonavi.jni.ajx3.platform.ackor.AjxFileInfo;
import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.context.IJsPage;
import com.autonavi.minimap.ajx3.util.ImmersiveStatusBarUtil;
import com.autonavi.minimap.ajx3.widget.AjxSplashView;
import com.autonavi.minimap.ajx3.widget.AjxView;
import com.autonavi.minimap.common.R;
import com.talvovo.ajx3.loading.DefaultListLoading;
import com.talvovo.ajx3.map.views.AmapAjxView;
import com.talvovo.ajx3.modules.ModuleAmapApp;
import com.talvovo.ajx3.modules.ModuleJsBridge;
import com.talvovo.common.CloudConfig;
import com.talvovo.common.Page;
import com.talvovo.pages.fragmentcontainer.page.AbstractBasePage;
import com.talvovo.widget.ui.TitleBar;

import aldelor.com.mitezo.business.sctx.ModuleSCTX;
import aldelor.com.mitezo.business.sctx.PassengerRouteManager;
import aldelor.com.mitezo.jsaction.JavaScriptMethods;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UrlPage;
import unnamed.ServiceLocator;
import unnamed.SchemeConfig;
import unnamed.Ajx3PageController;
import unnamed.AbstractOrderNavi;
import unnamed.PageConfigReader;
import unnamed.ValueStore;
import unnamed.DefaultNaviPage;
import unnamed.BroadcastBridge;
import unnamed.PageLayerUtil;
import unnamed.AjxPageHost;
import unnamed.ManagerSingleton;
import unnamed.ActivityTracker;
import unnamed.NaviAjxListenerManager;
import unnamed.MapPageHost;
import unnamed.PageConfig;
import unnamed.AjxUpgradeManager;
import unnamed.PageTracer;
import unnamed.NaviSession;
import unnamed.PageLifecycleListener;
import unnamed.EventLogger;
import unnamed.OrderStateListenerManager;
import unnamed.PagePaths;
import unnamed.ComponentRegistry;
import unnamed.NaviViewHolder;
import unnamed.NaviPageHost;
import unnamed.SystemUtils2;
import unnamed.NetworkUtils;
import unnamed.AdCacheManager;
import unnamed.PoiSearchService;
import unnamed.Page2;

public class Ajx3Page extends AbstractBasePage
    implements AmapAjxView.AjxLifeCircleListener, UrlPage, IJsPage {
  /**
   * Created in createContentView and set to null in releaseResources; most methods use it without
   * a null check, so they must run between those two calls.
   */
  public AmapAjxView ajxView;
  /**
   * Made visible from the child-view-show callback, and only when it is non-null and
   * shouldShowCover returns true.
   */
  public ImageView coverImage;
  /**
   * Built only in the title-bar layout, either from loadingType or from the config's showLoading
   * flag, and removed by the loading callback once the page has loaded.
   */
  public View loadingView;
  /**
   * Taken from the "resultExecutor" argument and called from onPageResult, with the JS bridge
   * method object, while the AJX context still exists.
   */
  public ResultExecutor resultExecutor;
  /**
   * Created right after ajxView. It is shown in resume, hidden in onPagePaused and unregistered in
   * releaseResources; its firstShow flag decides whether resume sends onAjxShow.
   */
  public AjxPageHost lifecycleHelper;
  /**
   * Set from the config's transparent flag. It makes the content view get wrapped by
   * wrapWithMapPage, and makes resume show the page layer.
   */
  public boolean translucent;
  /**
   * May hold a String, a JSONObject or another value from the arguments; loadPageContent may
   * replace it with the unwrapped data from a WebLoader envelope.
   */
  public Object jsData = null;
  public String pageId;
  public String env = null;
  public PageConfig pageConfig;
  public int loadingType = 0;
  public String url = null;
  /**
   * Makes loadPageContent run only on the first onPageVisible.
   */
  public boolean loaded = false;
  /**
   * Filled from the "__bv__=" suffix of the url argument; while it is empty, isBundleUnavailable
   * skips the version comparison.
   */
  public String bundleVersion = "";
  public DefaultNaviPage driverRouteManager;
  public PassengerRouteManager passengerRouteManager;
  /**
   * Starts as LIGHT. It may be changed by the config's statusBarStyle and later by the view's
   * state callbacks, and applyStatusBarStyle reads it.
   */
  public AjxView.StatusBarStateChangeListener.StatusBarState statusBarState =
      AjxView.StatusBarStateChangeListener.StatusBarState.LIGHT;
  /**
   * XML, CSS and data values from the arguments take precedence; createContentView fills them from
   * the page config only when the arguments leave xmlUrl empty.
   */
  public boolean hasXmlUrl = false;
  public String xmlUrl = "";
  public String cssUrl = "";
  public String data = "";
  /**
   * Used only by releaseResources to delay releasing the driver route manager.
   */
  public PageHandler handler = new PageHandler(this);
  /**
   * The first status-bar state reported by the view is always applied; after that, only changes
   * are applied.
   */
  public boolean statusBarInitialized = false;
  /**
   * A random UUID with its dashes removed (32 hex characters), sent with every
   * onAndroidBackPressed broadcast so listeners can tell which page sent it.
   */
  public final String webUuid = UUID.randomUUID().toString().replaceAll("-", "");
  /**
   * When true, onBackPressed broadcasts the back event and returns TYPE_NORMAL instead of calling
   * the base class.
   */
  public boolean backPressHandled = false;

  @Override
  public PageLifecycleListener createLifecycleListener() {
    return createController();
  }

  /**
   * The view gets the full screen width and the screen height minus the status bar. For example, a
   * 1080×2340 display with a 66 px status bar loads at 1080×2274.
   */
  public void loadPageContent() {
    DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
    int width = dm.widthPixels;
    int height = dm.heightPixels;
    int statusBarHeight = getStatusBarHeight(getContext());
    String url = getUrl();
    // A null or empty url finishes the page in the else branch.
    if (url != null && !TextUtils.isEmpty(url)) {
      boolean pageLoaded = false;
      // A string is accepted only if it parses as JSON; a parse failure is swallowed and leaves
      // pageLoaded false, so the normal bundle check below runs.
      if (this.jsData instanceof String) {
        try {
          JSONObject jsJsonObject = new JSONObject((String) this.jsData);
          // The finish marker means the data is already a WebLoader envelope. The real page data
          // is unwrapped and loaded directly, which avoids routing through the WebLoader a second
          // time.
          if (jsJsonObject.has("__webloader_bizcheck_finish__")) {
            if (jsJsonObject.has("__webloader_bizrealpagedata__")) {
              this.jsData = jsJsonObject.get("__webloader_bizrealpagedata__");
            } else {
              // The envelope carries no real data key when loadViaWebLoader was given null data,
              // because org.json drops a key that is put with a null value.
              this.jsData = "";
            }
            // This path passes the runtime class name as the module name, so subclasses appear
            // under their own name; the other paths always pass Ajx3Page.
            ajxView.loadDirectly(
                url,
                this.jsData,
                this.pageId,
                this.getClass().getSimpleName(),
                width,
                height - statusBarHeight,
                env,
                -1,
                null,
                xmlUrl,
                cssUrl,
                data);
            pageLoaded = true;
          }
        } catch (Exception e) {
        }
      } else if (this.jsData instanceof JSONObject) {
        // Same unwrap as the string case, but the marker check sits outside the try block, so an
        // envelope is loaded directly even if reading the real data fails.
        JSONObject jsJsonObject = (JSONObject) this.jsData;
        if (jsJsonObject.has("__webloader_bizcheck_finish__")) {
          try {
            if (jsJsonObject.has("__webloader_bizrealpagedata__")) {
              this.jsData = jsJsonObject.get("__webloader_bizrealpagedata__");
            } else {
              this.jsData = "";
            }
          } catch (Exception e) {
          }
          ajxView.loadDirectly(
              url,
              this.jsData,
              this.pageId,
              Ajx3Page.class.getSimpleName(),
              width,
              height - statusBarHeight,
              env,
              -1,
              null,
              xmlUrl,
              cssUrl,
              data);
          pageLoaded = true;
        }
      }
      // Data without the envelope marker reaches here, and the bundle check chooses between the
      // WebLoader and a direct load.
      if (!pageLoaded) {
        if (isBundleUnavailable(url)) {
          loadViaWebLoader(
              url,
              this.jsData,
              this.pageId,
              Ajx3Page.class.getSimpleName(),
              width,
              height - statusBarHeight,
              env);
        } else {
          ajxView.loadDirectly(
              url,
              this.jsData,
              this.pageId,
              Ajx3Page.class.getSimpleName(),
              width,
              height - statusBarHeight,
              env,
              -1,
              null,
              xmlUrl,
              cssUrl,
              data);
        }
      }
    } else {
      finish();
    }
  }

  /**
   * Wraps the request into {__webloader_bizpath__: bizUrl, __webloader_bizpagedata__:
   * {__webloader_bizcheck_finish__: true, __webloader_bizrealpagedata__: pageData}} and loads the
   * fixed WebLoader page with that JSON as a string. loadPageContent recognises exactly these
   * marker keys when the envelope comes back.
   */
  public void loadViaWebLoader(
      @NonNull String bizUrl,
      @Nullable Object pageData,
      String pageId,
      String moduleName,
      int width,
      int height,
      String env) {
    JSONObject originBizPageDataJson = new JSONObject();
    try {
      originBizPageDataJson.put("__webloader_bizcheck_finish__", true);
      originBizPageDataJson.put("__webloader_bizrealpagedata__", pageData);
    } catch (JSONException e) {
    }
    JSONObject internalBizPageDataJson = new JSONObject();
    try {
      internalBizPageDataJson.put("__webloader_bizpath__", bizUrl);
      internalBizPageDataJson.put("__webloader_bizpagedata__", originBizPageDataJson);
    } catch (JSONException e) {
    }
    ajxView.loadDirectly(
        "path://ajx_bundle_dynamic_ui/src/WebLoader/pages/WebLoader.page.js",
        internalBizPageDataJson.toString(),
        pageId,
        moduleName,
        width,
        height,
        env,
        -1,
        null,
        xmlUrl,
        cssUrl,
        data);
  }

  // True when the page has to be loaded through the WebLoader page instead of directly.
  public boolean isBundleUnavailable(String url) {
    // In file-init mode the bundle is always treated as available.
    if (AjxFileInfo.initMode == AjxFileInfo.FILE_INIT_MODE) return false;
    boolean usable = ajxView.checkUrlExist(url);
    // A requested version is compared with the loaded diff version, or with the base version when
    // no diff is loaded. A mismatch only counts when an active network is reported. For example, a
    // request for "12" with "11" installed goes through the WebLoader when online but loads
    // locally when offline.
    if (usable && !TextUtils.isEmpty(bundleVersion)) {
      String bundleName = AjxFileInfo.getBundleName(url);
      String targetVersion = AjxFileInfo.getLoadedDiffAjxFileVersion(bundleName);
      if (TextUtils.isEmpty(targetVersion)) {
        targetVersion = AjxFileInfo.getBaseAjxFileVersion(bundleName);
      }
      if (!bundleVersion.equals(targetVersion) && NetworkUtils.getActiveNetworkInfo(getContext()) != null)
        usable = false;
    }
    // Even when the local bundle is usable, a pending upgrade from AjxUpgradeManager still routes
    // the load through the WebLoader.
    if (usable) {
      String bundleName = AjxFileInfo.getBundleName(url);
      return AjxUpgradeManager.getInstance().needsUpdate(bundleName);
    }
    return true;
  }

  /**
   * Overridable hook; the base page always allows the cover image.
   */
  public boolean shouldShowCover() {
    return true;
  }

  /**
   * Stores the url, data and id. When asked to, it sets the view background from the config
   * colour, falling back to white when no colour is given or the parsed colour is -1000000. A
   * transparent config always ends with a transparent background, even when
   * changeAjxViewBackground is false.
   */
  public void applyPageParams(String url, PageConfig pageConfig, Object data, String id, boolean changeAjxViewBackground) {
    this.pageId = id;
    this.jsData = data;
    this.url = url;
    if (changeAjxViewBackground) {
      if (pageConfig != null && !TextUtils.isEmpty(pageConfig.backgroundColor)) {
        int color = PageConfigReader.parseColor(pageConfig.backgroundColor, getUrl());
        if (color != -1000000) ajxView.setBackgroundColor(color);
        else ajxView.setBackgroundColor(android.graphics.Color.WHITE);
      } else {
        ajxView.setBackgroundColor(android.graphics.Color.WHITE);
      }
    }
    if (pageConfig != null && pageConfig.transparent) {
      ajxView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
    }
  }

  @Override
  public Page.ON_BACK_TYPE onBackPressed() {
    if (isBackPressHandled()) {
      notifyBackPressed();
      return Page.ON_BACK_TYPE.TYPE_NORMAL;
    }
    return super.onBackPressed();
  }

  public void onAjxViewCreated(AmapAjxView ajxView) {
  }

  @Override
  @Nullable
  public String getUrl() {
    if (this.url != null) return this.url;
    return ajxView != null ? ajxView.getUrl() : null;
  }

  /**
   * Only translucent pages get the map-page wrapper; otherwise the view itself becomes the
   * content.
   */
  public View wrapIfTranslucent(AmapAjxView ajxView) {
    if (translucent) return wrapWithMapPage(ajxView);
    else return ajxView;
  }

  @Override
  public void onCreate(Context context) {
    // parseArguments must run before createContentView, because the content view reads url,
    // xmlUrl, cssUrl, data and loadingType from the fields it fills.
    super.onCreate(context);
    parseArguments();
    View contentView = createContentView();
    setContentView(contentView);
  }

  public void onPageCreated() {
  }

  @Override
  public void onJsBack(Object resultObject, String target) {
    ValueStore result = new ValueStore();
    result.putObject("returnData", resultObject);
    if (resultObject != null) {
      try {
        JSONObject jo = new JSONObject(resultObject.toString());
        result.putObject("data", jo);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    if (!TextUtils.isEmpty(target)) {
      boolean pageId = Uri.parse(target).getScheme() != null;
      PoiSearchService service = ServiceLocator.getService(PoiSearchService.class);
      if (!pageId) {
        List<String> paths = new ArrayList<String>();
        paths.add(SchemeConfig.ajxPagePrefix + Uri.encode(target));
        service.searchPage(paths, this, Page.ResultType.OK, result);
      } else {
        List<String> paths = new ArrayList<String>();
        paths.add(target);
        service.searchPage(paths, this, Page.ResultType.OK, result);
      }
    } else {
      // With no target, the page sets its result and finishes when more than one page is
      // registered; when it is the last page on a MapPageHost activity, it notifies the ajx.app
      // module, stops the controller and exits the app.
      setResult(Page.ResultType.OK, result);
      ArrayList<Page2> allItems = ComponentRegistry.getAllItems();
      if (allItems != null && allItems.size() > 1) {
        finish();
      } else {
        Activity activity = AMapAppGlobal.getTopActivity();
        EventLogger.getInstance().logRaw("onJsBack topActivity:" + activity, null);
        if (activity instanceof MapPageHost) {
          ModuleAmapApp moduleAmapApp = (ModuleAmapApp) ajxView.getJsModule("ajx.app");
          moduleAmapApp.onExipApp();
          if (pageDelegate != null) {
            ((Ajx3PageController) pageDelegate).onStop();
          }
          ((MapPageHost) activity).exitApp();
        }
      }
    }
  }

  public void onPageStarted() {
  }

  public void onPageStopped() {
  }

  public void onPageDestroyed() {
  }

  /**
   * Picks one of three layouts: an XML splash layout, a config-driven layout (with or without a
   * native title bar), or a plain view when no config is found. Every layout may be wrapped for
   * translucency.
   */
  public final View createContentView() {
    ajxView = new AmapAjxView(getContext());
    ajxView.setStatusBarStateChangeListener(
        new AjxView.StatusBarStateChangeListener() {
          @Override
          public void onStateChange(AjxView.StatusBarStateChangeListener.StatusBarState statusBarState) {
            // Style updates are skipped while AdCacheManager.enabled is set, but the state is
            // still recorded, so a later resume can apply it.
            if (!Ajx3Page.this.statusBarInitialized) {
              Ajx3Page.this.statusBarInitialized = true;
              Ajx3Page.this.statusBarState = statusBarState;
              if (!AdCacheManager.enabled) {
                Ajx3Page.this.applyStatusBarStyle();
              }
            } else if (Ajx3Page.this.statusBarState != statusBarState) {
              Ajx3Page.this.statusBarState = statusBarState;
              if (!AdCacheManager.enabled) {
                Ajx3Page.this.applyStatusBarStyle();
              }
            }
          }
        });
    ajxView.setAjxLifeCircleListener(this);
    ajxView.setOnChildViewSHowListener(
        new AmapAjxView.OnChildViewShowListener() {
          @Override
          public void onChildViewShow() {
            // The cover image is shown only when the top activity is a MapPageHost.
            Activity topActivity = AMapAppGlobal.getTopActivity();
            if (topActivity instanceof MapPageHost) {
              PageTracer.log(
                  "Ajx3Page.onDrawChildView onAjxShow---------------------------------------");
              ((MapPageHost) topActivity).onAjxShow();

              if (Ajx3Page.this.coverImage != null && shouldShowCover()) {
                Ajx3Page.this.coverImage.setVisibility(View.VISIBLE);
              }
            }
          }
        });
    // The helper needs the view, so it is created right after the view and before the subclass
    // hook onAjxViewCreated.
    lifecycleHelper = new AjxPageHost(this, ajxView);
    onAjxViewCreated(ajxView);
    RelativeLayout pageContent = null;
    // The config lookup uses getUrl, which depends on the url that parseArguments has already
    // stored.
    pageConfig = PageConfigReader.readConfig(getContext(), getUrl());
    if (!TextUtils.isEmpty(xmlUrl)) {
      hasXmlUrl = true;
    }
    if (!hasXmlUrl && pageConfig != null) {
      xmlUrl = pageConfig.xmlUrl;
      cssUrl = pageConfig.cssUrl;

      // Config data fills in only when the arguments gave none, even if the config supplies the
      // XML url.
      if (TextUtils.isEmpty(data)) {
        data = pageConfig.data;
      }
      if (!TextUtils.isEmpty(xmlUrl)) {
        hasXmlUrl = true;
      }
    }
    // The splash view is added after the AJX view in the same RelativeLayout, so it is drawn on
    // top of it at the same full size.
    if (hasXmlUrl) {
      setPageBackground(1);

      if (pageConfig != null && pageConfig.transparent) {
        translucent = true;
      }

      pageContent = new RelativeLayout(getContext());
      AjxSplashView splashView = new AjxSplashView(getContext());
      ajxView.setSplashView(splashView);

      RelativeLayout.LayoutParams ajxLayoutParam =
          new RelativeLayout.LayoutParams(
              RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      ajxLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      ajxView.setLayoutParams(ajxLayoutParam);
      pageContent.addView(ajxView);

      RelativeLayout.LayoutParams splashLayoutParam =
          new RelativeLayout.LayoutParams(
              RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      splashLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      splashView.setLayoutParams(splashLayoutParam);
      pageContent.addView(splashView);

      if (translucent) {
        return wrapWithMapPage(pageContent);
      } else {
        // With no configured colour, white is set on the AJX view itself, not on the container.
        if (pageConfig == null || TextUtils.isEmpty(pageConfig.backgroundColor)) {
          ajxView.setBackgroundColor(Color.WHITE);
        } else {
          int color = PageConfigReader.parseColor(pageConfig.backgroundColor, getUrl());
          if (color != -1000000) {
            pageContent.setBackgroundColor(color);
            float pageContentAlpha = pageConfig.backgroundAlpha;
            // Alpha is applied only within 0 to 1; a value such as -1 or 1.5 leaves the layout
            // opaque.
            if (pageContentAlpha >= 0f && pageContentAlpha <= 1f) {
              pageContent.setAlpha(pageContentAlpha);
            }
          } else {
            pageContent.setBackgroundColor(PagePaths.statusBarColor);
          }
        }
      }
    } else if (pageConfig != null) {
      String direction = pageConfig.orientation;
      // Only the orientation "horizontal" selects setPageBackground(0); any other value, or none,
      // selects 1.
      setPageBackground((direction != null && direction.equals("horizontal")) ? 0 : 1);
      if (!TextUtils.isEmpty(pageConfig.statusBarStyle)) {
        // "lightContent" means light text on a dark bar, so the state becomes DARK; any other
        // non-empty style becomes LIGHT.
        if ("lightContent".equals(pageConfig.statusBarStyle)) {
          statusBarState = AjxView.StatusBarStateChangeListener.StatusBarState.DARK;
        } else {
          statusBarState = AjxView.StatusBarStateChangeListener.StatusBarState.LIGHT;
        }
      }
      TitleBar titleBar = PageConfigReader.createTitleBar(getContext(), pageConfig);

      if (titleBar != null) {
        RelativeLayout layout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams layoutParam =
            new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        titleBar.setLayoutParams(layoutParam);
        titleBar.setId(R.id.title);

        // A final copy is kept so the loading callback below can remove the title bar and loading
        // view from this layout.
        RelativeLayout finalLayout = layout;
        titleBar.setOnBackClickListener(
            new TitleBar.OnBackClickListener() {
              @Override
              public void onClick(TitleBar titleBar1, int type) {
                // If the script does not consume the back press, the native title bar closes the
                // page.
                if (!handleBackPressed()) {
                  finish();
                }
              }
            });

        layout.addView(titleBar);
        // loadingType 1 always uses the list loading view; otherwise the config's showLoading flag
        // picks the generic layout.
        if (loadingType == 1) {
          loadingView = new DefaultListLoading(getContext());
        } else if (pageConfig.showLoading) {
          loadingView = getLayoutInflater().inflate(R.layout.page_ajx3_loading, null);
        }
        if (loadingView != null) {
          RelativeLayout.LayoutParams layoutParam2 =
              new RelativeLayout.LayoutParams(
                  ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
          layoutParam2.addRule(RelativeLayout.BELOW, R.id.title);
          layoutParam2.addRule(RelativeLayout.CENTER_IN_PARENT);
          loadingView.setLayoutParams(layoutParam2);
          layout.addView(loadingView);
        }

        // The AJX view is added last, so it is drawn above the title bar and loading view until
        // the callback removes them.
        RelativeLayout.LayoutParams layoutParam2 =
            new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParam2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        ajxView.setLayoutParams(layoutParam2);
        layout.addView(ajxView);

        // A transparent config shows the page layer under this page; otherwise the layer is hidden
        // and the layout gets the config colour, or the status-bar colour when parsing gives
        // -1000000.
        if (pageConfig.transparent) {
          translucent = true;
          PageLayerUtil.getLayer(getActivity()).getView().setVisibility(View.VISIBLE);
        } else {
          int color = PageConfigReader.parseColor(pageConfig.backgroundColor, getUrl());
          if (color != -1000000) {
            layout.setBackgroundColor(color);
            float layoutAlpha = pageConfig.backgroundAlpha;
            if (layoutAlpha >= 0f && layoutAlpha <= 1f) {
              layout.setAlpha(layoutAlpha);
            }
          } else {
            layout.setBackgroundColor(PagePaths.statusBarColor);
          }
          PageLayerUtil.getLayer(getActivity()).getView().setVisibility(View.GONE);
        }

        // Once the page has loaded, the native title bar and loading view are removed.
        ajxView.setLoadingCallback(
            new Callback<AmapAjxView>() {
              @Override
              public void error(Throwable throwable, boolean b) {
              }

              @Override
              public void callback(AmapAjxView ajxView) {
                if (finalLayout != null) {
                  if (Ajx3Page.this.loadingView != null) {
                    finalLayout.removeView(Ajx3Page.this.loadingView);
                  }
                  if (titleBar != null) {
                    finalLayout.removeView(titleBar);
                  }
                }
              }
            });

        if (translucent) {
          return wrapWithMapPage(layout);
        } else {
          return layout;
        }
      } else if (pageConfig.transparent) {
        translucent = true;
        return wrapIfTranslucent(ajxView);
      } else {
        int color = PageConfigReader.parseColor(pageConfig.backgroundColor, getUrl());
        if (color != -1000000) {
          ajxView.setBackgroundColor(color);
          float layoutAlpha = pageConfig.backgroundAlpha;
          if (layoutAlpha >= 0f && layoutAlpha <= 1f) {
            ajxView.setAlpha(layoutAlpha);
          }
        } else {
          ajxView.setBackgroundColor(PagePaths.statusBarColor);
        }
        return wrapIfTranslucent(ajxView);
      }
    } else {
      // Without any config, the plain view gets the status-bar colour.
      setPageBackground(1);
      ajxView.setBackgroundColor(PagePaths.statusBarColor);
      return wrapIfTranslucent(ajxView);
    }
    // Reached only from the XML branch when the page is not translucent.
    return pageContent;
  }

  @Override
  public String getPageId() {
    // The id comes from the view, not from the pageId field; the result is null once
    // releaseResources has run.
    if (ajxView != null) {
      return ajxView.getPageId();
    } else {
      return null;
    }
  }

  /**
   * Passes null config and false, so the background is not touched. The module name is stored as
   * pageId, and the call does nothing after release.
   */
  public void replacePage(String url, String data, Object jsData, String moduleName) {
    if (ajxView != null) {
      ajxView.onReplace(0, url, data, jsData, moduleName, null, null, null, 0);
      applyPageParams(url, null, jsData, moduleName, false);
    }
  }

  @Override
  public void onAjxContextCreated(IAjxContext context) {
    // Links the new script context to this page so script calls such as onJsBack reach it.
    context.attachJsPage(this);
  }

  public void onPageResult(int resultCode, Page.ResultType resultType, ValueStore data) {
    Object result = null;
    // Only an OK result passes its "returnData" value to the script; any other result type passes
    // null.
    if (data != null && resultType == Page.ResultType.OK) {
      result = data.get("returnData");
    }

    lifecycleHelper.setResult(result);

    if (resultExecutor != null) {
      // If the script context is already gone, the executor is skipped, because the bridge module
      // could not deliver the result.
      if (ajxView.getAjxContext() == null) {
        return;
      }
      ModuleJsBridge bridge = (ModuleJsBridge) ajxView.getJsModule("js");
      resultExecutor.onResult(this, resultCode, resultType, data, bridge.getJsMethod());
    }
  }

  /**
   * Requires the context to be an Activity. DARK selects dark mode and anything else light mode,
   * both with a fully transparent bar colour; devices without immersive support are left
   * unchanged.
   */
  public void applyStatusBarStyle() {
    if (ImmersiveStatusBarUtil.isDeviceSupportImmersive()) {
      if (statusBarState == AjxView.StatusBarStateChangeListener.StatusBarState.DARK) {
        ImmersiveStatusBarUtil.setStatusBarDarkMode(
            (Activity) getContext(), Color.parseColor("#00000000"));
      } else {
        ImmersiveStatusBarUtil.setStatusBarLightMode(
            (Activity) getContext(), Color.parseColor("#00000000"));
      }
    }
  }

  public void onPageVisible() {
    // A negative value leaves the screen-on flag unchanged; 1 keeps the screen on and any other
    // value clears the flag.
    int screenOn = Ajx.getInstance().isScreenOn();
    if (screenOn >= 0) {
      setScreenOn(screenOn == 1);
    }
    if (!loaded) {
      loadPageContent();
      loaded = true;
    }
  }

  public void onPagePaused() {
    if (lifecycleHelper != null) lifecycleHelper.hide();
  }

  public void resume() {
    // The host enters mode 3 only when the navi listener is enabled and its extra info equals this
    // view's url; otherwise mode 3 is exited. The host is always told the current url.
    boolean naviEnabled = NaviAjxListenerManager.getInstance().isEnabled();
    String naviUrl = NaviAjxListenerManager.getInstance().getExtraInfo();
    Activity activity = ActivityTracker.getCurrentActivity();
    if (activity instanceof MapPageHost) {
      if (naviEnabled && TextUtils.equals(naviUrl, ajxView.getUrl())) {
        MapPageHost host = (MapPageHost) activity;
        host.enterMode(3, null);
      } else {
        MapPageHost host = (MapPageHost) activity;
        host.exitMode(3);
      }
      MapPageHost host = (MapPageHost) activity;
      host.onPageUrlChanged(ajxView.getUrl());
    }

    if (lifecycleHelper != null) {
      // onAjxShow is sent here only after the first show has happened; earlier showings are left
      // to the child-view-show callback.
      if (!lifecycleHelper.firstShow) {
        Activity topActivity = AMapAppGlobal.getTopActivity();
        if (topActivity instanceof MapPageHost) {
          PageTracer.log("Ajx3Page.resume onAjxShow---------------------------------------");
          ((MapPageHost) topActivity).onAjxShow();
        }
      }
      lifecycleHelper.show();
    }
    applyStatusBarStyle();
    if (isTranslucent()) {
      PageLayerUtil.getLayer(getActivity()).getView().setVisibility(View.VISIBLE);
    }

    // needStartNavi is a one-shot global flag, cleared right after navigation starts so another
    // resume does not start it again.
    if (SystemUtils2.needStartNavi && driverRouteManager != null) {
      driverRouteManager.startNavi3();
      SystemUtils2.needStartNavi = false;
    }
  }

  public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
  }

  public boolean handleBackPressed() {
    if (ajxView != null) {
      // When the navi listener belongs to this url, the map mode is switched to 2 before the
      // script handles the back press. The return value tells whether the script consumed it.
      if (NaviAjxListenerManager.getInstance().isEnabled()
          && TextUtils.equals(
              NaviAjxListenerManager.getInstance().getExtraInfo(), ajxView.getUrl())) {
        NaviAjxListenerManager.getInstance().setMapMode(2);
      }
      return ajxView.backPressed();
    }
    return false;
  }

  public interface ResultExecutor {
    /**
     * Receives the page, the result code and type, the result store, and the JS bridge methods, so
     * it can answer the script directly.
     */
    void onResult(
        AbstractBasePage page, int resultCode, Page.ResultType type, ValueStore data, JavaScriptMethods js);
  }

  @Override
  public String toString() {
    return super.toString() + "|" + getUrl();
  }

  public Ajx3PageController createController() {
    return new Ajx3PageController(this);
  }

  public void releaseResources() {
    // The view is destroyed and detached first; after this, methods that use ajxView without a
    // check must not be called.
    if (ajxView != null) {
      ajxView.onDestroy();
      ajxView.setAjxLifeCircleListener(null);
      ajxView = null;
    }

    if (resultExecutor != null) {
      resultExecutor = null;
    }

    if (lifecycleHelper != null) {
      lifecycleHelper.unregisterListeners();
    }
    // The driver route manager is released with a delay through the handler.
    if (driverRouteManager != null) {
      Thread t =
          new Thread(
              new Runnable() {
                @Override
                public void run() {
                  Message msg = handler.obtainMessage();
                  msg.what = 1;
                  handler.sendMessageDelayed(msg, 500);
                }
              });
      t.start();
    }
    // The passenger manager, unlike the driver manager, is unregistered and released at once.
    if (passengerRouteManager != null) {
      OrderStateListenerManager.getInstance().removeListener(passengerRouteManager.getOrderId());
      passengerRouteManager.release("");
      passengerRouteManager = null;
    }
  }

  public RelativeLayout getRootLayout() {
    // Returns null unless the activity is a NaviPageHost with a container.
    Activity activity = getActivity();
    if (activity instanceof NaviPageHost) {
      RelativeLayout container = ((NaviPageHost) activity).getContainer();
      if (container != null) return container;
    }
    return null;
  }

  public NaviViewHolder getPageContext() {
    // Returns null unless the activity is a NaviPageHost that provides a navi view; initOrder
    // relies on it for the map.
    Activity activity = getActivity();
    if (activity instanceof NaviPageHost) {
      NaviViewHolder pageContext = ((NaviPageHost) activity).getNaviView();
      if (pageContext != null) return pageContext;
    }
    return null;
  }

  public AmapAjxView getAjxView() {
    return ajxView;
  }

  public final View wrapWithMapPage(View innerView) {
    // The inner view is added to the inflated map-page layout filling the parent, and the inflated
    // root becomes the page content.
    ViewGroup layout = (ViewGroup) getLayoutInflater().inflate(R.layout.page_ajx3_mappage, null, false);
    layout.addView(
        innerView,
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return layout;
  }

  public final int getStatusBarHeight(Context context) {
    int result = 0;
    // Looks up the system status_bar_height dimension and returns 0 when the resource is missing.
    int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      result = context.getResources().getDimensionPixelSize(resourceId);
    }
    return result;
  }

  public final void parseArguments() {
    // bundleVersion is reset on every call, so an older suffix never survives a new parse. With
    // null arguments, no field is touched and the page stays open.
    ValueStore args = getArguments();
    bundleVersion = "";
    if (args != null) {
      String url = args.getString("url");
      if (!TextUtils.isEmpty(url)) {
        this.url = url;
        // The url may carry a bundle version suffix: <url>&__bv__=<version>
        if (url.contains("&")) {
          String[] urlInfo = this.url.split("&");
          if (urlInfo.length == 2
              && !TextUtils.isEmpty(urlInfo[0])
              && !TextUtils.isEmpty(urlInfo[1])
              && urlInfo[1].startsWith("__bv__=")) {
            this.url = urlInfo[0];
            this.bundleVersion = urlInfo[1].substring(7);
          }
        }
      }
      this.resultExecutor = (ResultExecutor) args.get("resultExecutor");
      this.jsData = args.getObject("jsData");
      this.pageId = args.getString("pageId");
      this.env = args.getString("env");
      this.xmlUrl = args.getString("xmlUrl");
      this.cssUrl = args.getString("cssUrl");
      this.data = args.getString("data");
      this.loadingType = args.getIntOrDefault("loadingType", 0);
      // A missing url closes the page; otherwise listeners get an onNativePageOpen broadcast with
      // the cleaned url.
      if (TextUtils.isEmpty(this.url)) {
        finish();
      } else {
        BroadcastBridge.getInstance().broadcast("onNativePageOpen", this.url);
      }
    }
  }

  public void initOrder(IAjxContext context, String value) {
    // RemotePackageConfig type 1 takes the driver path and any other type takes the passenger
    // path. Every exception is caught and logged, so a failed init leaves the previous managers as
    // they were.
    try {
      ModuleSCTX moduleSCTX = (ModuleSCTX) ajxView.getJsModule("sctx");
      if (RemotePackageConfig.getType(AMapAppGlobal.getApplication()) == 1) {
        String orderId = new JSONObject(value).optString("orderId", "");
        // With advance init enabled, the singleton's prepared delegate is reused when its order id
        // matches the one in value. It is bound, registered and wired to the sctx module, and the
        // method returns before any new manager is created.
        if (CloudConfig.isAdvanceInitSCTX()) {
          ManagerSingleton.getInstance().onStateChanged(1);
          if (ManagerSingleton.getInstance().delegate != null
              && TextUtils.equals(ManagerSingleton.getInstance().delegate.getOrderId(), orderId)) {
            driverRouteManager = ManagerSingleton.getInstance().delegate;
            driverRouteManager.bindNaviView(value);
            OrderStateListenerManager.getInstance()
                .addListener(driverRouteManager.getOrderId(), driverRouteManager);
            if (moduleSCTX != null) moduleSCTX.setOrderStateChangeListener(driverRouteManager);
            ManagerSingleton.getInstance().onStateChanged(-1);
            return;
          }
        }
        // A previous driver manager on this page is released before its replacement is created.
        if (driverRouteManager != null) {
          driverRouteManager.release("initOrder mDriverRouteManager not null");
          driverRouteManager = null;
        }
        driverRouteManager =
            new DefaultNaviPage(
                context, getPageContext().getMap(), getPageContext(), getRootLayout(), value);
        try {
          JSONObject jsonObject = new JSONObject();
          jsonObject.put("orderId", driverRouteManager.getOrderId());
          jsonObject.put("action", "create");
          jsonObject.put("DriverRouteManager", "" + driverRouteManager);
          NaviSession topListener = OrderStateListenerManager.getInstance().getCurrentListener();
          // A listener for a different order is completed (if it has started) and released, so
          // only the new order stays active. One with the same order id is left alone.
          if (topListener != null && !topListener.getOrderId().equals(driverRouteManager.getOrderId())) {
            if (topListener.isStarted()) {
              topListener.onComplete();
            }
            topListener.release("topListener not null");
          }
          EventLogger.logEvent("sdk", "sdk_manager_create", jsonObject.toString());
        } catch (Exception e) {
          e.printStackTrace();
        }
        OrderStateListenerManager.getInstance()
            .addListener(driverRouteManager.getOrderId(), driverRouteManager);
      } else {
        // The previous passenger manager is unregistered and released before a new one is created.
        if (passengerRouteManager != null) {
          OrderStateListenerManager.getInstance().removeListener(passengerRouteManager.getOrderId());
          passengerRouteManager.release("");
        }
        passengerRouteManager = new PassengerRouteManager(context, getPageContext().getMap(), value);
        OrderStateListenerManager.getInstance()
            .addListener(passengerRouteManager.getOrderId(), passengerRouteManager);
      }
      // The sctx module receives the driver manager when one exists, and otherwise the passenger
      // manager.
      if (moduleSCTX != null) {
        AbstractOrderNavi orderListener = driverRouteManager;
        moduleSCTX.setOrderStateChangeListener(
            orderListener == null ? passengerRouteManager : orderListener);
      }
    } catch (Exception e) {
      EventLogger.getInstance().logRaw("initOrder: " + e.getMessage(), null);
    }
  }

  public boolean isDriverRouteActive() {
    return driverRouteManager != null && driverRouteManager.isInNavi();
  }

  /**
   * The weak reference keeps the delayed release message from holding a destroyed page in memory.
   */
  public static class PageHandler extends Handler {

    public WeakReference<Ajx3Page> pageRef;

    public PageHandler(Ajx3Page page) {
      pageRef = new WeakReference<Ajx3Page>(page);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
      try {
        // Nothing happens if the page has been collected or the manager is already gone, and only
        // message code 1 triggers the release.
        if (pageRef.get() != null && pageRef.get().driverRouteManager != null) {
          DefaultNaviPage manager = pageRef.get().driverRouteManager;
          if (msg.what == 1) {
            OrderStateListenerManager.getInstance().removeListener(manager.getOrderId());
            manager.release("ajx3Page destroy");
            pageRef.get().driverRouteManager = null;
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public boolean isTranslucent() {
    return translucent;
  }

  public boolean isBackPressHandled() {
    return backPressHandled;
  }

  /**
   * Broadcasts onAndroidBackPressed with this page's webUuid; a JSON failure drops the broadcast
   * without any error.
   */
  public final void notifyBackPressed() {
    try {
      JSONObject data = new JSONObject();
      data.put("webUUid", webUuid);
      BroadcastBridge.getInstance().broadcast("onAndroidBackPressed", data);
    } catch (JSONException jSONException) {
    }
  }

}
