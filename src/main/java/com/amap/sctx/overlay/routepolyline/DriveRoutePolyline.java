/*
 * Draws a driving route on an AMap map as up to three kinds of polylines: one textured route line,
 * an optional trace line built from history points followed by route points, and one polyline per
 * RouteSegment created from a RouteInfo. updatePolylines is the main entry: it turns the caller's
 * point index and current position into a fractional progress index, redraws the trace, then
 * rebuilds or re-textures the route line and trims it and every segment so they start at that
 * position. The segment list is shared by update, visibility, zoom, click and selection code, and
 * each of them locks on the list itself while walking it. Clicking a segment polyline selects that
 * segment and reports its RouteInfo to the listener, while read-only instances skip click
 * registration, route drawing, zooming and selection.
 */
package com.amap.sctx.overlay.routepolyline;

import android.text.TextUtils;
import android.util.Pair;

import com.amap.api.col.gather.sv;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.sctx.core.routeinfo.RouteInfo;
import com.amap.sctx.core.routeinfo.RouteSection;
import com.amap.sctx.log.LogTag;
import com.amap.sctx.log.Logger2;
import com.amap.sctx.log.LogEntry;
import com.amap.sctx.utils.GeoUtils2;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DriveRoutePolyline implements AMap.OnPolylineClickListener {
    private AMap map;
    private Polyline routePolyline = null;
    private RouteStyle style;
    /**
     * Holds one RouteSegment per non-null RouteInfo from setRouteInfos; it is also the lock object
     * for every loop over the segments, because map clicks and updates can reach it from different
     * methods.
     */
    private List<RouteSegment> segments = new ArrayList<>();
    /**
     * Set by markDirty and setRouteInfos and never cleared in this class, so once set,
     * updatePolylines stops rebuilding or re-texturing the single route line.
     */
    private boolean dirty = false;
    /**
     * Built once from the style and reused for every trace line, so drawTrace only swaps in new
     * points and visibility.
     */
    private PolylineOptions baseOptions = null;
    /**
     * Sections used for the last full route rebuild; sectionsChanged compares against them to
     * decide whether only the texture index needs refreshing.
     */
    private List<RouteSection> lastSections = null;
    private Polyline tracePolyline = null;
    private boolean logEnabled = false;
    private boolean readOnly = false;
    private RoutePolylineListener listener;

    /**
     * readOnly is assigned only after initBaseOptions, but the click listener decision uses the
     * parameter directly, so a read-only instance never receives polyline clicks.
     */
    public DriveRoutePolyline(AMap aMap, RouteStyle routeStyle, RoutePolylineListener routePolylineListener,
            boolean logEnabled, boolean readOnly) {
        AppMethodBeat.i(101681);
        this.logEnabled = false;
        this.readOnly = false;
        this.logEnabled = logEnabled;
        this.map = aMap;
        this.style = routeStyle;
        this.listener = routePolylineListener;
        if (!readOnly) {
            registerClickListener();
        }
        initBaseOptions();
        this.readOnly = readOnly;
        AppMethodBeat.o(101681);
    }

    public final void registerClickListener() {
        AppMethodBeat.i(101682);
        if (this.map != null) {
            this.map.addOnPolylineClickListener(this);
        }
        AppMethodBeat.o(101682);
    }

    private void initBaseOptions() {
        AppMethodBeat.i(101683);
        if (this.style == null) {
            AppMethodBeat.o(101683);
            return;
        }
        // The trace uses the trace z-index and texture while the route line uses the route
        // z-index, so the two lines stack in a fixed order.
        this.baseOptions = new PolylineOptions().zIndex(this.style.getTraceZIndex()).width(this.style.getWidth())
                .setCustomTexture(this.style.getTraceTexture())
                .lineJoinType(PolylineOptions.LineJoinType.LineJoinRound)
                .lineCapType(PolylineOptions.LineCapType.LineCapRound).setShownRatio(0.0f);
        AppMethodBeat.o(101683);
    }

    /**
     * Flow is: compute progress, optionally redraw the trace, derive the trace ratio, then either
     * rebuild the route (and return early) or refresh its texture, and finally trim the route,
     * trace and segments to the current position.
     */
    public final synchronized void updatePolylines(CopyOnWriteArrayList<LatLng> routePoints, LatLng position,
            List<RouteSection> sections, int index, boolean withTrace, List<LatLng> history, boolean showProgress,
            boolean rebuild, boolean trackPosition) {
        AppMethodBeat.i(101684);
        if (routePoints == null || this.map == null) {
            AppMethodBeat.o(101684);
            return;
        }
        try {
            int size = routePoints.size();
            float progress = 0.0f;
            // index == size is still allowed here; computeProgressIndex then returns size - 1, so
            // the route is shown from its last point.
            if (index > size) {
                AppMethodBeat.o(101684);
                return;
            }
            if (trackPosition && position != null) {
                progress = computeProgressIndex(routePoints, index, position);
            }
            // The trace is redrawn only on a rebuild; with history it shows the history followed
            // by the route, so the trace runs from the first recorded point to the route end.
            if (rebuild && withTrace) {
                if (history == null || history.size() == 0) {
                    drawTrace(routePoints);
                } else {
                    Logger2.info(this.logEnabled, "添加历史轨迹",
                            LogEntry.create(null, new LogTag(false, "DriveRoutePolyline", "updatePolylines")));
                    List<LatLng> merged = new ArrayList<>();
                    merged.addAll(history);
                    merged.addAll(routePoints);
                    drawTrace(merged);
                }
            }
            float traceRatio = 0.0f;
            if (withTrace) {
                if (this.tracePolyline != null) {
                    // remaining is how many route points lie ahead of the position; subtracting it
                    // from the trace length gives the position's index on the trace. Example: 10
                    // history points plus 20 route points give a 30-point trace, and progress 3.5
                    // leaves remaining 16.5, so traceRatio is 30 - 16.5 = 13.5.
                    float remaining = ((float) size) - progress;
                    List<LatLng> points = this.tracePolyline.getPoints();
                    if (!GeoUtils2.isEmpty(points)) {
                        int pointCount = points.size();
                        if (pointCount > 0) {
                            traceRatio = ((float) pointCount) - remaining;
                        }
                    }
                }
            }
            // A rebuild returns right after redrawRoute, which already applies the shown range and
            // trace ratio, so the trimming below runs only on non-rebuild calls.
            if (!this.dirty && !this.readOnly) {
                if (rebuild) {
                    redrawRoute(routePoints, sections, showProgress ? progress : 0.0f, traceRatio);
                    this.lastSections = sections;
                    AppMethodBeat.o(101684);
                    return;
                } else if (sectionsChanged(sections)) {
                    updateTextureIndex(sections, size);
                }
            }
            // Trimming happens only when progress lies before the last point; progress equal to
            // size leaves the lines as they are.
            if (showProgress && progress < ((float) size)) {
                if (trackPosition) {
                    if (!(this.tracePolyline == null || traceRatio <= 0.0f)) {
                        this.tracePolyline.setShownRatio(traceRatio);
                    }
                    if (!this.readOnly) {
                        if (this.routePolyline != null) {
                            // Starting the shown range at the fractional progress hides the part
                            // of the route already driven, and the end stays at the last point.
                            this.routePolyline.setShownRange(progress, size - 1);
                        }
                        if (this.segments != null) {
                            updateSegmentRanges(position, trackPosition);
                        }
                    }
                }
            }
            AppMethodBeat.o(101684);
        } catch (Throwable th) {
            // Every throwable is caught and not rethrown, so a caller never sees a failure from
            // this method; only the exit call runs after it.
            sv.c(th, "DriveRoutePolyline", "updatePolylines");
            AppMethodBeat.o(101684);
        }
    }

    /** Returns the fractional index of the position between point {@code index} and the next one. */
    private static float computeProgressIndex(CopyOnWriteArrayList<LatLng> points, int index, LatLng position) {
        // Projects the position onto the segment from point index to index + 1 along whichever
        // axis changes more, which avoids dividing by a tiny difference on a nearly vertical or
        // horizontal segment. Example: start longitude 116.0, end 116.4, latitude change 0.1,
        // position longitude 116.1, index 5 gives 5 + 0.1 / 0.4 = 5.25.
        boolean byLongitude = true;
        AppMethodBeat.i(101686);
        float offset;
        if (position == null) {
            AppMethodBeat.o(101686);
            return 0.0f;
        }
        int size = points.size();
        float base = (float) index;
        int nextIndex = index + 1;
        // With no next point there is no segment to project onto, so the last valid index is
        // returned.
        if (size <= nextIndex) {
            AppMethodBeat.o(101686);
            return (float) (size - 1);
        }
        LatLng start = points.get(index);
        LatLng end = points.get(nextIndex);
        double abs = Math.abs(start.longitude - end.longitude);
        double abs2 = Math.abs(start.latitude - end.latitude);
        // A zero-length segment would divide by zero, so the whole-number index is returned as is.
        if (abs == 0.0d && abs2 == 0.0d) {
            AppMethodBeat.o(101686);
            return base;
        }
        if (abs < abs2) {
            byLongitude = false;
        }
        if (byLongitude) {
            // The offset uses absolute distance from the start point, so it is not clamped to 1
            // and can run past the next point.
            offset = (float) (Math.abs(start.longitude - position.longitude) / abs);
        } else {
            offset = (float) (Math.abs(start.latitude - position.latitude) / abs2);
        }
        offset += base;
        AppMethodBeat.o(101686);
        return offset;
    }

    /**
     * Null-to-null counts as unchanged and null-to-list as changed; otherwise lists must match in
     * size and element by element.
     */
    private boolean sectionsChanged(List<RouteSection> list) {
        AppMethodBeat.i(101688);
        if (list == null && this.lastSections == null) {
            AppMethodBeat.o(101688);
            return false;
        } else if (list == null || this.lastSections == null) {
            AppMethodBeat.o(101688);
            return true;
        } else {
            int size = list.size();
            if (size != this.lastSections.size()) {
                AppMethodBeat.o(101688);
                return true;
            }
            for (int i = 0; i < size; i++) {
                RouteSection routeSection = list.get(i);
                RouteSection routeSection2 = this.lastSections.get(i);
                // A null entry in the new list is treated as matching whatever sits at that slot
                // in the old list.
                if (!(routeSection == null || routeSection.equals(routeSection2))) {
                    AppMethodBeat.o(101688);
                    return true;
                }
            }
            AppMethodBeat.o(101688);
            return false;
        }
    }

    public final void markDirty() {
        this.dirty = true;
    }

    private void updateTextureIndex(List<RouteSection> list, int pointCount) {
        AppMethodBeat.i(101687);
        if (list == null || list.size() == 0) {
            AppMethodBeat.o(101687);
            return;
        }
        // GeoUtils2.buildTextureIndex maps the sections onto the route's point count; only the
        // index list is replaced, so points and shown range stay as they were.
        List<Integer> textureIndex = GeoUtils2.buildTextureIndex(list, pointCount);
        if (this.routePolyline != null) {
            this.routePolyline.setCustemTextureIndex(textureIndex);
        }
        AppMethodBeat.o(101687);
    }

    /**
     * The old route line is removed before the empty check, so an empty point list leaves no route
     * line drawn while routePolyline still refers to the removed line.
     */
    private void redrawRoute(CopyOnWriteArrayList<LatLng> copyOnWriteArrayList, List<RouteSection> list,
            float startIndex, float traceRatio) {
        AppMethodBeat.i(101690);
        if (this.routePolyline != null) {
            this.routePolyline.remove();
        }
        if (copyOnWriteArrayList == null || copyOnWriteArrayList.size() == 0) {
            AppMethodBeat.o(101690);
            return;
        }
        PolylineOptions buildOptions = buildOptions();
        // A null style means buildOptions returns null and no line is drawn; the trace ratio is
        // then also left unchanged.
        if (!(buildOptions == null || this.style == null)) {
            buildOptions.setCustomTextureList(this.style.getTextureList());
            buildOptions.setPoints(copyOnWriteArrayList);
            int size = copyOnWriteArrayList.size();
            buildOptions.setCustomTextureIndex(GeoUtils2.buildTextureIndex(list, size));
            buildOptions.setShownRange(startIndex, size - 1);
            if (this.map != null) {
                this.routePolyline = this.map.addPolyline(buildOptions);
                // A ratio of exactly 0 is still applied here, while updatePolylines only applies
                // ratios above 0.
                if (!(this.tracePolyline == null || traceRatio < 0.0f)) {
                    this.tracePolyline.setShownRatio(traceRatio);
                }
            }
        }
        AppMethodBeat.o(101690);
    }

    private PolylineOptions buildOptions() {
        AppMethodBeat.i(101692);
        if (this.style == null) {
            AppMethodBeat.o(101692);
            return null;
        }
        PolylineOptions lineCapType = new PolylineOptions().zIndex(this.style.getRouteZIndex())
                .width(this.style.getWidth()).setCustomTextureList(this.style.getTextureList())
                .lineJoinType(PolylineOptions.LineJoinType.LineJoinRound)
                .lineCapType(PolylineOptions.LineCapType.LineCapRound);
        AppMethodBeat.o(101692);
        return lineCapType;
    }

    /**
     * Existing segments are destroyed and cleared under the list lock before new ones are built,
     * so a click never sees a mix of old and new segments. Returns false, changing nothing, for a
     * null or empty list.
     */
    public final synchronized boolean setRouteInfos(List<RouteInfo> list) {
        AppMethodBeat.i(101691);
        if (list != null) {
            if (list.size() != 0) {
                synchronized (this.segments) {
                    if (this.segments.size() > 0) {
                        for (RouteSegment segment : this.segments) {
                            segment.destroy();
                        }
                        this.segments.clear();
                    }
                    for (RouteInfo routeInfo : list) {
                        if (routeInfo != null) {
                            // Null RouteInfo entries are skipped, so the segment count can be
                            // lower than the list size.
                            this.segments.add(new RouteSegment(routeInfo, this.map, this.style));
                        }
                    }
                }
                this.dirty = true;
                AppMethodBeat.o(101691);
                return true;
            }
        }
        AppMethodBeat.o(101691);
        return false;
    }

    /**
     * The trace follows includeTrace even in read-only mode, while the route line and segments are
     * toggled only when the instance is not read-only.
     */
    public final void setVisibleState(boolean visible, boolean includeTrace) {
        AppMethodBeat.i(101694);
        if (includeTrace) {
            if (this.tracePolyline != null) {
                this.tracePolyline.setVisible(visible);
            }
        }
        if (!this.readOnly) {
            if (this.routePolyline != null) {
                this.routePolyline.setVisible(visible);
            }
            if (this.segments != null) {
                synchronized (this.segments) {
                    if (this.segments.size() > 0) {
                        for (RouteSegment segment : this.segments) {
                            segment.getPolyline().setVisible(visible);
                        }
                    }
                }
            }
        }
        AppMethodBeat.o(101694);
    }

    public final void clearTrace() {
        AppMethodBeat.i(101697);
        if (this.tracePolyline != null) {
            this.tracePolyline.remove();
            this.tracePolyline = null;
        }
        AppMethodBeat.o(101697);
    }

    /**
     * lastSections is reset so the next non-rebuild update treats any sections as changed and
     * re-textures the route.
     */
    public final void removeAll(boolean includeTrace) {
        AppMethodBeat.i(101695);
        try {
            this.lastSections = null;
            if (includeTrace && this.tracePolyline != null) {
                this.tracePolyline.remove();
                this.tracePolyline = null;
            }
            if (this.routePolyline != null) {
                this.routePolyline.remove();
                this.routePolyline = null;
            }
            if (this.segments != null) {
                synchronized (this.segments) {
                    if (this.segments.size() > 0) {
                        for (RouteSegment segment : this.segments) {
                            // Segment polylines are removed from the map here instead of calling
                            // destroy on each segment, and the list is cleared afterwards.
                            segment.getPolyline().remove();
                        }
                    }
                    this.segments.clear();
                }
            }
            Logger2.debug(this.logEnabled, "DriverRoutePolyline remove",
                    LogEntry.create(null, new LogTag(false, "DriveRoutePolyline", "zoomToSpan")));
            AppMethodBeat.o(101695);
        } catch (Throwable th) {
            AppMethodBeat.o(101695);
            // The exit call runs before the throwable is rethrown, so enter and exit calls stay
            // paired on failure.
            throw th;
        }
    }

    /**
     * Segment points take priority; the single route line is used only when there are no segments.
     * The four ints are passed straight to GeoUtils2.zoomToSpan as padding.
     */
    public final void zoomToSpan(int left, int right, int top, int bottom) {
        AppMethodBeat.i(101701);
        if (this.readOnly) {
            AppMethodBeat.o(101701);
            return;
        }
        List<LatLng> arrayList = new ArrayList<>();
        // The size is checked again inside the lock because setRouteInfos or removeAll may change
        // the list between the outer check and taking the lock.
        if (this.segments != null && this.segments.size() > 0) {
            synchronized (this.segments) {
                if (this.segments.size() > 0) {
                    for (RouteSegment segment : this.segments) {
                        List<LatLng> segmentPoints = segment.getPoints();
                        if (segmentPoints.size() > 0) {
                            arrayList.addAll(segmentPoints);
                        }
                    }
                }
            }
        } else if (this.routePolyline != null) {
            List<LatLng> points = this.routePolyline.getPoints();
            if (points != null && points.size() > 0) {
                arrayList.addAll(points);
            }
        }
        if (arrayList.size() > 0) {
            GeoUtils2.zoomToSpan(this.map, arrayList, left, right, top, bottom);
        }
        AppMethodBeat.o(101701);
    }

    /**
     * Each segment is trimmed on its own: the nearest vertex to the position on that segment gives
     * the base index, and computeProgressIndex adds the fraction toward the next vertex.
     */
    private void updateSegmentRanges(LatLng latLng, boolean trackPosition) {
        AppMethodBeat.i(101685);
        try {
            if (this.segments != null) {
                synchronized (this.segments) {
                    for (RouteSegment routeSegment : this.segments) {
                        if (routeSegment != null) {
                            List<LatLng> segmentPoints = routeSegment.getPoints();
                            if (segmentPoints != null) {
                                // A cloned copy is handed to SpatialRelationUtil and
                                // computeProgressIndex, so the segment's own point list is not
                                // passed to them.
                                CopyOnWriteArrayList<LatLng> copyOnWriteArrayList = new CopyOnWriteArrayList<>();
                                for (LatLng point : segmentPoints) {
                                    copyOnWriteArrayList.add(point.clone_2());
                                }
                                Pair calShortestDistancePoint = SpatialRelationUtil.calShortestDistancePoint(
                                        copyOnWriteArrayList, latLng);
                                if (calShortestDistancePoint != null) {
                                    int intValue = (Integer) calShortestDistancePoint.first;
                                    int size = copyOnWriteArrayList.size();
                                    // An index equal to size is let through; computeProgressIndex
                                    // then returns size - 1 and the segment shows only its last
                                    // point.
                                    if (intValue <= size) {
                                        float computeProgressIndex = (!trackPosition || latLng == null)
                                                ? 0.0f
                                                : computeProgressIndex(copyOnWriteArrayList, intValue, latLng);
                                        Polyline polyline = routeSegment.getPolyline();
                                        if (polyline != null) {
                                            polyline.setShownRange(computeProgressIndex, size - 1);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            AppMethodBeat.o(101685);
        } catch (Throwable th) {
            AppMethodBeat.o(101685);
            throw th;
        }
    }

    /**
     * Returns true as soon as the route line, then the trace, then any segment is visible, checked
     * in that order, and false when none are.
     */
    public final boolean isShowing() {
        AppMethodBeat.i(101693);
        boolean isVisible;
        if (this.routePolyline != null && this.routePolyline.isVisible()) {
            AppMethodBeat.o(101693);
            return true;
        } else if (this.tracePolyline == null || !this.tracePolyline.isVisible()) {
            if (this.segments != null) {
                synchronized (this.segments) {
                    if (this.segments.size() > 0) {
                        for (RouteSegment segment : this.segments) {
                            isVisible = segment.getPolyline().isVisible();
                            if (isVisible) {
                                AppMethodBeat.o(101693);
                                return isVisible;
                            }
                        }
                    }
                }
            }
            isVisible = false;
            AppMethodBeat.o(101693);
            return isVisible;
        } else {
            AppMethodBeat.o(101693);
            return true;
        }
    }

    @Override
    public final void onPolylineClick(Polyline polyline) {
        AppMethodBeat.i(101700);
        if (this.segments == null) {
            AppMethodBeat.o(101700);
            return;
        }
        synchronized (this.segments) {
            if (this.segments.size() > 0) {
                for (RouteSegment routeSegment : this.segments) {
                    if (polyline.getId().equals(routeSegment.getPolylineId())) {
                        selectSegment(String.valueOf(routeSegment.getRouteId()));
                    }
                }
            }
        }
        AppMethodBeat.o(101700);
    }

    /**
     * Exactly the segments whose route id equals str are selected and all others deselected; the
     * listener is told about each match, so duplicate ids would notify it more than once.
     */
    public final void selectSegment(String str) {
        AppMethodBeat.i(101699);
        if (this.readOnly) {
            AppMethodBeat.o(101699);
            return;
        } else if (this.segments == null) {
            AppMethodBeat.o(101699);
            return;
        } else {
            synchronized (this.segments) {
                if (this.segments.size() > 0) {
                    for (RouteSegment routeSegment : this.segments) {
                        if (TextUtils.equals(routeSegment.getRouteId(), str)) {
                            routeSegment.setSelected(true);
                            if (this.listener != null) {
                                this.listener.onRouteSelected(routeSegment.getRouteInfo());
                            }
                        } else {
                            routeSegment.setSelected(false);
                        }
                    }
                }
            }
            AppMethodBeat.o(101699);
        }
    }

    /**
     * Compares by TextUtils.equals, so a null id matches a segment whose route id is also null.
     */
    public final boolean containsSegment(String str) {
        AppMethodBeat.i(101698);
        if (this.segments == null) {
            AppMethodBeat.o(101698);
            return false;
        }
        synchronized (this.segments) {
            if (this.segments.size() > 0) {
                for (RouteSegment segment : this.segments) {
                    if (TextUtils.equals(segment.getRouteId(), str)) {
                        AppMethodBeat.o(101698);
                        return true;
                    }
                }
            }
        }
        AppMethodBeat.o(101698);
        return false;
    }

    public final void unregisterClickListener() {
        AppMethodBeat.i(101696);
        if (this.map != null) {
            this.map.removeOnPolylineClickListener(this);
        }
        AppMethodBeat.o(101696);
    }

    /**
     * The old trace is removed even when the new list, map or options are null, which leaves no
     * trace drawn while tracePolyline still refers to the removed line.
     */
    private void drawTrace(List<LatLng> list) {
        AppMethodBeat.i(101689);
        if (this.tracePolyline != null) {
            this.tracePolyline.remove();
        }
        if (list != null && this.map != null && this.baseOptions != null) {
            // Forcing visible on the shared options means a redrawn trace always appears, even if
            // an earlier one had been hidden with setVisibleState.
            this.baseOptions.visible(true);
            this.baseOptions.setPoints(list);
            this.tracePolyline = this.map.addPolyline(this.baseOptions);
        }
        AppMethodBeat.o(101689);
    }
}
