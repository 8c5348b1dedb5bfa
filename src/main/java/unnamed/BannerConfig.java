/*
 * Carries a banner's short message, colours and activity id, and turns them into a fastjson
 * JSONObject keyed by each field's name.
 */
package unnamed;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class BannerConfig {
  private static transient IpChange $ipChange;
  public String shortMessage;
  public String backgroundColor;
  public String buttonColor;
  public String fontColor;
  public String activityId;

  public JSONObject toJsonObject() throws JSONException {
    AppMethodBeat.i(81182);
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "812837998")) {
      JSONObject jsonObject = (JSONObject) ipChange.ipc$dispatch("812837998", new Object[]{this});
      AppMethodBeat.o(81182);
      return jsonObject;
    }
    // A fresh object is built on every call from the current field values, so later field changes
    // do not alter objects already returned.
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("shortMessage", this.shortMessage);
    jsonObject.put("backgroundColor", this.backgroundColor);
    jsonObject.put("buttonColor", this.buttonColor);
    jsonObject.put("fontColor", this.fontColor);
    jsonObject.put("activityId", this.activityId);
    AppMethodBeat.o(81182);
    return jsonObject;
  }
}
