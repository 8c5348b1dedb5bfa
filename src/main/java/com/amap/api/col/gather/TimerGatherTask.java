/*
 * Marks GNSS fixes whose speed changes sharply or is high. For each valid passive fix it checks
 * the speed change from the previous valid fix against speedDeltaThreshold, and the current speed
 * against speedThreshold. Either one sets state 1. The listener is called whenever state differs
 * from lastState.
 */
package com.amap.api.col.gather;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.gnss.AmapLocationListener;

public final class TimerGatherTask extends GatherTask {
  private AmapLocation previousLocation;

  private float speedDeltaThreshold;
  private float speedThreshold;

  private AmapLocationListener locationListener = new AmapLocationListener(
    "Gather_GnssSpeedJumpStgy") {
    @Override
    public void onLocationChanged(AmapLocation aMapLocation) {
      if (!GpsValidator.isValidGps(aMapLocation)) {
        return;
      }
      if (isSpeedJump(aMapLocation)) {
        state = 1;
      } else {
        state = 0;
      }
      if (lastState != state) {
        listener.onStateChanged();
      }
      // This is updated only for fixes that pass GpsValidator, so invalid fixes in between do not
      // break the comparison.
      previousLocation = aMapLocation;
    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onStatusChanged(String s, int i) {

    }
  };

  public TimerGatherTask(AmapLooper looper,
                         GatherListener listener, float speedDeltaThreshold, float speedThreshold) {
    super(looper, listener);
    this.speedDeltaThreshold = speedDeltaThreshold;
    this.speedThreshold = speedThreshold;
  }

  @Override
  public void start() {
    AmapContext.getSignalManager().getGnss().requestPassiveUpdates(locationListener, looper);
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
   * Both thresholds are in getSpeed units. For example, with speedDeltaThreshold 5, a change from
   * 10 to 16 gives 6, which is at least 5, so it is a jump. The delta branch needs both fixes to
   * pass isLocationCorrect, while the absolute branch needs only the current fix.
   */
  private boolean isSpeedJump(AmapLocation aMapLocation) {
    if (AmapLocation.isLocationCorrect(previousLocation) && AmapLocation
      .isLocationCorrect(aMapLocation) && Math
      .abs(aMapLocation.getSpeed() - previousLocation.getSpeed()) >= speedDeltaThreshold) {
      // gps速度跳变
      return true;
    } else if (AmapLocation.isLocationCorrect(aMapLocation) && aMapLocation.getSpeed() >= speedThreshold) {
      // 速度超过阈值
      return true;
    } else {
      return false;
    }
  }
}
