package com.amap.location.support.bean.location;

/**
 * 网络定位（服务端或离线）的结果：retype/resubtype 为服务端给出的定位方式，另带逆地理信息
 */
public class AmapLocationNetwork extends AmapLocation {

    /** retype：GNSS 辅助、高清蓝牙、WiFi、基站 */
    private static final String RETYPE_GNSS = "1";
    private static final String RETYPE_BLUETOOTH = "23";
    private static final String RETYPE_WIFI = "5";
    private static final String RETYPE_CELL = "6";

    private String retype;
    private String resubtype;
    private String cacheType;
    private String adcode;
    private String aoiname;
    private String city;
    private String citycode;
    private String country;
    private String desc;
    private String district;
    private String number;
    private String poiid;
    private String poiname;
    private String province;
    private String rdesc;
    private String road;
    private String street;
    private String serverTraceId;
    private String coord;
    private String controlType;
    private String mainCell;
    private int floor;
    private int serverError;
    private boolean error;
    private boolean filterOther;
    private boolean last;
    private short scenarioConfidence;

    public AmapLocationNetwork() {
        provider = "network";
    }

    public AmapLocationNetwork(AmapLocationNetwork other) {
        super(other);
        retype = other.retype;
        resubtype = other.resubtype;
        cacheType = other.cacheType;
        adcode = other.adcode;
        aoiname = other.aoiname;
        city = other.city;
        citycode = other.citycode;
        country = other.country;
        desc = other.desc;
        district = other.district;
        number = other.number;
        poiid = other.poiid;
        poiname = other.poiname;
        province = other.province;
        rdesc = other.rdesc;
        road = other.road;
        street = other.street;
        serverTraceId = other.serverTraceId;
        coord = other.coord;
        controlType = other.controlType;
        mainCell = other.mainCell;
        floor = other.floor;
        serverError = other.serverError;
        error = other.error;
        filterOther = other.filterOther;
        last = other.last;
        scenarioConfidence = other.scenarioConfidence;
    }

    public String getRetype() {
        return retype;
    }

    public void setRetype(String retype) {
        this.retype = retype;
    }

    public String getResubtype() {
        return resubtype;
    }

    public void setResubtype(String resubtype) {
        this.resubtype = resubtype;
    }

    public String getCacheType() {
        return cacheType;
    }

    public void setCacheType(String cacheType) {
        this.cacheType = cacheType;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getAoiname() {
        return aoiname;
    }

    public void setAoiname(String aoiname) {
        this.aoiname = aoiname;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPoiid() {
        return poiid;
    }

    public void setPoiid(String poiid) {
        this.poiid = poiid;
    }

    public void setPoiname(String poiname) {
        this.poiname = poiname;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getRdesc() {
        return rdesc;
    }

    public void setRdesc(String rdesc) {
        this.rdesc = rdesc;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getServerTraceId() {
        return serverTraceId;
    }

    public String getCoord() {
        return coord;
    }

    public void setCoord(String coord) {
        this.coord = coord;
    }

    public void setControlType(String controlType) {
        this.controlType = controlType;
    }

    public void setMainCell(String mainCell) {
        this.mainCell = mainCell;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public void setServerError(int serverError) {
        this.serverError = serverError;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setFilterOther(boolean filterOther) {
        this.filterOther = filterOther;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setScenarioConfidence(short scenarioConfidence) {
        this.scenarioConfidence = scenarioConfidence;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    /**
     * 由 retype 得到的定位方式：1 GNSS 辅助，4 高清蓝牙，3 WiFi，2 基站，0 其他
     */
    public int getLocType() {
        if (RETYPE_GNSS.equals(retype)) {
            return 1;
        } else if (RETYPE_BLUETOOTH.equals(retype)) {
            return 4;
        } else if (RETYPE_WIFI.equals(retype)) {
            return 3;
        } else if (RETYPE_CELL.equals(retype)) {
            return 2;
        }
        return 0;
    }

    public boolean isHDBluetoothLocation() {
        return RETYPE_BLUETOOTH.equals(retype);
    }

    /**
     * 未出错且坐标有效
     */
    public boolean isCorrect() {
        return !error && isLocationCorrect(this);
    }
}
