// Stand-in for the ALC log engine's cloud-strategy source (com.autonavi.jni.alc.inter.IALCCloudStrategy):
// the engine asks the app for its log strategy (JSON) and the network status.
package com.autonavi.jni.alc.inter;

public interface IALCCloudStrategy {
    String cloudStrategy();

    int currentNetworkStatus();
}
