/*
 * Adds an order id and a distance to CarSharingUserInfo and makes the pair Parcelable. Only these
 * two fields pass through the Parcel, orderId first and distance second, so state held by
 * CarSharingUserInfo is not written here. UserInfoQueryResult keeps a list of these items and
 * parcels them with its typed-list calls.
 */
package com.amap.sctx.request.userinfo.query;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.sctx.CarSharingUserInfo;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class UserInfoItem extends CarSharingUserInfo implements Parcelable {

    private String orderId;
    /**
     * Stays 0.0 until setDistance is called.
     */
    private double distance = 0.0D;

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * UserInfoQueryResult.writeTypedList calls this for each item in its orders list.
     */
    public final void writeToParcel(Parcel parcel, int flags) {
        AppMethodBeat.i(102578);
        parcel.writeString(this.orderId);
        parcel.writeDouble(this.distance);
        AppMethodBeat.o(102578);
    }

    public static final Parcelable.Creator<UserInfoItem> CREATOR;

    static {
        AppMethodBeat.i(102579);
        CREATOR = new CreatorT();
        AppMethodBeat.o(102579);
    }

    public final void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * Reads must follow the write order; reading distance before orderId would misread the stream.
     */
    public UserInfoItem(Parcel parcel) {
        AppMethodBeat.i(102577);
        this.orderId = parcel.readString();
        this.distance = parcel.readDouble();
        AppMethodBeat.o(102577);
    }

    public UserInfoItem() {
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * UserInfoQueryResult passes CREATOR to createTypedArrayList to rebuild each list element.
     */
    private final static class CreatorT implements Creator<UserInfoItem> {

        /**
         * The array holds only nulls; the caller fills it.
         */
        public final UserInfoItem[] newArray(int size) {
            AppMethodBeat.i(102584);
            UserInfoItem[] items = new UserInfoItem[size];
            AppMethodBeat.o(102584);
            return items;
        }

        public final UserInfoItem createFromParcel(Parcel parcel) {
            AppMethodBeat.i(102585);
            UserInfoItem userInfoItem = createItem(parcel);
            AppMethodBeat.o(102585);
            return userInfoItem;
        }

        private static UserInfoItem createItem(Parcel parcel) {
            AppMethodBeat.i(102583);
            UserInfoItem userInfoItem = new UserInfoItem(parcel);
            AppMethodBeat.o(102583);
            return userInfoItem;
        }

        CreatorT() {

        }
    }
}
