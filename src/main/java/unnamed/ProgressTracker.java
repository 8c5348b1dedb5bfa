/*
 * Merges audio and encode progress into one value, their plain average, and reports it to the
 * listener whenever either changes. Encode progress is derived from a timestamp against start and
 * end times that must be set beforehand.
 */
package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class ProgressTracker {
    public ProgressListener listener;
    public float audioProgress ;
    public float encodeProgress;
    public Float speed;
    public int startTime ;
    public int endTime ;

    public ProgressTracker(ProgressListener listener) {
        this.listener = listener;
    }

    public void setAudioProgress(float audioProgress) {
        AppMethodBeat.i(10444);
        this.audioProgress = audioProgress;
        // Example: encode 0.6 and audio 0.2 report 0.4; audio alone at 1.0 reports 0.5 until
        // encoding advances.
        if (null != listener)listener.onProgress((this.encodeProgress + this.audioProgress) / 2);
        Logger4.logInfo("mAudioProgress:"+this.audioProgress);
        AppMethodBeat.o(10444);
    }

    public void updateEncodeProgress(long ptsUs) {
        AppMethodBeat.i(10441);
        // Without a listener, encodeProgress is left unchanged.
        if (listener == null){
            AppMethodBeat.o(10441);
            return;
        }

        // Example: ptsUs 5,000,000, no speed, start 0 and end 10,000 give 5,000,000 / 1000 /
        // 10,000 = 0.5.
        long realPts = ptsUs;
        if (null != speed){
            // A speed of 2 doubles the timestamp before it is set against the range.
            realPts = (long) (realPts * speed);
        }
        // fraction of the start..end range, clamped to [0, 1]
        encodeProgress = realPts / (float) 1000 / (this.endTime - this.startTime);
        encodeProgress = encodeProgress < 0 ? 0 : encodeProgress;
        encodeProgress = encodeProgress > 1 ? 1 : encodeProgress;
        listener.onProgress((this.encodeProgress + this.audioProgress) / 2);
        Logger4.logInfo("mEncodeProgress:"+this.encodeProgress);
        AppMethodBeat.o(10441);
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setSpeed(Float speed ) {
        this.speed = speed;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }
}
