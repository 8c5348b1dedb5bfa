package com.amap.location.support.fence;

public class FenceState {
}
