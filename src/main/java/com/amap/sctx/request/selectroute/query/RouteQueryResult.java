/*
 * Wraps a route query outcome (the error code, message and detail plus a RouteInfo, all from
 * ResponseBase) as a Parcelable. writeToParcel writes the three error fields and then the
 * RouteInfo. The Parcel constructor reads them in that order using RouteInfo's class loader, and
 * CREATOR builds instances through that constructor. timeout is not written, so it comes back as 0
 * in a Parcel copy.
 */
package com.amap.sctx.request.selectroute.query;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.sctx.request.ResponseBase;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class RouteQueryResult extends ResponseBase<RouteInfo> implements Parcelable {
    public static final Creator<RouteQueryResult> CREATOR = new Creator<RouteQueryResult>() {
        private RouteQueryResult create(Parcel in) {
            AppMethodBeat.i(102630);
            RouteQueryResult routeQueryResult = new RouteQueryResult(in);
            AppMethodBeat.o(102630);
            return routeQueryResult;
        }

        @Override
        public final RouteQueryResult createFromParcel(Parcel in) {
            AppMethodBeat.i(102632);
            RouteQueryResult routeQueryResult = create(in);
            AppMethodBeat.o(102632);
            return routeQueryResult;
        }

        @Override
        public final RouteQueryResult[] newArray(int size) {
            AppMethodBeat.i(102631);
            RouteQueryResult[] routeQueryResultArr = new RouteQueryResult[size];
            AppMethodBeat.o(102631);
            return routeQueryResultArr;
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(102639);
        dest.writeInt(this.errorCode);
        dest.writeString(this.errorMessage);
        dest.writeString(this.errorDetail);
        // data travels in RouteInfo's own Parcelable form, so only the fields RouteInfo parcels
        // survive; a null data is written and read back as null.
        dest.writeParcelable((Parcelable) this.data, flags);
        AppMethodBeat.o(102639);
    }

    /**
     * 业务设置的路线数据处理的超时（毫秒）
     */
    public int timeout;

    public RouteQueryResult() {
    }

    public RouteQueryResult(Parcel in) {
        AppMethodBeat.i(102640);
        this.errorCode = in.readInt();
        this.errorMessage = in.readString();
        this.errorDetail = in.readString();
        // RouteInfo's class loader lets the nested object's class be found while unmarshalling.
        this.data = (RouteInfo) in.readParcelable(RouteInfo.class.getClassLoader());
        AppMethodBeat.o(102640);
    }
}
