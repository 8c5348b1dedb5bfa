/*
 * Holds the fields of a location upload and moves them through Parcels. The fields are an id, an
 * optional sub-order id, a location, a time, an accuracy and a type flag. For type 1 there are
 * also start and end points with names and an order status. UploadUserInfoTask reads these getters
 * to build its JSON body, and it sends the start, end, names and order status only when type is 1.
 * writeToParcel and the Parcel constructor walk all eleven fields in one order, so any added field
 * must go into both at the same place.
 */
package com.amap.sctx.request.userinfo.upload;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class UploadUserInfoParams implements Parcelable {
    private LatLng end;
    /**
     * Sent through GeoUtils2.formatNumber as the "accuracy" value.
     */
    private double accuracy;
    private String id;
    /**
     * Starts at 0. setTypeToOne is the only setter, so outside Parcel reads the value is 0 or 1,
     * and nothing sets it back.
     */
    private int type;
    private LatLng location;
    /**
     * Sent as "orderStatus" only when type is 1, even when it is still 0.
     */
    private int orderStatus;
    /**
     * Optional; UploadUserInfoTask adds start and startName only when this is non-null.
     */
    private LatLng start;
    /**
     * Sent as "subOrderId" only when GeoUtils2.isEmpty reports it non-empty.
     */
    private String subOrderId;
    private String endName;
    private String startName;
    /**
     * A string passed straight into the "time" JSON field without formatting.
     */
    private String time;

    public final String getId() {
        return this.id;
    }

    public final LatLng getLocation() {
        return this.location;
    }

    public final String getTime() {
        return this.time;
    }

    public final double getAccuracy() {
        return this.accuracy;
    }

    public final String getSubOrderId() {
        return this.subOrderId;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * Switches UploadUserInfoTask.getRequestBody to the branch that adds start, end, their names
     * and orderStatus.
     */
    public final void setTypeToOne() {
        this.type = 1;
    }

    public final LatLng getStart() {
        return this.start;
    }

    public final LatLng getEnd() {
        return this.end;
    }

    public final String getStartName() {
        return this.startName;
    }

    public final String getEndName() {
        return this.endName;
    }

    public final int getOrderStatus() {
        return this.orderStatus;
    }

    /**
     * References may be null: writeString and writeParcelable both record null, so a partly filled
     * object survives a round trip.
     */
    public final void writeToParcel(Parcel parcel, int flags) {
        AppMethodBeat.i(102549);
        parcel.writeString(this.id);
        parcel.writeString(this.subOrderId);
        parcel.writeParcelable(this.location, flags);
        parcel.writeString(this.time);
        parcel.writeDouble(this.accuracy);
        parcel.writeInt(this.type);
        parcel.writeParcelable(this.start, flags);
        parcel.writeParcelable(this.end, flags);
        parcel.writeString(this.startName);
        parcel.writeString(this.endName);
        parcel.writeInt(this.orderStatus);
        AppMethodBeat.o(102549);
    }

    public static final Parcelable.Creator<UploadUserInfoParams> CREATOR;

    static {
        AppMethodBeat.i(102550);
        CREATOR = new CreatorT();
        AppMethodBeat.o(102550);
    }

    /**
     * Must read exactly as writeToParcel writes: strings, location, time, accuracy, type, the two
     * points, the two names, then orderStatus. A mismatch misreads every later field.
     */
    public UploadUserInfoParams(Parcel parcel) {
        AppMethodBeat.i(102548);
        this.id = parcel.readString();
        this.subOrderId = parcel.readString();
        this.location = parcel.readParcelable(LatLng.class.getClassLoader());
        this.time = parcel.readString();
        this.accuracy = parcel.readDouble();
        this.type = parcel.readInt();
        this.start = parcel.readParcelable(LatLng.class.getClassLoader());
        this.end = parcel.readParcelable(LatLng.class.getClassLoader());
        this.startName = parcel.readString();
        this.endName = parcel.readString();
        this.orderStatus = parcel.readInt();
        AppMethodBeat.o(102548);
    }

    public final int describeContents() {
        return 0;
    }

    public final void setLocation(LatLng location) {
        this.location = location;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setSubOrderId(String subOrderId) {
        this.subOrderId = subOrderId;
    }

    public final void setStartName(String startName) {
        this.startName = startName;
    }

    public final void setEndName(String endName) {
        this.endName = endName;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final void setStart(LatLng start) {
        this.start = start;
    }

    public final void setEnd(LatLng end) {
        this.end = end;
    }

    public final void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    /**
     * Leaves every reference null and every number zero; fill the fields through the setters
     * before building an UploadUserInfoTask.
     */
    public UploadUserInfoParams() {
    }

    public final void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    private final static class CreatorT implements Creator<UploadUserInfoParams> {

        /**
         * Called by the platform through CREATOR when this type is read from a Parcel.
         */
        public final UploadUserInfoParams createFromParcel(Parcel parcel) {
            AppMethodBeat.i(102553);
            UploadUserInfoParams params = createParams(parcel);
            AppMethodBeat.o(102553);
            return params;
        }

        private static UploadUserInfoParams createParams(Parcel parcel) {
            AppMethodBeat.i(102551);
            UploadUserInfoParams params = new UploadUserInfoParams(parcel);
            AppMethodBeat.o(102551);
            return params;
        }

        public final UploadUserInfoParams[] newArray(int size) {
            AppMethodBeat.i(102552);
            UploadUserInfoParams[] params = new UploadUserInfoParams[size];
            AppMethodBeat.o(102552);
            return params;
        }

        CreatorT() {

        }
    }
}
