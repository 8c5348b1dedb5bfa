/*
 * Moves a car marker, either a flat icon or a 3D model, along a route overlay's polyline as
 * location updates arrive. The constructor builds the point overlay from the options and wraps it
 * in a MoveSmoothController. update() records the target position and route index, then refresh()
 * chooses one of three outcomes: a smooth path animation, an immediate snap to the target, or
 * plain placement when the route has no points. Progress along the route is startIndex plus the
 * controller's current index, and that pair is changed under the instance lock.
 */
package com.amap.sctx.overlay.carmarker;

import com.amap.api.col.gather.sv;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.GL3DModel;
import com.amap.api.maps.model.GL3DModelOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.sctx.RouteOverlayOptions;
import com.amap.sctx.core.RouteLocation;
import com.amap.sctx.overlay.RouteOverlay;
import com.amap.sctx.utils.GeoUtils2;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CarMarkerOverlay {
    /**
     * Used to add the overlay and, on every rotation, to read the camera bearing.
     */
    public AMap map;
    private RouteOverlay route;
    private BasePointOverlay overlay;
    private MoveSmoothController animator;
    private float speed = 0f;
    private LatLng targetPosition;
    /**
     * Path length in meters below which moveAlongRoute animates; at or above it the marker snaps
     * to the target instead.
     */
    private int maxSmoothDistance = 800;
    /**
     * Last accepted route index; update drops lower indexes unless jumping, so the marker does not
     * step backward along the route.
     */
    private int routeIndex = 0;
    /**
     * Route index where the controller's current path begins; getProgress adds the controller's
     * index to it.
     */
    private int startIndex = 0;
    /**
     * Converted to whole seconds for the controller: 10000 gives 10 in the constructor, but
     * setIntervalMs(10000) gives 11.
     */
    private int intervalMs = 10000;
    /**
     * Set by resetAnimation; the next moveAlongRoute restarts progress at 0 instead of
     * accumulating it.
     */
    private boolean needsReset = false;
    private boolean routeVisible = true;
    private boolean markerVisible = true;

    /**
     * applyOptions must run before the controller is built because the controller wraps
     * this.overlay; with null options it wraps null.
     */
    public CarMarkerOverlay(AMap aMap, RouteOverlay routeOverlay, RouteOverlayOptions routeOverlayOptions) {
        AppMethodBeat.i(101723);
        this.map = aMap;
        this.route = routeOverlay;
        applyOptions(routeOverlayOptions);
        this.animator = new MoveSmoothController(this.overlay);
        this.animator.setDuration(this.intervalMs / 1000);
        AppMethodBeat.o(101723);
    }

    /**
     * With 3D mode on, a missing GL3DModelOptions falls back to a flat marker, so a point overlay
     * exists whenever options are given.
     */
    private void applyOptions(RouteOverlayOptions options) {
        AppMethodBeat.i(101724);
        if (options == null) {
            this.overlay = null;
        } else {
            BasePointOverlay marker;
            if (options.is3DModeOpen()) {
                marker = create3DModel(options);
                if (marker == null) {
                    marker = createMarker(options);
                }
            } else {
                marker = createMarker(options);
            }
            this.overlay = marker;
        }
        AppMethodBeat.o(101724);
    }

    private BasePointOverlay createMarker(RouteOverlayOptions routeOverlayOptions) {
        AppMethodBeat.i(101725);
        // Flat with a centered anchor, so setRotateAngle turns the icon about its center.
        MarkerOptions markerOptions = new MarkerOptions().setFlat(true).zIndex(2f).anchor(0.5f, 0.5f).icon(routeOverlayOptions.getCarDescriptor());
        if (routeOverlayOptions.isRotatingMode()) {
            markerOptions.rotatingIcons((ArrayList) routeOverlayOptions.getRotatingIcons(), routeOverlayOptions.getAngleOffset());
        }
        Marker addMarker = this.map.addMarker(markerOptions);
        AppMethodBeat.o(101725);
        return addMarker;
    }

    /**
     * Returns null without touching the map, which lets applyOptions fall back to a marker.
     */
    private BasePointOverlay create3DModel(RouteOverlayOptions routeOverlayOptions) {
        AppMethodBeat.i(101726);
        GL3DModelOptions gl3DModelOptions = routeOverlayOptions.getGl3DModelOptions();
        if (gl3DModelOptions == null) {
            AppMethodBeat.o(101726);
            return null;
        }
        GL3DModel addGL3DModel = this.map.addGL3DModel(gl3DModelOptions);
        AppMethodBeat.o(101726);
        return addGL3DModel;
    }

    /**
     * True only when the route has at least one point and a target position has been received.
     */
    private boolean hasValidRoute() throws Throwable {
        AppMethodBeat.i(101732);
        List<LatLng> routePoints = getRoutePoints();
        if (routePoints == null || routePoints.size() <= 0) {
            AppMethodBeat.o(101732);
            return false;
        } else if (this.targetPosition == null) {
            AppMethodBeat.o(101732);
            return false;
        } else {
            AppMethodBeat.o(101732);
            return true;
        }
    }

    private List<LatLng> getRoutePoints() {
        AppMethodBeat.i(101733);
        if (this.route == null) {
            AppMethodBeat.o(101733);
            return null;
        }
        CopyOnWriteArrayList<LatLng> routePoints = this.route.getRoutePoints();
        AppMethodBeat.o(101733);
        return routePoints;
    }

    /**
     * The two resets share the lock so getProgress never sees one changed without the other.
     */
    public final void stop() {
        AppMethodBeat.i(101731);
        this.animator.pause();
        synchronized (this) {
            this.animator.resetIndex();
            this.startIndex = 0;
        }
        AppMethodBeat.o(101731);
    }

    public final void destroy() {
        AppMethodBeat.i(101738);
        this.animator.destroy();
        if (this.overlay != null) {
            this.overlay.remove();
            this.overlay = null;
        }
        AppMethodBeat.o(101738);
    }

    public final void pause() {
        AppMethodBeat.i(101739);
        this.animator.pause();
        AppMethodBeat.o(101739);
    }

    public final boolean isMarkerVisible() {
        return this.markerVisible;
    }

    public final boolean isRouteVisible() {
        return this.routeVisible;
    }

    /**
     * Only sets the flag and pauses; the actual rewind happens in the next moveAlongRoute.
     */
    public final void resetAnimation() {
        AppMethodBeat.i(101742);
        this.needsReset = true;
        if (this.animator != null) {
            this.animator.pause();
        }
        AppMethodBeat.o(101742);
    }

    /**
     * For example startIndex 12 and controller index 3 report progress 15.
     */
    public final int getProgress() {
        int currentIndex;
        AppMethodBeat.i(101730);
        synchronized (this) {
            currentIndex = this.startIndex + this.animator.getCurrentIndex();
        }
        AppMethodBeat.o(101730);
        return currentIndex;
    }

    public final LatLng getPosition() {
        AppMethodBeat.i(101729);
        LatLng position = this.animator.getPosition();
        AppMethodBeat.o(101729);
        return position;
    }

    /**
     * Any status other than 4 re-enables polyline drawing, which moveAlongRoute turns off when the
     * path cannot be built.
     */
    private void onStatusChanged(int status) {
        AppMethodBeat.i(101737);
        if (!(status == 4 || this.route == null)) {
            this.route.setPolylineDrawable(true);
        }
        AppMethodBeat.o(101737);
    }

    /**
     * Target position and speed are overwritten before the index check. With routeIndex 20, a
     * non-jump location at index 18 changes the target but does not refresh.
     */
    public final void update(RouteLocation routeLocation, boolean jumpToTarget, int status, boolean smoothMove) {
        AppMethodBeat.i(101727);
        if (routeLocation == null) {
            AppMethodBeat.o(101727);
            return;
        }
        this.targetPosition = routeLocation.getPosition();
        this.speed = routeLocation.getSpeed();
        int index = routeLocation.getRouteIndex();
        if (jumpToTarget || index >= this.routeIndex) {
            this.routeIndex = index;
            this.routeVisible = routeLocation.isRouteVisible();
            refresh(jumpToTarget, status, smoothMove);
            AppMethodBeat.o(101727);
            return;
        }
        AppMethodBeat.o(101727);
    }

    public final BasePointOverlay getOverlay() {
        AppMethodBeat.i(101728);
        if (this.animator != null) {
            BasePointOverlay overlay = this.animator.getOverlay();
            AppMethodBeat.o(101728);
            return overlay;
        }
        AppMethodBeat.o(101728);
        return null;
    }

    /**
     * Jump or smooth requests go to moveAlongRoute. Otherwise, with a valid route, the marker
     * snaps to the target and progress restarts at routeIndex. Exceptions are printed and
     * reported, not rethrown.
     */
    private synchronized void refresh(boolean jumpToTarget, int status, boolean smoothMove) {
        AppMethodBeat.i(101734);
        try {
            if (hasValidRoute()) {
                if (jumpToTarget || smoothMove) {
                    moveAlongRoute(jumpToTarget, status);
                } else if (this.animator != null && this.animator.getOverlay() != null) {
                    this.animator.pause();
                    this.animator.setPosition(this.targetPosition);
                    this.animator.resetIndex();
                    this.startIndex = this.routeIndex;
                    List<LatLng> routePoints = getRoutePoints();
                    // The bearing from the target to the next route point becomes 360 minus
                    // bearing plus camera bearing. For example, bearing 90 with camera 0 gives
                    // 270.
                    if (this.routeIndex + 1 < routePoints.size()) {
                        this.animator.getOverlay().setRotateAngle(360.0f - GeoUtils2.calculateBearing(this.targetPosition, routePoints.get(this.routeIndex + 1)) + this.map.getCameraPosition().bearing);
                    }
                    onStatusChanged(status);
                }
            } else {
                // When points exist but no target has arrived yet, nothing moves; only an empty
                // route leads to plain placement at the target.
                List<LatLng> routePoints = getRoutePoints();
                if (routePoints == null || routePoints.size() <= 0) {
                    if (this.animator != null) {
                        this.animator.setVisible(this.markerVisible);
                        this.animator.pause();
                        this.animator.setPosition(this.targetPosition);
                        this.animator.resume();
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            sv.c(throwable, getClass().getSimpleName(), "addToMap");
        }
        AppMethodBeat.o(101734);
    }

    /**
     * The controller is paused first so its current index is stable when it is folded into
     * startIndex.
     */
    private void moveAlongRoute(boolean jumpToTarget, int status) {
        AppMethodBeat.i(101735);
        this.animator.pause();
        this.animator.setVisible(this.markerVisible);
        synchronized (this) {
            List<LatLng> arrayList = new ArrayList<>();
            LatLng position = this.animator.getPosition();
            List<LatLng> routePoints = getRoutePoints();
            if (this.needsReset) {
                this.startIndex = 0;
                this.animator.resetIndex();
                this.needsReset = false;
            } else {
                // Adds the controller's progress to startIndex, so the new path begins at the
                // route point reached so far.
                this.startIndex += this.animator.getCurrentIndex();
            }
            int endIndex;
            if (jumpToTarget) {
                this.animator.setPosition(this.targetPosition);
                if (this.routeIndex + 1 < routePoints.size()) {
                    this.animator.getOverlay().setRotateAngle(360.0f - GeoUtils2.calculateBearing(this.targetPosition, routePoints.get(this.routeIndex + 1)) + this.map.getCameraPosition().bearing);
                }
                this.animator.resetIndex();
                this.startIndex = this.routeIndex;
                onStatusChanged(status);
            } else {
                // One past routeIndex, capped at the point count. With 10 points, routeIndex 10
                // gives 11, capped to 10.
                endIndex = this.routeIndex + 1;
                if (endIndex > routePoints.size()) {
                    endIndex = routePoints.size();
                }
                // startIndex past endIndex means the marker is ahead of the new index. Progress
                // restarts at routeIndex, and the polyline stays undrawn until onStatusChanged
                // re-enables it.
                if (routePoints == null || routePoints.size() <= 0 || this.startIndex > endIndex || endIndex > routePoints.size()) {
                    this.animator.resetIndex();
                    this.startIndex = this.routeIndex;
                    if (this.route != null) {
                        this.route.setPolylineDrawable(false);
                    }
                } else {
                    // Inclusive of endIndex; an index equal to the size is skipped. Points are
                    // cloned so the path holds its own LatLng objects.
                    for (int index = this.startIndex; index <= endIndex; index++) {
                        if (index < routePoints.size()) {
                            arrayList.add(routePoints.get(index).clone());
                        }
                    }
                    if (arrayList.size() != 0) {
                        if (position != null) {
                            // The first point becomes the marker's current spot and the last
                            // becomes the target. For example, startIndex 4 and endIndex 6 give
                            // [current, p5, target]. With a single point, the target wins.
                            arrayList.set(0, position);
                        }
                        arrayList.set(arrayList.size() - 1, this.targetPosition);
                        float totalDistance = 0.0f;
                        if (arrayList.size() > 1) {
                            for (int index = 0; index < arrayList.size() - 1; index++) {
                                totalDistance += AMapUtils.calculateLineDistance(arrayList.get(index), arrayList.get(index + 1));
                            }
                        }
                        // With the default 800, a 300 m path animates and a 1200 m path snaps.
                        if (totalDistance < this.maxSmoothDistance) {
                            animateRoute(arrayList);
                        } else if (!(this.animator == null || this.animator.getOverlay() == null)) {
                            // Path too long to animate: snap to the target instead
                            this.animator.pause();
                            this.animator.setPosition(this.targetPosition);
                            this.animator.resetIndex();
                            this.startIndex = this.routeIndex;
                            if (this.routeIndex + 1 < routePoints.size()) {
                                this.animator.getOverlay().setRotateAngle(360.0f - GeoUtils2.calculateBearing(this.targetPosition, routePoints.get(this.routeIndex + 1)) + this.map.getCameraPosition().bearing);
                            }
                        }
                        onStatusChanged(status);
                    }
                }
            }
        }
        AppMethodBeat.o(101735);
    }

    /**
     * The short-segment test is taken before resume. When the first step is under 5 m, the
     * rotation is set from the first two points after the animation restarts.
     */
    private void animateRoute(List<LatLng> list) {
        AppMethodBeat.i(101736);
        this.animator.pause();
        this.animator.setPath(list);
        boolean shortFirstSegment = list.size() > 1 && AMapUtils.calculateLineDistance(list.get(0), list.get(1)) < 5.0f;
        this.animator.resume();
        List<LatLng> routePoints = getRoutePoints();
        if (shortFirstSegment && routePoints != null) {
            this.animator.getOverlay().setRotateAngle(360.0f - GeoUtils2.calculateBearing(list.get(0), list.get(1)) + this.map.getCameraPosition().bearing);
        }
        AppMethodBeat.o(101736);
    }

    public final void setMaxSmoothDistance(int distance) {
        this.maxSmoothDistance = distance;
    }

    /**
     * The flag is also applied by later moves, so hiding persists across updates.
     */
    public final void setMarkerVisible(boolean visible) {
        AppMethodBeat.i(101740);
        if (this.animator != null) {
            this.animator.setVisible(visible);
        }
        this.markerVisible = visible;
        AppMethodBeat.o(101740);
    }

    /**
     * Pauses first. The duration is whole seconds plus one, so 2500 ms gives 3.
     */
    public final void setIntervalMs(long intervalMs) {
        AppMethodBeat.i(101741);
        pause();
        this.intervalMs = (int) intervalMs;
        if (this.animator != null) {
            this.animator.setDuration((this.intervalMs / 1000) + 1);
        }
        AppMethodBeat.o(101741);
    }

    /**
     * Acts on the overlay directly, bypassing the route path, and marks the route hidden. It
     * returns early only for the same LatLng instance. The marker snaps when there is no current
     * position, when animate is false, or when the distance exceeds a fixed 800 m. Otherwise it
     * runs a two-point animation.
     */
    public final void moveMarkerTo(LatLng latLng, boolean animate) {
        AppMethodBeat.i(101743);
        if (this.overlay != null) {
            LatLng position = this.overlay.getPosition();
            if (position == latLng) {
                AppMethodBeat.o(101743);
                return;
            }
            pause();
            this.overlay.setVisible(this.markerVisible);
            this.routeVisible = false;
            if (position == null || !animate || AMapUtils.calculateLineDistance(position, latLng) > 800.0f) {
                this.overlay.setPosition(latLng);
            } else {
                List<LatLng> arrayList = new ArrayList<>();
                arrayList.add(position);
                arrayList.add(latLng);
                animateRoute(arrayList);
            }
        }
        AppMethodBeat.o(101743);
    }
}
