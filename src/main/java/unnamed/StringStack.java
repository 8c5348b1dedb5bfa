/*
 * Process-wide stack of non-empty strings, created lazily through a double-checked lock on a
 * volatile field. push, pop and peek work on the end of an ArrayList, so the most recently pushed
 * string is the top. Empty cases are handled softly: popping an empty stack does nothing and
 * peeking returns "". The list itself has no locking, so concurrent pushes and pops are not
 * coordinated.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class StringStack {
    private static transient IpChange $ipChange;

    public static volatile StringStack instance;

    /**
     * The last element is the top. Because push rejects null and "", the list never holds either.
     */
    public List<String> stack;

    public StringStack() {
        AppMethodBeat.i(78514);
        stack = new ArrayList<String>();
        AppMethodBeat.o(78514);
    }

    public static StringStack getInstance() {
        AppMethodBeat.i(78518);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1506414165")) {
            StringStack result = (StringStack) change.ipc$dispatch("1506414165", new Object[0]);
            AppMethodBeat.o(78518);
            return result;
        }
        // The outer check avoids the lock after creation; the inner one stops two racing threads
        // from each building an instance.
        if (instance == null) {
            synchronized (StringStack.class) {
                if (instance == null) {
                    instance = new StringStack();
                }
            }
        }
        StringStack result = instance;
        AppMethodBeat.o(78518);
        return result;
    }

    public void push(String str) {
        AppMethodBeat.i(78520);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1616896533")) {
            change.ipc$dispatch("1616896533", new Object[]{this, str});
            AppMethodBeat.o(78520);
            return;
        }
        // TextUtils.isEmpty treats both null and "" as empty, so push(null) and push("") leave the
        // stack unchanged.
        if (!TextUtils.isEmpty(str)) {
            stack.add(str);
        }
        AppMethodBeat.o(78520);
    }

    public void pop() {
        AppMethodBeat.i(78523);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-744350462")) {
            change.ipc$dispatch("-744350462", new Object[]{this});
            AppMethodBeat.o(78523);
            return;
        }
        // On an empty stack nothing is removed and no exception is raised.
        if (stack.size() > 0) {
            stack.remove(stack.size()-1);
        }
        AppMethodBeat.o(78523);
    }

    public int size() {
        AppMethodBeat.i(78526);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-218781193")) {
            int result = (Integer) change.ipc$dispatch("-218781193", new Object[]{this});
            AppMethodBeat.o(78526);
            return result;
        }
        int result = stack.size();
        AppMethodBeat.o(78526);
        return result;
    }

    public String peek() {
        AppMethodBeat.i(78528);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1239643104")) {
            String result = (String) change.ipc$dispatch("-1239643104", new Object[]{this});
            AppMethodBeat.o(78528);
            return result;
        }
        // For example, after push("a") and push("b"), peek returns "b" and leaves the stack
        // unchanged.
        if (stack.size() > 0) {
            String result = stack.get(stack.size()-1);
            AppMethodBeat.o(78528);
            return result;
        }
        AppMethodBeat.o(78528);
        // Since push never stores an empty string, a result of "" always means the stack is empty.
        return "";
    }
}
