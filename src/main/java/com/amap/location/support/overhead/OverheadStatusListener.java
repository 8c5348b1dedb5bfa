package com.amap.location.support.overhead;

public abstract class OverheadStatusListener {
}
