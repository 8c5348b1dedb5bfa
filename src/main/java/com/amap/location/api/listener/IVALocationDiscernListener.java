package com.amap.location.api.listener;

public class IVALocationDiscernListener {
}
