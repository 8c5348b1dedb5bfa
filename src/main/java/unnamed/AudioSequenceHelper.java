/*
 * Wraps a raw audio byte array in a sequence sample stamped with the current time, and runs a
 * retry callback once after a fixed three-second delay on a new single-thread scheduler.
 */
package unnamed;

import com.alibaba.security.wukong.model.AudioSample;
import com.alibaba.security.wukong.model.AudioSequenceSample;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AudioSequenceHelper {

  public static AudioSequenceSample createAudioSequence(String pcmSampleId, String sequenceId, byte[] sample, Map<String, Object> extras) {
      AudioSample pcmSample = new AudioSample(pcmSampleId, System.currentTimeMillis(), sample, sample.length);
      AudioSequenceSample audioSequenceSample = new AudioSequenceSample(sequenceId, pcmSample);
      if (extras != null) audioSequenceSample.extras = extras;
      return audioSequenceSample;
  }

  // schedule callback
  public static void scheduleDelayedCallback(final CroWuKongBridge.RetryCallback callback) {
      ScheduledExecutorService executorService = Executors.newScheduledThreadPool(1);
      executorService.schedule(new Runnable() {
          @Override
          public void run() {
              callback.onRetry();
          }
      }, 3, TimeUnit.SECONDS);

      // Shutting down right after scheduling still lets the pending task fire, because a scheduled
      // executor runs delayed tasks after shutdown by default; the thread then ends instead of
      // lingering.
      executorService.shutdown();
  }
}
