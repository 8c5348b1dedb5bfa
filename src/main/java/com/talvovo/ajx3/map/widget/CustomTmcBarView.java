package com.talvovo.ajx3.map.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.navi.model.AMapTrafficStatus;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义路况光柱view
 * The route runs from the bottom (start) to the top (end). Each traffic status takes its share of
 * the total length; the part already driven is grey, and the car view sits on the cursor.
 */
public class CustomTmcBarView extends View {
  private static transient IpChange $ipChange;
  public Paint paint;
  public List<AMapTrafficStatus> trafficStatuses = new ArrayList<>();
  public int totalLength;
  /**
   * Remaining distance of the route, in the same unit as totalLength.
   */
  public int cursorPos;
  public int border;
  public ImageView carView;

  public CustomTmcBarView(Context context) {
    super(context);
    AppMethodBeat.i(87190);
    paint = new Paint();
    paint.setStyle(Paint.Style.FILL);
    paint.setAntiAlias(true);
    AppMethodBeat.o(87190);
  }

  /**
   * 更新路况数据
   *
   * @param statuses    路况分段，从起点开始
   * @param totalLength 路线总长
   */
  public void updateTrafficData(List<AMapTrafficStatus> statuses, int totalLength) {
    AppMethodBeat.i(87191);
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1732512873")) {
      change.ipc$dispatch("1732512873", new Object[]{this, statuses, totalLength});
      AppMethodBeat.o(87191);
      return;
    }
    trafficStatuses = statuses != null ? statuses : new ArrayList<AMapTrafficStatus>();
    this.totalLength = totalLength;
    AppMethodBeat.o(87191);
  }

  /**
   * 设置游标位置（剩余距离），0 表示到达终点
   */
  public void setCursorPos(int remainDistance) {
    AppMethodBeat.i(87192);
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1010437431")) {
      change.ipc$dispatch("-1010437431", new Object[]{this, remainDistance});
      AppMethodBeat.o(87192);
      return;
    }
    cursorPos = remainDistance;
    AppMethodBeat.o(87192);
  }

  /**
   * 设置车标view，车标中心放在游标处
   */
  public void setCarView(ImageView view) {
    AppMethodBeat.i(87193);
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-285061317")) {
      change.ipc$dispatch("-285061317", new Object[]{this, view});
      AppMethodBeat.o(87193);
      return;
    }
    carView = view;
    if (carView != null) {
      carView.setY(getTop() + getCursorY() - carView.getHeight() / 2f);
    }
    AppMethodBeat.o(87193);
  }

  /**
   * 设置光柱宽度和边框宽度，路况画在边框以内
   */
  public void setWidthAndBorder(int width, int border) {
    AppMethodBeat.i(87194);
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "2050227146")) {
      change.ipc$dispatch("2050227146", new Object[]{this, width, border});
      AppMethodBeat.o(87194);
      return;
    }
    this.border = border;
    setMinimumWidth(width);
    invalidate();
    AppMethodBeat.o(87194);
  }

  /**
   * The y of the cursor: the driven share of the inner height, counted up from the bottom.
   */
  public final float getCursorY() {
    float innerHeight = getHeight() - 2 * border;
    if (totalLength <= 0) {
      return getHeight() - border;
    }
    int driven = Math.max(0, Math.min(totalLength, totalLength - cursorPos));
    return getHeight() - border - innerHeight * driven / totalLength;
  }

  public static int statusColor(int status) {
    switch (status) {
      case 1:
        return Color.parseColor("#FF00BA1F"); // 畅通
      case 2:
        return Color.parseColor("#FFFFBA00"); // 缓行
      case 3:
        return Color.parseColor("#FFF31D20"); // 拥堵
      case 4:
        return Color.parseColor("#FFA8090B"); // 严重拥堵
      default:
        return Color.parseColor("#FF0091FF"); // 未知
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    AppMethodBeat.i(87195);
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "225020102")) {
      change.ipc$dispatch("225020102", new Object[]{this, canvas});
      AppMethodBeat.o(87195);
      return;
    }
    super.onDraw(canvas);
    if (totalLength <= 0 || trafficStatuses.isEmpty()) {
      AppMethodBeat.o(87195);
      return;
    }
    float left = border;
    float right = getWidth() - border;
    float innerHeight = getHeight() - 2 * border;
    float bottom = getHeight() - border;
    // Segments are stacked upwards from the start of the route.
    for (AMapTrafficStatus status : trafficStatuses) {
      float top = bottom - innerHeight * status.getLength() / totalLength;
      paint.setColor(statusColor(status.getStatus()));
      canvas.drawRect(left, Math.max(top, border), right, bottom, paint);
      bottom = top;
    }
    // 已走过的部分置灰
    paint.setColor(Color.parseColor("#FFBDBDBD"));
    canvas.drawRect(left, getCursorY(), right, getHeight() - border, paint);
    AppMethodBeat.o(87195);
  }
}
