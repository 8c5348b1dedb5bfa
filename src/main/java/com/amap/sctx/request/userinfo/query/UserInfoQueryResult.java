/*
 * Holds the data payload of a query reply: a location, a name, a time value, a start name and a
 * list of UserInfoItem orders, and moves it through Parcels. Instances come from
 * GeoUtils2.parseQueryResult in QueryUserInfoTask, and QueryUserInfoResponse nests one with
 * writeParcelable and readParcelable. The field order in writeToParcel and the Parcel constructor
 * must match.
 */
package com.amap.sctx.request.userinfo.query;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class UserInfoQueryResult implements Parcelable {
    public LatLng location;
    public String name = null;
    public double time = 0.0D;
    public String startName = null;
    public List<UserInfoItem> orders;

    public void writeToParcel(Parcel parcel, int flags) {
        AppMethodBeat.i(102572);
        // A null location is written as a null marker, and readParcelable then returns null.
        parcel.writeParcelable(this.location, flags);
        parcel.writeString(this.name);
        parcel.writeDouble(this.time);
        parcel.writeString(this.startName);
        // writeTypedList writes a length of -1 for a null list; createTypedArrayList turns that
        // back into null, so a missing orders list stays missing.
        parcel.writeTypedList(this.orders);
        AppMethodBeat.o(102572);
    }

    public static final Parcelable.Creator<UserInfoQueryResult> CREATOR;

    static {
        AppMethodBeat.i(102573);
        CREATOR = new CreatorT();
        AppMethodBeat.o(102573);
    }

    public UserInfoQueryResult(Parcel parcel) {
        AppMethodBeat.i(102571);
        // Field initializers already set these defaults; the reads below replace them.
        this.name = null;
        this.time = 0.0D;
        this.startName = null;
        // The LatLng class loader lets the platform resolve the location's class.
        this.location = parcel.readParcelable(LatLng.class.getClassLoader());
        this.name = parcel.readString();
        this.time = parcel.readDouble();
        this.startName = parcel.readString();
        // Uses UserInfoItem.CREATOR per element, matching the writeTypedList call in
        // writeToParcel.
        this.orders = parcel.createTypedArrayList(UserInfoItem.CREATOR);
        AppMethodBeat.o(102571);
    }

    public UserInfoQueryResult() {
    }

    public int describeContents() {
        return 0;
    }

    private final static class CreatorT implements Creator<UserInfoQueryResult> {

        /**
         * Called by the platform, including from QueryUserInfoResponse's readParcelable of data.
         */
        public final UserInfoQueryResult createFromParcel(Parcel parcel) {
            AppMethodBeat.i(102561);
            UserInfoQueryResult result = createResult(parcel);
            AppMethodBeat.o(102561);
            return result;
        }

        private static UserInfoQueryResult createResult(Parcel parcel) {
            AppMethodBeat.i(102559);
            UserInfoQueryResult result = new UserInfoQueryResult(parcel);
            AppMethodBeat.o(102559);
            return result;
        }

        public final UserInfoQueryResult[] newArray(int size) {
            AppMethodBeat.i(102560);
            UserInfoQueryResult[] result = new UserInfoQueryResult[size];
            AppMethodBeat.o(102560);
            return result;
        }

        CreatorT() {

        }
    }
}
