/*
 * Clips a RelativeLayout's drawing, including its children, to a rounded rectangle. onSizeChanged
 * stores the view's size, and draw rebuilds the shared path from that size, cornerRadius and the
 * two flags before clipping, so the clip follows the latest size. roundMode turns clipping on or
 * off. rectCircle chooses between rounding all four corners and rounding only the bottom two. The
 * background is set to a fully transparent color at construction, so nothing is painted behind the
 * clipped content.
 */
package com.talvovo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class RoundRectLayout extends RelativeLayout
{
  /**
   * Checked at the top of each method: when it supports the method's key, the call is forwarded to
   * it and the rest of the body is skipped.
   */
  private static transient /* synthetic */ IpChange $ipChange;
  /**
   * Radius in pixels, used as both the x and y radius of each rounded corner. It stays at 30 until
   * setCornerRadius changes it.
   */
  public int cornerRadius = 30;
  /**
   * Set only in onSizeChanged. Until the first size change it is 0 along with width, so any clip
   * path built before then covers no area.
   */
  public int height;
  /**
   * Created once in init, then reset and refilled on every rounded draw, so the same object is
   * reused for each frame.
   */
  public Path path;
  /**
   * When true, updatePath rounds only the bottom corners instead of all four.
   */
  public boolean rectCircle = false;
  public boolean roundMode = true;
  public int width;
  
  public RoundRectLayout(Context paramContext)
  {
    super(paramContext);
    // The AppMethodBeat enter and exit calls bracket each method. Every early return also makes
    // the exit call, so each enter is matched by an exit.
    AppMethodBeat.i(75490);
    init();
    AppMethodBeat.o(75490);
  }
  
  public RoundRectLayout(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    AppMethodBeat.i(75492);
    init();
    AppMethodBeat.o(75492);
  }
  
  /**
   * Holds the setup shared by both constructors; it runs after super, so the view is fully
   * constructed when it sets the background.
   */
  public final void init()
  {
    AppMethodBeat.i(75494);
    Object localObject = $ipChange;
    if (AndroidInstantRuntime.support((IpChange)localObject, "539954122"))
    {
      ((IpChange)localObject).ipc$dispatch("539954122", new Object[] { this });
      AppMethodBeat.o(75494);
      return;
    }
    setBackgroundColor(Color.parseColor("#00000000"));
    this.path = new Path();
    // Only one closed contour is ever added, so even-odd filling covers the same area as the
    // default winding rule.
    this.path.setFillType(Path.FillType.EVEN_ODD);
    AppMethodBeat.o(75494);
  }
  
  /**
   * Rebuilds path in view coordinates from width, height and cornerRadius. When roundMode is
   * false, the path is left reset and empty. draw calls this just before clipping, so changes to
   * the fields take effect on the next frame.
   */
  public final void updatePath()
  {
    AppMethodBeat.i(75497);
    Object localObject = $ipChange;
    if (AndroidInstantRuntime.support((IpChange)localObject, "1689872930"))
    {
      ((IpChange)localObject).ipc$dispatch("1689872930", new Object[] { this });
      AppMethodBeat.o(75497);
      return;
    }
    // Without the reset, each frame would add another rectangle to the path.
    this.path.reset();
    float[] arrayOfFloat;
    if (this.roundMode) {
      if (!this.rectCircle)
      {
        localObject = this.path;
        Path.Direction localDirection = Path.Direction.CW;
        // The rectangle starts at the origin because the canvas in draw is in this view's own
        // coordinates.
        RectF localRectF = new RectF(0.0F, 0.0F, this.width, this.height);
        int i = this.cornerRadius;
        ((Path)localObject).addRoundRect(localRectF, i, i, localDirection);
      }
      else
      {
        // Only the bottom corners are rounded.
        arrayOfFloat = new float[8];
        arrayOfFloat[0] = 0.0F;
        arrayOfFloat[1] = 0.0F;
        arrayOfFloat[2] = 0.0F;
        arrayOfFloat[3] = 0.0F;
        // Each corner takes an x,y pair, in the order top-left, top-right, bottom-right,
        // bottom-left. For example, a radius of 30 gives {0,0,0,0,30,30,30,30}.
        int i = this.cornerRadius;
        arrayOfFloat[4] = i;
        arrayOfFloat[5] = i;
        arrayOfFloat[6] = i;
        arrayOfFloat[7] = i;
        this.path.addRoundRect(new RectF(0.0F, 0.0F, this.width, this.height), arrayOfFloat, Path.Direction.CW);
      }
    }
    AppMethodBeat.o(75497);
  }
  
  @Override
  public void draw(Canvas paramCanvas)
  {
    AppMethodBeat.i(75498);
    Object localObject = $ipChange;
    if (AndroidInstantRuntime.support((IpChange)localObject, "-931145969"))
    {
      ((IpChange)localObject).ipc$dispatch("-931145969", new Object[] { this, paramCanvas });
      AppMethodBeat.o(75498);
      return;
    }
    if (this.roundMode)
    {
      // The saved count lets restoreToCount remove the clip after drawing, so it does not affect
      // anything the parent draws later.
      int i = paramCanvas.save();
      updatePath();
      // Clipping comes before super.draw, so the background, the children and the foreground are
      // all cut to the rounded shape.
      paramCanvas.clipPath(this.path);
      super.draw(paramCanvas);
      paramCanvas.restoreToCount(i);
    }
    else
    {
      super.draw(paramCanvas);
    }
    AppMethodBeat.o(75498);
  }
  
  @Override
  public void onSizeChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    AppMethodBeat.i(75493);
    Object localObject = $ipChange;
    if (AndroidInstantRuntime.support((IpChange)localObject, "780398556"))
    {
      ((IpChange)localObject).ipc$dispatch("780398556", new Object[] { this, paramInt1, paramInt2, paramInt3, paramInt4 });
      AppMethodBeat.o(75493);
      return;
    }
    super.onSizeChanged(paramInt1, paramInt2, paramInt3, paramInt4);
    // Only the new size is stored; the old width and height passed in the last two arguments are
    // ignored.
    this.width = paramInt1;
    this.height = paramInt2;
    AppMethodBeat.o(75493);
  }
  
  public void setCornerRadius(int paramInt)
  {
    AppMethodBeat.i(75496);
    Object localObject = $ipChange;
    if (AndroidInstantRuntime.support((IpChange)localObject, "427294300"))
    {
      ((IpChange)localObject).ipc$dispatch("427294300", new Object[] { this, Integer.valueOf(paramInt) });
      AppMethodBeat.o(75496);
      return;
    }
    this.cornerRadius = paramInt;
    // The invalidate call makes the next draw rebuild the path with the new radius.
    invalidate();
    AppMethodBeat.o(75496);
  }
  
  public void setRectCircle(boolean paramBoolean)
  {
    AppMethodBeat.i(75500);
    Object localObject = $ipChange;
    if (AndroidInstantRuntime.support((IpChange)localObject, "-1848037894"))
    {
      ((IpChange)localObject).ipc$dispatch("-1848037894", new Object[] { this, Boolean.valueOf(paramBoolean) });
      AppMethodBeat.o(75500);
      return;
    }
    this.rectCircle = paramBoolean;
    AppMethodBeat.o(75500);
  }
  
  public void setRoundMode(boolean paramBoolean)
  {
    AppMethodBeat.i(75495);
    Object localObject = $ipChange;
    if (AndroidInstantRuntime.support((IpChange)localObject, "1127928521"))
    {
      ((IpChange)localObject).ipc$dispatch("1127928521", new Object[] { this, Boolean.valueOf(paramBoolean) });
      AppMethodBeat.o(75495);
      return;
    }
    this.roundMode = paramBoolean;
    // The invalidate call redraws the view so the clip is applied or removed right away.
    invalidate();
    AppMethodBeat.o(75495);
  }
}
