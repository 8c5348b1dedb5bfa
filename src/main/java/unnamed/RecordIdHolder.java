/*
 * A process-wide holder for a recording id, with a single instance created through the nested
 * holder class. getRecordId returns the cached id or, while it is empty, reads recordID from the
 * recordAudio local storage. setRecordId replaces the cached id in memory and ignores empty
 * values. Both synchronize on the instance.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.ajx3.util.LocalStorageHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class RecordIdHolder {
    private static transient IpChange $ipChange;
    /**
     * Held in memory only. setRecordId does not write to storage, so an id it sets lasts until the
     * process ends.
     */
    public volatile String recordId;

    public RecordIdHolder() {
    }

    /**
     * INSTANCE is created on first access when the JVM initializes this class, which happens once
     * even with concurrent callers.
     */
    public static final class SingletonHolder {
        public static final RecordIdHolder INSTANCE;

        static {
            AppMethodBeat.i(58354);
            INSTANCE = new RecordIdHolder();
            AppMethodBeat.o(58354);
        }
    }

    public static RecordIdHolder getInstance() {
        AppMethodBeat.i(98074);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1132885751")) {
            RecordIdHolder recordIdHolder = (RecordIdHolder) ipChange.ipc$dispatch("-1132885751", new Object[0]);
            AppMethodBeat.o(98074);
            return recordIdHolder;
        }
        RecordIdHolder recordIdHolder2 = SingletonHolder.INSTANCE;
        AppMethodBeat.o(98074);
        return recordIdHolder2;
    }

    public String getRecordId() {
        String str;
        AppMethodBeat.i(98078);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "385443273")) {
            String str2 = (String) ipChange.ipc$dispatch("385443273", new Object[]{this});
            AppMethodBeat.o(98078);
            return str2;
        }
        synchronized (this) {
            // Lazily loads the stored id on first access
            if (TextUtils.isEmpty(this.recordId)) {
                this.recordId = new LocalStorageHelper(AMapAppGlobal.getApplication(), "recordAudio").getItem("recordID", null);
            }
            str = this.recordId;
        }
        AppMethodBeat.o(98078);
        return str;
    }

    public void setRecordId(String str) {
        AppMethodBeat.i(98076);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1401095219")) {
            ipChange.ipc$dispatch("-1401095219", new Object[]{this, str});
            AppMethodBeat.o(98076);
        } else if (TextUtils.isEmpty(str)) {
            AppMethodBeat.o(98076);
        } else {
            synchronized (this) {
                this.recordId = str;
            }
            AppMethodBeat.o(98076);
        }
    }
}
