package com.amap.sctx.request.track.upload;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.sctx.request.ResponseBase;

/**
 * 注释: 司机端上报路线与位置的结果，只有错误码、错误信息与详情
 */
public final class RouteUploadResult extends ResponseBase<Object> implements Parcelable {
    public static final Creator<RouteUploadResult> CREATOR = new Creator<RouteUploadResult>() {
        @Override
        public RouteUploadResult createFromParcel(Parcel in) {
            RouteUploadResult result = new RouteUploadResult();
            result.errorCode = in.readInt();
            result.errorMessage = in.readString();
            result.errorDetail = in.readString();
            return result;
        }

        @Override
        public RouteUploadResult[] newArray(int size) {
            return new RouteUploadResult[size];
        }
    };

    public RouteUploadResult() {
    }

    public RouteUploadResult(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
        dest.writeString(errorMessage);
        dest.writeString(errorDetail);
    }
}
