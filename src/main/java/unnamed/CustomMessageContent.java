/*
 * Holds a custom-typed chat message: the payload bytes, a text form of them, a numeric sub-type, a
 * title and a summary. The fields are copied from an AIMMsgCustomContent or set one by one.
 * fillJSON writes only the sub-type and the text form, so title, summary and raw bytes are left
 * out of the JSON.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.alibaba.android.ark.AIMMsgCustomContent;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.dingTalk.im.message.IMMessageContentType;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomMessageContent extends MessageContent {
    private static transient IpChange $ipChange;
    /**
     * Stays -1 when the no-argument constructor is used and setSubType is never called.
     */
    public int subType = -1;
    public byte[] binaryData;
    /**
     * Decoded from binaryData only in the AIMMsgCustomContent constructor; setBinaryData does not
     * refresh it.
     */
    public String stringData;
    public String summary;
    public String title;

    /**
     * Does not set contentType; every field keeps its default.
     */
    public CustomMessageContent() {
    }

    public CustomMessageContent(@NonNull AIMMsgCustomContent aIMMsgCustomContent) {
        AppMethodBeat.i(94299);
        this.contentType = IMMessageContentType.CONTENT_TYPE_CUSTOM;
        this.binaryData = aIMMsgCustomContent.binaryData;
        // new String(byte[]) uses the platform default charset. A null payload leaves stringData
        // null.
        if (this.binaryData != null) {
            this.stringData = new String(this.binaryData);
        }
        this.subType = aIMMsgCustomContent.type;
        this.title = aIMMsgCustomContent.title;
        this.summary = aIMMsgCustomContent.summary;
        AppMethodBeat.o(94299);
    }

    @Override
    public void fillJSON(JSONObject jSONObject) throws JSONException {
        AppMethodBeat.i(94300);
        // If $ipChange holds a replacement for this method, the call is dispatched there and the
        // body below is skipped.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-668423709")) {
            change.ipc$dispatch("-668423709", new Object[]{this, jSONObject});
            AppMethodBeat.o(94300);
            return;
        }

        jSONObject.put("subType", this.subType);
        // org.json removes a key whose value is null, so content with no payload yields JSON
        // holding only subType.
        jSONObject.put("stringData", this.stringData);
        AppMethodBeat.o(94300);
    }

    public String getSummary() {
        AppMethodBeat.i(94310);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1622532011")) {
            String patched = (String) change.ipc$dispatch("1622532011", new Object[]{this});
            AppMethodBeat.o(94310);
            return patched;
        }

        String result = this.summary;
        AppMethodBeat.o(94310);
        return result;
    }

    public String getTitle() {
        AppMethodBeat.i(94308);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-376630307")) {
            String patched = (String) change.ipc$dispatch("-376630307", new Object[]{this});
            AppMethodBeat.o(94308);
            return patched;
        }

        String result = this.title;
        AppMethodBeat.o(94308);
        return result;
    }

    public int getSubType() {
        AppMethodBeat.i(94306);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2085674220")) {
            int patched = (Integer) change.ipc$dispatch("-2085674220", new Object[]{this});
            AppMethodBeat.o(94306);
            return patched;
        }

        int result = this.subType;
        AppMethodBeat.o(94306);
        return result;
    }

    public void setSubType(int i) {
        AppMethodBeat.i(94307);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2003097738")) {
            change.ipc$dispatch("-2003097738", new Object[]{this, i});
            AppMethodBeat.o(94307);
            return;
        }

        this.subType = i;
        AppMethodBeat.o(94307);
    }

    public byte[] getBinaryData() {
        AppMethodBeat.i(94301);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "165597112")) {
            byte[] patched = (byte[]) change.ipc$dispatch("165597112", new Object[]{this});
            AppMethodBeat.o(94301);
            return patched;
        }

        byte[] result = this.binaryData;
        AppMethodBeat.o(94301);
        return result;
    }

    public void setBinaryData(byte[] bArr) {
        AppMethodBeat.i(94302);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1905966656")) {
            change.ipc$dispatch("-1905966656", new Object[]{this, bArr});
            AppMethodBeat.o(94302);
            return;
        }

        // Only the bytes change here; stringData keeps whatever the constructor decoded.
        this.binaryData = bArr;
        AppMethodBeat.o(94302);
    }
}
