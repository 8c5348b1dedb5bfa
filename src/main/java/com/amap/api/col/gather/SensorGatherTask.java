/*
 * Flags GNSS fixes whose position disagrees with the motion implied by the previous valid fix.
 * Passive updates feed isSpeedJump, which compares the distance travelled and a bearing-projected
 * position against the reported accuracy. State is 1 on a jump, and the listener hears each
 * change.
 */
package com.amap.api.col.gather;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.gnss.AmapLocationListener;

public final class SensorGatherTask extends GatherTask {
  private AmapLocation previousLocation;

  private AmapLocationListener locationListener =
    new AmapLocationListener("Gather_GnssFloatingPointStgy") {
      @Override
      public void onLocationChanged(AmapLocation location) {
        if (!GpsValidator.isValidGps(location)) {
          return;
        }
        state = isSpeedJump(location, previousLocation) ? 1 : 0;
        if (lastState != state) {
          listener.onStateChanged();
        }
        lastState = state;
        // This is set only after validation, so the comparison always spans two valid fixes; the
        // first valid fix never counts as a jump.
        previousLocation = location;
      }

      @Override
      public void onProviderDisabled(String provider) {

      }

      @Override
      public void onProviderEnabled(String provider) {

      }

      @Override
      public void onStatusChanged(String provider, int status) {

      }
    };

  public SensorGatherTask(AmapLooper looper, GatherListener listener) {
    super(looper, listener);
  }

  @Override
  public void stop() {
    AmapContext.getSignalManager().getGnss().removePassiveUpdates(locationListener);
  }

  @Override
  public boolean isActive() {
    return state == 1;
  }

  /**
   * Slow fixes are never jumps. Average speed times elapsed seconds gives the expected travel. For
   * example, 10 and 12 m/s over 1.5 s gives 16.5 m. A measured 30 m with accuracy 5 differs by
   * 13.5, which exceeds 10, so it is a jump. Within 3 s, any accuracy above 12 is also a jump.
   */
  private static boolean isSpeedJump(AmapLocation location, AmapLocation previousLocation) {
    if (location == null || previousLocation == null) {
      return false;
    }
    // 10 km/h in m/s
    if (location.getSpeed() < 2.7777777777777777) {
      return false;
    }

    double speed = (location.getSpeed() + previousLocation.getSpeed()) / 2;

    double timeDiff = (location.getLocationUtcTime() - previousLocation.getLocationUtcTime()) / 1000.0;

    double expectedOffset = speed * timeDiff;

    double locationOffset = previousLocation.distanceTo(location);

    double accuracy = location.getAccuracy();

    double heading = Math.toRadians(previousLocation.getBearing());

    if (timeDiff < 3 && (Math.abs(expectedOffset - locationOffset) > 2 * accuracy ||
                         accuracy > 12)) {
      return true;
    }

    // This catches fixes that travel the right distance in the wrong direction. A bearing of 90
    // degrees puts all of the expected offset into x, which is east.
    if (timeDiff < 2) {
      AmapLocation expectedLocation = offsetLocation(previousLocation,
                                                     expectedOffset * Math.sin(heading),
                                                     expectedOffset * Math.cos(heading));

      if (location.distanceTo(expectedLocation) > accuracy * 2 || accuracy > 12) {
        return true;
      }
    }

    return false;
  }

  @Override
  public void start() {
    AmapContext.getSignalManager().getGnss().requestPassiveUpdates(locationListener, looper);
  }

  /**
   * x is the eastward and y the northward offset in metres. Dividing the longitude change by
   * cos(lat) makes it grow sharply near the poles. The result carries only longitude, latitude and
   * altitude.
   */
  private static AmapLocation offsetLocation(
    AmapLocation originalLocation,
    double x,
    double y) {
    double originalLng = originalLocation.getLongitude();
    double originalLat = originalLocation.getLatitude();

    double lat = Math.toRadians(originalLat);

    double sin = Math.sin(lat);
    double cos = Math.cos(lat);

    // Ellipsoid radii of curvature (equatorial radius 6378137 m) plus altitude
    double diffLng = x / ((0.003352813177897 * sin * sin + 1.0) * 6.378137E06 + originalLocation.getAltitude()) / cos;
    double diffLat = y / ((0.010058439533691 * sin * sin + 0.993294373644206) * 6.378137E06 + originalLocation.getAltitude());

    diffLng = Math.toDegrees(diffLng);
    diffLat = Math.toDegrees(diffLat);

    AmapLocation location = new AmapLocation("gps", 0, -999);
    double expectedLng = originalLng + diffLng;
    double expectedLat = originalLat + diffLat;

    location.setLongitude(expectedLng);
    location.setLatitude(expectedLat);
    location.setAltitude(originalLocation.getAltitude());

    return location;
  }
}
