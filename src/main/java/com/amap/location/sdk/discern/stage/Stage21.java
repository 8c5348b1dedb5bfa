package com.amap.location.sdk.discern.stage;

public class Stage21 {
}
