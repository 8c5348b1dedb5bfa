package com.amap.location.support.fence;

public abstract class FenceLoader {
}
