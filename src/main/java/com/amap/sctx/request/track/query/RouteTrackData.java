package com.amap.sctx.request.track.query;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.amap.sctx.UserInfo;
import com.amap.sctx.core.routeinfo.RouteInfo;
import com.amap.sctx.core.waypoint.OrderWayPoints;

import java.util.List;

/**
 * 注释: 乘客端查到的司机位置与路线：司机位置与方向、订单状态、路线形点与走过的形点、剩余距离（米）与时间（秒）、
 * 路况、备选路线、途经点、拼车乘客，以及各数据的时间戳（yyyyMMddHHmmss 或毫秒文本）。
 * 写入 Parcel 的是形点、位置、距离、时间戳与状态；备选路线、途经点与拼车乘客只在进程内传递
 */
public class RouteTrackData implements Parcelable {
    public String routeId;
    public List<LatLng> routePoints;
    public List<LatLng> passedPoints;
    public LatLng driverPosition;
    public float driverBearing;
    public long remainingDistance;
    public long remainingTime;
    public String positionTime;
    public String routeTime;
    public String mainRouteTime;
    public String naviPathTime;
    public String trafficTime;
    public String trafficData;
    public String routeDetail;
    public String mainRouteDetail;
    public String routeSummary;
    public String startTime;
    public String endTime;
    public List<LatLng> trackPoints;
    public List<RouteInfo> backupRoutes;
    public OrderWayPoints wayPoints;
    public List<UserInfo> userInfos;
    public LatLng mainOrderEndPosition;
    /**
     * 乘客的上车点与下车点
     */
    public List<LatLng> points;
    private int orderStatus;

    public RouteTrackData() {
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public float getBearing() {
        return driverBearing;
    }

    public String getTrafficInfo() {
        return trafficData;
    }

    public LatLng getMainOrderEndPosition() {
        return mainOrderEndPosition;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public String getEndTime() {
        return endTime;
    }

    protected RouteTrackData(Parcel in) {
        routeId = in.readString();
        routePoints = in.createTypedArrayList(LatLng.CREATOR);
        passedPoints = in.createTypedArrayList(LatLng.CREATOR);
        trackPoints = in.createTypedArrayList(LatLng.CREATOR);
        points = in.createTypedArrayList(LatLng.CREATOR);
        driverPosition = in.readParcelable(LatLng.class.getClassLoader());
        mainOrderEndPosition = in.readParcelable(LatLng.class.getClassLoader());
        driverBearing = in.readFloat();
        remainingDistance = in.readLong();
        remainingTime = in.readLong();
        positionTime = in.readString();
        routeTime = in.readString();
        mainRouteTime = in.readString();
        naviPathTime = in.readString();
        trafficTime = in.readString();
        trafficData = in.readString();
        routeDetail = in.readString();
        mainRouteDetail = in.readString();
        routeSummary = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        orderStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(routeId);
        dest.writeTypedList(routePoints);
        dest.writeTypedList(passedPoints);
        dest.writeTypedList(trackPoints);
        dest.writeTypedList(points);
        dest.writeParcelable(driverPosition, flags);
        dest.writeParcelable(mainOrderEndPosition, flags);
        dest.writeFloat(driverBearing);
        dest.writeLong(remainingDistance);
        dest.writeLong(remainingTime);
        dest.writeString(positionTime);
        dest.writeString(routeTime);
        dest.writeString(mainRouteTime);
        dest.writeString(naviPathTime);
        dest.writeString(trafficTime);
        dest.writeString(trafficData);
        dest.writeString(routeDetail);
        dest.writeString(mainRouteDetail);
        dest.writeString(routeSummary);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeInt(orderStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RouteTrackData> CREATOR = new Creator<RouteTrackData>() {
        @Override
        public RouteTrackData createFromParcel(Parcel in) {
            return new RouteTrackData(in);
        }

        @Override
        public RouteTrackData[] newArray(int size) {
            return new RouteTrackData[size];
        }
    };
}
