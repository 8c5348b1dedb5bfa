package com.amap.location.upload;

public class UploadResult {
}
