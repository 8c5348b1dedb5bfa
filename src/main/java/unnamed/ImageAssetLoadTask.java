/*
 * Installs an image-asset delegate on a LottieLoadTask's animation view, so the images used by the
 * animation are decoded from files in a local directory. LottieLoadTask posts this Runnable to the
 * UI executor right after it starts loading the composition.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 加载Lottie的图片资源
 */
public class ImageAssetLoadTask implements Runnable {
    private static transient IpChange $ipChange;
    public final LottieLoadTask task;

    public ImageAssetLoadTask(LottieLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        AppMethodBeat.i(69185);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-883686986")) {
            change.ipc$dispatch("-883686986", new Object[]{this});
            AppMethodBeat.o(69185);
            return;
        }
        // The directory is worked out once from the task's file name. Each asset's file name is
        // then appended to it with no separator added, so the directory string has to end with
        // one.
        String assetDir = FlagUtils.getAssetDir(task.fileName);
        //从本地目录加载图片资源
        task.animationView.setImageAssetDelegate(new ImageAssetDelegate() {
            private static transient IpChange $ipChange;

            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                AppMethodBeat.i(86121);
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "2037256131")) {
                    Bitmap bitmap = (Bitmap) change.ipc$dispatch("2037256131", new Object[]{this, asset});
                    AppMethodBeat.o(86121);
                    return bitmap;
                }
                String assetLocalPath = assetDir + asset.getFileName();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inScaled true and inDensity set to DENSITY_DEFAULT (160), decodeFile scales
                // the bitmap to the device's density. It returns null if the file is missing or
                // cannot be decoded.
                options.inScaled = true;
                options.inDensity = DisplayMetrics.DENSITY_DEFAULT;
                Bitmap image = BitmapFactory.decodeFile(assetLocalPath, options);
                AppMethodBeat.o(86121);
                return image;
            }
        });
        AppMethodBeat.o(69185);
    }
}
