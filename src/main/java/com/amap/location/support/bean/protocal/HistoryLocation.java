package com.amap.location.support.bean.protocal;

public class HistoryLocation {
}
