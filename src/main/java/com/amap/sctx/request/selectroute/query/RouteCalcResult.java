package com.amap.sctx.request.selectroute.query;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.sctx.request.ResponseBase;

/**
 * 注释: 乘客端选路算路的结果，data 为可选路线
 */
public class RouteCalcResult extends ResponseBase<SelectRouteData> implements Parcelable {

    public RouteCalcResult() {
    }

    protected RouteCalcResult(Parcel in) {
        errorCode = in.readInt();
        errorMessage = in.readString();
        errorDetail = in.readString();
        data = in.readParcelable(SelectRouteData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
        dest.writeString(errorMessage);
        dest.writeString(errorDetail);
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RouteCalcResult> CREATOR = new Creator<RouteCalcResult>() {
        @Override
        public RouteCalcResult createFromParcel(Parcel in) {
            return new RouteCalcResult(in);
        }

        @Override
        public RouteCalcResult[] newArray(int size) {
            return new RouteCalcResult[size];
        }
    };
}
