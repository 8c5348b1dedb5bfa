/*
 * Audio message payload. The copying constructor takes local path, MIME type, URL, duration and
 * encode type from an AIMMsgAudioContent, and fillJSON writes part of that data into a JSONObject
 * for serialization. Every method except the no-arg constructor is wrapped in trace enter and exit
 * calls that use a matching argument on each return path. Each method apart from the constructors
 * first offers the call to the static hot-patch hook and runs its own body only when the hook does
 * not support that method's key. The fields are public, so the getters and setters are
 * alternatives to direct access, not guards.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.ark.AIMMsgAudioContent;
import com.alibaba.android.ark.AIMMsgAudioType;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.dingTalk.im.message.IMAudioEncodeType;
import com.talvovo.dingTalk.im.message.IMMessageContentType;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioMessageContent extends MessageContent {

    // Hot-patch hook; when set, calls are dispatched to it instead
    private static transient IpChange $ipChange;

    public String localPath;
    public String mimeType;
    public String url;
    public long duration;
    /**
     * Defaults to AUDIO_TYPE_UNKNOWN and keeps that value when the source object or its audioType
     * is null.
     */
    public IMAudioEncodeType encodeType = IMAudioEncodeType.AUDIO_TYPE_UNKNOWN;

    /**
     * Does not set contentType, unlike the copying constructor, and leaves every field at its
     * default.
     */
    public AudioMessageContent() {
    }

    public AudioMessageContent(AIMMsgAudioContent aimAudioContent) {
        AppMethodBeat.i(77324);
        // Set before the null check, so a null source still yields an audio-typed object with
        // empty fields.
        this.contentType = IMMessageContentType.CONTENT_TYPE_AUDIO;
        if (aimAudioContent != null) {
            this.localPath = aimAudioContent.localPath;
            this.mimeType = aimAudioContent.mimeType;
            this.url = aimAudioContent.url;
            String mediaId = aimAudioContent.mediaId;
            AIMMsgAudioType audioType = aimAudioContent.audioType;
            if (audioType != null) {
                // Maps the source enum through its numeric value rather than by name, so both
                // enums must agree on those values.
                this.encodeType = IMAudioEncodeType.forValue(audioType.getValue());
            }

            this.duration = aimAudioContent.duration;
        }

        AppMethodBeat.o(77324);
    }

    @Override
    public void fillJSON(JSONObject content) throws JSONException {
        AppMethodBeat.i(77326);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1358643056")) {
            change.ipc$dispatch("-1358643056", new Object[]{this, content});
            AppMethodBeat.o(77326);
        } else {
            // Always written, even when localPath is null; MIME type and encode type are never
            // written by this method.
            content.put("localPath", this.localPath);
            if (!TextUtils.isEmpty(this.url)) {
                // The URL gets an im_ prefix, so url abc is written as im_abc; a null or empty URL
                // leaves the key out entirely.
                content.put("url", "im_" + this.url);
            }

            content.put("duration", this.duration);
            AppMethodBeat.o(77326);
        }
    }

    public String getLocalPath() {
        AppMethodBeat.i(77328);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1432882978")) {
            // When the hook handles the key, its return value replaces the field read, so a patch
            // can change what callers see.
            String dispatched = (String) change.ipc$dispatch("1432882978", new Object[]{this});
            AppMethodBeat.o(77328);
            return dispatched;
        } else {
            String path = this.localPath;
            AppMethodBeat.o(77328);
            return path;
        }
    }

    public void setLocalPath(String localPath) {
        AppMethodBeat.i(77329);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-495505516")) {
            change.ipc$dispatch("-495505516", new Object[]{this, localPath});
            AppMethodBeat.o(77329);
        } else {
            this.localPath = localPath;
            AppMethodBeat.o(77329);
        }
    }

    public String getMimeType() {
        AppMethodBeat.i(77331);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1109082194")) {
            String dispatched = (String) change.ipc$dispatch("1109082194", new Object[]{this});
            AppMethodBeat.o(77331);
            return dispatched;
        } else {
            String type = this.mimeType;
            AppMethodBeat.o(77331);
            return type;
        }
    }

    public IMAudioEncodeType getEncodeType() {
        AppMethodBeat.i(77341);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1450846339")) {
            IMAudioEncodeType dispatched = (IMAudioEncodeType) change.ipc$dispatch("1450846339", new Object[]{this});
            AppMethodBeat.o(77341);
            return dispatched;
        } else {
            IMAudioEncodeType type = this.encodeType;
            AppMethodBeat.o(77341);
            return type;
        }
    }

    public long getDuration() {
        AppMethodBeat.i(77345);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-82858948")) {
            long dispatched = (Long) change.ipc$dispatch("-82858948", new Object[]{this});
            AppMethodBeat.o(77345);
            return dispatched;
        } else {
            long value = this.duration;
            AppMethodBeat.o(77345);
            return value;
        }
    }

    public void setDuration(long duration) {
        AppMethodBeat.i(77347);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1657844088")) {
            change.ipc$dispatch("-1657844088", new Object[]{this, duration});
            AppMethodBeat.o(77347);
        } else {
            this.duration = duration;
            AppMethodBeat.o(77347);
        }
    }
}
