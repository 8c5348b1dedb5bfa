/*
 * Builds a recall record from an AIM recall feature by mapping its operator type to an
 * IMMessageRecallType and copying its code. toJSONObject serializes both fields, unless the
 * hot-patch dispatcher supplies the result first.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.ark.AIMMsgRecallFeature;
import com.alibaba.android.ark.AIMMsgRecallType;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.dingTalk.im.message.IMMessageRecallType;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageRecallInfo {
    private static transient IpChange $ipChange;
    public IMMessageRecallType recallType;
    public String code;

    public MessageRecallInfo(AIMMsgRecallFeature feature) {
        AppMethodBeat.i(80215);

        // Defaults to unknown, so a null feature or null operator type still leaves toJSONObject a
        // non-null type to read.
        recallType = IMMessageRecallType.RECALL_TYPE_UNKNOWN;
        if (feature != null) {
            AIMMsgRecallType type = feature.getOperatorType();
            if (type != null) {
                recallType = IMMessageRecallType.forValue(type.getValue());
            }

            // Copied even when the operator type is null; stays null when the feature itself is
            // null.
            code = feature.code;
        }

        AppMethodBeat.o(80215);
    }

    public JSONObject toJSONObject() {
        AppMethodBeat.i(80229);

        // Hot-patch dispatch hook
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1199137385")) {
            JSONObject output = (JSONObject) change.ipc$dispatch("1199137385", new Object[]{this});
            AppMethodBeat.o(80229);

            return output;
        }

        JSONObject output = new JSONObject();
        try {
            output.put("recallType", recallType.getValue());
            // A null or empty code is written as an empty string instead of being omitted.
            output.put("code", TextUtils.isEmpty(code) ? "" : code);
        } catch (JSONException ex) {
            // On failure the error is only logged, and the partly filled object is still returned.
            Logger3.logDebug("IMMessageRecallFeature", "toJSONObject error: " + ex.getMessage());
        }

        AppMethodBeat.o(80229);

        return output;
    }
}
