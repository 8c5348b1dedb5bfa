package com.amap.location.fusion;

public class FusionState {
}
