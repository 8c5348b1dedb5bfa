/*
 * Computes the turn angle at the middle one of three locations. Longitudes become radians and
 * latitudes become Mercator Y values, then the angle between the two vectors leaving the pivot is
 * returned in degrees.
 */
package com.amap.location.fusion.iod;

import com.amap.location.support.bean.location.AmapLocation;

// 角度计算工具
public class AngleUtil {

  // 墨卡托投影 Y 值计算
  private static double mercatorY(double rad) {
    double e = Math.sin(rad);
    // This equals atanh(sin rad), so at either pole the result is infinite.
    return Math.log((1 + e) / (1 - e)) / 2;
  }

  // 两条向量的夹角
  private static double vectorAngle(double x1, double y1, double x2, double y2) {
    double a = x1 * x2 + y1 * y2;
    double m1 = Math.sqrt(x1 * x1 + y1 * y1);
    double m2 = Math.sqrt(x2 * x2 + y2 * y2);
    // If the pivot coincides with begin or end, this is 0/0, and the method returns NaN because
    // the clamp below does not catch it.
    double cos = a / (m1 * m2);

    // acos 输入值可能因计算误差大于 1.0 导致结果为 NaN
    if (cos > 1.0) {
      cos = 1.0;
    } else if (cos < -1.0) {
      cos = -1.0;
    }

    return Math.toDegrees(Math.acos(cos));
  }

  // 计算以 pivot 为顶点、begin 与 end 之间的夹角
  public static double turnAngle(
      AmapLocation begin, AmapLocation pivot, AmapLocation end) {
    double bx = Math.toRadians(begin.getLongitude());
    double by = mercatorY(Math.toRadians(begin.getLatitude()));

    double px = Math.toRadians(pivot.getLongitude());
    double py = mercatorY(Math.toRadians(pivot.getLatitude()));

    double ex = Math.toRadians(end.getLongitude());
    double ey = mercatorY(Math.toRadians(end.getLatitude()));

    // Example: begin due east and end due north of the pivot give vectors (1,0) and (0,1), so cos
    // is 0 and the result is 90.
    double angle = vectorAngle(bx - px, by - py, ex - px, ey - py);
    if (angle > 180) {
      angle = 360 - angle;
    }

    return angle;
  }
}
