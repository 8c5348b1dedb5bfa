/*
 * Diagnosis stage that flags a location when its diagnosis type is positive: discern builds an
 * empty VALocationResult and fills it, passing 100 to fillResult, only for such locations. The
 * onStart and onStop hooks do nothing, and the stage keeps no state of its own.
 */
package com.amap.location.sdk.diagnosis;

import com.amap.location.api.define.VALocationResult;
import com.amap.location.sdk.discern.DiscernStage;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.type.location.Location;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class DiagnosisLocationCheck extends DiscernStage {

    public DiagnosisLocationCheck(AmapLooper looper, int interval, int priority) {
        super(looper, interval, priority);
    }

    @Override
    public VALocationResult discern(Location location) {
        AppMethodBeat.i(52889);
        VALocationResult result = new VALocationResult();
        if (location.getDiagnosisType() > 0) {
            fillResult(result, 100, "");
        }
        AppMethodBeat.o(52889);
        return result;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
