/*
 * Carries the error code, message, detail and CloudConfig2 data of a cloud control reply, using
 * fields inherited from ResponseBase, and lets the whole result pass through a Parcel.
 * writeToParcel and the Parcel constructor keep the same order: an int, two strings, then the
 * nested CloudConfig2.
 */
package com.amap.sctx.request.cloud;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.sctx.request.ResponseBase;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 注释: 请求结果
 */
public final class CloudControlResult extends ResponseBase<CloudConfig2> implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(102870);
        dest.writeInt(errorCode);
        dest.writeString(errorMessage);
        dest.writeString(errorDetail);
        // Nests CloudConfig2, which in turn nests UrlPattern, so the whole configuration is
        // written in one call; null data is written as a null marker.
        dest.writeParcelable(data, flags);
        AppMethodBeat.o(102870);
    }

    public static final Creator<CloudControlResult> CREATOR;

    static {
        AppMethodBeat.i(102871);
        // createFromParcel delegates to the Parcel constructor; newArray only allocates an array
        // of nulls.
        CREATOR = new Creator<CloudControlResult>() {
            @Override
            public CloudControlResult createFromParcel(Parcel parcel) {
                AppMethodBeat.i(102886);
                AppMethodBeat.i(102884);
                CloudControlResult result = new CloudControlResult(parcel);
                AppMethodBeat.o(102884);
                AppMethodBeat.o(102886);
                return result;
            }

            @Override
            public CloudControlResult[] newArray(int size) {
                AppMethodBeat.i(102885);
                CloudControlResult[] result = new CloudControlResult[size];
                AppMethodBeat.o(102885);
                return result;
            }
        };
        AppMethodBeat.o(102871);
    }

    public CloudControlResult() {
    }

    public CloudControlResult(Parcel in) {
        AppMethodBeat.i(102869);
        errorCode = in.readInt();
        errorMessage = in.readString();
        errorDetail = in.readString();
        // CloudConfig2's class loader lets readParcelable find its CREATOR; a null written above
        // comes back as null.
        data = in.readParcelable(CloudConfig2.class.getClassLoader());
        AppMethodBeat.o(102869);
    }
}
