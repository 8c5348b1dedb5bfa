package com.amap.sctx.request.waypoints.query;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * 注释: 乘客端更新的途经点与上下车点，各带更新时间（毫秒，字符串）；没有更新的一项时间为空
 */
public final class WayPointsQueryResult implements Parcelable {
    public List<LatLng> wayPoints;
    public String wayPointsTime;
    public List<LatLng> passengerPoints;
    public String passengerPointsTime;

    public WayPointsQueryResult() {
    }

    private WayPointsQueryResult(Parcel in) {
        wayPoints = in.createTypedArrayList(LatLng.CREATOR);
        wayPointsTime = in.readString();
        passengerPoints = in.createTypedArrayList(LatLng.CREATOR);
        passengerPointsTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(wayPoints);
        dest.writeString(wayPointsTime);
        dest.writeTypedList(passengerPoints);
        dest.writeString(passengerPointsTime);
    }

    public static final Creator<WayPointsQueryResult> CREATOR = new Creator<WayPointsQueryResult>() {
        @Override
        public WayPointsQueryResult createFromParcel(Parcel in) {
            return new WayPointsQueryResult(in);
        }

        @Override
        public WayPointsQueryResult[] newArray(int size) {
            return new WayPointsQueryResult[size];
        }
    };
}
