/*
 * Holds one route as returned by the route query: id, ordering, duration, distance, endpoints, via
 * points, scene and title, plus display and restore fields. Only routeId through title go into a
 * Parcel, written in declaration order and read back in that same order. Every other field takes
 * its default in a copy read from a Parcel. Both constructors set subtype 0, mode 0, priority 1
 * and flag 0.
 */
package com.amap.sctx.request.selectroute.query;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.amap.sctx.core.waypoint.Waypoint;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class RouteInfo implements Parcelable {
    public String routeId;
    public int sortOrder;
    public int duration;
    public int distance;
    public LatLng start;
    public LatLng end;
    public List<Waypoint> viaPoints;
    public String scene;
    public String title;
    public int subtype;
    public int mode;
    public int priority;
    public int flag;
    /**
     * 路线还原用：还原策略（1、2 时更新网约车参数）、路线来源（2 为共享服务绑路）、导航路线数据、
     * 请求ID，以及服务端记录的算路参数（-1 为没有记录）
     */
    public int restoreStrategy;
    public int pushSource;
    public String cachedRoute;
    public int draggedFlag;
    public String requestId;
    /**
     * These four initializers run under both constructors, so a copy read from a Parcel also holds
     * -1 here.
     */
    public int disableFerry = -1;
    public int routeUserType = -1;
    public int disableEndDispatch = -1;
    public int bizScene = -1;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(102637);
        dest.writeString(this.routeId);
        dest.writeInt(this.sortOrder);
        dest.writeInt(this.duration);
        dest.writeInt(this.distance);
        dest.writeParcelable(this.start, flags);
        dest.writeParcelable(this.end, flags);
        // A null viaPoints list is written as null, and createTypedArrayList on the read side
        // turns it back into null; each Waypoint is written in its own Parcelable form.
        dest.writeTypedList(this.viaPoints);
        dest.writeString(this.scene);
        dest.writeString(this.title);
        AppMethodBeat.o(102637);
    }

    public RouteInfo() {
        this.start = null;
        this.end = null;
        this.viaPoints = null;
        this.scene = null;
        this.subtype = 0;
        this.mode = 0;
        this.priority = 1;
        this.flag = 0;
    }


    /**
     * Fields after title are not in the stream, so restoreStrategy, pushSource, cachedRoute,
     * draggedFlag and requestId come back as Java defaults, and the last four fields come back as
     * their -1 initializers.
     */
    public RouteInfo(Parcel in) {
        AppMethodBeat.i(102636);
        this.start = null;
        this.end = null;
        this.viaPoints = null;
        this.scene = null;
        this.subtype = 0;
        this.mode = 0;
        this.priority = 1;
        this.flag = 0;
        this.routeId = in.readString();
        this.sortOrder = in.readInt();
        this.duration = in.readInt();
        this.distance = in.readInt();
        this.start = (LatLng) in.readParcelable(LatLng.class.getClassLoader());
        this.end = (LatLng) in.readParcelable(LatLng.class.getClassLoader());
        // Waypoint.CREATOR rebuilds each element, and this read sits between the two endpoints and
        // scene, exactly where writeTypedList placed the list.
        this.viaPoints = in.createTypedArrayList(Waypoint.CREATOR);
        this.scene = in.readString();
        this.title = in.readString();
        AppMethodBeat.o(102636);
    }

    public static final Creator<RouteInfo> CREATOR = new Creator<RouteInfo>() {
        private RouteInfo create(Parcel in) {
            AppMethodBeat.i(102627);
            RouteInfo routeInfo = new RouteInfo(in);
            AppMethodBeat.o(102627);
            return routeInfo;
        }

        @Override
        public final RouteInfo createFromParcel(Parcel in) {
            AppMethodBeat.i(102629);
            RouteInfo routeInfo = create(in);
            AppMethodBeat.o(102629);
            return routeInfo;
        }

        @Override
        public final RouteInfo[] newArray(int size) {
            AppMethodBeat.i(102628);
            RouteInfo[] routeInfoArr = new RouteInfo[size];
            AppMethodBeat.o(102628);
            return routeInfoArr;
        }
    };
}
