/*
 * Builds the ParsedRiskResult objects that RiskSampleDispatcher submits straight to the uploader
 * when a sample does not go through the detection plugins.
 */
package com.alibaba.security.ccrc.service.build;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

public class RequestBuilder {

  /**
   * Copies the inspector's type, size, width and height into a map stored under "common". The
   * params get the sample id as dataId along with the caller's extras.
   */
  public static ParsedRiskResult buildImageRequest(
      String bizName,
      String pid,
      String sampleId,
      Map extras,
      ImageInspector.InspectResult result) {
    AppMethodBeat.i(15857);
    ParsedRiskResult request = new ParsedRiskResult(bizName, pid, sampleId, null, null);
    Map map = new HashMap();
    map.put("type", result.type);
    map.put("imageSize", result.size);
    map.put("imageWidth", result.width);
    map.put("imageHeight", result.height);
    request.getParams().put("dataId", sampleId);
    request.getParams().put("extras", extras);
    Map jsonMap = request.getExtraInfo();
    if (jsonMap == null) {
      jsonMap = new HashMap();
    }
    jsonMap.put("common", map);
    AppMethodBeat.o(15857);
    return request;
  }

  /**
   * Used when the uploader has no algorithms; the params carry dataId, extras and the tip "algo is
   * empty".
   */
  public static ParsedRiskResult buildEmptyAlgoRequest(
      String bizName, String pid, String sampleId, Map extras) {
    AppMethodBeat.i(15859);
    ParsedRiskResult request = new ParsedRiskResult(bizName, pid, sampleId, null, null);
    request.getParams().put("dataId", sampleId);
    request.getParams().put("extras", extras);
    request.getParams().put("tip", "algo is empty");
    AppMethodBeat.o(15859);
    return request;
  }
}
