/*
 * Keeps a short static trail of network locations and tests it for movement, with both methods
 * synchronized on the class. addToCache skips points within 10 m of the last one, and isMoving
 * scans the points from the last ten minutes in groups of four.
 */
package com.amap.location.fusion.iod;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.log.ALLog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

// 历史位置点容器
public class LocationHistory {

  private static LinkedList<AmapLocationNetwork> recentLocations = new LinkedList<>();

  private static List<AmapLocationNetwork> recentWindow = new ArrayList<>();

  // 添加到位置缓存
  public static synchronized void addToCache(AmapLocationNetwork location) {
    try {
      // Trimming runs before the add, even when the new point is then skipped, so the list holds
      // at most 11 points.
      if (recentLocations.size() > 10) {
        recentLocations.poll();
      }

      AmapLocationNetwork lastLocation = recentLocations.peekLast();
      // 10 米内视为没有移动
      if (lastLocation == null || location.distanceTo(lastLocation) > 10) {
        recentLocations.add(location);
      }
    } catch (Exception e) {
      ALLog.d(e);
    }
  }

  // 判断区间内位置数据是否发生移动
  // 根据函数离散极值点判断
  public static synchronized boolean isMoving() {
    try {
      long now = AmapContext.getPlatformStatus().getCurrentTimeMillis();

      // 10 分钟内的点
      long startTime = now - 10 * 60 * 1000L;
      recentWindow.clear();
      for (AmapLocationNetwork l : recentLocations) {
        if (l.getLocationUtcTime() > startTime) {
          recentWindow.add(l);
        }
      }

      // With fewer than four points in the window the loop never runs and the result is false.
      for (int i = 0; i < recentWindow.size() - 3; i++) {
        double a = recentWindow.get(i + 3).distanceTo(recentWindow.get(i + 2));
        double b = recentWindow.get(i + 3).distanceTo(recentWindow.get(i));

        double c = recentWindow.get(i + 2).distanceTo(recentWindow.get(i + 1));
        double d = recentWindow.get(i + 1).distanceTo(recentWindow.get(i));
        double e = recentWindow.get(i + 2).distanceTo(recentWindow.get(i));

        // 中间的点极值（离散区间）
        if (e > d && e > c && b > e && b > a) {
          return true;
        }
      }
    } catch (Exception e) {
      ALLog.d(e);
    }

    return false;
  }
}
