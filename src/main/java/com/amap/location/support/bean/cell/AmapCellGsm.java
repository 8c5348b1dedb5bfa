package com.amap.location.support.bean.cell;

public class AmapCellGsm {
}
