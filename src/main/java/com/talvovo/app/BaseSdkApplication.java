/*
 * Extends MapApplication to report itself as an SDK build and to obtain its configuration from
 * subclasses: getConfig delegates to the abstract buildConfig on every call, caching nothing.
 */
package com.talvovo.app;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.ApplicationConfig;

public abstract class BaseSdkApplication extends MapApplication {
    private static transient IpChange $ipChange;

    @Override
    public boolean isSdk() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-665524762")) {
            return ((Boolean) ipChange.ipc$dispatch("-665524762", new Object[]{this})).booleanValue();
        }
        return true;
    }

    @Override
    public ApplicationConfig getConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1010579679")) {
            return (ApplicationConfig) ipChange.ipc$dispatch("-1010579679", new Object[]{this});
        }
        return this.buildConfig();
    }

    /**
     * Called on each getConfig call, so an implementation that allocates returns a new config
     * every time.
     */
    public abstract ApplicationConfig buildConfig();
}
