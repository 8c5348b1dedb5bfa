package com.amap.location.upload2;

public interface Sizeable {
}
