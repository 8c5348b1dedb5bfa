/*
 * Exposes map overlay operations to script code under the module name "ajx.overlay". Most of the
 * methods pass their arguments unchanged to the shared MapBridge singleton, which creates tile,
 * point, icon, text and heatmap overlays and hands back integer ids that later calls pass back in.
 * Route preview goes to the route component from PatchModules, and hotspot markers go to
 * HeatmapMarkerManager. Only route polylines are held by the module itself, in mRouteLineMap under
 * keys taken from mRouteLineID. Every annotated method first checks the IpChange hook, which can
 * take over the whole call, and brackets its work with AppMethodBeat.i and AppMethodBeat.o.
 */
package com.talvovo.ajx3.modules.sdk;

import android.text.TextUtils;

import com.amap.api.maps.model.Polyline;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.common.utils.RemotePackageConfig;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.HeatmapMarkerManager;
import unnamed.MapBridge;
import unnamed.Overlay;
import unnamed.PatchModules;
import unnamed.RouteFormatUtil;

/**
 * Registered under the same string as MODULE_NAME. Every method here that returns a value is
 * marked with the sync invoke mode, and so are a few void ones such as clearAllPolygons and the
 * heatmap methods.
 */
@AjxModule("ajx.overlay")
public final class ModuleSDKOverlay extends AbstractModule {
    /**
     * Read at the start of every annotated method. When AndroidInstantRuntime.support accepts it
     * for that method's key, the call goes to ipc$dispatch and the method body is not run.
     */
    private static transient IpChange $ipChange;
    public static final String MODULE_NAME = "ajx.overlay";
    private long mModuleFlag;
    /**
     * 存储多个线路的overlay
     */
    private Map<Integer, Polyline> mRouteLineMap;
    /**
     * 存储单个 routeline
     */
    private Polyline mRouteLine;
    /**
     * 当前多个line 的记录 ID
     */
    private int mRouteLineID;


    /**
     * The route line store must exist before showRouteLine or hideRouteLine runs, and the shared
     * MapBridge is reset before any method of this instance uses it.
     */
    public ModuleSDKOverlay(IAjxContext context) {
        super(context);
        AppMethodBeat.i(76448);
        // A ConcurrentHashMap allows reads and writes from several threads without outside
        // locking. It also rejects null keys and values, so every entry here holds a real
        // Polyline.
        mRouteLineMap = new ConcurrentHashMap<>();
        // The last key that showRouteLine stored under. It starts at -1 and showRouteLine raises it
        // by one for each line.
        mRouteLineID = -1;
        mModuleFlag = System.currentTimeMillis();
        // MapBridge is a process-wide singleton, so this reset affects the bridge state seen by
        // any other holder of the same instance.
        MapBridge.getInstance().reset();
        AppMethodBeat.o(76448);
    }

    /**
     * Hands the context and all four arguments to addTileOverlay and returns its int result
     * unchanged. That int is the overlay id that paintDestroy later takes.
     */
    @AjxMethod(value = "paintCreate", invokeMode = "sync")
    public int paintCreate(String args0, double args1, String args2, String args3) {
        AppMethodBeat.i(76449);
        IpChange ipChange = $ipChange;
        // When the hook is active, the receiver and the arguments (boxed where primitive) are sent
        // to ipc$dispatch, and its result is cast and unboxed as the return value. Each exit path
        // calls AppMethodBeat.o with the same value given to AppMethodBeat.i, so trace entry and
        // exit stay paired on both paths.
        if (AndroidInstantRuntime.support(ipChange, "378724096")) {
            int intValue = ((Integer) $ipChange.ipc$dispatch("378724096", new Object[]{this, args0, Double.valueOf(args1), args2, args3})).intValue();
            AppMethodBeat.o(76449);
            return intValue;
        }
        int addTileOverlay = MapBridge.getInstance().addTileOverlay(getContext(), args0, args1, args2, args3);
        AppMethodBeat.o(76449);
        return addTileOverlay;
    }

    /**
     * Removes the tile overlay whose id paintCreate returned. The id goes to removeTileOverlay
     * without any check here.
     */
    @AjxMethod("paintDestroy")
    public void paintDestroy(int overlayId) {
        AppMethodBeat.i(76452);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1321823990")) {
            $ipChange.ipc$dispatch("-1321823990", new Object[]{this, Integer.valueOf(overlayId)});
            AppMethodBeat.o(76452);
            return;
        }
        MapBridge.getInstance().removeTileOverlay(overlayId);
        AppMethodBeat.o(76452);
    }

    /**
     * The first int and the four doubles go to setPointItemBounds in the same order, and the last
     * int goes last. No range or order checks are made at this layer.
     */
    @AjxMethod("pointItemAddSmoothMoveAnimation")
    public void pointItemAddSmoothMoveAnimation(int args0, double args1, double args2, double args3, double args4, int args5) {
        AppMethodBeat.i(76471);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "424781614")) {
            $ipChange.ipc$dispatch("424781614", new Object[]{this, Integer.valueOf(args0), Double.valueOf(args1), Double.valueOf(args2), Double.valueOf(args3), Double.valueOf(args4), Integer.valueOf(args5)});
            AppMethodBeat.o(76471);
            return;
        }
        MapBridge.getInstance().setPointItemBounds(args0, args1, args2, args3, args4, args5);
        AppMethodBeat.o(76471);
    }

    /**
     * Forwards the item id, two doubles and two ints to setPointItemOffset in their given order.
     * Any checking of the values is left to MapBridge.
     */
    @AjxMethod("pointItemAddRotateAnimation")
    public void pointItemAddRotateAnimation(int args0, double args1, double args2, int args3, int args4) {
        AppMethodBeat.i(76472);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1087431897")) {
            $ipChange.ipc$dispatch("1087431897", new Object[]{this, Integer.valueOf(args0), Double.valueOf(args1), Double.valueOf(args2), Integer.valueOf(args3), Integer.valueOf(args4)});
            AppMethodBeat.o(76472);
            return;
        }
        MapBridge.getInstance().setPointItemOffset(args0, args1, args2, args3, args4);
        AppMethodBeat.o(76472);
    }

    /**
     * Passes the description string to addPointItem and returns the int it gives back, so the
     * script receives whatever value MapBridge assigns, including any value it uses to signal
     * failure.
     */
    @AjxMethod(value = "pointItemCreate", invokeMode = "sync")
    public int pointItemCreate(String args0) {
        AppMethodBeat.i(76454);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "184995539")) {
            int intValue = ((Integer) $ipChange.ipc$dispatch("184995539", new Object[]{this, args0})).intValue();
            AppMethodBeat.o(76454);
            return intValue;
        }
        int addPointItem = MapBridge.getInstance().addPointItem(args0);
        AppMethodBeat.o(76454);
        return addPointItem;
    }

    /**
     * Forwards the id to removePointItem. Whether an unknown or already removed id is tolerated
     * depends on MapBridge.
     */
    @AjxMethod("pointItemDestroy")
    public void pointItemDestroy(int args0) {
        AppMethodBeat.i(76456);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "557955973")) {
            $ipChange.ipc$dispatch("557955973", new Object[]{this, Integer.valueOf(args0)});
            AppMethodBeat.o(76456);
            return;
        }
        MapBridge.getInstance().removePointItem(args0);
        AppMethodBeat.o(76456);
    }

    @AjxMethod("pointItemRemoveAnimation")
    public void pointItemRemoveAnimation(int args0) {
        AppMethodBeat.i(76453);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "840557291")) {
            $ipChange.ipc$dispatch("840557291", new Object[]{this, Integer.valueOf(args0)});
            AppMethodBeat.o(76453);
            return;
        }
        AppMethodBeat.o(76453);
    }

    /**
     * The id, three doubles and the trailing int reach setPointItemScale unchanged and in order.
     */
    @AjxMethod("pointItemSetPosition")
    public void pointItemSetPosition(int args0, double args1, double args2, double args3, int args4) {
        AppMethodBeat.i(76460);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-330579077")) {
            $ipChange.ipc$dispatch("-330579077", new Object[]{this, Integer.valueOf(args0), Double.valueOf(args1), Double.valueOf(args2), Double.valueOf(args3), Integer.valueOf(args4)});
            AppMethodBeat.o(76460);
            return;
        }
        MapBridge.getInstance().setPointItemScale(args0, args1, args2, args3, args4);
        AppMethodBeat.o(76460);
    }

    /**
     * Returns the Object array from getPointItemPosition as the bridge built it. Its length and
     * element types are fixed by MapBridge, not by this method.
     */
    @AjxMethod(value = "pointItemGetPosition", invokeMode = "sync")
    public Object[] pointItemGetPosition(int args0, int args1) {
        AppMethodBeat.i(76462);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "517126458")) {
            Object[] objArr = (Object[]) $ipChange.ipc$dispatch("517126458", new Object[]{this, Integer.valueOf(args0), Integer.valueOf(args1)});
            AppMethodBeat.o(76462);
            return objArr;
        }
        Object[] pointItemPosition = MapBridge.getInstance().getPointItemPosition(args0, args1);
        AppMethodBeat.o(76462);
        return pointItemPosition;
    }

    /**
     * Returns the double from getPointItemValue for the given id without conversion.
     */
    @AjxMethod(value = "pointItemGetAngle", invokeMode = "sync")
    public double pointItemGetAngle(int args0) {
        AppMethodBeat.i(76464);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "790198268")) {
            double doubleValue = ((Double) $ipChange.ipc$dispatch("790198268", new Object[]{this, Integer.valueOf(args0)})).doubleValue();
            AppMethodBeat.o(76464);
            return doubleValue;
        }
        double pointItemValue = MapBridge.getInstance().getPointItemValue(args0);
        AppMethodBeat.o(76464);
        return pointItemValue;
    }

    @AjxMethod(value = "pointItemGetPriority", invokeMode = "sync")
    public int pointItemGetPriority(int args0) {
        AppMethodBeat.i(76466);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1942866968")) {
            int intValue = ((Integer) $ipChange.ipc$dispatch("1942866968", new Object[]{this, Integer.valueOf(args0)})).intValue();
            AppMethodBeat.o(76466);
            return intValue;
        }
        AppMethodBeat.o(76466);
        return -1;
    }

    @AjxMethod("pointItemGetPriority")
    public void pointItemGetPriority(int args0, int args1) {
        AppMethodBeat.i(76465);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "99363710")) {
            $ipChange.ipc$dispatch("99363710", new Object[]{this, Integer.valueOf(args0), Integer.valueOf(args1)});
            AppMethodBeat.o(76465);
            return;
        }
        AppMethodBeat.o(76465);
    }

    /**
     * The angle value goes to setPointItemRotation exactly as the script passed it. It is not
     * normalised here, so values outside one turn reach the bridge as they are.
     */
    @AjxMethod("pointItemSetAngle")
    public void pointItemSetAngle(int args0, double args1) {
        AppMethodBeat.i(76463);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-499501060")) {
            $ipChange.ipc$dispatch("-499501060", new Object[]{this, Integer.valueOf(args0), Double.valueOf(args1)});
            AppMethodBeat.o(76463);
            return;
        }
        MapBridge.getInstance().setPointItemRotation(args0, args1);
        AppMethodBeat.o(76463);
    }

    /**
     * Two ints and a string go to setPointCollectionIcon in the same order.
     */
    @AjxMethod("pointItemUpdate")
    public void pointItemUpdate(int args0, int args1, String args2) {
        AppMethodBeat.i(76459);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "720886611")) {
            $ipChange.ipc$dispatch("720886611", new Object[]{this, Integer.valueOf(args0), Integer.valueOf(args1), args2});
            AppMethodBeat.o(76459);
            return;
        }
        MapBridge.getInstance().setPointCollectionIcon(args0, args1, args2);
        AppMethodBeat.o(76459);
    }

    /**
     * All three ints are passed to setPointCollectionVisible as they are.
     */
    @AjxMethod("pointItemHide")
    public void pointItemHide(int args0, int args1, int args2) {
        AppMethodBeat.i(76457);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1931973843")) {
            $ipChange.ipc$dispatch("1931973843", new Object[]{this, Integer.valueOf(args0), Integer.valueOf(args1), Integer.valueOf(args2)});
            AppMethodBeat.o(76457);
            return;
        }
        MapBridge.getInstance().setPointCollectionVisible(args0, args1, args2);
        AppMethodBeat.o(76457);
    }

    /**
     * Returns the int from addPointCollection for the given description string. The script gets it
     * back synchronously.
     */
    @AjxMethod(value = "pointCreate", invokeMode = "sync")
    public int pointCreate(String args0) {
        AppMethodBeat.i(76467);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1783829018")) {
            int intValue = ((Integer) $ipChange.ipc$dispatch("-1783829018", new Object[]{this, args0})).intValue();
            AppMethodBeat.o(76467);
            return intValue;
        }
        int addPointCollection = MapBridge.getInstance().addPointCollection(args0);
        AppMethodBeat.o(76467);
        return addPointCollection;
    }

    /**
     * Forwards the id to removePointCollection.
     */
    @AjxMethod("pointDestroy")
    public void pointDestroy(int args0) {
        AppMethodBeat.i(76468);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1690935144")) {
            $ipChange.ipc$dispatch("-1690935144", new Object[]{this, Integer.valueOf(args0)});
            AppMethodBeat.o(76468);
            return;
        }
        MapBridge.getInstance().removePointCollection(args0);
        AppMethodBeat.o(76468);
    }

    /**
     * Both ints go to addPointToCollection in the order given. For several items at once,
     * pointAddItems passes a whole array in one bridge call.
     */
    @AjxMethod("pointAddItem")
    public void pointAddItem(int args0, int args1) {
        AppMethodBeat.i(76469);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1843782063")) {
            $ipChange.ipc$dispatch("-1843782063", new Object[]{this, Integer.valueOf(args0), Integer.valueOf(args1)});
            AppMethodBeat.o(76469);
            return;
        }
        MapBridge.getInstance().addPointToCollection(args0, args1);
        AppMethodBeat.o(76469);
    }

    /**
     * The array reference is handed on as it is, so an empty or null array reaches
     * addPointsToCollection and its handling is decided there.
     */
    @AjxMethod("pointAddItems")
    public void pointAddItems(int collectionId, int[] itemIds) {
        AppMethodBeat.i(76470);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1153053525")) {
            $ipChange.ipc$dispatch("-1153053525", new Object[]{this, Integer.valueOf(collectionId), itemIds});
            AppMethodBeat.o(76470);
            return;
        }
        MapBridge.getInstance().addPointsToCollection(collectionId, itemIds);
        AppMethodBeat.o(76470);
    }

    /**
     * Forwards both ints to removePointFromCollection in order.
     */
    @AjxMethod("pointRemoveItem")
    public void pointRemoveItem(int args0, int args1) {
        AppMethodBeat.i(76473);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1687898450")) {
            $ipChange.ipc$dispatch("-1687898450", new Object[]{this, Integer.valueOf(args0), Integer.valueOf(args1)});
            AppMethodBeat.o(76473);
            return;
        }
        MapBridge.getInstance().removePointFromCollection(args0, args1);
        AppMethodBeat.o(76473);
    }

    /**
     * The int array is passed on to removePointsFromCollection without copying or filtering.
     */
    @AjxMethod("pointRemoveItems")
    public void pointRemoveItems(int args0, int[] args1) {
        AppMethodBeat.i(76474);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1672756792")) {
            $ipChange.ipc$dispatch("-1672756792", new Object[]{this, Integer.valueOf(args0), args1});
            AppMethodBeat.o(76474);
            return;
        }
        MapBridge.getInstance().removePointsFromCollection(args0, args1);
        AppMethodBeat.o(76474);
    }

    /**
     * The two ints and the style string go to setPointCollectionStyle unchanged.
     */
    @AjxMethod("pointHighlight")
    public void pointHighlight(int args0, int args1, String args2) {
        AppMethodBeat.i(76475);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1840584581")) {
            $ipChange.ipc$dispatch("-1840584581", new Object[]{this, Integer.valueOf(args0), Integer.valueOf(args1), args2});
            AppMethodBeat.o(76475);
            return;
        }
        MapBridge.getInstance().setPointCollectionStyle(args0, args1, args2);
        AppMethodBeat.o(76475);
    }

    /**
     * The two ints and the string go to updatePointCollectionLabel unchanged.
     */
    @AjxMethod("pointUnHighlight")
    public void pointUnHighlight(int args0, int args1, String args2) {
        AppMethodBeat.i(76476);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-998968524")) {
            $ipChange.ipc$dispatch("-998968524", new Object[]{this, Integer.valueOf(args0), Integer.valueOf(args1), args2});
            AppMethodBeat.o(76476);
            return;
        }
        MapBridge.getInstance().updatePointCollectionLabel(args0, args1, args2);
        AppMethodBeat.o(76476);
    }

    /**
     * Returns the int from getPointCollectionCount for the given id as is.
     */
    @AjxMethod(value = "pointGetHighlightedItem", invokeMode = "sync")
    public int pointGetHighlightedItem(int args0) {
        AppMethodBeat.i(76477);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-992449407")) {
            int intValue = ((Integer) $ipChange.ipc$dispatch("-992449407", new Object[]{this, Integer.valueOf(args0)})).intValue();
            AppMethodBeat.o(76477);
            return intValue;
        }
        int pointCollectionCount = MapBridge.getInstance().getPointCollectionCount(args0);
        AppMethodBeat.o(76477);
        return pointCollectionCount;
    }

    /**
     * Passes the description string to addIconOverlay and returns the int id it yields.
     * lineDestroy and getlineBound take that id.
     */
    @AjxMethod(value = "lineCreate", invokeMode = "sync")
    public int lineCreate(String args0) {
        AppMethodBeat.i(76478);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "429372098")) {
            int intValue = ((Integer) $ipChange.ipc$dispatch("429372098", new Object[]{this, args0})).intValue();
            AppMethodBeat.o(76478);
            return intValue;
        }
        int addIconOverlay = MapBridge.getInstance().addIconOverlay(args0);
        AppMethodBeat.o(76478);
        return addIconOverlay;
    }

    /**
     * Forwards the id to removeIconOverlay.
     */
    @AjxMethod("lineDestroy")
    public void lineDestroy(int args0) {
        AppMethodBeat.i(76479);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1151229300")) {
            $ipChange.ipc$dispatch("1151229300", new Object[]{this, Integer.valueOf(args0)});
            AppMethodBeat.o(76479);
            return;
        }
        MapBridge.getInstance().removeIconOverlay(args0);
        AppMethodBeat.o(76479);
    }

    /**
     * Both ints go to setIconOverlayIndex in the given order.
     */
    @AjxMethod("lineRemoveItem")
    public void lineRemoveItem(int args0, int args1) {
        AppMethodBeat.i(76480);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "613082506")) {
            $ipChange.ipc$dispatch("613082506", new Object[]{this, Integer.valueOf(args0), Integer.valueOf(args1)});
            AppMethodBeat.o(76480);
            return;
        }
        MapBridge.getInstance().setIconOverlayIndex(args0, args1);
        AppMethodBeat.o(76480);
    }

    /**
     * Returns the Object array built by getOverlayCenter for the given id. This method does no
     * conversion.
     */
    @AjxMethod(value = "getlineBound", invokeMode = "sync")
    public Object[] getlineBound(int args0) {
        AppMethodBeat.i(76481);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1216978813")) {
            Object[] objArr = (Object[]) $ipChange.ipc$dispatch("-1216978813", new Object[]{this, Integer.valueOf(args0)});
            AppMethodBeat.o(76481);
            return objArr;
        }
        Object[] objArr2 = MapBridge.getInstance().getOverlayCenter(args0);
        AppMethodBeat.o(76481);
        return objArr2;
    }

    /**
     * Passes the string to addTextOverlay and returns its int id. polygonDestroy takes that id
     * back.
     */
    @AjxMethod(value = "polygonCreate", invokeMode = "sync")
    public int polygonCreate(String args0) {
        AppMethodBeat.i(76482);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1784861700")) {
            int intValue = ((Integer) $ipChange.ipc$dispatch("-1784861700", new Object[]{this, args0})).intValue();
            AppMethodBeat.o(76482);
            return intValue;
        }
        int addTextOverlay = MapBridge.getInstance().addTextOverlay(args0);
        AppMethodBeat.o(76482);
        return addTextOverlay;
    }

    /**
     * Removes one text overlay by the id polygonCreate returned.
     */
    @AjxMethod("polygonDestroy")
    public void polygonDestroy(int args0) {
        AppMethodBeat.i(76483);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "69307054")) {
            $ipChange.ipc$dispatch("69307054", new Object[]{this, Integer.valueOf(args0)});
            AppMethodBeat.o(76483);
            return;
        }
        MapBridge.getInstance().removeTextOverlay(args0);
        AppMethodBeat.o(76483);
    }

    /**
     * Clears every text overlay held by MapBridge in one call, without needing the ids one by one.
     */
    @AjxMethod(value = "clearAllPolygons", invokeMode = "sync")
    public void clearAllPolygons() {
        AppMethodBeat.i(76484);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2088234632")) {
            $ipChange.ipc$dispatch("2088234632", new Object[]{this});
            AppMethodBeat.o(76484);
            return;
        }
        MapBridge.getInstance().clearTextOverlays();
        AppMethodBeat.o(76484);
    }

    /**
     * findOverlay returns null for an id MapBridge does not hold, and then the call does nothing
     * instead of failing.
     */
    @AjxMethod("overlayShow")
    public void overlayShow(int args0) {
        AppMethodBeat.i(76488);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1122861051")) {
            $ipChange.ipc$dispatch("1122861051", new Object[]{this, Integer.valueOf(args0)});
            AppMethodBeat.o(76488);
            return;
        }
        Overlay findOverlay = MapBridge.getInstance().findOverlay(args0);
        if (findOverlay != null) {
            findOverlay.show();
        }
        AppMethodBeat.o(76488);
    }

    /**
     * As in overlayShow, an unknown id gives null from findOverlay, and the method then returns
     * without effect.
     */
    @AjxMethod("overlayHide")
    public void overlayHide(int args0) {
        AppMethodBeat.i(76489);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-312223808")) {
            $ipChange.ipc$dispatch("-312223808", new Object[]{this, Integer.valueOf(args0)});
            AppMethodBeat.o(76489);
            return;
        }
        Overlay findOverlay = MapBridge.getInstance().findOverlay(args0);
        if (findOverlay != null) {
            findOverlay.hide();
        }
        AppMethodBeat.o(76489);
    }

    /**
     * The id and level are passed to setZoomMin as they are.
     */
    @AjxMethod("overlayMaxDisplayLevel")
    public void overlayMaxDisplayLevel(int args0, double args1) {
        AppMethodBeat.i(76491);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-566657670")) {
            $ipChange.ipc$dispatch("-566657670", new Object[]{this, Integer.valueOf(args0), Double.valueOf(args1)});
            AppMethodBeat.o(76491);
            return;
        }
        MapBridge.getInstance().setZoomMin(args0, args1);
        AppMethodBeat.o(76491);
    }

    /**
     * The id and level are passed to setZoomMax as they are.
     */
    @AjxMethod("overlayMinDisplayLevel")
    public void overlayMinDisplayLevel(int args0, double args1) {
        AppMethodBeat.i(76493);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1646676404")) {
            $ipChange.ipc$dispatch("-1646676404", new Object[]{this, Integer.valueOf(args0), Double.valueOf(args1)});
            AppMethodBeat.o(76493);
            return;
        }
        MapBridge.getInstance().setZoomMax(args0, args1);
        AppMethodBeat.o(76493);
    }

    /**
     * The bridge is reset first. The AMap itself is cleared only when RemotePackageConfig.getType
     * for the application returns 0; for any other type, only the bridge state is reset.
     */
    @AjxMethod("clearAll")
    public void clearAll() {
        AppMethodBeat.i(76495);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-972823615")) {
            $ipChange.ipc$dispatch("-972823615", new Object[]{this});
            AppMethodBeat.o(76495);
            return;
        }
        MapBridge.getInstance().reset();
        if (RemotePackageConfig.getType(AMapAppGlobal.getApplication()) == 0) {
            MapBridge.getInstance().getAMap().clear();
        }
        AppMethodBeat.o(76495);
    }

    /**
     * Each call adds a new polyline and keeps the earlier ones, so repeated calls stack lines on
     * the map until hideRouteLine or hideAppointRouteLine removes them.
     */
    @AjxMethod("showRouteLine")
    public void showRouteLine(String routeLoad) {
        AppMethodBeat.i(76496);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-318178881")) {
            $ipChange.ipc$dispatch("-318178881", new Object[]{this, routeLoad});
            AppMethodBeat.o(76496);
            return;
        }
        // RouteFormatUtil builds the polyline on the map taken from MapBridge, using the route
        // string as given.
        Polyline addRoutePolyline = RouteFormatUtil.addRoutePolyline(MapBridge.getInstance().getAMap(), routeLoad);
        // Stored under the next mRouteLineID, so each polyline keeps its own key and can later be
        // reached by hideRouteLine or hideAppointRouteLine.
        this.mRouteLineMap.put(Integer.valueOf(++this.mRouteLineID), addRoutePolyline);
        // The first call after construction stores its line under key 0, the second under 1, and
        // so on. The script needs these keys for hideAppointRouteLine.
        AppMethodBeat.o(76496);
    }

    @AjxMethod("hideRouteLine")
    public void hideRouteLine() {
        AppMethodBeat.i(76498);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2111498758")) {
            $ipChange.ipc$dispatch("-2111498758", new Object[]{this});
            AppMethodBeat.o(76498);
            return;
        }
        if (!this.mRouteLineMap.isEmpty()) {
            for (Polyline line : this.mRouteLineMap.values()) {
                // The line is made invisible before remove() takes it off the map.
                line.setVisible(false);
                line.remove();
            }
            this.mRouteLineMap.clear();
        }
        AppMethodBeat.o(76498);
    }

    @AjxMethod("hideAppointRouteLine")
    public void hideAppointRouteLine(String routeIds) {
        AppMethodBeat.i(76499);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1661411361")) {
            $ipChange.ipc$dispatch("1661411361", new Object[]{this, routeIds});
            AppMethodBeat.o(76499);
            return;
        }
        if (TextUtils.isEmpty(routeIds)) {
            hideRouteLine();
        } else {
            try {
                // If routeIds is not a valid JSON array, this constructor throws JSONException,
                // which the empty catch swallows, so no line is removed.
                JSONArray jsonArray = new JSONArray(routeIds);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is read as a string before parsing, so both the number 2 and
                    // the string "2" match key 2.
                    int optInt = Integer.parseInt(jsonArray.optString(i));
                    // Keys that are not in the map are skipped, so the same id may be listed twice
                    // or after the line is gone.
                    if (this.mRouteLineMap.containsKey(optInt) && this.mRouteLineMap.get(optInt) != null) {
                        this.mRouteLineMap.get(optInt).setVisible(false);
                        this.mRouteLineMap.get(optInt).remove();
                        this.mRouteLineMap.remove(Integer.valueOf(optInt));
                    }
                }
            } catch (JSONException e) {
            }
        }
        AppMethodBeat.o(76499);
    }

    @AjxMethod(value = "isIntersectCircle", invokeMode = "sync")
    public boolean isIntersectCircle(String args0, int args1, int args2, int args3) {
        AppMethodBeat.i(76500);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "374856301")) {
            boolean booleanValue = ((Boolean) $ipChange.ipc$dispatch("374856301", new Object[]{this, args0, Integer.valueOf(args1), Integer.valueOf(args2), Integer.valueOf(args3)})).booleanValue();
            AppMethodBeat.o(76500);
            return booleanValue;
        }
        AppMethodBeat.o(76500);
        return false;
    }

    @AjxMethod(value = "isIntersectRect", invokeMode = "sync")
    public boolean isIntersectCircle(String args0, int args1, int args2, int args3, int args4) {
        AppMethodBeat.i(76501);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1264327234")) {
            boolean booleanValue = ((Boolean) $ipChange.ipc$dispatch("-1264327234", new Object[]{this, args0, Integer.valueOf(args1), Integer.valueOf(args2), Integer.valueOf(args3), Integer.valueOf(args4)})).booleanValue();
            AppMethodBeat.o(76501);
            return booleanValue;
        }
        AppMethodBeat.o(76501);
        return false;
    }

    @AjxMethod(value = "routeCreate", invokeMode = "sync")
    public int routeCreate(String args0) {
        AppMethodBeat.i(76502);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1983552115")) {
            int intValue = ((Integer) $ipChange.ipc$dispatch("-1983552115", new Object[]{this, args0})).intValue();
            AppMethodBeat.o(76502);
            return intValue;
        }
        AppMethodBeat.o(76502);
        return 1;
    }

    @AjxMethod("addRouteItem")
    public void addRouteItem(int args0, int args1, String args2) {
        AppMethodBeat.i(76503);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-880499132")) {
            $ipChange.ipc$dispatch("-880499132", new Object[]{this, Integer.valueOf(args0), Integer.valueOf(args1), args2});
            AppMethodBeat.o(76503);
            return;
        }
        AppMethodBeat.o(76503);
    }

    @AjxMethod("routeClearAll")
    public void routeClearAll(int args0) {
        AppMethodBeat.i(76504);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "240164363")) {
            $ipChange.ipc$dispatch("240164363", new Object[]{this, Integer.valueOf(args0)});
            AppMethodBeat.o(76504);
            return;
        }
        AppMethodBeat.o(76504);
    }

    @AjxMethod("routeDestroy")
    public void routeDestroy(int args0) {
        AppMethodBeat.i(76505);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "409536063")) {
            $ipChange.ipc$dispatch("409536063", new Object[]{this, Integer.valueOf(args0)});
            AppMethodBeat.o(76505);
            return;
        }
        AppMethodBeat.o(76505);
    }

    /**
     * The JSON string goes to setHeatMap as is. The grid heatmap has its own add and remove pair,
     * and removeHeatmap does not touch it.
     */
    @AjxMethod(value = "addHeatmap", invokeMode = "sync")
    public void addHeatmap(String json) {
        AppMethodBeat.i(76507);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1648850380")) {
            $ipChange.ipc$dispatch("-1648850380", new Object[]{this, json});
            AppMethodBeat.o(76507);
            return;
        }
        MapBridge.getInstance().setHeatMap(json);
        AppMethodBeat.o(76507);
    }

    /**
     * Passes the point string to queryHeatMapCount and returns that string result unchanged.
     */
    @AjxMethod(value = "getHeatmapValue", invokeMode = "sync")
    public String getHeatmapValue(String point) {
        AppMethodBeat.i(76508);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "130543356")) {
            String str = (String) $ipChange.ipc$dispatch("130543356", new Object[]{this, point});
            AppMethodBeat.o(76508);
            return str;
        }
        String queryHeatMapCount = MapBridge.getInstance().queryHeatMapCount(point);
        AppMethodBeat.o(76508);
        return queryHeatMapCount;
    }

    /**
     * Removes the heatmap set by addHeatmap.
     */
    @AjxMethod(value = "removeHeatmap", invokeMode = "sync")
    public void removeHeatmap() {
        AppMethodBeat.i(76510);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2047545677")) {
            $ipChange.ipc$dispatch("2047545677", new Object[]{this});
            AppMethodBeat.o(76510);
            return;
        }
        MapBridge.getInstance().removeHeatMap();
        AppMethodBeat.o(76510);
    }

    /**
     * Passes the JSON to setHeatMapGrid, which is separate from setHeatMap; removeGridHeatmap
     * undoes it.
     */
    @AjxMethod(value = "addGridHeatmap", invokeMode = "sync")
    public void addGridHeatmap(String json) {
        AppMethodBeat.i(76511);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1884541926")) {
            $ipChange.ipc$dispatch("-1884541926", new Object[]{this, json});
            AppMethodBeat.o(76511);
            return;
        }
        MapBridge.getInstance().setHeatMapGrid(json);
        AppMethodBeat.o(76511);
    }

    /**
     * Removes only the grid heatmap set by addGridHeatmap.
     */
    @AjxMethod(value = "removeGridHeatmap", invokeMode = "sync")
    public void removeGridHeatmap() {
        AppMethodBeat.i(76512);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1344825549")) {
            $ipChange.ipc$dispatch("-1344825549", new Object[]{this});
            AppMethodBeat.o(76512);
            return;
        }
        MapBridge.getInstance().removeHeatMapGrid();
        AppMethodBeat.o(76512);
    }

    /**
     * The route component is fetched from the PatchModules singleton on each call and given the
     * points string with this module's context.
     */
    @AjxMethod("previewRoute")
    public void previewRoute(String points) {
        AppMethodBeat.i(76513);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "948806174")) {
            $ipChange.ipc$dispatch("948806174", new Object[]{this, points});
            AppMethodBeat.o(76513);
            return;
        }
        PatchModules.getInstance().getRouteComponent().previewRoute(points, getContext());
        AppMethodBeat.o(76513);
    }

    /**
     * Uses the same route component that previewRoute draws with, fetched again from PatchModules.
     */
    @AjxMethod("clearRoute")
    public void clearRoute() {
        AppMethodBeat.i(76515);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-320480551")) {
            $ipChange.ipc$dispatch("-320480551", new Object[]{this});
            AppMethodBeat.o(76515);
            return;
        }
        PatchModules.getInstance().getRouteComponent().clearRoute();
        AppMethodBeat.o(76515);
    }

    /**
     * Also fetched anew from PatchModules, so it acts on whichever route component is current at
     * call time.
     */
    @AjxMethod("changeMapOrientation")
    public void changeMapOrientation() {
        AppMethodBeat.i(76517);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1511595215")) {
            $ipChange.ipc$dispatch("-1511595215", new Object[]{this});
            AppMethodBeat.o(76517);
            return;
        }
        PatchModules.getInstance().getRouteComponent().changeMapOrientation();
        AppMethodBeat.o(76517);
    }

    /**
     * Goes to HeatmapMarkerManager, not MapBridge, so these hotspots are separate from the
     * heatmaps that addHeatmap and removeHeatmap manage.
     */
    @AjxMethod("drawHotspot")
    public void drawHotspot(String data) {
        AppMethodBeat.i(76518);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-941900524")) {
            $ipChange.ipc$dispatch("-941900524", new Object[]{this, data});
            AppMethodBeat.o(76518);
            return;
        }
        HeatmapMarkerManager.getInstance().addHeatmap(data);
        AppMethodBeat.o(76518);
    }

    /**
     * The id array is handed to removeHeatmaps as it is.
     */
    @AjxMethod("removeHotspot")
    public void removeHotspot(int[] ids) {
        AppMethodBeat.i(76519);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1529964136")) {
            $ipChange.ipc$dispatch("-1529964136", new Object[]{this, ids});
            AppMethodBeat.o(76519);
            return;
        }
        HeatmapMarkerManager.getInstance().removeHeatmaps(ids);
        AppMethodBeat.o(76519);
    }

    /**
     * The context id from getContext() is passed ahead of data and id, so the manager receives
     * which context sent the command.
     */
    @AjxMethod("markAnnotationForMapView")
    public void markAnnotationForMapView(String data, int id) {
        AppMethodBeat.i(76520);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-17217256")) {
            $ipChange.ipc$dispatch("-17217256", new Object[]{this, data, Integer.valueOf(id)});
            AppMethodBeat.o(76520);
            return;
        }
        HeatmapMarkerManager.getInstance().handleMarkerCommand(getContext().getId(), data, id);
        AppMethodBeat.o(76520);
    }

    /**
     * The data string goes to updateSelectedState unchanged.
     */
    @AjxMethod("updataMarkerSelectedState")
    public void updataMarkerSelectedState(String data) {
        AppMethodBeat.i(76521);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1359109656")) {
            $ipChange.ipc$dispatch("-1359109656", new Object[]{this, data});
            AppMethodBeat.o(76521);
            return;
        }
        HeatmapMarkerManager.getInstance().updateSelectedState(data);
        AppMethodBeat.o(76521);
    }

    /**
     * The data string is passed to setMargins as it is.
     */
    @AjxMethod(value = "previewPolygons", invokeMode = "sync")
    public void previewPolygons(String data) {
        AppMethodBeat.i(76486);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-757639842")) {
            $ipChange.ipc$dispatch("-757639842", new Object[]{this, data});
            AppMethodBeat.o(76486);
            return;
        }
        MapBridge.getInstance().setMargins(data);
        AppMethodBeat.o(76486);
    }
}
