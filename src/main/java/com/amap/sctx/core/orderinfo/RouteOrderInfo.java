/*
 * Holds a route order's origin, destination and ordered via points, and moves them between Android
 * components as a Parcelable. writeToParcel writes origin, then destination, then the via-point
 * list, and the Parcel constructor reads them back in that same order, so the two must change
 * together. CREATOR, built in the static block, is what the platform uses to rebuild instances,
 * and it delegates to the Parcel constructor.
 */
package com.amap.sctx.core.orderinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public final class RouteOrderInfo implements Parcelable {

    private LatLng destination;
    private LatLng origin;

    private List<LatLng> viaPoints;

    /**
     * Reads fields in the order writeToParcel wrote them. The empty list made first is replaced by
     * createTypedArrayList's result, which is null if a null list was written.
     */
    public RouteOrderInfo(Parcel parcel) {
        AppMethodBeat.i(103178);
        viaPoints = new ArrayList<>();
        origin = parcel.readParcelable(LatLng.class.getClassLoader());
        destination = parcel.readParcelable(LatLng.class.getClassLoader());
        viaPoints = parcel.createTypedArrayList(LatLng.CREATOR);
        AppMethodBeat.o(103178);
    }


    public RouteOrderInfo() {
        AppMethodBeat.i(103177);
        viaPoints = new ArrayList<>();
        AppMethodBeat.o(103177);
    }

    public LatLng getOrigin() {
        return origin;
    }

    public LatLng getDestination() {
        return destination;
    }

    /**
     * Returns the internal list itself, so changes made by the caller change this object.
     */
    public List<LatLng> getViaPoints() {
        return viaPoints;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        AppMethodBeat.i(103179);
        parcel.writeParcelable(origin, flags);
        parcel.writeParcelable(destination, flags);
        parcel.writeTypedList(viaPoints);
        AppMethodBeat.o(103179);
    }

    public void setOrigin(LatLng origin) {
        this.origin = origin;
    }

    public void setDestination(LatLng destination) {
        this.destination = destination;
    }

    /**
     * Copies the given elements into this object's own list rather than keeping the caller's
     * reference. The list is created first if the field is null, which can happen after
     * unparceling, and a null argument leaves it empty. Example: setting [A, B] over [C] leaves
     * [A, B].
     */
    public void setViaPoints(List<LatLng> viaPoints) {
        AppMethodBeat.i(103180);
        if (this.viaPoints == null) {
            this.viaPoints = new ArrayList<>();
        } else {
            this.viaPoints.clear();
        }
        if (viaPoints != null) {
            this.viaPoints.addAll(viaPoints);
        }
        AppMethodBeat.o(103180);
    }

    public static final Creator<RouteOrderInfo> CREATOR;

    static {
        AppMethodBeat.i(103181);
        // createFromParcel builds through the Parcel constructor, and newArray gives a typed array
        // of the requested size for array unmarshalling.
        CREATOR = new Creator() {

            @Override
            public Object createFromParcel(Parcel parcel) {
                AppMethodBeat.i(103184);
                RouteOrderInfo orderInfo = fromParcel(parcel);
                AppMethodBeat.o(103184);
                return orderInfo;
            }

            @Override
            public Object[] newArray(int size) {
                AppMethodBeat.i(103183);
                RouteOrderInfo[] orderInfos = newOrderArray(size);
                AppMethodBeat.o(103183);
                return orderInfos;
            }

            private RouteOrderInfo[] newOrderArray(int i) {
                return new RouteOrderInfo[i];
            }

            private RouteOrderInfo fromParcel(Parcel parcel) {
                AppMethodBeat.i(103182);
                RouteOrderInfo routeOrderInfo = new RouteOrderInfo(parcel);
                AppMethodBeat.o(103182);
                return routeOrderInfo;
            }
        };
        AppMethodBeat.o(103181);
    }
}
