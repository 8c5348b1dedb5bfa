package com.amap.sctx.request.track.query;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.sctx.request.ResponseBase;

/**
 * 注释: 司机位置与路线的查询结果；source 0 为查询得到，1 为推送得到
 */
public class RouteTrackResult extends ResponseBase<RouteTrackData> implements Parcelable {
    public int source = 0;

    public RouteTrackResult() {
    }

    protected RouteTrackResult(Parcel in) {
        errorCode = in.readInt();
        errorMessage = in.readString();
        errorDetail = in.readString();
        source = in.readInt();
        data = in.readParcelable(RouteTrackData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
        dest.writeString(errorMessage);
        dest.writeString(errorDetail);
        dest.writeInt(source);
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RouteTrackResult> CREATOR = new Creator<RouteTrackResult>() {
        @Override
        public RouteTrackResult createFromParcel(Parcel in) {
            return new RouteTrackResult(in);
        }

        @Override
        public RouteTrackResult[] newArray(int size) {
            return new RouteTrackResult[size];
        }
    };
}
