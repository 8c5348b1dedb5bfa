package com.amap.location.support.network;

public abstract class FileLoader {
}
