package unnamed;

import android.graphics.Bitmap;

import com.talvovo.dingTalk.im.IMException;

import pl.droidsonroids.gif.GifDrawable;

/**
 * IM 图片加载结果，在主线程回调
 */
public interface ImageCallback2 {
    void onBitmapLoaded(Bitmap bitmap);

    void onGifLoaded(GifDrawable gifDrawable);

    void onLoadFailed(IMException exception);
}
