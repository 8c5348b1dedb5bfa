/*
 * Answers the Ajx engine's delegate callbacks. It supplies the image executor, the HTTP load
 * action, the downloader and the cache, and it answers module whitelist lookups. It reads cloud
 * config with a local cache as fallback, and manages overlay layers keyed by tag name on a
 * PageHost. Failures go to an on-screen debug display or to reporting, depending on
 * SdkVersionInfo.enabled, which AjxInit.init sets. The layers map is shared with
 * ViewRemoveCallback, which removes entries when a layer's view goes back. onEngineInitialized
 * passes readiness to AjxInit.onEngineReady.
 */
package unnamed;

import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.common.imageloader.ImageLoader;
import com.autonavi.jni.ajx3.log.LogManager;
import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.AjxServiceContext;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.loader.AjxLoadExecutor;
import com.autonavi.minimap.ajx3.loader.action.AjxHttpLoadAction;
import com.autonavi.minimap.ajx3.loader.picasso.Cache;
import com.autonavi.minimap.ajx3.loader.picasso.Downloader;
import com.autonavi.minimap.ajx3.sdk.IAjxDelegateListener;
import com.talvovo.ajx3.modules.ModuleLocalStorage;
import com.talvovo.ajx3.modules.ModuleLog;
import com.talvovo.ajx3.utils.ModuleWhiteList;
import com.talvovo.autotrack.AutoTrackManager;

import java.util.HashMap;

import org.json.JSONObject;

public class DelegateListener implements IAjxDelegateListener {
    private static transient IpChange $ipChange;
    /**
     * Holds at most one layer per tag name. Entries are added by onAddAjx3ViewLayer and removed by
     * onRemoveAjx3ViewLayer or ViewRemoveCallback.onBack.
     */
    public final HashMap<String, Ajx3ViewLayer> layers = new HashMap<>();

    /**
     * The host from the most recent successful add. onRemoveAjx3ViewLayer detaches from this host,
     * which may differ from the host the layer was added to.
     */
    public PageHost layerHost = null;

    public final AjxImageExecutor executor = new AjxImageExecutor();

    /**
     * Built on the same executor that getAjxImageLoadExecutor returns, so HTTP image loads and
     * other image loads share it.
     */
    public final SizedImageLoadAction httpAction = new SizedImageLoadAction(executor);

    @Override
    public void trackViewOnClick(View view) {
        IpChange ipChange2 = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange2, "341587233")) {
            return;
        }
        ipChange2.ipc$dispatch("341587233", new Object[]{this, view});
    }

    @Override
    public AjxLoadExecutor getAjxImageLoadExecutor() {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1426462495")) {
            return (AjxLoadExecutor) ipChange2.ipc$dispatch("1426462495", new Object[]{this});
        }
        return this.executor;
    }

    @Override
    public AjxHttpLoadAction getAjxHttpLoadAction() {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1860882365")) {
            return (AjxHttpLoadAction) ipChange2.ipc$dispatch("1860882365", new Object[]{this});
        }
        return this.httpAction;
    }

    @Override
    public Downloader getPicassoImageDownloader() {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "379324848")) {
            return (Downloader) ipChange2.ipc$dispatch("379324848", new Object[]{this});
        }
        // Each call returns a new downloader instance.
        return new PicassoImageDownloader();
    }

    @Override
    public Cache getAjxImageCache() {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-445731465")) {
            return (Cache) ipChange2.ipc$dispatch("-445731465", new Object[]{this});
        }
        // Each call builds a new wrapper around the image loader's memory cache, so wrappers share
        // the underlying cache.
        return new LruImageCache(ImageLoader.with(AMapAppGlobal.getApplication()).getMemoryCache());
    }

    @Override
    public boolean hasModuleRegistered(String ajx3MethodName, Class methodClass) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "693535647")) {
            return ((Boolean) ipChange2.ipc$dispatch("693535647", new Object[]{this, ajx3MethodName, methodClass})).booleanValue();
        }
        return ModuleWhiteList.check(ajx3MethodName, methodClass);
    }

    @Override
    public String getModuleClassName(String key) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "307420237")) {
            return (String) ipChange2.ipc$dispatch("307420237", new Object[]{this, key});
        }
        return ModuleWhiteList.getClassName(key);
    }

    @Override
    public String getCloudConfig(final String key) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1926631821")) {
            return (String) ipChange2.ipc$dispatch("1926631821", new Object[]{this, key});
        }
        // A fresh value from the config center is written to the local cache and returned. If the
        // config center returns null, the last cached value is returned instead.
        String value = ConfigCenterManager.loadModuleKeys().getString(key);
        if (value != null) {
            AjxCacheUtils.putCachedString(AMapAppGlobal.getApplication(), key, value);
        } else {
            value = AjxCacheUtils.getCachedString(AMapAppGlobal.getApplication(), key);
        }
        // Every call registers another listener for the key. Each later result is written to the
        // cache whatever errCode it carries, so it only affects later calls, not the value
        // returned now.
        ConfigCenterManager.loadModuleKeys().addModuleListener(key, new ResultCallback() {
            private static transient IpChange $ipChange;

            @Override
            public void onResult(int errCode, String result) {
                IpChange ipChange = $ipChange;
                if (!AndroidInstantRuntime.support(ipChange, "921029108")) {
                    AjxCacheUtils.putCachedString(AMapAppGlobal.getApplication(), key, result);
                } else {
                    ipChange.ipc$dispatch("921029108", new Object[]{this, Integer.valueOf(errCode), result});
                }
            }
        });
        return value;
    }

    @Override
    public void onAjxContextCreate(IAjxContext ajxContext) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "130836734")) {
            ipChange2.ipc$dispatch("130836734", new Object[]{this, ajxContext});
        } else if (!(ajxContext instanceof AjxServiceContext)) {
        } else {
            String str = "onAjxContextCreate " + ajxContext;
            Ajx.getInstance().getModuleIns(ajxContext, "ajx.app");
            Ajx.getInstance().getModuleIns(ajxContext, "logService");
            ((ModuleLocalStorage) Ajx.getInstance().getModuleIns(ajxContext, "ajx.localStorage")).getItemSync("cloudServiceData_1", "cloudConfigInit");
        }
    }

    @Override
    public void trackScrollStopMoving(View view) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1328043194")) {
            ipChange2.ipc$dispatch("1328043194", new Object[]{this, view});
            return;
        }
        AutoTrackManager.getInstance().onScrollStopMoving(view);
    }

    @Override
    public void onRemoveAjx3ViewLayer(String tagName) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-2128448731")) {
            ipChange2.ipc$dispatch("-2128448731", new Object[]{this, tagName});
            return;
        }
        // The entry is removed from the map first, so a repeated remove for the same tag finds
        // nothing and does nothing.
        Ajx3ViewLayer layerToRemove = this.layers.remove(tagName);
        if (layerToRemove != null) {
            layerToRemove.destroy();
            PageHost pageHost = this.layerHost;
            if (pageHost != null) {
                pageHost.removeLayer(layerToRemove);
            }
        }
    }

    @Override
    public void onAddAjx3ViewLayer(String pageName, String tagName, Object layerView, long viewId) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-1568605008")) {
            ipChange2.ipc$dispatch("-1568605008", new Object[]{this, pageName, tagName, layerView, Long.valueOf(viewId)});
            return;
        }
        // A layer is added only when a default host exists and the registry is active. Otherwise
        // the request is dropped without an error.
        PageHost controller = ComponentRegistry.getDefaultKey();
        if (controller != null && ComponentRegistry.isActive()) {
            this.layerHost = controller;
            Ajx3ViewLayer layer = this.layers.get(tagName);
            // If the tag already has a layer, the request is ignored and the existing layer keeps
            // its original view.
            if (layer == null) {
                Ajx3ViewLayer layer2 = new Ajx3ViewLayer(controller.getContext(), pageName, tagName, layerView);
                // The back callback keeps this specific controller, so going back removes the
                // layer from the host that added it, whatever layerHost holds by then.
                layer2.getAjxView().setBackCallBack(new ViewRemoveCallback(this, tagName, controller));
                controller.addLayer(layer2);
                this.layers.put(tagName, layer2);
            }
        }
    }

    @Override
    public void onAjxFileReadFailed(String fileName, String error) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-967290155")) {
            ipChange2.ipc$dispatch("-967290155", new Object[]{this, fileName, error});
        } else if (SdkVersionInfo.enabled) {
            DebugMenu.showJsError("Error: load ajx resource error!", "filename = " + fileName + " \n " + error);
        } else {
            EventTracker.reportFileReadFailed(fileName, error);
            LogManager.jsErrorLog("Error: load ajx resource error: " + fileName);
        }
    }

    @Override
    public void onAjxFileOpenFailed(int errCode, String msg) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-463127328")) {
            ipChange2.ipc$dispatch("-463127328", new Object[]{this, Integer.valueOf(errCode), msg});
        } else if (SdkVersionInfo.enabled) {
            DebugMenu.showJsError("Error: open ajx error! ", "errorCode = " + errCode + " , message: " + msg);
        } else {
            EventTracker.reportFileOpenFailed(errCode);
        }
    }

    @Override
    public void onJsPrint(String level, String objName, String context) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "25107737")) {
            ipChange2.ipc$dispatch("25107737", new Object[]{this, level, objName, context});
            return;
        }
        EventLogger.getInstance().logRaw(objName, context);
    }

    @Override
    public void onRuntimeException(IAjxContext ctx, int lineNumber, final String fileName, String stack) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "-1002151682")) {
            ipChange2.ipc$dispatch("-1002151682", new Object[]{this, ctx, Integer.valueOf(lineNumber), fileName, stack});
            return;
        }
        // The stack is recorded on the context before it is forwarded. A null context ends the
        // handling here.
        if (ctx != null) {
            ctx.setRuntimeException(stack);
        }
        if (ctx == null) {
            return;
        }
        // Any exception from the module lookup or from forwarding is caught and ignored, so it
        // does not escape this callback.
        try {
            ModuleLog moduleLog = (ModuleLog) Ajx.getInstance().getModuleIns(ctx, "logService");
            if (moduleLog != null) {
                moduleLog.transJsErrorMsg(lineNumber, stack, fileName);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onJsServiceOpenPage(int responseCode, String types, String instance, Object data, String errMsg, String bizError, String extra, String callback, long viewId) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "335102275")) {
            ipChange2.ipc$dispatch("335102275", new Object[]{this, Integer.valueOf(responseCode), types, instance, data, errMsg, bizError, extra, callback, Long.valueOf(viewId)});
            return;
        }
        PageTracer.trace("AjxInit.onJsServiceOpenPage " + types);
        // Forwards the page request to the router. responseCode and viewId are not passed on.
        PageRouter.openPage(types, instance, data, errMsg, bizError, extra, callback);
    }

    @Override
    public void actionLogV2(String FeedId, String prevEvent, JSONObject curEvent) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1726883220")) {
            ipChange2.ipc$dispatch("1726883220", new Object[]{this, FeedId, prevEvent, curEvent});
            return;
        }
    }

    @Override
    public String getPreLoadJs() {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1161608978")) {
            return (String) ipChange2.ipc$dispatch("1161608978", new Object[]{this});
        }
        // The page used as the preload script is PagePaths.mainPage.
        return PagePaths.mainPage;
    }

    @Override
    public void onEngineInitialized(int type) {
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "1015377590")) {
            ipChange2.ipc$dispatch("1015377590", new Object[]{this, Integer.valueOf(type)});
            return;
        }
        PageTracer.trace("AjxInit.onEngineInitialized");
        // Starts the chain AjxInit.onEngineReady, then runPendingTask, which releases any deferred
        // task.
        AjxInit.onEngineReady();
    }
}
