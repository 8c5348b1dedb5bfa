/*
 * Shows every item of a data adapter as real child views of a LinearLayout, with no recycling or
 * scrolling. Divider color, divider thickness and a divider layout resource are read from XML
 * attributes in the constructor. setAdapter moves a single observer from the old adapter to the
 * new one. That observer rebuilds all children through populateViews when the data changes, and
 * removes them when the data is invalidated. populateViews places a divider before each item after
 * the first, and gives lists of exactly two or three items fixed side margins.
 */
package com.talvovo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.minimap.common.R;
import com.autonavi.utils.device.DimenUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.DataAdapter;

public class SimpleList extends LinearLayout
{
  private static transient /* synthetic */ IpChange $ipChange;
  /**
   * Acts as a "no color set" marker: when dividerColor still equals it, generated dividers get no
   * background.
   */
  public static int defaultDividerColor = Integer.MAX_VALUE;
  public DataAdapter adapter;
  public DataSetObserver dataSetObserver;
  public int dividerColor = defaultDividerColor;
  /**
   * Divider thickness in pixels, read through getDimension. A value of 0 means no plain divider
   * view is generated.
   */
  public float dividerHeight = 0.0F;
  /**
   * A layout resource used as the divider. Any positive id takes priority over dividerHeight, and
   * -1 means none.
   */
  public int dividerViewId = -1;
  public LayoutInflater inflater;
  
  public SimpleList(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    AppMethodBeat.i(75411);
    this.inflater = LayoutInflater.from(paramContext);
    // The attribute array is read once and recycled right away; the fields keep their defaults for
    // any attribute that is absent.
    TypedArray typedArray = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.SimpleList);
    this.dividerColor = typedArray.getColor(R.styleable.SimpleList_AmapDivider, defaultDividerColor);
    this.dividerHeight = typedArray.getDimension(R.styleable.SimpleList_slDividerHeight, 0.0F);
    this.dividerViewId = typedArray.getResourceId(R.styleable.SimpleList_dividerView, -1);
    typedArray.recycle();
    // A single observer instance is created here and reused for every adapter, so unregistering in
    // setAdapter removes exactly the one that was registered.
    this.dataSetObserver = new DataSetObserver()
    {
      private transient /* synthetic */ IpChange $ipChange;
      
      @Override
      public void onChanged()
      {
        AppMethodBeat.i(76183);
        Object localObject = this.$ipChange;
        if (AndroidInstantRuntime.support((IpChange)localObject, "-1549194368"))
        {
          ((IpChange)localObject).ipc$dispatch("-1549194368", new Object[] { this });
          AppMethodBeat.o(76183);
          return;
        }
        // Any data change rebuilds the whole list from scratch.
        SimpleList.onAdapterChanged(SimpleList.this);
        AppMethodBeat.o(76183);
      }
      
      @Override
      public void onInvalidated()
      {
        AppMethodBeat.i(76184);
        Object localObject = this.$ipChange;
        if (AndroidInstantRuntime.support((IpChange)localObject, "1596118027"))
        {
          ((IpChange)localObject).ipc$dispatch("1596118027", new Object[] { this });
          AppMethodBeat.o(76184);
          return;
        }
        // Invalidation only empties the list; views come back only on a later onChanged.
        SimpleList.this.clearViews();
        AppMethodBeat.o(76184);
      }
    };
    AppMethodBeat.o(75411);
  }
  
  /**
   * A static bridge that the observer uses to rebuild the list.
   */
  public static void onAdapterChanged(SimpleList list)
  {
    AppMethodBeat.i(75423);
    list.populateViews();
    AppMethodBeat.o(75423);
  }
  
  public final void clearViews()
  {
    AppMethodBeat.i(75416);
    Object localObject = $ipChange;
    if (AndroidInstantRuntime.support((IpChange)localObject, "-321224581"))
    {
      ((IpChange)localObject).ipc$dispatch("-321224581", new Object[] { this });
      AppMethodBeat.o(75416);
      return;
    }
    // The in-layout variant does not request layout itself, so layout is requested here and
    // invalidate makes the emptied list redraw.
    removeAllViewsInLayout();
    requestLayout();
    invalidate();
    AppMethodBeat.o(75416);
  }
  
  /**
   * Rebuilds all children from adapter. With m items it adds m item views and, if a divider is
   * configured, m-1 dividers between them. A null adapter or zero count leaves the list empty.
   */
  public final void populateViews()
  {
    AppMethodBeat.i(75420);
    Object localObject2 = $ipChange;
    if (AndroidInstantRuntime.support((IpChange)localObject2, "-1053155526"))
    {
      ((IpChange)localObject2).ipc$dispatch("-1053155526", new Object[] { this });
      AppMethodBeat.o(75420);
      return;
    }
    // Clearing first prevents a rebuild from adding a second copy of every child.
    clearViews();
    localObject2 = this.adapter;
    Object localObject4;
    if (localObject2 != null)
    {
      int m = ((ListAdapter)localObject2).getCount();
      if (m > 0)
      {
        int i = 0;
        while (i < m)
        {
          localObject2 = null;
          Object localObject3 = null;
          localObject4 = null;
          // A divider goes only before items after the first, so it never leads the list.
          if (((this.dividerHeight > 0.0F) || (this.dividerViewId > 0)) && (i > 0))
          {
            if (this.dividerViewId > 0)
            {
              // Inflating with a null parent drops the root's layout_ attributes, so addView then
              // applies this LinearLayout's default params.
              localObject2 = this.inflater.inflate(this.dividerViewId, null);
            }
            else if (this.dividerHeight > 0.0F)
            {
              // A plain view that only takes up space; it gets a color only when dividerColor was
              // set.
              localObject2 = new View(getContext());
              // Vertically, the divider spans the full width and is dividerHeight
              // rounded tall, e.g. 1.6 becomes 2 pixels. Horizontal swaps the two.
              if (getOrientation() == LinearLayout.VERTICAL) {
                ((View)localObject2).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(this.dividerHeight)));
              } else {
                ((View)localObject2).setLayoutParams(new LinearLayout.LayoutParams(Math.round(this.dividerHeight), ViewGroup.LayoutParams.MATCH_PARENT));
              }
              if (this.dividerColor != defaultDividerColor) {
                ((View)localObject2).setBackgroundColor(this.dividerColor);
              }
            }
            addView((View)localObject2);
          }
          // A null convertView means a new view is requested for each item on every rebuild. When
          // the count is 2 or 3, the code below casts its params, so those item views must already
          // carry LinearLayout params.
          localObject2 = this.adapter.getView(i, null, this);
          // Spacing between the items when there are two or three of them.
          if (i == 0)
          {
            // With three items, the first gets 17dp on the right, the middle 17dp on both sides
            // and the last 17dp on the left, so neighbours sit 34dp apart. With two items, 38dp on
            // each facing side gives a 76dp gap. Any other count keeps the adapter's own margins.
            if (m == 3)
            {
              localObject3 = (LinearLayout.LayoutParams)((View)localObject2).getLayoutParams();
              ((LinearLayout.LayoutParams)localObject3).rightMargin = DimenUtil.dp2px(getContext(), 17.0F);
              ((View)localObject2).setLayoutParams((ViewGroup.LayoutParams)localObject3);
            }
            else if (m == 2)
            {
              localObject3 = (LinearLayout.LayoutParams)((View)localObject2).getLayoutParams();
              ((LinearLayout.LayoutParams)localObject3).rightMargin = DimenUtil.dp2px(getContext(), 38.0F);
              ((View)localObject2).setLayoutParams((ViewGroup.LayoutParams)localObject3);
            }
          }
          else if (i == 1)
          {
            if (m == 3)
            {
              localObject3 = (LinearLayout.LayoutParams)((View)localObject2).getLayoutParams();
              ((LinearLayout.LayoutParams)localObject3).rightMargin = DimenUtil.dp2px(getContext(), 17.0F);
              // getLayoutParams returns the same params object again, so both margins end up on
              // one object before it is reapplied.
              localObject4 = (LinearLayout.LayoutParams)((View)localObject2).getLayoutParams();
              ((LinearLayout.LayoutParams)localObject4).leftMargin = DimenUtil.dp2px(getContext(), 17.0F);
              ((View)localObject2).setLayoutParams((ViewGroup.LayoutParams)localObject4);
            }
            else if (m == 2)
            {
              localObject3 = (LinearLayout.LayoutParams)((View)localObject2).getLayoutParams();
              ((LinearLayout.LayoutParams)localObject3).leftMargin = DimenUtil.dp2px(getContext(), 38.0F);
              ((View)localObject2).setLayoutParams((ViewGroup.LayoutParams)localObject3);
            }
          }
          else if ((i == 2) && (m == 3))
          {
            localObject3 = (LinearLayout.LayoutParams)((View)localObject2).getLayoutParams();
            ((LinearLayout.LayoutParams)localObject3).leftMargin = DimenUtil.dp2px(getContext(), 17.0F);
            ((View)localObject2).setLayoutParams((ViewGroup.LayoutParams)localObject3);
          }
          addView((View)localObject2);
          i += 1;
        }
      }
    }
    AppMethodBeat.o(75420);
  }
  
  /**
   * Unregisters the observer from the old adapter and clears its views, then registers the
   * observer with the new one. populateViews is not called here, so children appear once the new
   * adapter reports a change through the observer.
   */
  public void setAdapter(DataAdapter paramDataAdapter)
  {
    AppMethodBeat.i(75413);
    Object localObject = $ipChange;
    if (AndroidInstantRuntime.support((IpChange)localObject, "2012520490"))
    {
      ((IpChange)localObject).ipc$dispatch("2012520490", new Object[] { this, paramDataAdapter });
      AppMethodBeat.o(75413);
      return;
    }
    localObject = this.adapter;
    if (localObject != null)
    {
      ((ListAdapter)localObject).unregisterDataSetObserver(this.dataSetObserver);
      clearViews();
    }
    this.adapter = paramDataAdapter;
    paramDataAdapter = this.adapter;
    // A null adapter is accepted: the list stays empty and no observer is registered.
    if (paramDataAdapter != null) {
      paramDataAdapter.registerDataSetObserver(this.dataSetObserver);
    }
    requestLayout();
    AppMethodBeat.o(75413);
  }
}
