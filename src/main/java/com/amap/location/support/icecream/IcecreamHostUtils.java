package com.amap.location.support.icecream;

public class IcecreamHostUtils {
}
