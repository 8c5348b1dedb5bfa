/*
 * Derives state from the scene and confidence attributes of host location fixes. A fix's scene is
 * turned into a bit flag and compared with the configured scene. State is re-evaluated only once
 * the same scene has been seen on three consecutive fixes. State is then 1 when the scenes match
 * and confidence reaches minConfidence, and the listener hears each change.
 */
package com.amap.api.col.gather;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.icecream.IcecreamHostUtils;
import com.amap.location.support.signal.gnss.AmapLocationListener;

public final class NetworkGatherTask extends GatherTask {
  private int minConfidence;
  /**
   * Compared with the bit-flag form, so matching a raw scene of 3 requires a configured value of
   * 4.
   */
  private int scene;
  private int previousScene;
  private AmapLocationListener locationListener = new AmapLocationListener("gather_stgy") {
    private int count = 3;
    @Override
    public void onLocationChanged(AmapLocation location) {

      if (location == null) {
        return;
      }
      int currentScene = -1;
      int scene = location.getOptAttrInt("scence", -1);
      int confidence = location.getOptAttrInt("confidence", 0);
      // Scene index as a bit flag
      if (scene != -1) {
        // For example, raw scene 3 gives 1 << 2 = 4. A raw value of 0 gives 1 << -1, which Java
        // masks to a shift of 31.
        currentScene = 1 << (scene - 1);
      }
      if (previousScene != currentScene) {
        count = 0;
      }
      // Only update after the scene has been stable for three fixes
      if (++count >= 3) {
        state = (NetworkGatherTask.this.scene == currentScene) ?
          (confidence >= minConfidence ? 1 : 0) : 0;
        if (lastState != state) {
          listener.onStateChanged();
        }
        lastState = state;
      }
      previousScene = currentScene;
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

  public NetworkGatherTask(AmapLooper looper, GatherListener listener, int scene, int minConfidence) {
    super(looper, listener);
    this.scene = scene;
    this.minConfidence = minConfidence;
  }

  @Override
  public void stop() {
    IcecreamHostUtils.removeLocationListener(locationListener);
  }

  @Override
  public boolean isActive() {
    return state == 1;
  }

  @Override
  public void start() {
    IcecreamHostUtils.addLocationListener(locationListener);
  }

}
