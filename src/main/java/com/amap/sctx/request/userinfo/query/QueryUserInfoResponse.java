/*
 * Holds the outcome of a query call (error code, message and detail from ResponseBase, plus an
 * optional UserInfoQueryResult in data) and moves it through Android Parcels. writeToParcel and
 * the Parcel constructor must use the same order: int code, two strings, then the nested
 * parcelable. CreatorT, published as CREATOR, is what the platform calls to rebuild instances or
 * arrays.
 */
package com.amap.sctx.request.userinfo.query;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.sctx.request.ResponseBase;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class QueryUserInfoResponse extends ResponseBase<UserInfoQueryResult> implements Parcelable {

    public void writeToParcel(Parcel parcel, int flags) {
        AppMethodBeat.i(102581);
        parcel.writeInt(this.errorCode);
        parcel.writeString(this.errorMessage);
        parcel.writeString(this.errorDetail);
        // data may be null; writeParcelable records a null marker, and readParcelable then gives
        // null back.
        parcel.writeParcelable(this.data, flags);
        AppMethodBeat.o(102581);
    }

    public QueryUserInfoResponse() {
    }

    public static final Parcelable.Creator<QueryUserInfoResponse> CREATOR;

    static {
        AppMethodBeat.i(102582);
        // Parcelable requires a public static CREATOR; the platform finds it by name when
        // unparcelling.
        CREATOR = new CreatorT();
        AppMethodBeat.o(102582);
    }

    public QueryUserInfoResponse(Parcel parcel) {
        AppMethodBeat.i(102580);
        this.errorCode = parcel.readInt();
        this.errorMessage = parcel.readString();
        this.errorDetail = parcel.readString();
        // The class loader of UserInfoQueryResult is passed so the nested object's class can be
        // resolved on the reading side.
        this.data = parcel.readParcelable(UserInfoQueryResult.class.getClassLoader());
        AppMethodBeat.o(102580);
    }

    public int describeContents() {
        return 0;
    }

    private final static class CreatorT implements Creator<QueryUserInfoResponse> {

        public final QueryUserInfoResponse createFromParcel(Parcel parcel) {
            AppMethodBeat.i(102570);
            QueryUserInfoResponse query = createResponse(parcel);
            AppMethodBeat.o(102570);
            return query;
        }

        private static QueryUserInfoResponse createResponse(Parcel parcel) {
            AppMethodBeat.i(102568);
            QueryUserInfoResponse query = new QueryUserInfoResponse(parcel);
            AppMethodBeat.o(102568);
            return query;
        }

        public final QueryUserInfoResponse[] newArray(int size) {
            AppMethodBeat.i(102569);
            QueryUserInfoResponse[] responses = new QueryUserInfoResponse[size];
            AppMethodBeat.o(102569);
            return responses;
        }

        CreatorT() {

        }
    }
}
