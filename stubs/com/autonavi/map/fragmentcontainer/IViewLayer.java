// Stand-in for the map app framework's page layer (com.autonavi.map.fragmentcontainer.IViewLayer):
// a view shown over the pages, which may take the back key.
package com.autonavi.map.fragmentcontainer;

import android.content.res.Configuration;
import android.view.View;

public interface IViewLayer {
    View getView();

    void showBackground(boolean show);

    boolean onBackPressed();

    void onConfigurationChanged(Configuration newConfig);

    /**
     * Closes the layer (a bridge action's "dialogGoback" on a page that shows one).
     */
    void dismiss();
}
