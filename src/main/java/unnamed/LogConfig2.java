/*
 * Holds the settings for a logging component as public mutable fields with defaults: off by
 * default, with limits on entries, records, buffer and file sizes, plus flush timing, batching and
 * tag exclusions.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class LogConfig2 {

    public boolean enabled = false;
    public int maxEntries = 100;
    public int sampleRate = 1;
    public int maxRecords = 100;
    public int maxBufferBytes = 262144;  // 256KB
    public int mode;
    public int flushIntervalSeconds = 60;
    public int batchSize = 20;
    public int queueSize = 25;
    public String levelFilter = "i,w,e,f,p";
    public int compression = 1;
    public int maxFileBytes = 5242880;   // 5MB
    public List<String> excludedTags = new ArrayList<>();
    public int version = 1;
}
