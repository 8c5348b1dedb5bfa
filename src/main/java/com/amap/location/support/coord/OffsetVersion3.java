package com.amap.location.support.coord;

public class OffsetVersion3 {
}
