package com.amap.location.filter;

public class CellFilter {
}
