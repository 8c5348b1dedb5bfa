/*
 * Shows a road-crossing image, taken either from an AMapNaviCross or from a bitmap supplied
 * directly, stretched to fill the view. Each setter stores its bitmap in its own field so
 * recycleBitmaps can later recycle both and clear the references. Any Throwable raised while
 * setting or recycling is swallowed, and the view consumes every touch event.
 */
package com.talvovo.ajx3.map.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.amap.api.navi.model.AMapNaviCross;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class CustomCrossWayView extends AppCompatImageView {
  private static transient IpChange $ipChange;
  
  /**
   * Set only from a navigation cross object, and cleared when that object is null or the bitmap is
   * recycled.
   */
  public Bitmap realBitmap = null;
  
  public Bitmap modeBitmap = null;
  
  public CustomCrossWayView(Context context) {
    super(context);
  }
  
  public CustomCrossWayView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }
  
  public CustomCrossWayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
  
  /**
   * Each field is nulled after recycling, so a repeated call finds nothing and does no further
   * work.
   */
  public void recycleBitmaps() {
    AppMethodBeat.i(98628);
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-577429360")) {
      change.ipc$dispatch("-577429360", new Object[]{this});
      AppMethodBeat.o(98628);
      return;
    }
    try {
      Bitmap realBitmap = this.realBitmap;
      if (realBitmap != null) {
        realBitmap.recycle();
        this.realBitmap = null;
      }
      Bitmap modeBitmap = this.modeBitmap;
      if (modeBitmap != null) {
        modeBitmap.recycle();
        this.modeBitmap = null;
      }
    } catch (Throwable e) {
      // errors while recycling are ignored
    }
    AppMethodBeat.o(98628);
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    AppMethodBeat.i(98626);
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1100495432")) {
      boolean booleanValue = (Boolean) change.ipc$dispatch("-1100495432", new Object[]{this, event});
      AppMethodBeat.o(98626);
      return booleanValue;
    }
    // Returning true consumes every touch, so events never reach views underneath this one.
    AppMethodBeat.o(98626);
    return true;
  }
  
  public void setModeBitmapInCrossWayView(Bitmap bitmap) {
    AppMethodBeat.i(98625);
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "528650058")) {
      change.ipc$dispatch("528650058", new Object[]{this, bitmap});
      AppMethodBeat.o(98625);
      return;
    }
    try {
      // Kept as a field so recycleBitmaps can free this bitmap later.
      this.modeBitmap = bitmap;
      // FIT_XY stretches the image to the view bounds without keeping its aspect ratio.
      setScaleType(ImageView.ScaleType.FIT_XY);
      setImageBitmap(this.modeBitmap);
    } catch (Throwable e) {
      // errors while setting the image are ignored
    }
    AppMethodBeat.o(98625);
  }
  
  public void setRealBitmapInCrossWayView(AMapNaviCross cross) {
    AppMethodBeat.i(98624);
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-682136147")) {
      change.ipc$dispatch("-682136147", new Object[]{this, cross});
      AppMethodBeat.o(98624);
      return;
    }
    try {
      if (cross != null) {
        this.realBitmap = cross.getBitmap();
        setScaleType(ImageView.ScaleType.FIT_XY);
        setImageBitmap(this.realBitmap);
      } else {
        // Clearing both the field and the shown image means recycleBitmaps will skip the real
        // bitmap afterwards.
        this.realBitmap = null;
        setImageBitmap(null);
      }
    } catch (Throwable e) {
      // errors while setting the image are ignored
    }
    AppMethodBeat.o(98624);
  }
}
