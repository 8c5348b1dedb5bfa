/*
 * Holds four integer margins, each defaulting to 100, with getters and setters that accept any
 * value. copyValues builds an independent instance, and clone returns that same copy. equals
 * treats two instances as equal when all four sides match, and DriverOptions relies on both for
 * its own copying and comparison.
 */
package com.amap.sctx.driver;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class Margins implements Cloneable {
    private int marginLeft = 100;
    private int marginTop = 100;
    private int marginRight = 100;
    private int marginBottom = 100;

    public final int getMarginLeft() {
        return this.marginLeft;
    }

    public final int getMarginTop() {
        return this.marginTop;
    }

    public final int getMarginRight() {
        return this.marginRight;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        AppMethodBeat.i(101976);
        Margins copyValues = copyValues();
        AppMethodBeat.o(101976);
        return copyValues;
    }

    public final int getMarginBottom() {
        return this.marginBottom;
    }

    /**
     * Copies the four sides into a new instance. If that fails, the catch returns a fresh default
     * Margins with every side at 100.
     */
    public final Margins copyValues() {
        AppMethodBeat.i(101975);
        try {
            Margins margins = new Margins();
            margins.marginLeft = this.marginLeft;
            margins.marginTop = this.marginTop;
            margins.marginRight = this.marginRight;
            margins.marginBottom = this.marginBottom;
            AppMethodBeat.o(101975);
            return margins;
        } catch (Throwable t) {
            Margins fallback = new Margins();
            AppMethodBeat.o(101975);
            return fallback;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof Margins) {
            Margins deviation = (Margins) obj;
            if (this.marginLeft != deviation.marginLeft) {
                return false;
            }
            if (this.marginTop != deviation.marginTop) {
                return false;
            }
            if (this.marginRight != deviation.marginRight) {
                return false;
            }
            if (this.marginBottom != deviation.marginBottom) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * There is no validation, so negative or zero values are stored as given.
     */
    public final void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public final void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public final void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public final void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }
}
