/*
 * Application entry point that runs the app initializer and then the Hilt base's onCreate, unless
 * a replacement is dispatched.
 */
package com.mitezo.init;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import dagger.hilt.android.HiltAndroidApp;

import unnamed.AppInitializer;

@HiltAndroidApp
public class TerminalAdapApplication extends Hilt_TerminalAdapApplication {
    private static transient IpChange $ipChange;

    @Override
    public void onCreate() {
        AppMethodBeat.i(91);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1327349416")) {
            change.ipc$dispatch("-1327349416", new Object[]{this});
            AppMethodBeat.o(91);
            return;
        }
        // Runs before super.onCreate(), so the initializer executes before Hilt injection sets
        // this application's fields.
        new AppInitializer().init();
        super.onCreate();
        AppMethodBeat.o(91);
    }
}
