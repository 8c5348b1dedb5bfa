// Stand-in for fastjson (com.alibaba.fastjson.serializer.SerializerFeature): output options; the
// stand-in's writer has no circular-reference marks, so the features change nothing.
package com.alibaba.fastjson.serializer;

public enum SerializerFeature {
    DisableCircularReferenceDetect,
    WriteMapNullValue
}
