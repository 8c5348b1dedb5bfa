package com.amap.location.support.fpsage;

public class AgeEstimatorManager {
}
