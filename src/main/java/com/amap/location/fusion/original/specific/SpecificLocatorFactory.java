package com.amap.location.fusion.original.specific;

public class SpecificLocatorFactory {
}
