package com.amap.location.support.bean.cell;

/**
 * CDMA 基站：sid 为系统号，nid 为网络号（area），bid 为基站号（cell）
 */
public class AmapCellCdma extends AmapCell {

    public int sid = Integer.MAX_VALUE;
    public int nid = Integer.MAX_VALUE;
    public int bid = Integer.MAX_VALUE;
    public int latitude = Integer.MAX_VALUE;
    public int longitude = Integer.MAX_VALUE;

    public AmapCellCdma() {
    }

    public AmapCellCdma(boolean main, boolean newApi) {
        super(main, newApi);
    }

    @Override
    public int getAreaID() {
        return nid;
    }

    @Override
    public long getCellID() {
        return bid;
    }

    /**
     * CDMA 用 sid 代替 mnc
     */
    @Override
    public String getKey() {
        return getMccInt() + "_" + sid + "_" + nid + "_" + bid;
    }
}
