/*
 * Draws a white or custom-colored stroked rounded rectangle whose corner radius is half the view's
 * measured width, so a view taller than it is wide gets semicircular ends. onMeasure stores the
 * measured size in viewWidth and viewHeight, and onDraw reads them, so drawing uses the size from
 * the most recent measure pass. Both constructors reset strokeWidth to 0 and build the paint, and
 * setArcStyle later changes the width and color and requests a redraw.
 */
package com.talvovo.ajx3.map.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 自定义圆弧view
 */
public class CustomArcView extends View {
  private static transient IpChange $ipChange;
  public Paint paint;
  public float viewWidth, viewHeight;
  /**
   * Stroke inset used by onDraw; at 0 the paint draws a hairline and the rectangle touches the
   * view edges.
   */
  public float strokeWidth = 0;
  
  public CustomArcView(Context context) {
    super(context);
    AppMethodBeat.i(87180);
    strokeWidth = 0.0F;
    initPaint();
    AppMethodBeat.o(87180);
  }
  
  public CustomArcView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    AppMethodBeat.i(87182);
    strokeWidth = 0.0F;
    initPaint();
    AppMethodBeat.o(87182);
  }
  
  public final void initPaint() {
    AppMethodBeat.i(87179);
    IpChange change = $ipChange;
    // When the runtime reports support for this key, the call is handed to the dispatcher and the
    // rest of the method is skipped; each AppMethodBeat.i is paired with an o on every return
    // path.
    if (AndroidInstantRuntime.support(change, "-1913068366")) {
      change.ipc$dispatch("-1913068366", new Object[]{this});
      AppMethodBeat.o(87179);
      return;
    }
    paint = new Paint();
    paint.setStrokeWidth(strokeWidth);
    paint.setStyle(Paint.Style.STROKE);
    paint.setAntiAlias(true);
    paint.setColor(Color.parseColor("#FFFFFF")); //设置默认颜色
    AppMethodBeat.o(87179);
  }
  
  /**
   * 设置自定义弧形样式
   *
   * @param strokeWidth 弧形边框宽度
   * @param strokeColor 弧形边框颜色
   */
  public void setArcStyle(float strokeWidth, String strokeColor) {
    AppMethodBeat.i(87188);
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "253103683")) {
      change.ipc$dispatch("253103683", new Object[]{this, strokeWidth, strokeColor});
      AppMethodBeat.o(87188);
      return;
    }
    // The field keeps the full value, and onDraw insets by that, matching the width the paint
    // gets.
    this.strokeWidth = strokeWidth;
    paint.setStrokeWidth(strokeWidth);
    paint.setStyle(Paint.Style.STROKE);
    paint.setAntiAlias(true);
    // An unparseable color string throws here, after the width has already changed and before
    // invalidate runs.
    paint.setColor(Color.parseColor(strokeColor));
    
    invalidate();
    AppMethodBeat.o(87188);
  }
  
  @SuppressLint("DrawAllocation")
  @Override
  public void onDraw(Canvas canvas) {
    AppMethodBeat.i(87187);
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1715957060")) {
      change.ipc$dispatch("1715957060", new Object[]{this, canvas});
      AppMethodBeat.o(87187);
      return;
    }
    super.onDraw(canvas);
    
    // A stroke is centered on its path, so insetting by half its width keeps it fully visible;
    // with stroke 10 in a 100 by 40 view the rect is 5,5 to 95,35.
    RectF rect = new RectF(strokeWidth / 2, //左上角x
      strokeWidth / 2, //左上角y
      viewWidth - strokeWidth / 2, //右下角x
      viewHeight - strokeWidth / 2//右下角y
    );
    // 绘制圆角矩形
    // rect --->> 绘制区域
    // viewWidth / 2,
    // viewWidth / 2：X 轴方向和 Y 轴方向的圆角半径，均传递 viewWidth / 2 的值，使得圆角矩形的圆角看起来呈现半圆的效果。
    canvas.drawRoundRect(rect, viewWidth / 2, viewWidth / 2, paint);
    AppMethodBeat.o(87187);
  }
  
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    AppMethodBeat.i(87185);
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "619061863")) {
      change.ipc$dispatch("619061863", new Object[]{this, widthMeasureSpec, heightMeasureSpec});
      AppMethodBeat.o(87185);
      return;
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // These stay 0 until the first measure, so a draw before then yields an empty rectangle.
    viewWidth = getMeasuredWidth();
    viewHeight = getMeasuredHeight();
    AppMethodBeat.o(87185);
  }
}
