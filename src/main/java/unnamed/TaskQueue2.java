/*
 * Holds an ordered list of text items for an audio player and hands them out one at a time through
 * a cursor. prependText and appendText both add non-empty text at the end of the list, tagged 0
 * and 1 respectively. next advances the cursor under the list's lock and returns the item at the
 * new position, or null past the end. onStart forwards to the base player at most once per
 * instance, guarded by an atomic flag.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class TaskQueue2 extends BaseAudioPlayer {
    private static transient IpChange $ipChange;
    /**
     * Items in insertion order; the list also serves as the lock object in next.
     */
    public List<Item> items;
    /**
     * Position of the last item handed out. It starts at -1, so the first call to next returns
     * position 0.
     */
    public int index;
    public AtomicBoolean started;

    /**
     * One queued text with its tag: 0 from prependText, 1 from appendText.
     */
    public static class Item {
        private static transient IpChange $ipChange;
        public int type;
        public String text;

        public Item(int type, String text) {
            this.type = type;
            this.text = text;
        }

        public String getText() {
            AppMethodBeat.i(58475);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "2045133813")) {
                String result = (String) change.ipc$dispatch("2045133813", new Object[]{this});
                AppMethodBeat.o(58475);
                return result;
            }
            String result = this.text;
            AppMethodBeat.o(58475);
            return result;
        }

        public int getType() {
            AppMethodBeat.i(58472);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "533807263")) {
                int intValue = ((Integer) change.ipc$dispatch("533807263", new Object[]{this})).intValue();
                AppMethodBeat.o(58472);
                return intValue;
            }
            int result = this.type;
            AppMethodBeat.o(58472);
            return result;
        }
    }

    /**
     * Builds a queue with no audio listener attached.
     */
    public TaskQueue2(short type) {
        this(type, null);
    }

    public void prependText(String text) {
        AppMethodBeat.i(72522);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-114726505")) {
            change.ipc$dispatch("-114726505", new Object[]{this, text});
            AppMethodBeat.o(72522);
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            // The item goes to the end, not the front; only its type 0 tag sets it apart from
            // appended text.
            this.items.add(new Item(0, text));
        }
        AppMethodBeat.o(72522);
    }

    public void appendText(String text) {
        AppMethodBeat.i(72525);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1382174888")) {
            change.ipc$dispatch("1382174888", new Object[]{this, text});
            AppMethodBeat.o(72525);
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            this.items.add(new Item(1, text));
        }
        AppMethodBeat.o(72525);
    }

    public Item next() {
        AppMethodBeat.i(72538);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1186311799")) {
            Item dispatched = (Item) change.ipc$dispatch("1186311799", new Object[]{this});
            AppMethodBeat.o(72538);
            return dispatched;
        }
        Item item;
        List<Item> list = this.items;
        // The increment and the read happen under one lock, so two callers cannot receive the same
        // item.
        synchronized (list) {
            try {
                this.index++;
                // The cursor keeps moving even past the end. With two items, calls return item 0,
                // item 1, then null with index 2, then null with index 3. An item appended after
                // that sits at position 2 and is never returned.
                if (this.items.size() > this.index) {
                    item = this.items.get(this.index);
                } else {
                    item = null;
                }
            } catch (Throwable th) {
                AppMethodBeat.o(72538);
                throw th;
            }
        }
        AppMethodBeat.o(72538);
        return item;
    }

    @Override
    public void onStart() {
        AppMethodBeat.i(72541);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1577684120")) {
            change.ipc$dispatch("1577684120", new Object[]{this});
            AppMethodBeat.o(72541);
        } else if (this.started.get()) {
            AppMethodBeat.o(72541);
        } else {
            this.started.set(true);
            super.onStart();
            AppMethodBeat.o(72541);
        }
    }

    public TaskQueue2(short type, AudioListener audioListener) {
        AppMethodBeat.i(72513);
        this.items = new ArrayList<>();
        this.index = -1;
        this.started = new AtomicBoolean(false);
        setStatus(2);
        // Each instance takes a fresh id from nextId; the listener, which may be null, is
        // registered last.
        this.id = nextId();
        this.type = type;
        addListener(audioListener);
        AppMethodBeat.o(72513);
    }
}
