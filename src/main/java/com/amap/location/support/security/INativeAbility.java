package com.amap.location.support.security;

public interface INativeAbility {
}
