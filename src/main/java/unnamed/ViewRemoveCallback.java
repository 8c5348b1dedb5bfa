/*
 * Handles the back action on an overlay layer. It removes the layer's entry from the owning
 * listener's map, destroys the layer and detaches it from the host captured when the layer was
 * added.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.ajx3.map.views.AmapAjxView;

public class ViewRemoveCallback implements AmapAjxView.BackCallBack {
    private static transient IpChange $ipChange;
    public final String viewName;
    public final PageHost host;
    public final DelegateListener outer;

    public ViewRemoveCallback(DelegateListener outer, String viewName, PageHost host) {
        this.outer = outer;
        this.viewName = viewName;
        this.host = host;
    }

    @Override
    public void onBack(Object parentView, String moduleType) {
        Ajx3ViewLayer layer;
        IpChange ipChange2 = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange2, "-1635667364")) {
            layer = outer.layers.remove(viewName);
            // The host cannot be null here, because onAddAjx3ViewLayer creates this callback only
            // after checking that its controller is not null.
            if (layer != null) {
                layer.destroy();
                PageHost pageHost = host;
                pageHost.removeLayer(layer);
            }
            return;
        }
        ipChange2.ipc$dispatch("-1635667364", new Object[]{this, parentView, moduleType});
    }
}
