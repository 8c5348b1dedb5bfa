/*
 * Groups CameraSize values by AspectRatio in an ArrayMap; getSizes returns the sorted set for a
 * ratio, or null when none was stored.
 */
package unnamed;

import androidx.collection.ArrayMap;

import com.talvovo.ajx3.ocr.cameraview.AspectRatio;

import java.util.SortedSet;

/**
 * 按照宽高比分组的{@link CameraSize}。
 */
public class AspectRatioSizeMap {

    public final ArrayMap<AspectRatio, SortedSet<CameraSize>> sizesByRatio;

    public AspectRatioSizeMap() {
        sizesByRatio = new ArrayMap<>();
    }

    public SortedSet<CameraSize> getSizes(AspectRatio aspectRatio) {
        return sizesByRatio.get(aspectRatio);
    }
}
