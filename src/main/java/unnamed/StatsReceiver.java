/*
 * Receives statistics events as Object arrays and records them in StatsCollector. Codes 1 to 5 set
 * a flag bit, codes 6 to 9 store an integer in statsMap under a fixed key, and any other code is
 * ignored.
 */
package unnamed;

import android.webkit.ValueCallback;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class StatsReceiver implements ValueCallback<Object[]> {

    // stats[0] is the event code, stats[1] the value for codes 6 to 9
    @Override
    public final void onReceiveValue(Object[] stats) {
        AppMethodBeat.i(12193);

        // The cast unboxes an Integer, so a null or non-Integer code throws before the switch.
        int what = (int) stats[0];
        switch (what) {
            case 1:
                // The flag values 1024, 2048, 4096, 16384 and 65536 are the single bits 1<<10,
                // 1<<11, 1<<12, 1<<14 and 1<<16.
                StatsCollector.setFlag(1024L);
                break;
            case 2:
                StatsCollector.setFlag(2048L);
                break;
            case 3:
                StatsCollector.setFlag(4096L);
                break;
            case 4:
                StatsCollector.setFlag(16384L);
                break;
            case 5:
                StatsCollector.setFlag(65536L);
                break;
            case 6:
                // A one-element array with a code from 6 to 9 throws
                // ArrayIndexOutOfBoundsException here, and a non-Integer value throws
                // ClassCastException.
                StatsCollector.statsMap.put("sdk_ecur1", (int) stats[1]);
                break;
            case 7:
                StatsCollector.statsMap.put("sdk_ecdl1", (int) stats[1]);
                break;
            case 8:
                StatsCollector.statsMap.put("sdk_ecv1", (int) stats[1]);
                break;
            case 9:
                StatsCollector.statsMap.put("sdk_ecuz1", (int) stats[1]);
                break;
            default:
                break;
        }

        AppMethodBeat.o(12193);
    }
}
