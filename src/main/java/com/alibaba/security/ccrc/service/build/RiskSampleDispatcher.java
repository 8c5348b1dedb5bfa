/*
 * Routes one risk sample either straight to the uploader or through the detection plugins. With no
 * algorithms configured, the sample is submitted as an empty-algo result. A bitmap that passes
 * image inspection is submitted with its image facts. A sequence sample with sub-samples is split,
 * and each part is dispatched recursively; any other sample, including a bitmap that fails
 * inspection, runs through the plugins.
 */
package com.alibaba.security.ccrc.service.build;

import com.alibaba.security.ccrc.interfaces.Filter;
import com.alibaba.security.ccrc.service.CcrcService;
import com.alibaba.security.wukong.model.BaseSequenceSample;
import com.alibaba.security.wukong.model.BitmapImageSample;
import com.alibaba.security.wukong.model.CCRCRiskSample;
import com.alibaba.security.wukong.plugin.BaseWuKongContentRiskPlugin;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;
import java.util.Map;

public class RiskSampleDispatcher {

  public final RiskUploader uploader;
  /** 图片合规性检查 */
  public final ImageInspector imageChecker;
  public final String bizName;

  public RiskSampleDispatcher(String bizName, RiskUploader uploader) {
    AppMethodBeat.i(15832);
    this.uploader = uploader;
    this.imageChecker = new ImageInspector();
    this.bizName = bizName;
    AppMethodBeat.o(15832);
  }

  public void dispatch(List<BaseWuKongContentRiskPlugin> plugins, CCRCRiskSample hit,
      CcrcService.Config config, Filter filter) {
    AppMethodBeat.i(15843);
    String dataId = hit.getSampleID();
    // Checked first, so with no algorithms even a sequence sample is submitted whole rather than
    // split.
    if (uploader.isAlgoEmpty()) {

      ParsedRiskResult result =
          RequestBuilder.buildEmptyAlgoRequest(bizName, config.getPid(), dataId, hit.getExtras());
      uploader.submit(uploader.resolveRoute(bizName), result);
      AppMethodBeat.o(15843);
      return;
    }
    if (hit instanceof BitmapImageSample) {
      // 如果为bitmap，则检查大小和尺寸是否合规
      ImageInspector.InspectResult result = imageChecker.inspect(((BitmapImageSample) hit).getData());
      // A failed inspection does not stop processing: the bitmap falls through to the sequence
      // check and then to the plugins.
      if (!result.failed) {
        ParsedRiskResult request = RequestBuilder.buildImageRequest(
            this.bizName, config.getPid(), dataId, hit.getExtras(), result);
        uploader.submit(uploader.resolveRoute(bizName), request);
        AppMethodBeat.o(15843);

        return;
      }
    }

    if (hit instanceof BaseSequenceSample) {
      List<CCRCRiskSample> subSamples = ((BaseSequenceSample) hit).getSubSamples();
      if (subSamples != null && !subSamples.isEmpty()) {
        // Each sub-sample's extras get the parent id under sampleID, then every parent extra.
        // Parent entries are written last, so they overwrite any sub-sample key of the same name.
        for (CCRCRiskSample subSample : subSamples) {
          Map extras = subSample.getExtras();
          extras.put("sampleID", dataId);
          for (Map.Entry entry : hit.getExtras().entrySet()) {
            extras.put(entry.getKey(), entry.getValue());
          }
          // The recursive call applies every rule again, so a bitmap or nested sequence sub-sample
          // is handled as it would be at the top level.
          dispatch(plugins, subSample, config, filter);
        }
        AppMethodBeat.o(15843);
        return;
      }
    }

    runPlugins(hit, plugins, filter);
    AppMethodBeat.o(15843);
  }

  /**
   * Calls detect on each plugin in list order; a filter returning true for a plugin's configType
   * skips it, and a null filter runs them all.
   */
  private void runPlugins(CCRCRiskSample sample, List<BaseWuKongContentRiskPlugin> plugins, Filter filter) {
    AppMethodBeat.i(15835);
    for (BaseWuKongContentRiskPlugin plugin : plugins) {
      boolean skip = false;
      if (filter != null) {
        skip = filter.filter(plugin.configType());
      }
      if(skip){
        continue;
      }
      plugin.detect(sample);
    }
    AppMethodBeat.o(15835);
  }
}
