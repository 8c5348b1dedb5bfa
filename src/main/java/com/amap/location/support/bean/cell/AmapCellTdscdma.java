package com.amap.location.support.bean.cell;

/**
 * TD-SCDMA 基站
 */
public class AmapCellTdscdma extends AmapCell {

    public int lac = Integer.MAX_VALUE;
    public int cid = Integer.MAX_VALUE;
    public int cpid = Integer.MAX_VALUE;
    public int uarfcn = Integer.MAX_VALUE;

    @Override
    public int getAreaID() {
        return lac;
    }

    @Override
    public long getCellID() {
        return cid;
    }
}
