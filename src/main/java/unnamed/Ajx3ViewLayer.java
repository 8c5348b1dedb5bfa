package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import com.autonavi.map.fragmentcontainer.IViewLayer;
import com.talvovo.ajx3.map.views.AmapAjxView;

/**
 * A layer over the pages that shows the AJX page pageName for the tag tagName: in layerView when
 * that is the page's view already, else in a new view with layerView as the page's data. The back
 * key goes to its view, whose back callback removes the layer.
 */
public class Ajx3ViewLayer implements IViewLayer {
    public final String pageName;
    public final String tagName;
    public AmapAjxView ajxView;

    public Ajx3ViewLayer(Context context, String pageName, String tagName, Object layerView) {
        this.pageName = pageName;
        this.tagName = tagName;
        if (layerView instanceof AmapAjxView) {
            // The engine hands over the view it already shows the page in.
            this.ajxView = (AmapAjxView) layerView;
        } else {
            this.ajxView = new AmapAjxView(context);
            this.ajxView.load(pageName, layerView, tagName);
        }
    }

    public AmapAjxView getAjxView() {
        return this.ajxView;
    }

    @Override
    public View getView() {
        return this.ajxView;
    }

    @Override
    public void showBackground(boolean show) {
    }

    @Override
    public boolean onBackPressed() {
        return this.ajxView != null && this.ajxView.backPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * Closes the layer the way its back key does.
     */
    @Override
    public void dismiss() {
        if (this.ajxView != null && this.ajxView.backCallBack != null) {
            this.ajxView.backCallBack.onBack(this.ajxView, null);
        }
    }

    public void destroy() {
        if (this.ajxView != null) {
            this.ajxView.onDestroy();
        }
    }
}
