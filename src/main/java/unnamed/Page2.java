package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page of the RouteStack. The stack makes it from its class, then calls attach and create,
 * asks it for its view, and drives it through start, resume, pause, stop and destroy; results of
 * pages it opened come back through onResult.
 */
public abstract class Page2 {
    public PluginRegistry host;
    public Context context;
    public LayoutInflater inflater;
    /** What the stack's owner handed to every page of the stack (see Pages.dispatchEvent). */
    public Object hostData;

    public void attach(PluginRegistry host, Context context, LayoutInflater inflater, Object hostData) {
        this.host = host;
        this.context = context;
        this.inflater = inflater;
        this.hostData = hostData;
    }

    public abstract void create(ComponentConfig config);

    public abstract View createView(ViewGroup container);

    /**
     * New parameters for a page the stack brings forward again.
     */
    public void applyParams(ComponentConfig config) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onResult(int requestCode, int resultCode, ComponentConfig data) {
    }

    /**
     * The back key reached this page, the top one of its stack.
     */
    public void onBackPressed() {
    }
}
