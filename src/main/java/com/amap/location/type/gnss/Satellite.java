package com.amap.location.type.gnss;

public class Satellite {
}
