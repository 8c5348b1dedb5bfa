package com.amap.location.fusion;

public abstract class FusionLocationListener {
}
