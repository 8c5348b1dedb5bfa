package com.amap.location.filter;

public class FilterInput {
}
