// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.sdk.IAjxDelegateListener): what the engine
// asks of the app: module classes and their white list, image loading, config, and page/error
// notices.
package com.autonavi.minimap.ajx3.sdk;

import android.view.View;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.loader.AjxLoadExecutor;
import com.autonavi.minimap.ajx3.loader.action.AjxHttpLoadAction;
import com.autonavi.minimap.ajx3.loader.picasso.Cache;
import com.autonavi.minimap.ajx3.loader.picasso.Downloader;

import org.json.JSONObject;

public interface IAjxDelegateListener {
    void trackViewOnClick(View view);

    AjxLoadExecutor getAjxImageLoadExecutor();

    AjxHttpLoadAction getAjxHttpLoadAction();

    Downloader getPicassoImageDownloader();

    Cache getAjxImageCache();

    boolean hasModuleRegistered(String ajx3MethodName, Class methodClass);

    String getModuleClassName(String key);

    String getCloudConfig(String key);

    void onAjxContextCreate(IAjxContext ajxContext);

    void trackScrollStopMoving(View view);

    void onRemoveAjx3ViewLayer(String tagName);

    void onAddAjx3ViewLayer(String pageName, String tagName, Object layerView, long viewId);

    void onAjxFileReadFailed(String fileName, String error);

    void onAjxFileOpenFailed(int errCode, String msg);

    void onJsPrint(String level, String objName, String context);

    void onRuntimeException(IAjxContext ctx, int lineNumber, String fileName, String stack);

    void onJsServiceOpenPage(int responseCode, String types, String instance, Object data, String errMsg, String bizError, String extra, String callback, long viewId);

    void actionLogV2(String feedId, String prevEvent, JSONObject curEvent);

    String getPreLoadJs();

    void onEngineInitialized(int type);
}
