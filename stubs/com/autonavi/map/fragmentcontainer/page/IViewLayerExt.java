// Stand-in for the map app framework's page layer extension
// (com.autonavi.map.fragmentcontainer.page.IViewLayerExt): a layer that says whether it is done.
package com.autonavi.map.fragmentcontainer.page;

import com.autonavi.map.fragmentcontainer.IViewLayer;

public interface IViewLayerExt extends IViewLayer {
    boolean isDismiss();
}
