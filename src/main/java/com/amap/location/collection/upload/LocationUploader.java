package com.amap.location.collection.upload;

public class LocationUploader {
}
