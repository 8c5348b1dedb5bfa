package com.amap.location.offline2;

public interface LocationConfig {
}
