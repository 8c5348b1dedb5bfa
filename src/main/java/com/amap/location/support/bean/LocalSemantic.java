package com.amap.location.support.bean;

public class LocalSemantic {
}
