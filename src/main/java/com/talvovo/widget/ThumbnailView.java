/*
 * An image view that gives press feedback by darkening its picture. A touch down multiplies the
 * image by gray. A touch up or cancel removes the filter, and an up also performs a click. The
 * tint goes on the image drawable when one is set and otherwise on the background. Every touch
 * event is consumed.
 */
package com.talvovo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ThumbnailView extends AppCompatImageView
{
  private static transient /* synthetic */ IpChange $ipChange;
  
  public ThumbnailView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  public final void applyTint()
  {
    AppMethodBeat.i(72120);
    Object localObject = $ipChange;
    if (AndroidInstantRuntime.support((IpChange)localObject, "620462219"))
    {
      ((IpChange)localObject).ipc$dispatch("620462219", new Object[] { this });
      AppMethodBeat.o(72120);
      return;
    }
    // The image drawable is preferred; the background is used only when no image is set, and
    // nothing happens if both are missing.
    localObject = getDrawable();
    Drawable localDrawable = (Drawable)localObject;
    if (localObject == null) {
      localDrawable = getBackground();
    }
    if (localDrawable != null) {
      // mutate gives this view its own drawable state, so the filter does not spread to other
      // views that share the same resource. Multiplying by gray darkens each channel, so a white
      // pixel becomes gray.
      localDrawable.mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
    }
    AppMethodBeat.o(72120);
  }
  
  public final void clearTint()
  {
    AppMethodBeat.i(72124);
    Object localObject = $ipChange;
    if (AndroidInstantRuntime.support((IpChange)localObject, "806360329"))
    {
      ((IpChange)localObject).ipc$dispatch("806360329", new Object[] { this });
      AppMethodBeat.o(72124);
      return;
    }
    localObject = getDrawable();
    Drawable localDrawable = (Drawable)localObject;
    if (localObject == null) {
      localDrawable = getBackground();
    }
    if (localDrawable != null) {
      // The drawable is chosen the same way as in applyTint, so this normally removes the filter
      // that applyTint set.
      localDrawable.clearColorFilter();
    }
    AppMethodBeat.o(72124);
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    AppMethodBeat.i(72115);
    Object localObject = $ipChange;
    if (AndroidInstantRuntime.support((IpChange)localObject, "2104971748"))
    {
      localObject = (Boolean)((IpChange)localObject).ipc$dispatch("2104971748", new Object[] { this, paramMotionEvent });
      AppMethodBeat.o(72115);
      return ((Boolean)localObject).booleanValue();
    }
    // Down tints, up clicks and clears, cancel clears. Moves are ignored, so the tint
    // stays while the finger slides. A click fires on every up, wherever the finger is lifted.
    int i = paramMotionEvent.getActionMasked();
    if (i != MotionEvent.ACTION_DOWN) {
      if (i != MotionEvent.ACTION_UP)
      {
        if (i == MotionEvent.ACTION_CANCEL) {
          clearTint();
        }
      }
      else
      {
        performClick();
        clearTint();
      }
    }
    else {
      applyTint();
    }
    AppMethodBeat.o(72115);
    // Returning true for every action, including the ignored moves, keeps the gesture coming to
    // this view, so the up or cancel that removes the tint is received here.
    return true;
  }
}
