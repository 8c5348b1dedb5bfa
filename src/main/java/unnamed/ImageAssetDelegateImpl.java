/*
 * Supplies no bitmap for any Lottie image asset, because fetchBitmap always returns null.
 */
package unnamed;

import android.graphics.Bitmap;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;

public class ImageAssetDelegateImpl implements ImageAssetDelegate {

    @Override
    public Bitmap fetchBitmap(LottieImageAsset asset) {
        return null;
    }
}
