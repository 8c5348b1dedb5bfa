/*
 * Describes one pushed route (name, id, type, distance, start and end names, a point, a level and
 * a selected flag) and carries it across Parcels. The no-argument constructor sets routeType and
 * level to -1 and leaves the point null. The Parcel constructor starts from the same defaults and
 * then overwrites every field from the stream. Parcel data has no field names, so writeToParcel
 * and that constructor must stay in step. id, routeType and selected have no setter here and are
 * filled only by the Parcel constructor.
 */
package com.amap.sctx.request.push.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class PushRoute implements Parcelable {
    private String name;
    private String id;
    private int routeType;
    private int distance;
    private String startName;
    private String endName;
    private LatLng point;
    private int level;
    private boolean selected;

    public PushRoute() {
        // These defaults differ from Java's zero, so an unset routeType or level reads as -1.
        this.routeType = -1;
        this.point = null;
        this.level = -1;
        this.selected = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(102726);
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeInt(this.routeType);
        dest.writeInt(this.distance);
        dest.writeString(this.startName);
        dest.writeString(this.endName);
        // The point is written in its own Parcelable form; a null point is written as null and
        // read back as null.
        dest.writeParcelable(this.point, flags);
        dest.writeInt(this.level);
        // The boolean travels as a byte, 1 for true and 0 for false, and the reader treats only 1
        // as true.
        dest.writeByte(this.selected ? (byte) 1 : 0);
        AppMethodBeat.o(102726);
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getId() {
        return this.id;
    }

    public final int getRouteType() {
        return this.routeType;
    }

    public final int getDistance() {
        return this.distance;
    }

    public final void setDistance(int distance) {
        this.distance = distance;
    }

    public final String getStartName() {
        return this.startName;
    }

    public final void setStartName(String startName) {
        this.startName = startName;
    }

    public final void setEndName(String endName) {
        this.endName = endName;
    }

    public final LatLng getPoint() {
        return this.point;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setPoint(LatLng point) {
        this.point = point;
    }


    public PushRoute(Parcel in) {
        AppMethodBeat.i(102725);
        this.routeType = -1;
        this.point = null;
        this.level = -1;
        this.selected = false;
        this.name = in.readString();
        this.id = in.readString();
        this.routeType = in.readInt();
        this.distance = in.readInt();
        this.startName = in.readString();
        this.endName = in.readString();
        // Passing the LatLng class loader lets the point be unmarshalled even when the default
        // loader cannot see that class.
        this.point = (LatLng) in.readParcelable(LatLng.class.getClassLoader());
        this.level = in.readInt();
        this.selected = in.readByte() == 1;
        AppMethodBeat.o(102725);
    }

    public static final Creator<PushRoute> CREATOR = new Creator<PushRoute>() {
        private PushRoute create(Parcel in) {
            AppMethodBeat.i(102728);
            PushRoute pushRoute = new PushRoute(in);
            AppMethodBeat.o(102728);
            return pushRoute;
        }

        @Override
        public final PushRoute createFromParcel(Parcel in) {
            AppMethodBeat.i(102730);
            PushRoute pushRoute = create(in);
            AppMethodBeat.o(102730);
            return pushRoute;
        }

        @Override
        public final PushRoute[] newArray(int size) {
            AppMethodBeat.i(102729);
            PushRoute[] pushRouteArr = new PushRoute[size];
            AppMethodBeat.o(102729);
            return pushRouteArr;
        }
    };
}
