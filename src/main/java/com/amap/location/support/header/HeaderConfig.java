package com.amap.location.support.header;

public class HeaderConfig {
}
