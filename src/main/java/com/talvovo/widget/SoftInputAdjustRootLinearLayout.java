/*
 * A root LinearLayout that discards every system-window inset except the bottom one. Top and side
 * insets therefore no longer pad its content, while the bottom inset still does, for example when
 * the soft keyboard opens. Both the older fitSystemWindows path and the WindowInsets path are
 * handled, each gated by API level. It also returns no accessibility node unless
 * SystemUtils2.flagA is set.
 */
package com.talvovo.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import unnamed.SystemUtils2;

public class SoftInputAdjustRootLinearLayout
  extends LinearLayout
{
  private static transient /* synthetic */ IpChange $ipChange;
  
  public SoftInputAdjustRootLinearLayout(Context paramContext)
  {
    super(paramContext);
  }
  
  public SoftInputAdjustRootLinearLayout(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  public SoftInputAdjustRootLinearLayout(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }
  
  @Override
  public AccessibilityNodeInfo createAccessibilityNodeInfo()
  {
    AppMethodBeat.i(77623);
    Object localObject = $ipChange;
    if (AndroidInstantRuntime.support((IpChange)localObject, "905441248"))
    {
      localObject = (AccessibilityNodeInfo)((IpChange)localObject).ipc$dispatch("905441248", new Object[] { this });
      AppMethodBeat.o(77623);
      return (AccessibilityNodeInfo)localObject;
    }
    // When flagA is false, null is returned, so this view provides no accessibility node info.
    if (!SystemUtils2.flagA)
    {
      AppMethodBeat.o(77623);
      return null;
    }
    localObject = super.createAccessibilityNodeInfo();
    AppMethodBeat.o(77623);
    return (AccessibilityNodeInfo)localObject;
  }
  
  @Override
  public final boolean fitSystemWindows(Rect paramRect)
  {
    AppMethodBeat.i(77621);
    Object localObject = $ipChange;
    if (AndroidInstantRuntime.support((IpChange)localObject, "1947981034"))
    {
      localObject = (Boolean)((IpChange)localObject).ipc$dispatch("1947981034", new Object[] { this, paramRect });
      AppMethodBeat.o(77621);
      return ((Boolean)localObject).booleanValue();
    }
    // Keep only the bottom inset so the layout adjusts to the soft keyboard.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
    {
      // The rectangle is changed in place before super sees it, so only its bottom value can
      // become padding. Below KITKAT it is passed on unchanged.
      paramRect.left = 0;
      paramRect.top = 0;
      paramRect.right = 0;
    }
    boolean bool = super.fitSystemWindows(paramRect);
    AppMethodBeat.o(77621);
    return bool;
  }
  
  @Override
  public final WindowInsets onApplyWindowInsets(WindowInsets paramWindowInsets)
  {
    AppMethodBeat.i(77622);
    Object localObject = $ipChange;
    if (AndroidInstantRuntime.support((IpChange)localObject, "971860531"))
    {
      paramWindowInsets = (WindowInsets)((IpChange)localObject).ipc$dispatch("971860531", new Object[] { this, paramWindowInsets });
      AppMethodBeat.o(77622);
      return paramWindowInsets;
    }
    // Below KITKAT_WATCH, the insets are returned untouched and super is not called at all.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH)
    {
      // The copy keeps only the bottom inset; for example, insets of (0, 60, 0, 800) become (0, 0,
      // 0, 800) before super applies them.
      localObject = paramWindowInsets.replaceSystemWindowInsets(0, 0, 0, paramWindowInsets.getSystemWindowInsetBottom());
      paramWindowInsets = super.onApplyWindowInsets((WindowInsets)localObject);
      AppMethodBeat.o(77622);
      return paramWindowInsets;
    }
    AppMethodBeat.o(77622);
    return paramWindowInsets;
  }
}
