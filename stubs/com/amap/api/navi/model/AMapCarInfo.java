package com.amap.api.navi.model;

/** Stand-in for the navi SDK's AMapCarInfo (outside code): the vehicle the route is planned for (plate number and car type). */
public class AMapCarInfo {
    private String carNumber;
    private String carType = "0";

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }
}
