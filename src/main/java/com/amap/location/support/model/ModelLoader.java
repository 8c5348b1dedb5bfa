package com.amap.location.support.model;

public abstract class ModelLoader {
}
