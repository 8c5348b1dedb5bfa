package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.talvovo.ajx3.Ajx3Page;
import com.talvovo.ajx3.modules.sdk.PointItem;
import com.talvovo.driver.start.AppStart;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The map's joins to a page: from the README's start, on the JS service's first page. */
@RunWith(RobolectricTestRunner.class)
public class MapBridgeTest {

    static IAjxContext startAndGetPage() {
        new AppStart().run();
        return ((Ajx3Page) ComponentRegistry.getDefaultKey()).ajxView.getAjxContext();
    }

    @Test
    public void aUserDragReachesThePagesMoveFinished() {
        IAjxContext page = startAndGetPage();
        final List<String> moves = new ArrayList<>();
        Ajx.getInstance().invokeMethod(page, "map", "moveFinished", (JsFunctionCallback) args -> moves.add(Arrays.toString(args)));

        MapBridge.getInstance().getAMap().performDrag(new LatLng(39.95, 116.45));

        // old lon, lat; new lon, lat; old zoom (the map's set-up 12); finished
        assertEquals("[[116.39747, 39.908823, 116.45, 39.95, 12, true]]", moves.toString());
        assertEquals(12.0, (double) Ajx.getInstance().invokeMethod(page, "ajx.mapView", "getZoomLevel", 0), 0);
    }

    @Test
    public void aTapOnTheMapReachesThePagesOnSingleTapUp() {
        IAjxContext page = startAndGetPage();
        final List<Object> taps = new ArrayList<>();
        Ajx.getInstance().invokeMethod(page, "ajx.mapView", "addEventListener", "onSingleTapUp", (JsFunctionCallback) args -> taps.add(args[0]));

        MapBridge.getInstance().getAMap().performMapClick(MapBridge.getInstance().getAMap().getCameraPosition().target);

        // the map's centre on its 1080x1920 view
        assertEquals("[{\"params\":{\"engineId\":1,\"x\":540,\"y\":960},\"eventName\":\"onSingleTapUp\"}]", taps.toString());
    }

    @Test
    public void aPageSetsTheMapCenterLongitudeFirst() {
        IAjxContext page = startAndGetPage();
        Ajx.getInstance().invokeMethod(page, "ajx.mapView", "setMapCenter", 0.0, 116.45, 39.95, 0, 0);

        assertEquals("[116.45, 39.95]", Arrays.toString((Object[]) Ajx.getInstance().invokeMethod(page, "ajx.mapView", "getMapCenter", 0)));
    }

    @Test
    public void anOverlayShowsBetweenItsDisplayLevels() {
        IAjxContext page = startAndGetPage();
        int id = (Integer) Ajx.getInstance().invokeMethod(page, "ajx.overlay", "pointCreate", "{}");
        Ajx.getInstance().invokeMethod(page, "ajx.overlay", "overlayMaxDisplayLevel", id, 12.0);
        Ajx.getInstance().invokeMethod(page, "ajx.overlay", "overlayMinDisplayLevel", id, 16.0);
        DeclutterPointGroup group = MapBridge.getInstance().pointCollections.get(id);
        List<Boolean> shown = new ArrayList<>();
        for (float zoom : new float[]{14f, 10f}) {
            MapBridge.getInstance().getAMap().moveCamera(com.amap.api.maps.CameraUpdateFactory.zoomTo(zoom));
            shown.add(group.visible);
        }

        assertEquals("[true, false]", shown.toString());
    }

    @Test
    public void aPointItemTakesItsIconFromAnImageFile() throws Exception {
        IAjxContext page = startAndGetPage();
        String url = png(12);
        Object paint = Ajx.getInstance().invokeMethod(page, "ajx.overlay", "paintCreate", url, 1.0, url, "{}");
        Object item = Ajx.getInstance().invokeMethod(page, "ajx.overlay", "pointItemCreate",
                "{\"lon\":116.4,\"lat\":39.9,\"pnih\":" + paint + "}");

        PointItem point = MapBridge.getInstance().pointItems.get((Integer) item);
        assertEquals(12, PointItem.getMarkerOptions(point).getIcon().getWidth());
    }

    @Test
    public void aTapOnAnAnnotationReachesThePageAndSelectsIt() throws Exception {
        IAjxContext page = startAndGetPage();
        String mark = "{\"lon\":116.4,\"lat\":39.9,\"normalImg\":\"" + png(12) + "\",\"selectedImg\":\"" + png(20) + "\",\"id\":";
        Ajx.getInstance().invokeMethod(page, "ajx.overlay", "markAnnotationForMapView", "{\"marks\":[" + mark + "1}," + mark + "2}]}", 1);
        final List<Object> taps = new ArrayList<>(), pointClicks = new ArrayList<>();
        Ajx.getInstance().invokeMethod(page, "ajx.mapView", "addEventListener", "markAnnotationViewTap", (JsFunctionCallback) args -> taps.add(args[0]));
        Ajx.getInstance().invokeMethod(page, "ajx.mapView", "addEventListener", "onPointOverlayClick", (JsFunctionCallback) args -> pointClicks.add(args[0]));

        Marker first = HeatmapMarkerManager.getInstance().markersById.get(1);
        MapBridge.getInstance().getAMap().performMarkerClick(first);

        assertEquals("[{\"params\":{\"handle\":1},\"eventName\":\"markAnnotationViewTap\"}]", taps.toString());
        assertEquals(20, first.getIcon().getWidth());
        assertEquals(1, pointClicks.size());
    }

    static String png(int width) throws Exception {
        File png = File.createTempFile("icon", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(width, 7, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return "file://" + png.getAbsolutePath();
    }
}
