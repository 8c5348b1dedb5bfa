package com.amap.location.fusion;

/**
 * Status callback that a host hands to LocationFusion.setStatusCallback.
 */
public interface FusionState {
}
