package com.amap.location.support.fusion;

public class RemoteProcessHelper {
}
