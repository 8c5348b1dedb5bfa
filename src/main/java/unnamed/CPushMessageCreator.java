/*
 * Rebuilds CPushMessage objects from a Parcel and allocates typed CPushMessage arrays so that
 * Android's Parcelable machinery can unmarshal push messages. Each overridden method hands its
 * work to a typed helper and is bracketed by paired AppMethodBeat calls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.aliyun.ams.emas.push.notification.CPushMessage;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Parcelable creator for {@link CPushMessage}.
 */
public final class CPushMessageCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        AppMethodBeat.i(3164);
        CPushMessage message = readMessage(parcel);
        AppMethodBeat.o(3164);
        return message;
    }

    public CPushMessage readMessage(Parcel parcel) {
        AppMethodBeat.i(3162);
        // All field reading happens inside the CPushMessage constructor, so the parcel's read
        // position must already be at the first field of a message.
        CPushMessage message = new CPushMessage(parcel, null);
        AppMethodBeat.o(3162);
        return message;
    }

    @Override
    public Object[] newArray(int size) {
        AppMethodBeat.i(3163);
        CPushMessage[] messages = this.newMessageArray(size);
        AppMethodBeat.o(3163);
        return messages;
    }

    public CPushMessage[] newMessageArray(int size) {
        return new CPushMessage[size];
    }
}
