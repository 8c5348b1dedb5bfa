/*
 * Holds a list of neighbouring cell records, each with an area code, a cell id, a signal byte and
 * an age, and renders the list as text. GsmNbCells is itself an ArrayList, so entries are added,
 * removed and iterated with the inherited list methods, and the class adds only toString. Every
 * method first offers its call to the static $ipChange hook. If the hook supports the method's
 * key, the method returns the hook's result instead of running its own body. Each method is
 * bracketed by AppMethodBeat.i and AppMethodBeat.o with the same id on both return paths.
 */
package com.autonavi.aps.protocol.aps.request.model.fields.cell;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.aps.protocol.aps.common.codec2.UnsignedUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

public final class GsmNbCells extends ArrayList<GsmNbCells.GsmNbCell> {
    /**
     * Static hook for the list's toString; GsmNbCell declares its own, so the two classes are
     * dispatched separately.
     */
    private static transient IpChange $ipChange;

    @Override
    public final String toString() {
        AppMethodBeat.i(82649);
        // Copied to a local once, so the support check and the dispatch below use the same hook
        // reference.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2057583004")) {
            String s = (String) change.ipc$dispatch("-2057583004", new Object[]{this});
            AppMethodBeat.o(82649);
            return s;
        }
        // The ArrayList text goes inside the braces, so an empty list prints "GsmNbCells{[]}" and
        // one fresh entry prints "GsmNbCells{[GsmNbCell{lac=0, cellId=0, signal=0, cellAge=0}]}".
        String s = "GsmNbCells{" +
               super.toString() +
               "}";
        AppMethodBeat.o(82649);
        return s;
    }

    /**
     * One neighbouring cell entry; its fields start at zero and are exposed through getters and
     * toString, with no setters in this class.
     */
    public static final class GsmNbCell {
        private static transient IpChange $ipChange;
        /**
         * LAC
         */
        private int lac = 0;
        /**
         * CI
         */
        private int cellId = 0;
        /**
         * 场强
         */
        private byte signal = 0;
        /**
         * 年龄
         */
        private short cellAge = 0;

        public final int getLac() {
            AppMethodBeat.i(82638);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-273797487")) {
                // The hook's result is cast to Integer and unboxed, so for this key it must be a
                // non-null Integer or this line throws.
                int intValue = (Integer) change.ipc$dispatch("-273797487", new Object[]{this});
                AppMethodBeat.o(82638);
                return intValue;
            }
            int lac = this.lac;
            AppMethodBeat.o(82638);
            return lac;
        }

        public final int getCellId() {
            AppMethodBeat.i(82639);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-273767696")) {
                int intValue = (Integer) change.ipc$dispatch("-273767696", new Object[]{this});
                AppMethodBeat.o(82639);
                return intValue;
            }
            int cellId = this.cellId;
            AppMethodBeat.o(82639);
            return cellId;
        }

        public final byte getSignal() {
            AppMethodBeat.i(82641);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-273737912")) {
                byte byteValue = (Byte) change.ipc$dispatch("-273737912", new Object[]{this});
                AppMethodBeat.o(82641);
                return byteValue;
            }
            byte signal = this.signal;
            AppMethodBeat.o(82641);
            return signal;
        }

        public final int getCellAge() {
            AppMethodBeat.i(82643);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-273708114")) {
                int intValue = (Integer) change.ipc$dispatch("-273708114", new Object[]{this});
                AppMethodBeat.o(82643);
                return intValue;
            }
            // Returns the stored short after passing it through UnsignedUtil.toUnsignedShort
            // rather than the raw field, so the int result is whatever that conversion yields.
            int cellAge = UnsignedUtil.toUnsignedShort(this.cellAge);
            AppMethodBeat.o(82643);
            return cellAge;
        }

        @Override
        public final String toString() {
            AppMethodBeat.i(82645);
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "326964065")) {
                String s = (String) change.ipc$dispatch("326964065", new Object[]{this});
                AppMethodBeat.o(82645);
                return s;
            }
            // Prints the raw short cellAge, not the converted value that getCellAge returns, so
            // the two can differ for the same entry.
            String s = "GsmNbCell{" +
                   "lac=" + lac +
                   ", cellId=" + cellId +
                   ", signal=" + signal +
                   ", cellAge=" + cellAge +
                   "}";
            AppMethodBeat.o(82645);
            return s;
        }
    }
}
