/*
 * Takes its state from host parameter updates. Each parameter string is parsed as JSON on the
 * task's handler, and its "loc_scene" integer becomes state. isActive compares state with
 * targetState. Malformed JSON is logged and ignored.
 */
package com.amap.api.col.gather;

import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.icecream.IcecreamHostUtils;
import com.amap.location.support.icecream.IcecreamParamListener;
import com.amap.location.support.log.ALLog;

import org.json.JSONObject;

public final class WifiGatherTask extends GatherTask {
  private IcecreamParamListener paramListener = new IcecreamParamListener() {
    @Override
    public void onParamChanged(final String param) {
      if (handler != null) {
        handler.post(new Runnable() {
          @Override
          public void run() {
            try {
              JSONObject object = new JSONObject(param);
              // optInt also returns the fallback when the value cannot be read as a number.
              int newState = object.optInt("loc_scene", -100023);
              // Sentinel: parameter not present
              if (newState == -100023) {
                return;
              }
              // Any integer is accepted, so state is a scene code rather than just 0 or 1.
              state = newState;
              if (lastState != state) {
                listener.onStateChanged();
              }
              lastState = state;
            } catch (Exception e) {
              ALLog.d(e);
            }
          }
        });
      }
    }
  };

  /**
   * The scene code that makes isActive true, compared against the raw "loc_scene" value.
   */
  private int targetState;

  public WifiGatherTask(AmapLooper looper, GatherListener listener, int targetState) {
    super(looper, listener);
    this.targetState = targetState;
  }

  @Override
  public void start() {
    IcecreamHostUtils.addParamListener(paramListener);
  }

  @Override
  public void stop() {
    IcecreamHostUtils.removeParamListener(paramListener);
  }

  @Override
  public boolean isActive() {
    return state == targetState;
  }

}
