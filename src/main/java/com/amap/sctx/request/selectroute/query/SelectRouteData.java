package com.amap.sctx.request.selectroute.query;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 注释: 可供选择的路线列表
 */
public class SelectRouteData implements Parcelable {
    public List<RouteInfo> routes;

    public SelectRouteData() {
    }

    protected SelectRouteData(Parcel in) {
        routes = in.createTypedArrayList(RouteInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(routes);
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
