package com.amap.sctx.core.waypoint;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

/**
 * 注释: 乘客端的途经点：类型、名称、POI ID、POI 类型编码与位置
 */
public class Waypoint implements Parcelable {
    private int type;
    private String name;
    private String poiId;
    private String typeCode;
    private LatLng position;

    public Waypoint() {
    }

    protected Waypoint(Parcel in) {
        type = in.readInt();
        name = in.readString();
        poiId = in.readString();
        typeCode = in.readString();
        position = in.readParcelable(LatLng.class.getClassLoader());
    }

    public LatLng getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    /**
     * 途经点位置（setPosition 设置的值）
     */
    public LatLng getPoint() {
        return position;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(poiId);
        dest.writeString(typeCode);
        dest.writeParcelable(position, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Waypoint> CREATOR = new Creator<Waypoint>() {
        @Override
        public Waypoint createFromParcel(Parcel in) {
            return new Waypoint(in);
        }

        @Override
        public Waypoint[] newArray(int size) {
            return new Waypoint[size];
        }
    };
}
