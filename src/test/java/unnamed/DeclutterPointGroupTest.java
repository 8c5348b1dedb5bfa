package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.talvovo.ajx3.modules.sdk.PointItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeclutterPointGroupTest {

    private static PointItem point(AMap map, int index, LruCache<Integer, AjxImageHolder> icons, double lon) {
        PointItem item = new PointItem(map, index, icons);
        assertTrue(item.parseJson("{\"lon\":" + lon + ",\"lat\":39.9,\"pnih\":1}"));
        return item;
    }

    @Test
    public void hidesPointsCoveredByOneNearerTheCenterOnlyWhenCoveredIsOn() {
        AMap map = new AMap();
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(39.9, 116.4), 15));
        LruCache<Integer, AjxImageHolder> icons = new LruCache<>(4);
        AjxImageHolder icon = new AjxImageHolder("icon.png", false, 0);
        icon.descriptor = BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888));
        icons.put(1, icon);

        DeclutterPointGroup group = new DeclutterPointGroup(map, 7);
        group.applyConfig("{\"covered\":1}");
        PointItem center = point(map, 1, icons, 116.4);
        PointItem overlapping = point(map, 2, icons, 116.40005);
        PointItem apart = point(map, 3, icons, 116.41);
        group.addItem(center);
        group.addItem(overlapping);
        group.addItem(apart);
        assertTrue(center.marker.isVisible());
        assertFalse(overlapping.marker.isVisible());
        assertTrue(apart.marker.isVisible());

        DeclutterPointGroup loose = new DeclutterPointGroup(map, 8);
        PointItem first = point(map, 4, icons, 116.4);
        PointItem second = point(map, 5, icons, 116.40005);
        loose.addItem(first);
        loose.addItem(second);
        assertTrue(first.marker.isVisible());
        assertTrue(second.marker.isVisible());
    }

    @Test
    public void hidesAPointWhoseIconOverlapsTheNearerOne() {
        AMap map = new AMap();
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(39.9, 116.4), 15));
        LruCache<Integer, AjxImageHolder> icons = new LruCache<>(4);
        AjxImageHolder icon = new AjxImageHolder("icon.png", false, 0);
        icon.descriptor = BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888));
        icons.put(1, icon);

        DeclutterPointGroup group = new DeclutterPointGroup(map, 9);
        group.applyConfig("{\"covered\":1}");
        // 0.0025 degrees is about 58 px at this zoom, so the two 80 px wide icons overlap.
        PointItem center = point(map, 1, icons, 116.4);
        PointItem overlapping = point(map, 2, icons, 116.4025);
        group.addItem(center);
        group.addItem(overlapping);
        assertTrue(center.marker.isVisible());
        assertFalse(overlapping.marker.isVisible());
    }
}
