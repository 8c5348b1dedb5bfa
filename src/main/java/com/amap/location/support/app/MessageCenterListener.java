package com.amap.location.support.app;

public interface MessageCenterListener {
}
