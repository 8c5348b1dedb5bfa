package com.amap.location.e.correction.db;

public class BadPointStore {
}
