/*
 * Holds an ordered list of items that may include nulls and reads it under one class-wide lock.
 * addNull appends null entries and clearItems empties the list. joinItemStrings concatenates the
 * items' segments into a semicolon-terminated string, and firstItemValue returns the first
 * non-null item value. The scan methods and clearItems iterate under the same lock, so no read
 * overlaps a change made through these methods on any instance.
 */
package com.autonavi.extra;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class ExtraList {
    private static transient IpChange $ipChange;
    /**
     * Created in the constructor and never reassigned here, so the loops below rely on it being
     * non-null; null entries are allowed.
     */
    private List<ExtraItem> items;

    public ExtraList() {
        AppMethodBeat.i(105369);
        this.items = new ArrayList();
        AppMethodBeat.o(105369);
    }

    public final void addNull() {
        AppMethodBeat.i(105370);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1437494877")) {
            ipChange.ipc$dispatch("1437494877", new Object[]{this});
            AppMethodBeat.o(105370);
            return;
        }
        // The lock is ExtraList.class, not this, so all instances share it and serialize against
        // each other.
        synchronized (ExtraList.class) {
            try {
                if (this.items != null) {
                    // Null entries are kept as list positions; joinItemStrings and firstItemValue
                    // skip them.
                    this.items.add(null);
                }
            } finally {
                AppMethodBeat.o(105370);
            }
        }
    }

    // The scan methods walk the list without acting on the items.
    public final void scanFirst() {
        AppMethodBeat.i(105371);
        IpChange ipChange = $ipChange;
        // A supported patch key reroutes the call to the dispatcher and skips the body, as in
        // every method here.
        if (AndroidInstantRuntime.support(ipChange, "1437524668")) {
            ipChange.ipc$dispatch("1437524668", new Object[]{this});
            AppMethodBeat.o(105371);
            return;
        }
        synchronized (ExtraList.class) {
            try {
                // Iterating under the class lock means the walk cannot overlap addNull or
                // clearItems on any instance.
                for (ExtraItem extraItem : this.items) {
                }
            } finally {
                AppMethodBeat.o(105371);
            }
        }
    }

    public final void scanSecond() {
        AppMethodBeat.i(105372);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1437554459")) {
            ipChange.ipc$dispatch("1437554459", new Object[]{this});
            AppMethodBeat.o(105372);
            return;
        }
        synchronized (ExtraList.class) {
            try {
                for (ExtraItem extraItem : this.items) {
                }
            } finally {
                AppMethodBeat.o(105372);
            }
        }
    }

    public final void scanThird() {
        AppMethodBeat.i(105373);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1437584250")) {
            ipChange.ipc$dispatch("1437584250", new Object[]{this});
            AppMethodBeat.o(105373);
            return;
        }
        synchronized (ExtraList.class) {
            try {
                for (ExtraItem extraItem : this.items) {
                }
            } finally {
                AppMethodBeat.o(105373);
            }
        }
    }

    public final void scanFourth() {
        AppMethodBeat.i(105374);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1437614041")) {
            ipChange.ipc$dispatch("1437614041", new Object[]{this});
            AppMethodBeat.o(105374);
            return;
        }
        synchronized (ExtraList.class) {
            try {
                for (ExtraItem extraItem : this.items) {
                }
            } finally {
                AppMethodBeat.o(105374);
            }
        }
    }

    public final void clearItems() {
        AppMethodBeat.i(105375);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1437643832")) {
            ipChange.ipc$dispatch("1437643832", new Object[]{this});
            AppMethodBeat.o(105375);
            return;
        }
        synchronized (ExtraList.class) {
            try {
                for (ExtraItem extraItem : this.items) {
                }
                // The list object stays the same and only its contents are removed, so later adds
                // and scans keep working on it.
                this.items.clear();
            } finally {
                AppMethodBeat.o(105375);
            }
        }
    }

    public final String joinItemStrings() {
        String str;
        AppMethodBeat.i(105376);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1458950935")) {
            String str2 = (String) ipChange.ipc$dispatch("-1458950935", new Object[]{this});
            AppMethodBeat.o(105376);
            return str2;
        }
        synchronized (ExtraList.class) {
            try {
                // The buffer is local, so its own synchronization adds nothing beyond the class
                // lock already held.
                StringBuffer stringBuffer = new StringBuffer();
                for (ExtraItem extraItem : this.items) {
                    if (extraItem != null) {
                        String segment = extraItem.getSegment();
                        // TextUtils.isEmpty treats null and "" alike, so items without a segment
                        // contribute nothing, not even a separator.
                        if (!TextUtils.isEmpty(segment)) {
                            stringBuffer.append(segment);
                            // A separator is added only when missing. Segments "a", "b;", "" and a
                            // null item give "a;b;". An empty list gives "".
                            if (!segment.endsWith(";")) {
                                stringBuffer.append(";");
                            }
                        }
                    }
                }
                str = stringBuffer.toString();
            } finally {
                AppMethodBeat.o(105376);
            }
        }
        return str;
    }

    public final void scanFifth() {
        AppMethodBeat.i(105377);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1437703414")) {
            ipChange.ipc$dispatch("1437703414", new Object[]{this});
            AppMethodBeat.o(105377);
            return;
        }
        synchronized (ExtraList.class) {
            try {
                for (ExtraItem extraItem : this.items) {
                }
            } finally {
                AppMethodBeat.o(105377);
            }
        }
    }

    public final void scanSixth() {
        AppMethodBeat.i(105378);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1437733205")) {
            ipChange.ipc$dispatch("1437733205", new Object[]{this});
            AppMethodBeat.o(105378);
            return;
        }
        synchronized (ExtraList.class) {
            try {
                for (ExtraItem extraItem : this.items) {
                }
            } finally {
                AppMethodBeat.o(105378);
            }
        }
    }

    public final Object firstItemValue() {
        AppMethodBeat.i(105379);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-602787842")) {
            Object result = ipChange.ipc$dispatch("-602787842", new Object[]{this});
            AppMethodBeat.o(105379);
            return result;
        }
        synchronized (ExtraList.class) {
            try {
                // Returns the first non-null value in list order, skipping null items and items
                // whose value is null. It returns null when the list is empty or holds no value.
                for (ExtraItem extraItem : this.items) {
                    if (extraItem != null) {
                        Object value = extraItem.getValue();
                        if (value != null) {
                            AppMethodBeat.o(105379);
                            return value;
                        }
                    }
                }
                AppMethodBeat.o(105379);
                return null;
            } catch (Throwable th) {
                AppMethodBeat.o(105379);
                throw th;
            }
        }
    }
}
