/*
 * Draws a driving route on an AMap map, with traffic-colored polylines and markers for origin,
 * destination, waypoints and ajx-supplied points, and moves the camera to frame it. drawTraffic
 * flattens the TMC segments of every step of the DrivePath, and drawTrafficPolyline turns them
 * into one textured PolylineOptions held in routeOptions, which addPolyline then draws and records
 * in polylines. getBounds reads those recorded polylines, so zoomToRoute only frames the route
 * after drawTraffic has run. Marker methods add to spotMarkers, markers and the origin/destination
 * fields, and clearOverlays removes and empties all of them so the draw methods can run again.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.common.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 该类提供一个能够在AMap上添加驾车路线的overlay工具类
 */
public class RouteOverlay {

    /**
     * When the runtime reports support for a method's key, that method forwards its arguments here
     * and skips its own body.
     */
    private static transient IpChange $ipChange;

    public AMap map; // 地图对象实例

    public DrivePath path; // 路径规划方案

    public LatLng origin; // 起点位置

    public LatLng destination; // 终点位置

    /**
     * Stays null until drawTrafficPolyline gets a non-empty TMC list; drawTraffic hands it to
     * addPolyline.
     */
    public PolylineOptions routeOptions; //路径参数

    /**
     * 路线上的polylines
     */
    public List<Polyline> polylines = new ArrayList<Polyline>();

    /**
     * When null, createOriginMarker falls back to the bundled origin drawable scaled to 30 by 40.
     */
    public Bitmap originIcon; // 始点显示图标

    public Bitmap destinationIcon; /// 终点显示图标

    /**
     * Each entry's latitude and longitude are strings that addSpotMarkers parses with
     * Double.parseDouble.
     */
    public List<ActionRequest> spots;//途径点

    /**
     * Each entry gives its position in lat/lon and an icon that is loaded through the ajx context
     * looked up by its time field.
     */
    public List<MapPoint> markerData; //ajx消息传递过来的mark点

    /**
     * 途径点的Marker集合
     */
    public final List<Marker> spotMarkers = new ArrayList<>();

    /**
     * Holds the markers made by addAjxMarkers so clearOverlays can remove and destroy them.
     */
    public final List<Marker> markers = new ArrayList<>();

    /**
     * clearOverlays sets this to null, which makes updateOriginDestinationMarkers create a new
     * marker.
     */
    public Marker originMarker;

    public Marker destinationMarker;

    /**
     * @param amap        地图对象实例
     * @param path        路径规划方案
     * @param origin      起点位置
     * @param destination 终点位置
     */
    public RouteOverlay(AMap amap, DrivePath path, LatLng origin, LatLng destination) {
        // This short form leaves the icons, spots and markerData null, so markers use the bundled
        // drawables and addSpotMarkers and addAjxMarkers add nothing.
        AppMethodBeat.i(91871);
        this.map = amap;
        this.path = path;
        this.origin = origin;
        this.destination = destination;
        AppMethodBeat.o(91871);
    }

    /**
     * @param amap                地图对象实例
     * @param path                路径规划方案
     * @param origin              起点位置
     * @param destination         终点位置
     * @param startBMP            起点图标
     * @param destBMP             终点图标
     * @param spotList            途径点
     * @param mapPointList        mapPointList（ajx渲染的markers点）
     */
    public RouteOverlay(AMap amap, DrivePath path, LatLng origin, LatLng destination,
                        Bitmap startBMP, Bitmap destBMP, List<ActionRequest> spotList,
                        List<MapPoint> mapPointList) {
        AppMethodBeat.i(91872);
        this.map = amap;
        this.path = path;
        this.origin = origin;
        this.destination = destination;
        this.originIcon = startBMP;
        this.destinationIcon = destBMP;
        this.spots = spotList;
        this.markerData = mapPointList;
        AppMethodBeat.o(91872);
    }

    /**
     * 删除已经添加进AMap的路线
     */
    public void clearOverlays() {
        // Every return path calls AppMethodBeat.o with the same id passed to AppMethodBeat.i, so
        // the trace enter and exit stay paired.
        AppMethodBeat.i(91873);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1863949943")) {
            change.ipc$dispatch("-1863949943", new Object[]{this});
            AppMethodBeat.o(91873);
            return;
        }
        // Each polyline is removed from the map before the list is emptied; getBounds reads this
        // list, so it must not keep polylines that are no longer drawn.
        if (this.polylines != null) {
            for (Polyline polyline : this.polylines) {
                polyline.remove();
            }
            this.polylines.clear();
        }
        // Each marker is hidden, removed and destroyed, and the field is nulled so that a later
        // update does not reuse the dead marker.
        if (originMarker != null) {
            originMarker.setVisible(false);
            originMarker.remove();
            originMarker.destroy();
            originMarker = null;
        }
        if (destinationMarker != null) {
            destinationMarker.setVisible(false);
            destinationMarker.remove();
            destinationMarker.destroy();
            destinationMarker = null;
        }
        // Spot and ajx markers are emptied here because addSpotMarkers and addAjxMarkers only
        // append; calling them again without this leaves a second set on the map.
        if (spotMarkers.size() > 0) {
            for (Marker marker : spotMarkers) {
                marker.setVisible(false);
                marker.remove();
                marker.destroy();
            }
            spotMarkers.clear();
        }
        if (!markers.isEmpty()) {
            for (Marker marker : markers) {
                marker.setVisible(false);
                marker.remove();
                marker.destroy();
            }
            markers.clear();
        }
        AppMethodBeat.o(91873);
    }

    public final Marker createOriginMarker(LatLng points) {
        AppMethodBeat.i(91876);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1849929623")) {
            Marker marker = (Marker) change.ipc$dispatch("-1849929623", new Object[]{this, points});
            AppMethodBeat.o(91876);
            return marker;
        }
        // Uses originIcon when it is set, otherwise the bundled origin drawable scaled to 30 by
        // 40; the 0.5/0.5 anchor puts the icon's center on the point.
        MarkerOptions options = new MarkerOptions();
        if (originIcon != null) {
            options.icon(BitmapDescriptorFactory.fromBitmap(originIcon));
        } else {
            options.icon(BitmapDescriptorFactory.fromBitmap(RouteFormatUtil.createScaledIcon(R.drawable.map_icon_origin, 30, 40)));
        }
        options.anchor(0.5f, 0.5f);
        options.position(points);
        Marker marker = map.addMarker(options);
        AppMethodBeat.o(91876);
        return marker;

    }

    /**
     * 给起点和终点添加图标并显示
     */
    public void updateOriginDestinationMarkers() {
        AppMethodBeat.i(91875);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-433192643")) {
            change.ipc$dispatch("-433192643", new Object[]{this});
            AppMethodBeat.o(91875);
            return;
        }
        // A live marker is reused and only made visible again, and its position is not changed, so
        // a new origin value needs clearOverlays first to move the marker.
        if (origin != null) {
            if (originMarker == null || originMarker.isRemoved()) {
                originMarker = createOriginMarker(origin);
            } else {
                if (!originMarker.isVisible()) {
                    originMarker.setVisible(true);
                }
            }
        }
        if (destination != null) {
            if (destinationMarker == null || destinationMarker.isRemoved()) {
                destinationMarker = createDestinationMarker(destination);
            } else {
                if (!destinationMarker.isVisible()) {
                    destinationMarker.setVisible(true);
                }
            }
        }
        AppMethodBeat.o(91875);
    }

    public final Marker createDestinationMarker(LatLng points) {
        AppMethodBeat.i(91877);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "402317922")) {
            Marker marker = (Marker) change.ipc$dispatch("402317922", new Object[]{this, points});
            AppMethodBeat.o(91877);
            return marker;
        }
        // Same steps as createOriginMarker, but with destinationIcon and the bundled destination
        // drawable as the fallback.
        MarkerOptions options = new MarkerOptions();
        if (destinationIcon != null) {
            options.icon(BitmapDescriptorFactory.fromBitmap(destinationIcon));
        } else {
            options.icon(BitmapDescriptorFactory.fromBitmap(RouteFormatUtil.createScaledIcon(R.drawable.map_icon_destination, 30, 40)));
        }
        options.anchor(0.5f, 0.5f);
        options.position(points);
        Marker marker = map.addMarker(options);
        AppMethodBeat.o(91877);
        return marker;
    }

    /**
     * 添加途径点
     */
    public void addSpotMarkers() {
        AppMethodBeat.i(91879);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-397601364")) {
            change.ipc$dispatch("-397601364", new Object[]{this});
            AppMethodBeat.o(91879);
            return;
        }
        // Waypoints are added in list order. A null entry is skipped, and so is any waypoint whose
        // longitude or latitude does not parse to a value above 0 (NaN included). A waypoint uses
        // the bundled 33 by 33 icon unless it has an icon string and its contextId resolves to an
        // ajx context.
        if (spots != null && spots.size() > 0) {
            for (int i = 0; i < spots.size(); i++) {
                ActionRequest spot = spots.get(i);
                if (spot == null) continue;
                if (!(Double.parseDouble(spot.longitude) > 0) || !(Double.parseDouble(spot.latitude) > 0))
                    continue;
                MarkerOptions options = new MarkerOptions();
                IAjxContext ajxContext = Ajx.getInstance().getAjxContext(spot.contextId);
                if (TextUtils.isEmpty(spot.icon) || ajxContext == null)
                    options.icon(BitmapDescriptorFactory.fromBitmap(RouteFormatUtil.createScaledIcon(R.drawable.map_ic_tujingdian, 33, 33)));
                else
                    options.icon(BitmapDescriptorFactory.fromBitmap(AjxImageLoader2.loadBitmapFromContext(ajxContext, spot.icon)));
                options.anchor(0.5f, 0.5f);
                options.position(new LatLng(Double.parseDouble(spot.latitude), Double.parseDouble(spot.longitude)));
                Marker marker = map.addMarker(options);
                spotMarkers.add(marker);
            }
        }
        AppMethodBeat.o(91879);
    }

    /**
     * ajx 添加mark点
     */
    public void addAjxMarkers() {
        AppMethodBeat.i(91880);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1248967888")) {
            change.ipc$dispatch("-1248967888", new Object[]{this});
            AppMethodBeat.o(91880);
            return;
        }
        if (markerData == null || markerData.isEmpty()) {
            AppMethodBeat.o(91880);
            return;
        }
        // Null entries, and entries whose ajx context cannot be found or that arrive while map is
        // null, are skipped without a marker. The rest get their icon from that context and are
        // placed at (lat, lon).
        for (int i = 0; i < markerData.size(); i++) {
            MapPoint data = markerData.get(i);
            if (data == null)
                continue;
            MarkerOptions options = new MarkerOptions();
            IAjxContext ajxContext = Ajx.getInstance().getAjxContext(data.time);
            if (ajxContext == null || map == null)
                continue;
            options.icon(BitmapDescriptorFactory.fromBitmap(AjxImageLoader2.loadBitmapFromContext(ajxContext, data.icon)));
            options.anchor(0.5f, 0.5f);
            options.position(new LatLng(data.lat, data.lon));
            Marker marker = map.addMarker(options);
            markers.add(marker);
        }
        AppMethodBeat.o(91880);
    }

    /**
     * @param mapZoomer zoom自适应地图的padding
     */
    public void zoomToRoute(int mapZoomer, int mapTiltRatio, int mapTiltDownAngle, int mapTiltUpAngle) {
        AppMethodBeat.i(91882);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1823961125")) {
            change.ipc$dispatch("-1823961125", new Object[]{this, Integer.valueOf(mapZoomer), Integer.valueOf(mapTiltRatio), Integer.valueOf(mapTiltDownAngle), Integer.valueOf(mapTiltUpAngle)});
            AppMethodBeat.o(91882);
            return;
        }
        // Needs a non-null origin and map, even though the bounds come only from the drawn
        // polylines. Any Throwable from building the bounds or animating is swallowed and the
        // camera stays where it was.
        if (origin != null) {
            if (this.map == null) {
                AppMethodBeat.o(91882);
                return;
            }
            try {
                LatLngBounds bounds = getBounds();
                // The four ints go to newLatLngBoundsRect in the order mapZoomer,
                // mapTiltDownAngle, mapTiltRatio, mapTiltUpAngle, which is not the order of this
                // method's parameters.
                map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, mapZoomer, mapTiltDownAngle, mapTiltRatio, mapTiltUpAngle));
            } catch (Throwable e) {
            }
        }
        AppMethodBeat.o(91882);
    }

    /**
     * @param mapZoomer zoom自适应地图的padding
     */
    public void zoomToOriginDestination(int mapZoomer, int mapTiltRatio, int mapTiltDownAngle, int mapTiltUpAngle) {
        AppMethodBeat.i(91884);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-177730254")) {
            change.ipc$dispatch("-177730254", new Object[]{this, Integer.valueOf(mapZoomer), Integer.valueOf(mapTiltRatio), Integer.valueOf(mapTiltDownAngle), Integer.valueOf(mapTiltUpAngle)});
            AppMethodBeat.o(91884);
            return;
        }
        // Moves only when both origin and destination are set, using the same argument order as
        // zoomToRoute.
        if (origin != null && destination != null) {
            if (this.map == null) {
                AppMethodBeat.o(91884);
                return;
            }
            try {
                LatLngBounds bounds = getOriginDestinationBounds();
                map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, mapZoomer, mapTiltDownAngle, mapTiltRatio, mapTiltUpAngle));
            } catch (Throwable e) {
            }
            AppMethodBeat.o(91884);
            return;
        }
        AppMethodBeat.o(91884);
    }

    public final LatLngBounds getOriginDestinationBounds() {
        AppMethodBeat.i(91885);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "280993386")) {
            LatLngBounds latLngBounds = (LatLngBounds) change.ipc$dispatch("280993386", new Object[]{this});
            AppMethodBeat.o(91885);
            return latLngBounds;
        }
        // A box that contains just the two endpoints; waypoints and the route shape are not
        // included.
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(origin);
        b.include(destination);
        LatLngBounds latLngBounds = b.build();
        AppMethodBeat.o(91885);
        return latLngBounds;
    }

    /**
     * bound 路线绘制区域
     */
    public LatLngBounds getBounds() {
        AppMethodBeat.i(91888);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-477056319")) {
            LatLngBounds latLngBounds = (LatLngBounds) change.ipc$dispatch("-477056319", new Object[]{this});
            AppMethodBeat.o(91888);
            return latLngBounds;
        }
        // Includes every point of every polyline in the list, so with no polylines drawn the
        // builder has no points; zoomToRoute catches whatever build then throws.
        LatLngBounds.Builder b = LatLngBounds.builder();
        if (polylines != null) {
            Iterator<Polyline> ito = polylines.iterator();
            while (ito.hasNext()) {
                Polyline pl = ito.next();
                LatLng[] polypoints = pl.getPoints().toArray(new LatLng[0]);
                for (LatLng target : polypoints) {
                    b.include(target);
                }
            }
        }

        LatLngBounds aBounds = b.build();
        AppMethodBeat.o(91888);
        return aBounds;
    }

    /**
     * 在AMap上添加一个polyline
     *
     * @param options 路径数据
     */
    public void addPolyline(PolylineOptions options) {
        AppMethodBeat.i(91889);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "815839984")) {
            change.ipc$dispatch("815839984", new Object[]{this, options});
            AppMethodBeat.o(91889);
            return;
        }
        // A null options returns at once, which is what happens when drawTraffic runs before any
        // TMCs have been turned into routeOptions.
        if (options == null) {
            AppMethodBeat.o(91889);
            return;
        }
        // A polyline is kept only when the map returns one, so polylines never holds nulls.
        Polyline polyline = map.addPolyline(options);
        if (polyline != null) {
            polylines.add(polyline);
        }
        AppMethodBeat.o(91889);
    }

    /**
     * 绘制实时路况到地图
     */
    public void drawTraffic() {
        AppMethodBeat.i(91891);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1154871181")) {
            change.ipc$dispatch("-1154871181", new Object[]{this});
            AppMethodBeat.o(91891);
            return;
        }
        try {
            if (this.map == null) {
                AppMethodBeat.o(91891);
                return;
            }

            if (path == null) {
                AppMethodBeat.o(91891);
                return;
            }

            // TMC segments from all steps are joined in step order into one list, so the traffic
            // line is drawn as a single polyline.
            List<TMC> driveSteps = new ArrayList<>();
            for (DriveStep driveStep : path.getSteps()) {
                driveSteps.addAll(driveStep.getTMCs());
            }

            drawTrafficPolyline(driveSteps);

            // Runs after drawTrafficPolyline so that routeOptions holds the newly built line. Any
            // Throwable in this block is swallowed and nothing further is drawn.
            addPolyline(routeOptions);
        } catch (Throwable e) {
        }
        AppMethodBeat.o(91891);
    }

    /**
     * 绘制实时路况图
     *
     * @param tmcs 路况分段
     */
    public final void drawTrafficPolyline(List<TMC> tmcs) {
        AppMethodBeat.i(91892);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-65557768")) {
            change.ipc$dispatch("-65557768", new Object[]{this, tmcs});
            AppMethodBeat.o(91892);
            return;
        }
        if (this.map == null) {
            AppMethodBeat.o(91892);
            return;
        }
        if (tmcs == null || tmcs.size() <= 0) {
            AppMethodBeat.o(91892);
            return;
        }
        // Width is 30 dp converted to pixels for the current context.
        routeOptions = new PolylineOptions();
        routeOptions.width(RouteFormatUtil.dpToPx(ActivityHolder.getCurrentContext(), 30));
        List<Integer> trafficIndex = new ArrayList<Integer>();
        // 先加入第一个点
        routeOptions.add(toLatLng(tmcs.get(0).getPolyline().get(0)));
        for (int i = 0; i < tmcs.size(); i++) {
            TMC tmc = tmcs.get(i);
            int index = statusToIndex(tmc.getStatus());
            List<LatLonPoint> points = tmc.getPolyline();
            for (int j = 0; j < points.size(); j++) {
                routeOptions.add(toLatLng(points.get(j)));
                trafficIndex.add(index);
            }
        }
        // The order of this list must match the values from statusToIndex: index 0 picks the first
        // texture and index 4 the last.
        List<BitmapDescriptor> texturelist = new ArrayList<BitmapDescriptor>();
        texturelist.add(BitmapDescriptorFactory.fromResource(R.drawable.sctx_custtexture_green));
        texturelist.add(BitmapDescriptorFactory.fromResource(R.drawable.sctx_custtexture_slow));
        texturelist.add(BitmapDescriptorFactory.fromResource(R.drawable.sctx_custtexture_bad));
        texturelist.add(BitmapDescriptorFactory.fromResource(R.drawable.sctx_custtexture_serious));
        texturelist.add(BitmapDescriptorFactory.fromResource(R.drawable.sctx_custtexture_no));
        routeOptions.setUseTexture(true);
        routeOptions.setCustomTextureList(texturelist);
        routeOptions.setCustomTextureIndex(trafficIndex);
        AppMethodBeat.o(91892);
    }

    /**
     * 转换LatLonPoint to LatLng
     *
     * @param point 经纬度
     * @return LatLng
     */
    public LatLng toLatLng(LatLonPoint point) {
        AppMethodBeat.i(91896);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "198012532")) {
            LatLng latLng = (LatLng) change.ipc$dispatch("198012532", new Object[]{this, point});
            AppMethodBeat.o(91896);
            return latLng;
        }
        // AMap's LatLng takes latitude first.
        LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
        AppMethodBeat.o(91896);
        return latLng;
    }

    /**
     * 交通状态转换
     */
    public final int statusToIndex(String trafficStatus) {
        AppMethodBeat.i(91894);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-897280893")) {
            int intValue = ((Integer) change.ipc$dispatch("-897280893", new Object[]{this, trafficStatus})).intValue();
            AppMethodBeat.o(91894);
            return intValue;
        }
        // The four known status strings map to 0 through 3 in the order checked. Any other value,
        // null included, maps to 4, the last texture in drawTrafficPolyline.
        if ("畅通".equals(trafficStatus)) {
            AppMethodBeat.o(91894);
            return 0;
        }
        if ("缓行".equals(trafficStatus)) {
            AppMethodBeat.o(91894);
            return 1;
        }
        if ("拥堵".equals(trafficStatus)) {
            AppMethodBeat.o(91894);
            return 2;
        }
        if ("严重拥堵".equals(trafficStatus)) {
            AppMethodBeat.o(91894);
            return 3;
        }
        AppMethodBeat.o(91894);
        return 4;
    }
}
