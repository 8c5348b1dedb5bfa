package com.amap.sctx.request.selectroute.query;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.sctx.core.routeinfo.RouteInfo;

import java.util.List;

/**
 * 注释: 可供选择的路线列表。只在进程内的线程之间传递，写入 Parcel 时不带路线
 */
public class SelectRouteData implements Parcelable {
    public List<RouteInfo> routes;

    public SelectRouteData() {
    }

    protected SelectRouteData(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SelectRouteData> CREATOR = new Creator<SelectRouteData>() {
        @Override
        public SelectRouteData createFromParcel(Parcel in) {
            return new SelectRouteData(in);
        }

        @Override
        public SelectRouteData[] newArray(int size) {
            return new SelectRouteData[size];
        }
    };
}
