package com.amap.sctx;

import com.amap.api.navi.model.AMapCarInfo;

/**
 * 注释: 司乘同显的车辆信息：车牌、动力类型（1 为纯电）、车辆类型（1 为货车，默认 6）与车辆ID
 */
public class CarInfo extends AMapCarInfo {
    private String plateNumber;
    private int powerType;
    private int vehicleType = 6;
    private String vehicleID;

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public int getPowerType() {
        return powerType;
    }

    public void setPowerType(int powerType) {
        this.powerType = powerType;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleID() {
        return vehicleID;
    }

    public void setVehicleID(String vehicleID) {
        this.vehicleID = vehicleID;
    }
}
