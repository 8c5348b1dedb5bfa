/*
 * Overrides both image-loading entry points of DefaultImageExecutor, the callback-based one and
 * the one returning an ImageCache.Image, without changing what they do. Each first lets a
 * registered runtime patch take the call, and otherwise delegates straight to the superclass.
 * Every exit path closes the AppMethodBeat.i trace mark with an AppMethodBeat.o that uses the same
 * id.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.ajx3.image.ImageCache;
import com.autonavi.minimap.ajx3.image.PictureParams;
import com.autonavi.minimap.ajx3.loader.DefaultImageExecutor;
import com.autonavi.minimap.ajx3.loader.ImageCallback;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class AjxImageExecutor
  extends DefaultImageExecutor
{
  /**
   * Static patch hook checked on every call; when AndroidInstantRuntime.support reports that it
   * handles a method's key, ipc$dispatch runs with the receiver and arguments instead of the
   * method body.
   */
  private static transient IpChange $ipChange;

  @Override
  public void doLoadImage(@NonNull Context paramContext, @NonNull PictureParams paramPictureParams, @NonNull ImageCallback paramImageCallback)
  {
    AppMethodBeat.i(59756);
    IpChange $ipChange = AjxImageExecutor.$ipChange;
    if (AndroidInstantRuntime.support($ipChange, "-2102535741")) {
      $ipChange.ipc$dispatch("-2102535741", new Object[] { this, paramContext, paramPictureParams, paramImageCallback });
      AppMethodBeat.o(59756);
      return;
    }
    super.doLoadImage(paramContext, paramPictureParams, paramImageCallback);
    AppMethodBeat.o(59756);
  }
  
  @Override
  public ImageCache.Image doLoadImage(@NonNull Context paramContext, @NonNull PictureParams paramPictureParams)
  {
    AppMethodBeat.i(59758);
    IpChange $ipChange = AjxImageExecutor.$ipChange;
    if (AndroidInstantRuntime.support($ipChange, "-907638415")) {
      // The patched result is cast back, so a dispatch for this key must return an
      // ImageCache.Image or null.
      ImageCache.Image dispatched = (ImageCache.Image) $ipChange.ipc$dispatch("-907638415", new Object[] { this, paramContext, paramPictureParams });
      AppMethodBeat.o(59758);
      return dispatched;
    }
    ImageCache.Image image = super.doLoadImage(paramContext, paramPictureParams);
    AppMethodBeat.o(59758);
    return image;
  }
}
