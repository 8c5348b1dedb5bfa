package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;
import java.util.List;

/** Stand-in for the search SDK's RegeocodeAddress (outside code): plain data the engine would fill. */
public class RegeocodeAddress {
    private String formatAddress;
    private String adCode;
    private String cityCode;
    private List<PoiItem> pois;
    private List<AoiItem> aois;

    public String getFormatAddress() {
        return formatAddress;
    }

    public void setFormatAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public List<PoiItem> getPois() {
        return pois;
    }

    public void setPois(List<PoiItem> pois) {
        this.pois = pois;
    }

    public List<AoiItem> getAois() {
        return aois;
    }

    public void setAois(List<AoiItem> aois) {
        this.aois = aois;
    }
}
