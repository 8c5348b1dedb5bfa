/*
 * Holds driver settings in a mutable object whose setters return the same instance so calls can be
 * chained. Some setters clamp their input to a range, and the rest store values unchecked. The
 * Margins thresholds object is created on first use by getThresholds or setThresholds. clone
 * deep-copies it through copyOptions, and equals compares it by value.
 */
package com.amap.sctx.driver;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class DriverOptions implements Cloneable {
    private boolean fastPath = false;
    private boolean smoothing = true;
    private boolean cache = true;
    private boolean logging = true;
    private boolean debug = false;
    /**
     * Defaults to 10000; setMaxWaitMs raises anything below 3000 to 3000 but sets no upper limit.
     */
    private int maxWaitMs = 10000;
    /**
     * Defaults to 200; setBufferSize keeps it within 50 to 1000.
     */
    private int bufferSize = 200;
    private int retryCount = 10;
    private int windowMs = 10000;
    private boolean preload = true;
    private boolean autoRetry = true;
    private boolean autoChange = true;
    private boolean recordTrace = false;
    /**
     * Null until first read or set. getThresholds and setThresholds then create a Margins whose
     * four sides start at 100.
     */
    private Margins thresholds;
    private int level = 1;

    private boolean verbose = false;
    private int mode = 0;
    /**
     * Defaults to 200.0; setScale keeps it within 50 to 1000.
     */
    private float scale = 200.0F;
    private boolean strict = false;

    /**
     * Assigns the fields one by one into a new instance and duplicates thresholds through
     * Margins.copyValues. Changing the copy's margins therefore leaves this instance untouched. A
     * null thresholds stays null in the copy.
     */
    private DriverOptions copyOptions() {
        AppMethodBeat.i(101972);
        try {
            DriverOptions options = new DriverOptions();
            options.fastPath = this.fastPath;
            options.preload = this.preload;
            options.windowMs = this.windowMs;
            options.verbose = this.verbose;
            options.debug = this.debug;
            options.maxWaitMs = this.maxWaitMs;
            options.cache = this.cache;
            options.recordTrace = this.recordTrace;
            options.bufferSize = this.bufferSize;
            options.scale = this.scale;
            options.smoothing = this.smoothing;
            options.level = this.level;
            options.retryCount = this.retryCount;
            options.mode = this.mode;
            options.logging = this.logging;
            options.autoRetry = this.autoRetry;
            options.strict = this.strict;
            options.thresholds = this.thresholds != null ? this.thresholds.copyValues() : null;
            AppMethodBeat.o(101972);
            return options;
        } catch (Throwable e) {
            // Fall back to default options if copying fails
            DriverOptions o = new DriverOptions();
            AppMethodBeat.o(101972);
            return o;
        }
    }

    public final DriverOptions setFastPath(boolean fastPath) {
        this.fastPath = fastPath;
        return this;
    }

    public final DriverOptions setSmoothing(boolean smoothing) {
        this.smoothing = smoothing;
        return this;
    }

    public final DriverOptions setCache(boolean cache) {
        this.cache = cache;
        return this;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        AppMethodBeat.i(101973);
        DriverOptions options = this.copyOptions();
        AppMethodBeat.o(101973);
        return options;
    }

    public final DriverOptions setLogging(boolean logging) {
        this.logging = logging;
        return this;
    }

    public final DriverOptions setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        AppMethodBeat.i(101971);
        if (obj == null) {
            AppMethodBeat.o(101971);
            return false;
        }
        if (obj instanceof DriverOptions) {
            DriverOptions other = (DriverOptions) obj;
            if (this.fastPath != other.fastPath) {
                AppMethodBeat.o(101971);
                return false;
            }
            if (this.preload != other.preload) {
                AppMethodBeat.o(101971);
                return false;
            }
            if (this.verbose != other.verbose) {
                AppMethodBeat.o(101971);
                return false;
            }
            if (this.debug != other.debug) {
                AppMethodBeat.o(101971);
                return false;
            }
            if (this.smoothing != other.smoothing) {
                AppMethodBeat.o(101971);
                return false;
            }
            if (this.cache != other.cache) {
                AppMethodBeat.o(101971);
                return false;
            }
            if (this.recordTrace != other.recordTrace) {
                AppMethodBeat.o(101971);
                return false;
            }
            if (this.windowMs != other.windowMs) {
                AppMethodBeat.o(101971);
                return false;
            }
            if (this.bufferSize != other.bufferSize) {
                AppMethodBeat.o(101971);
                return false;
            }
            if (this.scale != other.scale) {
                AppMethodBeat.o(101971);
                return false;
            }
            if (this.maxWaitMs != other.maxWaitMs) {
                AppMethodBeat.o(101971);
                return false;
            }
            if (this.level != other.level) {
                AppMethodBeat.o(101971);
                return false;
            }
            if (this.retryCount != other.retryCount) {
                AppMethodBeat.o(101971);
                return false;
            }
            // Together with the next check, this requires the thresholds on both sides to be null
            // or equal by value. A non-null local Margins delegates to Margins.equals, which
            // rejects a null argument. A null local one fails only when the other side has
            // margins.
            if (!(this.thresholds == null || this.thresholds.equals(other.thresholds))) {
                AppMethodBeat.o(101971);
                return false;
            }
            if (this.thresholds == null && other.thresholds != null) {
                AppMethodBeat.o(101971);
                return false;
            }
            if (this.mode != other.mode) {
                AppMethodBeat.o(101971);
                return false;
            }
            AppMethodBeat.o(101971);
            return true;
        }
        AppMethodBeat.o(101971);
        return false;
    }

    public final int getMaxWaitMs() {
        return this.maxWaitMs;
    }

    public final int getBufferSize() {
        return this.bufferSize;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    /**
     * Creates default Margins on the first call and returns the live object. Edits made through it
     * change these options directly and show up in equals and clone.
     */
    public final Margins getThresholds() {
        AppMethodBeat.i(101970);
        if (this.thresholds == null) {
            this.thresholds = new Margins();
        }
        Margins margins = this.thresholds;
        AppMethodBeat.o(101970);
        return margins;
    }

    public final int getWindowMs() {
        return this.windowMs;
    }

    public final boolean isPreload() {
        return this.preload;
    }

    /**
     * 多路线导航时是否自动切换到更优路线
     */
    public final boolean isAutoChange() {
        return this.autoChange;
    }

    public final boolean isAutoRetry() {
        return this.autoRetry;
    }

    public final boolean isRecordTrace() {
        return this.recordTrace;
    }

    public final boolean isVerbose() {
        return this.verbose;
    }

    public final int getMode() {
        return this.mode;
    }

    public final boolean isStrict() {
        return this.strict;
    }

    public final float getScale() {
        return this.scale;
    }

    public final boolean isFastPath() {
        return this.fastPath;
    }

    public final boolean isSmoothing() {
        return this.smoothing;
    }

    public final boolean isCache() {
        return this.cache;
    }

    public final boolean isLogging() {
        return this.logging;
    }

    public final boolean isDebug() {
        return this.debug;
    }

    public final DriverOptions setPreload(boolean preload) {
        this.preload = preload;
        return this;
    }

    public final DriverOptions setAutoRetry(boolean autoRetry) {
        this.autoRetry = autoRetry;
        return this;
    }

    public final DriverOptions setRecordTrace(boolean recordTrace) {
        this.recordTrace = recordTrace;
        return this;
    }

    public final DriverOptions setStrict(boolean strict) {
        this.strict = strict;
        return this;
    }

    /**
     * Example: 1000 is stored as 3000, while 60000 is stored as given.
     */
    public final DriverOptions setMaxWaitMs(int waitMs) {
        int ms = waitMs;
        AppMethodBeat.i(101967);
        int clamped = Math.max(3000, ms);
        this.maxWaitMs = clamped;
        DriverOptions options = this;
        AppMethodBeat.o(101967);
        return options;
    }

    public final DriverOptions setBufferSize(int bufferSize) {
        AppMethodBeat.i(101968);
        // Clamps into 50 to 1000. For example, 20 becomes 50, 5000 becomes 1000 and 300 is kept.
        this.bufferSize = Math.max(50, Math.min(bufferSize, 1000));
        DriverOptions options = this;
        AppMethodBeat.o(101968);
        return options;
    }

    /**
     * Stores the count unchecked, so zero or negative values are kept as given.
     */
    public final DriverOptions setRetryCount(int count) {
        this.retryCount = count;
        return this;
    }

    /**
     * Like setRetryCount and setMode, stores the value without any range check.
     */
    public final DriverOptions setWindowMs(int windowMs) {
        this.windowMs = windowMs;
        return this;
    }

    public final DriverOptions setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public final DriverOptions setVerbose(boolean verbose) {
        this.verbose = verbose;
        return this;
    }

    /**
     * Creates thresholds if needed, then overwrites all four sides in place. A Margins obtained
     * earlier from getThresholds therefore sees the new values.
     */
    public final DriverOptions setThresholds(int left, int top, int right, int bottom) {
        AppMethodBeat.i(101969);
        if (this.thresholds == null) {
            this.thresholds = new Margins();
        }
        this.thresholds.setMarginLeft(left);
        this.thresholds.setMarginTop(top);
        this.thresholds.setMarginRight(right);
        this.thresholds.setMarginBottom(bottom);
        DriverOptions options = this;
        AppMethodBeat.o(101969);
        return options;
    }

    /**
     * Clamps into 50 to 1000 in two steps, first raising values below 50 and then capping values
     * above 1000. For example, 10 gives 50 and 1500 gives 1000.
     */
    public final DriverOptions setScale(float scale) {
        if (scale < 50.0F) {
            scale = 50.0F;
        }
        this.scale = scale > 1000.0F ? 1000.0F : scale;
        return this;
    }
}
