/*
 * Attribute handler for AjxSMapView that keeps the latest routeParam. On each routeParam update it
 * empties the shared RouteManager route list and asks the route component to request routes for
 * that value into the same list. Every other attribute is handed to BaseProperty.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.talvovo.ajx3.map.views.AjxSMapView;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class SMapProperty extends BaseProperty<AjxSMapView> {

    private static transient IpChange $ipChange;
    /**
     * Raw value last set through updateAttribute and returned by getRouteParam; null until the
     * first routeParam update.
     */
    public String routeParam;


    public SMapProperty(AjxSMapView view, IAjxContext ctx) {
        super(view, ctx);
    }

    /**
     * 获取当前地图状态参数
     */
    public String getRouteParam() {
        AppMethodBeat.i(85770);
        IpChange $ipChange = SMapProperty.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1595094410")) {
            String str = (String) $ipChange.ipc$dispatch("-1595094410", new Object[]{this});
            AppMethodBeat.o(85770);
            return str;
        }
        String str2 = routeParam;
        AppMethodBeat.o(85770);
        return str2;
    }


    @Override
    public void updateAttribute(String attr, Object val) {
        AppMethodBeat.i(85769);
        IpChange $ipChange = SMapProperty.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "439799876")) {
            $ipChange.ipc$dispatch("439799876", new Object[]{this, attr, val});
            AppMethodBeat.o(85769);
            return;
        }
        if (!attr.equals("routeParam")) {
            super.updateAttribute(attr, val);
            AppMethodBeat.o(85769);
            return;
        }
        routeParam = (String) val;
        // The list is cleared in place so requestRoute fills the same instance others read; a null
        // list is passed through as null.
        if (RouteManager.getInstance().getRoutes() != null) {
            RouteManager.getInstance().getRoutes().clear();
        }
        PatchModules.getInstance().getRouteComponent().requestRoute(routeParam, mAjxContext, RouteManager.getInstance().getRoutes(), new RouteCallback() {
            private static transient IpChange $ipChange;
        });
        AppMethodBeat.o(85769);
    }
}
