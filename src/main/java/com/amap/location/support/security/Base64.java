package com.amap.location.support.security;

public class Base64 {
}
