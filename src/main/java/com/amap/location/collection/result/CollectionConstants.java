package com.amap.location.collection.result;

public class CollectionConstants {
}
