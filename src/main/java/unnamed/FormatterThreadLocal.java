package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Formatter;
import java.util.Locale;

/**
 * Each thread gets its own Formatter, and each Formatter writes into its own builder.
 */
public final class FormatterThreadLocal extends ThreadLocal {
    public StringBuilder builder;

    public FormatterThreadLocal() {
        AppMethodBeat.i(33624);
        this.builder = new StringBuilder();
        AppMethodBeat.o(33624);
    }

    public final synchronized Formatter createFormatter() {
        AppMethodBeat.i(33628);
        Formatter formatter = new Formatter(new StringBuilder(), Locale.getDefault());
        AppMethodBeat.o(33628);
        return formatter;
    }

    @Override // java.lang.ThreadLocal
    public final Object get() {
        AppMethodBeat.i(33633);
        Formatter formatter = (Formatter) super.get();
        // Each get clears this thread's builder, so output from an earlier use must be read before
        // the next get.
        ((StringBuilder) formatter.out()).setLength(0);
        AppMethodBeat.o(33633);
        return formatter;
    }

    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        AppMethodBeat.i(33640);
        Formatter createFormatter = createFormatter();
        AppMethodBeat.o(33640);
        return createFormatter;
    }
}
