/*
 * Carries one pushed alert (an id, an integer type and a text content) across Android Parcel
 * boundaries. writeToParcel and the Parcel constructor must read and write the fields in the same
 * order.
 */
package com.amap.sctx.request.push.alert;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class PushAlertInfo implements Parcelable {

    /**
     * Android calls this to rebuild instances and arrays. createFromParcel delegates to the Parcel
     * constructor, so it reads fields in the order that writeToParcel writes them.
     */
    public static final Parcelable.Creator<PushAlertInfo> CREATOR;

    static {
        AppMethodBeat.i(102756);
        CREATOR = new Parcelable.Creator<PushAlertInfo>() {

            @Override // android.os.Parcelable.Creator
            public final PushAlertInfo createFromParcel(Parcel source) {
                AppMethodBeat.i(102753);
                AppMethodBeat.i(102751);
                PushAlertInfo pushAlertInfo = new PushAlertInfo(source);
                AppMethodBeat.o(102751);
                AppMethodBeat.o(102753);
                return pushAlertInfo;
            }

            @Override // android.os.Parcelable.Creator
            public final PushAlertInfo[] newArray(int size) {
                AppMethodBeat.i(102752);
                PushAlertInfo[] messageBeanArr = new PushAlertInfo[size];
                AppMethodBeat.o(102752);
                return messageBeanArr;
            }
        };
        AppMethodBeat.o(102756);
    }

    /**
     * Has no getter or setter, so it is only set and read through the Parcel round trip.
     */
    private String alertId;
    private int type;
    private String content;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(102755);
        // The write order is string, int, string. Reordering these calls without changing the
        // constructor would put the id into content and the content into alertId.
        dest.writeString(this.alertId);
        dest.writeInt(this.type);
        dest.writeString(this.content);
        AppMethodBeat.o(102755);
    }

    public PushAlertInfo() {
    }

    /**
     * Reads in exactly the order that writeToParcel writes. A null alertId or content written as
     * null comes back as null.
     */
    public PushAlertInfo(Parcel in) {
        AppMethodBeat.i(102754);
        this.alertId = in.readString();
        this.type = in.readInt();
        this.content = in.readString();
        AppMethodBeat.o(102754);
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        this.content = content;
    }
}
