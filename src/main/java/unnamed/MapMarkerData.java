/*
 * Holds the data for one map marker: a required position, an optional bitmap icon and a title, all
 * kept in public mutable fields.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.maps.model.LatLng;

public class MapMarkerData {
    public Bitmap icon;
    public String title;
    public LatLng position;

    public MapMarkerData(@NonNull LatLng position, @Nullable Bitmap icon, String title) {
        this.icon = icon;
        this.position = position;
        this.title = title;
    }
}
