// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.sdk.AjxDelegate): the engine's start; keeps
// the app's context, bundle file info and delegate listener, and tells the listener the engine is up.
package com.autonavi.minimap.ajx3.sdk;

import android.content.Context;

import com.autonavi.jni.ajx3.platform.ackor.AjxFileInfo;

public class AjxDelegate {
    private static final AjxDelegate INSTANCE = new AjxDelegate();

    private Context context;
    private AjxFileInfo fileInfo;
    private IAjxDelegateListener listener;

    public static AjxDelegate getInstance() {
        return INSTANCE;
    }

    public void init(Context context, AjxFileInfo fileInfo, IAjxDelegateListener listener) {
        this.context = context;
        this.fileInfo = fileInfo;
        this.listener = listener;
        if (listener != null) {
            listener.onEngineInitialized(0);
        }
    }

    public Context getContext() {
        return context;
    }

    public AjxFileInfo getFileInfo() {
        return fileInfo;
    }

    public IAjxDelegateListener getListener() {
        return listener;
    }

    /**
     * Tells the app of a click on a page view, for its click tracking.
     */
    public void trackViewOnClick(android.view.View view) {
        if (listener != null) {
            listener.trackViewOnClick(view);
        }
    }
}
