/*
 * Approximates the planar distance in metres between two longitude/latitude points given in
 * degrees, using a radius that varies linearly with the first point's latitude.
 */
package com.amap.location.fusion.iod;

// 地理距离工具类
public class GeoDistance {

  // 近似计算两个经纬度点之间的距离（米）
  public static double distanceMeters(
      double longitudeA, double latitudeA, double longitudeB, double latitudeB) {
    double pi = 3.1415927410125732;
    double radPerDeg = 0.01745329238474369;
    double latC = 21412.0;
    double lat0 = 6356725.;
    double latB = (90 - latitudeA) * latC / 90 + lat0;
    // The east-west span is scaled by cos(latitudeA), so equal longitude steps cover less ground
    // away from the equator.
    double xDist = ((longitudeB * radPerDeg) - (longitudeA * radPerDeg)) * (latB * Math.cos(latitudeA * pi / 180));
    double yDist = ((latitudeB * radPerDeg) - (latitudeA * radPerDeg)) * latB;
    double distance = Math.pow(xDist * xDist + yDist * yDist, 0.5);
    return distance;
  }

  public static float scaleFactor = 0.75f;
  public static String label = "";
}
