/*
 * Connects an AJX page host to the AMap map shown by NewMapActivity: the page lifecycle calls pass
 * through to the current activity, and route JSON is turned into textured polylines and markers.
 * parseAndDrawRoute accepts two payload forms: parallel lists of routes when versionCode is "1",
 * or a single pickUpPos/endPos route otherwise. A type-1 payload with a map given draws straight
 * onto that map and posts a camera fit to routeHandler, which runs it 200 ms later; any other
 * payload is handed to NewMapActivity.drawRoute. previewRoute, clearRoute and changeMapOrientation
 * share previewPolyline as their one piece of state. Each method first asks AndroidInstantRuntime
 * whether $ipChange handles its key and, if so, returns the result of ipc$dispatch instead of
 * running its own body.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.mitezo.activity.NewMapActivity;
import com.mitezo.activity.SplashActivity;
import com.talvovo.driver.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地图容器页面
 */
public class MapRouteBridge implements PageLinkHandler, RouteComponent {

    /**
     * Shared by every method of the outer class: when AndroidInstantRuntime.support accepts it for
     * a method's key, that method returns what ipc$dispatch gives and skips its own body.
     */
    private static transient IpChange $ipChange;
    /**
     * Receives the CameraRequest messages that parseAndDrawRoute posts after drawing a type-1
     * route, and animates the camera to fit that route.
     */
    public RouteHandler routeHandler;
    /**
     * The line drawn by previewRoute. clearRoute removes it, and the next preview replaces it.
     */
    public Polyline previewPolyline;

    /**
     * The handler is built here, so it is tied to the Looper of the thread that constructs this
     * bridge, and delayed camera fits run on that thread.
     */
    public MapRouteBridge() {
        AppMethodBeat.i(70);
        this.routeHandler = new RouteHandler(this);
        AppMethodBeat.o(70);
    }

    /**
     * Returns an intent that starts SplashActivity, not the map activity this bridge otherwise
     * works with.
     */
    @Override
    public Intent createIntent(Context context) {
        AppMethodBeat.i(72);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-800625802")) {
            Intent intent = (Intent) ipChange.ipc$dispatch("-800625802", new Object[]{this, context});
            AppMethodBeat.o(72);
            return intent;
        }
        Intent intent = new Intent(context, SplashActivity.class);
        AppMethodBeat.o(72);
        return intent;
    }

    /**
     * The name comes from getPageClass, so it is the fully qualified name of NewMapActivity unless
     * that call is dispatched elsewhere.
     */
    @Override
    public String getPageName() {
        AppMethodBeat.i(77);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "911217870")) {
            String str = (String) ipChange.ipc$dispatch("911217870", new Object[]{this});
            AppMethodBeat.o(77);
            return str;
        }
        String name = getPageClass().getName();
        AppMethodBeat.o(77);
        return name;
    }

    /**
     * Does nothing unless the activity that ActivityTracker reports as current is a
     * NewMapActivity.
     */
    @Override
    public void onPageCreate() {
        AppMethodBeat.i(104);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-426994212")) {
            ipChange.ipc$dispatch("-426994212", new Object[]{this});
            AppMethodBeat.o(104);
            return;
        }
        Activity currentActivity = ActivityTracker.getCurrentActivity();
        if (currentActivity instanceof NewMapActivity) {
            ((NewMapActivity) currentActivity).initMapPage();
        }
        AppMethodBeat.o(104);
    }

    /**
     * Reads a small JSON visibility payload and applies it to the current map activity. Nothing
     * happens if MapBridge holds no AMap yet or the current activity is not a NewMapActivity.
     */
    @Override
    public void onPageLoad(String str) {
        AppMethodBeat.i(102);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1079902586")) {
            ipChange.ipc$dispatch("1079902586", new Object[]{this, str});
            AppMethodBeat.o(102);
        } else if (MapBridge.getInstance().getAMap() == null) {
            AppMethodBeat.o(102);
        } else {
            // The activity is looked up through ActivityHolder, while the other lifecycle calls
            // use ActivityTracker.
            Activity currentActivity = ActivityHolder.getCurrentActivity();
            if (!(currentActivity instanceof NewMapActivity)) {
                AppMethodBeat.o(102);
                return;
            }
            NewMapActivity newMapActivity = (NewMapActivity) currentActivity;
            try {
                JSONObject jSONObject = new JSONObject(str);
                // Missing keys fall back to defaults: for "{}", visibility 1 calls showMap(60) and
                // annotationViewVisibility 0 calls hideAnnotationView. Any visibility other than
                // 1, such as 0 or 2, hides the map.
                int optInt = jSONObject.optInt("visibility", 1);
                int optInt2 = jSONObject.optInt("annotationViewVisibility", 0);
                int optInt3 = jSONObject.optInt("pr", 60);
                if (optInt == 1) {
                    newMapActivity.showMap(optInt3);
                } else {
                    newMapActivity.hideMap();
                }
                if (optInt2 == 1) {
                    newMapActivity.showAnnotationView();
                } else {
                    newMapActivity.hideAnnotationView();
                }
            } catch (JSONException e) {
                // Malformed JSON throws at construction, before any show or hide call, so the map
                // keeps its current state.
                e.printStackTrace();
            }
            AppMethodBeat.o(102);
        }
    }

    /**
     * Passes the time of the resume to the activity, taken before the activity is looked up.
     */
    @Override
    public void onPageResume() {
        AppMethodBeat.i(85);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1083607580")) {
            ipChange.ipc$dispatch("-1083607580", new Object[]{this});
            AppMethodBeat.o(85);
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        Activity currentActivity = ActivityTracker.getCurrentActivity();
        if (currentActivity instanceof NewMapActivity) {
            ((NewMapActivity) currentActivity).onMapPageResume(currentTimeMillis);
        }
        AppMethodBeat.o(85);
    }

    /**
     * No AMap is passed on, so in parseAndDrawRoute a route is drawn only when both pick-up and
     * end positions are valid, and it always goes through NewMapActivity.drawRoute.
     */
    @Override
    public void openAjxPage(String str, IAjxContext iAjxContext) {
        AppMethodBeat.i(80);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1839535228")) {
            ipChange.ipc$dispatch("-1839535228", new Object[]{this, str, iAjxContext});
            AppMethodBeat.o(80);
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        Activity currentActivity = ActivityTracker.getCurrentActivity();
        if (currentActivity instanceof NewMapActivity) {
            parseAndDrawRoute((NewMapActivity) currentActivity, currentTimeMillis, str, iAjxContext, null, null);
        }
        AppMethodBeat.o(80);
    }

    /**
     * Returns true for every URI and activity without reading either, unless the call is
     * dispatched.
     */
    @Override
    public boolean handleUri(Uri uri, Activity activity) {
        AppMethodBeat.i(89);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1952313078")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("1952313078", new Object[]{this, uri, activity})).booleanValue();
            AppMethodBeat.o(89);
            return booleanValue;
        }
        AppMethodBeat.o(89);
        return true;
    }

    /**
     * Uses the top activity from AMapAppGlobal rather than ActivityTracker. Because a map is
     * supplied, a valid pick-up position alone is enough to draw, and type-1 payloads are drawn
     * directly on that map.
     */
    @Override
    public void openMapAjxPage(String str, IAjxContext iAjxContext, AMap aMap, RouteCallback routeCallback) {
        AppMethodBeat.i(82);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2020086773")) {
            ipChange.ipc$dispatch("2020086773", new Object[]{this, str, iAjxContext, aMap, routeCallback});
            AppMethodBeat.o(82);
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        Activity topActivity = AMapAppGlobal.getTopActivity();
        if (topActivity instanceof NewMapActivity) {
            parseAndDrawRoute((NewMapActivity) topActivity, currentTimeMillis, str, iAjxContext, aMap, routeCallback);
        }
        AppMethodBeat.o(82);
    }

    /**
     * Hands back whatever PageRegistry currently holds as the page context.
     */
    @Override
    public PageHost getPageParams() {
        AppMethodBeat.i(83);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1272413171")) {
            PageHost pageHost = (PageHost) ipChange.ipc$dispatch("-1272413171", new Object[]{this});
            AppMethodBeat.o(83);
            return pageHost;
        }
        PageHost pageContext = PageRegistry.getPageContext();
        AppMethodBeat.o(83);
        return pageContext;
    }

    @Override
    public Class<?> getPageClass() {
        AppMethodBeat.i(74);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1765932214")) {
            Class<?> cls = (Class) ipChange.ipc$dispatch("-1765932214", new Object[]{this});
            AppMethodBeat.o(74);
            return cls;
        }
        Class<?> cls2 = NewMapActivity.class;
        AppMethodBeat.o(74);
        return cls2;
    }

    /**
     * Only NewMapActivity instances are accepted; null gives false.
     */
    @Override
    public boolean canHandleActivity(Activity activity) {
        AppMethodBeat.i(87);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "754983134")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("754983134", new Object[]{this, activity})).booleanValue();
            AppMethodBeat.o(87);
            return booleanValue;
        }
        boolean z = activity instanceof NewMapActivity;
        AppMethodBeat.o(87);
        return z;
    }

    /**
     * Draws one route on aMap: a polyline with the sctx_custtexture_no texture, a start marker, an
     * optional end marker, and via-point markers read from jSONArray. i is the line width in dp.
     * markerInfo2 must be non-null; parseAndDrawRoute ensures this by only calling here when a
     * pick-up position exists. A JSONException from a via entry propagates to the caller, leaving
     * the line and markers already added on the map.
     */
    public final void drawPolylineRoute(IAjxContext iAjxContext, AMap aMap, MarkerInfo2 markerInfo2, MapMarkerData mapMarkerData, JSONArray jSONArray, List<LatLng> list, int i) throws JSONException {
        AppMethodBeat.i(142);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "723359644")) {
            ipChange.ipc$dispatch("723359644", new Object[]{this, iAjxContext, aMap, markerInfo2, mapMarkerData, jSONArray, list, Integer.valueOf(i)});
            AppMethodBeat.o(142);
            return;
        }
        // The width is converted from dp with the current context, so routeWidth 30 becomes 30 dp
        // whatever the screen density. zIndex 2 keeps the line below the markers at 10 and 11.
        PolylineOptions custtexturebitmap = new PolylineOptions().zIndex(2.0f).width(RouteFormatUtil.dpToPx(ActivityHolder.getCurrentContext(), i)).lineCapType(PolylineOptions.LineCapType.LineCapRound).setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.sctx_custtexture_no));
        aMap.addPolyline(custtexturebitmap.addAll(list));
        // Two bubble views are inflated up front, one for the start and one for the end marker,
        // because a view's content is captured when it is turned into an icon and each marker
        // needs its own text.
        View inflate = LayoutInflater.from(iAjxContext.getNativeContext()).inflate(R.layout.marker_bubble_point, null);
        View inflate2 = LayoutInflater.from(iAjxContext.getNativeContext()).inflate(R.layout.marker_bubble_point, null);
        MarkerOptions markerOptions;
        // An empty title gives a plain bitmap marker from the icon. Otherwise the bubble layout
        // shows the icon, if any, next to the title, so a titled marker with a null icon still
        // shows its text.
        if (TextUtils.isEmpty(markerInfo2.title)) {
            markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(markerInfo2.icon)).position(markerInfo2.position).zIndex(10.0f).draggable(true);
        } else {
            ImageView imageView = (ImageView) inflate.findViewById(R.id.marker_icon);
            TextView textView = (TextView) inflate.findViewById(R.id.bubble_text);
            if (markerInfo2.icon != null) {
                imageView.setImageBitmap(markerInfo2.icon);
            }
            textView.setText(markerInfo2.title);
            markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(inflate)).position(markerInfo2.position).zIndex(10.0f).draggable(true);
        }
        MarkerOptions markerOptions2 = null;
        if (mapMarkerData == null) {
            // No end point was given, so no end marker is drawn.
        } else if (TextUtils.isEmpty(mapMarkerData.title)) {
            markerOptions2 = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(mapMarkerData.icon)).position(mapMarkerData.position).zIndex(10.0f).draggable(true);
        } else {
            ImageView imageView2 = (ImageView) inflate2.findViewById(R.id.marker_icon);
            TextView textView2 = (TextView) inflate2.findViewById(R.id.bubble_text);
            if (mapMarkerData.icon != null) {
                imageView2.setImageBitmap(mapMarkerData.icon);
            }
            textView2.setText(mapMarkerData.title);
            markerOptions2 = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(inflate2)).position(mapMarkerData.position).zIndex(10.0f).draggable(true);
        }
        // The start marker is always added; the end marker only when mapMarkerData was given.
        aMap.addMarker(markerOptions);
        if (markerOptions2 != null) {
            aMap.addMarker(markerOptions2);
        }
        // Via points sit at zIndex 11, above the start and end markers. Each entry needs icon, lon
        // and lat; bubbleText, markerType and bubbleColor are optional.
        if (jSONArray != null && jSONArray.length() > 0) {
            for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i2);
                String optString = jSONObject.optString("icon");
                String optString2 = jSONObject.optString("bubbleText");
                String optString3 = jSONObject.optString("markerType", "");
                String optString4 = jSONObject.optString("bubbleColor", "");
                double optDouble = jSONObject.optDouble("lon");
                double optDouble2 = jSONObject.optDouble("lat");
                // An entry whose icon is empty, or whose lon or lat is exactly 0 (which includes a
                // missing key, where optDouble gives NaN only if absent but 0 if given as 0), is
                // logged through EventLogger and skipped. The remaining entries are still drawn.
                if (TextUtils.isEmpty(optString) || optDouble == 0.0 || optDouble2 == 0.0) {
                    EventLogger.getInstance().logRaw("途径点扎标数据icon为空或者经度，纬度为0", null);
                } else {
                    if (TextUtils.isEmpty(optString2)) {
                        aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(AjxImageLoader2.loadBitmapFromContext(iAjxContext, optString))).position(new LatLng(optDouble2, optDouble)).zIndex(11.0f).draggable(true));
                    } else {
                        // markerType "1" selects the centred bubble layout
                        // marker_bubble_point_center; any other value, including "", "0" or "2",
                        // uses marker_bubble_point.
                        View inflate3 = (TextUtils.isEmpty(optString3) || !TextUtils.equals("1", optString3)) ? LayoutInflater.from(iAjxContext.getNativeContext()).inflate(R.layout.marker_bubble_point, null) : LayoutInflater.from(iAjxContext.getNativeContext()).inflate(R.layout.marker_bubble_point_center, null);
                        ImageView imageView3 = (ImageView) inflate3.findViewById(R.id.marker_icon);
                        TextView textView3 = (TextView) inflate3.findViewById(R.id.bubble_text);
                        imageView3.setImageBitmap(AjxImageLoader2.loadBitmapFromContext(iAjxContext, optString));
                        textView3.setText(optString2);
                        if (!TextUtils.isEmpty(optString4)) {
                            try {
                                textView3.setTextColor(Color.parseColor(optString4));
                            } catch (IllegalArgumentException e) {
                                // An unrecognised colour keeps the default text colour.
                            }
                        }
                        aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromView(inflate3)).position(new LatLng(optDouble2, optDouble)).zIndex(11.0f).draggable(true));
                    }
                }
            }
        }
        AppMethodBeat.o(142);
    }

    /**
     * Same drawing as drawPolylineRoute, except that the line texture comes from str, the pathType
     * of one route in a versionCode "1" payload. Start, end and via markers follow the same rules
     * and zIndex values.
     */
    public final void drawStyledRoute(IAjxContext iAjxContext, AMap aMap, MarkerInfo2 markerInfo2, MapMarkerData mapMarkerData, JSONArray jSONArray, List<LatLng> list, String str, int i) throws JSONException {
        BitmapDescriptor fromResource;
        // i2 starts at 2 so that "3" leaves its case with 2 unchanged, which selects the grey
        // texture.
        int i2 = 2;
        AppMethodBeat.i(159);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "877728466")) {
            ipChange.ipc$dispatch("877728466", new Object[]{this, iAjxContext, aMap, markerInfo2, mapMarkerData, jSONArray, list, str, Integer.valueOf(i)});
            AppMethodBeat.o(159);
            return;
        }
        // 49, 50 and 51 are the String hash codes of "1", "2" and "3"; the equals check inside
        // each case sends any other string with the same hash to -1. For example, "2" maps to 1
        // and the "no" texture, while "" or "4" map to -1 and the default green.
        switch (str.hashCode()) {
            case 49:
                if (str.equals("1")) {
                    i2 = 0;
                    break;
                }
                i2 = -1;
                break;
            case 50:
                if (str.equals("2")) {
                    i2 = 1;
                    break;
                }
                i2 = -1;
                break;
            case 51:
                if (str.equals("3")) {
                    break;
                }
                i2 = -1;
                break;
            default:
                i2 = -1;
                break;
        }
        // path type selects the route texture
        switch (i2) {
            case 0:
                fromResource = BitmapDescriptorFactory.fromResource(R.drawable.sctx_custtexture_green);
                break;
            case 1:
                fromResource = BitmapDescriptorFactory.fromResource(R.drawable.sctx_custtexture_no);
                break;
            case 2:
                fromResource = BitmapDescriptorFactory.fromResource(R.drawable.sctx_custtexture_grey);
                break;
            default:
                fromResource = BitmapDescriptorFactory.fromResource(R.drawable.sctx_custtexture_green);
                break;
        }
        // Unlike drawPolylineRoute, the texture here varies per route. Width and zIndex are the
        // same, so several routes from one payload overlap at equal depth.
        aMap.addPolyline(new PolylineOptions().zIndex(2.0f).width(RouteFormatUtil.dpToPx(ActivityHolder.getCurrentContext(), i)).lineCapType(PolylineOptions.LineCapType.LineCapRound).setCustomTexture(fromResource).addAll(list));
        View inflate = LayoutInflater.from(iAjxContext.getNativeContext()).inflate(R.layout.marker_bubble_point, null);
        View inflate2 = LayoutInflater.from(iAjxContext.getNativeContext()).inflate(R.layout.marker_bubble_point, null);
        MarkerOptions markerOptions;
        // Start and end markers are built exactly as in drawPolylineRoute: a bitmap marker when
        // the title is empty, otherwise a bubble view carrying the title.
        if (TextUtils.isEmpty(markerInfo2.title)) {
            markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(markerInfo2.icon)).position(markerInfo2.position).zIndex(10.0f).draggable(true);
        } else {
            ImageView imageView = (ImageView) inflate.findViewById(R.id.marker_icon);
            TextView textView = (TextView) inflate.findViewById(R.id.bubble_text);
            if (markerInfo2.icon != null) {
                imageView.setImageBitmap(markerInfo2.icon);
            }
            textView.setText(markerInfo2.title);
            markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(inflate)).position(markerInfo2.position).zIndex(10.0f).draggable(true);
        }
        MarkerOptions markerOptions2 = null;
        if (mapMarkerData == null) {
            // No end point was given, so no end marker is drawn.
        } else if (TextUtils.isEmpty(mapMarkerData.title)) {
            markerOptions2 = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(mapMarkerData.icon)).position(mapMarkerData.position).zIndex(10.0f).draggable(true);
        } else {
            ImageView imageView2 = (ImageView) inflate2.findViewById(R.id.marker_icon);
            TextView textView2 = (TextView) inflate2.findViewById(R.id.bubble_text);
            if (mapMarkerData.icon != null) {
                imageView2.setImageBitmap(mapMarkerData.icon);
            }
            textView2.setText(mapMarkerData.title);
            markerOptions2 = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(inflate2)).position(mapMarkerData.position).zIndex(10.0f).draggable(true);
        }
        aMap.addMarker(markerOptions);
        if (markerOptions2 != null) {
            aMap.addMarker(markerOptions2);
        }
        // Via markers repeat drawPolylineRoute's rules: entries with an empty icon or a zero
        // coordinate are logged and skipped, and markerType "1" picks the centred bubble.
        if (jSONArray != null && jSONArray.length() > 0) {
            for (int i3 = 0; i3 < jSONArray.length(); i3++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i3);
                String optString = jSONObject.optString("icon");
                String optString2 = jSONObject.optString("bubbleText");
                String optString3 = jSONObject.optString("markerType", "");
                String optString4 = jSONObject.optString("bubbleColor", "");
                double optDouble = jSONObject.optDouble("lon");
                double optDouble2 = jSONObject.optDouble("lat");
                if (TextUtils.isEmpty(optString) || optDouble == 0.0 || optDouble2 == 0.0) {
                    EventLogger.getInstance().logRaw("途径点扎标数据icon为空或者经度，纬度为0", null);
                } else {
                    if (TextUtils.isEmpty(optString2)) {
                        aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(AjxImageLoader2.loadBitmapFromContext(iAjxContext, optString))).position(new LatLng(optDouble2, optDouble)).zIndex(11.0f).draggable(true));
                    } else {
                        View inflate3 = (TextUtils.isEmpty(optString3) || !TextUtils.equals("1", optString3)) ? LayoutInflater.from(iAjxContext.getNativeContext()).inflate(R.layout.marker_bubble_point, null) : LayoutInflater.from(iAjxContext.getNativeContext()).inflate(R.layout.marker_bubble_point_center, null);
                        ImageView imageView3 = (ImageView) inflate3.findViewById(R.id.marker_icon);
                        TextView textView3 = (TextView) inflate3.findViewById(R.id.bubble_text);
                        imageView3.setImageBitmap(AjxImageLoader2.loadBitmapFromContext(iAjxContext, optString));
                        textView3.setText(optString2);
                        if (!TextUtils.isEmpty(optString4)) {
                            try {
                                textView3.setTextColor(Color.parseColor(optString4));
                            } catch (IllegalArgumentException e) {
                                // An unrecognised colour keeps the default text colour.
                            }
                        }
                        aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromView(inflate3)).position(new LatLng(optDouble2, optDouble)).zIndex(11.0f).draggable(true));
                    }
                }
            }
        }
        AppMethodBeat.o(159);
    }

    /**
     * Parses a route payload and draws it, either directly on aMap or through
     * newMapActivity.drawRoute, with j as the request time. An empty payload does nothing. Any
     * JSONException ends the parse silently, and drawing already done stays on the map.
     */
    public final void parseAndDrawRoute(NewMapActivity newMapActivity, long j, String str, IAjxContext iAjxContext, AMap aMap, RouteCallback routeCallback) {
        AppMethodBeat.i(122);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-486763802")) {
            ipChange.ipc$dispatch("-486763802", new Object[]{this, newMapActivity, Long.valueOf(j), str, iAjxContext, aMap, routeCallback});
            AppMethodBeat.o(122);
            return;
        }
        try {
            // A null or empty string skips everything; only a non-empty payload is parsed.
            if (!TextUtils.isEmpty(str)) {
                JSONObject jSONObject2 = new JSONObject(str);
                String optString = jSONObject2.optString("versionCode");
                // routeWidth in dp is shared by every route drawn directly on the map; 30 is used
                // when the key is absent.
                int optInt = jSONObject2.optInt("routeWidth", 30);
                if (!TextUtils.isEmpty(optString) && "1".equals(optString)) {
                    // versionCode "1": several routes given as parallel lists
                    JSONArray pickUpPosList = jSONObject2.optJSONArray("pickUpPosList");
                    JSONArray endPosList = jSONObject2.optJSONArray("endPosList");
                    JSONArray routePathList = jSONObject2.optJSONArray("routePathList");
                    JSONArray viaPosList = jSONObject2.optJSONArray("viaPosList");
                    int marginLeft = jSONObject2.optInt("marginLeft");
                    int marginTop = jSONObject2.optInt("marginTop");
                    int marginRight = jSONObject2.optInt("marginRight");
                    int marginBottom = jSONObject2.optInt("marginBottom");
                    // Margins are in AJX standard units. Top and bottom get 100 added before
                    // conversion, so marginTop 20 becomes standardUnitToPixel(120), while left and
                    // right are converted as given.
                    int left = DimensionUtils.standardUnitToPixel(marginLeft);
                    int top = DimensionUtils.standardUnitToPixel(marginTop + 100);
                    int right = DimensionUtils.standardUnitToPixel(marginRight);
                    int bottom = DimensionUtils.standardUnitToPixel(marginBottom + 100);
                    // Points of every route are collected into one list so that a single camera
                    // fit covers them all. routePathList and each entry's routePath must be
                    // present here.
                    List<LatLng> allPoints = new ArrayList<>();
                    for (int i = 0; i < routePathList.length(); i++) {
                        JSONArray routePath = ((JSONObject) routePathList.opt(i)).optJSONArray("routePath");
                        for (int k = 0; k < routePath.length(); k++) {
                            JSONObject point = (JSONObject) routePath.get(k);
                            allPoints.add(new LatLng(point.optDouble("lat"), point.optDouble("lon")));
                        }
                    }
                    String isNeedLine = jSONObject2.optString("isNeedLine");
                    int type = jSONObject2.optInt("type");
                    // Routes are handled by index i, and pickUpPosList, endPosList and viaPosList
                    // are read at the same index. A list that is missing or shorter gives null for
                    // that route, which then has no end marker, no via points or, without a
                    // pick-up, no drawing at all.
                    if (routePathList.length() > 0) {
                        for (int i = 0; i < routePathList.length(); i++) {
                            JSONObject pickUpPos = pickUpPosList != null ? pickUpPosList.optJSONObject(i) : null;
                            Bitmap pickUpBitmap;
                            LatLng pickUpLatLng;
                            MarkerInfo2 pickUpMarker;
                            if (pickUpPos != null) {
                                double lon = pickUpPos.optDouble("lon");
                                double lat = pickUpPos.optDouble("lat");
                                String icon = pickUpPos.optString("icon");
                                // Only strictly positive lon and lat make a position; zero,
                                // negative or absent values leave it null. The icon is loaded only
                                // when its name is non-empty.
                                if (lon > 0.0 && lat > 0.0) {
                                    pickUpLatLng = new LatLng(lat, lon);
                                } else {
                                    pickUpLatLng = null;
                                }
                                if (!TextUtils.isEmpty(icon)) {
                                    pickUpBitmap = AjxImageLoader2.loadBitmapFromContext(iAjxContext, icon);
                                } else {
                                    pickUpBitmap = null;
                                }
                                // bubbleText becomes the marker title, with "" when absent so the
                                // marker is drawn as a plain icon.
                                String bubbleText = !TextUtils.isEmpty(pickUpPos.optString("bubbleText")) ? pickUpPos.optString("bubbleText") : "";
                                pickUpMarker = new MarkerInfo2(pickUpLatLng, pickUpBitmap, bubbleText);
                            } else {
                                pickUpMarker = null;
                                pickUpLatLng = null;
                                pickUpBitmap = null;
                            }
                            JSONObject endPos = endPosList != null ? endPosList.optJSONObject(i) : null;
                            MapMarkerData endMarker;
                            Bitmap endBitmap;
                            LatLng endLatLng;
                            if (endPos != null) {
                                double lon = endPos.optDouble("lon");
                                double lat = endPos.optDouble("lat");
                                String icon = endPos.optString("icon");
                                if (lat > 0.0 && lon > 0.0) {
                                    endLatLng = new LatLng(lat, lon);
                                } else {
                                    endLatLng = null;
                                }
                                if (!TextUtils.isEmpty(icon)) {
                                    endBitmap = AjxImageLoader2.loadBitmapFromContext(iAjxContext, icon);
                                } else {
                                    endBitmap = null;
                                }
                                String bubbleText = !TextUtils.isEmpty(endPos.optString("bubbleText")) ? endPos.optString("bubbleText") : "";
                                endMarker = new MapMarkerData(endLatLng, endBitmap, bubbleText);
                            } else {
                                endMarker = null;
                                endLatLng = null;
                                endBitmap = null;
                            }
                            JSONArray routePath = ((JSONObject) routePathList.opt(i)).optJSONArray("routePath");
                            String pathType = ((JSONObject) routePathList.opt(i)).optString("pathType");
                            JSONArray viaPos = viaPosList != null ? viaPosList.optJSONArray(i) : null;
                            // A route is drawn when both ends are valid, or when a map was
                            // supplied and the pick-up is valid. Otherwise that index is skipped
                            // and the loop moves on.
                            if ((pickUpLatLng != null && endLatLng != null) || (aMap != null && pickUpLatLng != null)) {
                                // type 1 with a map and a non-empty routePath draws the route here
                                // with its pathType texture. Every other case goes through the
                                // activity.
                                if (type == 1 && aMap != null && routePath != null && routePath.length() > 0) {
                                    List<LatLng> points = new ArrayList<>();
                                    for (int k = 0; k < routePath.length(); k++) {
                                        JSONObject point = (JSONObject) routePath.get(k);
                                        points.add(new LatLng(point.optDouble("lat"), point.optDouble("lon")));
                                    }
                                    drawStyledRoute(iAjxContext, aMap, pickUpMarker, endMarker, viaPos, points, pathType, optInt);
                                } else {
                                    // The first RouteParams flag is true only when RouteLineConfig
                                    // is enabled, isNeedLine is exactly "1" and an end position
                                    // exists. In this form no waypoints, free markers or search
                                    // points are passed.
                                    newMapActivity.drawRoute(new RouteParams(RouteLineConfig.isEnabled() && "1".contentEquals(isNeedLine) && endLatLng != null, j, pickUpLatLng, endLatLng, pickUpBitmap, endBitmap, left, top, right, bottom, null, null), aMap, null);
                                }
                            }
                        }
                        // One camera fit over allPoints is posted for the whole payload, even when
                        // some routes were skipped. It is posted as message 1 with a
                        // CameraRequest, and RouteHandler runs it 200 ms later.
                        if (type == 1 && aMap != null) {
                            LatLngBounds bounds = buildBounds(allPoints);
                            CameraRequest cameraRequest = new CameraRequest(bounds, left, right, top, bottom, aMap, routeCallback);
                            Message message = routeHandler.obtainMessage();
                            message.what = 1;
                            message.obj = cameraRequest;
                            routeHandler.sendMessageDelayed(message, 200L);
                        }
                    }
                } else {
                    // Single-route form: one pickUpPos, one endPos and one routePath at the top
                    // level of the payload.
                    MarkerInfo2 markerInfo2 = null;
                    LatLng latLng = null;
                    LatLng latLng2 = null;
                    Bitmap bitmap = null;
                    Bitmap bitmap2 = null;
                    MapMarkerData mapMarkerData = null;
                    JSONObject jSONObject = new JSONObject(str);
                    JSONObject optJSONObject = jSONObject.optJSONObject("pickUpPos");
                    if (optJSONObject != null) {
                        double optDouble = optJSONObject.optDouble("lon");
                        double optDouble2 = optJSONObject.optDouble("lat");
                        String optString2 = optJSONObject.optString("icon");
                        if (optDouble > 0.0 && optDouble2 > 0.0) {
                            latLng = new LatLng(optDouble2, optDouble);
                        }
                        if (!TextUtils.isEmpty(optString2)) {
                            bitmap2 = AjxImageLoader2.loadBitmapFromContext(iAjxContext, optString2);
                        }
                        markerInfo2 = new MarkerInfo2(latLng, bitmap2, !TextUtils.isEmpty(optJSONObject.optString("bubbleText")) ? optJSONObject.optString("bubbleText") : "");
                    }
                    JSONObject optJSONObject2 = jSONObject.optJSONObject("endPos");
                    if (optJSONObject2 != null) {
                        double optDouble3 = optJSONObject2.optDouble("lon");
                        double optDouble4 = optJSONObject2.optDouble("lat");
                        String optString4 = optJSONObject2.optString("icon");
                        // The end position needs lat and lon both above zero, the same rule as the
                        // pick-up. A missing endPos leaves mapMarkerData null and no end marker.
                        if (optDouble4 > 0.0 && optDouble3 > 0.0) {
                            latLng2 = new LatLng(optDouble4, optDouble3);
                        }
                        if (!TextUtils.isEmpty(optString4)) {
                            bitmap = AjxImageLoader2.loadBitmapFromContext(iAjxContext, optString4);
                        }
                        mapMarkerData = new MapMarkerData(latLng2, bitmap, !TextUtils.isEmpty(optJSONObject2.optString("bubbleText")) ? optJSONObject2.optString("bubbleText") : "");
                    }
                    int optInt2 = jSONObject.optInt("marginLeft");
                    int optInt3 = jSONObject.optInt("marginTop");
                    int optInt4 = jSONObject.optInt("marginRight");
                    int optInt5 = jSONObject.optInt("marginBottom");
                    String optString6 = jSONObject.optString("isNeedLine");
                    int optInt6 = jSONObject.optInt("type");
                    JSONArray optJSONArray = jSONObject.optJSONArray("routePath");
                    JSONArray optJSONArray2 = jSONObject.optJSONArray("viaPos");
                    JSONArray optJSONArray3 = jSONObject.optJSONArray("routeWayPos");
                    // routeWayPos entries each become an ActionRequest holding lon and lat as
                    // strings, defaulting to "0", plus icon and the context id. Only those whose
                    // parsed lon and lat are both positive are also added to arrayList2 as
                    // LatLonPoint, in lat, lon order.
                    List<ActionRequest> arrayList = new ArrayList<>();
                    List<LatLonPoint> arrayList2 = new ArrayList<>();
                    if (optJSONArray3 != null && optJSONArray3.length() > 0) {
                        for (int i = 0; i < optJSONArray3.length(); i++) {
                            JSONObject jSONObject3 = optJSONArray3.getJSONObject(i);
                            if (jSONObject3 != null) {
                                String lon = jSONObject3.optString("lon", "0");
                                String lat = jSONObject3.optString("lat", "0");
                                String icon = jSONObject3.optString("icon", "");
                                long id = iAjxContext.getId();
                                ActionRequest wayPoint = new ActionRequest(lon, lat, icon, id);
                                arrayList.add(wayPoint);
                                double parseDouble = Double.parseDouble(wayPoint.longitude);
                                double parseDouble2 = Double.parseDouble(wayPoint.latitude);
                                if (parseDouble > 0.0 && parseDouble2 > 0.0) {
                                    arrayList2.add(new LatLonPoint(parseDouble2, parseDouble));
                                }
                            }
                        }
                    }
                    ArrayList arrayList3 = new ArrayList<>();
                    // freeMarkers is parsed with the context id. When PushItemList.parse gives
                    // null, an empty list is passed on instead.
                    PushItemList freeMarkerList = PushItemList.parse(jSONObject.optJSONArray("freeMarkers"), iAjxContext.getId());
                    List list = freeMarkerList != null ? freeMarkerList.items : arrayList3;
                    int left = DimensionUtils.standardUnitToPixel(optInt2);
                    int top = DimensionUtils.standardUnitToPixel(optInt3 + 100);
                    int right = DimensionUtils.standardUnitToPixel(optInt4);
                    int bottom = DimensionUtils.standardUnitToPixel(optInt5 + 100);
                    // The same draw condition as the list form: both ends valid, or a map supplied
                    // together with a valid pick-up.
                    if ((latLng != null && latLng2 != null) || (aMap != null && latLng != null)) {
                        if (optInt6 == 1 && aMap != null && optJSONArray != null && optJSONArray.length() > 0) {
                            List<LatLng> arrayList4 = new ArrayList<>();
                            for (int i5 = 0; i5 < optJSONArray.length(); i5++) {
                                JSONObject jSONObject4 = (JSONObject) optJSONArray.get(i5);
                                arrayList4.add(new LatLng(jSONObject4.optDouble("lat"), jSONObject4.optDouble("lon")));
                            }
                            // The single-route form always uses the sctx_custtexture_no texture.
                            // The camera fit covers only this route's points, with the same 200 ms
                            // delay through routeHandler.
                            drawPolylineRoute(iAjxContext, aMap, markerInfo2, mapMarkerData, optJSONArray2, arrayList4, optInt);
                            LatLngBounds bounds = buildBounds(arrayList4);
                            CameraRequest cameraRequest = new CameraRequest(bounds, left, right, top, bottom, aMap, routeCallback);
                            Message message = routeHandler.obtainMessage();
                            message.what = 1;
                            message.obj = cameraRequest;
                            routeHandler.sendMessageDelayed(message, 200L);
                        } else {
                            // The activity path receives the waypoints, free markers and positive
                            // waypoint coordinates, which the list form leaves out.
                            newMapActivity.drawRoute(new RouteParams(RouteLineConfig.isEnabled() && "1".contentEquals(optString6) && latLng2 != null, j, latLng, latLng2, bitmap2, bitmap, left, top, right, bottom, arrayList, list), aMap, arrayList2);
                        }
                    }
                }
            }
        } catch (JSONException e) {
        }
        // Reached after success and after a JSONException, so the trace is always closed.
        AppMethodBeat.o(122);
    }

    /**
     * RouteManager must already hold a map view; its map is what the route is drawn on, and
     * routeCallback travels with any camera fit.
     */
    @Override
    public void requestRoute(String routeParam, IAjxContext iAjxContext, ArrayList<Object> routes, RouteCallback routeCallback) {
        AppMethodBeat.i(170);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1307736041")) {
            ipChange.ipc$dispatch("1307736041", new Object[]{this, routeParam, iAjxContext, routes, routeCallback});
            AppMethodBeat.o(170);
            return;
        }
        // The route param of the AJX map view has the same JSON forms as a map page's and is drawn
        // on the map that RouteManager holds for that view.
        openMapAjxPage(routeParam, iAjxContext, RouteManager.getInstance().getMapView().getMap(), routeCallback);
        AppMethodBeat.o(170);
    }

    @Override
    public void previewRoute(String points, IAjxContext iAjxContext) {
        AppMethodBeat.i(171);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-592118450")) {
            ipChange.ipc$dispatch("-592118450", new Object[]{this, points, iAjxContext});
            AppMethodBeat.o(171);
            return;
        }
        // The previous preview is removed even when the new points fail to parse, so bad input
        // leaves no preview on the map.
        clearRoute();
        try {
            // points is a JSON array of {lat, lon}, like a routePath. Fewer than two points draw
            // nothing.
            JSONArray jSONArray = new JSONArray(points);
            List<LatLng> list = new ArrayList<>();
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject point = jSONArray.getJSONObject(i);
                list.add(new LatLng(point.optDouble("lat"), point.optDouble("lon")));
            }
            // previewPolyline is only assigned when at least two points exist, so
            // changeMapOrientation can always read a first and a last point from it.
            if (list.size() > 1) {
                AMap aMap = MapBridge.getInstance().getAMap();
                previewPolyline = aMap.addPolyline(new PolylineOptions().zIndex(2.0f).width(RouteFormatUtil.dpToPx(iAjxContext.getNativeContext(), 30)).lineCapType(PolylineOptions.LineCapType.LineCapRound).setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.sctx_custtexture_green)).addAll(list));
                // The padding is 100 standard units on every side, converted to pixels.
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(buildBounds(list), DimensionUtils.standardUnitToPixel(100)));
            }
        } catch (JSONException e) {
        }
        AppMethodBeat.o(171);
    }

    /**
     * Removes the preview line from the map. Clearing the field makes a second call, or a call
     * with no preview, do nothing.
     */
    @Override
    public void clearRoute() {
        AppMethodBeat.i(172);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1165324310")) {
            ipChange.ipc$dispatch("-1165324310", new Object[]{this});
            AppMethodBeat.o(172);
            return;
        }
        if (previewPolyline != null) {
            previewPolyline.remove();
            previewPolyline = null;
        }
        AppMethodBeat.o(172);
    }

    /**
     * MapBridge must hold a map. The toggle depends on the exact current bearing, so a map rotated
     * by hand to any non-zero angle goes back to north on the next call.
     */
    @Override
    public void changeMapOrientation() {
        AppMethodBeat.i(173);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "417985532")) {
            ipChange.ipc$dispatch("417985532", new Object[]{this});
            AppMethodBeat.o(173);
            return;
        }
        // A north-up map turns to the previewed route's direction, from its first point to its
        // last; any other bearing, or no preview, turns back to north up.
        AMap aMap = MapBridge.getInstance().getAMap();
        float bearing = 0.0f;
        // Only an exact 0.0 counts as north up.
        if (aMap.getCameraPosition().bearing == 0.0f && previewPolyline != null) {
            List<LatLng> points = previewPolyline.getPoints();
            LatLng from = points.get(0);
            LatLng to = points.get(points.size() - 1);
            // Longitude difference is scaled by the cosine of the start latitude so that east-west
            // distance is comparable to north-south distance. From (30, 120) to (30, 121) gives dx
            // = 0.866 and dy = 0, so the bearing is 90 degrees.
            double dx = (to.longitude - from.longitude) * Math.cos(Math.toRadians(from.latitude));
            double dy = to.latitude - from.latitude;
            // atan2 gives -180 to 180 measured clockwise from north; adding 360 and taking the
            // remainder maps this to 0 up to 360, so -90 becomes 270.
            bearing = (float) ((Math.toDegrees(Math.atan2(dx, dy)) + 360.0) % 360.0);
        }
        aMap.animateCamera(CameraUpdateFactory.changeBearing(bearing));
        AppMethodBeat.o(173);
    }

    /**
     * Returns the smallest bounds holding every point, or null for a null or empty list.
     */
    public LatLngBounds buildBounds(List<LatLng> list) {
        AppMethodBeat.i(162);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1570545629")) {
            LatLngBounds latLngBounds = (LatLngBounds) ipChange.ipc$dispatch("-1570545629", new Object[]{this, list});
            AppMethodBeat.o(162);
            return latLngBounds;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        // An empty list returns before build is called, so callers get null rather than an
        // exception from an empty builder.
        if (list == null || list.size() == 0) {
            AppMethodBeat.o(162);
            return null;
        }
        for (LatLng latLng : list) {
            builder.include(latLng);
        }
        LatLngBounds build = builder.build();
        AppMethodBeat.o(162);
        return build;
    }

    /**
     * Runs camera fits that parseAndDrawRoute posts with a delay. It does not check message.what.
     */
    public static class RouteHandler extends Handler {
        private static transient IpChange $ipChange;

        /**
         * The implicit super() binds the handler to the Looper of the constructing thread.
         */
        public RouteHandler(MapRouteBridge mapRouteBridge) {
            AppMethodBeat.i(79);
            new WeakReference<>(mapRouteBridge);
            AppMethodBeat.o(79);
        }

        /**
         * message.obj must be a CameraRequest, or the cast fails. The bounds come from buildBounds
         * and cover the drawn route points.
         */
        @Override
        public void handleMessage(@NonNull Message message) {
            AppMethodBeat.i(106);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1021572120")) {
                ipChange.ipc$dispatch("1021572120", new Object[]{this, message});
                AppMethodBeat.o(106);
                return;
            }
            CameraRequest cameraRequest = (CameraRequest) message.obj;
            // Padding is applied per side in left, right, top, bottom order, matching
            // newLatLngBoundsRect's parameters. The top and bottom values already include the 100
            // added in parseAndDrawRoute.
            cameraRequest.map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(cameraRequest.bounds, cameraRequest.paddingLeft, cameraRequest.paddingRight, cameraRequest.paddingTop, cameraRequest.paddingBottom), new AMap.CancelableCallback() {
                private static transient IpChange $ipChange;

                // Neither callback does anything beyond its own trace and dispatch check, so a
                // cancelled or finished animation has no further effect here.
                @Override
                public void onCancel() {
                    AppMethodBeat.i(76);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-325041824")) {
                        ipChange.ipc$dispatch("-325041824", new Object[]{this});
                        AppMethodBeat.o(76);
                        return;
                    }
                    AppMethodBeat.o(76);
                }

                @Override
                public void onFinish() {
                    AppMethodBeat.i(71);
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-210272089")) {
                        ipChange.ipc$dispatch("-210272089", new Object[]{this});
                        AppMethodBeat.o(71);
                        return;
                    }
                    AppMethodBeat.o(71);
                }
            });
            AppMethodBeat.o(106);
        }
    }
}
