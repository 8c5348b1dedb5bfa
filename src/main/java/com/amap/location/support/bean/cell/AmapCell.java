package com.amap.location.support.bean.cell;

/**
 * 一个基站。mcc/mnc 保存为字符串，area/cell 由各制式给出
 */
public abstract class AmapCell {

    public String mcc = "0";
    public String mnc = "0";
    /** 信号强度（dBm） */
    public int signalStrength;
    public int asuLevel;
    /** 是否为当前驻留的主基站 */
    public boolean main;
    /** 是否由 getAllCellInfo 等新接口取得 */
    public boolean newApi;
    /** 系统给出的基站数据时间 */
    public long timeStamp;
    public long lastUpdateUtcMills;
    public long lastUpdateSystemMills;
    public int age;

    public AmapCell() {
    }

    public AmapCell(boolean main, boolean newApi) {
        this.main = main;
        this.newApi = newApi;
    }

    public abstract int getAreaID();

    public abstract long getCellID();

    public int getMccInt() {
        return parse(mcc);
    }

    public void setMccInt(int value) {
        mcc = String.valueOf(value);
    }

    public int getMncInt() {
        return parse(mnc);
    }

    public void setMncInt(int value) {
        mnc = String.valueOf(value);
    }

    /**
     * area 和 cell 都有效
     */
    public boolean valid() {
        return isValidId(getAreaID()) && getCellID() > 0 && getCellID() != Integer.MAX_VALUE
                && getCellID() != Long.MAX_VALUE;
    }

    /**
     * mcc_mnc_area_cell
     */
    public String getKey() {
        return getMccInt() + "_" + getMncInt() + "_" + getAreaID() + "_" + getCellID();
    }

    /**
     * 在 key 之后标出数据来自新旧哪一种接口
     */
    public String getKeyWithDifferentApi() {
        return getKey() + "_" + (newApi ? 1 : 0);
    }

    protected static boolean isValidId(int id) {
        return id > 0 && id != Integer.MAX_VALUE && id != 65535;
    }

    private static int parse(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
