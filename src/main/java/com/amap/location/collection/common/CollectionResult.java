package com.amap.location.collection.common;

public class CollectionResult {
}
