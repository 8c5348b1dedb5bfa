package com.amap.location.sample;

public class Sample {
}
