package com.amap.location.sdk.discern.stage;

import android.content.Context;
import android.provider.Settings;

import com.amap.location.api.define.VALocationResult;
import com.amap.location.sdk.discern.DiscernStage;
import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.type.location.Location;

/**
 * Flags with confidence 80 when the system allows mock locations (the developer setting); msg
 * is empty.
 */
public class Stage21 extends DiscernStage {

    public Stage21(AmapLooper looper, int code, int discernType) {
        super(looper, code, discernType);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public VALocationResult discern(Location location) {
        VALocationResult result = new VALocationResult();
        try {
            Context context = (Context) AmapContext.getContext();
            String allowed = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ALLOW_MOCK_LOCATION);
            if ("1".equals(allowed)) {
                fillResult(result, 80, "");
            }
        } catch (Exception e) {
            UpTunnel.reportBlockData(102143, ("mock:" + e.getMessage()).getBytes());
        }
        return result;
    }
}
