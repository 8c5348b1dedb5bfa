/*
 * Singleton service contract for setting start, end, level and timeout values, reading totals for
 * audio tasks and players, and flushing.
 */
package unnamed;

import com.autonavi.common.ISingletonService;

public interface TimeStatsService extends ISingletonService {
    void setStartTime(long startTime);

    long getCountFor(AudioRecordTask task);

    void setEndTime(long endTime);

    void flush();

    long getTotal(BaseAudioPlayer player);

    void setLevel(short level);

    void setTimeout(long timeout);
}
