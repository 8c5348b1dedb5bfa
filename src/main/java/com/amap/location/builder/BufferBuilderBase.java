package com.amap.location.builder;

public class BufferBuilderBase {
}
