/*
 * Turns control and custom analytics events into UT hit maps and either sends them at once through
 * the default UTAnalytics tracker or holds them in a bounded queue until flush. Both track methods
 * return a status: 0 when sent, 3 or 5 when queued, 2 or 4 when dropped because the queue was
 * full, and -3 for a null argument. For control events only, -1 means a malformed spm. flush sends
 * whatever is queued, stamps each hit with "adiu", and reports the queued count and the drops
 * since the last flush to AppMonitor.
 */
package unnamed;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class BehaviorTracker {
    private final Pattern SPM_PATTERN = Pattern.compile("([0-9a-zA-Z_-]+)\\.([0-9a-zA-Z_-]+)\\.([0-9a-zA-Z_-]+)\\.([0-9a-zA-Z_-]+)");
    /**
     * Holds at most 200 hits, and offer never blocks, so a full queue rejects the hit and the
     * caller counts it in overflowCount.
     */
    public final ArrayBlockingQueue<Map<String, String>> pendingEvents = new ArrayBlockingQueue<>(200, false);
    /**
     * Drops since the last flush; flush reads and zeroes it in one atomic step.
     */
    public AtomicInteger overflowCount = new AtomicInteger(0);

    private static transient IpChange $ipChange;

    public BehaviorTracker() {
        AppMethodBeat.i(73243);
        AppMethodBeat.o(73243);
    }


    public int trackControl(String fullSpm, Map<String, String> params, boolean flushNow) {
        AppMethodBeat.i(73246);
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"405128855")){
            int status = (Integer)ipChange.ipc$dispatch("405128855",new Object[]{this,fullSpm,params,flushNow});
            AppMethodBeat.o(73246);
            return status;
        }
        if (fullSpm!=null&&params!=null){
            // split drops trailing empty strings, so "a.b.c." gives 3 parts and returns -1, while
            // "a..c.d" gives 4 parts with an empty second part and is accepted.
            String[] spm = fullSpm.split("\\.");
            if (spm.length != 4) {
                AppMethodBeat.o(73246);
                return -1;
            }
            if (params == null)
                params = new HashMap<>();
            // Writes into the caller's map, so these keys remain in it after the call.
            params.put("spm", fullSpm);
            params.put("spm-url", fullSpm);

            // For "a.b.c.d" the builder receives "b" and "d"; the first and third segments appear
            // only inside the spm properties.
            Map<String, String> trackParams = new UTHitBuilders.UTControlHitBuilder(spm[1], spm[3])
                    .setProperties(params)
                    .build();

            if (flushNow) {
                UTAnalytics.getInstance().getDefaultTracker().send(trackParams);
                AppMethodBeat.o(73246);
                return 0;
            }

            boolean flag = pendingEvents.offer(trackParams);
            if (!flag)
                overflowCount.incrementAndGet();
            // A dropped hit is lost; only its count survives, reported by the next flush.
            int status = flag ? 3 : 2;
            AppMethodBeat.o(73246);
            return status;
        }
        AppMethodBeat.o(73246);
        return -3;
    }


    public int trackCustom(String eventID, Map<String, String> params, boolean flushNow) {
        AppMethodBeat.i(73247);
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"-1594044589")){
            int status = (Integer)ipChange.ipc$dispatch("-1594044589",new Object[]{this,eventID,params,flushNow});
            AppMethodBeat.o(73247);
            return status;
        }
        if (eventID!=null&&params!=null){
            String[] spm = eventID.split("\\.");

            Map<String, String> trackParams;
            // A four-part ID builds the event name from its second and fourth segments, so
            // "a.b.c.d" becomes "b_d" on page "b". Any other ID is used whole as the event name
            // and gets no spm property.
            if (spm.length == 4) {
                params.put("spm", eventID);
                trackParams = new UTHitBuilders.UTCustomHitBuilder(spm[1] + "_" + spm[3])
                        .setEventPage(spm[1])
                        .setProperties(params)
                        .build();
            } else {
                trackParams = new UTHitBuilders.UTCustomHitBuilder(eventID)
                        .setProperties(params)
                        .build();
            }

            if (flushNow) {
                UTAnalytics.getInstance().getDefaultTracker().send(trackParams);
                AppMethodBeat.o(73247);
                return 0;
            }

            boolean flag = pendingEvents.offer(trackParams);
            if (!flag)
                overflowCount.incrementAndGet();
            // Custom events return 5 when queued and 4 when dropped, which keeps them apart from
            // the control-event codes.
            int status = flag ? 5 : 4;
            AppMethodBeat.o(73247);
            return status;
        }
        AppMethodBeat.o(73247);
        return -3;
    }

    public void flush() {
        AppMethodBeat.i(73245);
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"-2007381627")){
            ipChange.ipc$dispatch("-2007381627",new Object[]{this});
            AppMethodBeat.o(73245);
            return;
        }
        // Queued hits are drained first, so hits added meanwhile stay queued for the next flush.
        // Each drained map gets "adiu" before it is sent.
        List<Map<String, String>> drained = new ArrayList<>();
        pendingEvents.drainTo(drained);
        for (Map<String, String> entry : drained) {
            if (entry == null)
                continue;
            entry.put("adiu", DeviceInfo2.getAdiu());
            UTAnalytics.getInstance().getDefaultTracker().send(entry);
        }
        JSONObject jsonObj = new JSONObject();
        try {
            // Reports how many hits were queued.
            jsonObj.put("cacheCount", drained.size());
            // getAndSet(0) sends any drop counted after this read to the next report rather than
            // losing it between a separate read and reset.
            int overflow = overflowCount.getAndSet(0);
            if (overflow>0) {
                jsonObj.put("overflowCount", overflow);
                // Any drop since the last flush makes the report a failure alarm carrying both
                // counts; otherwise a success alarm carries only cacheCount.
                AppMonitor.Alarm.commitFail("BehaviorTracker", "Cache", "1", jsonObj.toString());
            } else {
                AppMonitor.Alarm.commitSuccess("BehaviorTracker", "Cache", jsonObj.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(73245);
    }

}
