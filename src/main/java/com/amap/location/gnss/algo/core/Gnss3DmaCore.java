package com.amap.location.gnss.algo.core;

public class Gnss3DmaCore {
}
