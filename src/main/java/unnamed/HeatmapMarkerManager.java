/*
 * Keeps map markers and heatmap tile overlays on the AMap from MapBridge in step with JSON
 * commands, tracking each item by its integer id. For markers, parallel maps hold the options each
 * was built from, the live Marker and the last JSON received; selection lives in
 * selectedMarkerJson and selectedId. handleMarkerCommand routes adds and updates through
 * showMarkerBatch to addOrUpdateMarker, and routes removals to removeMarkersFromJson or
 * clearAllMarkers. A marker tap arrives through the listener registered by the constructor: it
 * tells the JS callbacks, restores the previous selection's normal icon and swaps in the selected
 * image. Heatmaps are gated by cloud config and point limits. Every construction registers another
 * click listener, so instances should come from getInstance.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.animation.LinearInterpolator;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Gradient;
import com.amap.api.maps.model.HeatmapTileProvider;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.talvovo.common.CloudConfig;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HeatmapMarkerManager {

    /**
     * When the runtime reports support for a method's id, that method forwards its arguments
     * through this object and skips its own body.
     */
    private static transient IpChange $ipChange;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    public static volatile HeatmapMarkerManager instance;

    public long ajxContextId;

    /**
     * Options are reused and mutated in place for updates and icon swaps, then reapplied with
     * setMarkerOptions. Entries are added and removed together with markersById.
     */
    public final Map<Integer, MarkerOptions> markerOptionsById = new ConcurrentHashMap();

    public final Map<Integer, Marker> markersById = new ConcurrentHashMap();

    public final Map<Integer, TileOverlay> tileOverlaysById = new ConcurrentHashMap();

    /**
     * Marker JSON for highlighted markers, used later to put back their normal icons. Taps keep at
     * most one entry, but setMarkerSelected(true) adds entries without removing others.
     */
    public final Map<Integer, String> selectedMarkerJson = new ConcurrentHashMap();

    /**
     * Holds a two-element array {levelMin, levelMax} for each heatmap id that was drawn.
     */
    public final Map<Integer, float[]> heatmapCenterById = new ConcurrentHashMap();

    /**
     * Last JSON received per marker id; updateSelectedState finds the marker to change through
     * this map.
     */
    public final Map<Integer, String> markerJsonById = new ConcurrentHashMap();

    /**
     * 0 means nothing is selected, which is also the id optInt yields when "id" is missing.
     */
    public int selectedId;

    /**
     * Refreshed from cloud config on every addHeatmap call; true blocks new heatmaps.
     */
    public boolean tileOverlayUnable;

    /**
     * 0 or less means there is no limit on heatmap points.
     */
    public int tileOverlayPointLimit;

    public HeatmapMarkerManager() {
        AppMethodBeat.i(83789);
        this.selectedId = 0;
        this.tileOverlayUnable = false;
        this.tileOverlayPointLimit = 0;
        // The listener is attached at construction, so MapBridge must already have an AMap when
        // the first instance is created.
        registerMarkerClickListener();
        AppMethodBeat.o(83789);
    }

    /**
     * Static entry point used by the anonymous click listener to reach the private selection logic
     * of the owning instance.
     */
    public static void dispatchMarkerClick(HeatmapMarkerManager manager, String snippet) {
        AppMethodBeat.i(83821);
        manager.toggleSelectedMarker(snippet);
        AppMethodBeat.o(83821);
    }

    public static HeatmapMarkerManager getInstance() {
        AppMethodBeat.i(83792);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2133417147")) {
            HeatmapMarkerManager heatmapMarkerManager = (HeatmapMarkerManager) change.ipc$dispatch("-2133417147", new Object[0]);
            AppMethodBeat.o(83792);
            return heatmapMarkerManager;
        }
        // The first check avoids locking once the instance exists. The second check, under the
        // class lock, stops two threads from each creating one.
        if (instance == null) {
            synchronized (HeatmapMarkerManager.class) {
                try {
                    if (instance == null) {
                        instance = new HeatmapMarkerManager();
                    }
                } catch (Throwable th) {
                    // Records the method exit before rethrowing a constructor failure, which
                    // leaves instance null so the next call tries again.
                    AppMethodBeat.o(83792);
                    throw th;
                }
            }
        }
        HeatmapMarkerManager heatmapMarkerManager2 = instance;
        AppMethodBeat.o(83792);
        return heatmapMarkerManager2;
    }

    // commandType: 1 adds markers, 2 updates existing ones, 3 removes the listed (or all) markers
    public void handleMarkerCommand(long contextId, String jsonStr, int commandType) {
        AppMethodBeat.i(83795);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1767953885")) {
            change.ipc$dispatch("-1767953885", new Object[]{this, Long.valueOf(contextId), jsonStr, Integer.valueOf(commandType)});
            AppMethodBeat.o(83795);
            return;
        }
        // Stored even for removals, so later icon loads resolve images against the most recent
        // context.
        this.ajxContextId = contextId;
        if (commandType == 3) {
            // A removal with no JSON clears every marker and the selection; heatmaps are
            // untouched.
            if (TextUtils.isEmpty(jsonStr)) {
                clearAllMarkers();
            } else {
                removeMarkersFromJson(jsonStr);
            }
            AppMethodBeat.o(83795);
        } else if (TextUtils.isEmpty(jsonStr)) {
            AppMethodBeat.o(83795);
        } else {
            // Command types other than 1, 2 and 3 fall through and are ignored.
            if (commandType == 1 || commandType == 2) {
                showMarkerBatch(commandType, jsonStr, contextId);
            }
            AppMethodBeat.o(83795);
        }
    }

    /**
     * Parses a batch of marks and applies each one in order. The camera zoom, if given, is applied
     * once after all marks, and it changes only the zoom level, not the position.
     */
    public final void showMarkerBatch(int commandType, String jsonStr, long contextId) {
        AppMethodBeat.i(83796);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1538154524")) {
            change.ipc$dispatch("1538154524", new Object[]{this, Integer.valueOf(commandType), jsonStr, Long.valueOf(contextId)});
            AppMethodBeat.o(83796);
            return;
        }
        MapMarksConfig config = MapMarksConfig.fromJson(jsonStr);
        if (config == null || config.marks == null || config.marks.size() < 1) {
            AppMethodBeat.o(83796);
            return;
        }
        for (String markJson : config.marks) {
            addOrUpdateMarker(config, commandType, markJson, contextId);
        }
        if (config.zoomLevel > 0) {
            MapBridge.getInstance().getAMap().moveCamera(CameraUpdateFactory.zoomTo(config.zoomLevel));
        }
        AppMethodBeat.o(83796);
    }

    public final void addOrUpdateMarker(MapMarksConfig config, int commandType, String markerJson, long contextId) {
        AppMethodBeat.i(83797);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "399500387")) {
            change.ipc$dispatch("399500387", new Object[]{this, config, Integer.valueOf(commandType), markerJson, Long.valueOf(contextId)});
            AppMethodBeat.o(83797);
            return;
        }
        MapMarker mapMarker = MapMarker.fromJson(markerJson);
        if (mapMarker == null) {
            AppMethodBeat.o(83797);
            return;
        }
        // The JSON is recorded before the update check, so an update for an unknown id still
        // stores its JSON even though nothing is drawn.
        markerJsonById.put(Integer.valueOf(mapMarker.markerId), markerJson);
        MarkerOptions markerOptions = new MarkerOptions();
        Marker marker = null;
        // An update reuses the stored options and live marker. A missing id gives null options,
        // and the method returns at the next check.
        if (commandType == 2) {
            markerOptions = markerOptionsById.get(Integer.valueOf(mapMarker.markerId));
            marker = markersById.get(Integer.valueOf(mapMarker.markerId));
        }
        if (markerOptions == null) {
            AppMethodBeat.o(83797);
            return;
        }
        if (!TextUtils.isEmpty(mapMarker.normalImage)) {
            // If the image fails to load, a new marker keeps the default icon and an updated one
            // keeps its previous icon.
            Bitmap bitmap = loadBitmap(contextId, mapMarker.normalImage);
            if (bitmap != null) {
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            }
        }
        // When animating, the marker starts slightly north and slides to its real position
        LatLng latLng = config.playAnime ? new LatLng(mapMarker.latitude + 0.005, mapMarker.longitude) : new LatLng(mapMarker.latitude, mapMarker.longitude);
        // The snippet carries the marker's JSON; the click listener hands it back to
        // toggleSelectedMarker on a tap.
        markerOptions.anchor(mapMarker.anchorX, mapMarker.anchorY).position(latLng).snippet(mapMarker.rawJson).zIndex(mapMarker.zIndex);
        if (commandType == 1) {
            // Adding an id that already exists destroys the old marker first, so two markers never
            // share one id on the map.
            if (markersById.containsKey(Integer.valueOf(mapMarker.markerId))) {
                Marker oldMarker = markersById.remove(Integer.valueOf(mapMarker.markerId));
                if (oldMarker != null) {
                    oldMarker.destroy();
                    markerOptionsById.remove(Integer.valueOf(mapMarker.markerId));
                }
            }
            marker = MapBridge.getInstance().getAMap().addMarker(markerOptions);
            markerOptionsById.put(Integer.valueOf(mapMarker.markerId), markerOptions);
            markersById.put(Integer.valueOf(mapMarker.markerId), marker);
        } else if (marker != null) {
            marker.setMarkerOptions(markerOptions);
        }
        // Slides the marker from the offset start to its real coordinates in 300 ms at constant
        // speed. Without this step, an animated marker would stay 0.005 degrees north.
        if (config.playAnime && marker != null) {
            TranslateAnimation anime = new TranslateAnimation(new LatLng(mapMarker.latitude, mapMarker.longitude));
            anime.setDuration(300);
            anime.setInterpolator(new LinearInterpolator());
            marker.setAnimation(anime);
            marker.startAnimation();
        }
        AppMethodBeat.o(83797);
    }

    /**
     * Expects {"marks":[{"id":n},...]}. Entries that are not objects are skipped, an entry with no
     * id removes id 0, and unparsable JSON is silently ignored.
     */
    public final void removeMarkersFromJson(String markerJson) {
        AppMethodBeat.i(83800);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1365441539")) {
            change.ipc$dispatch("1365441539", new Object[]{this, markerJson});
            AppMethodBeat.o(83800);
            return;
        }
        try {
            JSONArray jsonArray = new JSONObject(markerJson).optJSONArray("marks");
            if (jsonArray == null || jsonArray.length() < 1) {
                AppMethodBeat.o(83800);
                return;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                if (object != null) {
                    int markerId = object.optInt("id", 0);
                    // Clears selection first, so selectedId drops to 0 if the removed marker was
                    // the selected one.
                    clearSelectedMarker(markerId);
                    Marker marker = markersById.remove(Integer.valueOf(markerId));
                    if (marker != null) {
                        marker.destroy();
                    }
                    markerOptionsById.remove(Integer.valueOf(markerId));
                    markerJsonById.remove(Integer.valueOf(markerId));
                }
            }
            AppMethodBeat.o(83800);
        } catch (JSONException e) {
            AppMethodBeat.o(83800);
        }
    }

    /**
     * Destroys every live marker, then empties all marker and selection state and resets
     * selectedId. Heatmap overlays are left alone.
     */
    public final void clearAllMarkers() {
        AppMethodBeat.i(83801);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1463492433")) {
            change.ipc$dispatch("1463492433", new Object[]{this});
            AppMethodBeat.o(83801);
            return;
        }
        if (markersById.size() > 0) {
            for (Marker record : markersById.values()) {
                record.destroy();
            }
            markersById.clear();
        }
        if (markerOptionsById.size() > 0) {
            markerOptionsById.clear();
        }
        if (selectedMarkerJson.size() > 0) {
            selectedMarkerJson.clear();
        }
        if (markerJsonById.size() > 0) {
            markerJsonById.clear();
        }
        this.selectedId = 0;
        AppMethodBeat.o(83801);
    }

    /**
     * Receives the tapped marker's snippet JSON. The JS callbacks are always notified, and every
     * highlighted marker goes back to its normal icon. The tapped marker is then highlighted only
     * if it was not already the selected one. Example: with selectedId 5, tapping 5 restores it
     * and sets selectedId to 0; tapping 7 next highlights 7 and sets selectedId to 7.
     */
    public final void toggleSelectedMarker(String jsonStr) {
        AppMethodBeat.i(83802);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1322058877")) {
            change.ipc$dispatch("1322058877", new Object[]{this, jsonStr});
            AppMethodBeat.o(83802);
            return;
        }
        if (TextUtils.isEmpty(jsonStr)) {
            AppMethodBeat.o(83802);
            return;
        }
        try {
            int selectedMarkeId = new JSONObject(jsonStr).optInt("id", 0);
            notifyMarkerTap(selectedMarkeId);
            restoreDeselectedMarkers();
            if (this.selectedId != selectedMarkeId) {
                updateMarkerIcon(1, jsonStr);
                selectedMarkerJson.put(Integer.valueOf(selectedMarkeId), jsonStr);
                this.selectedId = selectedMarkeId;
                AppMethodBeat.o(83802);
                return;
            }
            this.selectedId = 0;
            AppMethodBeat.o(83802);
        } catch (JSONException e) {
            AppMethodBeat.o(83802);
        }
    }

    public final void notifyMarkerTap(int selectedMarkeId) {
        AppMethodBeat.i(83803);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1508246805")) {
            change.ipc$dispatch("-1508246805", new Object[]{this, Integer.valueOf(selectedMarkeId)});
            AppMethodBeat.o(83803);
            return;
        }
        // Sends {"params":{"handle":id},"eventName":"markAnnotationViewTap"} to every callback
        // registered under that event name. If none is registered, nothing is sent.
        JSONObject eventObj = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("handle", selectedMarkeId);
            eventObj.put("params", params);
            eventObj.put("eventName", "markAnnotationViewTap");
            List<JsFunctionCallback> callbacks = MapBridge.getInstance().getCallbacks().get("markAnnotationViewTap");
            if (callbacks != null) {
                for (JsFunctionCallback callback : callbacks) {
                    callback.callback(eventObj.toString());
                }
            }
            AppMethodBeat.o(83803);
        } catch (JSONException e) {
            AppMethodBeat.o(83803);
        }
    }

    public final void restoreDeselectedMarkers() {
        AppMethodBeat.i(83807);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-780655811")) {
            change.ipc$dispatch("-780655811", new Object[]{this});
            AppMethodBeat.o(83807);
            return;
        }
        // Sets every remembered marker back to its normal image, then forgets them all.
        if (selectedMarkerJson.size() < 1) {
            AppMethodBeat.o(83807);
            return;
        }
        for (String json : selectedMarkerJson.values()) {
            updateMarkerIcon(2, json);
        }
        selectedMarkerJson.clear();
        AppMethodBeat.o(83807);
    }

    public final void clearSelectedMarker(int markerId) {
        AppMethodBeat.i(83808);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1571966950")) {
            change.ipc$dispatch("-1571966950", new Object[]{this, Integer.valueOf(markerId)});
            AppMethodBeat.o(83808);
            return;
        }
        // selectedId resets only when the id was actually highlighted, so removing some other
        // marker keeps the current selection.
        if (selectedMarkerJson.remove(Integer.valueOf(markerId)) != null) {
            this.selectedId = 0;
        }
        AppMethodBeat.o(83808);
    }

    // iconType: 1 shows the selected image, 2 the normal image
    public final void updateMarkerIcon(int iconType, String jsonStr) {
        AppMethodBeat.i(83805);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1068657160")) {
            change.ipc$dispatch("1068657160", new Object[]{this, Integer.valueOf(iconType), jsonStr});
            AppMethodBeat.o(83805);
            return;
        }
        // Works only on markers present in both the options and live-marker maps.
        if (TextUtils.isEmpty(jsonStr)) {
            AppMethodBeat.o(83805);
            return;
        }
        MapMarker marker = MapMarker.fromJson(jsonStr);
        if (marker == null) {
            AppMethodBeat.o(83805);
            return;
        }
        MarkerOptions markerOptions = markerOptionsById.get(Integer.valueOf(marker.markerId));
        Marker parentMarker = markersById.get(Integer.valueOf(marker.markerId));
        if (markerOptions != null && parentMarker != null) {
            Bitmap bitmap = null;
            // Any other iconType, or an empty image for the requested state, leaves the icon as it
            // is. Anchor, real position (without the animation offset), snippet and zIndex are
            // still reapplied from the JSON.
            if (iconType == 1 && !TextUtils.isEmpty(marker.selectedImage)) {
                bitmap = loadBitmap(this.ajxContextId, marker.selectedImage);
            } else if (iconType == 2 && !TextUtils.isEmpty(marker.normalImage)) {
                bitmap = loadBitmap(this.ajxContextId, marker.normalImage);
            }
            if (bitmap != null) {
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            }
            markerOptions.anchor(marker.anchorX, marker.anchorY).position(new LatLng(marker.latitude, marker.longitude)).snippet(jsonStr).zIndex(marker.zIndex);
            parentMarker.setMarkerOptions(markerOptions);
        }
        AppMethodBeat.o(83805);
    }

    public final Bitmap loadBitmap(long contextId, String path) {
        Bitmap decodeFile;
        AppMethodBeat.i(83806);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-168309667")) {
            Bitmap bitmap = (Bitmap) change.ipc$dispatch("-168309667", new Object[]{this, Long.valueOf(contextId), path});
            AppMethodBeat.o(83806);
            return bitmap;
        }
        IAjxContext ajxContext = Ajx.getInstance().getAjxContext(contextId);
        if (path.startsWith("path://") && ajxContext != null) {
            decodeFile = AjxImageLoader2.loadBitmapFromContext(ajxContext, path);
        } else if (path.startsWith("file://")) {
            decodeFile = BitmapFactory.decodeFile(path.replace("file://", "/"));
        } else {
            decodeFile = null;
        }
        AppMethodBeat.o(83806);
        return decodeFile;
    }

    public void addHeatmap(String jsonStr) {
        AppMethodBeat.i(83813);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-740079353")) {
            change.ipc$dispatch("-740079353", new Object[]{this, jsonStr});
            AppMethodBeat.o(83813);
            return;
        }
        // Cloud config is reloaded on every call, so a change to the switch or the limit takes
        // effect on the next heatmap.
        loadHeatmapCloudConfig();
        if (this.tileOverlayUnable) {
            AppMethodBeat.o(83813);
            return;
        }
        if (TextUtils.isEmpty(jsonStr)) {
            AppMethodBeat.o(83813);
            return;
        }
        HeatMapConfig config = HeatMapConfig.fromJson(jsonStr);
        // An id that is already drawn is skipped rather than updated; it must be removed through
        // removeHeatmaps before it can be redrawn.
        if (config == null || config.points == null || config.points.isEmpty() || tileOverlaysById.containsKey(Integer.valueOf(config.id))) {
            AppMethodBeat.o(83813);
            return;
        }
        // With a limit of 5000, a 6000-point heatmap is logged and not drawn. A limit of 0 lets
        // any size through.
        if (this.tileOverlayPointLimit <= 0 || config.points.size() <= this.tileOverlayPointLimit) {
            HeatmapTileProvider.Builder builder = new HeatmapTileProvider.Builder();
            builder.weightedData(config.points).radius(config.radius).transparency(config.transparency);
            // A custom gradient is used only when the colors and stops arrays are non-empty and
            // the same length; otherwise the provider's default is kept.
            if (config.colors.length > 0 && config.gradient.length > 0 && config.colors.length == config.gradient.length) {
                builder.gradient(new Gradient(config.colors, config.gradient));
            }
            // The level range is only recorded in heatmapCenterById; the tile overlay options
            // carry just the provider.
            float levelMin = (float) config.levelMin;
            float levelMax = (float) config.levelMax;
            HeatmapTileProvider provider = builder.build();
            TileOverlayOptions options = new TileOverlayOptions();
            options.tileProvider(provider);
            TileOverlay tileOverlay = MapBridge.getInstance().getAMap().addTileOverlay(options);
            tileOverlaysById.put(Integer.valueOf(config.id), tileOverlay);
            heatmapCenterById.put(Integer.valueOf(config.id), new float[]{levelMin, levelMax});
            AppMethodBeat.o(83813);
        } else {
            reportPointOverStepLimit(config.points.size(), config.id);
            AppMethodBeat.o(83813);
        }
    }

    public final void loadHeatmapCloudConfig() {
        AppMethodBeat.i(83819);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "815616513")) {
            change.ipc$dispatch("815616513", new Object[]{this});
            AppMethodBeat.o(83819);
            return;
        }
        JSONObject tileOverlayObj = CloudConfig.getHotSpotCloud();
        // With no cloud config, the flag and limit keep the values from the last successful load.
        if (tileOverlayObj == null) {
            AppMethodBeat.o(83819);
            return;
        }
        this.tileOverlayUnable = tileOverlayObj.optBoolean("tileOverlayUnable", false);
        this.tileOverlayPointLimit = tileOverlayObj.optInt("tileOverlayPointLimitNum", 0);
        AppMethodBeat.o(83819);
    }

    public final void reportPointOverStepLimit(int pointCount, int heatmapId) {
        AppMethodBeat.i(83820);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1978178831")) {
            change.ipc$dispatch("-1978178831", new Object[]{this, Integer.valueOf(pointCount), Integer.valueOf(heatmapId)});
            AppMethodBeat.o(83820);
            return;
        }
        JSONObject logData = new JSONObject();
        try {
            logData.put("count", pointCount);
            logData.put("handle", heatmapId);
        } catch (JSONException e) {
        }
        // Logs the rejected heatmap's point count and id as a "tileOverlayPointOverStepLimit"
        // event.
        EventLogger.logEvent("native", "tileOverlayPointOverStepLimit", logData.toString());
        AppMethodBeat.o(83820);
    }

    public void removeHeatmaps(int[] ids) {
        AppMethodBeat.i(83814);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1940765387")) {
            change.ipc$dispatch("1940765387", new Object[]{this, ids});
            AppMethodBeat.o(83814);
        } else if (tileOverlaysById.size() < 1) {
            AppMethodBeat.o(83814);
        } else if (ids == null) {
            for (Integer heatmapId : tileOverlaysById.keySet()) {
                removeHeatmap(heatmapId.intValue());
            }
            heatmapCenterById.clear();
            AppMethodBeat.o(83814);
        } else {
            // An empty array removes nothing.
            if (ids.length > 0) {
                for (int id : ids) {
                    removeHeatmap(id);
                    heatmapCenterById.remove(Integer.valueOf(id));
                }
            }
            AppMethodBeat.o(83814);
        }
    }

    public final void removeHeatmap(int id) {
        AppMethodBeat.i(83815);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "898668697")) {
            change.ipc$dispatch("898668697", new Object[]{this, Integer.valueOf(id)});
            AppMethodBeat.o(83815);
            return;
        }
        // Unknown ids are a no-op. The level entry in heatmapCenterById is removed by
        // removeHeatmaps, not here.
        TileOverlay tileOverlay = tileOverlaysById.remove(Integer.valueOf(id));
        if (tileOverlay != null) {
            tileOverlay.remove();
        }
        AppMethodBeat.o(83815);
    }

    public final void registerMarkerClickListener() {
        AppMethodBeat.i(83809);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-148301228")) {
            change.ipc$dispatch("-148301228", new Object[]{this});
            AppMethodBeat.o(83809);
            return;
        }
        MapBridge.getInstance().getAMap().addOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public boolean onMarkerClick(Marker marker) {
                AppMethodBeat.i(89741);
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-1481918692")) {
                    boolean booleanValue = ((Boolean) change.ipc$dispatch("-1481918692", new Object[]{this, marker})).booleanValue();
                    AppMethodBeat.o(89741);
                    return booleanValue;
                }
                // Only the marker's snippet is passed on. A null or empty snippet is ignored, and
                // one that is not JSON is dropped when parsing fails. Returning true reports the
                // click as handled to the map.
                HeatmapMarkerManager.dispatchMarkerClick(HeatmapMarkerManager.this, marker.getSnippet());
                AppMethodBeat.o(89741);
                return true;
            }
        });
        AppMethodBeat.o(83809);
    }

    public void updateSelectedState(String jsonStr) {
        AppMethodBeat.i(83816);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "280742043")) {
            change.ipc$dispatch("280742043", new Object[]{this, jsonStr});
            AppMethodBeat.o(83816);
            return;
        }
        // Expects {"id":n,"selectedState":bool}. An id with no stored JSON yields null, which
        // setMarkerSelected ignores. Unlike a tap, this path sends no event to the JS callbacks.
        if (!TextUtils.isEmpty(jsonStr) && !markerJsonById.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                setMarkerSelected(markerJsonById.get(Integer.valueOf(jsonObject.optInt("id"))), jsonObject.optBoolean("selectedState"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(83816);
        } else {
            AppMethodBeat.o(83816);
        }
    }

    public final void setMarkerSelected(String jsonStr, boolean isSelected) {
        AppMethodBeat.i(83817);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1133235098")) {
            change.ipc$dispatch("-1133235098", new Object[]{this, jsonStr, Boolean.valueOf(isSelected)});
            AppMethodBeat.o(83817);
            return;
        }
        if (TextUtils.isEmpty(jsonStr) || markerOptionsById.isEmpty() || markersById.isEmpty()) {
            AppMethodBeat.o(83817);
            return;
        }
        MapMarker mapMarker = MapMarker.fromJson(jsonStr);
        if (mapMarker == null) {
            AppMethodBeat.o(83817);
            return;
        }
        MarkerOptions markerOptions = markerOptionsById.get(Integer.valueOf(mapMarker.markerId));
        Marker marker = markersById.get(Integer.valueOf(mapMarker.markerId));
        if (markerOptions != null && marker != null) {
            Bitmap bitmap = null;
            // Selection state changes only when the matching image string is non-empty.
            // Deselecting clears every highlighted entry, not just this marker's, while selecting
            // adds to the set without restoring the others.
            if (isSelected && !TextUtils.isEmpty(mapMarker.selectedImage)) {
                bitmap = loadBitmap(this.ajxContextId, mapMarker.selectedImage);
                selectedMarkerJson.put(Integer.valueOf(mapMarker.markerId), jsonStr);
                this.selectedId = mapMarker.markerId;
            } else if (!isSelected && !TextUtils.isEmpty(mapMarker.normalImage)) {
                bitmap = loadBitmap(this.ajxContextId, mapMarker.normalImage);
                this.selectedId = 0;
                selectedMarkerJson.clear();
            }
            if (bitmap != null) {
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            }
            // Anchor, position, snippet and zIndex are reapplied even when no new icon was loaded.
            markerOptions.anchor(mapMarker.anchorX, mapMarker.anchorY).position(new LatLng(mapMarker.latitude, mapMarker.longitude)).snippet(jsonStr).zIndex(mapMarker.zIndex);
            marker.setMarkerOptions(markerOptions);
        }
        AppMethodBeat.o(83817);
    }
}
