// Stand-in for the ALC log engine's network (com.autonavi.jni.alc.inter.IALCNetwork): what the
// engine sends its logs through; the app only hands it on.
package com.autonavi.jni.alc.inter;

public interface IALCNetwork {
}
