package com.amap.location.sdk.trace;

public class UploadConfig2 {
}
