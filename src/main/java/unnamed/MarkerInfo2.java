/*
 * Plain holder for one map marker: its LatLng position, an optional icon bitmap and a title, all
 * filled in by the constructor.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.maps.model.LatLng;

public class MarkerInfo2 {

    public Bitmap icon;
    public LatLng position;
    public String title;

    public MarkerInfo2(@NonNull LatLng latLng, @Nullable Bitmap bitmap, String str) {
        this.icon = bitmap;
        this.position = latLng;
        this.title = str;
    }

}
