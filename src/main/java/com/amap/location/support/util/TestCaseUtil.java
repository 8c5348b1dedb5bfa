package com.amap.location.support.util;

public class TestCaseUtil {
}
