/*
 * Holds the inputs of a query: an id given at construction and optional sub-order ids set later,
 * and moves both through Parcels. QueryUserInfoTask reads getId and getSubOrderIds to build its
 * request parameters, sending subOrderIds only when it is non-empty.
 */
package com.amap.sctx.request.userinfo.query;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class UserInfoQueryParams implements Parcelable {
    /**
     * Sent as the "id" request parameter.
     */
    private String id;
    /**
     * Stays null unless setSubOrderIds is called; null or empty leaves the parameter out of the
     * request.
     */
    private String subOrderIds;

    public final String getId() {
        return this.id;
    }

    public final String getSubOrderIds() {
        return this.subOrderIds;
    }

    public UserInfoQueryParams(String id) {
        this.id = id;
    }

    public static final Parcelable.Creator<UserInfoQueryParams> CREATOR;

    static {
        AppMethodBeat.i(102567);
        CREATOR = new CreatorT();
        AppMethodBeat.o(102567);
    }

    /**
     * Writes id before subOrderIds; writeString accepts null, and readString returns null for it.
     */
    public final void writeToParcel(Parcel parcel, int flags) {
        AppMethodBeat.i(102566);
        parcel.writeString(this.id);
        parcel.writeString(this.subOrderIds);
        AppMethodBeat.o(102566);
    }

    public final void setSubOrderIds(String subOrderIds) {
        this.subOrderIds = subOrderIds;
    }

    /**
     * Reads in the same order as writeToParcel; changing one side without the other swaps the two
     * strings.
     */
    public UserInfoQueryParams(Parcel parcel) {
        AppMethodBeat.i(102565);
        this.id = parcel.readString();
        this.subOrderIds = parcel.readString();
        AppMethodBeat.o(102565);
    }

    public final int describeContents() {
        return 0;
    }

    private final static class CreatorT implements Creator<UserInfoQueryParams> {

        /**
         * Called by the platform through CREATOR whenever a Parcel holding this type is read.
         */
        public final UserInfoQueryParams createFromParcel(Parcel parcel) {
            AppMethodBeat.i(102564);
            UserInfoQueryParams userInfoQueryParams = createParams(parcel);
            AppMethodBeat.o(102564);
            return userInfoQueryParams;
        }

        private static UserInfoQueryParams createParams(Parcel parcel) {
            AppMethodBeat.i(102562);
            UserInfoQueryParams userInfoQueryParams = new UserInfoQueryParams(parcel);
            AppMethodBeat.o(102562);
            return userInfoQueryParams;
        }

        public final UserInfoQueryParams[] newArray(int size) {
            AppMethodBeat.i(102563);
            UserInfoQueryParams[] paramsArray = new UserInfoQueryParams[size];
            AppMethodBeat.o(102563);
            return paramsArray;
        }

        CreatorT() {

        }
    }
}
