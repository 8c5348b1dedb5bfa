/*
 * Receives restriction-area results from the native layer and forwards them on the handler from
 * HandlerProvider. Results with a null limit or policy JSON are dropped before posting. The
 * listener is read when the posted task runs.
 */
package com.amap.api.col.gather;

import android.content.Context;

import com.amap.api.navi.AMapNaviRestrictAreaInfoListener;
import com.autonavi.amap.navicore.RestrictAreaInfoObserver;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class RestrictAreaObserver implements RestrictAreaInfoObserver {
    private AMapNaviRestrictAreaInfoListener listener;
    private Context context;

    public RestrictAreaObserver(Context context, AMapNaviRestrictAreaInfoListener listener) {
        this.context = context;
        this.listener = listener;
    }


    @Override
    public final void onRestrictAreaInfoResult(final boolean success, final String limitJson, final String policyJson) {
        AppMethodBeat.i(96100);
        // Either JSON being null drops the whole result, so the listener is never called for it.
        if (limitJson == null || policyJson == null){
            AppMethodBeat.o(96100);
            return;
        }

        // The final parameters are captured by the task, and the listener is checked at run time,
        // so a null listener makes the post a no-op.
        HandlerProvider.getHandler().post(new Runnable() {
            @Override
            public final void run() {
                AppMethodBeat.i(94754);
                if(null != listener) {
                    listener.onRestrictAreaInfoResult(success, limitJson, policyJson);
                }
                AppMethodBeat.o(94754);
            }
        });
        AppMethodBeat.o(96100);
    }
}
