/*
 * Tracks whether valid GNSS fixes keep arriving. It uses passive GNSS updates together with a
 * delayed timeout runnable. Each valid fix sets state 0 and restarts the timer. If the timer
 * elapses with no valid fix in between, state becomes 1. isActive compares state with the
 * configured targetState. start registers the listener and arms the timer, and stop cancels both.
 */
package com.amap.api.col.gather;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.gnss.AmapLocationListener;

public final class CellGatherTask extends GatherTask {
  private Runnable timeoutTask;

  private AmapLocationListener locationListener;

  private int timeout = 0x1388;

  private int targetState = -1;

  public CellGatherTask(AmapLooper looper, GatherListener listener, int timeout, int targetState) {
    super(looper, listener);
    // Fires when no valid GNSS fix arrived within the timeout
    this.timeoutTask = new Runnable() {
      @Override
      public void run() {
        state = 1;
        if (lastState != 1) {
          CellGatherTask.this.listener.onStateChanged();
        }
        lastState = state;
      }
    };
    this.locationListener = new AmapLocationListener("Gather_GnssStgy") {
      @Override
      public void onLocationChanged(AmapLocation location) {
        if (!GpsValidator.isValidGps(location)) {
          return;
        }
        state = 0;
        if (lastState != state) {
          CellGatherTask.this.listener.onStateChanged();
        }
        lastState = state;
        if (handler != null) {
          handler.removeCallbacks(timeoutTask);
          // Removing and then re-posting pushes the deadline back on every valid fix. State 1 is
          // therefore reached only after a full timeout with no valid fix.
          handler.postDelayed(timeoutTask, CellGatherTask.this.timeout);
        }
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
    this.timeout = timeout;
    this.targetState = targetState;
  }

  @Override
  public boolean isActive() {
    // With targetState 1 the task is active once fixes stop, and with 0 it is active while they
    // flow. Neither value set in this class matches the default of -1.
    return state == targetState;
  }

  @Override
  public void start() {
    AmapContext.getSignalManager().getGnss().requestPassiveUpdates(locationListener, looper);
    if (handler != null) {
      handler.removeCallbacks(timeoutTask);
      handler.postDelayed(timeoutTask, timeout);
    }
  }

  @Override
  public void stop() {
    handler.removeCallbacks(timeoutTask);
    AmapContext.getSignalManager().getGnss().removePassiveUpdates(locationListener);
  }
}
