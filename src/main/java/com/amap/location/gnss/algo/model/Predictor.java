package com.amap.location.gnss.algo.model;

public class Predictor {
}
