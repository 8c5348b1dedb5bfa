/*
 * Fluent setters that write into the SelectionSpec obtained from SelectionSpec.getInstance() in
 * the constructor. Each setter first asks AndroidInstantRuntime.support whether the static
 * $ipChange hook takes the call. If it does, the setter returns the dispatched result without
 * writing the field. Otherwise it writes the field and returns this so calls can be chained. There
 * is no build step: every setter changes the spec as soon as it is called.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.videorecorder.common.enums.MimeType;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Set;

public final class SelectionOptionsBuilder {
    private static transient IpChange $ipChange;

    /**
     * Whether several builders share one spec depends on what getInstance returns.
     */
    public final SelectionSpec options;

    public SelectionOptionsBuilder() {
        AppMethodBeat.i(30919);
        this.options = SelectionSpec.getInstance();
        AppMethodBeat.o(30919);
    }

    public SelectionOptionsBuilder setMaxSelectable(int maxSelectable) {
        AppMethodBeat.i(30924);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1661354634")) {
            SelectionOptionsBuilder builder = (SelectionOptionsBuilder) change.ipc$dispatch("-1661354634", new Object[]{this, maxSelectable});
            AppMethodBeat.o(30924);
            return builder;
        }
        // No range check: zero, negative or any other int is stored as given.
        options.maxSelectable = maxSelectable;
        AppMethodBeat.o(30924);
        return this;
    }

    public SelectionOptionsBuilder setMimeTypes(@NonNull Set<MimeType> mimeTypes) {
        AppMethodBeat.i(30922);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1845762518")) {
            SelectionOptionsBuilder builder = (SelectionOptionsBuilder) change.ipc$dispatch("1845762518", new Object[]{this, mimeTypes});
            AppMethodBeat.o(30922);
            return builder;
        }
        // Stores the caller's set reference itself, so later changes to that set are visible
        // through the spec.
        options.mimeTypes = mimeTypes;
        AppMethodBeat.o(30922);
        return this;
    }

    public SelectionOptionsBuilder setSpanCount(int spanCount) {
        AppMethodBeat.i(30926);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1652874496")) {
            SelectionOptionsBuilder builder = (SelectionOptionsBuilder) change.ipc$dispatch("-1652874496", new Object[]{this, spanCount});
            AppMethodBeat.o(30926);
            return builder;
        }
        options.spanCount = spanCount;
        AppMethodBeat.o(30926);
        return this;
    }

    public SelectionOptionsBuilder setGridSize(int size) {
        AppMethodBeat.i(30939);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2130795991")) {
            SelectionOptionsBuilder builder = (SelectionOptionsBuilder) change.ipc$dispatch("-2130795991", new Object[]{this, size});
            AppMethodBeat.o(30939);
            return builder;
        }
        // Set independently of spanCount, and nothing here reconciles the two values.
        options.gridSize = size;
        AppMethodBeat.o(30939);
        return this;
    }

    public SelectionOptionsBuilder setImageSize(int width, int height) {
        AppMethodBeat.i(30936);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1399370787")) {
            SelectionOptionsBuilder builder = (SelectionOptionsBuilder) change.ipc$dispatch("1399370787", new Object[]{this, width, height});
            AppMethodBeat.o(30936);
            return builder;
        }
        // Both dimensions are written together and stored without validation.
        options.imageWidth = width;
        options.imageHeight = height;
        AppMethodBeat.o(30936);
        return this;
    }
}
