/*
 * Joins appended strings into one, putting SEPARATOR between each item and the next, and returns
 * the builder from append so calls can be chained.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class SeparatedStringBuilder {
    private static transient IpChange $ipChange;
    /**
     * Public, static and non-final, so a change affects every instance. It is read on each append,
     * so a change applies from the next join onwards.
     */
    public static String SEPARATOR = "、";
    public StringBuilder builder;

    public SeparatedStringBuilder() {
        AppMethodBeat.i(80246);
        this.builder = new StringBuilder();
        AppMethodBeat.o(80246);
    }

    public SeparatedStringBuilder append(String text) {
        AppMethodBeat.i(80248);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-700142864")) {
            SeparatedStringBuilder separatedStringBuilder = (SeparatedStringBuilder) ipChange.ipc$dispatch("-700142864", new Object[]{this, text});
            AppMethodBeat.o(80248);
            return separatedStringBuilder;
        }
        // The separator depends on the builder's length rather than on a count of calls. So an
        // empty first text adds nothing: append("").append("b") gives "b", while
        // append("a").append("b") gives "a、b".
        if (this.builder.length() > 0) {
            this.builder.append(SEPARATOR);
        }
        this.builder.append(text);
        AppMethodBeat.o(80248);
        return this;
    }

    @Override
    @NonNull
    public String toString() {
        AppMethodBeat.i(80251);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1508190475")) {
            String dispatched = (String) ipChange.ipc$dispatch("-1508190475", new Object[]{this});
            AppMethodBeat.o(80251);
            return dispatched;
        }
        String sb = this.builder.toString();
        AppMethodBeat.o(80251);
        return sb;
    }
}
